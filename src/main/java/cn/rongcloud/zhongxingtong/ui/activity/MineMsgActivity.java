/*
 * Shows two unread counts. The system count is read straight from the chat kit on every onResume,
 * and the notice count is fetched with request(GET_MSG_DATA) and shown in onSuccess. An
 * UPDATA_MSG_NUM broadcast fetches the notice count again while the screen lives, and onDestroy
 * removes that action. Tapping a row opens the matching list, and coming back reruns onResume, so
 * both counts are read again.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.MsgNoNumResponse;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * The user's messages: the server's unread notices (opening the notice hub) and the chat kit's
 * unread system messages (opening the system conversations), the two parts of the "Mine" badge.
 */
public class MineMsgActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The only request code used, so doInBackground and onSuccess never check it.
     */
    private static final int GET_MSG_DATA = 10;

    private TextView tv_notice_num;
    private TextView tv_system_num;
    private String user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_msg);
        setTitle("消息");
        // Empty when no login is stored; onResume then skips the request, though a broadcast still
        // sends one.
        user_id = getSharedPreferences("config", MODE_PRIVATE).getString("loginid", "");
        tv_notice_num = (TextView) findViewById(R.id.tv_notice_num);
        tv_system_num = (TextView) findViewById(R.id.tv_system_num);
        findViewById(R.id.ll_notice).setOnClickListener(this);
        findViewById(R.id.ll_system).setOnClickListener(this);
        BroadcastManager.getInstance(mContext).addAction("UPDATA_MSG_NUM", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                request(GET_MSG_DATA);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read locally each time the screen comes to the front, so messages read in the system
        // list are reflected on return.
        showNum(tv_system_num, RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.SYSTEM));
        if (!TextUtils.isEmpty(user_id)) {
            request(GET_MSG_DATA);
        }
    }

    @Override
    protected void onDestroy() {
        BroadcastManager.getInstance(mContext).destroy("UPDATA_MSG_NUM");
        super.onDestroy();
    }

    /**
     * Zero hides the number; the text is set either way, so it is already current when the count
     * rises again.
     */
    private void showNum(TextView view, int num) {
        view.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        view.setText(String.valueOf(num));
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        return action.getMsgNoNum(user_id, "");
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        MsgNoNumResponse sRes = (MsgNoNumResponse) result;
        // On any other code the previous notice number stays on screen.
        if (sRes.getCode() == 200) {
            String num = sRes.getData().getInfo().getNum();
            showNum(tv_notice_num, TextUtils.isEmpty(num) ? 0 : Integer.valueOf(num));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_notice:
                startActivity(new Intent(mContext, MCBaseNoticeActivity.class));
                break;
            case R.id.ll_system:
                RongIM.getInstance().startSubConversationList(mContext, Conversation.ConversationType.SYSTEM);
                break;
        }
    }
}
