/*
 * Hosts a four-page pager (trend, holdings, orders, transfer-in) behind tab buttons, and runs a
 * sell flow as a chain of background requests whose results come back through onSuccess. The sell
 * chain goes BASE_PRICE_DATA, then GET_BINGDING_ALI_DATA, then an order dialog, then
 * GET_LINGQIAN_PSW, then a password dialog, then CHECK_LINGQIAN_PSW, and finally SELL_STOCK_DATA;
 * each step is started only by a 200 code from the one before. Tab clicks, page swipes and one
 * broadcast all write the shared type field and call setTypeView, so the header and the pager stay
 * in step. The static isClose flag, set from the MCTSUSABLE response, decides through setDataUp
 * whether the transfer controls are enabled. The three broadcast receivers registered in onCreate
 * are removed by name in onDestroy.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.BingdingAliResponse;
import cn.rongcloud.zhongxingtong.server.response.CheckLingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.LingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.MCMarketCloseResponse;
import cn.rongcloud.zhongxingtong.server.response.MCTSTrendBasePriceResponse;
import cn.rongcloud.zhongxingtong.server.response.MCTSTrendSellResponse;
import cn.rongcloud.zhongxingtong.server.response.MCTsMTongsharesAllResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.CustomScrollViewPager;
import cn.rongcloud.zhongxingtong.server.widget.DialogBingding;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesSpecialMoney;
import cn.rongcloud.zhongxingtong.server.widget.DialogMCTSTrendOrder;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.PayPasswordDialog;
import cn.rongcloud.zhongxingtong.ui.fragment.MMOrderFragment;
import cn.rongcloud.zhongxingtong.ui.fragment.MMTongSharesFragment;
import cn.rongcloud.zhongxingtong.ui.fragment.MMTrendFragment;
import cn.rongcloud.zhongxingtong.ui.fragment.MSellFragment;
import cn.rongcloud.zhongxingtong.ui.widget.TgMorePopWindow;

import com.aliyun.svideo.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 可用通股 主界面
 */
public class MCTSUsableActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
/**
 * Records the active tab; values 1 to 4 match pager pages 0 to 3. setTypeView reads it, while
 * onClick, onPageSelected and the MC_TS_USABLE_GOSELLLIST receiver write it.
 */
