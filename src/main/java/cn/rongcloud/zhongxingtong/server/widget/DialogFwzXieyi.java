/*
 * Shows HTML text in a WebView inside a centred dialog that spans the full width and half the
 * screen height, with yes and no buttons. The dialog must be shown before setData, because the
 * WebView is found in onCreate. Yes only forwards to the listener and no only dismisses, and
 * neither outside touches nor the back key close the dialog.
 */
package cn.rongcloud.zhongxingtong.server.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;

public class DialogFwzXieyi extends Dialog implements View.OnClickListener {
    private TextView dialog_no;
    private TextView dialog_yes;
    OnItemButtonClick mOnItemButtonClick;
    private WebView webView_link;
    /**
     * Read in onCreate to get the WindowManager used to measure the screen.
     */
    private Context context;

    public DialogFwzXieyi(Context context) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    public DialogFwzXieyi(Context context, int theme) {
        super(context, theme);
    }

    public DialogFwzXieyi(Context context, String confirmText, String middleText) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogFwzXieyi(Context context, String confirmText, String middleText, String cancelText) {
        super(context, R.style.dialogFullscreen);
    }

    /**
     * Loads the given markup directly as UTF-8 HTML instead of fetching a page by URL.
     */
    public void setData(String content) {

        //显示的内容
        webView_link.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        webView_link.getSettings().setJavaScriptEnabled(true);
        // Links tapped in the content open in this same WebView. Returning true tells WebView the
        // load was already handled here, so no other app is asked to open the URL.
        webView_link.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_fwz_xieyi);
        dialog_no = (TextView) findViewById(R.id.dialog_no);
        dialog_yes = (TextView) findViewById(R.id.dialog_yes);
        webView_link = (WebView) findViewById(R.id.webView_link);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // The height comes from the default display's pixel metrics; for example, a
        // 1920-pixel-tall screen gives a 960-pixel dialog.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;

        // Full width, half the screen height
        window.setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, dm.heightPixels / 2);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Does not dismiss, so the listener decides what follows acceptance.
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickYes(v);
                }
            }
        });
        // Closes without any callback, because the interface has no method for declining.
        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Returns true without the default handling, so a tap outside the content does not cancel the
     * dialog.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    // The back key does not close this dialog
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    /**
     * Only acceptance is reported to the caller.
     */
    public interface OnItemButtonClick {
        void onButtonClickYes(View v);
    }
}
