/*
 * Shows one chat room: it reads the room ID and title from the launching intent and the login ID
 * from the "config" preferences, then embeds a RongIM ConversationFragment for that room in the
 * temp1 container while the client is connected. A header request is tagged with ZX_VIDEO_DATA and
 * flows through doInBackground, then onSuccess or onFailure, which fill or report on the header
 * views. The room is entered in onResume and left in onPause and onDestroy. The title-bar button
 * sends a share intent to SharedReceiverActivity.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ZxClassChatRoomResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.CircleImageView;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.Locale;

/**
 * 描述:直播间
 */
public class ZxClassChatRoomActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code that ties initConrtol's request to the matching branches of doInBackground,
     * onSuccess and onFailure.
     */
    private static final int ZX_VIDEO_DATA = 33;
    private RelativeLayout temp1;
    private String title;
    private String chatroomId;
    ImageView iv_header;
    CircleImageView civ_header;
    TextView tv_name, tv_time, tv_status;
    private SharedPreferences sp;
    private String user_id;
    /**
     * Room number sent with the header request; it stays null unless onCreate matches one of the
     * two known room IDs.
     */
    private String _id;
    Uri mUri;
    String my_type, mFace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zx_class_chat_room);
        // initData must run before the ID checks and initConrtol below, because it sets
        // chatroomId, title and user_id, which they read.
        initView();
        initData();
        if (chatroomId.equals("zxt100000000001")) {
            _id = "1";
        }
        if (chatroomId.equals("zxt100000000002")) {
            _id = "2";
        }
        initConrtol();
        setTitle(title);
        //创建聊天室会话 fragment
        add();

        // 标题栏右侧的分享按钮
        mHeadRightText.setText("分享");
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setOnClickListener(this);
    }

    private void enterFragment1(Conversation.ConversationType mConversationType, String mTargetId) {

        ConversationFragment fragment = new ConversationFragment();

        // The type name is lower-cased with Locale.US so that the device locale cannot alter its
        // letters; the room ID goes in as the targetId query parameter.
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(mConversationType.getName().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", mTargetId).build();

        fragment.setUri(uri);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace rather than add, so onCreate and onResume can both call add() and only one
        // conversation fragment is kept in temp1.
        transaction.replace(R.id.temp1, fragment);
        transaction.commit();
    }

    public void add() {
        // When the client is not connected nothing is shown, and no retry is made here; the next
        // onResume tries again.
        if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
            //如果聊天室 ID 为空直接 return
            if (TextUtils.isEmpty(chatroomId)) {
                return;
            }
            enterFragment1(Conversation.ConversationType.CHATROOM, chatroomId);
        }

    }

    private void initView() {
        temp1 = (RelativeLayout) findViewById(R.id.temp1);
        iv_header = (ImageView) findViewById(R.id.iv_header);
        civ_header = (CircleImageView) findViewById(R.id.civ_header);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_status = (TextView) findViewById(R.id.tv_status);
    }

    public void initData() {
        // user_id defaults to the empty string when no login ID is stored, which makes initConrtol
        // skip the request.
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        chatroomId = getIntent().getStringExtra("chatroomId");
        title = getIntent().getStringExtra("title");
    }

    public void initConrtol() {
        // Without a login ID the dialog is never shown and the header views keep their layout
        // defaults.
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(ZX_VIDEO_DATA, true);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case ZX_VIDEO_DATA:
                // Sends the user_id and _id values prepared in onCreate; any other request code
                // falls through to the base class.
                return action.getZxClassChatRoomData(user_id,_id);
        }

        return super.doInBackground(requestCode, id);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (result != null) {
            switch (requestCode) {

                case ZX_VIDEO_DATA:
                    ZxClassChatRoomResponse rResponse = (ZxClassChatRoomResponse) result;
                    LoadDialog.dismiss(mContext);
                    // A code of 200 means the header data can be shown; any other code only shows
                    // the server's message as a toast.
                    if (rResponse.getCode() == 200) {
                        DisplayMetrics metric = new DisplayMetrics();
                        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metric);
                        int width = metric.widthPixels; // 屏幕宽度（像素）

                        // 头图按 702:304 的宽高比铺满屏幕宽度
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 304 / 702);
                        iv_header.setLayoutParams(params);
                        ImageLoader.getInstance().displayImage(rResponse.getData().getInfo().getImg(),
                                iv_header, ImageUtil.MyDisplayImageOptions());
                        ImageLoader.getInstance().displayImage(rResponse.getData().getInfo().getFace(),
                                civ_header, App.getOptions());
                        tv_name.setText("主讲人：" + rResponse.getData().getInfo().getHost_name());
                        tv_time.setText("讨论时间：" + rResponse.getData().getInfo().getS_time());
                        // Comparing from the "1" literal avoids a null check; a null status or any
                        // value other than "1" shows the in-progress text.
                        if ("1".equals(rResponse.getData().getInfo().getStatus())) {
                            tv_status.setText("未开始");
                        } else {
                            tv_status.setText("进行中");
                        }
                    } else {
                        NToast.shortToast(mContext, rResponse.getMsg());
                    }
                    break;

            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        switch (requestCode) {

            case ZX_VIDEO_DATA:
                LoadDialog.dismiss(mContext);
                // The message is shown only when the failure result is a response object; other
                // failure results just close the dialog.
                if (result instanceof ZxClassChatRoomResponse) {
                    ZxClassChatRoomResponse response1 = (ZxClassChatRoomResponse) result;
                    NToast.shortToast(mContext, response1.getMsg());
                }
                break;

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_right:
                // Only the two known room IDs set up sharing; for any other ID the click does
                // nothing. my_type and mFace are set first because shareImg reads these fields.
                if (chatroomId.equals("zxt100000000001")) {
                    my_type = "SHARE_ZXCLASS_DETAILS";
                    mUri = Uri.parse("http://img.brandhost.example/2021-01-26_600f90c146c11.jpg");
                    mFace = "http://image.brandmirror.example/2021-01-26_600f90c146c11.jpg";
                    shareImg("众兴课堂", "众兴课堂", "https://brandhost.example", mUri);
                }
                if (chatroomId.equals("zxt100000000002")) {
                    my_type = "SHARE_ZXCLASS_DETAILS_GONGSHE";
                    mUri = Uri.parse("http://img.brandhost.example/2021-01-26_600f90b058310.jpg");
                    mFace = "http://img.brandhost.example/2021-01-26_600f90b058310.jpg";
                    shareImg("国品公社讨论组", "国品公社讨论组", "https://brandhost.example", mUri);
                }
                break;
        }
    }

    // 界面不可见时，执行 quitChatRoom() 方法，退出聊天室
    @Override
    protected void onPause() {
        // Leaves the room before the base pause handling, so each return to the foreground
        // re-enters it through onResume.
        quit();
        super.onPause();
    }

    // 界面可见时，重新创建聊天室会话界面
    @Override
    protected void onResume() {
        // This pairs with quit() in onPause. Each return to the foreground calls add(), which
        // replaces the ConversationFragment in R.id.temp1 if the client is connected.
        add();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Quits again in case the activity is destroyed while still in the room; quit() itself
        // checks the connection and the ID first.
        quit();
        super.onDestroy();
    }

    /**
     * 聊天室退出
     */
    public void quit() {
        if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
            //如果聊天室 ID 为空直接 return
            if (TextUtils.isEmpty(chatroomId)) {
                return;
            }
            // Both callbacks are empty, so whether the quit succeeds or fails has no effect here.
            RongIM.getInstance().quitChatRoom(chatroomId, new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }
    }

    /**
     * @param dlgTitle 分享弹出的 title
     * @param subject  分享的主题
     * @param content  分享的内容
     * @param uri      资源的路径
     */
    private void shareImg(String dlgTitle, final String subject, final String content, final Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The image URI goes in as EXTRA_STREAM, alongside the custom my_type, title, content and
        // face extras taken from the arguments and fields.
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra("my_type", my_type);
        intent.putExtra("title", dlgTitle);
        intent.putExtra("content", subject);
        intent.putExtra("face", mFace);
        if (subject != null && !"".equals(subject)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (content != null && !"".equals(content)) {
            intent.putExtra(Intent.EXTRA_TEXT, content);
        }
        // Naming the class makes the intent explicit, so it goes to this app's receiver activity
        // and not to other share targets.
        intent.setClassName("cn.rongcloud.zhongxingtong", "cn.rongcloud.zhongxingtong.ui.activity.SharedReceiverActivity");
        if (dlgTitle != null && !"".equals(dlgTitle)) { // 自定义标题
            // With a non-empty title the intent is wrapped in a chooser that shows that title;
            // otherwise it is started directly.
            startActivity(Intent.createChooser(intent, dlgTitle));
        } else { // 无标题时直接启动

            startActivity(intent);
        }
    }
}