private int type = TYPE_1;//1: 行情；2：持仓； 3:订单 ;4转入
    private static final int TYPE_1 = 1;
    private static final int TYPE_2 = 2;
    private static final int TYPE_3 = 3;
    private static final int TYPE_4 = 4;

    /**
     * Request codes passed to request and dispatched again in doInBackground and onSuccess. They
     * must stay distinct, because onSuccess casts the result by code and a clash would cast to the
     * wrong response type.
     */
    private static final int MCTSUSABLE = 10;
    private static final int BASE_PRICE_DATA = 11;
    private static final int SELL_STOCK_DATA = 12;
    private static final int GET_BINGDING_ALI_DATA = 13;
    public static final int GET_LINGQIAN_PSW = 14;
    public static final int CHECK_LINGQIAN_PSW = 15;
    private static final int MM_TONGSHARES_DATA = 16;

    /**
     * ll_text_1 to ll_text_4 select pager pages, and ll_text_5 starts the sell flow. Only the text
     * and image views of the first three tabs are recoloured by setTypeView, and tab_text_4 and
     * tab_text_5 are relabelled by setDataUp.
     */
    private LinearLayout ll_text_1;
    private LinearLayout ll_text_2;
    private LinearLayout ll_text_3;
    private LinearLayout ll_text_4;
    private LinearLayout ll_text_5;
    private TextView tab_text_1;
    private TextView tab_text_2;
    private TextView tab_text_3;
    private TextView tab_text_4;
    private TextView tab_text_5;
    private TextView tab_img_1;
    private TextView tab_img_2;
    private TextView tab_img_3;
    private TextView tab_img_4;
    private TextView tab_img_5;
    /**
     * Static, so its value outlives this activity instance. It starts true and is rewritten on
     * every MCTSUSABLE response.
     */
    public static boolean isClose = true;
    private SharedPreferences sp;
    private String userId;
    /**
     * These carry the order dialog's inputs across the password steps until doInBackground sends
     * them with SELL_STOCK_DATA.
     */
    private String Strincrease;
    private String Strnum;
    private String StrpayType;

    private List<Fragment> mFragment = new ArrayList<>();
    /**
     * Static and public, so the field points at the pager of whichever instance last ran initView.
     */
    public static CustomScrollViewPager mViewPager;
    MMTrendFragment mMTrendFragment;//行情
    MSellFragment mSellFragment;
    Button btn_left_body;
    Button btn_right_body;
    TextView tv_zhuanru;
    TextView tv_zhuanchu;
    /**
     * Taken from the goods_kg value of the MM_TONGSHARES_DATA response and handed to the more-menu
     * popup. It stays null until a 200 response arrives.
     */
    String isShowTgShop;

    /**
     * Kept from the BASE_PRICE_DATA step so that the GET_BINGDING_ALI_DATA step can fill the order
     * dialog with its figures.
     */
    MCTSTrendBasePriceResponse mCTSTrendBasePriceResponse;

    /**
     * Sets the title, and highlights the text colour and pressed icon of the tab matching type,
     * resetting the other two of the first three tabs. A value outside 1 to 4 changes nothing.
     */
    private void setTypeView() {
        switch (type) {
            case TYPE_1:
                setTitle("行情");
                tab_text_1.setTextColor(mContext.getResources().getColor(R.color.blue_pice));
                tab_text_2.setTextColor(mContext.getResources().getColor(R.color.white));
                tab_text_3.setTextColor(mContext.getResources().getColor(R.color.white));
                tab_img_1.setBackgroundResource(R.drawable.icon_ts_1_pressed);
                tab_img_2.setBackgroundResource(R.drawable.icon_ts_2);
                tab_img_3.setBackgroundResource(R.drawable.icon_ts_3);
                break;
            case TYPE_2:
                setTitle("持仓");
                tab_text_1.setTextColor(mContext.getResources().getColor(R.color.white));
                tab_text_2.setTextColor(mContext.getResources().getColor(R.color.blue_pice));
                tab_text_3.setTextColor(mContext.getResources().getColor(R.color.white));
                tab_img_1.setBackgroundResource(R.drawable.icon_ts_1);
                tab_img_2.setBackgroundResource(R.drawable.icon_ts_2_pressed);
                tab_img_3.setBackgroundResource(R.drawable.icon_ts_3);
                break;
            case TYPE_3:
                setTitle("订单");
                tab_text_1.setTextColor(mContext.getResources().getColor(R.color.white));
                tab_text_2.setTextColor(mContext.getResources().getColor(R.color.white));
                tab_text_3.setTextColor(mContext.getResources().getColor(R.color.blue_pice));
                tab_img_1.setBackgroundResource(R.drawable.icon_ts_1);
                tab_img_2.setBackgroundResource(R.drawable.icon_ts_2);
                tab_img_3.setBackgroundResource(R.drawable.icon_ts_3_pressed);
                break;
            // The transfer-in page has no entry among the first three tab icons, so all three are
            // shown unpressed.
            case TYPE_4:
                setTitle("转入");
                    tab_text_1.setTextColor(mContext.getResources().getColor(R.color.white));
                    tab_text_2.setTextColor(mContext.getResources().getColor(R.color.white));
                    tab_text_3.setTextColor(mContext.getResources().getColor(R.color.white));
                    tab_img_1.setBackgroundResource(R.drawable.icon_ts_1);
                    tab_img_2.setBackgroundResource(R.drawable.icon_ts_2);
                    tab_img_3.setBackgroundResource(R.drawable.icon_ts_3);

                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_mc_ts_usable);
        // The login id defaults to an empty string when absent. Every request except MCTSUSABLE
        // sends it.
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        userId = sp.getString("loginid", "");
        // initView must run before initData, because initData attaches the adapter to the
        // mViewPager that initView looks up. setTypeView comes last, since it needs the tab views.
        initView();
        initData();
        initConrtol();
        setTypeView();

        // SELL_STOCK_DATA success in onSuccess sends this same action, so a finished sale jumps to
        // page 3 without animation.
        BroadcastManager.getInstance(mContext).addAction("MC_TS_USABLE_GOSELLLIST", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                type = TYPE_4;
                setTypeView();
                mViewPager.setCurrentItem(3, false);

            }
        });
        // Re-reads the market open state, which updates isClose and the transfer labels through
        // setDataUp.
        BroadcastManager.getInstance(mContext).addAction("UPDATA_TONGSHARE_USABLE", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                request(MCTSUSABLE, true);
            }
        });
        BroadcastManager.getInstance(mContext).addAction("GOTO_BUY_TG", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        });

        // Hides the base activity's header; the layout supplies its own back and more buttons.
        setHeadVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Each name must match one used in addAction in onCreate, or that receiver stays
        // registered.
        BroadcastManager.getInstance(mContext).destroy("MC_TS_USABLE_GOSELLLIST");
        BroadcastManager.getInstance(mContext).destroy("UPDATA_TONGSHARE_USABLE");
        BroadcastManager.getInstance(mContext).destroy("GOTO_BUY_TG");
        super.onDestroy();
    }

    public void initView() {
        // Fetches the market state, which drives setDataUp, and the share data whose goods_kg
        // value feeds the more menu.
        request(MCTSUSABLE, true);
        request(MM_TONGSHARES_DATA, true);

        mViewPager = (CustomScrollViewPager) findViewById(R.id.main_viewpager);

        ll_text_1 = (LinearLayout) findViewById(R.id.ll_text_1);
        ll_text_2 = (LinearLayout) findViewById(R.id.ll_text_2);
        ll_text_3 = (LinearLayout) findViewById(R.id.ll_text_3);
        ll_text_4 = (LinearLayout) findViewById(R.id.ll_text_4);
        ll_text_5 = (LinearLayout) findViewById(R.id.ll_text_5);

        tab_text_1 = (TextView) findViewById(R.id.tab_text_1);
        tab_text_2 = (TextView) findViewById(R.id.tab_text_2);
        tab_text_3 = (TextView) findViewById(R.id.tab_text_3);
        tab_text_4 = (TextView) findViewById(R.id.tab_text_4);
        tab_text_5 = (TextView) findViewById(R.id.tab_text_5);

        tab_img_1 = (TextView) findViewById(R.id.tab_img_1);
        tab_img_2 = (TextView) findViewById(R.id.tab_img_2);
        tab_img_3 = (TextView) findViewById(R.id.tab_img_3);
        tab_img_4 = (TextView) findViewById(R.id.tab_img_4);
        tab_img_5 = (TextView) findViewById(R.id.tab_img_5);

        // All five tabs and the buttons below share onClick, which switches on the view id.
        ll_text_1.setOnClickListener(this);
        ll_text_2.setOnClickListener(this);
        ll_text_3.setOnClickListener(this);
        ll_text_4.setOnClickListener(this);
        ll_text_5.setOnClickListener(this);

        btn_left_body = (Button) findViewById(R.id.btn_left_body);
        btn_left_body.setOnClickListener(this);

        btn_right_body = (Button) findViewById(R.id.btn_right_body);
        btn_right_body.setOnClickListener(this);

        tv_zhuanru = (TextView) findViewById(R.id.tv_zhuanru);
        tv_zhuanru.setOnClickListener(this);

        tv_zhuanchu = (TextView) findViewById(R.id.tv_zhuanchu);
        tv_zhuanchu.setOnClickListener(this);

    }

    /**
     * The list order fixes the page indices: 0 trend, 1 holdings, 2 orders, 3 transfer-in.
     * onClick, onPageSelected and the broadcast receiver all rely on these indices.
     */
    public void initData() {

        mMTrendFragment = new MMTrendFragment();
        mSellFragment = new MSellFragment();

        mFragment.add(mMTrendFragment);
        mFragment.add(new MMTongSharesFragment());
        mFragment.add(new MMOrderFragment());
        mFragment.add(mSellFragment);

        // getItem hands back the prebuilt instances from mFragment rather than creating new ones,
        // so the mMTrendFragment and mSellFragment fields refer to the pages actually shown.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragment.get(position);
            }

            @Override
            public int getCount() {
                return mFragment.size();
            }
        };
        mViewPager.setAdapter(fragmentPagerAdapter);
        // A limit of 3 keeps all four pages alive, so that no page builds its view (with its
        // receivers and timer) a second time when the tabs switch back to it.
        mViewPager.setOffscreenPageLimit(3);
        // Keeps type in step with swipes, which bypass onClick.
        mViewPager.setOnPageChangeListener(this);
    }

    /**
     * Called from onCreate after initData; it currently does nothing.
     */
    public void initConrtol() {

    }


    /**
     * When closed, the transfer-out tab and the tv_zhuanru and tv_zhuanchu buttons are disabled
     * and relabelled, and tab_text_4 is relabelled too. ll_text_4 stays enabled, so the
     * transfer-in page can still be opened.
     */
    public void setDataUp() {
        if (isClose) {
            tab_text_4.setText("休市");
            tab_text_5.setText("休市");
            ll_text_5.setEnabled(false);
            tv_zhuanru.setText("休市");
            tv_zhuanchu.setText("休市");
            tv_zhuanru.setEnabled(false);
            tv_zhuanchu.setEnabled(false);
        } else {
            tab_text_4.setText("转入");
            tab_text_5.setText("转出");
            ll_text_5.setEnabled(true);
            tv_zhuanru.setText("转入");
            tv_zhuanchu.setText("转出");
            tv_zhuanru.setEnabled(true);
            tv_zhuanchu.setEnabled(true);
        }
    }


    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == MCTSUSABLE) {
            return new SealAction(this).getMarketClose();
        }
        if (requestCode == BASE_PRICE_DATA) {
            return new SealAction(this).getMCTSBasePrice(userId);
        }

        if (requestCode == SELL_STOCK_DATA) {
            // Reads the fields filled in by the order dialog's confirm handler, so this code must
            // only be requested after that handler has run.
            return new SealAction(this).getMCMMTongSharesSell(userId, Strincrease, Strnum, StrpayType);
        }
        if (requestCode == GET_BINGDING_ALI_DATA) {
            return new SealAction(this).getBindingAli(userId);
        }
        if (requestCode == GET_LINGQIAN_PSW) {
            return new SealAction(this).getLingqianPsw(userId);
        }
        if (requestCode == CHECK_LINGQIAN_PSW) {
            return new SealAction(this).checkLingqianPsw(userId, id);
        }
        if (requestCode == MM_TONGSHARES_DATA) {
            // Always asks for the first page of share data.
            return new SealAction(this).getMCMMTongSharesAll(userId,String.valueOf(1));
        }

        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case MCTSUSABLE:
                MCMarketCloseResponse res = (MCMarketCloseResponse) result;
                LoadDialog.dismiss(mContext);
                // Any code other than 200 is treated as the market being closed.
                if (res.getCode() == 200) {
                    isClose = false;
                } else {
                    isClose = true;
                }
                setDataUp();
                break;
            case MM_TONGSHARES_DATA:
                LoadDialog.dismiss(mContext);
                MCTsMTongsharesAllResponse sRes = (MCTsMTongsharesAllResponse) result;
                // A non-200 response leaves isShowTgShop unchanged.
                if (sRes.getCode()==200){
                    isShowTgShop = sRes.getData().getGoods_kg();
                }
                break;
            case BASE_PRICE_DATA:
                LoadDialog.dismiss(mContext);
                mCTSTrendBasePriceResponse = (MCTSTrendBasePriceResponse) result;
                // A 200 code moves the sell flow to its binding check; any other code shows the
                // server message and ends the flow.
                if (mCTSTrendBasePriceResponse.getCode() == 200) {
                    request(GET_BINGDING_ALI_DATA, true);
                } else {
                    NToast.shortToast(mContext, mCTSTrendBasePriceResponse.getMsg());
                }
                break;
            case SELL_STOCK_DATA:
                LoadDialog.dismiss(mContext);
                MCTSTrendSellResponse ssRes = (MCTSTrendSellResponse) result;
                // Tells other screens to refresh their lists. The last broadcast is caught by this
                // activity's own receiver, which switches to page 3.
                if (ssRes.getCode() == 200) {
                    NToast.shortToast(mContext, ssRes.getMsg());
                    BroadcastManager.getInstance(mContext).sendBroadcast("MC_TONGSHARES_UPDATA");
                    BroadcastManager.getInstance(mContext).sendBroadcast("MC_TS_USABLE_SELLLIST_UPDATA");
                    BroadcastManager.getInstance(mContext).sendBroadcast("MC_TS_MTONGSHARESLIST_UPDATA");
                    BroadcastManager.getInstance(mContext).sendBroadcast("MC_TS_USABLE_GOSELLLIST");

                } else {
                    NToast.shortToast(mContext, ssRes.getMsg());
                }
                break;
            // The braces scope the dialog locals of this case apart from the same-named ones in
            // the GET_BINGDING_ALI_DATA case.
            case GET_LINGQIAN_PSW: {
                LoadDialog.dismiss(mContext);
                LingqianPswResponse lqPswResponse = (LingqianPswResponse) result;
                if (lqPswResponse.getCode() == 200) {
                    // Code 200 means a payment password exists, so it is asked for here. Code 401
                    // instead prompts the user to set one first.
                    final PayPasswordDialog dialog = new PayPasswordDialog(mContext, R.style.mydialog);
                    dialog.setDialogClick(new PayPasswordDialog.DialogClick() {
                        @Override
                        public void doConfirm(final String payPsw) {
                            dialog.dismiss();
                            LoadDialog.show(mContext);
                            // The entered password goes to request with CHECK_LINGQIAN_PSW and is
                            // sent, with userId, as id in doInBackground.
                            request(payPsw, CHECK_LINGQIAN_PSW);
                        }

                        @Override
                        public void doForget() {
                            startActivity(new Intent(mContext, LingqianPswCodeActivity.class));
                            dialog.dismiss();
                        }
                    });
                    dialog.show();

                }  else if (lqPswResponse.getCode() == 401) {
                    final DialogDesYesNo dialogDesYes = new DialogDesYesNo(mContext);
                    dialogDesYes.show();
                    dialogDesYes.setContent("请先设置支付密码");
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogDesYes.dismiss();
                            startActivity(new Intent(mContext, LingqianPswCodeActivity.class));
                        }

                        @Override
                        public void onButtonClickNo(View view) {
                            dialogDesYes.dismiss();
                        }
                    });
                } else {
                    Toast.makeText(mContext, lqPswResponse.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case CHECK_LINGQIAN_PSW: {
                LoadDialog.dismiss(mContext);
                CheckLingqianPswResponse chResponse = (CheckLingqianPswResponse) result;
                // Only after the password is accepted is the sale itself requested, using the
                // stored Strincrease, Strnum and StrpayType.
                if (chResponse.getCode() == 200) {
                    LoadDialog.show(mContext);
                    request(SELL_STOCK_DATA);

                } else {
                    ToastUtils.show(mContext, chResponse.getMsg());
                }
                break;
            }
            case GET_BINGDING_ALI_DATA:
                LoadDialog.dismiss(mContext);
                BingdingAliResponse dRes = (BingdingAliResponse) result;
                // Clears the previous order's amount and increase before each new dialog.
                Strincrease = "";
                Strnum = "";
                if (dRes.getCode() == 200) {
                    final DialogMCTSTrendOrder dialog = new DialogMCTSTrendOrder(mContext);
                    dialog.show();
                    dialog.setPayType(dRes);
                    // This is safe to read here, because GET_BINGDING_ALI_DATA is requested only
                    // after a 200 BASE_PRICE_DATA response has stored mCTSTrendBasePriceResponse.
                    dialog.setBasePrice(mCTSTrendBasePriceResponse.getData().getBase_price()
                            , mCTSTrendBasePriceResponse.getData().getUser_stock_count()
                            , mCTSTrendBasePriceResponse.getData().getMax_sell()
                            , mCTSTrendBasePriceResponse.getData().getMax_price()
                            , mCTSTrendBasePriceResponse.getData().getDrop()
                            , mCTSTrendBasePriceResponse.getData().getRise()
                            , mCTSTrendBasePriceResponse.getData().getIntro());
                    dialog.setOnItemButtonClick(new DialogMCTSTrendOrder.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(String str_increase, String str_num, String payType, View view) {
                            // A blank increase is stored as "0". The quantity is checked only for
                            // empty or the literal "0"; for example, "5" passes, while "" and "0"
                            // show a toast and leave the dialog open.
                            String s = TextUtils.isEmpty(str_increase) ? "0" : str_increase;
                            Strincrease = s;
                            if (TextUtils.isEmpty(str_num)) {
                                ToastUtils.show(mContext, "数量不能为空");
                            } else if ("0".equals(str_num)) {
                                ToastUtils.show(mContext, "数量不能为0");
                            } else {
                                Strnum = str_num;
                                // Maps the two pay-type labels from the dialog to codes "2" and
                                // "3". Any other label leaves StrpayType at its earlier value.
                                if ("支付宝".equals(payType)) {
                                    StrpayType = "2";
                                }
                                if ("银行卡".equals(payType)) {
                                    StrpayType = "3";
                                }
                                dialog.dismiss();
                                request(GET_LINGQIAN_PSW);
                            }
                        }
                    });
                } else if (dRes.getCode() == 403) {
                    final DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                    dialogDesYes.show();
                    dialogDesYes.setContent(dRes.getMsg());
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            startActivity(new Intent(mContext, UpdateVipActiviy.class));
                            dialogDesYes.dismiss();
                            finish();
                        }
                    });
                } else if (dRes.getCode() == 402) {
                    showDialogBind();
                } else {
                    NToast.shortToast(mContext, dRes.getMsg());
                }
                break;
        }
    }

    /**
     * A choice of 1 opens BindingAliActivity and a choice of 2 opens BindingCardActivity, and each
     * finishes this screen. Any other value only dismisses the dialog. The type parameter shadows
     * the tab field type.
     */
    private void showDialogBind() {
        final DialogBingding dialogDesYes = new DialogBingding(mContext);
        dialogDesYes.show();
        dialogDesYes.setOnItemButtonClick(new DialogBingding.OnItemButtonClick() {
            @Override
            public void onButtonClickYes(View view, int type) {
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

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据获取失败");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left_body:
                finish();
                break;
            case R.id.btn_right_body:
                final TgMorePopWindow morePopWindow = new TgMorePopWindow(this);
                morePopWindow.showPopupWindow(btn_right_body);
                // The flag is passed after the popup is shown, so it holds whatever
                // MM_TONGSHARES_DATA has returned by then, possibly null.
                morePopWindow.setShowTgShop(isShowTgShop);
                break;
            case R.id.ll_text_1:
                type = TYPE_1;
                setTypeView();
                mViewPager.setCurrentItem(0, false);
                break;
            case R.id.ll_text_2:
                type = TYPE_2;
                setTypeView();
                mViewPager.setCurrentItem(1, false);
                break;
            case R.id.ll_text_3:
                type = TYPE_3;
                setTypeView();
                mViewPager.setCurrentItem(2, false);
                break;
            case R.id.ll_text_4:
                type = TYPE_4;
                setTypeView();
                mViewPager.setCurrentItem(3, false);
                break;
            // Transfer-out, from either the tab or tv_zhuanchu, starts the sell flow at
            // BASE_PRICE_DATA, while transfer-in opens MSellTgActivity.
            case R.id.ll_text_5:
                request(BASE_PRICE_DATA, true);
                break;

            case R.id.tv_zhuanchu:
                request(BASE_PRICE_DATA, true);
                break;
            case R.id.tv_zhuanru:
                startActivity(new Intent(mContext, MSellTgActivity.class));
                break;
        }
    }

    /**
     * Only the final selection matters here, so scroll progress is ignored.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                type = TYPE_1;
                break;
            case 1:
                type = TYPE_2;
                break;
            case 2:
                type = TYPE_3;
                break;
            case 3:
                type = TYPE_4;
                break;

        }
        setTypeView();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
