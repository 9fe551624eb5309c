package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.async.AsyncTaskManager;
import cn.rongcloud.zhongxingtong.server.network.async.OnDataListener;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

/**
 * The app's screens: a header (back, title, right text or button) above the screen's own
 * layout, and requests run by AsyncTaskManager: doInBackground on a background thread, then
 * onSuccess with its reply, or onFailure, on the main thread.
 */
public class BaseActivity extends AppCompatActivity implements OnDataListener {

    protected Context mContext;
    protected SealAction action;
    protected AsyncTaskManager mAsyncTaskManager;
    /** The header's right text (id text_right). */
    protected TextView mHeadRightText;
    /** The header's right button (id btn_right). */
    protected Button mBtnRight;

    private View header;
    private TextView title;
    private ViewGroup content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any subclass code that follows super.onCreate, which relies on mContext and
        // action.
        mContext = this;
        action = new SealAction(this);
        mAsyncTaskManager = AsyncTaskManager.getInstance(this);
        // super.setContentView passes the override by; the base layout fills the window and the
        // screens' own layouts go into core_content.
        super.setContentView(R.layout.layout_base);
        header = findViewById(R.id.core_header);
        title = findViewById(R.id.core_title);
        content = findViewById(R.id.core_content);
        mHeadRightText = findViewById(R.id.text_right);
        mBtnRight = findViewById(R.id.btn_right);
        findViewById(R.id.core_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHeadLeftButtonClick(v);
            }
        });
    }

    /** The header's back button; screens that return a result override it. */
    public void onHeadLeftButtonClick(View v) {
        onBackPressed();
    }

    /** Puts the screen's layout under the header. */
    @Override
    public void setContentView(int layoutResID) {
        // content exists only after onCreate, so subclasses call super.onCreate first; removing
        // the old views lets a second call replace the layout.
        content.removeAllViews();
        getLayoutInflater().inflate(layoutResID, content);
    }

    @Override
    protected void onTitleChanged(CharSequence text, int color) {
        super.onTitleChanged(text, color);
        // The title may change before the header views are looked up.
        if (title != null) {
            title.setText(text);
        }
    }

    public void setHeadVisibility(int visibility) {
        header.setVisibility(visibility);
    }

    public void setHeadColor(int color) {
        header.setBackgroundColor(color);
    }

    public void request(int requestCode) {
        mAsyncTaskManager.request(requestCode, this);
    }

    /** With showLoading, the loading dialog shows until the result is delivered. */
    public void request(int requestCode, boolean showLoading) {
        if (!showLoading) {
            request(requestCode);
            return;
        }
        LoadDialog.show(mContext);
        // This wrapper dismisses the dialog before passing the result on, so the screen's own
        // callbacks stay the same with or without it.
        mAsyncTaskManager.request(requestCode, new OnDataListener() {
            @Override
            public Object doInBackground(int requestCode, String id) throws HttpException {
                return BaseActivity.this.doInBackground(requestCode, id);
            }

            @Override
            public void onSuccess(int requestCode, Object result) {
                LoadDialog.dismiss(mContext);
                BaseActivity.this.onSuccess(requestCode, result);
            }

            @Override
            public void onFailure(int requestCode, int state, Object result) {
                LoadDialog.dismiss(mContext);
                BaseActivity.this.onFailure(requestCode, state, result);
            }
        });
    }

    /** The id reaches doInBackground. */
    public void request(String id, int requestCode) {
        mAsyncTaskManager.request(id, requestCode, this);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Screens return their reply for each of their codes; null otherwise.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Dismisses the loading dialog so a failed request never leaves it up; overrides that skip
        // super must dismiss it themselves.
        LoadDialog.dismiss(mContext);
    }
}
