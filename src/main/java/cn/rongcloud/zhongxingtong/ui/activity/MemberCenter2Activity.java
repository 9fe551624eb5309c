/*
 * Shows the asset screen for the user id stored under loginid. It fills balances, points and value
 * labels, lets server flags decide which entry rows are visible, and sends taps on those rows to
 * other screens or dialogs. Member data is requested on every resume and whenever the
 * MC_CENTER_UPDATA broadcast arrives; doInBackground runs the matching action call, and onSuccess
 * applies the result and keeps it in dRes for later clicks. A separate chain activates TG:
 * GET_JIHUO_TG fills mCActStockResponse and opens an input dialog, GET_LINGQIAN_PSW checks whether
 * a payment password exists, and CHECK_LINGQIAN_PSW verifies the typed password. After a passed
 * check, check_id decides what happens next; here that is SUBMIT_JIHUO_TG followed by a reload.
 * Every row whose click handler reads dRes is ignored until the first member-data result has
 * arrived.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.CheckLingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.LingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.MCActStockResponse;
import cn.rongcloud.zhongxingtong.server.response.MCResponse;
import cn.rongcloud.zhongxingtong.server.response.MCSubmitActStockResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.CircleImageView;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesSpecialMoney;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesZyz;
import cn.rongcloud.zhongxingtong.server.widget.DialogMemberCenterJhTg;
import cn.rongcloud.zhongxingtong.server.widget.DialogTongQuan;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.PayPasswordDialog;

import com.aliyun.svideo.common.utils.ToastUtils;

import io.rong.imageloader.core.ImageLoader;

/**
 * 我的资产
 */

