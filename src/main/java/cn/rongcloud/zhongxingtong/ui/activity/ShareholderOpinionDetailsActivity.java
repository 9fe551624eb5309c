/*
 * Shows one opinion, whose id arrives as the "_id" intent extra, together with a paged list of its
 * evaluations, and lets the user post an evaluation, delete one after a confirmation, and share
 * the opinion to a chat room. Every server call follows the same path: request() is called with a
 * request code, doInBackground builds the SealAction call for that code, and onSuccess or
 * onFailure branches on the same code. Paging state lives in page, mList and isLoading, which the
 * pull-to-refresh, scroll and post/delete paths all share. The latest details response is kept in
 * detailsRes for later sharing. A successful post or delete resets page to 1, reloads, and sends
 * the "SHAREHOLDER_UPDATA" broadcast.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ShareHolderOpinionDetailsEvaluateDelResponse;
import cn.rongcloud.zhongxingtong.server.response.ShareHolderOpinionDetailsEvaluateResponse;
import cn.rongcloud.zhongxingtong.server.response.ShareHolderOpinionDetailsResponse;
import cn.rongcloud.zhongxingtong.server.utils.NLog;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.CircleImageView;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesEvaluate;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.ShareHolderOpinionDetailsEvaluateAdapter;

import com.aliyun.svideo.common.utils.ToastUtils;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.RichContentMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareholderOpinionDetailsActivity extends BaseActivity implements View.OnClickListener{
/**
 * Login id, portrait and app_shenf are read from the "config" preferences in onCreate, before
 * initView and initData run, because initData uses the portrait and app_shenf.
 */
