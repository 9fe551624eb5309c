/*
 * Shows a paged list of MSellData rows and a second form panel, and switches between the two
 * through tv_title1 and tv_title2. Every server call here goes through a request code:
 * doInBackground maps the code to one SealAction call, and onSuccess handles the response under
 * the same code. Opening the form panel starts a chain of calls. The binding response fills the
 * payment spinner and the price form, the submit button asks for the payment password state, and a
 * password dialog checks the password. Only a passed check sends the SELL_STOCK_DATA request.
 * Fields such as page, isLoading, mSellData, mCTSTrendBasePriceResponse and the Str* snapshots
 * carry state between these asynchronous steps.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.MSellData;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.BingdingAliResponse;
import cn.rongcloud.zhongxingtong.server.response.CheckLingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.LingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.MCMarketCloseResponse;
import cn.rongcloud.zhongxingtong.server.response.MCTSSellOrderListResponse;
import cn.rongcloud.zhongxingtong.server.response.MCTSSellResponse;
import cn.rongcloud.zhongxingtong.server.response.MCTSTrendBasePriceResponse;
import cn.rongcloud.zhongxingtong.server.response.MCTSTrendLineKResponse;
import cn.rongcloud.zhongxingtong.server.response.MCTSTrendSellResponse;
import cn.rongcloud.zhongxingtong.server.response.MCTsMTongsharesAllResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogBingding;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesSpecialMoney;
import cn.rongcloud.zhongxingtong.server.widget.DialogMCTSTrendZhuan;
import cn.rongcloud.zhongxingtong.server.widget.DialogMSellTgDetailsCancel;
import cn.rongcloud.zhongxingtong.server.widget.DialogTgExchangeCenterSuccess;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.PayPasswordDialog;
import cn.rongcloud.zhongxingtong.server.widget.XiushiDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.MCTSTrendOrderTypeAdapter1;
import cn.rongcloud.zhongxingtong.ui.adapter.MSellExchangeCenterAdapter;
import cn.rongcloud.zhongxingtong.ui.widget.TgMorePopWindow;

import com.aliyun.svideo.common.utils.ToastUtils;
import com.jmf.addsubutils.AddSubUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MSellTgExchangeCenterActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "MSellTgExchangeCenterActivity";
    /**
     * Request codes passed to request(). Every value must differ from the others, including
     * MCTSUSABLE, SELL_DATA and SELL_ORDER_DATA declared below, because doInBackground and
     * onSuccess both branch on them.
     */
    private static final int MM_TONGSHARES_DATA = 16;
    private static final int BASE_PRICE_DATA = 17;
    private static final int LINE_K_DATA = 18;
    private static final int GET_BINGDING_ALI_DATA = 19;
    private static final int SELL_STOCK_DATA = 20;
    public static final int GET_LINGQIAN_PSW = 21;
    public static final int CHECK_LINGQIAN_PSW = 22;
    /**
     * Fetches the same data as BASE_PRICE_DATA, but its response also clears the quantity field
     * and refills the price form.
     */
    private static final int BASE_PRICE_DATA_UPDATA = 23;

    private MSellExchangeCenterAdapter adapter;
    /**
     * Rows shown by the adapter: a page 1 response replaces this list, and later pages append to
     * it.
     */
    private List<MSellData> mList = new ArrayList<>();
    /**
     * Row whose item button was tapped last; the SELL_ORDER_DATA response reads its price, num and
     * id.
     */
    MSellData mSellData;

    private static final int MCTSUSABLE = 10;
    private static final int SELL_DATA = 11;
    private static final int SELL_ORDER_DATA = 12;
    private AddSubUtils body_add_sub;
    private String increase = "";
    /**
     * Static, so every instance of this activity shares it. It is set false when the market check
     * returns 200 and true otherwise, and onBackPressed calls finish while it is true.
     */
    public static boolean isClose = true;
    Button btn_left_body;
    ImageView body_text_right_body;
    LinearLayout ll_hangqing;
    TextView tv_body1;
    TextView tv_body2;
    TextView tv_body3;
    TextView tv_zhangfu;
    TextView tv_title1;
    TextView tv_title2;
    /**
     * Latest base price response, kept so the binding response can fill the form without waiting
     * for another request.
     */
    MCTSTrendBasePriceResponse mCTSTrendBasePriceResponse;
    LinearLayout ll_zhuanchu;
    private TextView tv_money_now, tv_money;
    private TextView tv_tg_all;
    private TextView dialog_yes;
    private EditText et_num;
    Spinner spinner;
    ImageView iv_pay;
    List<String> list_type = new ArrayList<>();
    MCTSTrendOrderTypeAdapter1 prov_adapter;
    /**
     * isMaxToast lets the over-maximum toast show once each time the stepper hits its limit. It is
     * cleared when the warning fires, and set again once the stepper value differs from maxNum,
     * the rise limit stored by setBasePrice.
     */
    boolean isMaxToast = true;
    int maxNum;
    private SharedPreferences sp;
    private String user_id;
    /**
     * Label of the chosen payment method, one of the two spinner strings; dialog_yes maps it to
     * the code sent as StrpayType.
     */
    String payType;
    private RecyclerView listView;
    private TextView tv_nodata;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * page is the 1-based list page being requested. isLoading stops the bottom-scroll listener
     * from starting another page while a SELL_DATA request is pending.
     */
    int page = 1;
    private boolean isLoading = false;
    /**
     * Stays true only until the spinner's first onItemSelected callback, so the initial selection
     * never opens a binding screen.
     */
    boolean isFirst = true;
    private NestedScrollView nestedScrollView;

    WebView webView_link;

    /**
     * Views are looked up before initData attaches listeners and the adapter to them. initConrtol
     * runs after that, so the SELL_DATA response finds the adapter already set. The four other
     * requests are independent; their responses only fill labels and flags.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msell_tg_exchange_center);
        setTitle("转入");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initViews();
        initData();
        initConrtol();
        request(MM_TONGSHARES_DATA);
        request(MCTSUSABLE);
        request(BASE_PRICE_DATA);
        request(LINE_K_DATA);
        // Reloads the list page held in page. This activity sends this action itself after a
        // successful SELL_STOCK_DATA response.
        BroadcastManager.getInstance(mContext).addAction("MC_TS_USABLE_SELLLIST_UPDATA", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                isLoading = true;
                LoadDialog.show(mContext);
                request(SELL_DATA);
            }
        });
        // Switches to the list panel whenever this action is sent.
        BroadcastManager.getInstance(mContext).addAction("GOTO_BUY_TG", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                moveZhuanru();
            }
        });

        // The base header is hidden; btn_left_body and the title views in this layout handle back
        // and panel switching instead.
        setHeadVisibility(View.GONE);
    }

    /**
     * Unregisters by the same action names used in onCreate, so these strings must stay in step
     * with the two addAction calls.
     */
    @Override
    public void onDestroy() {
        BroadcastManager.getInstance(mContext).destroy("MC_TS_USABLE_SELLLIST_UPDATA");
        BroadcastManager.getInstance(mContext).destroy("GOTO_BUY_TG");
        super.onDestroy();
    }

    /**
     * Requests the list page held in page. isLoading is set first so the scroll listener cannot
     * queue another page; onSuccess or onFailure clears it again for SELL_DATA.
     */
    public void initConrtol() {
        isLoading = true;
        LoadDialog.show(mContext);
        request(SELL_DATA);
    }

    private void initData() {
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        // Pull-to-refresh repeats the market check and reloads from page 1. The refresh indicator
        // is stopped at once, and LoadDialog shows progress instead.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                request(MCTSUSABLE);
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 滑动到底部
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    // The bottom is reached when scrollY equals content height minus viewport
                    // height, for example 3000 - 1200 = 1800. The test is an exact equality, so
                    // only that scroll position advances the page.
                    page++;
                    initConrtol();
                }
            }
        });
        adapter = new MSellExchangeCenterAdapter(mContext);
        adapter.setUserID(user_id);
        listView.setAdapter(adapter);
        // The item button only records the row and asks for the user's order state. The
        // SELL_ORDER_DATA branch then decides whether to open this row or the unpaid order.
        adapter.setOnItemButtonClick(new MSellExchangeCenterAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClick(MSellData data, View view) {
                mSellData = data;
                LoadDialog.show(mContext);
                request(SELL_ORDER_DATA);

            }
        });
    }

    private void initViews() {
        nestedScrollView = findViewById(R.id.nestedScrollView);
        listView = findViewById(R.id.listView);
        // A one-column grid lays rows out as a vertical list.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = findViewById(R.id.tv_nodata);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        btn_left_body = findViewById(R.id.btn_left_body);
        btn_left_body.setOnClickListener(this);
        body_text_right_body = findViewById(R.id.body_text_right_body);

        body_text_right_body.setOnClickListener(this);
        ll_hangqing = findViewById(R.id.ll_hangqing);
        ll_hangqing.setOnClickListener(this);
        tv_body1 = findViewById(R.id.tv_body1);
        tv_body2 = findViewById(R.id.tv_body2);
        tv_body3 = findViewById(R.id.tv_body3);
        tv_zhangfu = findViewById(R.id.tv_zhangfu);
        tv_title1 = findViewById(R.id.tv_title1);
        tv_title1.setOnClickListener(this);
        tv_title2 = findViewById(R.id.tv_title2);
        tv_title2.setOnClickListener(this);
        ll_zhuanchu = findViewById(R.id.ll_zhuanchu);
        tv_money_now = findViewById(R.id.tv_money_now);
        tv_money = findViewById(R.id.tv_money);
        tv_tg_all = findViewById(R.id.tv_tg_all);
        dialog_yes = findViewById(R.id.dialog_yes);
        dialog_yes.setOnClickListener(this);
        body_add_sub = findViewById(R.id.body_add_sub);
        et_num = findViewById(R.id.et_num);
        spinner = findViewById(R.id.spinner);
        iv_pay = findViewById(R.id.iv_pay);
        webView_link = findViewById(R.id.webView_link);

        // These limits apply until setBasePrice sets the max and min from the rise and drop values
        // of the base price data.
        body_add_sub.setBuyMax(900).setInventory(900).setCurrentNumber(0).setStep(1).setBuyMin(0).setOnChangeValueListener(new AddSubUtils.OnChangeValueListener() {
            @Override
            public void onChangeValue(int value, int position) {
                DecimalFormat df = new DecimalFormat("######0.00");
                increase = String.valueOf(value);
                // The stepper value is a percent added to the price in tv_money_now. With 2.00 and
                // value 10, 2.00 + 10 * 2.00 / 100 = 2.20, which the two-decimal format prints as
                // 2.20.
                double price = Double.valueOf(tv_money_now.getText().toString().trim());
                price = price + value * price / 100.0;
                tv_money.setText(df.format(price));
                if (maxNum != value) {
                    isMaxToast = true;
                }
            }
        }).setOnWarnListener(new AddSubUtils.OnWarnListener() {
            @Override
            public void onWarningForInventory(int inventory) {
                Toast.makeText(mContext, "当前涨幅:" + inventory, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onWarningForBuyMax(int max) {
                // Clamps to the maximum on every warning, but shows the toast only while
                // isMaxToast is set.
                if (isMaxToast) {
                    isMaxToast = false;
                    Toast.makeText(mContext, "超过最大涨幅", Toast.LENGTH_SHORT).show();
                }
                body_add_sub.setCurrentNumber(max);
            }

            @Override
            public void onWarningForBuyMin(int min) {
                // Going below the minimum resets the stepper to 0.
                body_add_sub.setCurrentNumber(0);
            }
        });
    }

    /**
     * Snapshots taken when dialog_yes is tapped and read by the SELL_STOCK_DATA request after the
     * password check. Edits made to the form during the password dialog therefore do not change
     * the values sent. Strincrease holds the text of tv_money, such as 2.20.
     */
    private String Strincrease, Strnum, StrpayType;

    /**
     * Returns each code's SealAction response for onSuccess to cast, or null for an unknown code.
     * id is read only for CHECK_LINGQIAN_PSW, the one request made with an extra string: the
     * password typed in the dialog.
     */
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == SELL_DATA) {
            return new SealAction(mContext).getMCTSSell(user_id, String.valueOf(page));
        } else if (requestCode == SELL_ORDER_DATA) {
            return new SealAction(mContext).getMCTSSellOrderList(user_id);
        } else if (requestCode == MM_TONGSHARES_DATA) {
            return new SealAction(this).getMCMMTongSharesAll(user_id, String.valueOf(1));
        } else if (requestCode == MCTSUSABLE) {
            // This market check decides isClose in onSuccess.
            return new SealAction(this).getMarketClose();
        } else if (requestCode == BASE_PRICE_DATA || requestCode == BASE_PRICE_DATA_UPDATA) {
            return new SealAction(this).getMCTSBasePrice(user_id);
        } else if (requestCode == LINE_K_DATA) {
            return new SealAction(this).getMCMMTongSharesLineK(user_id, "1");
        } else if (requestCode == GET_BINGDING_ALI_DATA) {
            return new SealAction(this).getBindingAli(user_id);
        } else if (requestCode == GET_LINGQIAN_PSW) {
            return new SealAction(this).getLingqianPsw(user_id);
        } else if (requestCode == CHECK_LINGQIAN_PSW) {
            return new SealAction(this).checkLingqianPsw(user_id, id);
        } else if (requestCode == SELL_STOCK_DATA) {
            return new SealAction(this).getMCMMTongSharesSell(user_id, Strincrease, Strnum, StrpayType);
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        if (isClose) finish();
        super.onBackPressed();
    }

    /**
     * Dismisses the loading dialog before any branch runs, then casts result to the type
     * doInBackground returned for that code. If the two methods ever disagree about a code, the
     * cast here throws ClassCastException.
     */
    @Override
    public void onSuccess(int requestCode, Object result) {
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case SELL_DATA:
                isLoading = false;
                MCTSSellResponse sRes = (MCTSSellResponse) result;
                if (sRes.getCode() == 200) {
                    List<MSellData> list = sRes.getData().getList();
                    // Page 1 replaces the list and shows the empty view when there are no rows. A
                    // later page appends its rows, and an empty later page only shows the server
                    // message.
                    if (page == 1) {
                        if (list == null || list.size() <= 0) {
                            nestedScrollView.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        } else {
                            mList = list;
                            nestedScrollView.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            adapter.setData(mList);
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
                    // On a non-200 code, a later page is rolled back by one so the next bottom
                    // scroll asks for it again; on page 1 the empty view is shown.
                    if (page > 1) {
                        page--;
                    } else {
                        nestedScrollView.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            case SELL_ORDER_DATA:
                MCTSSellOrderListResponse sRes2 = (MCTSSellOrderListResponse) result;
                if (sRes2.getCode() == 200) {
                    // When is_have is "0", the dialog offers the selected row. Any other value
                    // points the user to the pending order by log_id instead.
                    if ("0".equals(sRes2.getData().getInfo().getIs_have())) {
                        DialogMCTSTrendZhuan dialogMCTSTrendZhuan = new DialogMCTSTrendZhuan(mContext);
                        dialogMCTSTrendZhuan.show();
                        // The row's price is divided by 100 for display, so "1250" is shown as
                        // 12.5.
                        double price = Double.valueOf(mSellData.getPrice()) / 100;
                        dialogMCTSTrendZhuan.setData(mSellData.getNum(), String.valueOf(price));
                        dialogMCTSTrendZhuan.setOnItemButtonClick(new DialogMCTSTrendZhuan.OnItemButtonClick() {
                            @Override
                            public void onButtonClickYes(View view) {
                                dialogMCTSTrendZhuan.dismiss();
                                Intent intent = new Intent(mContext, MSellTgDetailsActivity.class);
                                // Type "1" opens the details screen for the selected row's id; the
                                // unpaid-order branch below sends type "2" with the order's
                                // log_id.
                                intent.putExtra("type", "1");
                                intent.putExtra("_id", mSellData.getId());
                                startActivity(intent);
                            }
                        });
                    } else {
                        DialogMSellTgDetailsCancel dialogMSellTgDetailsCancel = new DialogMSellTgDetailsCancel(mContext);
                        dialogMSellTgDetailsCancel.show();
                        dialogMSellTgDetailsCancel.setView("提示", "您还有订单未支付，请先支付", "去支付");
                        dialogMSellTgDetailsCancel.setOnItemButtonClick(new DialogMSellTgDetailsCancel.OnItemButtonClick() {
                            @Override
                            public void onButtonClickYes(View view) {
                                dialogMSellTgDetailsCancel.dismiss();
                                Intent intent = new Intent(mContext, MSellTgDetailsActivity.class);
                                intent.putExtra("type", "2");
                                intent.putExtra("_id", sRes2.getData().getInfo().getLog_id());
                                startActivity(intent);
                            }
                        });
                    }
                }
                break;
            case MM_TONGSHARES_DATA:
                LoadDialog.dismiss(mContext);
                MCTsMTongsharesAllResponse sRes1 = (MCTsMTongsharesAllResponse) result;
                if (sRes1.getCode() == 200) {
                    // goods_kg is stored for the more pop window opened from body_text_right_body.
                    isShowTgShop = sRes1.getData().getGoods_kg();
                }
                break;
            case MCTSUSABLE:
                MCMarketCloseResponse res = (MCMarketCloseResponse) result;
                LoadDialog.dismiss(mContext);
                // A non-200 market check sets isClose and shows a dialog whose button finishes the
                // activity.
                if (res.getCode() == 200) {
                    isClose = false;
                } else {
                    isClose = true;
                    XiushiDialog xiushiDialog = new XiushiDialog(mContext);
                    xiushiDialog.show();
                    xiushiDialog.setOnItemButtonClick(new XiushiDialog.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes() {
                            finish();
                        }
                    });
                }
                break;
            case BASE_PRICE_DATA:
            case BASE_PRICE_DATA_UPDATA:
                LoadDialog.dismiss(mContext);
                mCTSTrendBasePriceResponse = (MCTSTrendBasePriceResponse) result;
                // Both codes refresh the three count labels, but only the _UPDATA code touches the
                // form, clearing the quantity before refilling the price fields.
                if (mCTSTrendBasePriceResponse.getCode() == 200) {
                    tv_body1.setText(mCTSTrendBasePriceResponse.getData().getDay_count_num());
                    tv_body2.setText(mCTSTrendBasePriceResponse.getData().getChange_count_num());
                    tv_body3.setText(mCTSTrendBasePriceResponse.getData().getLoss_count_num());

                    if (requestCode == BASE_PRICE_DATA_UPDATA) {
                        et_num.setText("");
                        setBasePrice(mCTSTrendBasePriceResponse.getData().getBase_price(),
                                mCTSTrendBasePriceResponse.getData().getUser_stock_count(),
                                mCTSTrendBasePriceResponse.getData().getMax_sell(),
                                mCTSTrendBasePriceResponse.getData().getMax_price(),
                                mCTSTrendBasePriceResponse.getData().getDrop(),
                                mCTSTrendBasePriceResponse.getData().getRise(),
                                mCTSTrendBasePriceResponse.getData().getIntro2());
                    }
                } else {
                    NToast.shortToast(mContext, mCTSTrendBasePriceResponse.getMsg());
                }
                break;
            case LINE_K_DATA:
                LoadDialog.dismiss(mContext);
                MCTSTrendLineKResponse sRes4 = (MCTSTrendLineKResponse) result;
                if (sRes4.getCode() == 200) {
                    // A gain containing "-" is shown as-is in red; any other value gets a "+"
                    // prefix in green, so "3.4" becomes "+3.4".
                    if (sRes4.getData().getMarket_info().getGain().contains("-")) {
                        tv_zhangfu.setText(sRes4.getData().getMarket_info().getGain());
                        tv_zhangfu.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        tv_zhangfu.setText("+" + sRes4.getData().getMarket_info().getGain());
                        tv_zhangfu.setTextColor(getResources().getColor(R.color.color_1bfd00));
                    }
                } else {
                    NToast.shortToast(mContext, sRes4.getMsg());
                }
                break;
            case GET_BINGDING_ALI_DATA:
                LoadDialog.dismiss(mContext);
                BingdingAliResponse dRes = (BingdingAliResponse) result;
                // Snapshots are cleared on every binding response, whatever its code, so an old
                // quantity cannot carry into a new form visit.
                Strincrease = "";
                Strnum = "";// 可转卖的数量
                if (dRes.getCode() == 200) {
                    // setPayType runs before the form is filled, so payType already holds the
                    // first listed method when the user first sees the panel.
                    setPayType(dRes);
                    // This reads mCTSTrendBasePriceResponse, which is filled by the base price
                    // request started in onCreate. If that request has not returned data yet, the
                    // base price is requested again through the _UPDATA code, which fills the form.
                    if (mCTSTrendBasePriceResponse != null && mCTSTrendBasePriceResponse.getData() != null) {
                        setBasePrice(mCTSTrendBasePriceResponse.getData().getBase_price(),
                                mCTSTrendBasePriceResponse.getData().getUser_stock_count(),
                                mCTSTrendBasePriceResponse.getData().getMax_sell(),
                                mCTSTrendBasePriceResponse.getData().getMax_price(),
                                mCTSTrendBasePriceResponse.getData().getDrop(),
                                mCTSTrendBasePriceResponse.getData().getRise(),
                                mCTSTrendBasePriceResponse.getData().getIntro2());
                    } else {
                        LoadDialog.show(mContext);
                        request(BASE_PRICE_DATA_UPDATA);
                    }
                } else if (dRes.getCode() == 403) {
                    // On 403 the dialog leads to UpdateVipActiviy and finishes this activity; on
                    // 402 the binding choice dialog is shown instead.
                    DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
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
                    // A 402 response leaves the form panel visible but unfilled and asks the user
                    // to bind a payment method first.
                    showDialogBind();
                } else {
                    NToast.shortToast(mContext, dRes.getMsg());
                }
                break;
            case SELL_STOCK_DATA:
                LoadDialog.dismiss(mContext);
                MCTSTrendSellResponse ssRes = (MCTSTrendSellResponse) result;
                if (ssRes.getCode() == 200) {
                    // Four update actions are sent. MC_TS_USABLE_SELLLIST_UPDATA is also received
                    // by this activity, which reloads the current list page.
                    BroadcastManager.getInstance(mContext).sendBroadcast("MC_TONGSHARES_UPDATA");
                    BroadcastManager.getInstance(mContext).sendBroadcast("MC_TS_USABLE_SELLLIST_UPDATA");
                    BroadcastManager.getInstance(mContext).sendBroadcast("MC_TS_MTONGSHARESLIST_UPDATA");
                    BroadcastManager.getInstance(mContext).sendBroadcast("MC_TS_USABLE_GOSELLLIST");
                    DialogTgExchangeCenterSuccess dialogTgExchangeCenterSuccess = new DialogTgExchangeCenterSuccess(mContext);
                    dialogTgExchangeCenterSuccess.show();
                    dialogTgExchangeCenterSuccess.setOnItemButtonClick(new DialogTgExchangeCenterSuccess.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogTgExchangeCenterSuccess.dismiss();
                            // The yes button reloads from page 1 and returns to the list panel.
                            // The goon button stays on the form and refreshes the base price
                            // through the _UPDATA code, which clears the quantity, together with
                            // the gain.
                            page = 1;
                            isLoading = true;
                            request(SELL_DATA);
                            moveZhuanru();
                        }

                        @Override
                        public void onButtonClickGoon(View view) {
                            dialogTgExchangeCenterSuccess.dismiss();
                            LoadDialog.show(mContext);
                            request(BASE_PRICE_DATA_UPDATA);
                            request(LINE_K_DATA);
                        }
                    });
                } else {
                    NToast.shortToast(mContext, ssRes.getMsg());
                }
                break;
            case GET_LINGQIAN_PSW:
                LoadDialog.dismiss(mContext);
                LingqianPswResponse lqPswResponse = (LingqianPswResponse) result;
                // A 200 code opens the password dialog. 401 prompts the user to set a payment
                // password first, and any other code only shows the message.
                if (lqPswResponse.getCode() == 200) {
                    PayPasswordDialog dialog = new PayPasswordDialog(mContext, R.style.mydialog);
                    dialog.setDialogClick(new PayPasswordDialog.DialogClick() {
                        @Override
                        public void doConfirm(String password) {
                            dialog.dismiss();
                            LoadDialog.show(mContext);
                            // The typed password travels as the extra string of request and
                            // reaches doInBackground as id.
                            request(password, CHECK_LINGQIAN_PSW);
                        }

                        @Override
                        public void doForget() {
                            startActivity(new Intent(mContext, LingqianPswCodeActivity.class));
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else if (lqPswResponse.getCode() == 401) {
                    // The prompt's yes button opens LingqianPswCodeActivity without finishing this
                    // activity, so the user can come back and submit again.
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
                // Only a passed password check sends SELL_STOCK_DATA, which uses the Str*
                // snapshots taken when dialog_yes was tapped.
                if (chResponse.getCode() == 200) {
                    request(SELL_STOCK_DATA);
                } else {
                    ToastUtils.show(mContext, chResponse.getMsg());
                }
                break;
        }

    }

    /**
     * Matches the non-200 branch of SELL_DATA: clears isLoading so scrolling can try again, and
     * rolls a later page back by one.
     */
    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        if (requestCode == SELL_DATA) isLoading = false;
        if (requestCode == SELL_DATA && page > 1) page--;
    }

    /**
     * Type 1 opens BindingAliActivity and type 2 opens BindingCardActivity, each finishing this
     * activity; any other type only dismisses the dialog.
     */
    private void showDialogBind() {
        DialogBingding dialogDesYes = new DialogBingding(mContext);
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

    /**
     * Selects the tv_title1 tab: enlarges and bolds it, shows the list and hides the form panel.
     * The tv_title2 case in onClick does the reverse.
     */
    private void moveZhuanru() {
        tv_title1.setTextColor(getResources().getColor(R.color.white));
        tv_title2.setTextColor(getResources().getColor(R.color.blue_fc));
        tv_title1.setTextSize(20);
        tv_title2.setTextSize(16);
        tv_title1.getPaint().setFakeBoldText(true);
        tv_title2.getPaint().setFakeBoldText(false);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_zhuanchu.setVisibility(View.GONE);
    }

    /**
     * Holds goods_kg from the MM_TONGSHARES_DATA response and stays null until that response
     * arrives.
     */
    String isShowTgShop;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left_body:
                finish();
                break;
            case R.id.ll_hangqing:
                startActivity(new Intent(mContext, MCTSUsableActivity.class));
                break;
            case R.id.body_text_right_body:
                TgMorePopWindow morePopWindow = new TgMorePopWindow(MSellTgExchangeCenterActivity.this);
                morePopWindow.showPopupWindow(body_text_right_body);
                // The value is set after the window is shown, using whatever MM_TONGSHARES_DATA
                // has returned so far.
                morePopWindow.setShowTgShop(isShowTgShop);
                break;
            case R.id.tv_title1:
                moveZhuanru();
                break;
            // Each switch to the form panel asks for the binding state again, and that response
            // refills the spinner and the price form.
            case R.id.tv_title2:
                tv_title1.setTextColor(getResources().getColor(R.color.blue_fc));
                tv_title2.setTextColor(getResources().getColor(R.color.white));
                tv_title1.setTextSize(16);
                tv_title2.setTextSize(20);
                tv_title1.getPaint().setFakeBoldText(false);
                tv_title2.getPaint().setFakeBoldText(true);
                swipeRefreshLayout.setVisibility(View.GONE);
                ll_zhuanchu.setVisibility(View.VISIBLE);
                LoadDialog.show(mContext);
                request(GET_BINGDING_ALI_DATA);
                break;
            // The quantity must be non-empty and not the text "0" before the snapshots are taken
            // and the password chain starts.
            case R.id.dialog_yes:
                if (TextUtils.isEmpty(tv_money.getText().toString())) {
                    Strincrease = "0";
                }
                Strincrease = tv_money.getText().toString();
                if (TextUtils.isEmpty(et_num.getText().toString().trim())) {
                    ToastUtils.show(mContext, "数量不能为空");
                } else if ("0".equals(et_num.getText().toString().trim())) {
                    ToastUtils.show(mContext, "数量不能为0");
                } else {
                    Strnum = et_num.getText().toString().trim();
                    // The Alipay label maps to "2" and the bank card label to "3". If payType
                    // matches neither, StrpayType keeps its earlier value.
                    if ("支付宝".equals(payType)) StrpayType = "2";
                    if ("银行卡".equals(payType)) StrpayType = "3";
                    // The chain continues in the GET_LINGQIAN_PSW branch of onSuccess.
                    request(GET_LINGQIAN_PSW);
                }
                break;
        }
    }

    /**
     * Builds the spinner list with a bound method first. When both flags are "1", bank card comes
     * first and then Alipay. When only bank is bound, the order is bank card then Alipay. When
     * only Alipay is bound, the order is Alipay then bank card.
     */
    public void setPayType(BingdingAliResponse bingdingAliResponse) {
        list_type.clear();
        if ("1".equals(bingdingAliResponse.getData().getInfo().getIs_bank())
                && "1".equals(bingdingAliResponse.getData().getInfo().getIs_ali())) {
            list_type.add("银行卡");
            list_type.add("支付宝");
        } else {
            if ("1".equals(bingdingAliResponse.getData().getInfo().getIs_bank())) {
                list_type.add("银行卡");
                list_type.add("支付宝");
            }
            if ("1".equals(bingdingAliResponse.getData().getInfo().getIs_ali())) {
                list_type.add("支付宝");
                list_type.add("银行卡");
            }
        }
        // The first entry sets the icon and payType before the user touches the spinner.
        if ("支付宝".equals(list_type.get(0))) {
            iv_pay.setImageResource(R.drawable.pay_ali_bg);
            payType = "支付宝";
        }
        if ("银行卡".equals(list_type.get(0))) {
            iv_pay.setImageResource(R.drawable.pay_card_bg);
            payType = "银行卡";
        }
        prov_adapter = new MCTSTrendOrderTypeAdapter1(mContext, list_type);
        spinner.setAdapter(prov_adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a method whose flag is not "1" opens its binding screen and finishes
                // this activity. The first callback is skipped, because the spinner makes it for
                // its initial selection.
                if ("银行卡".equals(list_type.get(position))) {
                    iv_pay.setImageResource(R.drawable.pay_card_bg);
                    payType = "银行卡";
                    if (!"1".equals(bingdingAliResponse.getData().getInfo().getIs_bank()) && !isFirst) {
                        mContext.startActivity(new Intent(mContext, BindingCardActivity.class));
                        finish();
                    }
                }
                if ("支付宝".equals(list_type.get(position))) {
                    iv_pay.setImageResource(R.drawable.pay_ali_bg);
                    payType = "支付宝";
                    if (!"1".equals(bingdingAliResponse.getData().getInfo().getIs_ali()) && !isFirst) {
                        mContext.startActivity(new Intent(mContext, BindingAliActivity.class));
                        finish();
                    }
                }
                isFirst = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Fills the form from base price data. tv_money_now gets the base price, tv_money starts at
     * the base plus 10 percent (2.00 gives 2.20), tv_tg_all gets tgNum, and the quantity hint
     * shows max_sell.
     */
    public void setBasePrice(String basePrice, String tgNum, String max_sell, String maxPrice, String drop, String rise, String intro) {
        DecimalFormat df = new DecimalFormat("######0.00");
        tv_money_now.setText(basePrice);
        increase = String.valueOf(10);
        double price = Double.valueOf(tv_money_now.getText().toString().trim());
        price = price + 10 * price / 100.0;
        tv_money.setText(df.format(price));
        tv_tg_all.setText(tgNum);
        et_num.setHint(max_sell + "可转数量");
        double dropValue = Double.valueOf(drop);
        double riseValue = Double.valueOf(rise);
        // The casts truncate toward zero, so a drop of "-5.8" becomes -5 and a rise of "10.9"
        // becomes 10.
        int wholeDrop = (int) dropValue;
        int wholeRise = (int) riseValue;
        // The stepper's max and inventory take the whole rise and its min takes the whole drop;
        // maxNum keeps the rise for the toast logic in initViews.
        body_add_sub.setBuyMax(wholeRise).setInventory(wholeRise).setCurrentNumber(0).setBuyMin(wholeDrop);
        maxNum = wholeRise;

        // intro is loaded as HTML with no base URL. Link taps load in this same WebView because
        // shouldOverrideUrlLoading loads the URL itself and returns true.
        webView_link.loadDataWithBaseURL(null, intro, "text/html", "UTF-8", null);
        WebSettings webSettings = webView_link.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView_link.setBackgroundColor(mContext.getResources().getColor(R.color.de_transparent));//设置webView控件背景为透明
        webView_link.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url); //在当前的webview中跳转到新的url
                return true;
            }
        });
    }
}
