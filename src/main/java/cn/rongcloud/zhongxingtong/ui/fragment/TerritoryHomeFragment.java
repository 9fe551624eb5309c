/*
 * Drives a territory home screen: it loads the current territory over the network, shows either a
 * background image or an express ad, shows the owner card, and runs a purchase flow paid by wallet
 * balance or Alipay. Every network step goes through mAsyncTaskManager, which calls doInBackground
 * with a request code and then onSuccess or onFailure, so each step starts the next by queuing a
 * new code. The flow depends on state in fields: sRes from the home load, then payType, order_id,
 * payPassword and log_id, each set before the request that reads it. Alipay calls run on worker
 * threads and return through mHandler.
 */
package cn.rongcloud.zhongxingtong.ui.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.updataversion.ToastUtils;
import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.alipay.AuthResult;
import cn.rongcloud.zhongxingtong.alipay.PayResult;
import cn.rongcloud.zhongxingtong.alipay.util.OrderInfoUtil2_0;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.async.AsyncTaskManager;
import cn.rongcloud.zhongxingtong.server.network.async.OnDataListener;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.CheckLingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.FwzGetOrderResponse;
import cn.rongcloud.zhongxingtong.server.response.FwzZhuanDetailsGuizeResponse;
import cn.rongcloud.zhongxingtong.server.response.GetPayResultResponse;
import cn.rongcloud.zhongxingtong.server.response.LingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.OrderPayResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopOrderLingqianResponse;
import cn.rongcloud.zhongxingtong.server.response.TerritoryHomeResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.DialogFwzXieyi;
import cn.rongcloud.zhongxingtong.server.widget.DialogTerritoryHome;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.PayOrderDialog;
import cn.rongcloud.zhongxingtong.server.widget.PayPasswordDialog;
import cn.rongcloud.zhongxingtong.ui.activity.LingqianPswCodeActivity;
import cn.rongcloud.zhongxingtong.ui.activity.MCLoosePayActivity;
import cn.rongcloud.zhongxingtong.ui.activity.PayResultActivity;
import cn.rongcloud.zhongxingtong.ui.activity.TerritoryGoodsListActivity;
import cn.rongcloud.zhongxingtong.utils.DownloadConfirmHelper;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.qq.e.ads.nativ.express2.AdEventListener;
import com.qq.e.ads.nativ.express2.MediaEventListener;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.comm.util.AdError;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;

public class TerritoryHomeFragment extends LazyLoadFragment implements View.OnClickListener, OnDataListener, NativeExpressAD2.AdLoadListener {

    /**
     * Alipay credentials read by payV2 and authV2; when APPID or both private keys are empty,
     * those methods show a warning dialog and stop.
     */
    public static final String APPID = "YOUR_APP_ID";
    public static final String PID = "YOUR_PID";
    public static final String RSA2_PRIVATE = "YOUR_RSA2_PRIVATE_KEY";
    public static final String RSA_PRIVATE = "";
    public static final String TARGET_ID = "zhongxingtong";

    /**
     * Request codes shared by doInBackground and onSuccess; each value picks one server call and
     * one result branch.
     */
    public static final int GET_LINGQIAN_PSW = 13;
    public static final int CHECK_LINGQIAN_PSW = 15;
    public static final int PAY_ORDER = 17;
    public static final int LINGQIAN_PAY = 18;
    public static final int GET_PAY_RESULT = 19;

    /**
     * Private request codes, in the same numbering as the public ones above. CASEINFO is used
     * instead as a message code for mHandler, alongside SDK_PAY_FLAG and SDK_AUTH_FLAG.
     */
    private static final int GUIZE_DATA = 12;

