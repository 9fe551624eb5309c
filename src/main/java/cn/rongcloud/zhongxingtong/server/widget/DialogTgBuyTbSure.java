/*
 * Centered, dimmed confirmation dialog that shows a TG amount and a TB amount. It passes the
 * confirm tap to a listener, while the cancel button dismisses it directly. setData writes into
 * views bound in onCreate, so it has to be called after show(). Unhandled touches are consumed
 * without closing the dialog.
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
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;

public class DialogTgBuyTbSure extends Dialog implements View.OnClickListener {
    /**
     * Assigned only by the single-argument constructor.
     */
    private Context mContext;

    private TextView dialog_no;
    private TextView dialog_yes;
    /**
     * Null-checked on each confirm tap, so it may be set before or after show().
     */
    OnItemButtonClick mOnItemButtonClick;

    private TextView tv_tg_num;
    private TextView tv_tb_num;

    public DialogTgBuyTbSure(Context context, String btnInfo1, String btnInfo2) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogTgBuyTbSure(Context context, String title, String btnInfo1, String btnInfo2) {
        super(context, R.style.dialogFullscreen);
    }
    /**
     * Appends unit suffixes to the raw strings: tg="10" and money="200" show as "10TG" and
     * "200TB，"; no number formatting is done.
     */
    public void setData(String tg, String money) {

        tv_tg_num.setText(tg+"TG");
        tv_tb_num.setText(money+"TB，");
    }
    public DialogTgBuyTbSure(Context context, int theme) {
        super(context, theme);
    }

    public DialogTgBuyTbSure(Context context) {
        super(context, R.style.dialogFullscreen);
        this.mContext=context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_tgbuytb_sure_dialog);
        dialog_no = (TextView) findViewById(R.id.dialog_no);

        tv_tg_num = (TextView) findViewById(R.id.tv_tg_num);
        tv_tb_num = (TextView) findViewById(R.id.tv_tb_num);
        dialog_yes = (TextView) findViewById(R.id.dialog_yes);
        final Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
// 设置窗口背景色透明
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, // 宽度

                WindowManager.LayoutParams.WRAP_CONTENT);      // 高度


        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        //确定
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm does not dismiss; the listener must close the dialog if needed.
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickYes(view);
                }
            }
        });
    }


    /**
     * Returns true so touches outside the content are consumed without dismissing; closing happens
     * only through the cancel button or the caller.
     */
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    public void onClick(View v) {
        int id = v.getId();

    }
    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick{
        void onButtonClickYes(View view);
    }
}
