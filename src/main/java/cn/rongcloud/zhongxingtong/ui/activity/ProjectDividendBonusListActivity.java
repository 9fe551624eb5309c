/*
 * Shows the dividend earnings summary for one project, or for all projects when no project id is
 * passed. onCreate reads the login id from the "config" preferences and the project id from the
 * "_id" extra. onResume and pull-to-refresh then call initConrtol, which issues request LIST_DATA
 * only when a login id exists. doInBackground fetches the response through SealAction. onSuccess
 * keeps it in sRes and fills the header, switching the layout on whether _id is empty or equals
 * "3". onClick reads sRes to choose which dialog or child activity to open, and the handlers that
 * need server data do nothing until a response has been stored.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ProjectDividendBonusListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesBonus;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesSpecialMoney;
import cn.rongcloud.zhongxingtong.server.widget.DialogProjectZhuan;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.CardViewtemDecortion;
import cn.rongcloud.zhongxingtong.ui.adapter.ProjectDividendBonusImgListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目分红收益详情
 */
public class ProjectDividendBonusListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code passed to request() and matched in doInBackground and onSuccess; both switches
     * must use the same value or the response is dropped.
     */
    private static final int LIST_DATA = 12;
    private LinearLayout ll_dr;
    private TextView tv_dr_txt;
    private TextView tv_dr_all;
    TextView tv_dr_mx;
    TextView tv_dr_zc;
    private TextView tv_goon;
    private ProjectDividendBonusImgListAdapter adapter;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private List<ProjectDividendBonusListResponse.BonusBean> mList = new ArrayList<>();
    /**
     * Page number sent to the server as a string, so page 1 is sent as "1"; the refresh listener
     * resets it to 1 before reloading.
     */
    private int page = 1;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Last response whose type was cast in onSuccess; it stays null until the first success
     * arrives, which is why the data-driven click cases check it first.
     */
    private ProjectDividendBonusListResponse sRes;
    private TextView tv_dr;
    private LinearLayout ll_left;
    private LinearLayout ll_right;
    private TextView tv_top_left;
    private TextView tv_top_right;
    /**
     * Project id from the launching intent; it may be null or empty, which switches onSuccess to
     * the all-projects layout, and the value "3" enables the extra right-hand entry.
     */
    private String _id;
    /**
     * Empty when "loginid" is absent from preferences, in which case initConrtol never sends a
     * request and the screen keeps its layout defaults.
     */
    private String user_id;
    private SharedPreferences sp;
    private TextView tv_center_2;
    private TextView tv_id;
    private TextView tv_name;
    private TextView tv_right_title;
    private LinearLayout ll_center_bonus_integral;
    private Button body_btn_left;
    private TextView body_tv_title;
    private TextView body_text_right;
    LinearLayout ll_right2;
    TextView tv_right_title2;
    TextView tv_top_right2;


    /**
     * Binds the layout views and registers this activity as click listener for every id that
     * onClick switches on; it must run after setContentView, or findViewById returns null.
     */
    public void initView() {
        tv_dr_txt = (TextView) findViewById(R.id.tv_dr_txt);
        tv_dr_all = (TextView) findViewById(R.id.tv_dr_all);
        ll_dr = (LinearLayout) findViewById(R.id.ll_dr);
        tv_dr_mx = (TextView) findViewById(R.id.tv_dr_mx);
        tv_dr_mx.setOnClickListener(this);
        tv_dr_zc = (TextView) findViewById(R.id.tv_dr_zc);
        tv_dr_zc.setOnClickListener(this);
        tv_goon = (TextView) findViewById(R.id.tv_goon);
        tv_goon.setOnClickListener(this);
        body_btn_left = (Button) findViewById(R.id.body_btn_left);
        body_btn_left.setOnClickListener(this);
        body_tv_title = (TextView) findViewById(R.id.body_tv_title);
        body_text_right = (TextView) findViewById(R.id.body_text_right);
        body_text_right.setOnClickListener(this);
        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        ll_right = (LinearLayout) findViewById(R.id.ll_right);
        ll_left.setOnClickListener(this);
        ll_right.setOnClickListener(this);
        tv_center_2 = (TextView) findViewById(R.id.tv_center_2);
        tv_center_2.setOnClickListener(this);
        ll_center_bonus_integral = (LinearLayout) findViewById(R.id.ll_center_bonus_integral);
        tv_center_2 = (TextView) findViewById(R.id.tv_center_2);
        tv_id = (TextView) findViewById(R.id.tv_id);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_dr = (TextView) findViewById(R.id.tv_dr);
        tv_top_left = (TextView) findViewById(R.id.tv_top_left);
        tv_top_right = (TextView) findViewById(R.id.tv_top_right);
        tv_right_title = (TextView) findViewById(R.id.tv_right_title);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // With a span count of 1 and horizontal orientation, the grid behaves as a single row that
        // scrolls sideways.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        listView.setLayoutManager(gridLayoutManager);
        listView.addItemDecoration(new CardViewtemDecortion());
        // ll_right2 keeps its layout visibility until onSuccess shows it for _id "3" or hides it
        // for any other id.
        ll_right2 = (LinearLayout) findViewById(R.id.ll_right2);
        ll_right2.setOnClickListener(this);
        tv_right_title2 = (TextView) findViewById(R.id.tv_right_title2);
        tv_top_right2 = (TextView) findViewById(R.id.tv_top_right2);
    }

    /**
     * Attaches the image adapter and the refresh listener; it must run after initView because it
     * uses listView and swipeRefreshLayout.
     */
    public void initData() {
        adapter = new ProjectDividendBonusImgListAdapter(this);
        listView.setAdapter(adapter);
        // Tapping an item's button opens ProjectSpecialDetailsActivity with that item's own id
        // rather than this screen's _id.
        adapter.setOnItemButtonClick(new ProjectDividendBonusImgListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(ProjectDividendBonusListResponse.BonusBean data, View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, ProjectSpecialDetailsActivity.class);
                intent.putExtra("_id", data.getId());
                startActivity(intent);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the page first makes the refresh request the first page again instead
                // of whatever page was last used.
                page = 1;
                initConrtol();
                // The swipe spinner is stopped at once; progress is then shown only by the
                // LoadDialog that initConrtol opens.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

    }




    /**
     * Shows the loading dialog and starts LIST_DATA only when a login id exists; onSuccess or
     * onFailure is what dismisses the dialog, so both must keep calling LoadDialog.dismiss.
     */
    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(LIST_DATA, true);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_dividend_bonus_list);
        // The base activity's header is hidden; this layout's own body_tv_title and body_btn_left
        // act as the title bar instead.
        setHeadVisibility(View.GONE);
        setTitle("收益详情");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        _id = getIntent().getStringExtra("_id");
        initView();
        initData();
        // The title text is set only when a project id was passed; with no id the layout's default
        // title remains.
        if (!TextUtils.isEmpty(_id)) {
            body_tv_title.setText("收益详情");
        }

    }




    @Override
    protected void onResume() {
        initConrtol();
        super.onResume();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case LIST_DATA:
                return new SealAction(this).getProjectDividendBonusList(_id,String.valueOf(page),user_id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case LIST_DATA:
                LoadDialog.dismiss(mContext);
                sRes = (ProjectDividendBonusListResponse) result;
                // Only code 200 fills the views; any other code hides the whole refreshable
                // content and shows the server's message as a toast.
                if (sRes.getCode() == 200) {
                    // The send type from the response labels both the earned total and the overall
                    // amount.
                    tv_dr_txt.setText("已获得" + sRes.getData().getSend_type() + "：");
                    tv_dr_all.setText("(" + sRes.getData().getSend_type() + ")");
                    // With no project id the project number and name rows are hidden and
                    // tv_center_2 gets a generated label; with an id, those rows show the
                    // project's number and name, and the two bonus figures come from the response.
                    if (TextUtils.isEmpty(_id)){
                        tv_id.setVisibility(View.GONE);
                        tv_name.setVisibility(View.GONE);
                        tv_center_2.setText("项目"+sRes.getData().getSend_type()+"明细");
                    }else {
                        tv_id.setVisibility(View.VISIBLE);
                        tv_name.setVisibility(View.VISIBLE);
                        tv_id.setText("项目编号："+sRes.getData().getPro_number());
                        tv_name.setText("项目名称："+sRes.getData().getPro_name());
                        tv_dr.setText(sRes.getData().getBonus_integral());
                        tv_center_2.setText(sRes.getData().getPro_bonus_int());
                    }
                    // These three totals are filled in both layouts.
                    tv_top_left.setText(sRes.getData().getInt_profit());
                    tv_top_right.setText(sRes.getData().getBonus_money());
                    tv_top_right2.setText(sRes.getData().getManor_coin());
                    // Only for _id "3" are the right-hand title text and the second right-hand
                    // entry made visible; other ids hide the entry but leave body_text_right as
                    // the layout set it.
                    if ("3".equals(_id)){
                        body_text_right.setText("经销商");
                        body_text_right.setVisibility(View.VISIBLE);
                        ll_right2.setVisibility(View.VISIBLE);
                    }else {
                        ll_right2.setVisibility(View.GONE);
                    }
                }else {
                    swipeRefreshLayout.setVisibility(View.GONE);
                    NToast.shortToast(mContext,sRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.body_btn_left:
                finish();
                break;
            case R.id.body_text_right:
                if (sRes == null || sRes.getData() == null) break;
                // Branches on the is_user_share code: "0" shows the intro and then opens the apply
                // form, "1" opens the list screen, "2" shows the bala status dialog only, "3"
                // shows the same dialog and then opens the apply form; any other value does
                // nothing.
                if ("0".equals(sRes.getData().getUser_share_apply().getIs_user_share())) {
                    final DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                    dialogDesYes.show();
                    dialogDesYes.setContent(sRes.getData().getUser_share_apply().getIntro());
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogDesYes.dismiss();
                            // The extras carry the agreement, contact and region ids and names
                            // from the response, so the apply form opens prefilled with them.
                            Intent intent = new Intent();
                            intent.setClass(mContext, DistributorApplyActivity.class);
                            intent.putExtra("xieyi", sRes.getData().getUser_share_apply().getXieyi());
                            intent.putExtra("wx_url", sRes.getData().getUser_share_apply().getWx_url()  );
                            intent.putExtra("wx_num", sRes.getData().getUser_share_apply().getWx_num()  );
                            intent.putExtra("province_id", sRes.getData().getUser_share_apply().getProvince_id()  );
                            intent.putExtra("city_id", sRes.getData().getUser_share_apply().getCity_id()  );
                            intent.putExtra("area_id", sRes.getData().getUser_share_apply().getArea_id()  );
                            intent.putExtra("region_id", sRes.getData().getUser_share_apply().getRegion_id()  );
                            intent.putExtra("cun_id", sRes.getData().getUser_share_apply().getCun_id()  );
                            intent.putExtra("province_name", sRes.getData().getUser_share_apply().getProvince_name()  );
                            intent.putExtra("city_name", sRes.getData().getUser_share_apply().getCity_name()  );
                            intent.putExtra("area_name", sRes.getData().getUser_share_apply().getArea_name()  );
                            intent.putExtra("region_name", sRes.getData().getUser_share_apply().getRegion_name()  );
                            intent.putExtra("cun_name", sRes.getData().getUser_share_apply().getCun_name()  );
                            intent.putExtra("real_name", sRes.getData().getUser_share_apply().getReal_name()  );
                            intent.putExtra("mobile", sRes.getData().getUser_share_apply().getMobile()  );
                            startActivity(intent);
                        }
                    });

                } else if ("1".equals(sRes.getData().getUser_share_apply().getIs_user_share())) {
                    // Opens the list screen directly, with no dialog and no extras.
                    startActivity(new Intent(mContext,DistributorListNewActivity.class));
                } else if ("2".equals(sRes.getData().getUser_share_apply().getIs_user_share())) {
                    final DialogDesYesBonus dialogDesYes = new DialogDesYesBonus(mContext);
                    dialogDesYes.show();
                    // The dialog receives the status, id, apply time and info from the bala
                    // record; confirming only closes it.
                    dialogDesYes.setContent(sRes.getData().getBala().getStatus(),sRes.getData().getBala().getId(),sRes.getData().getBala().getApply_time(),sRes.getData().getBala().getInfo());
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesBonus.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogDesYes.dismiss();
                        }
                    });

                } else if ("3".equals(sRes.getData().getUser_share_apply().getIs_user_share())) {
                    final DialogDesYesBonus dialogDesYes = new DialogDesYesBonus(mContext);
                    dialogDesYes.show();
                    // Same dialog content as code "2", but confirming also opens the prefilled
                    // apply form built the same way as for code "0".
                    dialogDesYes.setContent(sRes.getData().getBala().getStatus(),sRes.getData().getBala().getId(),sRes.getData().getBala().getApply_time(),sRes.getData().getBala().getInfo());
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesBonus.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogDesYes.dismiss();
                            Intent intent = new Intent();
                            intent.setClass(mContext, DistributorApplyActivity.class);
                            intent.putExtra("xieyi", sRes.getData().getUser_share_apply().getXieyi());
                            intent.putExtra("wx_url", sRes.getData().getUser_share_apply().getWx_url()  );
                            intent.putExtra("wx_num", sRes.getData().getUser_share_apply().getWx_num()  );
                            intent.putExtra("province_id", sRes.getData().getUser_share_apply().getProvince_id()  );
                            intent.putExtra("city_id", sRes.getData().getUser_share_apply().getCity_id()  );
                            intent.putExtra("area_id", sRes.getData().getUser_share_apply().getArea_id()  );
                            intent.putExtra("region_id", sRes.getData().getUser_share_apply().getRegion_id()  );
                            intent.putExtra("cun_id", sRes.getData().getUser_share_apply().getCun_id()  );
                            intent.putExtra("province_name", sRes.getData().getUser_share_apply().getProvince_name()  );
                            intent.putExtra("city_name", sRes.getData().getUser_share_apply().getCity_name()  );
                            intent.putExtra("area_name", sRes.getData().getUser_share_apply().getArea_name()  );
                            intent.putExtra("region_name", sRes.getData().getUser_share_apply().getRegion_name()  );
                            intent.putExtra("cun_name", sRes.getData().getUser_share_apply().getCun_name()  );
                            intent.putExtra("real_name", sRes.getData().getUser_share_apply().getReal_name()  );
                            intent.putExtra("mobile", sRes.getData().getUser_share_apply().getMobile()  );


                            startActivity(intent);

                        }
                    });

                }
                break;
            case R.id.ll_left:
                // Opens the integral list for the same project id, which may be null when none was
                // passed.
                Intent intent2 = new Intent();
                intent2.setClass(mContext, ProjectDividendIntegralListActivity.class);
                intent2.putExtra("_id", _id);
                startActivity(intent2);
                break;
            case R.id.ll_right:
                // Opens the money list for the same project id.
                Intent intent = new Intent();
                intent.setClass(mContext, ProjectDividendMoneyListActivity.class);
                intent.putExtra("_id",_id);
                startActivity(intent);
                break;
            case R.id.ll_right2:
                // For _id "3" this entry opens the manor coin list with no extras; otherwise it
                // behaves like ll_right and opens the money list for _id.
                if ("3".equals(_id)){
                    startActivity(new Intent(mContext,ManorCoinListActivity.class));
                }else {
                    Intent intent3 = new Intent();
                    intent3.setClass(mContext, ProjectDividendMoneyListActivity.class);
                    intent3.putExtra("_id",_id);
                    startActivity(intent3);
                }

                break;
            case R.id.tv_dr_mx:
                // Opens the bonus integral detail list for the current project id.
                Intent intent1 = new Intent();
                intent1.setClass(mContext, ProjectDividendBonusIntegralListActivity.class);
                intent1.putExtra("_id",_id);
                startActivity(intent1);
                break;
            case R.id.tv_dr_zc:
                if (sRes == null || sRes.getData() == null) break;
                // When bfb, move_xian and tb_bfb are all "0", no transfer option is available, so
                // only the move intro dialog is shown.
                if ("0".equals(sRes.getData().getBfb())&&"0".equals(sRes.getData().getMove_xian())&&"0".equals(sRes.getData().getTb_bfb())){
                    final DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                    dialogDesYes.show();
                    dialogDesYes.setContent(sRes.getData().getMove_intro());
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogDesYes.dismiss();
                        }
                    });
                }else {
                    // Otherwise the transfer chooser opens, and each option whose flag is "0" is
                    // disabled before the listener is attached.
                    final DialogProjectZhuan dialogProjectZhuan = new DialogProjectZhuan(mContext);
                    dialogProjectZhuan.show();
                    if ("0".equals(sRes.getData().getBfb())){
                        dialogProjectZhuan.setViewTgFalse();
                    }
                    if ("0".equals(sRes.getData().getMove_xian())){
                        dialogProjectZhuan.setViewProjectFalse();
                    }
                    if ("0".equals(sRes.getData().getTb_bfb())){
                        dialogProjectZhuan.setViewTbFalse();
                    }
                    dialogProjectZhuan.setOnItemButtonClick(new DialogProjectZhuan.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes1(View view) {
                            dialogProjectZhuan.dismiss();
                            // Option 1 opens the transfer-out screen only when move_xian is
                            // exactly "1"; any other value, "2" for example, falls through to the
                            // move intro dialog.
                            if ("1".equals(sRes.getData().getMove_xian())){
                                Intent intent = new Intent();
                                intent.setClass(mContext, ProjectZhuangChuActivity.class);
                                intent.putExtra("_id",_id);
                                startActivity(intent);
                            }else {
                                final DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                                dialogDesYes.show();
                                dialogDesYes.setContent(sRes.getData().getMove_intro());
                                dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                                    @Override
                                    public void onButtonClickYes(View view) {
                                        dialogDesYes.dismiss();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onButtonClickYes2(View view) {
                            dialogProjectZhuan.dismiss();
                            // Option 2 shows the intro when bfb is "0"; otherwise it opens the Tg
                            // transfer screen, passing bfb and sm along with the project id.
                            if ("0".equals(sRes.getData().getBfb())){
                                final DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                                dialogDesYes.show();
                                dialogDesYes.setContent(sRes.getData().getMove_intro());
                                dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                                    @Override
                                    public void onButtonClickYes(View view) {
                                        dialogDesYes.dismiss();
                                    }
                                });
                            }else {
                                Intent intent = new Intent();
                                intent.setClass(mContext, ProjectZhuangTgActivity.class);
                                intent.putExtra("_id",_id);
                                intent.putExtra("bfb",sRes.getData().getBfb());
                                intent.putExtra("sm",sRes.getData().getSm());
                                startActivity(intent);
                            }


                        }

                        @Override
                        public void onButtonClickYes3(View view) {
                            dialogProjectZhuan.dismiss();
                            // Option 3 checks tb_bfb the same way; when enabled it passes tb_bfb
                            // and tb_sm under the generic "bfb" and "sm" keys, plus the send type
                            // and bonus integral.
                            if ("0".equals(sRes.getData().getTb_bfb())){
                                final DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                                dialogDesYes.show();
                                dialogDesYes.setContent(sRes.getData().getMove_intro());
                                dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                                    @Override
                                    public void onButtonClickYes(View view) {
                                        dialogDesYes.dismiss();
                                    }
                                });
                            }else {
                                Intent intent = new Intent();
                                intent.setClass(mContext, ProjectZhuangTbActivity.class);
                                intent.putExtra("_id",_id);
                                intent.putExtra("bfb",sRes.getData().getTb_bfb());
                                intent.putExtra("sm",sRes.getData().getTb_sm());
                                intent.putExtra("send_type",sRes.getData().getSend_type());
                                intent.putExtra("bonus_integral",sRes.getData().getBonus_integral());
                                startActivity(intent);
                            }

                        }
                    });
                }

                break;
            case R.id.tv_goon:
                if (sRes == null || sRes.getData() == null) break;
                // A pro_status of "1" shows a message dialog instead of navigating; any other
                // status opens the project details for this _id.
                if ("1".equals(sRes.getData().getPro_status())){
                    final DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                    dialogDesYes.show();
                    dialogDesYes.setContent("该项目已结束");
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogDesYes.dismiss();
                        }
                    });
                }else {
                    Intent intent4 = new Intent();
                    intent4.setClass(mContext, ProjectSpecialDetailsActivity.class);
                    intent4.putExtra("_id", _id);
                    startActivity(intent4);
                }
                break;


        }
    }
}
