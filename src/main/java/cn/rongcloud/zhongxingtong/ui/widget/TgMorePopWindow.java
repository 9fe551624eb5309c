/*
 * A drop-down menu anchored to a view, with two entries: the user's TG orders and the TG shop. The
 * shop entry stays hidden until setShowTgShop receives "1". Tapping either entry closes the menu
 * and starts the matching screen by its class name.
 */
package cn.rongcloud.zhongxingtong.ui.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.rongcloud.zhongxingtong.R;

/**
 * The "more" menu of the TG trading screens: the user's TG orders, and the TG shop when the
 * server's shop switch (goods_kg) is "1".
 */
public class TgMorePopWindow extends PopupWindow implements View.OnClickListener {

    private final Activity activity;
    private final View tgShop;

    public TgMorePopWindow(Activity activity) {
        // The popup wraps its content and is focusable, so it takes touches and back presses while
        // open.
        super(LayoutInflater.from(activity).inflate(R.layout.layout_tg_more_pop_window, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        View content = getContentView();
        tgShop = content.findViewById(R.id.tv_pop_tg_shop);
        tgShop.setOnClickListener(this);
        content.findViewById(R.id.tv_pop_tg_order).setOnClickListener(this);
        // A non-null background together with outside-touchable lets a tap outside the popup close
        // it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Starts hidden, the same state as an unloaded flag.
        setShowTgShop(null);
    }

    /**
     * "1" shows the TG shop entry; anything else (null while the flag has not loaded) hides it.
     */
    public void setShowTgShop(String goodsKg) {
        tgShop.setVisibility("1".equals(goodsKg) ? View.VISIBLE : View.GONE);
    }

    /**
     * Toggles: a second tap on the anchor closes an open menu instead of showing it again.
     */
    public void showPopupWindow(View anchor) {
        if (isShowing()) {
            dismiss();
        } else {
            showAsDropDown(anchor);
        }
    }

    @Override
    public void onClick(View v) {
        // The menu is closed before the next screen starts, so it does not stay attached to the
        // activity behind it.
        dismiss();
        // by name: the two screens build apart from this menu
        String screen = v.getId() == R.id.tv_pop_tg_shop ? "TgShopActivity" : "MMOrderTgActivity";
        activity.startActivity(new Intent().setClassName(activity, "cn.rongcloud.zhongxingtong.ui.activity." + screen));
    }
}
