/*
 * Shows the logged-in user's saved items page by page, and lets each one be deleted or sent into
 * the conversation named by the "targetId" extra. onCreate picks a group conversation when
 * targetId contains "zxt" and a private one otherwise. It then loads page 1 and separately fetches
 * the target user's info, which the send dialog needs for its face and nickname. Pull-to-refresh
 * restarts at page 1, scrolling to the bottom loads the next page, and a failed later page steps
 * page back so the same page can be requested again. Sending a saved item picks a message kind
 * from the item's type and closes the activity once the send succeeds.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.CollectionDelResponse;
import cn.rongcloud.zhongxingtong.server.response.CollectionListResponse;
import cn.rongcloud.zhongxingtong.server.response.GetUserInfoByIdResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNoCollection;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.CollectionListAdapter;

import com.aliyun.svideo.common.utils.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class CollectionListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes matched in doInBackground, onSuccess and onFailure; each must stay distinct
     * within this activity.
     */
    private static final int LIST_DATA = 10;
    private static final int GET_USER_INFO = 11;
    private static final int DEL_DATA = 12;
    private SharedPreferences sp;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private CollectionListAdapter adapter;
    private TextView tv_nodata;
    private String user_id;
    /**
     * Target user's info from GET_USER_INFO. It stays null until a 200 reply arrives, and the send
     * dialog will not open while it is null.
     */
    private GetUserInfoByIdResponse aResponse;

    private List<CollectionListResponse.InfoData> mList = new ArrayList<>();
    /**
     * Page number sent with the list request, starting at 1. A bottom scroll raises it, a failure
     * on that page lowers it again, and a refresh or a delete resets it to 1.
     */
    private int page = 1;
    /**
     * True while a list request is pending, so repeated bottom-of-scroll events do not request
     * more pages.
     */
    private boolean isLoading = false;
    private String targetId;
    /**
     * GROUP or PRIVATE, chosen once in onCreate and used by every send below.
     */
    private io.rong.imlib.model.Conversation.ConversationType conversationType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_list);
        setTitle("收藏列表");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        targetId = getIntent().getStringExtra("targetId");

        // For example, "zxt1" gives a group conversation and "abc8" a private one.
        if (targetId.contains("zxt")) {
            conversationType = Conversation.ConversationType.GROUP;
        } else {
            conversationType = Conversation.ConversationType.PRIVATE;
        }

        initView();
        initData();
        initConrtol();

        // Sent apart from the list request; its reply fills aResponse, which the send dialog
        // depends on.
        request(GET_USER_INFO, true);

    }

    /**
     * 初始化组件
     */
    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
    }

    public void initData() {

        adapter = new CollectionListAdapter(this);
        listView.setAdapter(adapter);

        adapter.setOnItemButtonClick(new CollectionListAdapter.OnItemButtonClick() {

            @Override
            public void onButtonClickDel(final CollectionListResponse.InfoData data, View view) {
                // Deletion asks for confirmation first. On Yes the item's id is passed to request,
                // and the DEL_DATA case of doInBackground sends its id argument together with
                // user_id.
                final DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(mContext);
                dialogDesYesNo.show();
                dialogDesYesNo.setContent("确认删除该条记录吗？");
                dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View btnSure) {
                        dialogDesYesNo.dismiss();
                        request(data.getId(), DEL_DATA);
                    }

                    @Override
                    public void onButtonClickNo(View btnSure) {
                        dialogDesYesNo.dismiss();
                    }
                });
            }

            @Override
            public void onButtonClickDes(final CollectionListResponse.InfoData data, View view) {

                // Without the target's info the dialog has no face or nickname to show, so it
                // stops here with a toast.
                if (aResponse == null) {
                    ToastUtils.show(mContext, "数据异常");
                    return;
                }
                final DialogDesYesNoCollection dialogDesYesNo = new DialogDesYesNoCollection(mContext);
                dialogDesYesNo.show();
                dialogDesYesNo.setContent(data.getType(), aResponse.getData().getInfo().getFace(),
                        aResponse.getData().getInfo().getNickname(), data);

                dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNoCollection.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View btnSure) {
                        // Exactly one of the type checks below can match. A type other than "1" to
                        // "4" sends nothing, and the dialog is already closed.
                        dialogDesYesNo.dismiss();
                        // Type "1": the saved content goes out as a text message. Success closes
                        // the activity; errors are ignored.
                        if (data.getType().equals("1")) {
                            TextMessage myTextMessage = TextMessage.obtain(data.getContent());
                            Message myMessage = Message.obtain(targetId, conversationType, myTextMessage);
                            RongIM.getInstance().sendMessage(myMessage, null, null, new IRongCallback.ISendMediaMessageCallback() {
                                @Override
                                public void onProgress(Message message, int i) {

                                }

                                @Override
                                public void onCanceled(Message message) {

                                }

                                @Override
                                public void onAttached(Message message) {

                                }

                                @Override
                                public void onSuccess(Message message) {
                                    finish();
                                }

                                @Override
                                public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                                }
                            });
                        }

                        if (data.getType().equals("2")) {
                            // Type "2" needs img_send; when it is empty nothing is sent. content
                            // and img_send are both parsed as URIs for the image message.
                            if (TextUtils.isEmpty(data.getImg_send())) {
                                ToastUtils.show(mContext, "数据异常，无法发送");
                                return;
                            }
                            Uri uri_img = Uri.parse(data.getContent());
                            Uri uri_img_send = Uri.parse(data.getImg_send());
                            ImageMessage myImageMessage = ImageMessage.obtain(uri_img, uri_img_send, false);

                            // Only onSuccess acts here and closes the activity; a failed image
                            // send shows nothing.
                            RongIM.getInstance().sendImageMessage(conversationType, targetId, myImageMessage, null, null,
                                    new RongIMClient.SendImageMessageCallback() {
                                        @Override
                                        public void onAttached(Message message) {
                                        }

                                        @Override
                                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                        }

                                        @Override
                                        public void onSuccess(Message message) {
                                            finish();
                                        }

                                        @Override
                                        public void onProgress(Message message, int i) {
                                        }
                                    });


                        }

                        // Type "3": a rich message built from the saved title, content as the
                        // description, img_send as the image and the saved extra. An error shows a
                        // toast.
                        if (data.getType().equals("3")) {
                            String title = data.getTitle();
                            String description = data.getContent();
                            RichContentMessage richContentMessage = RichContentMessage.obtain(title, description, data.getImg_send(), "");
                            richContentMessage.setExtra(data.getExtra());
                            RongIM.getInstance().sendMessage(conversationType, targetId, richContentMessage, null, null,
                                    new RongIMClient.SendMessageCallback() {
                                        @Override
                                        public void onSuccess(Integer integer) {
                                            finish();
                                        }

                                        @Override
                                        public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                                            ToastUtils.show(mContext, "文件已销毁");
                                        }
                                    });

                        }

                        // Type "4": the file at img_send is sent as a media message under a
                        // loading dialog, which both success and error dismiss.
                        if (data.getType().equals("4")) {
                            LoadDialog.show(mContext);
                            Uri file_send = Uri.parse(data.getImg_send());
                            FileMessage fileMessage = FileMessage.obtain(file_send);
                            Message message = Message.obtain(targetId, conversationType, fileMessage);
                            RongIM.getInstance().sendMediaMessage(message, "", "", new IRongCallback.ISendMediaMessageCallback() {
                                @Override
                                public void onAttached(Message message) {
                                }

                                @Override
                                public void onSuccess(Message message) {
                                    LoadDialog.dismiss(mContext);
                                    finish();
                                }

                                @Override
                                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                    LoadDialog.dismiss(mContext);
                                    ToastUtils.show(mContext, "文件已销毁");
                                }

                                @Override
                                public void onProgress(Message message, int i) {
                                }

                                @Override
                                public void onCanceled(Message message) {
                                }
                            });
                        }


                    }

                    @Override
                    public void onButtonClickNo(View btnSure) {
                        dialogDesYesNo.dismiss();
                    }
                });
            }

        });


        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1; the spinner stops immediately, whatever the reply.
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // The bottom is reached when scrollY equals the child height minus the view height, e.g.
        // 1800 - 600 = 1200. Only then, and only with no list request pending, is the next page
        // requested.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 滚动到底部
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    page++;
                    initConrtol();
                }
            }
        });

    }

    public void initConrtol() {
        // With an empty user_id nothing is requested and isLoading is left unchanged.
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(LIST_DATA, true);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case LIST_DATA:
                // page is sent as a string, e.g. "2" for the second page.
                return action.getCollectionList(String.valueOf(page), user_id);
            case GET_USER_INFO:
                return action.getUserInfoById(targetId);
            case DEL_DATA:
                // id is the saved item's id passed from the delete dialog.
                return action.getCollectionDel(id, user_id);
        }
        return super.doInBackground(requestCode, id);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (result != null) {
            switch (requestCode) {
                case LIST_DATA:
                    // Cleared first, whatever the reply code, so the next bottom scroll can load
                    // again.
                    isLoading = false;
                    LoadDialog.dismiss(mContext);
                    CollectionListResponse sRes = (CollectionListResponse) result;
                    if (sRes.getCode() == 200) {
                        List<CollectionListResponse.InfoData> list = sRes.getData().getList();
                        // Page 1 replaces mList and switches between the list and tv_nodata. Later
                        // pages append to mList, and an empty later page only shows the server
                        // message.
                        if (page == 1) {
                            if (list != null && list.size() > 0) {
                                // mList becomes the reply's own list, which later pages then
                                // append into.
                                mList = list;
                                swipeRefreshLayout.setVisibility(View.VISIBLE);
                                tv_nodata.setVisibility(View.GONE);
                                adapter.setData(mList);
                            } else {
                                swipeRefreshLayout.setVisibility(View.GONE);
                                tv_nodata.setVisibility(View.VISIBLE);
                            }

                        } else {
                            if (list != null && list.size() > 0) {
                                mList.addAll(list);
                                adapter.setData(mList);
                            } else {
                                NToast.shortToast(mContext, sRes.getMsg());
                            }
                        }
                    } else {
                        // A non-200 reply on a later page steps page back so the next bottom
                        // scroll asks for that page again: failing on page 3 leaves page at 2, and
                        // the next scroll requests 3. On page 1 the empty view is shown instead.
                        if (page > 1) {
                            page--;
                        } else {
                            swipeRefreshLayout.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                        NToast.shortToast(mContext, sRes.getMsg());
                    }
                    break;
                case GET_USER_INFO:
                    LoadDialog.dismiss(mContext);
                    aResponse = (GetUserInfoByIdResponse) result;
                    // A non-200 reply is not kept in aResponse. The Des handler only checks
                    // for null, so it then refuses the dialog instead of reading getData.
                    if (aResponse.getCode() != 200) {
                        ToastUtils.show(mContext, aResponse.getMsg());
                        aResponse = null;
                    }
                    break;
                case DEL_DATA:
                    LoadDialog.dismiss(mContext);
                    CollectionDelResponse dRes = (CollectionDelResponse) result;
                    // A successful delete reloads from page 1, so only the first page is shown
                    // again. A failure keeps the current list and shows the message.
                    if (dRes.getCode() == 200) {
                        page = 1;
                        initConrtol();
                    } else {
                        ToastUtils.show(mContext, dRes.getMsg());
                    }
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        switch (requestCode) {
            case LIST_DATA:
                LoadDialog.dismiss(mContext);
                isLoading = false;
                // The same step-back as for a non-200 reply, so the failed page is requested again
                // on the next bottom scroll.
                if (page > 1) page--;
                // Each failure message is shown only when the result is that request's response
                // type.
                CollectionListResponse sRes = result instanceof CollectionListResponse ? (CollectionListResponse) result : null;
                if (sRes != null) NToast.shortToast(mContext, sRes.getMsg());
                break;
            case GET_USER_INFO:
                LoadDialog.dismiss(mContext);
                // This local shadows the field, so a failed request leaves the field aResponse as
                // it was.
                GetUserInfoByIdResponse aResponse = result instanceof GetUserInfoByIdResponse ? (GetUserInfoByIdResponse) result : null;
                if (aResponse != null) NToast.shortToast(mContext, aResponse.getMsg());
                break;
            case DEL_DATA:
                LoadDialog.dismiss(mContext);
                CollectionDelResponse dRes = result instanceof CollectionDelResponse ? (CollectionDelResponse) result : null;
                if (dRes != null) NToast.shortToast(mContext, dRes.getMsg());
                break;
        }
    }


    /**
     * Empty, so any click delivered to this listener does nothing.
     */
    @Override
    public void onClick(View v) {
    }
}
