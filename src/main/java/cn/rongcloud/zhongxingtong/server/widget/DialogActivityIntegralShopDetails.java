/*
 * Shows a bottom-anchored dialog with a title and an HTML body rendered in a WebView, sized to the
 * full screen width and half the screen height. onCreate inflates the layout and looks up the
 * views, so setData, which fills them through initConrtol, must only be called after the dialog
 * has been shown; before that the view fields are still null. The close text forwards taps to the
 * registered OnItemButtonClick, while touches the dialog's own views do not consume dismiss it.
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

public class DialogActivityIntegralShopDetails extends Dialog implements View.OnClickListener {
    private Context context;

    private TextView tv_layout_title;
    private TextView tv_close;
    private WebView webView_link;

    private String title;
    private String content;
    OnItemButtonClick mOnItemButtonClick;

    public DialogActivityIntegralShopDetails(Context context) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    public DialogActivityIntegralShopDetails(Context context, int theme) {
        super(context, theme);
    }

    public DialogActivityIntegralShopDetails(Context context, String confirmText,
            String middleText) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogActivityIntegralShopDetails(Context context,
            String confirmText, String middleText, String cancelText) {
        super(context, R.style.dialogFullscreen);
    }

    /**
     * Stores the strings and pushes them into the views at once, so calling it again on a shown
     * dialog replaces the title and reloads the HTML.
     */
    public void setData(String title, String content) {
        this.title = title;
        this.content = content;
        initConrtol();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_integral_shop_details_dialog);
        webView_link = (WebView) findViewById(R.id.webView_link);
        tv_layout_title = (TextView) findViewById(R.id.tv_layout_title);
        tv_close = (TextView) findViewById(R.id.tv_close);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Assigning flags replaces the window's existing flags with only the dim flag instead of
        // adding to them; with dimAmount 0.5 the content behind is darkened by half.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // Reads the default display's pixel size; on a 1080x1920 display the window below becomes
        // 1080 wide through MATCH_PARENT and 1920 / 2 = 960 high.
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // full width, half the screen height
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, dm.heightPixels / 2);



        tv_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The close text does not dismiss the dialog itself, so closing is left to the
                // listener; with no listener set the tap does nothing.
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickYes(view);
                }
            }
        });
    }

    public void initConrtol() {
        tv_layout_title.setText(title);
        // Treats content as a UTF-8 HTML string with a null base URL, so relative links inside it
        // have no real base to resolve against.
        webView_link.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        webView_link.getSettings().setJavaScriptEnabled(true);
        webView_link.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                //如果不需要其他对点击链接事件的处理返回true，否则返回false
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch events that no view inside the dialog consumed arrive here; each one closes the
        // dialog and is reported as handled.
        dismiss();
        return true;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * 设置监听的按钮
     */
    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        // Replaces any earlier listener; passing null makes the close text do nothing.
        this.mOnItemButtonClick = onItemButtonClick;
    }

    /**
     * 自定义接口
     *
     */
    public interface OnItemButtonClick {
        void onButtonClickYes(View view);
    }
}
