/*
 * Shows the signed-in user's groups as a paged, searchable list and sends content to whichever
 * group the user taps, using the RongIM client. The intent extra "type" picks the mode. TYPE1
 * forwards a list of existing messages at once. TYPE2 opens a confirm dialog and sends a text or
 * rich-content share card, with a JSON extra built from the "my_type" extra. The list is loaded
 * through the request codes LIST_DATA and SHARE_SELECTED_ACTIVITES_DETAILS_NUM: initConrtol issues
 * the list request, doInBackground builds each call, and onSuccess and onFailure handle the
 * results. The fields page, keyword, isLoading and mList are shared by the search box,
 * pull-to-refresh, scroll paging and those callbacks. After a share of type
 * SHARE_SELECTED_ACTIVITIES_DETAILS, a second request reports the share before the screen closes.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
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
import cn.rongcloud.zhongxingtong.ui.adapter.ForwardAndShareMyGroupListAdapter;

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
 * Relies on BaseActivity for mContext, setTitle and the request/doInBackground/onSuccess/onFailure
 * cycle, which is keyed by the int request codes declared below.
 */
public class ForwardAndShareMyGroupActivity extends BaseActivity {
    /**
     * The "config" preferences file, read once in onCreate only to get the login id.
     */
    private SharedPreferences sp;
    /**
     * Login id from the "loginid" key, defaulting to an empty string. While it is empty,
     * initConrtol sends no list request, so the list is never filled and no loading dialog
     * appears.
     */
    private String user_id;
    /**
     * Shown in place of the swipe layout when page 1 comes back empty or with a non-200 code.
     */
    private TextView tv_nodata;
    /**
     * Messages to forward in TYPE1 mode, taken from the parcelable extra "data". It is only
     * assigned when type is TYPE1, and only the TYPE1 click path iterates it.
     */
    private ArrayList<Message> list;
    private EditText et_content;
    /**
     * Created in initData and given mList after each successful list load; its item callback is
     * where every send starts.
     */
    private ForwardAndShareMyGroupListAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Mode from the "type" extra, defaulting to TYPE1 when the extra is absent. Any value other
     * than TYPE1 or TYPE2 leaves item taps doing nothing, since the click handler only tests those
     * two.
     */
    private int type = 1;
    /**
     * Request code for loading a page of groups. It must differ from
     * SHARE_SELECTED_ACTIVITES_DETAILS_NUM because doInBackground, onSuccess and onFailure all
     * branch on the code.
     */
    private final static int LIST_DATA = 11;
    /**
     * Rows currently shown. Page 1 replaces this reference with the server list; later pages
     * addAll into it. The adapter is always handed this same list after a change.
     */
    private List<FrendsGroupListResponse.GroupData> mList = new ArrayList<>();
    private RecyclerView listView;
    /**
     * Forward mode: every message in list is re-sent to the chosen group with no confirmation.
     */
    public static final int TYPE1 = 0x01;
    /**
     * Share mode: a dialog previews the card and sends only after OK.
     */
    public static final int TYPE2 = 0x02;

