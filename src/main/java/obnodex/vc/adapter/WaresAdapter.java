/*
 * Adapts a list of sub-category beans to rows of the item_category layout through SimpleAdapter.
 * SimpleAdapter is given the context, layout id and data list, and calls convert with a row holder
 * and its item; convert sets the category name and loads the photo.
 */
package obnodex.vc.adapter;

import android.content.Context;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.ui.adapter.BaseViewHolder;
import cn.rongcloud.zhongxingtong.ui.adapter.SimpleAdapter;

import com.bumptech.glide.Glide;
import static com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import obnodex.model.bean.HomeNavBean;

public class WaresAdapter extends SimpleAdapter<HomeNavBean.DataBean.ListBean.SubListBean> {


    public WaresAdapter(Context context, List<HomeNavBean.DataBean.ListBean.SubListBean> datas) {
        super(context, R.layout.item_category, datas);
    }

    @Override
    protected void convert(BaseViewHolder viewHoder, HomeNavBean.DataBean.ListBean.SubListBean item) {
        viewHoder.getTextView(R.id.text_title).setText(item.getCate_name());

        SimpleDraweeView draweeView = (SimpleDraweeView) viewHoder.getView(R.id.drawee_view);
        // Glide center-crops the photo URL into the drawee view, shows rc_image_error as the
        // placeholder while loading, and cross-fades the result in.
        Glide.with(context).load(item.getPhoto()).centerCrop().placeholder(io.rong.imkit.R.drawable.rc_image_error).transition(withCrossFade()).into(draweeView);

    }

}
