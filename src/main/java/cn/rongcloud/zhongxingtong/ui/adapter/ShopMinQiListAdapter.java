/*
 * Fills item_shop_minqi_list rows through SimpleAdapter's convert hook. Each row shows the title
 * and the picture, the mall price, and the original price struck through. It also shows the buyer
 * count and the sold percentage, both as text and as a progress bar.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ProgressBar;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.ShopMinQiListResponse;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class ShopMinQiListAdapter extends SimpleAdapter<ShopMinQiListResponse.InfoData>{
    private int index = 0;

    public ShopMinQiListAdapter(Context context,
                                List<ShopMinQiListResponse.InfoData> datas) {
        super(context, R.layout.item_shop_minqi_list, datas);
    }

    public void setData(List<ShopMinQiListResponse.InfoData> listData) {
        // Assigns the datas list inherited from SimpleAdapter directly. It makes no notify call of
        // its own.
        this.datas = listData;
    }

    @Override
    protected void convert(BaseViewHolder viewHoder, ShopMinQiListResponse.InfoData item) {
        viewHoder.getTextView(R.id.tv_title).setText(item.getTitle());
        ImageLoader.getInstance().displayImage(item.getPhoto(),viewHoder.getImageView(R.id.iv_header), ImageUtil.MyDisplayImageOptions());
        viewHoder.getTextView(R.id.tv_price).setText("￥"+item.getMall_price());
        viewHoder.getTextView(R.id.tv_mail_price).setText("￥"+item.getPrice());
        // setFlags replaces the whole paint flag set with strike-through only.
        viewHoder.getTextView(R.id.tv_mail_price).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线,并且是实线
        viewHoder.getTextView(R.id.tv_sold).setText(item.getSold_num()+"人购买");
        viewHoder.getTextView(R.id.tv_shouchu).setText("已售"+item.getShou()+"%");
        // The sold percentage arrives as text and is parsed here. For example, "45" sets progress
        // to 45, while text that is not an integer, such as "45.5", makes Integer.valueOf throw
        // NumberFormatException.
        int shou = Integer.valueOf(item.getShou());
        ProgressBar progressBar = (ProgressBar) viewHoder.getView(R.id.progressBar);
        progressBar.setProgress(shou);

    }

    /**
     * Stores the index, then calls notifyDataSetChanged so every visible row rebinds.
     */
    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

}