    /**
     * Share body text. When non-empty it fills the dialog preview; when empty, the rich message
     * body falls back to finalUri.
     */
    private String description;
    /**
     * When true, the OK handler sends TextMessage.obtain(description) and skips the rich message
     * and its extra, and the dialog hides the title, image and source views.
     */
    private boolean mIsPlainNormalText;//是否分享简单文字
    /**
     * Preferred share title; when it is empty, titleString is used for both the dialog title and
     * the rich message title.
     */
    private String mTitle;
    /**
     * Fallback title, used wherever mTitle is empty.
     */
    private String titleString;
    /**
     * Image URL, loaded into the dialog preview when non-empty and passed as the rich message
     * image.
     */
    private String imageString;
    /**
     * Source label. When non-empty it is formatted into R.string.ac_share_receiver_from for the
     * dialog; otherwise the source view is hidden.
     */
    private String fromString;
    /**
     * Link carried by the rich message, which also stands in for the body when description is
     * empty.
     */
    private String finalUri;
    private NestedScrollView nestedScrollView;
    /**
     * One-based page number sent with each list request. Search and refresh reset it to 1, a
     * scroll to the bottom raises it, and failed loads of later pages lower it again.
     */
    private int page = 1;
    /**
     * True from initConrtol until a LIST_DATA result arrives. Only the scroll listener checks it;
     * search and refresh start a request regardless.
     */
    private boolean isLoading = false;
    /**
     * Search term sent with every list request. It stays in effect through refresh and scroll
     * paging until the search button reads the box again.
     */
    private String keyword = "";
    private LinearLayout ll_search;
    /**
     * Copy of my_type taken when OK is tapped. sendShareMessage reads it on success to decide
     * between reporting the share and finishing.
     */
    private String share_type;
    /**
     * Request code for reporting a SHARE_SELECTED_ACTIVITIES_DETAILS share; doInBackground passes
     * act_id to the server call for it.
     */
    private final static int SHARE_SELECTED_ACTIVITES_DETAILS_NUM = 12;
    /**
     * Set only in the SHARE_SELECTED_ACTIVITIES_DETAILS branch and later sent as the id for the
     * report request.
     */
    private String act_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forwardandsharemy_list);

        // Read before any view setup because initData's click handler and the extras reading below
        // both depend on the mode.
        type = getIntent().getIntExtra("type", TYPE1);
        if (type == TYPE1){
            list = getIntent().getParcelableArrayListExtra("data");
        }
        if (type == TYPE2){
            //接收转发内容
            description = getIntent().getStringExtra("description");
            // Share extras are copied into fields once, so the dialog preview and the OK handler
            // read the same values on every tap.
            mTitle = getIntent().getStringExtra("mTitle");
            titleString = getIntent().getStringExtra("titleString");
            imageString = getIntent().getStringExtra("imageString");
            fromString = getIntent().getStringExtra("fromString");
            finalUri = getIntent().getStringExtra("finalUri");


        }
        // The login id must be known before initConrtol runs, because initConrtol skips the
        // request when it is empty.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        // Order matters: initView finds the views that initData wires listeners and the adapter
        // onto, and initConrtol comes last because a list result is handed to the adapter.
        initView();
        initData();
        initConrtol();
    }

    private void initView() {
        setTitle(R.string.select_contact);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        listView = findViewById(R.id.listView);
        // A grid with a span count of 1 lays the groups out as a single-column list.
        listView.setLayoutManager(new GridLayoutManager(mContext,1));
        tv_nodata = findViewById(R.id.tv_nodata);
        et_content = findViewById(R.id.et_content);
        ll_search = findViewById(R.id.ll_search);
        // Searching trims the box text (so "  abc " becomes "abc") and resets page to 1, so the
        // result replaces the list instead of appending to it. An empty box sets keyword back to
        // "".
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyword = et_content.getText().toString().trim();
                page = 1;
                initConrtol();
            }
        });
    }


    public void initData(){
        adapter = new ForwardAndShareMyGroupListAdapter(ForwardAndShareMyGroupActivity.this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new ForwardAndShareMyGroupListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(final FrendsGroupListResponse.GroupData data, View v) {
                // Forward path: each stored message's content is sent to the tapped group with
                // empty callbacks, so per-message failures are not reported. The broadcast, toast
                // and finish follow as soon as every send has been issued, without waiting for any
                // callback.
                if (type == TYPE1) {
                    MessageContent content;
                    for (int i = 0; i < list.size(); i++) {
                        content = list.get(i).getContent();
                        RongIM.getInstance().sendMessage(Conversation.ConversationType.GROUP, data.getGroup_id(), content, null, null, new RongIMClient.SendMessageCallback() {
                            @Override
                            public void onError(Integer messageId, RongIMClient.ErrorCode e) {

                            }

                            @Override
                            public void onSuccess(Integer integer) {

                            }
                        });
                    }
                    // Broadcast under "FINISH_FORWARD_MESSAGE" so listeners elsewhere can react to
                    // the completed forward.
                    BroadcastManager.getInstance(mContext).sendBroadcast("FINISH_FORWARD_MESSAGE");
                    NToast.shortToast(mContext, "转发成功");
                    finish();
                }
                if (type == TYPE2) {
                    // The dialog is shown before its window is set up; setContentView on the
                    // window below replaces the AlertDialog's default content.
                    final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
                    dlg.show();
                    // Clearing these flags lets the EditText in the custom layout take focus and
                    // keyboard input, and SOFT_INPUT_STATE_VISIBLE asks for the keyboard to open.
                    dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    dlg.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    final Window window = dlg.getWindow();
                    // 设置窗口的内容页面
                    window.setContentView(R.layout.share_dialog);
                    Button ok = window.findViewById(R.id.share_ok);
                    Button cancel = window.findViewById(R.id.share_cancel);
                    TextView content = window.findViewById(R.id.share_cotent);
                    TextView from = window.findViewById(R.id.share_from);
                    ImageView image = window.findViewById(R.id.share_image);
                    TextView title = window.findViewById(R.id.share_title);

                    // When description is empty, the content view keeps whatever text the layout
                    // defines.
                    if (!TextUtils.isEmpty(description)) {
                        content.setText(description);
                    }

                    if (mIsPlainNormalText) {
                        title.setVisibility(View.GONE);
                        image.setVisibility(View.GONE);
                        from.setVisibility(View.GONE);
                    } else {
                        // Same title choice as the rich message built on OK: mTitle if non-empty,
                        // else titleString.
                        if (TextUtils.isEmpty(mTitle)) {
                            title.setText(titleString);
                        } else {
                            title.setText(mTitle);
                        }
                        if (!TextUtils.isEmpty(imageString)) {
                            ImageLoader.getInstance().displayImage(imageString, image);
                        }
                        if (!TextUtils.isEmpty(fromString)) {
                            from.setText(getString(R.string.ac_share_receiver_from, fromString));
                        } else {
                            from.setVisibility(View.GONE);
                        }
                    }

                    // OK handler: optionally sends the typed remark, then builds and sends the
                    // share to the tapped group, then closes the dialog. The loading dialog it
                    // shows is closed by the send callback or by the report request's result.
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The target is the group id of the row that opened this dialog,
                            // captured through the final data parameter.
                            String targetId = data.getGroup_id();
                            Conversation.ConversationType conversationType = Conversation.ConversationType.GROUP;
                            LoadDialog.show(mContext);
                            // The remark box is read at tap time, so edits made while the dialog
                            // is open are included.
                            EditText say = (EditText) window.findViewById(R.id.share_say);
                            String remindText = say.getText().toString();
                            // The remark goes out as a separate text message, and only when the
                            // box is non-empty; it has its own callback in sendRemindMessage.
                            if (!TextUtils.isEmpty(remindText)) {
                                sendRemindMessage(conversationType, targetId, remindText);
                            }
                            NLog.e("share", "分享:" + titleString + "\n" + finalUri + "\n来自:" + fromString);
                            if (mIsPlainNormalText) {
                                //分享简单内容
                                sendShareMessage(conversationType, targetId, TextMessage.obtain(description));
                            } else {
                                // Arguments are title, body, image URL and link. For example, with
                                // mTitle empty, titleString "News" and description empty, the card
                                // gets title "News" and finalUri as both body and link.
                                RichContentMessage richContentMessage;
                                if (TextUtils.isEmpty(mTitle)) {
                                    //如果Title为空消息分享以内容的方式
                                    richContentMessage = RichContentMessage.obtain(titleString, TextUtils.isEmpty(description) ? finalUri : description, imageString, finalUri);
                                } else {
                                    //以标准的方式分享
                                    richContentMessage = RichContentMessage.obtain(mTitle, TextUtils.isEmpty(description) ? finalUri : description, imageString, finalUri);
                                }
                                {
                                    // my_type is read from the extras on every tap. The
                                    // independent if blocks below each compare it to one constant;
                                    // a matching block builds a JSON object that always starts
                                    // with "my_type" plus the keys for that kind, and sets it as
                                    // the message extra. A value matching none leaves the extra
                                    // unset.
                                    String my_type = (String) getIntent().getExtras().get("my_type");
                                    share_type = my_type;
                                    if (my_type.equals("SHARE_ZXCLASS")) {
                                        String content = (String) getIntent().getExtras().get("content");
                                        String fx_url = (String) getIntent().getExtras().get("fx_url");
                                        String title = (String) getIntent().getExtras().get("title");
                                        String introduction = (String) getIntent().getExtras().get("introduction");
                                        String img_url = (String) getIntent().getExtras().get("img_url");
                                        String _id = (String) getIntent().getExtras().get("_id");
                                        // Android's JSONObject.put removes the key when the value
                                        // is null, so an extra missing from the intent simply
                                        // leaves that key out of the payload.
                                        JSONObject obj = new JSONObject();
                                        try {
                                            obj.put("my_type", my_type);

                                            obj.put("content", content);
                                            obj.put("fx_url", fx_url);
                                            obj.put("title", title);
                                            obj.put("introduction", introduction);
                                            obj.put("img_url", img_url);
                                            obj.put("_id", _id);
                                        } catch (JSONException e) {
                                            // On a JSONException the object keeps the keys put
                                            // before the failure and is still attached as the
                                            // extra.
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(obj.toString());
                                    }

                                    // Shop-detail shares carry only shop_id and goods_id besides
                                    // the type.
                                    if (my_type.equals("SHARE_SHOP_DETAILS")) {
                                        String shop_id = (String) getIntent().getExtras().get("shop_id");
                                        String goods_id = (String) getIntent().getExtras().get("goods_id");
                                        JSONObject obj = new JSONObject();
                                        try {
                                            obj.put("my_type", my_type);
                                            obj.put("shop_id", shop_id);
                                            obj.put("goods_id", goods_id);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(obj.toString());
                                    }

                                    // This kind carries only goods_id besides the type.
                                    if (my_type.equals("SHARE_TB_BIDDING_DETAILS")) {
                                        String goods_id = (String) getIntent().getExtras().get("goods_id");
                                        JSONObject obj = new JSONObject();
                                        try {
                                            obj.put("my_type", my_type);
                                            obj.put("goods_id", goods_id);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(obj.toString());

                                    }

                                    // News-detail shares carry the article id and its category.
                                    if (my_type.equals("SHARE_NEW_DETAILS")) {
                                        String article_id = (String) getIntent().getExtras().get("article_id");
                                        String cate = (String) getIntent().getExtras().get("cate");
                                        JSONObject obj = new JSONObject();
                                        try {
                                            obj.put("my_type", my_type);
                                            obj.put("article_id", article_id);
                                            obj.put("cate", cate);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(obj.toString());
                                    }
                                    // This kind, like the two result kinds below, sends only
                                    // my_type; the card's title, body, image and link come from
                                    // the common fields.
                                    if (my_type.equals("SHARE_ZXCLASS_DETAILS")) {
                                        JSONObject obj = new JSONObject();
                                        try {
                                            obj.put("my_type", my_type);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(obj.toString());
                                    }
                                    if (my_type.equals("SHARE_ZXCLASS_DETAILS_GONGSHE")) {
                                        JSONObject obj = new JSONObject();
                                        try {
                                            obj.put("my_type", my_type);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(obj.toString());
                                    }

                                    // List-style shares carry their own title, content and face
                                    // extras in the JSON, separate from the card's title and body.
                                    if (my_type.equals("SHARE_ZXCLASS_LIST")) {
                                        JSONObject obj = new JSONObject();
                                        try {
                                            String title = (String) getIntent().getExtras().get("title");
                                            String content = (String) getIntent().getExtras().get("content");
                                            String face = (String) getIntent().getExtras().get("face");
                                            obj.put("my_type", my_type);
                                            obj.put("title", title);
                                            obj.put("content", content);
                                            obj.put("face", face);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(obj.toString());
                                    }
                                    if (my_type.equals("SHARE_PRIZE_RESULT")) {
                                        JSONObject obj = new JSONObject();
                                        try {
                                            obj.put("my_type", my_type);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(obj.toString());
                                    }
                                    if (my_type.equals("SHARE_PRIZE_BY_MONEY_RESULT")) {
                                        JSONObject obj = new JSONObject();
                                        try {
                                            obj.put("my_type", my_type);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(obj.toString());
                                    }
                                    // act_id is kept in a field, not only in the JSON, because
                                    // sendShareMessage needs it after a successful send to report
                                    // the share.
                                    if (my_type.equals("SHARE_SELECTED_ACTIVITIES_DETAILS")) {
                                        JSONObject obj = new JSONObject();
                                        try {
                                            String title = (String) getIntent().getExtras().get("title");
                                            String content = (String) getIntent().getExtras().get("content");
                                            String face = (String) getIntent().getExtras().get("face");
                                            act_id = (String) getIntent().getExtras().get("act_id");
                                            obj.put("my_type", my_type);
                                            obj.put("title", title);
                                            obj.put("content", content);
                                            obj.put("face", face);
                                            obj.put("act_id", act_id);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(obj.toString());
                                    }

                                    if (my_type.equals("SHARE_MAYACT_LIST")) {
                                        JSONObject obj = new JSONObject();
                                        try {
                                            String title = (String) getIntent().getExtras().get("title");
                                            String content = (String) getIntent().getExtras().get("content");
                                            String face = (String) getIntent().getExtras().get("face");
                                            obj.put("my_type", my_type);
                                            obj.put("title", title);
                                            obj.put("content", content);
                                            obj.put("face", face);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(obj.toString());
                                    }

                                    // Business-detail shares add shop_id to the title/content/face
                                    // set.
                                    if (my_type.equals("SHARE_SHOP_BUSINESS_DETAILS")) {
                                        JSONObject obj = new JSONObject();
                                        try {
                                            String title = (String) getIntent().getExtras().get("title");
                                            String content = (String) getIntent().getExtras().get("content");
                                            String face = (String) getIntent().getExtras().get("face");
                                            String shop_id = (String) getIntent().getExtras().get("shop_id");
                                            obj.put("my_type", my_type);
                                            obj.put("title", title);
                                            obj.put("content", content);
                                            obj.put("face", face);
                                            obj.put("shop_id", shop_id);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(obj.toString());
                                    }


                                    // Adds vote_id to the title/content/face set.
                                    if (my_type.equals("SHARE_SHAEHOLDER_DETAILS")) {
                                        JSONObject obj = new JSONObject();
                                        try {
                                            String title = (String) getIntent().getExtras().get("title");
                                            String content = (String) getIntent().getExtras().get("content");
                                            String face = (String) getIntent().getExtras().get("face");
                                            String vote_id = (String) getIntent().getExtras().get("vote_id");
                                            obj.put("my_type", my_type);
                                            obj.put("title", title);
                                            obj.put("content", content);
                                            obj.put("face", face);
                                            obj.put("vote_id", vote_id);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(obj.toString());
                                    }
                                    // Carries both shop and goods ids along with title, content
                                    // and face.
                                    if (my_type.equals("SHARE_ACTIVITY_INTEGRAL_SHOP_DETAILS")) {
                                        String shop_id = (String) getIntent().getExtras().get("shop_id");
                                        String goods_id = (String) getIntent().getExtras().get("goods_id");
                                        String title = (String) getIntent().getExtras().get("title");
                                        String content = (String) getIntent().getExtras().get("content");
                                        String face = (String) getIntent().getExtras().get("face");
                                        JSONObject obj = new JSONObject();
                                        try {
                                            obj.put("my_type", my_type);
                                            obj.put("shop_id", shop_id);
                                            obj.put("goods_id", goods_id);
                                            obj.put("title",title);
                                            obj.put("content",content);
                                            obj.put("face",face);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(obj.toString());
                                    }
                                    if (my_type.equals("SHARE_VIDEO_SHOP_DETAILS")) {
                                        String goods_id = (String) getIntent().getExtras().get("goods_id");
                                        String title = (String) getIntent().getExtras().get("title");
                                        String content = (String) getIntent().getExtras().get("content");
                                        String face = (String) getIntent().getExtras().get("face");
                                        JSONObject obj = new JSONObject();
                                        try {
                                            obj.put("my_type", my_type);
                                            obj.put("goods_id", goods_id);
                                            obj.put("title",title);
                                            obj.put("content",content);
                                            obj.put("face",face);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(obj.toString());

                                    }
                                    // SHARE_SHOP_CONTENT_DETAILS商户-内容
                                    if (my_type.equals("SHARE_SHOP_CONTENT_DETAILS")) {
                                        // Only the article id is sent for shop content.
                                        String article_id = (String) getIntent().getExtras().get("article_id");
                                        JSONObject obj = new JSONObject();
                                        try {
                                            obj.put("my_type", my_type);
                                            obj.put("article_id", article_id);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(obj.toString());
                                    }
                                    //SHARE_COUPON_NINE_DETAILS 优惠券-9.9专区
                                    if (my_type.equals("SHARE_COUPON_NINE_DETAILS")) {
                                        String title = (String) getIntent().getExtras().get("title");
                                        String content = (String) getIntent().getExtras().get("content");
                                        String face = (String) getIntent().getExtras().get("face");
                                        JSONObject obj = new JSONObject();
                                        try {
                                            obj.put("my_type", my_type);
                                            obj.put("title", title);
                                            obj.put("content", content);
                                            obj.put("face", face);

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(obj.toString());
                                    }
                                    // SHARE_SHOP_GROUP_BUYING 商铺-拼团
                                    if (my_type.equals("SHARE_SHOP_GROUP_BUYING")) {
                                        // Group-buying shares carry both tuan_id and goods_id.
                                        String title = (String) getIntent().getExtras().get("title");
                                        String content = (String) getIntent().getExtras().get("content");
                                        String face = (String) getIntent().getExtras().get("face");
                                        String tuan_id = (String) getIntent().getExtras().get("tuan_id");
                                        String goods_id = (String) getIntent().getExtras().get("goods_id");
                                        JSONObject obj = new JSONObject();
                                        try {
                                            obj.put("my_type", my_type);
                                            obj.put("title", title);
                                            obj.put("content", content);
                                            obj.put("face", face);
                                            obj.put("tuan_id", tuan_id);
                                            obj.put("goods_id", goods_id);

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(obj.toString());
                                    }
                                    //项目-专题
                                    if (my_type.equals("SHARE_PROJECT_SPECIAL_DETAILS")) {
                                        JSONObject obj = new JSONObject();
                                        try {
                                            String title = (String) getIntent().getExtras().get("title");
                                            String content = (String) getIntent().getExtras().get("content");
                                            String face = (String) getIntent().getExtras().get("face");
                                            String pro_spe_id = (String) getIntent().getExtras().get("pro_spe_id");
                                            obj.put("my_type", my_type);
                                            obj.put("title", title);
                                            obj.put("content", content);
                                            obj.put("face", face);
                                            obj.put("pro_spe_id", pro_spe_id);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(obj.toString());
                                    }
                                    //SHARE_PROJECT_SPECIAL_GOODS_DETAILS 项目-专题-产品
                                    if (my_type.equals("SHARE_PROJECT_SPECIAL_GOODS_DETAILS")) {
                                        JSONObject obj = new JSONObject();
                                        try {
                                            String title = (String) getIntent().getExtras().get("title");
                                            String content = (String) getIntent().getExtras().get("content");
                                            String face = (String) getIntent().getExtras().get("face");
                                            String shop_id = (String) getIntent().getExtras().get("shop_id");
                                            String goods_id = (String) getIntent().getExtras().get("goods_id");
                                            String share_user_id = (String) getIntent().getExtras().get("share_user_id");
                                            // from_distributor defaults to true when the extra is
                                            // missing and is stored as a JSON boolean, while every
                                            // other value here is put as a string.
                                            boolean from_distributor = getIntent().getExtras().getBoolean("from_distributor", true);
                                            String mType = (String) getIntent().getExtras().get("mType");
                                            String is_bind_role = (String) getIntent().getExtras().get("is_bind_role");
                                            String zhuli_fx_money = (String) getIntent().getExtras().get("zhuli_fx_money");
                                            obj.put("my_type", my_type);
                                            obj.put("title", title);
                                            obj.put("content", content);
                                            obj.put("face", face);
                                            obj.put("goods_id", goods_id);
                                            obj.put("shop_id", shop_id);
                                            obj.put("share_user_id", share_user_id);
                                            obj.put("from_distributor", from_distributor);
                                            obj.put("mType", mType);
                                            obj.put("is_bind_role", is_bind_role);
                                            obj.put("zhuli_fx_money", zhuli_fx_money);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(obj.toString());
                                    }
                                    //SHARE_VIP_SHOP_GOODS_LIST  会员超市商品列表分享
                                    if (my_type.equals("SHARE_VIP_SHOP_GOODS_LIST")) {
                                        JSONObject obj = new JSONObject();
                                        try {
                                            String share_user_id = (String)getIntent().getExtras().get("share_user_id");
                                            String title = (String) getIntent().getExtras().get("title");
                                            String content = (String) getIntent().getExtras().get("content");
                                            String face = (String) getIntent().getExtras().get("face");
                                            String shop_id = (String) getIntent().getExtras().get("shop_id");
                                            String goods_id = (String) getIntent().getExtras().get("goods_id");
                                            obj.put("my_type", my_type);
                                            obj.put("title", title);
                                            obj.put("content", content);
                                            obj.put("face", face);
                                            obj.put("goods_id", goods_id);
                                            obj.put("shop_id", shop_id);
                                            obj.put("share_user_id", share_user_id);

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(obj.toString());
                                    }
                                    //SHARE_VIP_SHOP_MY_GOODS 会员超市商品列表分享
                                    if (my_type.equals("SHARE_VIP_SHOP_MY_GOODS")) {
                                        JSONObject obj = new JSONObject();
                                        try {
                                            String share_user_id = (String)getIntent().getExtras().get("share_user_id");
                                            String title = (String) getIntent().getExtras().get("title");
                                            String content = (String) getIntent().getExtras().get("content");
                                            String face = (String) getIntent().getExtras().get("face");
                                            obj.put("my_type", my_type);
                                            obj.put("title", title);
                                            obj.put("content", content);
                                            obj.put("face", face);
                                            obj.put("share_user_id", share_user_id);

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(obj.toString());
                                    }
                                    //SHARE_VIP_SHOP_UP 会员超市商品列表分享-立即升级
                                    if (my_type.equals("SHARE_VIP_SHOP_UP")) {
                                        JSONObject obj = new JSONObject();
                                        try {
                                            String share_user_id = (String)getIntent().getExtras().get("share_user_id");
                                            String title = (String) getIntent().getExtras().get("title");
                                            String content = (String) getIntent().getExtras().get("content");
                                            String face = (String) getIntent().getExtras().get("face");
                                            obj.put("my_type", my_type);
                                            obj.put("title", title);
                                            obj.put("content", content);
                                            obj.put("face", face);
                                            obj.put("share_user_id", share_user_id);

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(obj.toString());
                                    }
                                    //SHARE_APPLICANT_ENTITY_DETAILS  申请实体店详情
                                    if (my_type.equals("SHARE_APPLICANT_ENTITY_DETAILS")) {
                                        JSONObject obj = new JSONObject();
                                        try {
                                            String share_user_id = (String)getIntent().getExtras().get("share_user_id");
                                            String _id = (String)getIntent().getExtras().get("_id");
                                            String title = (String) getIntent().getExtras().get("title");
                                            String content = (String) getIntent().getExtras().get("content");
                                            String face = (String) getIntent().getExtras().get("face");
                                            obj.put("my_type", my_type);
                                            obj.put("title", title);
                                            obj.put("content", content);
                                            obj.put("face", face);
                                            obj.put("share_user_id", share_user_id);
                                            obj.put("_id", _id);

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(obj.toString());
                                    }
                                    if (my_type.equals("SHARE_KEFU_ONLINE")) {
                                        JSONObject obj = new JSONObject();
                                        try {
                                            String title = (String) getIntent().getExtras().get("title");
                                            String content = (String) getIntent().getExtras().get("content");
                                            String face = (String) getIntent().getExtras().get("face");
                                            obj.put("my_type", my_type);
                                            obj.put("title", title);
                                            obj.put("content", content);
                                            obj.put("face", face);

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(obj.toString());
                                    }
                                    //热门活动
                                    if (my_type.equals("SHARE_HOT_ACTIVITY")) {
                                        JSONObject obj = new JSONObject();
                                        try {
                                            String title = (String) getIntent().getExtras().get("title");
                                            String content = (String) getIntent().getExtras().get("content");
                                            String face = (String) getIntent().getExtras().get("face");
                                            obj.put("my_type", my_type);
                                            obj.put("title", title);
                                            obj.put("content", content);
                                            obj.put("face", face);

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        richContentMessage.setExtra(obj.toString());
                                    }
                                }
                                // Sent only after the extra chain, so the extra is part of the
                                // outgoing message.
                                sendShareMessage(conversationType, targetId, richContentMessage);

                            }
                            // The confirm dialog closes right away, while the loading dialog stays
                            // up until the send callback fires.
                            dlg.cancel();
                        }
                    });
                    //取消按钮被点击了的处理事件
                    cancel.setOnClickListener(new View.OnClickListener() {
                        // Cancel only closes the dialog; nothing is sent and the list stays open
                        // for another choice.
                        public void onClick(View v) {
                            dlg.cancel();
                        }
                    });
                }
            }
        });
        // Refresh reloads from page 1 and stops the spinner at once; the LoadDialog from
        // initConrtol shows progress instead.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when scrollY equals the child's height minus the viewport
                // height. For example, content of 2000 px in an 800 px viewport triggers only at
                // exactly scrollY 1200.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    // page is raised before the request because doInBackground reads the field
                    // when it builds the call. A second bottom hit waits until the pending page
                    // has loaded.
                    page++;
                    initConrtol();
                }
            }
        });
    }
    /**
     * Sends the share and handles its outcome. On error it logs the error code, closes the loading
     * dialog and stays open so the user can try again. On success it either reports a
     * selected-activity share and leaves closing to that request's result, or broadcasts and
     * finishes.
     */
    private void sendShareMessage(Conversation.ConversationType conversationType, String targetId, MessageContent content) {
        RongIM.getInstance().sendMessage(conversationType, targetId, content, null, null, new RongIMClient.SendMessageCallback() {
            @Override
            public void onError(Integer messageId, RongIMClient.ErrorCode e) {
                NLog.e("share", e.getValue());
                LoadDialog.dismiss(mContext);
                NToast.shortToast(mContext, "分享失败");
            }

            @Override
            public void onSuccess(Integer integer) {
                LoadDialog.dismiss(mContext);
                NToast.shortToast(mContext, "分享成功");

                // share_type is always assigned in the OK handler before the rich-message path
                // reaches this callback.
                if (share_type.equals("SHARE_SELECTED_ACTIVITIES_DETAILS")) {
                    request(act_id,SHARE_SELECTED_ACTIVITES_DETAILS_NUM);
                } else {
                    BroadcastManager.getInstance(mContext).sendBroadcast("FINISH_SHAREDRECEIVER");
                    finish();
                }
            }
        });
    }
    /**
     * Sends the remark as plain text. On success it broadcasts "FINISH_SHAREDRECEIVER" and
     * finishes on its own, separately from the share message's callback; on error it only shows a
     * toast.
     */
    private void sendRemindMessage(Conversation.ConversationType conversationType, String targetId, String content) {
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
     * Starts a list load for the current page and keyword. It marks isLoading and shows the
     * loading dialog first, and does nothing when no login id is stored.
     */
    public void initConrtol(){
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(LIST_DATA,true);
        }
    }
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == LIST_DATA){
            return new SealAction(ForwardAndShareMyGroupActivity.this).getFrendsGroupList(String.valueOf(page),user_id,keyword);
        }else if (requestCode == SHARE_SELECTED_ACTIVITES_DETAILS_NUM) {
            return new SealAction(ForwardAndShareMyGroupActivity.this).getSelectedActivitiesDetailsShareNum(id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode){
            case LIST_DATA:
                isLoading = false;
                LoadDialog.dismiss(mContext);
                // A LIST_DATA success result is cast directly to the group list response.
                FrendsGroupListResponse sRes = ((FrendsGroupListResponse) result);
                // Only code 200 counts as success. Any other code shows the server message, and on
                // page 1 also hides the list and shows the empty view.
                if (sRes.getCode() == 200) {
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    tv_nodata.setVisibility(View.GONE);
                    // Group rows come from the response's data object; the null check below covers
                    // a missing group list.
                    List<FrendsGroupListResponse.GroupData> list = sRes.getData().getGroup();
                    // Page 1 replaces the list. An empty first page clears the earlier rows and
                    // shows the empty view.
                    if (page == 1) {
                        // On page 1, a non-empty result becomes mList itself.
                        if (list != null && list.size() > 0) {
                            mList = list;
                            adapter.setData(mList);
                        } else {
                            mList = new ArrayList<>();
                            adapter.setData(mList);
                            swipeRefreshLayout.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Later pages append to the rows already shown. An empty later page only
                        // shows the server message, leaves the rows as they were and keeps page at
                        // its raised value.
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            adapter.setData(mList);
                        } else {
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                } else {
                    // Lowering page means the next scroll to the bottom asks for the same page
                    // again. For example, a failed page 2 sets page back to 1, and the next bottom
                    // hit raises it to 2 again.
                    if (page > 1) {
                        page--;
                    } else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            // The report result closes the screen either way; only code 200 also broadcasts
            // "FINISH_SHAREDRECEIVER", and other codes show the server message first.
            case SHARE_SELECTED_ACTIVITES_DETAILS_NUM:
                LoadDialog.dismiss(mContext);
                SelectedActivitiesDetailsShareNumResponse sRes1 = (SelectedActivitiesDetailsShareNumResponse) result;
                if (sRes1.getCode() == 200) {
                    BroadcastManager.getInstance(mContext).sendBroadcast("FINISH_SHAREDRECEIVER");
                    finish();
                } else {
                    NToast.shortToast(mContext, sRes1.getMsg());
                    finish();
                }
                break;
        }
    }


    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Dismissed before the switch, so the dialog closes for every request code and result.
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case LIST_DATA:
                LoadDialog.dismiss(mContext);
                // Clearing isLoading lets the next bottom scroll retry, and page is stepped back
                // so that retry asks for the page that failed.
                isLoading = false;
                if (page > 1) page--;
                FrendsGroupListResponse sRes = result instanceof FrendsGroupListResponse ? (FrendsGroupListResponse) result : null;
                if (sRes != null) NToast.shortToast(mContext, sRes.getMsg());
                break;
            case SHARE_SELECTED_ACTIVITES_DETAILS_NUM:
                LoadDialog.dismiss(mContext);
                // A report failure shows the server message when there is one but does not finish,
                // so the screen stays open.
                SelectedActivitiesDetailsShareNumResponse sRes1 = result instanceof SelectedActivitiesDetailsShareNumResponse ? (SelectedActivitiesDetailsShareNumResponse) result : null;
                if (sRes1 != null) NToast.shortToast(mContext, sRes1.getMsg());
                break;
        }
    }
}
