/*
 * Shows a contact screen with three tabbed, paged lists (online service staff, groups to join,
 * customer service staff) and fixed entries for web chat, a phone number and a downloadable image.
 * onCreate reads the login id, binds views, wires adapters and listeners, then calls initConrtol,
 * which picks a request code from the current tab in type. doInBackground turns that code into a
 * server call, reading the matching page counter at call time, and onSuccess or onFailure casts
 * the result by the same code and updates that tab's list. Joining a group runs a separate request
 * whose success opens the group chat.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.AddGroupMemberResponse;
import cn.rongcloud.zhongxingtong.server.response.CustomerServiceListResponse;
import cn.rongcloud.zhongxingtong.server.response.GuanGroupListResponse;
import cn.rongcloud.zhongxingtong.server.response.OnlineServiceListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogWxOnline;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.ContactUsCustomerServiceListAdapter;
import cn.rongcloud.zhongxingtong.ui.adapter.ContactUsGuanGroupListAdapter;
import cn.rongcloud.zhongxingtong.ui.adapter.ContactUsOnlineServiceListAdapter;
import cn.rongcloud.zhongxingtong.ui.utils.BitmapUtils;

import com.google.gson.Gson;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imageloader.core.assist.FailReason;
import io.rong.imageloader.core.listener.ImageLoadingListener;
import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener itself, so every tab and header entry registered in initView is
 * routed through the single onClick switch on view id.
 */
