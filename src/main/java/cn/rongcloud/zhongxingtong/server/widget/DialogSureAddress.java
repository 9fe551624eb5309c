/*
 * Shows a centered, dimmed confirmation dialog with three text fields (name, phone, address) and
 * yes/no buttons, and passes each button tap to a single listener. Views are bound in onCreate,
 * which runs the first time the dialog is shown or created, so setContent only works after that
 * point. The listener can be set at any time because it is read on each click. Neither button
 * dismisses the dialog itself, so the listener decides when to close it.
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

public class DialogSureAddress extends Dialog implements View.OnClickListener {
    private TextView dialog_name;
    private TextView dialog_tel;
    private TextView dialog_address;
    private TextView dialog_yes;
    private TextView dialog_no;

    /**
     * Read on every button tap rather than captured, so setting or replacing it later takes
     * effect; when null, taps do nothing.
     */
    OnItemButtonClick mOnItemButtonClick;

    public DialogSureAddress(Context context) {
        super(context, R.style.dialogFullscreen);

    }

    public DialogSureAddress(Context context, String btnInfo1, String btnInfo2) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogSureAddress(Context context, String title, String btnInfo1, String btnInfo2) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogSureAddress(Context context, int theme) {
        super(context, theme);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_sure_address_dialog);
        dialog_name = (TextView) findViewById(R.id.dialog_name);
        dialog_tel = (TextView) findViewById(R.id.dialog_tel);
        dialog_address = (TextView) findViewById(R.id.dialog_address);
        dialog_yes = (TextView) findViewById(R.id.dialog_yes);
        dialog_no = (TextView) findViewById(R.id.dialog_no);

        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Assigning replaces the whole flag set, leaving dimming as the only flag; dimAmount 0.5
        // darkens the content behind at half strength.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
// 设置窗口高宽
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, // 宽度
                WindowManager.LayoutParams.WRAP_CONTENT);      // 高度

        //确定
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickYes(view);
                }
            }
        });

        //取消
        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickNo(view);
                }
            }
        });
    }


    /**
     * Fills the three fields; the TextViews are null until onCreate has run, so call this after
     * show().
     */
    public void setContent(String name, String tel,String address){
        dialog_name.setText(name);
        dialog_tel.setText(tel);
        dialog_address.setText(address);
    }

    /**
     * Consumes any touch that no child view handled, such as one outside the content, without
     * dismissing, so outside taps never close the dialog.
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

    public interface OnItemButtonClick {
        void onButtonClickYes(View view);

        void onButtonClickNo(View view);
    }
}
