/*
 * Lists the logged-in user's friends page by page, with keyword search, pull-to-refresh and
 * scroll-to-load-more, and sends content to whichever friend the user taps. In forward mode
 * (TYPE1) it resends each message content passed in the intent to that friend as a private message
 * and closes right away. In share mode (TYPE2) it first shows a preview dialog, then sends an
 * optional note and a text or rich-content message whose extra holds a JSON payload chosen by the
 * my_type intent extra. Server calls go out through request with a request code; doInBackground
 * picks the call, and onSuccess and onFailure either update the list or close the screen. The
 * page, isLoading, keyword and mList fields are shared by the search, refresh and scroll triggers
 * and by the result handlers, which lower page again when a later page fails.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.FrendsGroupListResponse;
import cn.rongcloud.zhongxingtong.server.response.SelectedActivitiesDetailsShareNumResponse;
import cn.rongcloud.zhongxingtong.server.utils.NLog;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.ForwardAndShareMyFriendListAdapter;

import com.aliyun.svideo.common.utils.ToastUtils;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseActivity, whose mContext and request are used here, and whose doInBackground,
 * onSuccess and onFailure hooks this class overrides to run and handle the friend-list and
 * share-count calls.
 */
public class ForwardAndShareMyFriendActivity extends BaseActivity{

    /**
     * Created in initData. Every list result hands mList to it through setData, and its
     * item-button callback is where a friend gets picked.
     */
    private ForwardAndShareMyFriendListAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private TextView tv_nodata;
    /**
     * The config preferences are read once in onCreate to get the login id. If that id is empty,
     * initConrtol skips every list request, so no friends are ever shown.
     */
    private SharedPreferences sp;
    private String user_id;
    private EditText et_content;
    private LinearLayout ll_search;
    /**
     * Search text sent with each list request. It starts empty and is replaced by the trimmed
     * field text when the search button is tapped, so typing alone does not change the results.
     */
    private String keyword = "";
    /**
     * Rows currently shown. A page-1 result replaces it with the response's own list object, and
     * later pages are appended to that object.
     */
    private List<FrendsGroupListResponse.FriendData> mList = new ArrayList<>();
    /**
     * 1-based page number sent with the next list request. It is raised before a load-more request
     * and lowered again when that request fails or is refused, so it names the last page the list
     * actually asked for.
     */
    private int page = 1;
    /**
     * Set to true when a list request starts and back to false when it returns, either way. The
     * scroll listener checks it so that one bottom hit cannot start a second request while the
     * first is still running.
     */
    private boolean isLoading = false;
    /**
     * Messages to forward, filled from the data extra in TYPE1 mode. The forward loop iterates it
     * directly, so a TYPE1 launch has to include that extra.
     */
    private ArrayList<Message> list;
    /**
     * Mode read from the type extra, defaulting to TYPE1. TYPE1 forwards messages and TYPE2 shares
     * through the preview dialog; with any other value, tapping a friend matches neither branch
     * and does nothing.
     */
    private int type = 1;
    public final static int TYPE1 = 1;
    public final static int TYPE2 = 2;
    /**
     * Request code for a friend-list page. doInBackground, onSuccess and onFailure all switch on
     * it.
     */
    private static final int LIST_DATA = 11;
    /**
     * Request code for reporting that a selected activity was shared. It is requested only from
     * the send-success callback, and only when share_type is SHARE_SELECTED_ACTIVITIES_DETAILS.
     */
    private static final int SHARE_SELECTED_ACTIVITES_DETAILS_NUM = 12;
    /**
     * Set while building a SHARE_SELECTED_ACTIVITIES_DETAILS message and used later as the id of
     * the share-count request, so it is filled before the send callback reads it.
     */
    private String act_id;

    //分享用
    private boolean mIsPlainNormalText;
    /**
     * description is both the dialog body and the message text. When it is empty, the rich message
     * uses finalUri as its text instead.
     */
    private String description;
    /**
     * A non-empty mTitle takes priority over titleString, both for the dialog title and for the
     * rich message title.
     */
    private String mTitle ;
    private String titleString;
    private String imageString;
    private String fromString;
    /**
     * Link carried by the rich message, and the fallback body text when description is empty.
     */
    private String finalUri;
    /**
     * Copied from the my_type extra when the OK button builds a rich message. The send-success
     * callback reads it to choose between reporting the share count and closing the screen.
     */
    private String share_type;
    