public class ContactUsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for joining a group; it must differ from the list codes 11 to 13, since
     * doInBackground, onSuccess and onFailure all dispatch on these values alone.
     */
    public static final int JOIN_GROUP = 14;
    private RecyclerView listView1, listView2, listView3;
    private TextView tv_nodata, tv_tel_time;
    private LinearLayout ll_1, ll_2, ll_3, ll_kefu, ll_wx,ll_tel;
    private TextView tv_1, tv_2, tv_3;
    private View view_line_1, view_line_2, view_line_3;
    private NestedScrollView nestedScrollView1, nestedScrollView2, nestedScrollView3;
    private SwipeRefreshLayout swipeRefreshLayout1, swipeRefreshLayout2, swipeRefreshLayout3;
    /**
     * Request codes for the three list tabs; each one selects both the server call in
     * doInBackground and the response cast in onSuccess and onFailure.
     */
    private static final int LIST_DATA1 = 11;
    private static final int LIST_DATA2 = 12;
    private static final int LIST_DATA3 = 13;
    /**
     * Backing lists for the adapters. A first page replaces the reference with the list taken from
     * the response, and later pages addAll into that same list object.
     */
    private List<OnlineServiceListResponse.InfoBean> mList1 = new ArrayList<>();
    private List<GuanGroupListResponse.InfoBean> mList2 = new ArrayList<>();
    private List<CustomerServiceListResponse.InfoBean> mList3 = new ArrayList<>();
    private ContactUsOnlineServiceListAdapter adapter1;
    private ContactUsGuanGroupListAdapter adapter2;
    private ContactUsCustomerServiceListAdapter adapter3;
    /**
     * Opened in onCreate on the private "config" file only to read the login id.
     */
    private SharedPreferences sp;
    /**
     * user_id is empty when no login id is stored, and then initConrtol sends nothing. group_id
     * and group_name hold the last clicked group so onSuccess can open that chat once the join
     * succeeds.
     */
    private String user_id, group_id, group_name;

    /**
     * Tab identifiers held in type. The default of 3 makes the first load from onCreate fetch the
     * customer service list.
     */
    private static final int TYPE_1 = 1;
    private static final int TYPE_2 = 2;
    private static final int TYPE_3 = 3;
    private int type = 3;
    /**
     * One-based page numbers per tab, sent to the server as strings. Refresh and tab clicks reset
     * them to 1, and reaching the bottom adds 1.
     */
    private int page1=1,page2=1,page3=1;
    /**
     * Both are filled only by a successful customer service response and are read by the phone and
     * image entries in onClick.
     */
    private String str_phone,str_wx;

    /**
     * Binds every view and registers the click listeners. It must run before initData, which
     * attaches adapters and listeners to these views.
     */
    public void initView() {
        ll_kefu = (LinearLayout) findViewById(R.id.ll_kefu);
        ll_wx = (LinearLayout) findViewById(R.id.ll_wx);
        ll_tel = (LinearLayout) findViewById(R.id.ll_tel);
        tv_tel_time = (TextView) findViewById(R.id.tv_tel_time);
        ll_kefu.setOnClickListener(this);
        ll_wx.setOnClickListener(this);
        ll_tel.setOnClickListener(this);
        swipeRefreshLayout1 = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout1);
        nestedScrollView1 = (NestedScrollView) findViewById(R.id.nestedScrollView1);
        listView1 = (RecyclerView) findViewById(R.id.listView1);
        // A GridLayoutManager with span count 1 lays items out as a single vertical column, and
        // the other two lists do the same.
        listView1.setLayoutManager(new GridLayoutManager(mContext, 1));

        swipeRefreshLayout2 = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout2);
        nestedScrollView2 = (NestedScrollView) findViewById(R.id.nestedScrollView2);
        listView2 = (RecyclerView) findViewById(R.id.listView2);
        listView2.setLayoutManager(new GridLayoutManager(mContext, 1));

        swipeRefreshLayout3 = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout3);
        nestedScrollView3 = (NestedScrollView) findViewById(R.id.nestedScrollView3);
        listView3 = (RecyclerView) findViewById(R.id.listView3);
        listView3.setLayoutManager(new GridLayoutManager(mContext, 1));

        tv_nodata = (TextView) findViewById(R.id.tv_nodata);


        ll_1 = (LinearLayout) findViewById(R.id.ll_1);
        tv_1 = (TextView) findViewById(R.id.tv_1);
        view_line_1 = findViewById(R.id.view_line_1);

        ll_2 = (LinearLayout) findViewById(R.id.ll_2);
        tv_2 = (TextView) findViewById(R.id.tv_2);
        view_line_2 = findViewById(R.id.view_line_2);

        ll_3 = (LinearLayout) findViewById(R.id.ll_3);
        tv_3 = (TextView) findViewById(R.id.tv_3);
        view_line_3 = findViewById(R.id.view_line_3);


        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        ll_3.setOnClickListener(this);
    }

    /**
     * Attaches an adapter to each list and gives each tab a pull-to-refresh listener that reloads
     * page 1 and a scroll listener that loads the next page at the bottom.
     */
    public void initData() {

        adapter1 = new ContactUsOnlineServiceListAdapter(this);
        listView1.setAdapter(adapter1);
        adapter1.setOnItemButtonClick(new ContactUsOnlineServiceListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(OnlineServiceListResponse.InfoBean data, View view) {
                // Opens a one-to-one chat with the chosen staff member, using their user id and
                // nickname as the title.
                RongIM.getInstance().startPrivateChat(mContext, data.getUser_id(), data.getNickname());
            }
        });
        swipeRefreshLayout1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the page to 1 makes onSuccess replace the list instead of appending.
                // The spinner is cleared at once, and the loading dialog shown by initConrtol
                // gives feedback instead.
                page1=1;
                initConrtol();
                swipeRefreshLayout1.setRefreshing(false);
            }
        });
        nestedScrollView1.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // This fires when the scroll offset reaches its maximum, the content height minus
                // the viewport height. For example, with 2000 px of content in an 800 px viewport
                // it fires at scrollY 1200.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {

                    // The counter is raised before initConrtol so that doInBackground requests the
                    // next page, and onSuccess then appends because the page is no longer 1.
                    page1 = page1 + 1;
                    initConrtol();

                }

            }
        });

        adapter2 = new ContactUsGuanGroupListAdapter(this);
        listView2.setAdapter(adapter2);
        adapter2.setOnItemButtonClick(new ContactUsGuanGroupListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(GuanGroupListResponse.InfoBean data, View view) {
                // Stored before the request because onSuccess gets only the response and needs the
                // id and name to open the group chat.
                group_id = data.getGroup_id();
                group_name=data.getGroup_name();
                LoadDialog.show(mContext);
                // Uses the overload that passes the group id through, so it reaches doInBackground
                // as its id argument.
                request(data.getGroup_id(), JOIN_GROUP);
            }
        });
        swipeRefreshLayout2.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page2=1;
                initConrtol();
                swipeRefreshLayout2.setRefreshing(false);
            }
        });
        nestedScrollView2.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {

                    page2 = page2 + 1;
                    initConrtol();

                }

            }
        });

        adapter3 = new ContactUsCustomerServiceListAdapter(this);
        listView3.setAdapter(adapter3);
        adapter3.setOnItemButtonClick(new ContactUsCustomerServiceListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(CustomerServiceListResponse.InfoBean data, View view) {
                RongIM.getInstance().startPrivateChat(mContext, data.getUser_id(), data.getNickname());
            }

            @Override
            public void onButtonClickTel(CustomerServiceListResponse.InfoBean data, View view) {
                // ACTION_DIAL opens the dialer with the number already filled in and leaves
                // placing the call to the user.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri telUri = Uri.parse("tel:" + data.getMobile());
                intent.setData(telUri);
                startActivity(intent);

            }

            @Override
            public void onButtonClickWx(final CustomerServiceListResponse.InfoBean data, View view) {
                // The confirm button downloads the staff member's image through ImageLoader and
                // saves it to the device, and the dialog closes only once loading completes. If
                // loading fails or is cancelled, the dialog stays open.
                final DialogWxOnline dialog = new DialogWxOnline(mContext);
                dialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        ImageLoader.getInstance().loadImage(data.getWx_url(), new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String s, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String s, View view, FailReason failReason) {

                            }

                            @Override
                            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                BitmapUtils.savePic2Phone(mContext, bitmap);
                                dialog.dismiss();
                            }

                            @Override
                            public void onLoadingCancelled(String s, View view) {

                            }
                        });
                    }
                });
                dialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // Hands the same image URL to the dialog to display after it is shown.
                dialog.setHeaerBg(data.getWx_url());
            }


        });
        swipeRefreshLayout3.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page3=1;
                initConrtol();
                swipeRefreshLayout3.setRefreshing(false);
            }
        });
        nestedScrollView3.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {

                    page3 = page3 + 1;
                    initConrtol();

                }

            }
        });

    }

    /**
     * Sends the list request for the tab in type and shows the loading dialog, which onSuccess or
     * onFailure later dismiss. When user_id is empty it does nothing, so no dialog appears.
     */
    public void initConrtol() {
        if(!TextUtils.isEmpty(user_id)){
            LoadDialog.show(mContext);
            switch (type){
                case TYPE_1:
                    request(LIST_DATA1, true);
                    break;
                case TYPE_2:
                    request(LIST_DATA2, true);
                    break;
                case TYPE_3:
                    request(LIST_DATA3, true);
                    break;
            }

        }


    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == LIST_DATA1) {
            return new SealAction(this).getOnlineServiceList(user_id,String.valueOf(page1));
        }
        if (requestCode == LIST_DATA2) {
            return new SealAction(this).getGuanGroupList(user_id,String.valueOf(page2));
        }
        if(requestCode == LIST_DATA3){
            return new SealAction(this).getCustomerServiceList(user_id,String.valueOf(page3));
        }
        if (requestCode == JOIN_GROUP) {
            // The member list sent to the server holds only the current user and is serialized by
            // Gson as a one-element JSON array. The group id arrives in id.
            final List<String> startDisList = new ArrayList<>();
            startDisList.add(user_id);
            Gson gson = new Gson();
            String startDisListJson = gson.toJson(startDisList);
            return action.addGroupMember(user_id, id, startDisListJson);
        }
        // Codes that are not recognised produce a null result.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (requestCode == LIST_DATA1) {
            OnlineServiceListResponse sRes = ((OnlineServiceListResponse) result);
            LoadDialog.dismiss(mContext);
            if(sRes.getCode()==200){
                List<OnlineServiceListResponse.InfoBean> list = sRes.getData().getList();
                // On page 1 a non-empty list replaces the rows and shows the list. An empty list
                // hides it and shows the no-data text, a single view shared by all three tabs.
                if(page1==1){
                    if (list != null && list.size()> 0) {
                        mList1 = list;
                        swipeRefreshLayout1.setVisibility(View.VISIBLE);
                        tv_nodata.setVisibility(View.GONE);
                        adapter1.setData(mList1);
                    } else {
                        //加载﹣-没数据
                        swipeRefreshLayout1.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);

                    }

                }else {
                    // On later pages an empty result keeps the rows already shown and only toasts
                    // the server message. The page counter is not rolled back.
                    if (list != null && list.size()> 0) {
                        mList1.addAll(list);
                        adapter1.setData(mList1);
                    } else {

                        NToast.shortToast(mContext, sRes.getMsg());

                    }
                }
            }else{
                // A non-200 code hides this tab's list, shows the no-data text and toasts the
                // server message.
                swipeRefreshLayout1.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.VISIBLE);
                NToast.shortToast(mContext, sRes.getMsg());
            }

        }

        if (requestCode == LIST_DATA2) {
            GuanGroupListResponse sRes = ((GuanGroupListResponse) result);
            LoadDialog.dismiss(mContext);
            if (sRes.getCode() == 200) {
                List<GuanGroupListResponse.InfoBean> list = sRes.getData().getList();
                if(page2==1){
                    if (list != null && list.size()> 0) {
                        mList2 = list;
                        swipeRefreshLayout2.setVisibility(View.VISIBLE);
                        tv_nodata.setVisibility(View.GONE);
                        adapter2.setData(mList2);
                    } else {
                        //加载﹣-没数据
                        swipeRefreshLayout2.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);

                    }

                }else {
                    if (list != null && list.size()> 0) {
                        mList2.addAll(list);
                        adapter2.setData(mList2);
                    } else {

                        NToast.shortToast(mContext, sRes.getMsg());

                    }
                }


            } else {
                swipeRefreshLayout2.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.VISIBLE);
                NToast.shortToast(mContext, sRes.getMsg());
            }
        }

        if (requestCode == LIST_DATA3) {
            CustomerServiceListResponse sRes = ((CustomerServiceListResponse) result);
            LoadDialog.dismiss(mContext);
            if (sRes.getCode() == 200) {
                // Besides the list, this response carries the service hours, shown as start and
                // end joined by a dash, plus the phone number and image URL used by the header
                // entries. These are refreshed on every page.
                tv_tel_time.setText(sRes.getData().getStart_time()+"-"+sRes.getData().getEnd_time());
                str_phone=sRes.getData().getOnline_phone();
                str_wx=sRes.getData().getOnline_wx();
                List<CustomerServiceListResponse.InfoBean> list = sRes.getData().getList();
                if(page3==1){
                    if (list != null && list.size()> 0) {
                        mList3 = list;
                        swipeRefreshLayout3.setVisibility(View.VISIBLE);
                        tv_nodata.setVisibility(View.GONE);
                        adapter3.setData(mList3);
                    } else {
                        //加载﹣-没数据
                        swipeRefreshLayout3.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);

                    }

                }else {
                    if (list != null && list.size()> 0) {
                        mList3.addAll(list);
                        adapter3.setData(mList3);
                    } else {

                        NToast.shortToast(mContext, sRes.getMsg());

                    }
                }


            } else {
                swipeRefreshLayout3.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.VISIBLE);
                NToast.shortToast(mContext, sRes.getMsg());
            }
        }

        // The server message is always shown, but the group chat opens only on code 200, using the
        // group id and name stored at click time.
        if (requestCode == JOIN_GROUP) {
            AddGroupMemberResponse res = (AddGroupMemberResponse) result;
            LoadDialog.dismiss(mContext);
            NToast.shortToast(mContext, res.getMsg());
            if (res.getCode() == 200) {
                RongIM.getInstance().startGroupChat(mContext, group_id, group_name);
            }
        }

    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        if (requestCode == LIST_DATA1) {
            LoadDialog.dismiss(mContext);
            OnlineServiceListResponse sRes = result instanceof OnlineServiceListResponse ? (OnlineServiceListResponse) result : null;
            if (sRes != null) NToast.shortToast(mContext, sRes.getMsg());
        }
        if (requestCode == LIST_DATA2) {
            LoadDialog.dismiss(mContext);
            GuanGroupListResponse sRes = result instanceof GuanGroupListResponse ? (GuanGroupListResponse) result : null;
            if (sRes != null) NToast.shortToast(mContext, sRes.getMsg());
        }
        if(requestCode == LIST_DATA3){
            LoadDialog.dismiss(mContext);
            CustomerServiceListResponse sRes = result instanceof CustomerServiceListResponse ? (CustomerServiceListResponse) result : null;
            if (sRes != null) NToast.shortToast(mContext, sRes.getMsg());
        }
        if (requestCode == JOIN_GROUP) {
            AddGroupMemberResponse res = result instanceof AddGroupMemberResponse ? (AddGroupMemberResponse) result : null;
            LoadDialog.dismiss(mContext);
            if (res != null) NToast.shortToast(mContext, res.getMsg());
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        setTitle("联系我们");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ll_1:
                tv_1.setTextColor(getResources().getColor(R.color.blue_pice));
                view_line_1.setBackgroundResource(R.color.blue_pice);
                tv_2.setTextColor(getResources().getColor(R.color.gray666));
                view_line_2.setBackgroundResource(R.color.gray_line);
                tv_3.setTextColor(getResources().getColor(R.color.gray666));
                view_line_3.setBackgroundResource(R.color.gray_line);
                type=TYPE_1;
                page1=1;
                initConrtol();
                // Visibility is set right after the request is sent, and the response may hide the
                // container again if the first page comes back empty.
                swipeRefreshLayout1.setVisibility(View.VISIBLE);
                swipeRefreshLayout2.setVisibility(View.GONE);
                swipeRefreshLayout3.setVisibility(View.GONE);
                break;
            case R.id.ll_2:
                tv_1.setTextColor(getResources().getColor(R.color.gray666));
                view_line_1.setBackgroundResource(R.color.gray_line);
                tv_2.setTextColor(getResources().getColor(R.color.blue_pice));
                view_line_2.setBackgroundResource(R.color.blue_pice);
                tv_3.setTextColor(getResources().getColor(R.color.gray666));
                view_line_3.setBackgroundResource(R.color.gray_line);
                type=TYPE_2;
                page2=1;
                initConrtol();
                swipeRefreshLayout1.setVisibility(View.GONE);
                swipeRefreshLayout2.setVisibility(View.VISIBLE);
                swipeRefreshLayout3.setVisibility(View.GONE);
                break;
            case R.id.ll_3:
                tv_1.setTextColor(getResources().getColor(R.color.gray666));
                view_line_1.setBackgroundResource(R.color.gray_line);
                tv_2.setTextColor(getResources().getColor(R.color.gray666));
                view_line_2.setBackgroundResource(R.color.gray_line);
                tv_3.setTextColor(getResources().getColor(R.color.blue_pice));
                view_line_3.setBackgroundResource(R.color.blue_pice);
                type=TYPE_3;
                page3=1;
                initConrtol();
                swipeRefreshLayout1.setVisibility(View.GONE);
                swipeRefreshLayout2.setVisibility(View.GONE);
                swipeRefreshLayout3.setVisibility(View.VISIBLE);
                break;
            // Opens the web chat screen, passing the page address and the title as extras.
            case  R.id.ll_kefu:
                Intent intent1 = new Intent(mContext, WebKefuActivity.class);
                intent1.putExtra("content", "https://www.sobot.com/chat/h5/index.html?sysNum=YOUR_SOBOT_SYS_NUM&source=2");
                intent1.putExtra("title", "在线客服");
                startActivity(intent1);
                break;
            case R.id.ll_tel:
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // Dials the number taken from the last successful customer service response.
                Uri data = Uri.parse("tel:" + str_phone);
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.ll_wx:
                // Same download-and-save dialog as for each customer service item, but it uses the
                // image URL from the customer service response.
                final DialogWxOnline dialog = new DialogWxOnline(mContext);
                dialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        ImageLoader.getInstance().loadImage(str_wx, new ImageLoadingListener() {

                            @Override
                            public void onLoadingStarted(String s, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String s, View view, FailReason failReason) {

                            }

                            @Override
                            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                BitmapUtils.savePic2Phone(mContext, bitmap);
                                dialog.dismiss();
                            }

                            @Override
                            public void onLoadingCancelled(String s, View view) {

                            }
                        });
                    }
                });
                dialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                dialog.setHeaerBg(str_wx);
                break;
            default:
                break;
        }
    }
}
