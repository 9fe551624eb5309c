/*
 * Loads the user's promotion text from the server and shows it, with a copy button that puts the
 * text on the clipboard. onCreate reads the user id from the "config" preferences, binds the
 * views, and initConrtol shows the LoadDialog and queues the GET_DATA request. doInBackground runs
 * it through the inherited action object. onSuccess or onFailure then dismiss the dialog and show
 * either the text or the server's message.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.ClipboardManager;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.PromoteResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

/**
 * 我的推广
 */
public class MCZcPromoteActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code routed through doInBackground, onSuccess and onFailure.
     */
    private static final int GET_DATA=10;
    private SharedPreferences sp;
    private String user_id;
    private TextView tv_copy;
    private TextView tv_content;



    public void initView() {
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_copy = (TextView) findViewById(R.id.tv_copy);
        tv_copy.setOnClickListener(this);
    }

    public void initData() {

    }

    public void initConrtol() {
        // The request is sent even when the stored user id is empty.
        LoadDialog.show(mContext);
        request(GET_DATA, true);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case GET_DATA:
                // Uses the action object inherited from the base activity rather than a new
                // SealAction.
                return action.getPromoteData(user_id);
        }
        // Codes not handled here are passed to the base implementation.
        return super.doInBackground(requestCode, id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mc_zcpromote);
        setTitle("我的推广");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // Handling runs only for a non-null result.
        if (result != null) {
            switch (requestCode) {
                case GET_DATA:
                    PromoteResponse afres = (PromoteResponse) result;
                    // Code 200 fills the content text; any other code shows the server's message.
                    // Both paths dismiss the dialog.
                    if (afres.getCode() == 200) {
                        LoadDialog.dismiss(mContext);
                        tv_content.setText(afres.getData().getInfo());
                    } else {
                        NToast.shortToast(mContext, ((PromoteResponse) result).getMsg());
                        LoadDialog.dismiss(mContext);
                    }
                    break;


            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        switch (requestCode) {
            case GET_DATA:
                LoadDialog.dismiss(mContext);
                // The failure result is a PromoteResponse only when the server sent a readable
                // reply.
                if (result instanceof PromoteResponse) {
                    NToast.shortToast(mContext, ((PromoteResponse) result).getMsg());
                }
                break;


        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_copy:
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies whatever the content view shows at the moment of the tap, which is the
                // loaded promotion text once GET_DATA has succeeded.
                cm.setText(tv_content.getText());
                Toast.makeText(this, "复制成功，可以发给朋友们了。", Toast.LENGTH_LONG).show();
                break;
        }
    }
}
