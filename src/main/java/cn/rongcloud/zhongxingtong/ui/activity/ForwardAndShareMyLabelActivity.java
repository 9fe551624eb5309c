/*
 * Lets the user pick an entry from a paged server list and sends content over RongIM private
 * conversations to each comma-separated user id in that entry's user_arr. The launch extra "type"
 * picks the mode: TYPE1 forwards a parcelable list of existing messages as soon as an item is
 * tapped, and TYPE2 opens a confirm dialog that sends an optional typed note and then a plain text
 * or rich card message whose extra JSON is built from more extras keyed by my_type. The list is
 * loaded one page at a time through request(), doInBackground and onSuccess/onFailure. The fields
 * page and isLoading are shared between pull-to-refresh, load-on-scroll-to-bottom and those
 * response handlers.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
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
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.LabelListResponse;
import cn.rongcloud.zhongxingtong.server.response.SelectedActivitiesDetailsShareNumResponse;
import cn.rongcloud.zhongxingtong.server.utils.NLog;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.LabelListAdapter;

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
 * The overrides doInBackground, onSuccess and onFailure are matched by the request codes this
 * class passes to request(): LIST_DATA for list pages and SHARE_SELECTED_ACTIVITES_DETAILS_NUM for
 * the share-count call. mContext is used for dialogs, toasts and broadcasts.
 */
public class ForwardAndShareMyLabelActivity extends BaseActivity {

    /**
     * Shows the list entries through LabelListAdapter. Its layout manager is set in initView.
     */
    private RecyclerView listView;

    /**
     * TYPE1 forwards the messages in the "data" extra. TYPE2 shares one item described by the
     * description, mTitle, titleString, imageString, fromString and finalUri extras.
     */
    public static final int TYPE1 = 1;
    public static final int TYPE2 = 2;
    /**
     * Read once in onCreate. If the intent has no "type" extra, the value stays TYPE1.
     */
    private int type = TYPE1;
    /**
     * The two request codes are distinct so that doInBackground, onSuccess and onFailure can each
     * route a result to the right branch.
     */
    private static final int LIST_DATA = 11;
    private static final int SHARE_SELECTED_ACTIVITES_DETAILS_NUM = 12;

