/*
 * Bottom-anchored bidding dialog in which the user picks a TB amount with an add/subtract stepper
 * and confirms; the chosen number goes to the listener as a string. setData sets the stepper's
 * bounds, step and warning handlers and the reminder text. It relies on views bound in onCreate,
 * so it must follow show(). On devices judged to have a navigation bar, the dialog hides that bar
 * and hides it again whenever system UI visibility changes. Touches that no view consumes dismiss
 * the dialog.
 */
package cn.rongcloud.zhongxingtong.server.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.zhongxingtong.R;

import com.jmf.addsubutils.AddSubUtils;

import java.lang.reflect.Method;

public class DialogTbBiddingDetailsSubmit extends Dialog implements View.OnClickListener {
    private TextView     tv_title;
    private TextView     tv_intro;
    private TextView     dialog_yes;
    OnItemButtonClick mOnItemButtonClick;
    private Context     mContext;
    /**
     * Bound in onCreate; getTime and setData both dereference it, so neither works before the
     * dialog is created.
     */
    private AddSubUtils addSubUtils;

    public DialogTbBiddingDetailsSubmit(Context context, String btnInfo1, String btnInfo2) {
        super(context, R.style.dialogFullscreen);
        this.mContext = context;
    }

    public DialogTbBiddingDetailsSubmit(Context context, String title, String btnInfo1, String btnInfo2) {
        super(context, R.style.dialogFullscreen);
        this.mContext = context;
    }

    public DialogTbBiddingDetailsSubmit(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    public DialogTbBiddingDetailsSubmit(Context context) {
        super(context, R.style.dialogFullscreen);
        this.mContext = context;
    }

    /**
     * Returns the stepper's current value as text, e.g. 30 becomes "30"; this is what the confirm
     * button hands to the listener.
     */
    public String getTime() {
        return String.valueOf(addSubUtils.getNumber());
    }

    /**
     * min is both the starting value and the lower bound, max is both the purchase cap and the
     * inventory, and step is the increment; for min=10, max=50, step=10 the stepper starts at 10
     * and moves in tens up to 50.
     */
    public void setData(String title, int min, int max, int step) {
        // A null or empty title hides the title view; any other title shows it.
        if (TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
        }
        tv_title.setText(title);
        tv_intro.setText("提醒：您共有" + max + "TB可用于竞拍出价。出价最高时，本场已出价TB不可用于其他场竞拍。");
        addSubUtils.setBuyMax(/*每次最多拿货数*/max)
                .setInventory(/*总库存*/max)
                .setCurrentNumber(/*默认范围（需要在最大，最小范围内）*/min)
                .setStep(step)
                .setBuyMin(/*最小数量*/min)
                .setOnChangeValueListener(new AddSubUtils.OnChangeValueListener() {
                    @Override
                    public void onChangeValue(int value, int position) {
                    }
                })//设置值变化监听器
                .setOnWarnListener(new AddSubUtils.OnWarnListener() {
                    @Override
                    public void onWarningForInventory(int inventory) {
                    }

                    @Override
                    public void onWarningForBuyMax(int buyMax) {
                        Toast.makeText(mContext, "超过最大值:" + buyMax, Toast.LENGTH_SHORT).show();
                        // Sets the value to the cap after the toast, so the stepper ends on
                        // buyMax.
                        addSubUtils.setCurrentNumber(buyMax);
                    }

                    @Override
                    public void onWarningForBuyMin(int buyMin) {
                        // Below the minimum the value is set to buyMin silently, with no toast.
                        addSubUtils.setCurrentNumber(buyMin);
                    }
                });//设置警告提示监听器
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_tb_bidding_details_submit_dialog);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_intro = (TextView) findViewById(R.id.tv_intro);
        dialog_yes = (TextView) findViewById(R.id.dialog_yes);
        addSubUtils = (AddSubUtils) findViewById(R.id.add_sub);
        final Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, // 宽度
                WindowManager.LayoutParams.WRAP_CONTENT);      // 高度
        window.setBackgroundDrawableResource(android.R.color.transparent);
        //确定
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemButtonClick != null) {
                    // Passes the stepper's current value as a string, not an int.
                    mOnItemButtonClick.onButtonClickYes(getTime(), view);
                }
            }
        });
        RelativeLayout rl_body = findViewById(R.id.rl_body);
        // 吞掉内容区域的点击，避免触发外部关闭
        rl_body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The hide-navigation flags and the re-hide listener are applied only when a navigation
        // bar is detected.
        if (checkDeviceHasNavigationBar(mContext)) {
            if (window != null) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        // Rebuilt on every visibility change, for example when the user swipes the
                        // bar back in, so the bar is hidden again each time.
                        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

                        // IMMERSIVE_STICKY exists from KitKat on; older versions fall back to
                        // LOW_PROFILE, which dims rather than hides system bar items.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

                        } else {

                            uiOptions |= View.SYSTEM_UI_FLAG_LOW_PROFILE;

                        }
                        window.getDecorView().setSystemUiVisibility(uiOptions);
                    }
                });
            }
        }
    }


    /**
     * Called for touches that no view in the window consumed, such as taps outside the content,
     * and closes the dialog; rl_body's empty click listener keeps taps on the content from
     * reaching here.
     */
    public boolean onTouchEvent(MotionEvent event) {
        this.dismiss();
        return true;
    }

    //检测设备是否显示虚拟导航栏
    private static boolean checkDeviceHasNavigationBar(Context context) {
        // Starts from the framework's config_showNavigationBar boolean, then lets the
        // qemu.hw.mainkeys system property override it: "1" means no bar, "0" means a bar, and
        // anything else keeps the resource value.
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            // SystemProperties is not public API, so it is reached by reflection; any failure is
            // swallowed and the resource-based answer is returned.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickYes(String number, View view);
    }
}
