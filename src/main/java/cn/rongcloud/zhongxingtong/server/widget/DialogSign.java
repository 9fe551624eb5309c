/*
 * Shows a centered, dimmed popup with a points value and four clickable views. Each view is passed
 * to its own method of the caller's OnItemButtonClick. The dialog does not act on any button
 * itself, not even dialog_close, so closing and any follow-up step are up to the listener.
 * setContent writes the value into two text views and must be called after onCreate, which looks
 * them up.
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

public class DialogSign extends Dialog implements View.OnClickListener {

    private TextView dialog_content;
    private TextView dialog_to_record;
    private TextView dialog_to_shop;
    private TextView dialog_close;
    private LinearLayout ll_video_btn;
    private TextView tv_get_jf;

    public DialogSign(Context context) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogSign(Context context, int theme) {
        super(context, theme);
    }

    public DialogSign(Context context, String title, String content) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogSign(Context context, String vcode, String title, String phone) {
        super(context, R.style.dialogFullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_sign_dialog);
        dialog_content = findViewById(R.id.dialog_content);
        dialog_to_record = findViewById(R.id.dialog_to_record);
        dialog_to_shop = findViewById(R.id.dialog_to_shop);
        dialog_close = findViewById(R.id.dialog_close);
        ll_video_btn = findViewById(R.id.ll_video_btn);
        tv_get_jf = findViewById(R.id.tv_get_jf);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        // Width and height both wrap the layout, so the popup is exactly as large as its content.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置窗口的背景
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Each click handler checks for a listener first, so with none set the tap is dropped.
        dialog_to_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnItemButtonClick!=null){
                    mOnItemButtonClick.onButtonClickToRecord(view);
                }
            }
        });
        dialog_to_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnItemButtonClick!=null){
                    mOnItemButtonClick.onButtonClickToShop(view);
                }
            }
        });
        // dialog_close only notifies onButtonClickNo. The dialog stays visible unless the listener
        // dismisses it.
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnItemButtonClick!=null){
                    mOnItemButtonClick.onButtonClickNo(view);
                }
            }
        });
        ll_video_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnItemButtonClick!=null){
                    mOnItemButtonClick.onButtonClickToVideo(view);
                }
            }
        });
    }

    /**
     * The same text goes to both views, with 分 appended in dialog_content: "20" shows as "20" in
     * tv_get_jf and "20分" in dialog_content.
     */
    public void setContent(String jf){
        tv_get_jf.setText(jf);
        dialog_content.setText(jf+"分");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Receives all four button callbacks. It is null until setOnItemButtonClick is called.
     */
    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickToVideo(View view);

        void onButtonClickToRecord(View view);

        void onButtonClickToShop(View view);

        void onButtonClickNo(View view);
    }
}
