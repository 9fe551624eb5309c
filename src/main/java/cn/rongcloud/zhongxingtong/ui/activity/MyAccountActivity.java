/*
 * Fills the profile rows from the "config" preferences and refreshes them whenever CHANGEINFO
 * arrives, including the broadcast this screen sends itself. The nickname dialog stores the typed
 * name in a field, request(SET_NAME) sends it, and onSuccess saves it, updates the chat kit's
 * cached user info and broadcasts CHANGEINFO, which reruns showInfo. Sex, city and the card open
 * other screens, and their changes show up here when CHANGEINFO arrives.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.SetNameResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * The user's profile as the login stored it (nickname, phone, sex, city): the nickname is edited
 * here, sex, city and the QR card in their own screens; each change comes back as CHANGEINFO.
 */
public class MyAccountActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The only request code; doInBackground always sends the nickname change.
     */
    private static final int SET_NAME = 10;

    /**
     * The shared "config" preferences, the single source for every row shown here.
     */
    private SharedPreferences sp;
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_sex;
    private TextView tv_city;
    /**
     * Carries the dialog's input to doInBackground and onSuccess; it is set only when a request
     * follows.
     */
    private String nickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        setTitle("个人资料");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_city = (TextView) findViewById(R.id.tv_city);
        findViewById(R.id.ll_name).setOnClickListener(this);
        findViewById(R.id.ll_sex).setOnClickListener(this);
        findViewById(R.id.ll_city).setOnClickListener(this);
        findViewById(R.id.ll_card).setOnClickListener(this);
        showInfo();
        // Registered after the first showInfo; each broadcast re-reads every row, not only the one
        // that changed.
        BroadcastManager.getInstance(mContext).addAction("CHANGEINFO", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                showInfo();
            }
        });
    }

    @Override
    protected void onDestroy() {
        BroadcastManager.getInstance(mContext).destroy("CHANGEINFO");
        super.onDestroy();
    }

    private void showInfo() {
        tv_name.setText(sp.getString("loginnickname", ""));
        tv_phone.setText(sp.getString("loginphone", ""));
        String sex = sp.getString("loginsex", "");
        // "1" shows male, "2" shows female, and any other value or none shows nothing.
        tv_sex.setText("1".equals(sex) ? "男" : "2".equals(sex) ? "女" : "");
        // Province and city are joined without a separator; with neither stored, the row is empty.
        tv_city.setText(sp.getString("pro", "") + sp.getString("city", ""));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_name:
                // A fresh EditText on each tap, prefilled with the stored nickname; it is final so
                // the button listener can read it.
                final EditText et_name = new EditText(mContext);
                et_name.setText(sp.getString("loginnickname", ""));
                new AlertDialog.Builder(mContext).setTitle("修改昵称").setView(et_name)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                nickname = et_name.getText().toString().trim();
                                // Checked after trimming, so a name made only of spaces is refused
                                // and no request is made.
                                if (TextUtils.isEmpty(nickname)) {
                                    NToast.shortToast(mContext, "昵称不能为空");
                                } else {
                                    LoadDialog.show(mContext);
                                    request(SET_NAME);
                                }
                            }
                        })
                        .setNegativeButton("取消", null).show();
                break;
            case R.id.ll_sex:
                startActivity(new Intent(mContext, UpdateSexAcitviy.class));
                break;
            case R.id.ll_city:
                startActivity(new Intent(mContext, UpdateCityActivity.class));
                break;
            case R.id.ll_card:
                startActivity(new Intent(mContext, ShowCardActivity.class));
                break;
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Only the user id and the nickname are passed; the other five arguments are null.
        return action.setName(sp.getString("loginid", ""), nickname, null, null, null, null, null);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        LoadDialog.dismiss(mContext);
        SetNameResponse sRes = (SetNameResponse) result;
        if (sRes.getCode() == 200) {
            // commit writes synchronously, so the showInfo run by the CHANGEINFO broadcast below
            // reads the new name.
            sp.edit().putString("loginnickname", nickname).commit();
            // Updates the chat kit's cached name for this user; the portrait Uri comes from the
            // stored "loginPortrait", which is "" when absent.
            RongIM.getInstance().refreshUserInfoCache(new UserInfo(sp.getString("loginid", ""), nickname, Uri.parse(sp.getString("loginPortrait", ""))));
            BroadcastManager.getInstance(mContext).sendBroadcast("CHANGEINFO");
            NToast.shortToast(mContext, "修改昵称成功");
        } else {
            // Other codes show the server's message, and the stored nickname stays unchanged.
            NToast.shortToast(mContext, sRes.getMsg());
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "修改失败");
    }
}