    /**
     * Filled only in TYPE1 mode. Each message's content is forwarded to every recipient of the
     * tapped entry.
     */
    private ArrayList<Message> list;
    private SharedPreferences sp;
    /**
     * The login id from the "config" preferences. When it is empty, initConrtol sends no request,
     * so the list stays empty.
     */
    private String user_id;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LabelListAdapter adapter;
    /**
     * Holds every page loaded so far. On page 1 it is replaced by the new list, and later pages
     * are appended to it before the adapter is given the whole list again.
     */
    private List<LabelListResponse.InfoData> mList = new ArrayList<>();
    private NestedScrollView nestedScrollView;
    /**
     * The 1-based page index sent to the server. Refresh sets it back to 1, reaching the bottom of
     * the scroll raises it, and a failed later page lowers it again.
     */
    private int page = 1;
    /**
     * True from the moment a list request starts until its success or failure callback runs. It
     * keeps repeated scroll events from starting overlapping page loads.
     */
    private boolean isLoading = false;
    private TextView tv_nodata;
    /**
     * Fields from here down to finalUri are TYPE2 share data read from the intent. They are used
     * both to fill the dialog preview and to build the message that is sent.
     */
    private String description;
    private String mTitle;
    private String titleString;
    private String imageString;
    private String fromString;
    /**
     * When true, the dialog hides the title, image and source views, and only a TextMessage of
     * description is sent. When false, a RichContentMessage is built instead.
     */
    private boolean mIsPlainNormalText;
    private String finalUri;
    /**
     * Copied from my_type when the rich message is built. After sending, it decides whether to
     * report a share count or to finish at once.
     */
    private String share_type;
    /**
     * Set only by the SHARE_SELECTED_ACTIVITIES_DETAILS branch. It is then passed to the
     * share-count request.
     */
    private String act_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forward_and_share_label_list);
        // Each if below depends on this value, and so does the tap handler in initData.
        type = getIntent().getIntExtra("type", TYPE1);
        if (type == TYPE1) {
            list = getIntent().getParcelableArrayListExtra("data");
        }
        if (type == TYPE2) {
            description = getIntent().getStringExtra("description");
            mTitle = getIntent().getStringExtra("mTitle");
            titleString = getIntent().getStringExtra("titleString");
            imageString = getIntent().getStringExtra("imageString");
            fromString = getIntent().getStringExtra("fromString");
            finalUri = getIntent().getStringExtra("finalUri");
        }
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        // An empty default means "not logged in". initConrtol checks for that before it asks for a
        // page.
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();
    }

    /**
     * Only finds views and sets up the layout. Listeners and the adapter are attached in initData.
     */
    private void initView() {
        setTitle(R.string.select_contact);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // A span count of 1 turns the grid into a single-column vertical list.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
    }

    /**
     * Creates the adapter and wires three listeners: item taps that forward or share,
     * pull-to-refresh, and load-more on scroll. It fetches no data itself; onCreate calls
     * initConrtol for the first page.
     */
    public void initData() {

        adapter = new LabelListAdapter(this);
        listView.setAdapter(adapter);


        //设置单个listview的item的监听事件
        adapter.setOnItemButtonClick(new LabelListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(final LabelListResponse.InfoData data, View view) {

                // Forwards every message straight away, with no confirmation. Each message goes to
                // every recipient, so for 2 messages and user_arr "7,9" this makes four
                // sendMessage calls.
                if (type == TYPE1) {
                    for (int i = 0; i < list.size(); i++) {
                        final MessageContent content = list.get(i).getContent();
                        // user_arr is read again for each message. If it is empty, the handler
                        // returns before any broadcast, toast or finish, so the screen stays open.
                        String uId = data.getUser_arr();
                        if (TextUtils.isEmpty(uId)) return;
                        // With a comma, the value is split into separate target ids. For example
                        // "12,34,56" gives three sends, and "12,34," gives two, because
                        // String.split drops trailing empty strings.
                        if (uId.contains(",")) {
                            String[] strs = uId.split(",");
                            for (int j = 0; j < strs.length; j++) {
                                // The send callbacks do nothing, so results are not awaited. The
                                // loop only queues the sends.
                                RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, strs[j], content, null,
                                        null, new RongIMClient.SendMessageCallback() {
                                            @Override
                                            public void onError(Integer messageId, RongIMClient.ErrorCode errorCode) {
                                            }

                                            @Override
                                            public void onSuccess(Integer integer) {
                                            }
                                        });

                            }
                        } else {
                            RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, uId, content, null,
                                    null, new RongIMClient.SendMessageCallback() {
                                        @Override
                                        public void onError(Integer messageId, RongIMClient.ErrorCode errorCode) {
                                        }

                                        @Override
                                        public void onSuccess(Integer integer) {

                                        }
                                    });

                        }
                    }
                    // These run right after the sends are queued, not after they complete. The
                    // broadcast lets other screens that listen for FINISH_FORWARD_MESSAGE close as
                    // well.
                    BroadcastManager.getInstance(mContext).sendBroadcast("FINISH_FORWARD_MESSAGE");
                    NToast.shortToast(mContext, "转发成功");
                    finish();
                }

                // Shares a single item after confirmation. The dialog previews the content and
                // offers a text box whose text is sent ahead of the shared message.
                if (type == TYPE2) {
                    // The dialog is shown before its window is used. setContentView on that window
                    // then replaces the default dialog body with share_dialog.
                    final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
                    dlg.show();
                    // Clearing these window flags lets the EditText in share_dialog take focus and
                    // bring up the soft keyboard. SOFT_INPUT_STATE_VISIBLE asks for the keyboard
                    // to open right away.
                    dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    final Window window = dlg.getWindow();
                    window.setContentView(R.layout.share_dialog);
                    Button ok = (Button) window.findViewById(R.id.share_ok);
                    Button cancel = (Button) window.findViewById(R.id.share_cancel);
                    TextView content = (TextView) window.findViewById(R.id.share_cotent);
                    TextView from = (TextView) window.findViewById(R.id.share_from);
                    ImageView image = (ImageView) window.findViewById(R.id.share_image);
                    TextView title = (TextView) window.findViewById(R.id.share_title);

                    // If description is empty, the content view keeps whatever text the layout
                    // gives it.
                    if (!TextUtils.isEmpty(description)) {
                        content.setText(description);
                    }

                    if (mIsPlainNormalText) {
                        title.setVisibility(View.GONE);
                        image.setVisibility(View.GONE);
                        from.setVisibility(View.GONE);
                    } else {
                        // The preview uses the same title rule as the message built later: mTitle
                        // if it is present, otherwise titleString.
                        if (TextUtils.isEmpty(mTitle)) {
                            title.setText(titleString);
                        } else {
                            title.setText(mTitle);
                        }

                        // The image loads asynchronously through the image loader. With no URL,
                        // the image view keeps its layout default.
                        if (!TextUtils.isEmpty(imageString)) {
                            ImageLoader.getInstance().displayImage(imageString, image);
                        }

                        // The source line is built from a formatted string resource. When there is
                        // no source, the view is hidden rather than left blank.
                        if (!TextUtils.isEmpty(fromString)) {
                            from.setText(getString(R.string.ac_share_receiver_from, fromString));
                        } else {
                            from.setVisibility(View.GONE);
                        }
                    }


                    // Sends in a fixed order: the optional typed note first, then the shared
                    // content. Both go to every id in the entry's user_arr.
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
                            // The raw, possibly comma-separated user_arr is passed whole.
                            // sendShareMessage and sendRemindMessage split it themselves.
                            String targetId = data.getUser_arr();


                            // This progress dialog is dismissed by a successful send callback in
                            // sendShareMessage, or by the share-count response.
                            LoadDialog.show(mContext);

                            // The text box is looked up at click time, so it holds what the user
                            // has typed. Blank input sends no note.
                            EditText say = (EditText) window.findViewById(R.id.share_say);
                            String remindText = say.getText().toString();
                            if (!TextUtils.isEmpty(remindText)) {
                                sendRemindMessage(conversationType, targetId, remindText);
                            }

                            NLog.e("share", "分享:" + titleString + "\n" + finalUri + "\n来自:" + fromString);

                            MessageContent content;
                            // Plain-text mode sends only description and skips the my_type extras.
                            // In this branch the activity is not finished; only the dialog is
                            // closed below.
                            if (mIsPlainNormalText) {
                                sendShareMessage(conversationType, targetId, TextMessage.obtain(description));
                            } else {
                                // When description is empty, the link finalUri is used as the
                                // card's body text. For example, title "A" with no description
                                // gives a card with body finalUri, image imageString and url
                                // finalUri.
                                if (TextUtils.isEmpty(mTitle)) {
                                    content = RichContentMessage.obtain(titleString, TextUtils.isEmpty(description) ? finalUri : description, imageString, finalUri);
                                } else {
                                    content = RichContentMessage.obtain(mTitle, TextUtils.isEmpty(description) ? finalUri : description, imageString, finalUri);
                                }

                                // my_type picks at most one of the following branches, since all
                                // their keys are different. A key that matches none leaves the
                                // card with no extra. Android's JSONObject.put drops the key when
                                // the value is null, so an extra missing from the intent is simply
                                // absent from the JSON.
                                String my_type = (String) getIntent().getExtras().get("my_type");
                                share_type = my_type;
                                // This branch alone carries fx_url, introduction and img_url,
                                // along with title, content and _id.
                                if (my_type.equals("SHARE_ZXCLASS")) {//仲信课堂分享到融云
                                    String content1 = (String) getIntent().getExtras().get("content");
                                    String fx_url = (String) getIntent().getExtras().get("fx_url");
                                    String title1 = (String) getIntent().getExtras().get("title");
                                    String introduction = (String) getIntent().getExtras().get("introduction");
                                    String img_url = (String) getIntent().getExtras().get("img_url");
                                    String _id = (String) getIntent().getExtras().get("_id");
                                    JSONObject obj = new JSONObject();
                                    try {
                                        obj.put("my_type", my_type);
                                        obj.put("content", content1);
                                        obj.put("fx_url", fx_url);
                                        obj.put("title", title1);
                                        obj.put("introduction", introduction);
                                        obj.put("img_url", img_url);
                                        obj.put("_id", _id);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // content was made by RichContentMessage.obtain in this else
                                    // branch, so the cast fits. setExtra attaches the JSON text to
                                    // the message before it is sent.
                                    RichContentMessage extraContent = ((RichContentMessage) content);
                                    extraContent.setExtra(obj.toString());
                                }

                                // Sends only the shop and goods ids. The card's visible title and
                                // image come from the shared fields set above.
                                if (my_type.equals("SHARE_SHOP_DETAILS")) {//店铺商品分享到融云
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
                                    RichContentMessage extraContent = ((RichContentMessage) content);
                                    extraContent.setExtra(obj.toString());
                                }

                                // Only goods_id is added here.
                                if (my_type.equals("SHARE_TB_BIDDING_DETAILS")) {//竞价详情分享到融云
                                    String goods_id = (String) getIntent().getExtras().get("goods_id");
                                    JSONObject obj = new JSONObject();
                                    try {
                                        obj.put("my_type", my_type);
                                        obj.put("goods_id", goods_id);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    RichContentMessage extraContent = ((RichContentMessage) content);
                                    extraContent.setExtra(obj.toString());
                                }

                                // Adds article_id and cate.
                                if (my_type.equals("SHARE_NEW_DETAILS")) {//新闻详情分享到融云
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
                                    RichContentMessage extraContent = ((RichContentMessage) content);
                                    extraContent.setExtra(obj.toString());
                                }

                                // This branch and the next few put only my_type into the JSON. The
                                // card's visible fields still come from the common title,
                                // description and image.
                                if (my_type.equals("SHARE_ZXCLASS_DETAILS")) {//仲信课堂详情分享到融云
                                    JSONObject obj = new JSONObject();
                                    try {
                                        obj.put("my_type", my_type);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    RichContentMessage extraContent = ((RichContentMessage) content);
                                    extraContent.setExtra(obj.toString());
                                }

                                if (my_type.equals("SHARE_ZXCLASS_DETAILS_GONGSHE")) {//仲信课堂详情分享到融云
                                    JSONObject obj = new JSONObject();
                                    try {
                                        obj.put("my_type", my_type);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    RichContentMessage extraContent = ((RichContentMessage) content);
                                    extraContent.setExtra(obj.toString());
                                }

                                // Here the extras are read inside the try block. This makes no
                                // difference to the result, because reading extras does not throw
                                // JSONException.
                                if (my_type.equals("SHARE_ZXCLASS_LIST")) {//仲信课堂列表分享到融云
                                    JSONObject obj = new JSONObject();
                                    try {
                                        String title1 = (String) getIntent().getExtras().get("title");
                                        String content1 = (String) getIntent().getExtras().get("content");
                                        String face = (String) getIntent().getExtras().get("face");
                                        obj.put("my_type", my_type);
                                        obj.put("title", title1);
                                        obj.put("content", content1);
                                        obj.put("face", face);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    RichContentMessage extraContent = ((RichContentMessage) content);
                                    extraContent.setExtra(obj.toString());
                                }

                                if (my_type.equals("SHARE_PRIZE_RESULT")) {//抽奖结果分享到融云
                                    JSONObject obj = new JSONObject();
                                    try {
                                        obj.put("my_type", my_type);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    RichContentMessage extraContent = ((RichContentMessage) content);
                                    extraContent.setExtra(obj.toString());
                                }

                                if (my_type.equals("SHARE_PRIZE_BY_MONEY_RESULT")) {//抽现金红包结果分享到融云
                                    JSONObject obj = new JSONObject();
                                    try {
                                        obj.put("my_type", my_type);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    RichContentMessage extraContent = ((RichContentMessage) content);
                                    extraContent.setExtra(obj.toString());
                                }

                                // Alongside building the JSON, this stores act_id in the field.
                                // The share-count request made after sending reads it from there.
                                if (my_type.equals("SHARE_SELECTED_ACTIVITIES_DETAILS")) {//精彩活动详情分享到融云
                                    JSONObject obj = new JSONObject();
                                    try {
                                        String title1 = (String) getIntent().getExtras().get("title");
                                        String content1 = (String) getIntent().getExtras().get("content");
                                        String face = (String) getIntent().getExtras().get("face");
                                        act_id = (String) getIntent().getExtras().get("act_id");//活动详情ID
                                        obj.put("my_type", my_type);
                                        obj.put("title", title1);
                                        obj.put("content", content1);
                                        obj.put("face", face);
                                        obj.put("act_id", act_id);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    RichContentMessage extraContent = ((RichContentMessage) content);
                                    extraContent.setExtra(obj.toString());
                                }

                                // Same title, content and face layout as the list branch above,
                                // tagged with its own my_type.
                                if (my_type.equals("SHARE_MAYACT_LIST")) {//活动列表分享到融云
                                    JSONObject obj = new JSONObject();
                                    try {
                                        String title1 = (String) getIntent().getExtras().get("title");
                                        String content1 = (String) getIntent().getExtras().get("content");
                                        String face = (String) getIntent().getExtras().get("face");
                                        obj.put("my_type", my_type);
                                        obj.put("title", title1);
                                        obj.put("content", content1);
                                        obj.put("face", face);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    RichContentMessage extraContent = ((RichContentMessage) content);
                                    extraContent.setExtra(obj.toString());
                                }

                                // Adds shop_id to the common title, content and face keys.
                                if (my_type.equals("SHARE_SHOP_BUSINESS_DETAILS")) {//店铺详情分享到融云
                                    JSONObject obj = new JSONObject();
                                    try {
                                        String title1 = (String) getIntent().getExtras().get("title");
                                        String content1 = (String) getIntent().getExtras().get("content");
                                        String face = (String) getIntent().getExtras().get("face");
                                        String shop_id = (String) getIntent().getExtras().get("shop_id");//店铺ID
                                        obj.put("my_type", my_type);
                                        obj.put("title", title1);
                                        obj.put("content", content1);
                                        obj.put("face", face);
                                        obj.put("shop_id", shop_id);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    RichContentMessage extraContent = ((RichContentMessage) content);
                                    extraContent.setExtra(obj.toString());
                                }

                                // Adds vote_id to the common title, content and face keys.
                                if (my_type.equals("SHARE_SHAEHOLDER_DETAILS")) {//投票详情分享到融云
                                    JSONObject obj = new JSONObject();
                                    try {
                                        String title1 = (String) getIntent().getExtras().get("title");
                                        String content1 = (String) getIntent().getExtras().get("content");
                                        String face = (String) getIntent().getExtras().get("face");
                                        String vote_id = (String) getIntent().getExtras().get("vote_id");//投票ID
                                        obj.put("my_type", my_type);
                                        obj.put("title", title1);
                                        obj.put("content", content1);
                                        obj.put("face", face);
                                        obj.put("vote_id", vote_id);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    RichContentMessage extraContent = ((RichContentMessage) content);
                                    extraContent.setExtra(obj.toString());
                                }

                                // Carries both shop_id and goods_id together with the display
                                // fields.
                                if (my_type.equals("SHARE_ACTIVITY_INTEGRAL_SHOP_DETAILS")) {//积分商城详情分享到融云
                                    String shop_id1 = (String) getIntent().getExtras().get("shop_id");
                                    String goods_id1 = (String) getIntent().getExtras().get("goods_id");
                                    String title1 = (String) getIntent().getExtras().get("title");
                                    String content1 = (String) getIntent().getExtras().get("content");
                                    String face = (String) getIntent().getExtras().get("face");
                                    JSONObject obj = new JSONObject();
                                    try {
                                        obj.put("my_type", my_type);
                                        obj.put("shop_id", shop_id1);
                                        obj.put("goods_id", goods_id1);
                                        obj.put("title", title1);
                                        obj.put("content", content1);
                                        obj.put("face", face);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    RichContentMessage extraContent = ((RichContentMessage) content);
                                    extraContent.setExtra(obj.toString());
                                }

                                // Carries goods_id with the display fields, but no shop id.
                                if (my_type.equals("SHARE_VIDEO_SHOP_DETAILS")) {//直播商城详情分享到融云
                                    String goods_id1 = (String) getIntent().getExtras().get("goods_id");
                                    String title1 = (String) getIntent().getExtras().get("title");
                                    String content1 = (String) getIntent().getExtras().get("content");
                                    String face = (String) getIntent().getExtras().get("face");
                                    JSONObject obj = new JSONObject();
                                    try {
                                        obj.put("my_type", my_type);
                                        obj.put("goods_id", goods_id1);
                                        obj.put("title", title1);
                                        obj.put("content", content1);
                                        obj.put("face", face);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    RichContentMessage extraContent = ((RichContentMessage) content);
                                    extraContent.setExtra(obj.toString());
                                }

                                // Adds only article_id.
                                if (my_type.equals("SHARE_SHOP_CONTENT_DETAILS")) {//店铺文章详情分享到融云
                                    String article_id1 = (String) getIntent().getExtras().get("article_id");
                                    JSONObject obj = new JSONObject();
                                    try {
                                        obj.put("my_type", my_type);
                                        obj.put("article_id", article_id1);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    RichContentMessage extraContent = ((RichContentMessage) content);
                                    extraContent.setExtra(obj.toString());
                                }

                                // Only the title, content and face display fields are added.
                                if (my_type.equals("SHARE_COUPON_NINE_DETAILS")) {//优惠券详情分享到融云
                                    String title1 = (String) getIntent().getExtras().get("title");
                                    String content1 = (String) getIntent().getExtras().get("content");
                                    String face1 = (String) getIntent().getExtras().get("face");
                                    JSONObject obj = new JSONObject();
                                    try {
                                        obj.put("my_type", my_type);
                                        obj.put("title", title1);
                                        obj.put("content", content1);
                                        obj.put("face", face1);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    RichContentMessage extraContent = ((RichContentMessage) content);
                                    extraContent.setExtra(obj.toString());
                                }

                                // Adds tuan_id and goods_id to the display fields.
                                if (my_type.equals("SHARE_SHOP_GROUP_BUYING")) {//店铺团购商品分享到融云
                                    String title1 = (String) getIntent().getExtras().get("title");
                                    String content1 = (String) getIntent().getExtras().get("content");
                                    String face = (String) getIntent().getExtras().get("face");
                                    String tuan_id = (String) getIntent().getExtras().get("tuan_id");
                                    String goods_id = (String) getIntent().getExtras().get("goods_id");
                                    JSONObject obj = new JSONObject();
                                    try {
                                        obj.put("my_type", my_type);
                                        obj.put("title", title1);
                                        obj.put("content", content1);
                                        obj.put("face", face);
                                        obj.put("tuan_id", tuan_id);
                                        obj.put("goods_id", goods_id);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    RichContentMessage extraContent = ((RichContentMessage) content);
                                    extraContent.setExtra(obj.toString());
                                }

                                // Adds pro_spe_id to the display fields.
                                if (my_type.equals("SHARE_PROJECT_SPECIAL_DETAILS")) {//专题详情分享到融云
                                    JSONObject obj = new JSONObject();
                                    try {
                                        String title1 = (String) getIntent().getExtras().get("title");
                                        String content1 = (String) getIntent().getExtras().get("content");
                                        String face = (String) getIntent().getExtras().get("face");
                                        String pro_spe_id = (String) getIntent().getExtras().get("pro_spe_id");//专题ID
                                        obj.put("my_type", my_type);
                                        obj.put("title", title1);
                                        obj.put("content", content1);
                                        obj.put("face", face);
                                        obj.put("pro_spe_id", pro_spe_id);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    RichContentMessage extraContent = ((RichContentMessage) content);
                                    extraContent.setExtra(obj.toString());
                                }

                                // This is the largest payload: ids, the sharer, a distributor flag
                                // and several string extras are all copied across.
                                if (my_type.equals("SHARE_PROJECT_SPECIAL_GOODS_DETAILS")) {//专题商品详情分享到融云
                                    JSONObject obj = new JSONObject();
                                    try {
                                        String title1 = (String) getIntent().getExtras().get("title");
                                        String content1 = (String) getIntent().getExtras().get("content");
                                        String face = (String) getIntent().getExtras().get("face");
                                        String shop_id2 = (String) getIntent().getExtras().get("shop_id");
                                        String goods_id2 = (String) getIntent().getExtras().get("goods_id");
                                        String share_user_id2 = (String) getIntent().getExtras().get("share_user_id");
                                        // Read with getBoolean and a default of true, so the value
                                        // is a JSON boolean, not a string. It is true when the
                                        // extra is absent.
                                        boolean from_distributor2 = getIntent().getExtras().getBoolean("from_distributor", true);
                                        String mType1 = (String) getIntent().getExtras().get("mType");
                                        String is_bind_role = (String) getIntent().getExtras().get("is_bind_role");
                                        String zhuli_fx_money = (String) getIntent().getExtras().get("zhuli_fx_money");
                                        obj.put("my_type", my_type);
                                        obj.put("title", title1);
                                        obj.put("content", content1);
                                        obj.put("face", face);
                                        obj.put("goods_id", goods_id2);
                                        obj.put("shop_id", shop_id2);
                                        obj.put("share_user_id", share_user_id2);
                                        obj.put("from_distributor", from_distributor2);
                                        obj.put("mType", mType1);
                                        obj.put("is_bind_role", is_bind_role);
                                        obj.put("zhuli_fx_money", zhuli_fx_money);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    RichContentMessage extraContent = ((RichContentMessage) content);
                                    extraContent.setExtra(obj.toString());
                                }

                                // Same keys as the goods-details branch above, but without the
                                // distributor, mType, is_bind_role and zhuli_fx_money fields.
                                if (my_type.equals("SHARE_VIP_SHOP_GOODS_LIST")) {//会员馆商品列表分享到融云
                                    JSONObject obj = new JSONObject();
                                    try {
                                        String share_user_id2 = (String) getIntent().getExtras().get("share_user_id");
                                        String title1 = (String) getIntent().getExtras().get("title");
                                        String content1 = (String) getIntent().getExtras().get("content");
                                        String face = (String) getIntent().getExtras().get("face");
                                        String shop_id2 = (String) getIntent().getExtras().get("shop_id");
                                        String goods_id2 = (String) getIntent().getExtras().get("goods_id");
                                        obj.put("my_type", my_type);
                                        obj.put("title", title1);
                                        obj.put("content", content1);
                                        obj.put("face", face);
                                        obj.put("goods_id", goods_id2);
                                        obj.put("shop_id", shop_id2);
                                        obj.put("share_user_id", share_user_id2);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    RichContentMessage extraContent = ((RichContentMessage) content);
                                    extraContent.setExtra(obj.toString());
                                }

                                // Adds share_user_id to the display fields.
                                if (my_type.equals("SHARE_VIP_SHOP_MY_GOODS")) {//我的商品分享到融云
                                    JSONObject obj = new JSONObject();
                                    try {
                                        String share_user_id2 = (String) getIntent().getExtras().get("share_user_id");
                                        String title1 = (String) getIntent().getExtras().get("title");
                                        String content1 = (String) getIntent().getExtras().get("content");
                                        String face = (String) getIntent().getExtras().get("face");
                                        obj.put("my_type", my_type);
                                        obj.put("title", title1);
                                        obj.put("content", content1);
                                        obj.put("face", face);
                                        obj.put("share_user_id", share_user_id2);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    RichContentMessage extraContent = ((RichContentMessage) content);
                                    extraContent.setExtra(obj.toString());
                                }

                                // Same key set as the branch above, under a different my_type.
                                if (my_type.equals("SHARE_VIP_SHOP_UP")) {//会员馆商品上架分享到融云
                                    JSONObject obj = new JSONObject();
                                    try {
                                        String share_user_id2 = (String) getIntent().getExtras().get("share_user_id");
                                        String title1 = (String) getIntent().getExtras().get("title");
                                        String content1 = (String) getIntent().getExtras().get("content");
                                        String face = (String) getIntent().getExtras().get("face");
                                        obj.put("my_type", my_type);
                                        obj.put("title", title1);
                                        obj.put("content", content1);
                                        obj.put("face", face);
                                        obj.put("share_user_id", share_user_id2);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    RichContentMessage extraContent = ((RichContentMessage) content);
                                    extraContent.setExtra(obj.toString());
                                }

                                // Adds share_user_id and _id to the display fields.
                                if (my_type.equals("SHARE_APPLICANT_ENTITY_DETAILS")) {//申请实体详情分享到融云
                                    JSONObject obj = new JSONObject();
                                    try {
                                        String share_user_id = (String) getIntent().getExtras().get("share_user_id");
                                        String _id = (String) getIntent().getExtras().get("_id");
                                        String title1 = (String) getIntent().getExtras().get("title");
                                        String content1 = (String) getIntent().getExtras().get("content");
                                        String face = (String) getIntent().getExtras().get("face");
                                        obj.put("my_type", my_type);
                                        obj.put("title", title1);
                                        obj.put("content", content1);
                                        obj.put("face", face);
                                        obj.put("share_user_id", share_user_id);
                                        obj.put("_id", _id);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    RichContentMessage extraContent = ((RichContentMessage) content);
                                    extraContent.setExtra(obj.toString());
                                }

                                // This branch and the next carry only the display fields.
                                if (my_type.equals("SHARE_KEFU_ONLINE")) {//联系客服分享到融云
                                    JSONObject obj = new JSONObject();
                                    try {
                                        String title1 = (String) getIntent().getExtras().get("title");
                                        String content1 = (String) getIntent().getExtras().get("content");
                                        String face = (String) getIntent().getExtras().get("face");
                                        obj.put("my_type", my_type);
                                        obj.put("title", title1);
                                        obj.put("content", content1);
                                        obj.put("face", face);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    RichContentMessage extraContent = ((RichContentMessage) content);
                                    extraContent.setExtra(obj.toString());
                                }
                                if (my_type.equals("SHARE_HOT_ACTIVITY")) {//热门活动分享到融云
                                    JSONObject obj = new JSONObject();
                                    try {
                                        String title1 = (String) getIntent().getExtras().get("title");
                                        String content1 = (String) getIntent().getExtras().get("content");
                                        String face = (String) getIntent().getExtras().get("face");
                                        obj.put("my_type", my_type);
                                        obj.put("title", title1);
                                        obj.put("content", content1);
                                        obj.put("face", face);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    RichContentMessage extraContent = ((RichContentMessage) content);
                                    extraContent.setExtra(obj.toString());
                                }

                                // The card goes to every recipient after any note. Each successful
                                // send calls LoadDialog.dismiss.
                                sendShareMessage(conversationType, targetId, content);

                                // For activity details, closing waits for the share-count
                                // response, which onSuccess handles. Every other rich share
                                // broadcasts FINISH_SHAREDRECEIVER and finishes at once.
                                if (share_type.equals("SHARE_SELECTED_ACTIVITIES_DETAILS")) {//精彩活动分享之后通知后台记录分享次数
                                    request(act_id, SHARE_SELECTED_ACTIVITES_DETAILS_NUM);
                                } else {
                                    BroadcastManager.getInstance(mContext).sendBroadcast("FINISH_SHAREDRECEIVER");
                                    finish();
                                }
                            }

                            // Runs on every confirm path, even after finish() has been called, so
                            // the dialog window is released.
                            dlg.cancel();
                        }
                    });
                    // Cancel only closes the dialog. Nothing is sent, and the user can pick
                    // another entry.
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dlg.cancel();
                        }
                    });
                }
            }
        });

        // Refresh restarts from page 1. onSuccess then replaces mList rather than appending to it.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initConrtol();
                // The spinner is stopped right away, because the LoadDialog shown by initConrtol
                // shows the loading state.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // A load fires only at the exact bottom, where scrollY equals the child's height minus the
        // viewport height. For example, content of 2000 px in an 800 px view triggers at scrollY
        // 1200. isLoading suppresses repeat triggers while a page is still in flight.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {


                // 判断滚动到底部
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) && !isLoading) {
                    // The page is raised before the request is made. If the request fails,
                    // onSuccess or onFailure lowers it again.
                    page++;
                    initConrtol();
                }
            }
        });

    }

    /**
     * Sends one MessageContent to each id in a comma-separated target string. Nothing is sent when
     * the target is empty. Every successful send calls LoadDialog.dismiss, so with several
     * recipients it is called more than once.
     */
    private void sendShareMessage(Conversation.ConversationType conversationType, String targetId, MessageContent content) {
        if (!TextUtils.isEmpty(targetId)) {
            if (targetId.contains(",")) {
                // For example, "5,8" sends the same content object to "5" and then to "8".
                // sendRemindMessage splits targets the same way.
                String[] strs = targetId.split(",");
                for (int j = 0; j < strs.length; j++) {
                    RongIM.getInstance().sendMessage(conversationType, strs[j], content, null,
                            null, new RongIMClient.SendMessageCallback() {
                                @Override
                                public void onError(Integer messageId, RongIMClient.ErrorCode errorCode) {
                                }

                                @Override
                                public void onSuccess(Integer integer) {
                                    LoadDialog.dismiss(mContext);
                                }
                            });
                }
            } else {
                RongIM.getInstance().sendMessage(conversationType, targetId, content, null,
                        null, new RongIMClient.SendMessageCallback() {
                            @Override
                            public void onError(Integer messageId, RongIMClient.ErrorCode errorCode) {
                            }

                            @Override
                            public void onSuccess(Integer integer) {
                                LoadDialog.dismiss(mContext);
                            }
                        });
            }
        }
    }

    /**
     * Sends the typed note as a new TextMessage to each recipient. Its callbacks do not touch the
     * progress dialog, so only the share send dismisses it.
     */
    private void sendRemindMessage(Conversation.ConversationType conversationType, String targetId, String content) {
        if (!TextUtils.isEmpty(targetId)) {
            if (targetId.contains(",")) {
                String[] strs = targetId.split(",");
                for (int j = 0; j < strs.length; j++) {
                    RongIM.getInstance().sendMessage(conversationType, strs[j], TextMessage.obtain(content), null,
                            null, new RongIMClient.SendMessageCallback() {
                                @Override
                                public void onError(Integer messageId, RongIMClient.ErrorCode errorCode) {

                                }

                                @Override
                                public void onSuccess(Integer integer) {

                                }
                            });
                }
            } else {
                RongIM.getInstance().sendMessage(conversationType, targetId, TextMessage.obtain(content), null,
                        null, new RongIMClient.SendMessageCallback() {
                            @Override
                            public void onError(Integer messageId, RongIMClient.ErrorCode errorCode) {

                            }

                            @Override
                            public void onSuccess(Integer integer) {

                            }
                        });
            }
        }
    }

    /**
     * Starts loading the current page. Refresh and scroll change page before they call this, and
     * onCreate calls it with the default page of 1.
     */
    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)) {
            // Set before the request so that scroll events arriving during the load do not start
            // another one. LIST_DATA handling in onSuccess and onFailure clears it.
            isLoading = true;
            LoadDialog.show(mContext);
            request(LIST_DATA, true);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case LIST_DATA:
                // The page number is sent as a string along with the logged-in user id.
                return new SealAction(this).getLabelList(user_id, String.valueOf(page));
            case SHARE_SELECTED_ACTIVITES_DETAILS_NUM:
                return new SealAction(this).getSelectedActivitiesDetailsShareNum(id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case LIST_DATA:
                // The flag is cleared and the dialog dismissed before the response is checked, so
                // a later scroll can start a new load whatever the response code.
                isLoading = false;
                LoadDialog.dismiss(mContext);
                LabelListResponse sRes = (LabelListResponse) result;
                // 200 is treated as success. Any other code goes to the else branch below.
                if (sRes.getCode() == 200) {
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    tv_nodata.setVisibility(View.GONE);
                    List<LabelListResponse.InfoData> list = sRes.getData().getList();
                    // An empty first page leaves the existing mList and adapter as they were.
                    if (page == 1) {
                        if (list != null && list.size() > 0) {//有数据并且size>0
                            mList = list;
                            adapter.setData(mList);
                        }
                    } else {
                        // Later pages are appended, and the whole list is given to the adapter
                        // again. An empty later page shows the server message instead.
                        if (list != null && list.size() > 0) {//有数据并且size>0
                            mList.addAll(list);
                            adapter.setData(mList);
                        } else {
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                } else {
                    // A rejected later page rolls back the counter, so the next bottom scroll asks
                    // for the same page again. For example, page 3 failing sets page to 2, and the
                    // next scroll requests 3 again. A rejected first page shows the no-data view
                    // instead.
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
                LoadDialog.dismiss(mContext);
                SelectedActivitiesDetailsShareNumResponse res = (SelectedActivitiesDetailsShareNumResponse) result;
                // With 200, other listening screens are closed through the broadcast as well.
                // Otherwise the server message is shown. The activity finishes in both cases.
                if (res.getCode() == 200) {
                    BroadcastManager.getInstance(mContext).sendBroadcast("FINISH_SHAREDRECEIVER");
                    finish();
                } else {
                    NToast.shortToast(mContext, res.getMsg());
                    finish();
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case LIST_DATA:
                LoadDialog.dismiss(mContext);
                isLoading = false;
                // For example, a failed request for page 4 sets page to 3. Page 1 is never
                // lowered.
                if (page > 1) page--;
                // The failure result may not be a response object, and instanceof is false for
                // null, so a toast appears only when a typed response came back.
                LabelListResponse sRes = result instanceof LabelListResponse ? (LabelListResponse) result : null;
                if (sRes != null) NToast.shortToast(mContext, sRes.getMsg());
                break;
            case SHARE_SELECTED_ACTIVITES_DETAILS_NUM:
                LoadDialog.dismiss(mContext);
                SelectedActivitiesDetailsShareNumResponse res = result instanceof SelectedActivitiesDetailsShareNumResponse ? (SelectedActivitiesDetailsShareNumResponse) result : null;
                if (res != null) NToast.shortToast(mContext, res.getMsg());
                break;
        }

    }
}