    private static final int SUBMIT_DATA = 16;
    private static final int CASEINFO = 3;
    private static final int SH_LIST_DATA = 20;
    /**
     * Holds the "config" preferences; they provide the login id used in every request and the
     * login phone shown in the payment dialog.
     */
    private SharedPreferences sp;
    private String userId;
    TextView dialog_no;
    TextView dialog_no_no;
    TextView dialog_yes;
    TextView dialog_yes_no;
    ImageView iv_body;
    CircleImageView iv_header;
    TextView tv_adds;
    TextView tv_price;
    TextView tv_name;
    TextView tv_tg_num;
    LinearLayout ll_lord_btn;
    /**
     * Latest home response; the click handlers, the order submit and both payment requests read
     * the sell id, price and phone from it.
     */
    TerritoryHomeResponse sRes;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Payment method picked in PayOrderDialog; SUBMIT_DATA success branches on "money" or
     * "alipay".
     */
    String payType = "";
    private static final String TAG = TerritoryHomeFragment.class.getSimpleName();
    /**
     * Order id from the submit response, sent with both the Alipay and the balance payment
     * requests.
     */
    String order_id;
    /**
     * Payment log id from the Alipay order response, used later to ask the server whether the
     * order was paid.
     */
    String log_id;
    /**
     * Password typed in PayPasswordDialog, read by the CHECK_LINGQIAN_PSW request.
     */
    String payPassword;
    /**
     * Two cards: item shows the current owner with buy buttons, item_no shows the empty-territory
     * layout.
     */
    CardView item;
    CardView item_no;
    private FrameLayout mAdContainer;
    /**
     * Ad loader built once in initView with this fragment as its load listener;
     * mNativeExpressADData2 holds the last ad handed to renderAd, so destroyAd can release it.
     */
    private NativeExpressAD2 mNativeExpressAD2;
    private NativeExpressADData2 mNativeExpressADData2;


    @Override
    protected void injectPresenter() {

    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_territory_main;
    }

