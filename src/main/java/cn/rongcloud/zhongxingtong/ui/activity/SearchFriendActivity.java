/*
 * Looks up one user by phone and shows the match as a single clickable name. Tapping the name
 * opens UserDetailActivity with a Friend taken from the local friend cache, or built from the
 * search result. Before each request, search() stores the trimmed phone in a field that
 * doInBackground sends. It also clears the previous match and hides the result. onSuccess shows
 * the result again only when the code is 200 and data is present. A phone passed in "phone" starts
 * the search straight from onCreate.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.SealUserInfoManager;
import cn.rongcloud.zhongxingtong.db.Friend;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.SearchFriendResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

/**
 * Finds a user by phone number ("phone", e.g. from a scanned card, is searched at once) and opens
 * the found user's card.
 */
public class SearchFriendActivity extends BaseActivity implements View.OnClickListener {

    private static final int SEARCH = 10;

    private EditText et_phone;
    private TextView tv_result;
    private String phone;
    /**
     * Match from the latest successful search. It is null while a search runs or after a search
     * fails. tv_result is made visible only after this is set, and the tv_result click depends on
     * that.
     */
    private SearchFriendResponse.DataBean found;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_friend);
        setTitle("查找好友");
        et_phone = (EditText) findViewById(R.id.et_phone);
        tv_result = (TextView) findViewById(R.id.tv_result);
        tv_result.setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
        String extra = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(extra)) {
            et_phone.setText(extra);
            // Starts the search at once, so the user does not have to tap search for the phone
            // that was passed in.
            search();
        }
    }

    private void search() {
        // doInBackground sends this field, not the text box, so edits made while the request runs
        // do not change the query.
        phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            NToast.shortToast(mContext, "请输入手机号");
            return;
        }
        // Cleared before the request so an old result cannot be tapped while a new search runs or
        // after it fails.
        found = null;
        tv_result.setVisibility(View.GONE);
        LoadDialog.show(mContext);
        request(SEARCH);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                search();
                break;
            case R.id.tv_result:
                // Uses the locally known friend if there is one. Otherwise it builds a Friend from
                // the result's id, nickname and face, using an empty URI when there is no face.
                Friend friend = SealUserInfoManager.getInstance().getFriendByID(found.getUser_id());
                if (friend == null) {
                    friend = new Friend(found.getUser_id(), found.getNickname(), Uri.parse(TextUtils.isEmpty(found.getFace()) ? "" : found.getFace()));
                }
                Intent intent = new Intent(mContext, UserDetailActivity.class);
                intent.putExtra("friend", friend);
                startActivity(intent);
                break;
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // The login id falls back to "" when none is stored.
        return action.getSearchFriend(getSharedPreferences("config", MODE_PRIVATE).getString("loginid", ""), phone);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        LoadDialog.dismiss(mContext);
        SearchFriendResponse response = (SearchFriendResponse) result;
        // Code 200 with null data is treated as not found, the same as any other code.
        if (response.getCode() == 200 && response.getData() != null) {
            found = response.getData();
            tv_result.setText(found.getNickname());
            tv_result.setVisibility(View.VISIBLE);
        } else {
            // Shows the server's message if it has one; otherwise shows the fixed "user does not
            // exist" text.
            NToast.shortToast(mContext, TextUtils.isEmpty(response.getMsg()) ? "用户不存在" : response.getMsg());
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "查找失败");
    }
}
