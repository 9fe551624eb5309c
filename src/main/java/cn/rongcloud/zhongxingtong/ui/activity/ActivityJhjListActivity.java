/*
 * Lists the user's exchange vouchers for one shop, filtered by one of five status tabs, with
 * pull-to-refresh and paging on reaching the bottom, and runs a redeem flow for a tapped item.
 * doInBackground maps each request code to a SealAction call, and onSuccess handles each reply
 * under the same code. Redeeming chains GET_BINGDING_ALI_DATA, a payment dialog, GET_LINGQIAN_PSW,
 * a pay-password dialog, CHECK_LINGQIAN_PSW and SUBMIT_DATA, each step started from the success
 * branch of the one before. The fields jhjResponseInfo, shop_id_item and payType carry the chosen
 * item and payment code between steps.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ActivityJhjListResponse;
import cn.rongcloud.zhongxingtong.server.response.ActivityJhjSubmitResponse;
import cn.rongcloud.zhongxingtong.server.response.BingdingAliResponse;
import cn.rongcloud.zhongxingtong.server.response.CheckLingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.LingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogBingding;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesSpecialMoney;
import cn.rongcloud.zhongxingtong.server.widget.DialogJhjDuihuan;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.PayPasswordDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.ActivityJhjListAdapter;

import com.aliyun.svideo.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityJhjListActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Request codes; each picks one branch in doInBackground and in onSuccess, while onFailure
     * treats only SH_LIST_DATA differently.
     */
    private static final int SH_LIST_DATA = 11;
    private static final int SUBMIT_DATA = 12;
    private static final int GET_BINGDING_ALI_DATA = 13;
    public static final int GET_LINGQIAN_PSW = 15;
    public static final int CHECK_LINGQIAN_PSW = 16;

    private SharedPreferences sp;
    /**
     * Login id from preferences; it gates list loading and is sent with every server call below.
     */
    private String user_id;

    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private ActivityJhjListAdapter adapter;
    private TextView tv_nodata;
    private List<ActivityJhjListResponse.InfoData> mList = new ArrayList<>();
    /**
     * One-based page number: 1 makes onSuccess replace mList, larger values append. Raised before
     * a load-more request and lowered again when that page fails or comes back empty.
     */
    private int page = 1;
    /**
     * Set in initConrtol and cleared when the list request finishes; blocks load-more from a
     * bottom scroll while true.
     */
    private boolean isLoading = false;
    /**
     * Shop from the launching intent; sent with each list request and passed on to the record
     * screen.
     */
    private String shop_id;
    /**
     * Shop of the tapped item, taken from the item rather than from the intent, and sent with
     * SUBMIT_DATA.
     */
    String shop_id_item;
    /**
     * Item being redeemed. It is set on tap and read later for quota, money and log_id, so it must
     * be set before any redeem step runs.
     */
    ActivityJhjListResponse.InfoData jhjResponseInfo;

    /**
     * Status filter sent with the list request. It starts at TYPE4, the value the first tab
     * (ll_body1) selects in onClick.
     */
    String type = "4";
    LinearLayout ll_body1, ll_body2, ll_body3, ll_body4, ll_body5;
    TextView tv_body1, tv_body2, tv_body3, tv_body4, tv_body5;
    View view_body1, view_body2, view_body3, view_body4, view_body5;

    /**
     * Filter values. The tabs ll_body1 to ll_body5 map to TYPE4, TYPE0, TYPE1, TYPE2, TYPE3 in
     * that order, so tab order and value order differ.
     */
    static final String TYPE0 = "0";
    static final String TYPE1 = "1";
    static final String TYPE2 = "2";
    static final String TYPE3 = "3";
    static final String TYPE4 = "4";

    public void initView() {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        listView = findViewById(R.id.listView);
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = findViewById(R.id.tv_nodata);

        ll_body1 = findViewById(R.id.ll_body1);
        // Each of the five tabs is handled by this activity's onClick.
        ll_body1.setOnClickListener(this);
        ll_body2 = findViewById(R.id.ll_body2);
        ll_body2.setOnClickListener(this);
        ll_body3 = findViewById(R.id.ll_body3);
        ll_body3.setOnClickListener(this);
        ll_body4 = findViewById(R.id.ll_body4);
        ll_body4.setOnClickListener(this);
        ll_body5 = findViewById(R.id.ll_body5);
        ll_body5.setOnClickListener(this);

        tv_body1 = findViewById(R.id.tv_body1);
        tv_body2 = findViewById(R.id.tv_body2);
        tv_body3 = findViewById(R.id.tv_body3);
        tv_body4 = findViewById(R.id.tv_body4);
        tv_body5 = findViewById(R.id.tv_body5);

        view_body1 = findViewById(R.id.view_body1);
        view_body2 = findViewById(R.id.view_body2);
        view_body3 = findViewById(R.id.view_body3);
        view_body4 = findViewById(R.id.view_body4);
        view_body5 = findViewById(R.id.view_body5);

    }

    public void initData() {
        shop_id = getIntent().getStringExtra("shop_id");
        adapter = new ActivityJhjListAdapter(this);
        listView.setAdapter(adapter);

        adapter.setOnItemButtonClick(new ActivityJhjListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(ActivityJhjListResponse.InfoData content, View view) {
                // The item and its shop are kept in fields because later steps run in other
                // callbacks and read them from there.
                jhjResponseInfo = content;
                shop_id_item = content.getShop_id();
                // Redeeming starts by fetching the payment binding; the chain goes on from
                // onSuccess.
                request(GET_BINGDING_ALI_DATA, true);
            }
        });

        //下拉刷新加载布局
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to page 1 so onSuccess replaces mList. The swipe spinner stops at once;
                // LoadDialog shows progress instead.
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        //加载更多监听,对应SwipeRefreshLayout
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only when scrollY equals child height minus viewport height, that is, at
                // the exact bottom. page is incremented before the request, so the next page is
                // fetched. Further bottom events wait until that page has loaded.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    page++;
                    initConrtol();
                }
            }
        });
    }

    public void initConrtol() {
        // With no login id no list request is sent and isLoading stays false.
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(SH_LIST_DATA, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_jhj_list);
        setTitle("我的交换劵");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // user_id must be read before initConrtol below, since that method checks it.
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();
        // The header text is set up after the first list request has been sent; this activity
        // handles its click in onClick.
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setText("记录");
        mHeadRightText.setOnClickListener(this);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case SH_LIST_DATA:
                // page and type are read when the call runs, so a tab change or bottom scroll that
                // set them just before takes effect.
                return new SealAction(this).getJhjList(user_id, String.valueOf(page), type,shop_id);
            case SUBMIT_DATA:
                // Uses the stored item's log_id, the item's shop, and id, which the
                // CHECK_LINGQIAN_PSW branch of onSuccess passes along as payType.
                return new SealAction(this).submitJhj(user_id, jhjResponseInfo.getLog_id(), id,shop_id_item);
            case GET_BINGDING_ALI_DATA:
                return new SealAction(this).getBindingAli(user_id);
            case GET_LINGQIAN_PSW:
                return new SealAction(this).getLingqianPsw(user_id);
            case CHECK_LINGQIAN_PSW:
                // id is the password typed into the pay-password dialog.
                return new SealAction(this).checkLingqianPsw(user_id, id);
        }
        return null;
    }


    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SH_LIST_DATA:
                isLoading = false;
                LoadDialog.dismiss(mContext);
                ActivityJhjListResponse sRes = (ActivityJhjListResponse) result;
                if (sRes.getCode() == 200) {
                    List<ActivityJhjListResponse.InfoData> list = sRes.getData().getList();
                    if (page == 1) {
                        if (list != null && list.size() > 0) {
                            // mList becomes the response's own list, and later pages are appended
                            // to that same object.
                            mList = list;
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            adapter.setData(mList);
                        } else {
                            // First page empty: the list is hidden and the no-data text shown, so
                            // rows from another filter do not remain.
                            swipeRefreshLayout.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            adapter.setData(mList);
                        } else {
                            // An empty later page steps page back, so the next bottom scroll asks
                            // for the same page again. E.g. page 4 comes back empty: page returns
                            // to 3, and the next bottom event requests 4 once more.
                            page--;
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                } else {
                    // A non-200 code steps a later page back; on page 1 it shows the empty state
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
            case SUBMIT_DATA:
                LoadDialog.dismiss(mContext);
                ActivityJhjSubmitResponse sRes1 = (ActivityJhjSubmitResponse) result;
                if (sRes1.getCode() == 200) {
                    // After a successful redeem the list reloads from page 1, and the result
                    // screen opens with the returned info.
                    page = 1;
                    initConrtol();
                    Intent intent = new Intent();
                    intent.setClass(mContext, ActivityJhjResultActivity.class);
                    intent.putExtra("data", sRes1.getData().getInfo());
                    startActivity(intent);
                } else {
                    NToast.shortToast(mContext, sRes1.getMsg());
                }
                break;
            case GET_BINGDING_ALI_DATA:
                LoadDialog.dismiss(mContext);
                BingdingAliResponse dRes = (BingdingAliResponse) result;
                if (dRes.getCode() == 200) {
                    DialogJhjDuihuan dialogJhjDuihuan = new DialogJhjDuihuan(mContext);
                    dialogJhjDuihuan.show();
                    // The dialog shows the stored item's quota and money; setPayType receives the
                    // whole binding reply.
                    dialogJhjDuihuan.setData(jhjResponseInfo.getQuota(), jhjResponseInfo.getMoney());
                    dialogJhjDuihuan.setPayType(dRes);
                    dialogJhjDuihuan.setOnItemButtonClick(new DialogJhjDuihuan.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view,String code) {
                            dialogJhjDuihuan.dismiss();
                            // The chosen payment code is stored because the password steps run
                            // first and SUBMIT_DATA needs it afterwards.
                            payType=code;
                            request(payType,GET_LINGQIAN_PSW);
                        }

                        @Override
                        public void onButtonClickBingCard() {
                            dialogJhjDuihuan.dismiss();
                            // Each bind button closes the dialog and opens a binding screen; this
                            // activity stays open.
                            mContext.startActivity(new Intent(mContext, BindingCardActivity.class));
                        }

                        @Override
                        public void onButtonClickBingAli() {
                            dialogJhjDuihuan.dismiss();
                            mContext.startActivity(new Intent(mContext, BindingAliActivity.class));
                        }
                    });
                } else {
                    // 403 offers an upgrade screen and closes this activity once the user
                    // confirms; 402 asks the user to bind an account; any other code only shows
                    // the message.
                    if (dRes.getCode() == 403) {
                        DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                        dialogDesYes.show();
                        dialogDesYes.setContent(dRes.getMsg());
                        dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                            @Override
                            public void onButtonClickYes(View view) {
                                startActivity(new Intent(mContext, UpdateVipActiviy.class));
                                dialogDesYes.dismiss();
                                ActivityJhjListActivity.this.finish();
                            }
                        });
                    } else if (dRes.getCode() == 402) {
                        showDialogBind();
                    } else {
                        NToast.shortToast(mContext, dRes.getMsg());
                    }
                }
                break;
            case GET_LINGQIAN_PSW:
                LingqianPswResponse lqPswResponse = (LingqianPswResponse) result;
                // 200 opens the pay-password dialog, 401 asks the user to set a password first,
                // and any other code only shows the message.
                if (lqPswResponse.getCode() == 200) {
                    lqPswResponse.getData().getPay_pwd();
                    PayPasswordDialog dialog=new PayPasswordDialog(mContext,R.style.mydialog);
                    dialog.setDialogClick(new PayPasswordDialog.DialogClick() {
                        @Override
                        public void doConfirm(String pass) {
                            dialog.dismiss();
                            // The typed password is checked by the server before anything is
                            // submitted.
                            request(pass,CHECK_LINGQIAN_PSW);
                        }

                        @Override
                        public void doForget() {
                            startActivity(new Intent(mContext,LingqianPswCodeActivity.class));
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else if (lqPswResponse.getCode() == 401) {
                    DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(mContext);
                    dialogDesYesNo.show();
                    dialogDesYesNo.setContent("请先设置支付密码");
                    dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogDesYesNo.dismiss();
                            startActivity(new Intent(mContext, LingqianPswCodeActivity.class));
                        }

                        @Override
                        public void onButtonClickNo(View view) {
                            dialogDesYesNo.dismiss();
                        }
                    });
                } else {
                    Toast.makeText(mContext, lqPswResponse.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
            case CHECK_LINGQIAN_PSW:
                CheckLingqianPswResponse chResponse = (CheckLingqianPswResponse) result;
                if (chResponse.getCode() == 200) {
                    // Only a confirmed password leads to the submit, which carries the payType
                    // chosen earlier.
                    request(payType,SUBMIT_DATA);
                } else {
                    ToastUtils.show(mContext,chResponse.getMsg());
                }
                break;
        }
    }

    /**
     * Payment code chosen in the redeem dialog; it stays null until the user confirms a method
     * there.
     */
    String payType;
    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // All failures, including those from the redeem steps, give the same generic toast. A
        // failed later page steps page back, so the user can simply retry.
        if (requestCode == SH_LIST_DATA) isLoading = false;
        if (requestCode == SH_LIST_DATA && page > 1) {
            page--;
        }
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据获取失败");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Each tab sets type and calls setView, which restyles the tabs and reloads from page
            // 1.
            case R.id.ll_body1:
                type = TYPE4;
                setView();
                break;
            case R.id.ll_body2:
                type = TYPE0;
                setView();
                break;
            case R.id.ll_body3:
                type = TYPE1;
                setView();
                break;
            case R.id.ll_body4:
                type = TYPE2;
                setView();
                break;
            case R.id.ll_body5:
                type = TYPE3;
                setView();
                break;
            case R.id.text_right:
                Intent intent = new Intent();
                intent.setClass(mContext, JhjDuihuanListActivity.class);
                // The record screen gets the same shop as this list.
                intent.putExtra("shop_id", shop_id);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sets all five tab labels to gray and hides all five underlines, then highlights the pair
     * that matches type. E.g. type TYPE1 turns tv_body3 to the app color and shows view_body3.
     */
    private void setView() {
        tv_body1.setTextColor(mContext.getResources().getColor(R.color.gray666));
        tv_body2.setTextColor(mContext.getResources().getColor(R.color.gray666));
        tv_body3.setTextColor(mContext.getResources().getColor(R.color.gray666));
        tv_body4.setTextColor(mContext.getResources().getColor(R.color.gray666));
        tv_body5.setTextColor(mContext.getResources().getColor(R.color.gray666));
        view_body1.setVisibility(View.GONE);
        view_body2.setVisibility(View.GONE);
        view_body3.setVisibility(View.GONE);
        view_body4.setVisibility(View.GONE);
        view_body5.setVisibility(View.GONE);
        switch (type) {
            case TYPE0:
                tv_body2.setTextColor(mContext.getResources().getColor(R.color.app_color));
                view_body2.setVisibility(View.VISIBLE);
                break;
            case TYPE1:
                tv_body3.setTextColor(mContext.getResources().getColor(R.color.app_color));
                view_body3.setVisibility(View.VISIBLE);
                break;
            case TYPE2:
                tv_body4.setTextColor(mContext.getResources().getColor(R.color.app_color));
                view_body4.setVisibility(View.VISIBLE);
                break;
            case TYPE3:
                tv_body5.setTextColor(mContext.getResources().getColor(R.color.app_color));
                view_body5.setVisibility(View.VISIBLE);
                break;
            case TYPE4:
                tv_body1.setTextColor(mContext.getResources().getColor(R.color.app_color));
                view_body1.setVisibility(View.VISIBLE);
                break;
        }
        // A filter change restarts at page 1 so the new results replace the old rows instead of
        // being appended to them.
        page = 1;
        initConrtol();
    }

    private void showDialogBind() {
        DialogBingding dialogDesYes = new DialogBingding(mContext);
        dialogDesYes.show();
        dialogDesYes.setOnItemButtonClick(new DialogBingding.OnItemButtonClick() {
            @Override
            public void onButtonClickYes(View view, int type) {
                // 1 opens BindingAliActivity and 2 opens BindingCardActivity, and either one
                // finishes this screen; any other value only closes the dialog.
                switch (type) {
                    case 1:
                        startActivity(new Intent(mContext, BindingAliActivity.class));
                        finish();
                        break;
                    case 2:
                        startActivity(new Intent(mContext, BindingCardActivity.class));
                        finish();
                        break;
                }
                dialogDesYes.dismiss();
            }

        });
    }
}
