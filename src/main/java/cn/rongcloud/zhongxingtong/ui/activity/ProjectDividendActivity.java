/*
 * Shows the user's special projects with a total amount, and runs a project exchange flow and a
 * withdrawal entry. The list pages like the product list, except that onResume reloads it from
 * page 1. An exchange needs several steps. An item tap checks is_auth from the last list response,
 * GET_DUIHUAN_DATA fetches the offer and shows it in a dialog, and confirming stores the chosen
 * values and asks GET_LINGQIAN_PSW whether a payment password exists. The entered password goes to
 * CHECK_LINGQIAN_PSW, and only then does SUBMIT_DUIHUAN_DATA send the stored values. The steps
 * pass their data through the fields sRes, project_id, integral, bonus_int and dh_des, not through
 * the request results.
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
import cn.rongcloud.zhongxingtong.server.response.CheckLingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.LingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.ProjectDividendDuihuanResponse;
import cn.rongcloud.zhongxingtong.server.response.ProjectDividendListResponse;
import cn.rongcloud.zhongxingtong.server.response.ProjectDividendSubmitDuihuanResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesSpecialMoney;
import cn.rongcloud.zhongxingtong.server.widget.DialogProjectDivdendDuihuan;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.PayPasswordDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.CardViewtemDecortion;
import cn.rongcloud.zhongxingtong.ui.adapter.ProjectDividendListAdapter;

import com.aliyun.svideo.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面：专项项目
 */

public class ProjectDividendActivity extends BaseActivity implements View.OnClickListener {
    private NestedScrollView nestedScrollView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView listView;
    private String user_id;
    private TextView tv_nodata;
    private SharedPreferences sp;
    private List<ProjectDividendListResponse.InfoBean> mList = new ArrayList<>();
    private ProjectDividendListAdapter adapter;
    /**
     * Request codes passed to request and switched on in doInBackground, onSuccess and onFailure;
     * each one selects one server call.
     */
    private static final int LIST_DATA = 12;
    private static final int GET_DUIHUAN_DATA = 13;
    private static final int SUBMIT_DUIHUAN_DATA = 14;
    public static final int GET_LINGQIAN_PSW = 15;
    public static final int CHECK_LINGQIAN_PSW = 16;
    private int page = 1;
    private boolean isLoading = false;
    private TextView tv_special_project_list;
    private LinearLayout ll_special_list;
    /**
     * Set when an exchange starts and read later by the submit request in doInBackground.
     */
    private String project_id;
    /**
     * The latest list response. It stays null until the first list reply arrives, and is then read
     * for is_auth and tx_money by the exchange and withdrawal paths.
     */
    private ProjectDividendListResponse sRes;
    private TextView tv_all_money;
    /**
     * These three are filled when the exchange dialog is confirmed and read two requests later by
     * the submit call and the result text.
     */
    private String integral;//兑换消耗的积分
    private String bonus_int;//兑换的分红
    private String dh_des;//兑换描述
    private TextView tv_top_left;
    private TextView tv_top_right;

    public void initView() {
        tv_special_project_list = (TextView) findViewById(R.id.tv_special_project_list);
        // The three clickable texts use this activity as their listener, so their actions are in
        // onClick.
        tv_special_project_list.setOnClickListener(this);
        ll_special_list = (LinearLayout) findViewById(R.id.ll_special_list);
        tv_all_money = (TextView) findViewById(R.id.tv_all_money);
        tv_top_left = (TextView) findViewById(R.id.tv_top_left);
        tv_top_right = (TextView) findViewById(R.id.tv_top_right);
        tv_top_left.setOnClickListener(this);
        tv_top_right.setOnClickListener(this);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        listView.addItemDecoration(new CardViewtemDecortion());
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
    }