public class MemberCenter2Activity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes passed to request(). The same code comes back into doInBackground to pick the
     * action call and into onSuccess to pick how the result is cast, so each value must stay
     * distinct.
     */
    private static final int MEMBER_CENTER_DATA = 10;
    public static final int GET_JIHUO_TG = 11;
    public static final int SUBMIT_JIHUO_TG = 12;
    public static final int GET_LINGQIAN_PSW = 13;
    public static final int CHECK_LINGQIAN_PSW = 15;
    private CircleImageView mine_header;
    private LinearLayout ll_zz;
    private LinearLayout ll_zzxm;
    private LinearLayout ll_chongzhi;
    private LinearLayout ll_money_tixian;
    private LinearLayout ll_jifen;
    private LinearLayout ll_tg;
    private LinearLayout ll_zhangdan;
    private LinearLayout ll_shouyi;
    private LinearLayout ll_zhuanzhang;
    private LinearLayout ll_shuju;
    private LinearLayout ll_tg_jiaoyi;
    private LinearLayout ll_integral_exchange;
    private LinearLayout ll_hehuoren;
    private LinearLayout ll_special_money;
    private LinearLayout ll_contribution;//贡献列表
    private LinearLayout ll_distributor;//下级分销商（分销商列表）
    private LinearLayout ll_manor_coin;//庄园金币
    private LinearLayout ll_tg_shop;//tg商城
    TextView tv_jhd;
    private LinearLayout ll_jhd;
    private LinearLayout ll_tongquan;
    private LinearLayout ll_zyz;
    private LinearLayout ll_jhj;
    TextView tv_my_tb;
    private LinearLayout ll_fwz_zhuan;
    private LinearLayout ll_my_tb;
    private LinearLayout ll_tg_zj;
    private LinearLayout ll_jhk;        //激活卡
    private TextView tv_money_all;
    private TextView tv_money_xiaofei;
    private TextView tv_money_tixian;
    private TextView tv_jifen;
    private TextView tv_tg;
    private TextView tv_mingxi;
    private TextView tv_special_money;//特备专属金
    /**
     * Latest member-data response, null until the first MEMBER_CENTER_DATA result. Every later
     * result replaces it, including results whose code is not 200. onClick and the DATA_CHECK_5
     * branch read it.
     */
    private MCResponse dRes;
    /**
     * Set by each GET_JIHUO_TG result. SUBMIT_JIHUO_TG reads its fenhong and lock_stock inside
     * doInBackground, so a submit must only follow a successful GET_JIHUO_TG.
     */
    private MCActStockResponse mCActStockResponse;
    private SharedPreferences sp;
    /**
     * Read once in initData from the config preferences and sent with every action call. An empty
     * value stops every member-data reload.
     */
    private String userId;
    private String app_shenf;
    /**
     * Portrait path from preferences, shown in mine_header on each successful member-data load.
     */
    private String loginPortrait;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_center2);
        // initView has to run before any result arrives, because onSuccess writes straight into
        // the views it binds. initData sets userId, which the broadcast receiver and onResume both
        // check.
        initView();
        initData();
        setTitle("我的资产");
        //定义动态广播的Action
        BroadcastManager.getInstance(mContext).addAction("MC_CENTER_UPDATA", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Same reload as initConrtol. It is skipped when no login id is stored; otherwise
                // it shows the loading dialog, which onSuccess or onFailure dismisses.
                if (!TextUtils.isEmpty(userId)) {
                    LoadDialog.show(mContext);
                    request(MEMBER_CENTER_DATA, true);
                }
            }
        });
    }


    /**
     * Binds each row and value view and registers this activity as the click listener for the
     * tappable ones. The value TextViews stay blank until member data loads.
     */
    public void initView() {
        mine_header = (CircleImageView) findViewById(R.id.mine_header);
        ll_zz = (LinearLayout) findViewById(R.id.ll_zz);
        ll_zz.setOnClickListener(this);
        ll_zzxm = (LinearLayout) findViewById(R.id.ll_zzxm);
        ll_zzxm.setOnClickListener(this);
        ll_chongzhi = (LinearLayout) findViewById(R.id.ll_chongzhi);
        ll_chongzhi.setOnClickListener(this);
        tv_special_money = (TextView) findViewById(R.id.tv_special_money);
        ll_special_money = (LinearLayout) findViewById(R.id.ll_special_money);
        tv_money_all = (TextView) findViewById(R.id.tv_money_all);
        tv_money_xiaofei = (TextView) findViewById(R.id.tv_money_xiaofei);
        tv_money_tixian = (TextView) findViewById(R.id.tv_money_tixian);
        tv_jifen = (TextView) findViewById(R.id.tv_jifen);
        tv_tg = (TextView) findViewById(R.id.tv_tg);
        tv_mingxi = (TextView) findViewById(R.id.tv_mingxi);
        ll_money_tixian = (LinearLayout) findViewById(R.id.ll_money_tixian);
        ll_jifen = (LinearLayout) findViewById(R.id.ll_jifen);
        ll_tg = (LinearLayout) findViewById(R.id.ll_tg);
        ll_zhangdan = (LinearLayout) findViewById(R.id.ll_zhangdan);
        ll_shouyi = (LinearLayout) findViewById(R.id.ll_shouyi);
        ll_zhuanzhang = (LinearLayout) findViewById(R.id.ll_zhuanzhang);
        ll_shuju = (LinearLayout) findViewById(R.id.ll_shuju);
        ll_tg_jiaoyi = (LinearLayout) findViewById(R.id.ll_tg_jiaoyi);
        ll_integral_exchange = (LinearLayout) findViewById(R.id.ll_integral_exchange);
        ll_hehuoren = (LinearLayout) findViewById(R.id.ll_hehuoren);
        tv_mingxi.setOnClickListener(this);
        ll_money_tixian.setOnClickListener(this);
        ll_jifen.setOnClickListener(this);
        ll_tg.setOnClickListener(this);
        ll_zhangdan.setOnClickListener(this);
        ll_shouyi.setOnClickListener(this);
        ll_zhuanzhang.setOnClickListener(this);
        ll_shuju.setOnClickListener(this);
        ll_tg_jiaoyi.setOnClickListener(this);
        ll_integral_exchange.setOnClickListener(this);
        ll_hehuoren.setOnClickListener(this);
        ll_special_money.setOnClickListener(this);
        ll_contribution = (LinearLayout) findViewById(R.id.ll_contribution);
        ll_contribution.setOnClickListener(this);
        ll_distributor = (LinearLayout) findViewById(R.id.ll_distributor);
        ll_distributor.setOnClickListener(this);
        ll_manor_coin = (LinearLayout) findViewById(R.id.ll_manor_coin);
        ll_manor_coin.setOnClickListener(this);
        ll_tg_shop = (LinearLayout) findViewById(R.id.ll_tg_shop);
        ll_tg_shop.setOnClickListener(this);
        ll_jhd = (LinearLayout) findViewById(R.id.ll_jhd);
        ll_jhd.setOnClickListener(this);
        tv_jhd = (TextView) findViewById(R.id.tv_jhd);
        ll_tongquan = (LinearLayout) findViewById(R.id.ll_tongquan);
        ll_tongquan.setOnClickListener(this);
        ll_zyz = (LinearLayout) findViewById(R.id.ll_zyz);
        ll_zyz.setOnClickListener(this);
        ll_jhj = (LinearLayout) findViewById(R.id.ll_jhj);
        ll_jhj.setOnClickListener(this);
        ll_fwz_zhuan = (LinearLayout) findViewById(R.id.ll_fwz_zhuan);
        ll_fwz_zhuan.setOnClickListener(this);
        ll_my_tb = (LinearLayout) findViewById(R.id.ll_my_tb);
        ll_my_tb.setOnClickListener(this);
        tv_my_tb = (TextView) findViewById(R.id.tv_my_tb);
        ll_tg_zj = (LinearLayout) findViewById(R.id.ll_tg_zj);
        ll_tg_zj.setOnClickListener(this);
        ll_jhk = (LinearLayout) findViewById(R.id.ll_jhk);
        ll_jhk.setOnClickListener(this);
    }


    /**
     * Reads the login id, app_shenf and portrait path from the private config preferences, using
     * an empty string when a key is absent.
     */
    public void initData() {
        sp = getSharedPreferences("config", MODE_PRIVATE);
        userId = sp.getString("loginid", "");
        app_shenf = sp.getString("app_shenf", "");
        loginPortrait = sp.getString("loginPortrait", "");
    }

    /**
     * Starts a member-data load and shows a loading dialog that the result callbacks close. It is
     * called from onResume and after a successful TG submit, so balances refresh after returning
     * from any screen opened here.
     */
    public void initConrtol() {
        if (!TextUtils.isEmpty(userId)) {
            LoadDialog.show(mContext);
            request(MEMBER_CENTER_DATA, true);
        }
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, so the first data load happens here rather than
        // in onCreate.
        initConrtol();
        super.onResume();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case MEMBER_CENTER_DATA:
                return action.getMCData(userId);
            case GET_JIHUO_TG:
                return action.getMCJhtgData(userId);
            case SUBMIT_JIHUO_TG:
                // Sends the fenhong and lock_stock values from the stored GET_JIHUO_TG response.
                // mCActStockResponse, its data and its info must all be non-null when this runs.
                return action.submitMCJhtgData(userId, mCActStockResponse.getData().getInfo().getFenhong(), mCActStockResponse.getData().getInfo().getLock_stock());
            case GET_LINGQIAN_PSW:
                return action.getLingqianPsw(userId);
            case CHECK_LINGQIAN_PSW:
                return action.checkLingqianPsw(userId, id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case MEMBER_CENTER_DATA:
                // Stored before the code check, so dRes is non-null from here on even after a
                // failed load.
                dRes = (MCResponse) result;
                LoadDialog.dismiss(mContext);
                // On code 200, getData() is dereferenced for every field below without a null
                // check.
                if (dRes.getCode() == 200) {
                    tv_money_all.setText(dRes.getData().getZong_money());
                    tv_money_xiaofei.setText(dRes.getData().getMoney());
                    tv_money_tixian.setText(dRes.getData().getFenhong());
                    // Values are shown as the server sends them, with unit suffixes added. For
                    // example, an integral of 120 shows as 120分 and a special money of 30 shows as
                    // 30元.
                    tv_jifen.setText(dRes.getData().getIntegral() + "分");
                    tv_tg.setText(dRes.getData().getTg());
                    tv_special_money.setText(dRes.getData().getSpecial_money() + "元");
                    tv_my_tb.setText(dRes.getData().getTb_num());

                    // The special-money row hides only for the exact string "0"; a value such as
                    // "0.00" keeps it visible.
                    if ("0".equals(dRes.getData().getSpecial_money())) {
                        ll_special_money.setVisibility(View.GONE);
                    } else {
                        ll_special_money.setVisibility(View.VISIBLE);
                    }
                    // Each flag below shows its row only when it equals the string "1"; any other
                    // value, null included, hides the row.
                    if ("1".equals(dRes.getData().getIs_change_center())) {
                        ll_tg_jiaoyi.setVisibility(View.VISIBLE);
                    } else {
                        ll_tg_jiaoyi.setVisibility(View.GONE);
                    }

                    // The integral-exchange and earnings rows are set to GONE on every successful
                    // load, whatever the data says.
                    ll_integral_exchange.setVisibility(View.GONE);
                    if ("1".equals(dRes.getData().getPartner())) {
                        ll_hehuoren.setVisibility(View.VISIBLE);
                    } else {
                        ll_hehuoren.setVisibility(View.GONE);
                    }

                    ll_shouyi.setVisibility(View.GONE);

                    if ("1".equals(dRes.getData().getIs_show_tg())) {
                        ll_tg.setVisibility(View.VISIBLE);
                    } else {
                        ll_tg.setVisibility(View.GONE);
                    }

                    if ("1".equals(dRes.getData().getIs_show_xm())) {
                        ll_zzxm.setVisibility(View.VISIBLE);
                    } else {
                        ll_zzxm.setVisibility(View.GONE);
                    }

                    if ("1".equals(dRes.getData().getGoods_kg())) {
                        ll_tg_shop.setVisibility(View.VISIBLE);
                    } else {
                        ll_tg_shop.setVisibility(View.GONE);
                    }

                    if ("1".equals(dRes.getData().getTq_is_show())) {
                        ll_tongquan.setVisibility(View.VISIBLE);
                    } else {
                        ll_tongquan.setVisibility(View.GONE);
                    }

                    tv_jhd.setText(dRes.getData().getMy_change_integral() + "个");
                    // The portrait comes from preferences rather than from this response and is
                    // drawn with the shared options from App.
                    ImageLoader.getInstance().displayImage(loginPortrait, mine_header, App.getOptions());

                    if ("1".equals(dRes.getData().getIs_service_station_show())) {
                        ll_fwz_zhuan.setVisibility(View.VISIBLE);
                    } else {
                        ll_fwz_zhuan.setVisibility(View.GONE);
                    }

                    if ("1".equals(dRes.getData().getIs_charge_tg())) {
                        ll_tg_zj.setVisibility(View.VISIBLE);
                    } else {
                        ll_tg_zj.setVisibility(View.GONE);
                    }
                } else {
                    NToast.shortToast(mContext, dRes.getMsg());
                }
                break;
            case GET_JIHUO_TG:
                // Kept for SUBMIT_JIHUO_TG, which runs later, after the password check, and reads
                // this response.
                mCActStockResponse = (MCActStockResponse) result;
                LoadDialog.dismiss(mContext);
                if (mCActStockResponse.getCode() == 200) {
                    final DialogMemberCenterJhTg dialogDesYes = new DialogMemberCenterJhTg(mContext);
                    dialogDesYes.show();
                    // setContent runs after show and fills the dialog with the fenhong and
                    // lock_stock values from this response.
                    dialogDesYes.setContent(mCActStockResponse.getData().getInfo().getFenhong(), mCActStockResponse.getData().getInfo().getLock_stock());
                    dialogDesYes.setOnItemButtonClick(new DialogMemberCenterJhTg.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(String tgStr, View view) {
                            // Non-empty input lets the flow go on. check_id is set to DATA_CHECK_6
                            // before the password request, so a later passed check submits the
                            // activation.
                            if (!TextUtils.isEmpty(tgStr)) {
                                dialogDesYes.dismiss();
                                LoadDialog.show(mContext);
                                check_id = DATA_CHECK_6;
                                request(GET_LINGQIAN_PSW);
                            } else {
                                ToastUtils.show(mContext, "请输入可激活通股");
                            }
                        }

                        @Override
                        public void onButtonClickChangeTG(String tg, View view) {//点击通股兑换
                        }
                    });
                } else {
                    ToastUtils.show(mContext, mCActStockResponse.getMsg());
                }
                break;
            case SUBMIT_JIHUO_TG:
                MCSubmitActStockResponse mRes = (MCSubmitActStockResponse) result;
                LoadDialog.dismiss(mContext);
                // A successful submit reloads member data through initConrtol, which shows its own
                // loading dialog.
                if (mRes.getCode() == 200) {
                    initConrtol();
                } else {
                    ToastUtils.show(mContext, mRes.getMsg());
                }
                break;
            case GET_LINGQIAN_PSW:
                LoadDialog.dismiss(mContext);
                final LingqianPswResponse lqPswResponse = (LingqianPswResponse) result;
                // Code 200 opens the password entry dialog; 401 offers the LingqianPswCodeActivity
                // screen; any other code shows only the message.
                if (lqPswResponse.getCode() == 200) {
                    final PayPasswordDialog dialog = new PayPasswordDialog(mContext, R.style.mydialog);
                    dialog.setDialogClick(new PayPasswordDialog.DialogClick() {
                        @Override
                        public void doConfirm(String text) {
                            dialog.dismiss();
                            LoadDialog.show(mContext);
                            // The typed text travels as the id argument into doInBackground, where
                            // it becomes the password for checkLingqianPsw.
                            request(text, CHECK_LINGQIAN_PSW);
                        }

                        @Override
                        public void doForget() {
                            // Opens the same LingqianPswCodeActivity screen the 401 branch leads
                            // to, then closes the entry dialog.
                            startActivity(new Intent(mContext, LingqianPswCodeActivity.class));
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else if (lqPswResponse.getCode() == 401) {//提示设置支付密码
                    final DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(mContext);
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
                final CheckLingqianPswResponse chResponse = (CheckLingqianPswResponse) result;
                if (chResponse.getCode() == 200) {
                    // check_id picks what a verified password unlocks. It starts at DATA_CHECK_1
                    // and keeps its last value between flows.
                    switch (check_id) {
                        case DATA_CHECK_1:
                            startActivity(new Intent(mContext, MCIntegral2Activity.class));
                            break;
                        case DATA_CHECK_2:
                            startActivity(new Intent(mContext, MyTgActivity.class));
                            break;
                        case DATA_CHECK_3:
                            startActivity(new Intent(mContext, AssignmentActivity.class));
                            break;
                        case DATA_CHECK_4:
                            startActivity(new Intent(mContext, IntegralExchangeActivity.class));
                            break;
                        case DATA_CHECK_5:
                            Intent intent = new Intent();
                            intent.setClass(mContext, MCApplyDepositActivity.class);
                            // Reads dRes, so this branch needs a member-data response to have
                            // arrived already.
                            intent.putExtra("fenhong", dRes.getData().getFenhong());
                            startActivity(intent);
                            break;
                        case DATA_CHECK_6:
                            // A fresh loading dialog is shown because the one from the password
                            // check was dismissed above. The SUBMIT_JIHUO_TG success branch then
                            // refreshes the balances.
                            LoadDialog.show(mContext);
                            request(SUBMIT_JIHUO_TG);
                            break;
                    }
                } else {
                    ToastUtils.show(mContext, chResponse.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据获取失败");
    }

    /**
     * Follow-up actions for a passed payment-password check, chosen through check_id in the
     * CHECK_LINGQIAN_PSW branch. DATA_CHECK_5 opens withdrawal with the fenhong from dRes, and
     * DATA_CHECK_6 submits the TG activation.
     */
    private static final int DATA_CHECK_1 = 1;
    private static final int DATA_CHECK_2 = 2;
    private static final int DATA_CHECK_3 = 3;
    private static final int DATA_CHECK_4 = 4;
    private static final int DATA_CHECK_5 = 5;
    private static final int DATA_CHECK_6 = 6;
    /**
     * Written before GET_LINGQIAN_PSW is requested and read when CHECK_LINGQIAN_PSW succeeds.
     */
    private int check_id = DATA_CHECK_1;

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // These seven ids are the cases that read dRes. Returning early keeps a tap made before
        // the first member-data result from dereferencing null, so any new case that reads dRes
        // belongs in this list too.
        if (dRes == null && (vid == R.id.ll_zz || vid == R.id.ll_zzxm || vid == R.id.ll_money_tixian || vid == R.id.ll_tg
                || vid == R.id.ll_tongquan || vid == R.id.ll_zyz || vid == R.id.ll_fwz_zhuan)) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_zz:
                // Transfers, project dividends, withdrawal and TG all need Is_ren to equal "1".
                // Otherwise a dialog offers UpdateVipActiviy instead of the target screen.
                if (!"1".equals(dRes.getData().getIs_ren())) {
                    final DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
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
                    startActivity(new Intent(mContext, TransferListActivity.class));
                }
                break;
            case R.id.ll_zzxm:
                if (!"1".equals(dRes.getData().getIs_ren())) {
                    final DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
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
                    startActivity(new Intent(mContext, ProjectDividendActivity.class));
                }
                break;
            case R.id.ll_chongzhi:
                startActivity(new Intent(mContext, MCLooseIncomeDetailActivity.class));
                break;
            case R.id.tv_mingxi:
                startActivity(new Intent(mContext, MCLooseDetailActivity.class));
                break;
            // After the real-name check, withdrawal opens only when fenhong parses to a number
            // above zero. For example, "15.5" opens MCApplyDepositActivity with that string as the
            // fenhong extra, while "0" does nothing. A non-numeric value makes Double.valueOf
            // throw NumberFormatException.
            case R.id.ll_money_tixian:
                if (!"1".equals(dRes.getData().getIs_ren())) {
                    final DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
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
                    //判断金额是否大于零
                    if (Double.valueOf(dRes.getData().getFenhong()) > 0) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, MCApplyDepositActivity.class);
                        intent.putExtra("fenhong", dRes.getData().getFenhong());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.ll_jifen:
                startActivity(new Intent(mContext, MCIntegral2Activity.class));
                break;
            case R.id.ll_tg:
                if (!"1".equals(dRes.getData().getIs_ren())) {
                    final DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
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
                    startActivity(new Intent(mContext, MyTgActivity.class));
                }
                break;
            case R.id.ll_zhangdan:
                startActivity(new Intent(mContext, MCBillActivity.class));
                break;
            case R.id.ll_shouyi:
                startActivity(new Intent(mContext, MyProfitActivity.class));
                break;
            case R.id.ll_zhuanzhang:
                startActivity(new Intent(mContext, AssignmentActivity.class));
                break;
            case R.id.ll_shuju:
                startActivity(new Intent(mContext, MCDataCenterActivity.class));
                break;
            case R.id.ll_tg_jiaoyi:
                startActivity(new Intent(mContext, MSellTgExchangeCenterActivity.class));
                break;
            case R.id.ll_integral_exchange:
                startActivity(new Intent(mContext, IntegralExchangeActivity.class));
                break;
            case R.id.ll_hehuoren:
                startActivity(new Intent(mContext, MCPartner2Activity.class));
                break;

            case R.id.ll_special_money:
                startActivity(new Intent(mContext, SpecialMoneyActivity.class));
                break;
            case R.id.ll_contribution://贡献列表
                startActivity(new Intent(mContext, ContributionListActivity.class));
                break;
            case R.id.ll_distributor:
                startActivity(new Intent(mContext, DistributorListNewActivity.class));
                break;
            case R.id.ll_manor_coin:
                startActivity(new Intent(mContext, ManorCoinListActivity.class));
                break;
            case R.id.ll_jhd:
                startActivity(new Intent(mContext, MJhdActivity.class));
                break;
            case R.id.ll_tongquan:
                final DialogTongQuan dialogTongQuan = new DialogTongQuan(mContext);
                dialogTongQuan.show();
                // Shows the image from Tq_upload_photo in the latest member data; the dialog's
                // only button closes it.
                dialogTongQuan.setImageBg(dRes.getData().getTq_upload_photo());
                dialogTongQuan.setOnItemButtonClick(new DialogTongQuan.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View view) {
                        dialogTongQuan.dismiss();
                    }
                });
                break;
            case R.id.ll_zyz:
                // Status "5" goes straight to the application screen with the agreement text, and
                // "2" goes to the details screen. Every other status opens a dialog built from the
                // status, time and intro fields.
                if ("5".equals(dRes.getData().getVolunteer_status())) {//跳转到志愿者申请
                    Intent intent = new Intent();
                    intent.setClass(mContext, ZyzApplyActivity.class);
                    intent.putExtra("xieyi", dRes.getData().getVolunteer_agreement());
                    startActivity(intent);
                } else if ("2".equals(dRes.getData().getVolunteer_status())) {//志愿者详情
                    Intent intent = new Intent();
                    intent.setClass(mContext, ZyzDetailsActivity.class);
                    startActivity(intent);
                } else {
                    final DialogDesYesZyz dialogDesYes = new DialogDesYesZyz(mContext);
                    dialogDesYes.show();
                    //"volunteer_status": ""    0：点击申请，状态未生效 1：申请中 2:审核成功 3:审核失败，拒绝申请 4：被终止申请 5：未申请
                    // "volunteer_ctime": ""//申请时间
                    // "volunteer_intro": ""//审核失败、被终止显示的原因

                    dialogDesYes.setContent(dRes.getData().getVolunteer_status(), dRes.getData().getVolunteer_ctime(), dRes.getData().getVolunteer_intro());
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesZyz.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogDesYes.dismiss();
                            // The status is read again from dRes when the button is pressed, so a
                            // reload while the dialog is open decides where it leads.
                            if ("3".equals(dRes.getData().getVolunteer_status()) || "4".equals(dRes.getData().getVolunteer_status())) {//审核失败或被终止
                                //跳转到志愿者申请
                                Intent intent = new Intent();
                                intent.setClass(mContext, ZyzApplyActivity.class);
                                intent.putExtra("xieyi", dRes.getData().getVolunteer_agreement());
                                startActivity(intent);
                            }

                        }
                    });
                }
                break;

            case R.id.ll_jhj:
                Intent intent = new Intent();
                intent.setClass(mContext, ActivityJhjListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_fwz_zhuan:
                // Is_join_cun equal to "1" opens CunSetInActivity; any other value, null included,
                // opens TerritoryActivity.
                if ("1".equals(dRes.getData().getIs_join_cun())) {
                    Intent intent1 = new Intent();
                    intent1.setClass(mContext, CunSetInActivity.class);
                    startActivity(intent1);
                } else {
                    Intent intent2 = new Intent();
                    intent2.setClass(mContext, TerritoryActivity.class);
                    startActivity(intent2);
                }
                break;
            case R.id.ll_my_tb:
                startActivity(new Intent(mContext, TbMyActivity.class));
                break;
            case R.id.ll_tg_zj:
                startActivity(new Intent(mContext, TgZjActivity.class));
                break;
            case R.id.ll_jhk:
                startActivity(new Intent(mContext, MyJhkActivity.class));
                break;
            case R.id.ll_tg_shop:
                startActivity(new Intent(mContext, TgShopActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Uses the same action string registered in onCreate, so the two literals must stay
        // identical for destroy to target the receiver added there.
        BroadcastManager.getInstance(mContext).destroy("MC_CENTER_UPDATA");
        super.onDestroy();
    }
}
