/*
 * Shows a group's name and portrait and lets the logged-in user join it. On create it binds the
 * views, reads the login id from the "config" preferences and the group id from the intent, then
 * issues a lookup request; the join button issues a second request. doInBackground builds each
 * call from its request code, and onSuccess or onFailure matches the same code back to its
 * response type.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.SealUserInfoManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.AddGroupMemberResponse;
import cn.rongcloud.zhongxingtong.server.response.GetGroupInfoResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

import com.google.gson.Gson;

import io.rong.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加群成员
 */
public class AddGroupActivity extends BaseActivity {
    /**
     * 查看群信息
     */
    public static final int SEARCH_GROUP_INFO = 1;
    /**
     * 申请入群
     */
    public static final int JOIN_GROUP = 2;
    /**
     * This is the empty string when no login id is stored, and it is still sent as-is in both
     * requests.
     */
    private String user_id;
    private String group_id;
    private SharedPreferences sp;
    private ImageView group_icon;
    private TextView group_name;
    private Button join_group;

    public void initView() {
        group_icon = (ImageView) findViewById(R.id.group_icon);
        group_name = (TextView) findViewById(R.id.group_name);
        join_group = (Button) findViewById(R.id.join_sure);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_group);
        setTitle(R.string.add_group_member);
        // Views must be bound before initData, because the lookup it starts fills group_name and
        // group_icon when its reply arrives.
        initView();
        initData();
        initControl();
    }

    private void initControl() {
        join_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request(JOIN_GROUP);
            }
        });
    }

    private void initData() {
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        group_id = getIntent().getStringExtra("group_id");
        request(SEARCH_GROUP_INFO);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        Object object;
        switch (requestCode) {
            case SEARCH_GROUP_INFO:
                object = action.getGroupInfo(group_id, user_id);
                break;
            case JOIN_GROUP:
                // The member list is sent as a JSON array holding only the current user, so a
                // login id of 42 becomes ["42"] and the user adds themself; user_id also goes as
                // the first argument.
                List<String> startDisList = new ArrayList<>();
                startDisList.add(user_id);
                Gson gson = new Gson();
                String startDisListJson = gson.toJson(startDisList);
                object = action.addGroupMember(user_id, group_id, startDisListJson);
                break;
            default:
                object = super.doInBackground(requestCode, id);
                break;
        }
        return object;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // A null result skips all handling and leaves the screen unchanged.
        if (result != null) {
            switch (requestCode) {
                case SEARCH_GROUP_INFO:
                    GetGroupInfoResponse res = (GetGroupInfoResponse) result;
                    // Any code other than 200 shows the server message and closes the screen,
                    // since there is no group to show; a 200 with no data leaves the name and icon
                    // blank.
                    if (res.getCode() == 200) {
                        if (res.getData() != null) {
                            group_name.setText(res.getData().getInfo().getGroup_name());
                            String uri = SealUserInfoManager.getInstance().getPortraitUri(res);
                            ImageLoader.getInstance().displayImage(uri, group_icon, App.getOptions());
                        }
                    } else {
                        NToast.shortToast(mContext, res.getMsg());
                        finish();
                    }
                    break;
                case JOIN_GROUP:
                    AddGroupMemberResponse response = (AddGroupMemberResponse) result;
                    LoadDialog.dismiss(mContext);
                    // The server message is shown whatever the code, but the screen closes only on
                    // 200, so the user can press join again after a refusal.
                    NToast.shortToast(mContext, response.getMsg());
                    if (response.getCode() == 200) {
                        finish();
                    }
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        switch (requestCode) {
            case SEARCH_GROUP_INFO:
                // Only a typed response with code -1 produces a message here; every other failure
                // shows nothing in this method. The base handler then runs for every request code.
                if (result instanceof GetGroupInfoResponse) {
                    GetGroupInfoResponse res = (GetGroupInfoResponse) result;
                    if (res.getCode() == -1) {
                        NToast.shortToast(mContext, res.getMsg());
                    }
                }
                break;
            case JOIN_GROUP:
                if (result instanceof AddGroupMemberResponse) {
                    AddGroupMemberResponse response = (AddGroupMemberResponse) result;
                    if (response.getCode() == -1) {
                        NToast.shortToast(mContext, response.getMsg());
                    }
                }
                break;
        }
        super.onFailure(requestCode, state, result);
    }
}