    /**
     * Reads the mode and its payload from the intent, then loads the login id, binds the views,
     * wires the adapter and listeners, and asks for the first page. initView must run before
     * initData, which uses listView and the scroll views. initConrtol comes last so that its
     * result finds the adapter in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forwardandsharemy_list);

        type = getIntent().getIntExtra("type",TYPE1);
        if (type == TYPE1){
            list = getIntent().getParcelableArrayListExtra("data");
        }
        if (type == TYPE2){
            // These share extras may each be missing and stay null. The dialog tests each of them
            // with TextUtils.isEmpty, which treats null and empty the same way.
            description = getIntent().getStringExtra("description");
            mTitle = getIntent().getStringExtra("mTitle");
            titleString = getIntent().getStringExtra("titleString");
            imageString  = getIntent().getStringExtra("imageString");
            fromString  = getIntent().getStringExtra("fromString");

            finalUri  = getIntent().getStringExtra("finalUri");

        }

        // The login id comes from the config preferences under loginid, and defaults to an empty
        // string when it has never been stored.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();
    }

    /**
     * Binds the views and sets the list layout. The search button resets page to 1 before
     * reloading, so each search result replaces the rows instead of being appended to them.
     */
    private void initView() {
        setTitle(R.string.select_contact);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        listView = findViewById(R.id.listView);
        // A GridLayoutManager with a span count of 1 lays the items out in a single column, just
        // as a vertical LinearLayoutManager would.
        LinearLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
        listView.setLayoutManager(layoutManager);
        tv_nodata = findViewById(R.id.tv_nodata);
        et_content = findViewById(R.id.et_content);
        ll_search = findViewById(R.id.ll_search);
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword is trimmed, so a query of only spaces becomes empty and asks for the
                // unfiltered list.
                keyword = et_content.getText().toString().trim();
                page = 1;
                initConrtol();
            }
        });
    }

    /**
     * Attaches the adapter and three handlers: the per-friend button, pull-to-refresh and
     * scroll-to-bottom paging. The button handler reads type and the intent payload, so onCreate
     * must have filled them before any tap.
     */
    public void initData(){
        adapter = new ForwardAndShareMyFriendListAdapter(this);
        listView.setAdapter(adapter);
        //回调
        adapter.setOnItemButtonClick(new ForwardAndShareMyFriendListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(FrendsGroupListResponse.FriendData data, View view) {

                if (type == TYPE1){
                    //发送转发消息
                    for (int i = 0;i< list.size();i ++){
                        MessageContent content = list.get(i).getContent();
                        RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, data.getUser_id(), content, null, null, new RongIMClient.SendMessageCallback() {
                            @Override
                            public void onError(Integer messageId, RongIMClient.ErrorCode e) {
                            }

                            @Override
                            public void onSuccess(Integer integer) {
                            }
                        });
                    }
                    // The broadcast, toast and finish run as soon as the sends have been issued,
                    // without waiting for any callback, so the screen closes whatever happens to
                    // each send.
                    BroadcastManager.getInstance(mContext).sendBroadcast("FINISH_FORWARD_MESSAGE");
                    NToast.shortToast(mContext, "转发成功");
                    finish();
                }

                if (type == TYPE2){

                        // Builds the share preview from a bare AlertDialog. It is shown first, and
                        // its window then receives the share_dialog layout, so the views below are
                        // looked up through the window, not the activity.
                        AlertDialog dlg = new AlertDialog.Builder(mContext).create();
                        dlg.show();
                        // Clearing FLAG_ALT_FOCUSABLE_IM and FLAG_NOT_FOCUSABLE lets the share_say
                        // field in the custom layout take focus and typed input.
                        // SOFT_INPUT_STATE_VISIBLE asks for the keyboard to appear when the dialog
                        // opens.
                        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                        final Window window = dlg.getWindow();
                        window.setContentView(R.layout.share_dialog);
                        Button ok = window.findViewById(R.id.share_ok);
                        Button cancel = window.findViewById(R.id.share_cancel);
                        TextView content = window.findViewById(R.id.share_cotent);
                        TextView from = window.findViewById(R.id.share_from);
                        ImageView image = window.findViewById(R.id.share_image);
                        TextView title = window.findViewById(R.id.share_title);

                        // When description is empty, the content view keeps whatever text the
                        // layout gives it.
                        if (!TextUtils.isEmpty(description)) {
                            content.setText(description);
                        }
                        // mIsPlainNormalText defaults to false. When it is true, the preview shows
                        // only text and hides the title, image and source views.
                        if (mIsPlainNormalText) {
                            title.setVisibility(View.GONE);
                            image.setVisibility(View.GONE);
                            from.setVisibility(View.GONE);
                        } else {
                            // The title comes from mTitle when it is non-empty and from
                            // titleString otherwise. For example, a null mTitle and a titleString
                            // of News shows News.
                            if (TextUtils.isEmpty(mTitle)) {

                                title.setText(titleString);
                            } else {
                                title.setText(mTitle);
                            }

                            // ImageLoader fills the view in the background. Without an image URL,
                            // the view keeps its layout default.
                            if (!TextUtils.isEmpty(imageString)) {
                                ImageLoader.getInstance().displayImage(imageString, image);
                            }
                            // The source line is formatted through the ac_share_receiver_from
                            // resource with fromString as its argument, and is hidden when there
                            // is no source.
                            if (!TextUtils.isEmpty(fromString)) {
                                from.setText(getString(R.string.ac_share_receiver_from, fromString));
                            } else {
                                from.setVisibility(View.GONE);
                            }
                        }
                        // Sends the optional note and then the share message to the tapped friend.
                        // LoadDialog is shown here and dismissed by sendShareMessage's callbacks.
                        // The preview itself is cancelled right after the sends start, so the
                        // outcome is reported only through toasts.
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
                                String targetId = data.getUser_id();
                                LoadDialog.show(mContext);
                                // The note is read from the dialog's share_say field at tap time.
                                // An empty note sends nothing extra; a non-empty one goes out as
                                // its own TextMessage through sendRemindMessage, issued before the
                                // share message.
                                EditText say = window.findViewById(R.id.share_say);
                                String remindText = say.getText().toString();
                                if(!TextUtils.isEmpty(remindText)) {
                                    sendRemindMessage(conversationType,targetId,remindText);
                                }
                                NLog.e("share", "分享:" + titleString + "\n" + finalUri + "\n来自:" + fromString);
                                MessageContent content;
                                // In plain-text mode, only description is sent, as a TextMessage.
                                // No extra is attached and my_type is not read.
                                if (mIsPlainNormalText) {
                                    TextMessage textMessage = TextMessage.obtain(description);
                                    content = textMessage;
                                    sendShareMessage(conversationType,targetId,content);
                                } else {
                                    RichContentMessage richContentMessage;
                                    // The rich message uses the same title choice as the preview.
                                    // Its body is description, or finalUri when description is
                                    // empty, and finalUri is always its link. For example, with an
                                    // empty description, the page URL becomes both the text and
                                    // the link.
                                    if (TextUtils.isEmpty(mTitle)) {
                                        richContentMessage = RichContentMessage.obtain(titleString, TextUtils.isEmpty(description) ? finalUri : description, imageString, finalUri);
                                    } else {
                                        richContentMessage = RichContentMessage.obtain(mTitle, TextUtils.isEmpty(description) ? finalUri : description, imageString, finalUri);
                                    }
                                    content = richContentMessage;

                                    // my_type is read straight from the intent extras and compared
                                    // with equals below, so a rich share needs this extra present
                                    // as a String. It is also kept in share_type for the send
                                    // callback.
                                    String my_type = (String)(getIntent().getExtras().get("my_type"));

                                    share_type = my_type;

                                    // Each branch below matches one my_type value and attaches a
                                    // JSON extra to the rich message. The values are all
                                    // different, so at most one branch runs, and a my_type that
                                    // matches none sends the message without an extra. Every
                                    // branch writes my_type first, then the ids and texts that
                                    // type needs, all read from intent extras.
                                    if(my_type.equals("SHARE_ZXCLASS")){
                                        // Each (String) cast expects the extra to have been stored
                                        // as a String; a value stored as another type would throw
                                        // ClassCastException at this point.
                                        String content1 = (String) getIntent().getExtras().get("content");
                                        String fx_url = (String) getIntent().getExtras().get("fx_url");
                                        String title1 = (String) getIntent().getExtras().get("title");
                                        String introduction = (String) getIntent().getExtras().get("introduction");
                                        String img_url = (String) getIntent().getExtras().get("img_url");
                                        String _id = (String) getIntent().getExtras().get("_id");

                                        // org.json's put removes the key when the value is null,
                                        // so a missing intent extra leaves its key out of the JSON
                                        // instead of writing a null.
                                        JSONObject object = new JSONObject();
                                        try {
                                            object.put("my_type",my_type);
                                            object.put("content",content1);
                                            object.put("fx_url",fx_url);
                                            object.put("title",title1);
                                            object.put("introduction",introduction);
                                            object.put("img_url",img_url);
                                            object.put("_id",_id);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(object.toString());
                                    }

                                    // Shop goods shares carry only the shop and goods ids besides
                                    // my_type.
                                    if(my_type.equals("SHARE_SHOP_DETAILS")){
                                        String shop_id = (String) getIntent().getExtras().get("shop_id");
                                        String goods_id = (String) getIntent().getExtras().get("goods_id");

                                        JSONObject object = new JSONObject();
                                        try {
                                            object.put("my_type",my_type);
                                            object.put("shop_id",shop_id);
                                            object.put("goods_id",goods_id);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(object.toString());
                                    }

                                    if(my_type.equals("SHARE_TB_BIDDING_DETAILS")){
                                        String goods_id = (String) getIntent().getExtras().get("goods_id");
                                        JSONObject object = new JSONObject();
                                        try {
                                            object.put("my_type",my_type);
                                            object.put("goods_id",goods_id);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(object.toString());
                                    }

                                    // News shares carry the article id and its category.
                                    if(my_type.equals("SHARE_NEW_DETAILS")){
                                        String article_id = (String) getIntent().getExtras().get("article_id");
                                        String cate = (String) getIntent().getExtras().get("cate");
                                        JSONObject object = new JSONObject();
                                        try {
                                            object.put("my_type",my_type);
                                            object.put("article_id",article_id);
                                            object.put("cate",cate);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(object.toString());
                                    }

                                    // This type, SHARE_ZXCLASS_DETAILS_GONGSHE, SHARE_PRIZE_RESULT
                                    // and SHARE_PRIZE_BY_MONEY_RESULT put only my_type into the
                                    // extra. The rest of what is shared travels in the rich
                                    // message's title, text, image and link.
                                    if(my_type.equals("SHARE_ZXCLASS_DETAILS")){
                                        JSONObject object = new JSONObject();
                                        try {
                                            object.put("my_type",my_type);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(object.toString());
                                    }

                                    if(my_type.equals("SHARE_ZXCLASS_DETAILS_GONGSHE")){
                                        JSONObject object = new JSONObject();
                                        try {
                                            object.put("my_type",my_type);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(object.toString());
                                    }

                                    // List-style shares like this one put the title, content and
                                    // face extras next to my_type.
                                    if(my_type.equals("SHARE_ZXCLASS_LIST")){
                                        JSONObject object = new JSONObject();
                                        try {
                                            String title1 = (String) getIntent().getExtras().get("title");
                                            String content1 = (String) getIntent().getExtras().get("content");
                                            String face = (String) getIntent().getExtras().get("face");
                                            object.put("my_type",my_type);
                                            object.put("title",title1);
                                            object.put("content",content1);
                                            object.put("face",face);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(object.toString());
                                    }

                                    if(my_type.equals("SHARE_PRIZE_RESULT")){
                                        JSONObject object = new JSONObject();
                                        try {
                                            object.put("my_type",my_type);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(object.toString());
                                    }

                                    if(my_type.equals("SHARE_PRIZE_BY_MONEY_RESULT")){
                                        JSONObject object = new JSONObject();
                                        try {
                                            object.put("my_type",my_type);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(object.toString());
                                    }

                                    // Besides building the extra, this branch stores act_id in the
                                    // field, so that a successful send can report the share
                                    // through SHARE_SELECTED_ACTIVITES_DETAILS_NUM.
                                    if(my_type.equals("SHARE_SELECTED_ACTIVITIES_DETAILS")){
                                        JSONObject object = new JSONObject();
                                        try {
                                            String title1 = (String) getIntent().getExtras().get("title");
                                            String content1 = (String) getIntent().getExtras().get("content");
                                            String face = (String) getIntent().getExtras().get("face");
                                            act_id = (String) getIntent().getExtras().get("act_id");
                                            object.put("my_type",my_type);
                                            object.put("title",title1);
                                            object.put("content",content1);
                                            object.put("face",face);
                                            object.put("act_id",act_id);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(object.toString());
                                    }

                                    if(my_type.equals("SHARE_MAYACT_LIST")){
                                        JSONObject object = new JSONObject();
                                        try {
                                            String title1 = (String) getIntent().getExtras().get("title");
                                            String content1 = (String) getIntent().getExtras().get("content");
                                            String face = (String) getIntent().getExtras().get("face");
                                            object.put("my_type",my_type);
                                            object.put("title",title1);
                                            object.put("content",content1);
                                            object.put("face",face);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(object.toString());
                                    }

                                    if(my_type.equals("SHARE_SHOP_BUSINESS_DETAILS")){
                                        JSONObject object = new JSONObject();
                                        try {
                                            String title1 = (String) getIntent().getExtras().get("title");
                                            String content1 = (String) getIntent().getExtras().get("content");
                                            String face = (String) getIntent().getExtras().get("face");
                                            String shop_id = (String) getIntent().getExtras().get("shop_id");
                                            object.put("my_type",my_type);
                                            object.put("title",title1);
                                            object.put("content",content1);
                                            object.put("face",face);
                                            object.put("shop_id",shop_id);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(object.toString());
                                    }

                                    // Shareholder shares add vote_id to the title, content and
                                    // face fields.
                                    if(my_type.equals("SHARE_SHAEHOLDER_DETAILS")){
                                        JSONObject object = new JSONObject();
                                        try {
                                            String title1 = (String) getIntent().getExtras().get("title");
                                            String content1 = (String) getIntent().getExtras().get("content");
                                            String face = (String) getIntent().getExtras().get("face");
                                            String vote_id = (String) getIntent().getExtras().get("vote_id");
                                            object.put("my_type",my_type);
                                            object.put("title",title1);
                                            object.put("content",content1);
                                            object.put("face",face);
                                            object.put("vote_id",vote_id);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(object.toString());
                                    }

                                    if(my_type.equals("SHARE_ACTIVITY_INTEGRAL_SHOP_DETAILS")){

                                        String shop_id = (String) getIntent().getExtras().get("shop_id");
                                        String goods_id = (String) getIntent().getExtras().get("goods_id");
                                        String title3 = (String) getIntent().getExtras().get("title");
                                        String content3 = (String) getIntent().getExtras().get("content");
                                        String face3 = (String) getIntent().getExtras().get("face");
                                        JSONObject object = new JSONObject();
                                        try {
                                            object.put("my_type",my_type);
                                            object.put("shop_id",shop_id);
                                            object.put("goods_id",goods_id);
                                            object.put("title",title3);
                                            object.put("content",content3);
                                            object.put("face",face3);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(object.toString());
                                    }

                                    if(my_type.equals("SHARE_VIDEO_SHOP_DETAILS")){

                                        String goods_id = (String) getIntent().getExtras().get("goods_id");
                                        String title3 = (String) getIntent().getExtras().get("title");
                                        String content3 = (String) getIntent().getExtras().get("content");
                                        String face3 = (String) getIntent().getExtras().get("face");
                                        JSONObject object = new JSONObject();
                                        try {
                                            object.put("my_type",my_type);
                                            object.put("goods_id",goods_id);
                                            object.put("title",title3);
                                            object.put("content",content3);
                                            object.put("face",face3);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(object.toString());
                                    }

                                    if(my_type.equals("SHARE_SHOP_CONTENT_DETAILS")){

                                        String article_id3 = (String) getIntent().getExtras().get("article_id");
                                        JSONObject object = new JSONObject();
                                        try {
                                            object.put("my_type",my_type);
                                            object.put("article_id",article_id3);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(object.toString());
                                    }


                                    if(my_type.equals("SHARE_COUPON_NINE_DETAILS")){

                                        String title3 = (String) getIntent().getExtras().get("title");
                                        String content3 = (String) getIntent().getExtras().get("content");
                                        String face3 = (String) getIntent().getExtras().get("face");
                                        JSONObject object = new JSONObject();
                                        try {
                                            object.put("my_type",my_type);
                                            object.put("title",title3);
                                            object.put("content",content3);
                                            object.put("face",face3);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(object.toString());
                                    }

                                    // Group-buying shares carry both tuan_id and goods_id along
                                    // with the display fields.
                                    if(my_type.equals("SHARE_SHOP_GROUP_BUYING")){

                                        String title3 = (String) getIntent().getExtras().get("title");
                                        String content3 = (String) getIntent().getExtras().get("content");
                                        String face3 = (String) getIntent().getExtras().get("face");
                                        String tuan_id3 = (String) getIntent().getExtras().get("tuan_id");
                                        String goods_id3 = (String) getIntent().getExtras().get("goods_id");
                                        JSONObject object = new JSONObject();
                                        try {
                                            object.put("my_type",my_type);
                                            object.put("title",title3);
                                            object.put("content",content3);
                                            object.put("face",face3);
                                            object.put("tuan_id",tuan_id3);
                                            object.put("goods_id",goods_id3);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(object.toString());
                                    }

                                    if(my_type.equals("SHARE_PROJECT_SPECIAL_DETAILS")) {
                                        JSONObject object = new JSONObject();
                                        try {
                                            String title1 = (String) getIntent().getExtras().get("title");
                                            String content1 = (String) getIntent().getExtras().get("content");
                                            String face = (String) getIntent().getExtras().get("face");
                                            String pro_spe_id = (String) getIntent().getExtras().get("pro_spe_id");
                                            object.put("my_type",my_type);
                                            object.put("title",title1);
                                            object.put("content",content1);
                                            object.put("face",face);
                                            object.put("pro_spe_id",pro_spe_id);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(object.toString());
                                    }

                                    if(my_type.equals("SHARE_PROJECT_SPECIAL_GOODS_DETAILS")){
                                        JSONObject object = new JSONObject();
                                        try {
                                            String title1 = (String) getIntent().getExtras().get("title");
                                            String content1 = (String) getIntent().getExtras().get("content");
                                            String face = (String) getIntent().getExtras().get("face");
                                            String shop_id = (String) getIntent().getExtras().get("shop_id");
                                            String goods_id = (String) getIntent().getExtras().get("goods_id");
                                            String share_user_id = (String) getIntent().getExtras().get("share_user_id");
                                            // from_distributor is read with getBoolean and a
                                            // default of true, so a missing extra is sent as true.
                                            // It is the only boolean value in any of these
                                            // payloads.
                                            boolean from_distributor = getIntent().getExtras().getBoolean("from_distributor",true);
                                            String mType = (String) getIntent().getExtras().get("mType");
                                            String is_bind_role = (String) getIntent().getExtras().get("is_bind_role");
                                            String zhuli_fx_money = (String) getIntent().getExtras().get("zhuli_fx_money");
                                            object.put("my_type",my_type);
                                            object.put("title",title1);
                                            object.put("content",content1);
                                            object.put("face",face);
                                            object.put("goods_id",goods_id);
                                            object.put("shop_id",shop_id);
                                            object.put("share_user_id",share_user_id);
                                            object.put("from_distributor",from_distributor);
                                            object.put("mType",mType);
                                            object.put("is_bind_role",is_bind_role);
                                            object.put("zhuli_fx_money",zhuli_fx_money);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(object.toString());
                                    }

                                    // The VIP shop branches and the applicant branch carry
                                    // share_user_id, the sharing user's id taken from the intent,
                                    // not user_id from preferences.
                                    if(my_type.equals("SHARE_VIP_SHOP_GOODS_LIST")){
                                        JSONObject object = new JSONObject();
                                        try {
                                            String share_user_id = (String) getIntent().getExtras().get("share_user_id");
                                            String title1 = (String) getIntent().getExtras().get("title");
                                            String content1 = (String) getIntent().getExtras().get("content");
                                            String face = (String) getIntent().getExtras().get("face");
                                            String shop_id = (String) getIntent().getExtras().get("shop_id");
                                            String goods_id = (String) getIntent().getExtras().get("goods_id");
                                            object.put("my_type",my_type);
                                            object.put("title",title1);
                                            object.put("content",content1);
                                            object.put("face",face);
                                            object.put("goods_id",goods_id);
                                            object.put("shop_id",shop_id);
                                            object.put("share_user_id",share_user_id);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(object.toString());
                                    }

                                    if(my_type.equals("SHARE_VIP_SHOP_MY_GOODS")){
                                        JSONObject object = new JSONObject();
                                        try {
                                            String share_user_id = (String) getIntent().getExtras().get("share_user_id");
                                            String title1 = (String) getIntent().getExtras().get("title");
                                            String content1 = (String) getIntent().getExtras().get("content");
                                            String face = (String) getIntent().getExtras().get("face");
                                            object.put("my_type",my_type);
                                            object.put("title",title1);
                                            object.put("content",content1);
                                            object.put("face",face);
                                            object.put("share_user_id",share_user_id);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(object.toString());
                                    }

                                    if(my_type.equals("SHARE_VIP_SHOP_UP")){
                                        JSONObject object = new JSONObject();
                                        try {
                                            String share_user_id = (String) getIntent().getExtras().get("share_user_id");
                                            String title1 = (String) getIntent().getExtras().get("title");
                                            String content1 = (String) getIntent().getExtras().get("content");
                                            String face = (String) getIntent().getExtras().get("face");
                                            object.put("my_type",my_type);
                                            object.put("title",title1);
                                            object.put("content",content1);
                                            object.put("face",face);
                                            object.put("share_user_id",share_user_id);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(object.toString());
                                    }

                                    if(my_type.equals("SHARE_APPLICANT_ENTITY_DETAILS")){
                                        JSONObject object = new JSONObject();
                                        try {
                                            String share_user_id = (String) getIntent().getExtras().get("share_user_id");
                                            String _id = (String) getIntent().getExtras().get("_id");
                                            String title1 = (String) getIntent().getExtras().get("title");
                                            String content1 = (String) getIntent().getExtras().get("content");
                                            String face = (String) getIntent().getExtras().get("face");
                                            object.put("my_type",my_type);
                                            object.put("title",title1);
                                            object.put("content",content1);
                                            object.put("face",face);
                                            object.put("share_user_id",share_user_id);
                                            object.put("_id",_id);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(object.toString());
                                    }

                                    if(my_type.equals("SHARE_KEFU_ONLINE")){

                                        JSONObject object = new JSONObject();
                                        try {
                                            String title1 = (String) getIntent().getExtras().get("title");
                                            String content1 = (String) getIntent().getExtras().get("content");
                                            String face = (String) getIntent().getExtras().get("face");
                                            object.put("my_type",my_type);
                                            object.put("title",title1);
                                            object.put("content",content1);
                                            object.put("face",face);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(object.toString());
                                    }

                                    if(my_type.equals("SHARE_HOT_ACTIVITY")){

                                        JSONObject object = new JSONObject();
                                        try {
                                            String title1 = (String) getIntent().getExtras().get("title");
                                            String content1 = (String) getIntent().getExtras().get("content");
                                            String face = (String) getIntent().getExtras().get("face");
                                            object.put("my_type",my_type);
                                            object.put("title",title1);
                                            object.put("content",content1);
                                            object.put("face",face);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(object.toString());
                                    }

                                    // The rich message is sent only after its extra is set,
                                    // because the extra is part of the content object passed to
                                    // sendMessage.
                                    sendShareMessage(conversationType,targetId,content);
                                }

                                // cancel closes the preview at once. The sends started above go on
                                // and report through their own callbacks.
                                dlg.cancel();
                            }
                        });
                        // Cancel closes the preview without sending anything, and the friend list
                        // stays open for another pick.
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dlg.cancel();
                            }
                        });
                }
            }
        });

        // Pull-to-refresh goes back to page 1 so the response replaces mList. The spinner is
        // stopped immediately, and the LoadDialog opened by initConrtol shows the progress
        // instead.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // Paging is driven by the NestedScrollView that wraps the list, not by the RecyclerView,
        // so the bottom test compares the scroll view's child height with its own height.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Load-more fires only when scrollY exactly equals the scrollable range. For
                // example, content 2400 px tall in an 1800 px viewport fires at scrollY 600. Each
                // hit while no page is loading adds one to page before the request.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    // page is raised before the request so that doInBackground sends the next page
                    // number. A failed or refused answer lowers it back.
                    page++;
                    initConrtol();
                }
            }
        });
    }

    /**
     * 分享正常消息
     */
    private void sendShareMessage(Conversation.ConversationType conversationType, String targetId, MessageContent  content) {
        // Sends the share content to the friend's private conversation, and both outcomes dismiss
        // the LoadDialog opened by the OK button. On success, a SHARE_SELECTED_ACTIVITIES_DETAILS
        // share first reports the share through request with act_id and leaves closing to that
        // result. Every other type broadcasts FINISH_SHAREDRECEIVER and finishes.
        RongIM.getInstance().sendMessage(conversationType, targetId, content, null, null, new RongIMClient.SendMessageCallback() {
            @Override
            public void onError(Integer messageId, RongIMClient.ErrorCode e) {
                // The error is logged under the share tag, and the screen stays open so that the
                // user can pick a friend and try again.
                NLog.e("share", e.getValue());
                LoadDialog.dismiss(mContext);
                NToast.shortToast(mContext, "分享失败");
            }

            @Override
            public void onSuccess(Integer integer) {
                LoadDialog.dismiss(mContext);
                NToast.shortToast(mContext, "分享成功");
                if(share_type.equals("SHARE_SELECTED_ACTIVITIES_DETAILS")){
                    // Closing waits for the share-count answer. onSuccess finishes the screen for
                    // any server reply, while onFailure only shows a toast.
                    request(act_id, SHARE_SELECTED_ACTIVITES_DETAILS_NUM);
                }else{
                    BroadcastManager.getInstance(mContext).sendBroadcast("FINISH_SHAREDRECEIVER");
                    finish();
                }
            }
        });
    }
    /**
     * 发送附言文本消息
     */
    private void sendRemindMessage(Conversation.ConversationType conversationType, String targetId, String content) {
        // Sends the note as a plain TextMessage to the same conversation and does not touch
        // LoadDialog. On success it also broadcasts FINISH_SHAREDRECEIVER and finishes, separately
        // from the share message's own callback. On error it only shows a toast.
        RongIM.getInstance().sendMessage(conversationType, targetId, TextMessage.obtain(content), null, null, new RongIMClient.SendMessageCallback() {
            @Override
            public void onError(Integer messageId, RongIMClient.ErrorCode e) {
                ToastUtils.show(mContext, "分享失败");
            }

            @Override
            public void onSuccess(Integer integer) {
                BroadcastManager.getInstance(mContext).sendBroadcast("FINISH_SHAREDRECEIVER");
                finish();
            }
        });
    }

    /**
     * Starts a list request for the current page and keyword. With an empty login id it does
     * nothing: isLoading stays false and no dialog is shown. Otherwise isLoading stays true until
     * onSuccess or onFailure for LIST_DATA clears it.
     */
    public void initConrtol(){
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(LIST_DATA,true);
        }
    }

    /**
     * Runs the server call for a request code. LIST_DATA asks for the friend list with page,
     * user_id and keyword as they are at call time; page 2 is sent as the text 2. The share-count
     * code sends id, which is the act_id handed to request. Any other code returns null.
     */
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == LIST_DATA) {
            return new SealAction(this).getFrendsGroupList(String.valueOf(page), user_id, keyword);
        }else if(requestCode == SHARE_SELECTED_ACTIVITES_DETAILS_NUM){
            return new SealAction(this).getSelectedActivitiesDetailsShareNum(id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {

        switch (requestCode) {
            // A code of 200 shows the list. Any other code counts as a refusal and is reported
            // with the server's message.
            case LIST_DATA:
                isLoading = false;
                LoadDialog.dismiss(mContext);
                FrendsGroupListResponse sRes = (FrendsGroupListResponse) result;
                if (sRes.getCode() == 200) {
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    tv_nodata.setVisibility(View.GONE);
                    // getData() is used without a null check, so a 200 answer is expected to carry
                    // a data object. The friend list inside it may still be null or empty.
                    List<FrendsGroupListResponse.FriendData> list = sRes.getData().getFriend();
                    // Page 1 replaces the list. An empty first page clears the earlier rows and
                    // shows the empty view.
                    if (page == 1) {
                        if (list != null && list.size() > 0) {
                            // mList becomes the response's own list, so later pages are added into
                            // that same object.
                            mList = list;
                            adapter.setData(mList);
                        } else {
                            mList = new ArrayList<>();
                            adapter.setData(mList);
                            swipeRefreshLayout.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A later page that has rows appends them and gives the adapter the whole
                        // list again. An empty later page shows the server message and leaves page
                        // unchanged. For example, an empty page 4 leaves page at 4, and the next
                        // bottom hit asks for 5.
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            adapter.setData(mList);
                        } else {
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                } else {
                    // A refused later page lowers page again: a refused page 3 brings page back to
                    // 2, so the next scroll asks for 3 once more. A refused first page swaps the
                    // list for the empty view.
                    if (page > 1) {
                        page--;
                    } else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            case SHARE_SELECTED_ACTIVITES_DETAILS_NUM:
                // The share has already been sent, so the screen closes in both branches. Only a
                // 200 code also broadcasts FINISH_SHAREDRECEIVER; any other code shows the server
                // message first.
                LoadDialog.dismiss(mContext);
                SelectedActivitiesDetailsShareNumResponse res_num = (SelectedActivitiesDetailsShareNumResponse) result;
                if(res_num.getCode() == 200){
                    BroadcastManager.getInstance(mContext).sendBroadcast("FINISH_SHAREDRECEIVER");
                    finish();
                }else{
                    NToast.shortToast(mContext, res_num.getMsg());
                    finish();
                }
                break;
        }
    }

    /**
     * Handles a request that failed, where result may not be a response object; the instanceof
     * checks show a toast only when one came back. The LoadDialog is dismissed before the switch,
     * whatever the request code.
     */
    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case LIST_DATA:
                LoadDialog.dismiss(mContext);
                isLoading = false;
                // Undoes the load-more increment so the failed page is asked for again on the next
                // bottom hit. Page 1 stays 1, and the rows already shown remain.
                if (page > 1) page--;
                FrendsGroupListResponse sRes = result instanceof FrendsGroupListResponse ? (FrendsGroupListResponse) result : null;
                if (sRes != null) NToast.shortToast(mContext, sRes.getMsg());
                break;
            case SHARE_SELECTED_ACTIVITES_DETAILS_NUM:
                LoadDialog.dismiss(mContext);
                // A failed share-count report leaves the screen open with just a toast, unlike the
                // success path, which finishes in every case.
                SelectedActivitiesDetailsShareNumResponse res_num = result instanceof SelectedActivitiesDetailsShareNumResponse ? (SelectedActivitiesDetailsShareNumResponse) result : null;
                if (res_num != null) NToast.shortToast(mContext, res_num.getMsg());
                break;
        }
    }
}
