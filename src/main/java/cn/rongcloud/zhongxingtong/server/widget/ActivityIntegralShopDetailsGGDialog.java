package cn.rongcloud.zhongxingtong.server.widget;

import android.content.Context;

import cn.rongcloud.zhongxingtong.server.response.ActivityIntegralShopDetailsResponse;
import cn.rongcloud.zhongxingtong.server.response.GoodsInfo;

/**
 * The spec and quantity chooser of ShopDetailsGGDialog for an integral-shop item: setData hands
 * the item's title, first picture, stock and spec groups on to it.
 */
public class ActivityIntegralShopDetailsGGDialog extends ShopDetailsGGDialog {

    public ActivityIntegralShopDetailsGGDialog(Context context) {
        super(context);
    }

    /**
     * After show(), as for ShopDetailsGGDialog.
     */
    public void setData(ActivityIntegralShopDetailsResponse.DataBean.InfoBean item) {
        GoodsInfo.DataBean.InfoBean info = new GoodsInfo.DataBean.InfoBean();
        info.setTitle(item.getTitle());
        // Without pictures the photo stays unset.
        if (item.getPic_list() != null && !item.getPic_list().isEmpty()) {
            info.setPhoto(item.getPic_list().get(0).getPhoto_url());
        }
        // parseInt throws NumberFormatException when num is null or not a whole number.
        info.setNum(Integer.parseInt(item.getNum()));
        // Only title, photo, stock and spec groups are copied; every other GoodsInfo field is left
        // unset.
        info.setFilter_spec(item.getFilter_spec());
        GoodsInfo.DataBean data = new GoodsInfo.DataBean();
        data.setInfo(info);
        GoodsInfo goods = new GoodsInfo();
        goods.setData(data);
        // This wraps the item in a GoodsInfo so the base dialog's setData handles it.
        setData(goods);
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        super.setOnItemButtonClick(onItemButtonClick);
    }

    /**
     * Extends the base interface so callers can name the listener through this class.
     */
    public interface OnItemButtonClick extends ShopDetailsGGDialog.OnItemButtonClick {
    }
}
