/*
 * Shows a centered dialog with a title and an HTML body in a WebView, plus an agreement checkbox
 * that enables or disables the confirm button. setData fills the views that onCreate looks up, so
 * it must run after the dialog is created. Toggling the checkbox or tapping its row keeps the
 * button's enabled state and background in step with the check. Taps on the agreement text, the
 * confirm button and the close text go to the listener; the dialog never dismisses itself on these
 * taps.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;

public class DialogAemDetails extends Dialog implements View.OnClickListener{

    private WebView webView_link;
    private String title;
    private String content;
    private TextView tv_layout_title;
    private TextView tv_close;
    private TextView tv_xy;
    private LinearLayout ll_xy;
    private CheckBox cb_xy;
    private Button btn_sure;
    private Context context;
    OnItemButtonClick mOnItemButtonClick;

    public DialogAemDetails(Context context) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }
    public DialogAemDetails(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public DialogAemDetails(Context context, String confirmText, String middleText) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    public DialogAemDetails(Context context, String confirmText, String middleText, String cancelText) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    /**
     * Stores the title and content and pushes them into the views at once; each call reloads the
     * WebView.
     */
    public void setData(String title,String content){
        this.title = title;
        this.content = content;
        initConrtol();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_aem_details_dialog);

        webView_link = (WebView) findViewById(R.id.webView_link);
        tv_layout_title = (TextView)findViewById(R.id.tv_layout_title);
        tv_close = (TextView)findViewById(R.id.tv_close);
        ll_xy = (LinearLayout)findViewById(R.id.ll_xy);
        cb_xy = (CheckBox)findViewById(R.id.cb_xy);
        tv_xy = (TextView)findViewById(R.id.tv_xy);
        btn_sure = (Button)findViewById(R.id.btn_sure);
        ll_xy.setOnClickListener(this);
        tv_xy.setOnClickListener(this);
        btn_sure.setOnClickListener(this);

        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Flags are replaced by FLAG_DIM_BEHIND alone; the content behind is dimmed to half and
        // the dialog sits in the center.
        wl.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wl.dimAmount = 0.5f; // 遮罩层透明度
        window.setGravity(Gravity.CENTER);
        window.setAttributes(wl);
        window.setBackgroundDrawableResource(android.R.color.transparent);// 透明背景
        // 设置窗口的大小
        WindowManager wm = (WindowManager) context .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int x = dm.widthPixels; // 获取屏幕宽度
        // Full width and half the screen height, for example 1200 px tall on a 2400 px display.
        window.setLayout(-1, dm.heightPixels / 2); // 设置窗口大小（宽,高）

        tv_close.setOnClickListener(this);
        // Keeps btn_sure in step when the box itself is tapped. Until the first change, the button
        // shows the state set in the layout.
        cb_xy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked){
                    btn_sure.setEnabled(false);
                    btn_sure.setBackgroundResource(R.drawable.bg_circle_shape_grey1);
                }else {
                    btn_sure.setEnabled(true);
                    btn_sure.setBackgroundResource(R.drawable.rs_select_btn_blue);
                }
            }
        });
    }

    public void initConrtol(){



        tv_layout_title.setText(title);

        // The content is loaded as UTF-8 HTML with no base URL; JavaScript and the client are set
        // on the same WebView right after.
        webView_link.loadDataWithBaseURL(null,content, "text/html", "UTF-8",null);
        //设置支持JavaScript脚本
        webView_link.getSettings().setJavaScriptEnabled(true);
        //设置视图客户端
        webView_link.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 在当前WebView中打开链接
                view.loadUrl(url);
                // Loading the URL here and returning true keeps links inside this WebView instead
                // of handing them to another app.
                return true;
            }

        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch the dialog's views do not consume closes the dialog.
        this.dismiss();
        return true;

    }
    public void onClick(View v) {
        int viewID = v.getId();
        switch (viewID) {
            // Tapping the row flips the checkbox. setChecked also fires the change listener, which
            // applies the same button state, so the result is identical either way.
            case R.id.ll_xy:
                if (cb_xy.isChecked()){
                    cb_xy.setChecked(false);
                    btn_sure.setEnabled(false);
                    btn_sure.setBackgroundResource(R.drawable.bg_circle_shape_grey1);
                }else {
                    cb_xy.setChecked(true);
                    btn_sure.setEnabled(true);
                    btn_sure.setBackgroundResource(R.drawable.rs_select_btn_blue);
                }
                break;
            case R.id.tv_xy:
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickYesXy(v);
                }
                break;
            // This case is reachable only while the button is enabled, which means the box is
            // checked.
            case R.id.btn_sure:
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickYesSure(v);
                }
                break;
            // Close is reported through onButtonClickYes; dismissing the dialog is left to the
            // listener.
            case R.id.tv_close:
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickYes(v);
                }
                break;

            default:
                break;
        }
    }


    /*
     * 声明 interface
     *
     * **/
    public interface OnItemButtonClick {
        /**
         * Fired by the close text.
         */
        public void onButtonClickYes(View view);
        /**
         * Fired by a tap on the agreement text.
         */
        public void onButtonClickYesXy(View view);
        /**
         * Fired by the confirm button, which is only enabled while the box is checked.
         */
        public void onButtonClickYesSure(View view);
    }

    /**
     * Without a listener, the close, agreement and confirm taps have no effect.
     */
    public void setOnItemButtonClick(OnItemButtonClick listener) {
        this.mOnItemButtonClick = listener;
    }
}
