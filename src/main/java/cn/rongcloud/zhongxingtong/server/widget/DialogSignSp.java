/*
 * Shows a centered, dimmed popup with a points value, a total with 积分 appended, and a status line
 * chosen by an end flag. The continue area ll_jx and the close text both just dismiss it. Outside
 * touches and the back key are ignored, so those two views are the only way to close it. setData
 * must run after onCreate, which looks up the text views.
 */
package cn.rongcloud.zhongxingtong.server.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;

public class DialogSignSp extends Dialog implements View.OnClickListener {

    private TextView tv_close;
    private TextView tv_jf;
    private TextView tv_jf_all;
    LinearLayout ll_jx;
    private TextView tv_end;

    public DialogSignSp(Context context) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogSignSp(Context context, int theme) {
        super(context, theme);
    }

    public DialogSignSp(Context context, String content, String confirm) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogSignSp(Context context, String vcode, String title, String phone) {
        super(context, R.style.dialogFullscreen);
    }

    /**
     * is_end "1" selects the no-more-videos text, and any other value selects the continue text.
     * That includes null, because equals is called on the literal. Example: ("5", "120", "0")
     * shows 5, 120积分 and the continue text.
     */
    public void setData(String jf,String jf_all,String is_end){
        tv_jf.setText(jf);
        tv_jf_all.setText(jf_all+"积分");
        if("1".equals(is_end)){
            tv_end.setText("没有更多视频，明天再来");
        }else{
            tv_end.setText("继续看视频");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_dialog_sign_sp);
        tv_close = findViewById(R.id.tv_close);
        tv_jf = findViewById(R.id.tv_jf);
        tv_jf_all = findViewById(R.id.tv_jf_all);
        ll_jx = findViewById(R.id.ll_jx);
        tv_end = findViewById(R.id.tv_end);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置窗口的背景
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The continue area and the close text behave the same way: both only dismiss.
        ll_jx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public void onBackPressed() {
        // 返回键不关闭对话框
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickYes(View view);
    }
}
