/*
 * Fills category product cells from template_single_text through SimpleAdapter's convert hook.
 * Each cell shows title, photo, mall price and sold count, plus a points-deduction line only when
 * use_integral is positive. setData swaps the inherited datas list without a refresh, and setIndex
 * stores a position and redraws every cell.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.view.View;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.CategoryResp;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

/**
 * 分类
 */

public class CategoryAdapter extends SimpleAdapter<CategoryResp.DataBean.ListBean> {
    private int index = 0;

    /**
     * 构造器
     *
     * @param context 上下文
     * @param datas   要显示的数据
     */
    public CategoryAdapter(Context context, List<CategoryResp.DataBean.ListBean> datas) {
        super(context, R.layout.template_single_text, datas);
    }

    public void setData(List<CategoryResp.DataBean.ListBean> datas) {
        // There is no notifyDataSetChanged here, so the new list appears on the next refresh, such
        // as a setIndex call.
        this.datas = datas;
    }

    @Override
    protected void convert(BaseViewHolder viewHoder, CategoryResp.DataBean.ListBean item) {
        viewHoder.getTextView(R.id.hometitle_tv).setText(item.getTitle());
        ImageLoader.getInstance().displayImage(item.getPhoto(), viewHoder.getImageView(R.id.item_homeshop_image), ImageUtil.MyDisplayImageOptions());
        viewHoder.getTextView(R.id.homeshop_price).setText("￥" + item.getMall_price());
        viewHoder.getTextView(R.id.num_sale).setText("已售：" + item.getSold_num());
        // For example, use_integral 30 shows 可抵扣30积分; a value of 0 or less hides the label with
        // GONE so it takes no space.
        if (item.getUse_integral() > 0) {
            viewHoder.getTextView(R.id.shopdetail_integral).setVisibility(View.VISIBLE);
            viewHoder.getTextView(R.id.shopdetail_integral).setText("可抵扣" + item.getUse_integral() + "积分");
        } else
            viewHoder.getTextView(R.id.shopdetail_integral).setVisibility(View.GONE);
    }

    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }
}
