/*
 * Lists the phone's contacts, filters them by the search box, and sends a message request for one
 * chosen number. onCreate reads the login id from the "config" preferences and wires the search
 * box. It then checks READ_CONTACTS, and once that is granted initData loads the contacts into
 * list and posts to handler, which builds the PhoneInfoAdapter and shows the list. A row button
 * tap comes back through onButtonClick, which packs the number into a JSON array and starts
 * SEND_MESSAGE. doInBackground handles that code, and its result reaches onSuccess or onFailure.
 * The loading dialog opened in onCreate is closed by the handler or by a permission refusal.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.db.PhoneInfo;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.SendMessageResponse;
import cn.rongcloud.zhongxingtong.server.utils.CommonUtils;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.PhoneInfoAdapter;
import cn.rongcloud.zhongxingtong.utils.GetPhoneNumberFromMobile;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class PublicServiceActivity extends BaseActivity implements PhoneInfoAdapter.OnItemButtonClick {

    private ListView list_allpeople;
    private PhoneInfoAdapter infoAdapter;
    private GetPhoneNumberFromMobile getPhoneNumberFromMobile;
    private SharedPreferences sp;
    private String user_id;
    private EditText et_content;

    /**
     * list holds every loaded contact; list_search is reused for filter results and is emptied at
     * the start of each new query.
     */
    private List<PhoneInfo> list = new ArrayList<>();
    private List<PhoneInfo> list_search = new ArrayList<>();

    /**
     * JSON array built in onButtonClick and read later by doInBackground, so it must be set before
     * request(SEND_MESSAGE) is called.
     */
    private String phoneList;
    public static final int SEND_MESSAGE = 999;
    private List<String> phone_list;

    /**
     * Created on the main thread when the activity is built, so the callback runs there. It
     * ignores the message's what and rebuilds the adapter over whatever list holds at that moment.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The adapter also receives user_id, and the activity registers itself for row button
            // taps.
            infoAdapter = new PhoneInfoAdapter(PublicServiceActivity.this, list, user_id);
            list_allpeople.setVisibility(View.VISIBLE);
            list_allpeople.setAdapter(infoAdapter);
            infoAdapter.setOnItemButtonClick(PublicServiceActivity.this);
            LoadDialog.dismiss(PublicServiceActivity.this);
            return false;
        }
    });

    public void initView() {
        list_allpeople = (ListView) findViewById(R.id.list_allpeople);
        et_content = (EditText) findViewById(R.id.et_content);

        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Matching uses the trimmed text, so a query of only spaces shows the full list.
                // infoAdapter is created only after the contacts load, so typing before then or
                // after a permission refusal does nothing.
                if (infoAdapter == null) {
                    return;
                }
                String content = s.toString().trim();
                if (TextUtils.isEmpty(content)) {
                    infoAdapter.setData(list);
                } else {

                    // Without this clear, results from earlier keystrokes would pile up in the
                    // filtered list.
                    list_search.clear();

                    for (int i = 0; i < list.size(); i++) {
                        // Plain case-sensitive substring match on either field; for example,
                        // typing "13" keeps every contact whose name or number contains "13".
                        if (list.get(i).getName().contains(content)
                                || list.get(i).getNumber().contains(content)) {
                            list_search.add(list.get(i));
                        }
                        infoAdapter.setData(list_search);
                    }

                }
            }
        });
    }

    public void initData() {
        this.getPhoneNumberFromMobile = new GetPhoneNumberFromMobile(this);
        initControl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pub_list);
        setTitle(R.string.de_actionbar_set_public);

        sp = getSharedPreferences("config", MODE_PRIVATE);
        // user_id is an empty string when no login id has been saved.
        user_id = sp.getString("loginid", "");

        initView();

        chekPermission();

        // Shown even when permission is pending; if permission is refused,
        // onRequestPermissionsResult dismisses it.
        LoadDialog.show(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 调用方法 获取联系人信息
     */
    private void initControl() {
        // Contacts are read only when list is empty; a non-empty list takes the clear branch and
        // nothing is read.
        if (list.size() > 0) {
            list.clear();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // initData is reached from onCreate or the permission callback, both on the
                    // main thread, so runOnUiThread runs this at once. list is replaced with a new
                    // object, which the handler later reads.
                    list = getPhoneNumberFromMobile.getPhone();
                    // Posting defers the adapter setup until after onCreate has shown the loading
                    // dialog, so the handler's dismiss comes after the show.
                    handler.sendEmptyMessage(1);
                }
            });

        }
    }

    /**
     * 授权读取联系人信息
     */
    private void chekPermission() {
        //动态添加权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            // The code 201 is matched again in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_CONTACTS}, 201);
        } else {
            initData();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case 201:
                // An empty grantResults array is treated the same as a refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initData();
                } else {
                    LoadDialog.dismiss(this);
                    Toast.makeText(this, "您拒绝授予权限，读取联系人失败", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case SEND_MESSAGE:
                return action.sendMessage(phoneList, user_id);
        }
        return super.doInBackground(requestCode, id);
    }

    @Override
    public boolean onButtonClick(int position, View v, String number) {
        // A null number is ignored and no request starts.
        if (number != null) {
            phone_list = new ArrayList<>();
            phone_list.add(number);
            Gson gson = new Gson();
            // A single number such as "123" becomes the JSON text ["123"].
            phoneList = gson.toJson(phone_list);
            if (!CommonUtils.isNetworkConnected(mContext)) {
                NToast.shortToast(mContext, R.string.check_network);
            }
            LoadDialog.show(mContext);
            request(SEND_MESSAGE);
        }
        return false;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        SendMessageResponse response = (SendMessageResponse) result;
        // Both branches close the dialog and show the server's msg, so the user sees the same kind
        // of feedback whether or not the code is 200.
        if (response.getCode() == 200) {
            LoadDialog.dismiss(mContext);
            NToast.shortToast(mContext, response.getMsg());
        } else {
            LoadDialog.dismiss(mContext);
            NToast.shortToast(mContext, response.getMsg());
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        // The failure result is a SendMessageResponse only when the server sent a readable reply.
        if (result instanceof SendMessageResponse) {
            SendMessageResponse response = (SendMessageResponse) result;
            NToast.shortToast(mContext, response.getMsg());
        }
    }
}
