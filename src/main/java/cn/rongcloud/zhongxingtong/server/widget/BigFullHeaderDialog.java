/*
 * Shows one picture, loaded with Glide from a URL, in a dialog whose window fills the screen;
 * tapping the picture dismisses it.
 */
package cn.rongcloud.zhongxingtong.server.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import cn.rongcloud.zhongxingtong.R;

/**
 * A picture enlarged over the whole screen; a tap closes it. The caller keeps one and swaps its
 * picture (setHeaerBg after show()).
 */
public class BigFullHeaderDialog extends Dialog {

    private ImageView iv_big_header;

    public BigFullHeaderDialog(Context context) {
        super(context, R.style.dialogFullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_big_full_header_dialog);
        // Assigned only in onCreate, so iv_big_header stays null until the dialog is first shown.
        iv_big_header = (ImageView) findViewById(R.id.iv_big_header);
        iv_big_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Applied after setContentView, making the window match the screen in both width and
        // height.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    public void setHeaerBg(String url) {
        // Loads asynchronously into the view; a later call for the same view supersedes an earlier
        // request.
        Glide.with(getContext()).load(url).into(iv_big_header);
    }
}