private String userPortrait;
    private SharedPreferences sp;
    private String user_id;
    private CircleImageView civ_myheader;
    private LinearLayout china_rands_huifu;
    private TextView tv_content;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private EditText editText;
    private TextView tv_send;
    /**
     * Id of the opinion being shown. It goes to every details and post request, and into the extra
     * of a shared message.
     */
    private String _id;
    /**
     * Request codes that route one request through doInBackground and then through onSuccess or
     * onFailure. Each code needs its own branch in all three places.
     */
    private static final int SH_DETAILS_DATA=11;
    private static final int SEND_CONTENT_DATA=12;
    private static final int DEL_DATA=13;
    private List<ShareHolderOpinionDetailsResponse.ListBean> mList=new ArrayList<>();
    /**
     * Page number of the next details request. It is 1-based, set back to 1 by refresh, post and
     * delete, and raised by the scroll listener.
     */
    private int page=1;
    /**
     * Stays true while a details request is outstanding, so the scroll listener cannot ask for
     * more pages before the current one returns.
     */
    private boolean isLoading = false;
    private ShareHolderOpinionDetailsEvaluateAdapter adapter;
    private String app_shenf;
    LinearLayout ll_bottom,ll_pingjia;
    /**
     * When the intent passes from_gl=true, initData hides the bottom input bar and the evaluation
     * area, which leaves the screen read-only.
     */
    boolean from_gl=false;

    public void initView() {
        civ_myheader=findViewById(R.id.civ_myheader);
        china_rands_huifu=findViewById(R.id.china_rands_huifu);
        china_rands_huifu.setOnClickListener(this);
        tv_content=findViewById(R.id.tv_content);
        swipeRefreshLayout=findViewById(R.id.swipeRefreshLayout);
        nestedScrollView=findViewById(R.id.nestedScrollView);
        listView=findViewById(R.id.listView);
        // A GridLayoutManager with a span count of 1 lays the rows out as a single-column list.
        listView.setLayoutManager(new GridLayoutManager(mContext,1));
        editText=findViewById(R.id.editText);
        tv_send=findViewById(R.id.tv_send);
        tv_send.setOnClickListener(this);
        ll_bottom=findViewById(R.id.ll_bottom);
        ll_pingjia=findViewById(R.id.ll_pingjia);
    }

    public void initData() {
        from_gl=getIntent().getBooleanExtra("from_gl",false);
        if(from_gl){
            ll_bottom.setVisibility(View.GONE);
            ll_pingjia.setVisibility(View.GONE);
        }
        // userPortrait is already loaded here because onCreate reads the preferences before
        // calling initData.
        ImageLoader.getInstance().displayImage(userPortrait,civ_myheader, App.getOptions());
        adapter=new ShareHolderOpinionDetailsEvaluateAdapter(this);
        listView.setAdapter(adapter);
        // Only the exact value "4" calls setKf(true). An empty or different value leaves the
        // adapter at its default.
        if(!TextUtils.isEmpty(app_shenf)){
            if(app_shenf.equals("4")){
                adapter.setKf(true);
            }

        }
        adapter.setOnItemButtonClick(new ShareHolderOpinionDetailsEvaluateAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(ShareHolderOpinionDetailsResponse.ListBean data , View view) {

            }

            @Override
            public void onButtonClickDel(ShareHolderOpinionDetailsResponse.ListBean data, View view) {
                DialogDesYesNo dialogDesYesNo=new DialogDesYesNo(mContext);
                dialogDesYesNo.show();
                dialogDesYesNo.setContent("确定要删除该条记录吗？");
                dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View view) {
                        dialogDesYesNo.dismiss();
                        LoadDialog.show(mContext);
                        // The loading dialog is shown before the delete request, and either
                        // DEL_DATA callback dismisses it. The record id travels as the string
                        // argument of the request.
                        request(data.getId(),DEL_DATA);
                    }

                    @Override
                    public void onButtonClickNo(View view) {
                    dialogDesYesNo.dismiss();
                    }
                });
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads from page 1, which makes onSuccess replace the list instead of
                // appending to it.
                page=1;
                initConrtol();
                // The swipe spinner is stopped at once. While the reload runs, LoadDialog is the
                // only sign of progress.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when scrollY equals the content height minus the viewport
                // height. For example, 3000 px of content in an 1800 px view triggers at scrollY
                // 1200. A match while isLoading is true is ignored, so the same page is not
                // fetched twice.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    page++;
                    initConrtol();
                }
            }
        });
    }

    public void initConrtol() {
        // Without a stored login id no request is sent, so the screen stays empty and isLoading
        // stays false.
        if(!TextUtils.isEmpty(user_id)){
            isLoading = true;
            LoadDialog.show(mContext);
            // request() is called here with the code first and a boolean flag. The post and delete
            // paths instead pass a string first, which doInBackground receives as id.
            request(SH_DETAILS_DATA,true);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shareholder_opinion_details);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        userPortrait = sp.getString("loginPortrait", "");
        _id=getIntent().getStringExtra("_id");
        app_shenf=sp.getString("app_shenf","");
        initView();
        initData();
        initConrtol();
        setTitle("提议详情");
        // The right header text becomes the share button. Its clicks go to onClick, where the
        // confirm-and-share flow runs.
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setText("分享");
        mHeadRightText.setOnClickListener(ShareholderOpinionDetailsActivity.this);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if(requestCode==SH_DETAILS_DATA){
            return new SealAction(this).getShareHolderOpinionDetails(_id,String.valueOf(page));
        }else if(requestCode==SEND_CONTENT_DATA){
            return new SealAction(this).getShareHolderOpinionDetailsEvaluate(user_id,_id,id);
        }else if(requestCode==DEL_DATA){
            return new SealAction(this).getShareHolderOpinionDetailsEvaluateDel(user_id,id);
        }
        return null;
    }
   /**
    * The last details response, kept for the share flow. It is stored even when the code is not
    * 200, and sharing checks only that it and its data are non-null.
    */
   ShareHolderOpinionDetailsResponse detailsRes;
    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SH_DETAILS_DATA:
                isLoading = false;
                LoadDialog.dismiss(mContext);
                ShareHolderOpinionDetailsResponse sRes = ((ShareHolderOpinionDetailsResponse) result);
                detailsRes=sRes;
                // A code other than 200 shows the server message and closes the screen, because
                // there is no opinion to show.
                if (sRes.getCode() == 200) {
                    tv_content.setText(sRes.getData().getInfo().getContent());
                    List<ShareHolderOpinionDetailsResponse.ListBean> list=sRes.getData().getInfo().getList();
                    // Page 1 replaces the list and any later page appends to it. An empty first
                    // page clears the rows. An empty later page keeps the rows and
                    // shows the server message.
                    if(page==1){
                        // A new list is handed to the adapter, so the rows from earlier pages are
                        // dropped.
                        mList=new ArrayList<>();
                        if(list!=null){
                            mList.addAll(list);
                        }
                        adapter.setData(mList);
                    }else{
                        if(list!=null&&list.size()>0){
                            mList.addAll(list);
                            adapter.setData(mList);
                        }else{
                            NToast.shortToast(mContext,sRes.getMsg());
                        }
                    }
                } else {
                    NToast.shortToast(mContext,sRes.getMsg());
                    finish();
                }
                break;
            case SEND_CONTENT_DATA:
                LoadDialog.dismiss(mContext);
                ShareHolderOpinionDetailsEvaluateResponse sRes1 = ((ShareHolderOpinionDetailsEvaluateResponse) result);
                if (sRes1.getCode() == 200) {
                    // The input is cleared only after the server accepts the evaluation, so the
                    // typed text survives a failed send.
                    editText.setText("");
                    page=1;
                    // The list reloads from page 1 so the new evaluation appears in its server
                    // order. The broadcast lets any receiver registered for that action refresh
                    // too.
                    initConrtol();
                    NToast.shortToast(mContext,sRes1.getMsg());
                    BroadcastManager.getInstance(mContext).sendBroadcast("SHAREHOLDER_UPDATA");
                } else {
                    NToast.shortToast(mContext,sRes1.getMsg());
                }
                break;
            case DEL_DATA:
                LoadDialog.dismiss(mContext);
                ShareHolderOpinionDetailsEvaluateDelResponse sRes2 = ((ShareHolderOpinionDetailsEvaluateDelResponse) result);
                if (sRes2.getCode() == 200) {
                    // After a delete, the list again reloads from page 1 instead of removing the
                    // row locally, which keeps it matching the server.
                    page=1;
                    initConrtol();
                    NToast.shortToast(mContext,sRes2.getMsg());
                    BroadcastManager.getInstance(mContext).sendBroadcast("SHAREHOLDER_UPDATA");
                } else {
                    NToast.shortToast(mContext,sRes2.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case SH_DETAILS_DATA:
                LoadDialog.dismiss(mContext);
                isLoading = false;
                // A failed load-more undoes the scroll's increment. For example, if page 3 fails,
                // page goes back to 2, and the next scroll to the bottom asks for page 3 again.
                // Page 1 is never lowered.
                if(page>1) page--;
                // The failure payload is the same response type as on success only when the
                // server sent a readable reply, so its message is shown only then.
                if (result instanceof ShareHolderOpinionDetailsResponse) {
                    ShareHolderOpinionDetailsResponse sRes = ((ShareHolderOpinionDetailsResponse) result);
                    NToast.shortToast(mContext,sRes.getMsg());
                }
                break;
            case SEND_CONTENT_DATA:
                LoadDialog.dismiss(mContext);
                if (result instanceof ShareHolderOpinionDetailsEvaluateResponse) {
                    ShareHolderOpinionDetailsEvaluateResponse sRes1 = ((ShareHolderOpinionDetailsEvaluateResponse) result);
                    NToast.shortToast(mContext,sRes1.getMsg());
                }
                break;
            case DEL_DATA:
                LoadDialog.dismiss(mContext);
                if (result instanceof ShareHolderOpinionDetailsEvaluateDelResponse) {
                    ShareHolderOpinionDetailsEvaluateDelResponse sRes2 = ((ShareHolderOpinionDetailsEvaluateDelResponse) result);
                    NToast.shortToast(mContext,sRes2.getMsg());
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.text_right:
                DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(mContext);
                dialogDesYesNo.show();
                dialogDesYesNo.setContent("确认分享该条提议到讨论组？");
                dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View view) {
                        dialogDesYesNo.dismiss();
                        // The share goes ahead only while the IM client reports CONNECTED.
                        // Otherwise the dialog closes and nothing is sent or shown.
                        if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)
                                && !TextUtils.isEmpty("zxt100000000003")) {
                            // The fixed chat room is joined first. The message is built and sent
                            // only from the join's onSuccess, and a join error is only logged.
                            RongIM.getInstance().joinChatRoom("zxt100000000003", 0, new RongIMClient.OperationCallback() {
                                @Override
                                public void onSuccess() {
                                    Conversation.ConversationType conversationType = Conversation.ConversationType.CHATROOM;
                                    // Nothing is shared until a details response with data has
                                    // arrived. The image falls back to a fixed default when the
                                    // opinion has none.
                                    if(detailsRes==null||detailsRes.getData()==null){
                                        return;
                                    }
                                    String img=detailsRes.getData().getInfo().getImg();
                                    if(TextUtils.isEmpty(img)){
                                        img="http://img.example/2021-08-12_6114bfd12b048.jpg";
                                    }
                                    // The message carries a fixed title, the opinion text and the
                                    // image. Its extra is a JSON object whose my_type marks it as
                                    // a shared opinion and whose goods_id holds _id, so receivers
                                    // can tell what was shared.
                                    RichContentMessage richContentMessage = RichContentMessage.obtain("提议详情", detailsRes.getData().getInfo().getContent(), img);
                                    JSONObject obj = new JSONObject();
                                    try {
                                        obj.put("my_type", "SHARE_TIYI_DETAILS");
                                        obj.put("goods_id", _id);
                                    } catch (JSONException e) {
                                        // If building the JSON fails, the stack trace is printed
                                        // and the extra is set to whatever fields were already
                                        // added.
                                        e.printStackTrace();
                                    }
                                    // The extra has to be set before sendShareMessage, because the
                                    // message object is sent as-is.
                                    richContentMessage.setExtra(obj.toString());
                                    sendShareMessage(conversationType, "zxt100000000003", richContentMessage);
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                    NLog.e("share", errorCode.getValue());
                                }
                            });
                        }
                    }
                    @Override
                    public void onButtonClickNo(View view) {
                        dialogDesYesNo.dismiss();
                    }
                });
                break;
            case R.id.china_rands_huifu:
                showHuifu();
                break;
            case R.id.tv_send:
                String content=editText.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show(mContext, "评论内容不能为空");
                } else {
                    request(content,SEND_CONTENT_DATA);
                }
                break;
        }
    }
    private void sendShareMessage(Conversation.ConversationType conversationType, String targetId, MessageContent content) {
        // No push content or push data is passed. Success shows a toast, and an error is only
        // logged with its code. Both outcomes dismiss the loading dialog.
        RongIM.getInstance().sendMessage(conversationType, targetId, content, null, null,
                new RongIMClient.SendMessageCallback() {

                    @Override
                    public void onError(Integer messageId, RongIMClient.ErrorCode e) {
                        NLog.e("share", e.getValue());
                        LoadDialog.dismiss(mContext);
                    }

                    @Override
                    public void onSuccess(Integer integer) {
                        LoadDialog.dismiss(mContext);
                        ToastUtils.show(mContext, "分享成功");
                    }
                });

    }
    //回复
    private void showHuifu() {
        // Posts an evaluation from a dialog instead of the bottom input. Empty text keeps the
        // dialog open with a toast, and non-empty text closes it and sends the same
        // SEND_CONTENT_DATA request as the send button.
        DialogDesYesEvaluate dialogDesYesEvaluate = new DialogDesYesEvaluate(mContext);
        dialogDesYesEvaluate.show();
        dialogDesYesEvaluate.setOnItemButtonClick(new DialogDesYesEvaluate.OnItemButtonClick() {
            @Override
            public void onButtonClickYes(String text, View view) {
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.show(mContext, "评论内容不能为空");
                } else {
                    dialogDesYesEvaluate.dismiss();
                    request(text,SEND_CONTENT_DATA);
                }
            }
        });
    }
}