    public void initData() {

        adapter = new ProjectDividendListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new ProjectDividendListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(ProjectDividendListResponse.InfoBean data, View view) {
                Intent intent = new Intent(mContext, ProjectDividendBonusListActivity.class);
                intent.putExtra("_id", data.getId());
                startActivity(intent);
            }

            @Override
            public void onButtonClickGoto(ProjectDividendListResponse.InfoBean data, View view) {

                // An is_type of "3" shows a one-button notice that the project has ended instead
                // of opening its details.
                if ("3".equals(data.getIs_type())){
                    DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                    dialogDesYes.show();
                    dialogDesYes.setContent("该项目已结束");
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                        dialogDesYes.dismiss();
                        }
                    });
                }else {

                    Intent intent = new Intent();
                    intent.setClass(mContext, ProjectSpecialDetailsActivity.class);
                    intent.putExtra("_id", data.getId());
                    startActivity(intent);
                }
            }

            @Override
            public void onButtonClickCanyu(ProjectDividendListResponse.InfoBean data, View view) {
                // The same is_type "3" check blocks joining an ended project.
                if ("3".equals(data.getIs_type())){
                    DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                    dialogDesYes.show();
                    dialogDesYes.setContent("该项目已结束");
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogDesYes.dismiss();
                        }
                    });
                }else {
                    Intent intent = new Intent(mContext, ProjectSpecialGoodsListActivity.class);
                    intent.putExtra("_id", data.getId());
                    startActivity(intent);
                }
            }

            @Override
            public void onButtonClickDuihuan(ProjectDividendListResponse.InfoBean data, View view) {

                // is_auth comes from the last list response; any value other than "1" sends the
                // user to UpdateVipActiviy instead of starting the exchange.
                if (!"1".equals(sRes.getData().getIs_auth())) {
                    DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                    dialogDesYes.show();
                    dialogDesYes.setContent("去实名认证");
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            startActivity(new Intent(mContext, UpdateVipActiviy.class));
                            dialogDesYes.dismiss();
                        }
                    });
                }else {
                    // Kept for the final submit, which happens several requests later.
                    project_id = data.getId();
                    LoadDialog.show(mContext);
                    // The project id reaches doInBackground as its id argument.
                    request(data.getId(), GET_DUIHUAN_DATA);
                }

            }
        });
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
                // Same exact-bottom test as the product list: the next page is asked for only when
                // the scroll offset equals content height minus viewport height.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    page++;
                    initConrtol();
                }
            }
        });
    }

    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(LIST_DATA, true);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_dividend_list);
        setTitle("专项项目");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initView();
        initData();
    }

    /**
     * The list is loaded in onResume rather than onCreate, so it reloads from page 1 each time the
     * screen returns, for example after an exchange or withdrawal.
     */
    @Override
    protected void onResume() {
        // Each return to the screen starts paging over, so page-1 handling in onSuccess replaces
        // the list.
        page = 1;
        initConrtol();
        super.onResume();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == LIST_DATA) {
            // Each request code maps to one server call. The submit call uses no argument from the
            // request; it reads integral, bonus_int and project_id as left by the earlier steps.
            return new SealAction(this).getProjectDividendList(user_id, String.valueOf(page));
        } else if (requestCode == GET_DUIHUAN_DATA) {
            return new SealAction(this).getProjectDividendDuihuan(user_id, id);
        } else if (requestCode == SUBMIT_DUIHUAN_DATA) {
            return new SealAction(this).submitProjectDividendDuihuan(user_id, integral, bonus_int, project_id);
        }else if (requestCode == GET_LINGQIAN_PSW) {
            return new SealAction(this).getLingqianPsw(user_id);
        } else if (requestCode == CHECK_LINGQIAN_PSW) {
            // Here id holds the password typed into the password dialog.
            return new SealAction(this).checkLingqianPsw(user_id, id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {

        switch (requestCode) {
            case LIST_DATA:
                isLoading = false;
                LoadDialog.dismiss(mContext);
                // Stored even when the code is not 200, so later is_auth and tx_money checks read
                // whatever reply came last.
                sRes = (ProjectDividendListResponse) result;
                if (sRes.getCode() == 200) {
                    // The total is refreshed from every successful reply, later pages included.
                    tv_all_money.setText(sRes.getData().getMoney());

                    List<ProjectDividendListResponse.InfoBean> list = sRes.getData().getList();
                    if (page == 1) {
                        if (list != null && list.size() > 0) {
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
                    // A failed later page undoes the page increment and keeps the shown list; only
                    // a failed page 1 switches to the empty view.
                    if (page > 1) {
                        page--;
                    } else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            case GET_DUIHUAN_DATA:
                LoadDialog.dismiss(mContext);
                ProjectDividendDuihuanResponse dResponse = (ProjectDividendDuihuanResponse) result;
                if (dResponse.getCode() == 200) {
                    DialogProjectDivdendDuihuan dialog = new DialogProjectDivdendDuihuan(mContext);
                    dialog.show();
                    // The dialog text comes from the server's exchange info.
                    dialog.setContent(dResponse.getData().getInfo());
                    dialog.setOnItemButtonClick(new DialogProjectDivdendDuihuan.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view, String in, String bon, String des) {
                            dialog.dismiss();
                            integral = in;
                            bonus_int = bon;
                            dh_des = des;
                            LoadDialog.show(mContext);
                            request(GET_LINGQIAN_PSW);
                        }

                        @Override
                        public void onButtonClickNo(View view) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    NToast.shortToast(mContext, dResponse.getMsg());
                }
                break;
            case SUBMIT_DUIHUAN_DATA:
                LoadDialog.dismiss(mContext);
                ProjectDividendSubmitDuihuanResponse sResponse = (ProjectDividendSubmitDuihuanResponse) result;
                // The server message is shown whether or not the submit succeeded.
                NToast.shortToast(mContext, sResponse.getMsg());
                if (sResponse.getCode() == 200) {

                    Intent intent = new Intent();
                    intent.setClass(mContext, PayResultActivity.class);
                    intent.putExtra("pay_result_status", 1);
                    intent.putExtra("type", 17);
                    // Builds the result text from the stored values. For example, integral "100"
                    // and bonus_int "5" give "消耗100积分,兑换5" followed by dh_des.
                    intent.putExtra("content", "消耗" + integral + "积分,兑换" + bonus_int + dh_des);
                    startActivity(intent);
                }
                break;
            case GET_LINGQIAN_PSW:
                LoadDialog.dismiss(mContext);
                LingqianPswResponse lqPswResponse = (LingqianPswResponse) result;
                // Code 200 opens the password entry, 401 prompts the user to set a payment
                // password first, and any other code shows the server message.
                if (lqPswResponse.getCode() == 200) {
                    PayPasswordDialog dialog = new PayPasswordDialog(mContext, R.style.mydialog);
                    dialog.setDialogClick(new PayPasswordDialog.DialogClick() {
                        @Override
                        public void doConfirm(String password) {
                            dialog.dismiss();
                            LoadDialog.show(mContext);
                            // The typed password is passed as the id argument for the check
                            // request.
                            request(password, CHECK_LINGQIAN_PSW);

                        }

                        @Override
                        public void doForget() {
                            // The forgot-password path leaves the exchange and opens the password
                            // setup screen.
                            startActivity(new Intent(mContext, LingqianPswCodeActivity.class));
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
                LoadDialog.dismiss(mContext);
                CheckLingqianPswResponse chResponse = (CheckLingqianPswResponse) result;
                // Only a passed password check sends the exchange submit; otherwise the chain
                // stops with the server message.
                if (chResponse.getCode() == 200) {
                    LoadDialog.show(mContext);
                    request(SUBMIT_DUIHUAN_DATA);
                } else {
                    ToastUtils.show(mContext, chResponse.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        // Only a list failure clears isLoading and undoes a page increment. Every failure,
        // including any step of the exchange chain, ends with the same generic toast and stops
        // that chain.
        if (requestCode == LIST_DATA) isLoading = false;
        if (requestCode == LIST_DATA && page > 1) page--;
        NToast.shortToast(mContext, "数据异常");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_special_project_list:
                startActivity(new Intent(mContext,ProjectSpecialListActivity.class));
                break;
            case R.id.tv_top_left:
                Intent intent = new Intent(mContext, ProjectDividendBonusAllActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_top_right:
                // Before the first list reply there is nothing to check, so the tap is ignored.
                if (sRes == null) {
                    break;
                }
                if (!"1".equals(sRes.getData().getIs_auth())) {
                    DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                    dialogDesYes.show();
                    dialogDesYes.setContent("去实名认证");
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            startActivity(new Intent(mContext, UpdateVipActiviy.class));
                            dialogDesYes.dismiss();
                        }
                    });
                } else {
                    // tx_money must be a numeric string. Withdrawal opens only when it is above
                    // zero: "0.00" does nothing, while "12.5" opens MCApplyDepositActivity with
                    // the original string as "fenhong".
                    if (Double.valueOf(sRes.getData().getTx_money()) > 0) {
                        Intent intent2 = new Intent();
                        intent2.setClass(mContext, MCApplyDepositActivity.class);
                        intent2.putExtra("fenhong", sRes.getData().getTx_money());
                        startActivity(intent2);
                    }
                }
                break;
        }
    }
}
