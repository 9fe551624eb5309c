/*
 * Shows a centred, dimmed payment confirmation dialog. The user picks one of two options: the
 * ll_tg row (type "1") or the ll_juan voucher row (type "2"). An agreement checkbox must be ticked
 * before confirming. The caller shows the dialog so onCreate binds the views, then fills it
 * through setMoney, setJuanV and setJuanN. The choice comes back through
 * OnItemButtonClick.onButtonClickYes together with the current type. Touches are consumed and Back
 * does nothing, so within the dialog the close icon is the only control that dismisses it.
 */
package cn.rongcloud.zhongxingtong.server.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.updataversion.ToastUtils;
import cn.rongcloud.zhongxingtong.R;

public class DialogYuanPay extends Dialog implements View.OnClickListener {
    TextView tv_submit;
    LinearLayout ll_tg;
    LinearLayout ll_juan;

    ImageView iv_check_tg;
    ImageView iv_check_juan;
    TextView tv_dhj_num;

    TextView tv_money;
    CheckBox checkbox;
    TextView tv_xieyi;
    private Context context;

    OnItemButtonClick mOnItemButtonClick;
    private ImageView iv_close;
    /**
     * Selected option passed to onButtonClickYes: "1" for the ll_tg row, "2" for the ll_juan row.
     * It starts at "1". setJuanN and both row clicks change it, and each also updates the two
     * check icons so the UI matches the value.
     */
    String type = "1";

    /**
     * Like every setter here, this touches a view that onCreate binds, so it must run after the
     * dialog has been shown.
     */
    public void setMoney(String m) {
        tv_money.setText(m);
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE. Hiding the voucher row
     * does not reset type, so a caller that hid it after setJuanN still gets "2" on submit.
     */
    public void setJuanV(int vi) {
        ll_juan.setVisibility(vi);
    }

    /**
     * Puts the voucher count n into the label and preselects the voucher option. Type becomes "2"
     * and the check icons swap, exactly as a tap on the ll_juan row would do.
     */
    public void setJuanN(String n) {
        tv_dhj_num.setText("可用兑换券(" + n + ")张");
        type = "2";
        iv_check_tg.setImageResource(R.drawable.circle_nornal);
        iv_check_juan.setImageResource(R.drawable.icon_num_territroy6);
    }


    /**
     * Only this constructor stores context, which the submit handler passes to ToastUtils when the
     * agreement checkbox is unticked.
     */
    public DialogYuanPay(Context context) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    public DialogYuanPay(Context context, int themeResId) {
        super(context, themeResId);
    }

    public DialogYuanPay(Context context, String message, String yes) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogYuanPay(Context context, String message, String yes, String no) {
        super(context, R.style.dialogFullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_yuan_pay);

        iv_close = (ImageView) findViewById(R.id.iv_close);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        checkbox = (CheckBox) findViewById(R.id.checkbox);
        tv_xieyi = (TextView) findViewById(R.id.tv_xieyi);

        ll_juan = (LinearLayout) findViewById(R.id.ll_juan);
        ll_tg = (LinearLayout) findViewById(R.id.ll_tg);
        tv_dhj_num = (TextView) findViewById(R.id.tv_dhj_num);
        iv_check_tg = (ImageView) findViewById(R.id.iv_check_tg);
        iv_check_juan = (ImageView) findViewById(R.id.iv_check_juan);


        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Assigning rather than OR-ing replaces every window flag with FLAG_DIM_BEHIND, and
        // dimAmount 0.5 darkens the screen behind to half.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // The two option rows act as a radio pair. Each click sets type and gives the selected
        // icon to its own row and the unselected icon to the other.
        ll_tg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "1";
                iv_check_tg.setImageResource(R.drawable.icon_num_territroy6);
                iv_check_juan.setImageResource(R.drawable.circle_nornal);

            }
        });

        ll_juan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "2";
                iv_check_tg.setImageResource(R.drawable.circle_nornal);
                iv_check_juan.setImageResource(R.drawable.icon_num_territroy6);
            }
        });

        tv_xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickXieYi(view);
                }
            }
        });

        // Confirming requires the agreement checkbox; while it is unticked, a toast is shown
        // instead of calling back. With no listener set, a tap does nothing, not even the toast.
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick != null) {
                    if (checkbox.isChecked()) {
                        mOnItemButtonClick.onButtonClickYes(v, type);
                    } else {
                        ToastUtils.showToast(context, "请选中并同意《领地合作协议》");
                    }
                }
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Returning true without calling super consumes every touch that reaches the dialog, so a tap
     * outside it does not cancel it.
     */
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * Overridden without calling super, so the Back key neither cancels nor dismisses the dialog.
     */
    public void onBackPressed() {
        return;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    public interface OnItemButtonClick {

        void onButtonClickXieYi(View v);

        void onButtonClickYes(View v, String type);

    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }
}
