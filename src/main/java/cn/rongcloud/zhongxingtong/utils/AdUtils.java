/*
 * Turns a banner's app_type into one Intent and starts it from the given activity. A type with no
 * case leaves the intent null, and nothing opens. Shop and goods ids travel as extras. The goods
 * screen gets them converted to int, while the shop and points-goods screens get them as the
 * banner returns them. The type is checked before parsing, so a missing or non-numeric type
 * returns quietly.
 */
package cn.rongcloud.zhongxingtong.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.rongcloud.zhongxingtong.model.AdData;
import cn.rongcloud.zhongxingtong.ui.activity.ActivityIntegralShopActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ActivityIntegralShopDetailActivity;
import cn.rongcloud.zhongxingtong.ui.activity.CircleTurnTableActivity;
import cn.rongcloud.zhongxingtong.ui.activity.CircleTurnTableByMoneyActivity;
import cn.rongcloud.zhongxingtong.ui.activity.MayActListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ShopBusinessDetailsActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ShopDetailActivity;

/**
 * Opens what a banner points at, by its app_type, as the app's banners do: 1 shop, 2 goods,
 * 3 turntable, 4 activities, 6 points shop, 7 money turntable, 8 points goods; other types
 * (5, joining a group, needs the screen's own request) open nothing.
 */
public class AdUtils {

    public static void GoToNext(Activity activity, AdData banner) {
        // A null banner, an empty type or one with any non-digit character returns here, before
        // Integer.parseInt could throw on it.
        if (banner == null || TextUtils.isEmpty(banner.getApp_type()) || !TextUtils.isDigitsOnly(banner.getApp_type())) {
            return;
        }
        Intent intent = null;
        switch (Integer.parseInt(banner.getApp_type())) {
            case 1:
                // Only the shop id is passed, unconverted.
                intent = new Intent(activity, ShopBusinessDetailsActivity.class).putExtra("shop_id", banner.getShop_id());
                break;
            case 2:
                // Ids go through toInt, so a missing or non-numeric id arrives as 0.
                intent = new Intent(activity, ShopDetailActivity.class)
                        .putExtra("goods_id", toInt(banner.getGoods_id()))
                        .putExtra("shop_id", toInt(banner.getShop_id()));
                break;
            case 3:
                intent = new Intent(activity, CircleTurnTableActivity.class);
                break;
            case 4:
                intent = new Intent(activity, MayActListActivity.class);
                break;
            case 6:
                intent = new Intent(activity, ActivityIntegralShopActivity.class);
                break;
            case 7:
                intent = new Intent(activity, CircleTurnTableByMoneyActivity.class);
                break;
            case 8:
                // Unlike case 2, both ids are passed as the banner holds them.
                intent = new Intent(activity, ActivityIntegralShopDetailActivity.class)
                        .putExtra("goods_id", banner.getGoods_id())
                        .putExtra("shop_id", banner.getShop_id());
                break;
        }
        // Null here means the type matched no case, for example "5" or "9".
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    /**
     * Example: "12" gives 12; null, "" or "12a" gives 0.
     */
    private static int toInt(String s) {
        return TextUtils.isEmpty(s) || !TextUtils.isDigitsOnly(s) ? 0 : Integer.parseInt(s);
    }
}
