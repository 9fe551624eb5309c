/*
 * Shows a centered, half-dimmed modal dialog in which the user picks one of two options by tapping
 * the ll_tx or ll_tg rows, and the rows keep cb_tx and cb_tg mutually exclusive. Confirm turns the
 * checked box into a type code of 1 or 2 and hands it, with the clicked view, to the listener set
 * through setOnItemButtonClick. If nothing is checked, it shows a toast and stops. Back presses
 * and the dialog's own touch handling are swallowed, so only the cancel button closes it, and
 * confirming leaves it open for the listener to dismiss.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;

import com.aliyun.svideo.common.utils.ToastUtils;

public class DialogMemberCenterSelectMoneyOrTg extends Dialog implements
        View.OnClickListener {

    /**
     * Used for the toast on confirm; only the one-argument constructor assigns it.
     */
    private Context context;
    private TextView dialog_no, dialog_yes;
    private LinearLayout ll_tx, ll_tg;
    private CheckBox cb_tx, cb_tg;

    public DialogMemberCenterSelectMoneyOrTg(Context context) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    /**
     * Applies the caller's theme rather than dialogFullscreen.
     */
    public DialogMemberCenterSelectMoneyOrTg(Context context, int theme) {
        super(context, theme);
    }

    public DialogMemberCenterSelectMoneyOrTg(Context context, String strTitle,
                                             String strConfirm) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogMemberCenterSelectMoneyOrTg(Context context, String strTitle,
                                             String strCancel, String strConfirm) {
        super(context, R.style.dialogFullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up here, so none of the fields below exist before the dialog is first
        // shown.
        setContentView(R.layout.layout_dialog_membercenter_select_moneyortg);

        dialog_no = (TextView) findViewById(R.id.dialog_no);
        dialog_yes = (TextView) findViewById(R.id.dialog_yes);
        ll_tx = (LinearLayout) findViewById(R.id.ll_tx);
        ll_tg = (LinearLayout) findViewById(R.id.ll_tg);
        cb_tx = (CheckBox) findViewById(R.id.cb_tx);
        cb_tg = (CheckBox) findViewById(R.id.cb_tg);


        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Plain assignment replaces every other window flag with the dim flag alone; dimAmount 0.5
        // darkens the content behind by half.
        attributes.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        attributes.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(attributes);
        // Full screen width, with the height sized to the layout content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);//设置背景为透明，不设置有白块


        // Tapping a whole row checks its box and clears the other, so at most one is selected.
        ll_tx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_tx.setChecked(true);
                cb_tg.setChecked(false);

            }
        });
        ll_tg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                cb_tx.setChecked(false);
                cb_tg.setChecked(true);

            }
        });
        //取消
        dialog_no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dismiss();
            }
        });

        dialog_yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no listener registered, confirm does nothing at all, not even the
                // empty-selection toast.
                if (mOnItemButtonClick != null) {

                    // 0 means nothing is selected. Example: after a tap on ll_tg, cb_tx is false
                    // and cb_tg is true, so type ends at 2. If both boxes were ever checked, the
                    // later cb_tg test wins.
                    int type = 0;
                    if (cb_tx.isChecked()) {
                        type = 1;
                    }
                    if (cb_tg.isChecked()) {
                        type = 2;
                    }

                    if (type==0) {
                        ToastUtils.show(context,"请选择方式");
                        return;
                    }
                    // The dialog is not dismissed here; the listener decides whether to close it.
                    mOnItemButtonClick.onButtonClickYes(type, v);
                }
            }
        });

    }

    /**
     * The empty override keeps the back key from closing the dialog.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        // There is only a default branch, so any view routed here is ignored; the buttons get
        // their own listeners in onCreate.
        switch (v.getId()) {

            default:
                break;
        }
    }

    /**
     * Receives the confirm result; null until setOnItemButtonClick is called.
     */
    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick l) {
        mOnItemButtonClick= l;
    }

    public interface OnItemButtonClick {
        void onButtonClickYes( int type,View v);
    }

    /**
     * Returning true without calling super skips Dialog's default handling, which would otherwise
     * cancel the dialog on a touch outside it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