    @Override
    protected void initView(View mView) {


        swipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipeRefreshLayout);
        item = (CardView) mView.findViewById(R.id.item);
        item_no = (CardView) mView.findViewById(R.id.item_no);
        iv_body = (ImageView) mView.findViewById(R.id.iv_body);
        mAdContainer = (FrameLayout) mView.findViewById(R.id.express_2_ad_container);
        // Built here so loadAd, which initData calls, already has a loader to use.
        mNativeExpressAD2 = new NativeExpressAD2(context, getPosId(), this);
        tv_adds = (TextView) mView.findViewById(R.id.tv_adds);
        tv_name = (TextView) mView.findViewById(R.id.tv_name);
        tv_price = (TextView) mView.findViewById(R.id.tv_price);
        dialog_no = (TextView) mView.findViewById(R.id.dialog_no);
        dialog_no.setOnClickListener(this);
        dialog_yes = (TextView) mView.findViewById(R.id.dialog_yes);
        dialog_yes.setOnClickListener(this);
        iv_header = (CircleImageView) mView.findViewById(R.id.iv_header);
        tv_tg_num = (TextView) mView.findViewById(R.id.tv_tg_num);
        dialog_no_no = (TextView) mView.findViewById(R.id.dialog_no_no);
        dialog_no_no.setOnClickListener(this);
        dialog_yes_no = (TextView) mView.findViewById(R.id.dialog_yes_no);
        dialog_yes_no.setOnClickListener(this);
        ll_lord_btn = (LinearLayout) mView.findViewById(R.id.ll_lord_btn);
    }

    private String getPosId() {
        return "YOUR_POS_ID";
    }


    @Override
    protected void initData() throws NullPointerException {


        loadAd();

        context = getActivity();
        mAsyncTaskManager = AsyncTaskManager.getInstance(context);
        action = new SealAction(context);
        // Without a stored "loginid" the user id is empty; initConrtol then skips loading, but
        // fetchData and the refresh paths still send the request.
        sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        userId = sp.getString("loginid", "");
        // Another screen can broadcast this action to make the fragment reload the territory;
        // onDestroy removes the same action.
        BroadcastManager.getInstance(context).addAction("UPDATA_TERRITORY_ADDS", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mAsyncTaskManager.request(SH_LIST_DATA, TerritoryHomeFragment.this);
            }
        });
        // The spinner is stopped as soon as the request is queued, so it never waits for the
        // reply; the reply updates the views later in onSuccess.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mAsyncTaskManager.request(SH_LIST_DATA, TerritoryHomeFragment.this);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Removes the broadcast action and releases the ad before the parent teardown runs.
        BroadcastManager.getInstance(context).destroy("UPDATA_TERRITORY_ADDS");
        destroyAd();
        super.onDestroy();
    }

    /**
     * Loads the territory with a loading dialog, but only for a logged-in user; onSuccess or
     * onFailure dismisses the dialog.
     */
    public void initConrtol() {
        if (!TextUtils.isEmpty(userId)) {
            LoadDialog.show(context);
            mAsyncTaskManager.request(SH_LIST_DATA, TerritoryHomeFragment.this);
        }
    }

    /**
     * Reloads the territory without the login check or the loading dialog.
     */
    @Override
    public void fetchData() {
        mAsyncTaskManager.request(SH_LIST_DATA, TerritoryHomeFragment.this);
    }

    /**
     * Routes the card buttons: the two "no" buttons go back to the hall, the owner-card "yes"
     * starts a purchase, and the empty-card "yes" opens the goods list.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This case has no break, so it runs the dialog_no_no branch and sends the same
            // broadcast.
            case R.id.dialog_no:

            case R.id.dialog_no_no:
                BroadcastManager.getInstance(context).sendBroadcast("MOVE_TERRITORY_HALL");
                break;
            case R.id.dialog_yes:
                // An is_buy of "0" means the territory can't be bought here, so a dialog shows the
                // owner's phone instead of starting the purchase.
                if ("0".equals(sRes.getData().getInfo().getIs_buy())) {
                    String str_p = "";
                    if (!TextUtils.isEmpty(sRes.getData().getInfo().getPhone())) {
                        int p_leng = sRes.getData().getInfo().getPhone().length();
                        // Masks only 11-character phones: the first three characters, then "***",
                        // then characters 6 to 10; for example "12345678901" becomes
                        // "123***78901". Other lengths are shown as stored.
                        if (p_leng == 11) {
                            str_p = sRes.getData().getInfo().getPhone().substring(0, 3);
                            str_p += "***";
                            str_p += sRes.getData().getInfo().getPhone().substring(6, 11);
                        } else {
                            str_p = sRes.getData().getInfo().getPhone();
                        }
                    }
                    DialogTerritoryHome dialogTerritoryHome = new DialogTerritoryHome(context);
                    dialogTerritoryHome.show();
                    // With no phone to show, the call button is hidden, so onButtonClickYes can
                    // only dial when a phone exists.
                    if (TextUtils.isEmpty(str_p)) {
                        dialogTerritoryHome.setBtnYesShow(false);
                        dialogTerritoryHome.setContent("当前区域领主暂不支持转让，请联系原领主");
                    } else {
                        dialogTerritoryHome.setContent("当前区域领主暂不支持转让，请联系原领主，" + str_p);
                    }

                    dialogTerritoryHome.setOnItemButtonClick(new DialogTerritoryHome.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            // Dials the full, unmasked phone from the response; ACTION_DIAL only
                            // opens the dialer with the number filled in.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + sRes.getData().getInfo().getPhone());
                            intent.setData(data);
                            startActivity(intent);
                            dialogTerritoryHome.dismiss();
                        }
                    });
                    return;
                } else {
                    // A territory that can be bought first needs its rules; the GUIZE_DATA success
                    // branch shows them and then the payment dialog.
                    LoadDialog.show(context);
                    mAsyncTaskManager.request(GUIZE_DATA, TerritoryHomeFragment.this);
                }
                break;
            case R.id.dialog_yes_no:
                // The address passed to the goods list is the region address joined directly to
                // the village name.
                Intent intent = new Intent(context, TerritoryGoodsListActivity.class);
                intent.putExtra("adds", sRes.getData().getAdder() + sRes.getData().getCun_name());
                intent.putExtra("cun_id", sRes.getData().getCun_id());
                startActivity(intent);
                break;
            default:
                break;
        }
    }



    /**
     * Runs on the task manager's background side and maps each request code to one blocking
     * SealAction call; an unknown code returns null.
     */
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == SH_LIST_DATA) {
            return new SealAction(context).getTerritoryHome(userId);
        } else if (requestCode == GUIZE_DATA) {
            return new SealAction(context).getFwzDetailsGuize(userId);
        } else if (requestCode == GET_LINGQIAN_PSW) {
            return new SealAction(context).getLingqianPsw(userId);
        } else if (requestCode == CHECK_LINGQIAN_PSW) {
            return new SealAction(context).checkLingqianPsw(userId, payPassword);
        } else if (requestCode == SUBMIT_DATA) {
            // Submits the purchase of the sell id from the last home load, so a home response must
            // already be in sRes.
            return new SealAction(context).getFwzDetailsSubmit(userId, sRes.getData().getInfo().getSell_id());
        } else if (requestCode == PAY_ORDER) {
            // The price string is parsed with Float.valueOf, so a non-numeric price throws
            // NumberFormatException here; the fixed IP string and "2" are sent unchanged.
            return new SealAction(context).payOrder(userId, payType, Float.valueOf(sRes.getData().getInfo().getSell_price()).floatValue(), "0.0.0.0", order_id,
                    "2");
        } else if (requestCode == LINGQIAN_PAY) {
            return new SealAction(context).payLQOrder(userId, payType, Float.valueOf(sRes.getData().getInfo().getSell_price()).floatValue(), "0.0.0.0", order_id, "2");
        } else if (requestCode == GET_PAY_RESULT) {
            // Asks the server for the state of the payment log saved by the Alipay order branch.
            return new SealAction(context).getPayResultLog(log_id);
        }
        return null;
    }


    /**
     * Handles each reply by request code; most branches act only on code 200, show the server
     * message otherwise, and several queue the next request of the purchase chain.
     */
    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SH_LIST_DATA:
                LoadDialog.dismiss(context);
                sRes = (TerritoryHomeResponse) result;
                // sRes is replaced even when the code isn't 200, so later clicks read the new,
                // failed response.
                if (sRes.getCode() == 200) {

                    // When is_default_img is "0" the server background image is shown and the ad
                    // is hidden; any other value loads a new ad into the container.
                    if ("0".equals(sRes.getData().getIs_default_img())) {
                        ImageLoader.getInstance().displayImage(sRes.getData().getBackground_img(), iv_body, App.getOptions());
                        iv_body.setVisibility(View.VISIBLE);
                        mAdContainer.setVisibility(View.GONE);
                    } else {
                        loadAd();
                        iv_body.setVisibility(View.GONE);
                        mAdContainer.setVisibility(View.VISIBLE);
                    }

                    // Sends the village name as a broadcast for other screens to pick up.
                    BroadcastManager.getInstance(context).sendBroadcast("TERRITORY_HOME_CUN_NAME", sRes.getData().getCun_name());
                    // When is_info is "1" the territory has an owner card to show; any other value
                    // shows the empty-territory card.
                    if ("1".equals(sRes.getData().getIs_info())) {
                        item.setVisibility(View.VISIBLE);
                        item_no.setVisibility(View.GONE);
                        ImageLoader.getInstance().displayImage(sRes.getData().getInfo().getFace(), iv_header, App.getOptions());
                        tv_adds.setText(sRes.getData().getInfo().getAdder());
                        tv_price.setText("￥" + sRes.getData().getInfo().getSell_price());
                        tv_name.setText(sRes.getData().getInfo().getNickname());
                        tv_tg_num.setText("送" + sRes.getData().getInfo().getStock() + "TG");
                        // The buy buttons are hidden when the logged-in user already owns this
                        // territory.
                        if (userId.equals(sRes.getData().getInfo().getUser_id())) {
                            ll_lord_btn.setVisibility(View.GONE);
                        } else {
                            ll_lord_btn.setVisibility(View.VISIBLE);
                        }
                    } else {
                        item.setVisibility(View.GONE);
                        item_no.setVisibility(View.VISIBLE);
                    }
                } else {
                    NToast.shortToast(context, sRes.getMsg());
                }
                break;
            case GUIZE_DATA:
                LoadDialog.dismiss(context);
                // After the rules are accepted, PayOrderDialog shows the price, the login phone
                // and the alipay and money values from this response; choosing a method stores
                // payType and submits the order.
                final FwzZhuanDetailsGuizeResponse fResponse = (FwzZhuanDetailsGuizeResponse) result;
                if (fResponse.getCode() == 200) {
                    final DialogFwzXieyi dialogFwzXieyi = new DialogFwzXieyi(context);
                    dialogFwzXieyi.show();
                    dialogFwzXieyi.setData(fResponse.getData().getInfo().getRule());
                    dialogFwzXieyi.setOnItemButtonClick(new DialogFwzXieyi.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogFwzXieyi.dismiss();
                            final PayOrderDialog payOrderDialog = new PayOrderDialog(context);
                            payOrderDialog.show();
                            payOrderDialog.setData(sRes.getData().getInfo().getSell_price(), sp.getString("loginphone", ""), fResponse.getData().getInfo().getAlipay(), fResponse.getData().getInfo().getMoney());
                            payOrderDialog.setOnItemButtonClick(new PayOrderDialog.OnItemButtonClick() {
                                @Override
                                public void onButtonClickSure(String mType) {
                                    payOrderDialog.dismiss();
                                    payType = mType;
                                    mAsyncTaskManager.request(SUBMIT_DATA, TerritoryHomeFragment.this);
                                }
                            });
                        }
                    });
                } else {
                    NToast.shortToast(context, fResponse.getMsg());
                }
                break;
            case SUBMIT_DATA:
                LoadDialog.dismiss(context);
                // A successful submit gives the order id as log_id; balance payment next checks
                // for a payment password, Alipay next asks for a signed order.
                FwzGetOrderResponse fwzGetOrderResponse = (FwzGetOrderResponse) result;
                if (fwzGetOrderResponse.getCode() == 200) {
                    order_id = fwzGetOrderResponse.getData().getLog_id();
                    // A payType other than "money" or "alipay" stops the chain here without a
                    // message.
                    if (payType.equals("money")) {
                        mAsyncTaskManager.request(GET_LINGQIAN_PSW, TerritoryHomeFragment.this);
                    } else if (payType.equals("alipay")) {
                        mAsyncTaskManager.request(PAY_ORDER, TerritoryHomeFragment.this);
                    }
                } else {
                    NToast.shortToast(context, fwzGetOrderResponse.getMsg());
                }
                break;
            case GET_LINGQIAN_PSW:
                LingqianPswResponse lqPswResponse = (LingqianPswResponse) result;

                // Code 200 means a payment password exists, so the password dialog opens; 401
                // means none is set and the user is sent to set one.
                if (lqPswResponse.getCode() == 200) {
                    String pay_pwd = lqPswResponse.getData().getPay_pwd();
                    PayPasswordDialog dialog = new PayPasswordDialog(context, R.style.mydialog);
                    dialog.setDialogClick(new PayPasswordDialog.DialogClick() {
                        @Override
                        public void doConfirm(String password) {
                            dialog.dismiss();
                            // The entered password goes into the field before the check request is
                            // queued, because doInBackground reads it from there.
                            payPassword = password;
                            mAsyncTaskManager.request(CHECK_LINGQIAN_PSW, TerritoryHomeFragment.this);
                        }

                        @Override
                        public void doForget() {
                            startActivity(new Intent(context, LingqianPswCodeActivity.class));
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else if (lqPswResponse.getCode() == 401) {
                    final DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(context);
                    dialogDesYesNo.show();
                    dialogDesYesNo.setContent("请先设置支付密码");
                    dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogDesYesNo.dismiss();
                            startActivity(new Intent(context, LingqianPswCodeActivity.class));
                        }

                        @Override
                        public void onButtonClickNo(View view) {
                            dialogDesYesNo.dismiss();
                        }
                    });
                } else {
                    ToastUtils.showToast(context, lqPswResponse.getMsg());
                }
                break;
            case CHECK_LINGQIAN_PSW:
                CheckLingqianPswResponse chResponse = (CheckLingqianPswResponse) result;
                if (chResponse.getCode() == 200) {
                    mAsyncTaskManager.request(LINGQIAN_PAY, TerritoryHomeFragment.this);//向服务器提交零钱支付
                } else {
                    ToastUtils.showToast(context, chResponse.getMsg());
                }
                break;
            case PAY_ORDER:
                OrderPayResponse orderPayResponse = (OrderPayResponse) result;
                // Saves the log id for the later result query and the signed order string that
                // payV2 sends to Alipay.
                if (orderPayResponse.getCode() == 200) {
                    log_id = orderPayResponse.getData().getLog_id();
                    orderInfo = orderPayResponse.getData().getOrder_info().getSign().toString();

                    // The signed order goes to mHandler as a CASEINFO message, so payV2 starts
                    // from handleMessage instead of from this callback.
                    Runnable info = new Runnable() {
                        @Override
                        public void run() {
                            Message msg1 = mHandler.obtainMessage();
                            msg1.what = CASEINFO;
                            msg1.obj = orderInfo;
                            mHandler.sendMessage(msg1);
                        }
                    };
                    Thread infoThread = new Thread(info);
                    infoThread.start();
                } else {
                    ToastUtils.showToast(context, orderPayResponse.getMsg());
                }
                break;
            case LINGQIAN_PAY:
                ShopOrderLingqianResponse getWxPayInfoRespose1 = (ShopOrderLingqianResponse) result;
                // On success the server message is shown and goToOrder reloads the home data and
                // opens the result screen; 401 means the balance is too low and offers a recharge.
                if (getWxPayInfoRespose1.getCode() == 200) {
                    ToastUtils.showToast(context, getWxPayInfoRespose1.getMsg());
                    goToOrder();
                } else if (getWxPayInfoRespose1.getCode() == 401) {
                    final DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(context);
                    dialogDesYesNo.show();
                    dialogDesYesNo.setContent("余额不足，请去充值");
                    dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogDesYesNo.dismiss();
                            startActivity(new Intent(context, MCLoosePayActivity.class));
                        }

                        @Override
                        public void onButtonClickNo(View view) {
                            dialogDesYesNo.dismiss();
                        }
                    });
                } else {
                    ToastUtils.showToast(context, getWxPayInfoRespose1.getMsg());
                }
                break;
            case GET_PAY_RESULT:
                GetPayResultResponse resultResponse = (GetPayResultResponse) result;
                // Only is_paid equal to 1 leads to the result screen; any other value with code
                // 200 does nothing.
                if (resultResponse.getCode() == 200) {
                    if (resultResponse.getData().getIs_paid() == 1) {
                        goToOrder();
                    }
                } else {
                    ToastUtils.showToast(context, resultResponse.getMsg());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Dismisses the loading dialog for every failed request, but only a failed home load shows a
     * message.
     */
    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(context);
        switch (requestCode) {
            case SH_LIST_DATA:
                LoadDialog.dismiss(context);
                NToast.shortToast(context, "数据异常");
                break;
            default:
                break;
        }
    }


    /**
     * Reloads the territory so the owner card shows the new state, then opens the result screen
     * with status 1, type 19 and the paid price.
     */
    private void goToOrder() {
        mAsyncTaskManager.request(SH_LIST_DATA, this);
        Intent intent = new Intent();
        intent.setClass(context, PayResultActivity.class);
        intent.putExtra("pay_result_status", 1);
        intent.putExtra("type", 19);
        intent.putExtra("money", sRes.getData().getInfo().getSell_price());
        startActivity(intent);
    }


    /**
     * Message codes for mHandler, different from CASEINFO, for the Alipay pay result and the auth
     * result.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;


    /**
     * Brings the Alipay results and the signed order back from worker threads; the no-argument
     * Handler is tied to the looper of the thread that builds the fragment.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // A status of "9000" starts a server check of log_id; the server reply, not
                    // this client status, decides whether goToOrder runs.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 向服务端查询该笔订单的支付结果
                        mAsyncTaskManager.request(GET_PAY_RESULT,
                                TerritoryHomeFragment.this);
                    } else {
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // Shows the auth result as a toast only; the auth code is printed whether or not
                // the auth succeeded.
                case SDK_AUTH_FLAG: {
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(context,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(context,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                // Matches CASEINFO: saves the signed order and starts payV2 from the handler's
                // thread.
                case 3: {
                    orderInfo = (String) msg.obj;
                    payV2();
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Signed order string read by the payV2 worker thread; the PAY_ORDER branch and the CASEINFO
     * handler both write it.
     */
    private String orderInfo;

    /**
     * 支付宝支付业务
     */
    public void payV2() {
        // Checks only the local constants, not the signed order from the server.
        if (TextUtils.isEmpty(APPID) || (TextUtils.isEmpty(RSA2_PRIVATE) && TextUtils.isEmpty(RSA_PRIVATE))) {
            new AlertDialog.Builder(context)
                    .setTitle("警告")
                    .setMessage("需要配置APPID | RSA_PRIVATE")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    }).show();
            return;
        }

        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // PayTask blocks until Alipay returns, so it runs on a new thread, and its result
                // map comes back to mHandler as SDK_PAY_FLAG.
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 支付宝账户授权业务
     */
    public void authV2() {
        // Auth also needs PID and TARGET_ID, so it checks more constants than payV2.
        if (TextUtils.isEmpty(PID) || TextUtils.isEmpty(APPID)
                || (TextUtils.isEmpty(RSA2_PRIVATE) && TextUtils.isEmpty(RSA_PRIVATE))
                || TextUtils.isEmpty(TARGET_ID)) {
            new AlertDialog.Builder(context).setTitle("警告")
                    .setMessage("需要配置PARTNER |APP_ID| RSA_PRIVATE| TARGET_ID")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    }).show();
            return;
        }

        // The RSA2 key is used when it is non-empty, otherwise the RSA key; the same flag chooses
        // both the auth parameters and the signing key.
        boolean rsa2 = (RSA2_PRIVATE.length() > 0);
        Map<String, String> authInfoMap = OrderInfoUtil2_0.buildAuthInfoMap(PID, APPID, TARGET_ID, rsa2);
        String info = OrderInfoUtil2_0.buildOrderParam(authInfoMap);

        String privateKey = rsa2 ? RSA2_PRIVATE : RSA_PRIVATE;
        String sign = OrderInfoUtil2_0.getSign(authInfoMap, privateKey, rsa2);
        // The signed auth string is the encoded parameters, then "&", then the signature built
        // from the same map.
        final String authInfo = info + "&" + sign;
        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(getActivity());
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(authInfo, true);

                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 异步调用
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    /**
     * Sets the ad width to a third of the screen, for example 1080 pixels gives 360, passes 0 as
     * the height, and requests one ad; then destroyAd releases the ad data still held from the
     * last render.
     */
    private void loadAd() {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int width = (wm.getDefaultDisplay().getWidth() * 1) / 3;
            mNativeExpressAD2.setAdSize(width, 0);
            // Asks for one ad; onLoadSuccess or onNoAD gets the answer.
            mNativeExpressAD2.loadAd(1);
            destroyAd();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loader callback with the ads received; renderAd uses only the first.
     */
    @Override
    public void onLoadSuccess(List<NativeExpressADData2> adDataList) {
        Log.i(TAG, "onLoadSuccess: size " + adDataList.size());
        renderAd(adDataList);
    }

    /**
     * Clears the container, keeps the first ad in mNativeExpressADData2, attaches event and video
     * listeners, then calls render; the ad view is added only after the render succeeds.
     */
    private void renderAd(List<NativeExpressADData2> adDataList) {
        if (adDataList.size() > 0) {
            mAdContainer.removeAllViews();
            mNativeExpressADData2 = adDataList.get(0);
            Log.i(TAG, "renderAd:   eCPM level = " + mNativeExpressADData2.getECPMLevel() + "  Video duration: " + mNativeExpressADData2.getVideoDuration());
            // The custom download confirm dialog is attached only when DownloadConfirmHelper turns
            // it on.
            if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
                mNativeExpressADData2.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
            }
            mNativeExpressADData2.setAdEventListener(new AdEventListener() {
                @Override
                public void onClick() {
                    Log.i(TAG, "onClick: " + mNativeExpressADData2);
                }

                @Override
                public void onExposed() {
                    Log.i(TAG, "onImpression: " + mNativeExpressADData2);
                }

                // Clears the container again before adding, so only one ad view is shown; a null
                // ad view leaves the container empty.
                @Override
                public void onRenderSuccess() {
                    Log.i(TAG, "onRenderSuccess: " + mNativeExpressADData2);
                    mAdContainer.removeAllViews();
                    if (mNativeExpressADData2.getAdView() != null) {
                        mAdContainer.addView(mNativeExpressADData2.getAdView());
                    }
                }

                @Override
                public void onRenderFail() {
                    Log.i(TAG, "onRenderFail: " + mNativeExpressADData2);
                }

                // Closing removes the view and destroys the ad data, but the field still points to
                // it, so destroyAd may call destroy on it again.
                @Override
                public void onAdClosed() {
                    Log.i(TAG, "onAdClosed: " + mNativeExpressADData2);
                    mAdContainer.removeAllViews();
                    mNativeExpressADData2.destroy();
                }
            });
            // The video listeners only log events and don't change any views.
            mNativeExpressADData2.setMediaListener(new MediaEventListener() {
                @Override
                public void onVideoCache() {
                    Log.i(TAG, "onVideoCache: " + mNativeExpressADData2);
                }

                @Override
                public void onVideoStart() {
                    Log.i(TAG, "onVideoStart: " + mNativeExpressADData2);
                }

                @Override
                public void onVideoResume() {
                    Log.i(TAG, "onVideoResume: " + mNativeExpressADData2);
                }

                @Override
                public void onVideoPause() {
                    Log.i(TAG, "onVideoPause: " + mNativeExpressADData2);
                }

                @Override
                public void onVideoComplete() {
                    Log.i(TAG, "onVideoComplete: " + mNativeExpressADData2);
                }

                @Override
                public void onVideoError() {
                    Log.i(TAG, "onVideoError: " + mNativeExpressADData2);
                }
            });
            mNativeExpressADData2.render();
        }
    }

    /**
     * When no ad comes back, the error code and message are logged and shown as a toast.
     */
    @Override
    public void onNoAD(AdError error) {
        String errorMsg = String.format("onNoAD, error code: %d, error msg: %s", error.getErrorCode(), error.getErrorMsg());
        Log.i(TAG, "onNoAD: " + errorMsg);
        ToastUtils.showToast(context, errorMsg);
    }

    /**
     * Releases the current ad data if any; it runs after each load request and in onDestroy, and
     * doesn't clear the field.
     */
    private void destroyAd() {
        if (mNativeExpressADData2 != null) {
            Log.d(TAG, "destroyAD");
            mNativeExpressADData2.destroy();
        }
    }



}
