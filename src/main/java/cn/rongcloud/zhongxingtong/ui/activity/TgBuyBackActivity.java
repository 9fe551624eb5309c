/*
 * Lets the user transfer a chosen number of holdings within limits fetched from the server, behind
 * a payment-password check. On open and on pull-to-refresh it requests IN_EX_DATA, fills in the
 * totals, renders the HTML description in a WebView and configures the AddSubUtils stepper, whose
 * changes are stored in buyTgNum. Tapping tv_sure starts a chain of three requests, each started
 * from the previous one's onSuccess: GET_LINGQIAN_PSW, then CHECK_LINGQIAN_PSW with the typed
 * password, then SUBMIT_DATA with buyTgNum. sRes holds the last loaded info and gates the button.
 * A successful submit broadcasts an update and closes the screen.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.CheckLingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.LingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.TgBuyBackResponse;
import cn.rongcloud.zhongxingtong.server.response.TgBuyBackSubmitResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesSpecialMoney;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.PayPasswordDialog;

import com.aliyun.svideo.common.utils.ToastUtils;
import com.jmf.addsubutils.AddSubUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class TgBuyBackActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Request codes handled by doInBackground, onSuccess and onFailure; the two public ones are
     * the password steps of the submit chain.
     */
    public static final int CHECK_LINGQIAN_PSW = 15;
    public static final int GET_LINGQIAN_PSW = 13;
    private static final int IN_EX_DATA = 10;
    private static final int SUBMIT_DATA = 11;
    private SharedPreferences sp;
    private String user_id;
    /**
     * Last IN_EX_DATA reply, kept so onClick can check its status; null until the first load
     * returns.
     */
    private TgBuyBackResponse sRes;

    private WebView mWebView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private AddSubUtils add_sub;
    private Button body_btn_left;
    private TextView tv_tg_num_all,tv_buy_back_price,tv_yizhuan,
            tv_sy_zhuan,tv_my_tg_num,tv_sure;

    /**
     * Quantity sent by SUBMIT_DATA; each successful load sets it to the minimum, and each stepper
     * change then overwrites it.
     */
    private int buyTgNum = 0;

    public void initView(){
        mWebView = (WebView)findViewById(R.id.webView);
        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView)findViewById(R.id.nestedScrollView);
        add_sub = (AddSubUtils)findViewById(R.id.add_sub);
        body_btn_left = (Button)findViewById(R.id.body_btn_left);
        body_btn_left.setOnClickListener(this);
        tv_tg_num_all = (TextView)findViewById(R.id.tv_tg_num_all);
        tv_buy_back_price = (TextView)findViewById(R.id.tv_buy_back_price);
        tv_yizhuan = (TextView)findViewById(R.id.tv_yizhuan);
        tv_sy_zhuan = (TextView)findViewById(R.id.tv_sy_zhuan);
        tv_my_tg_num = (TextView)findViewById(R.id.tv_my_tg_num);
        tv_sure = (TextView)findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);

        // Pull-to-refresh repeats the full load, which also reconfigures the stepper and resets
        // buyTgNum to the minimum; the spinner stops at once and the LoadDialog shows progress.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LoadDialog.show(mContext);
                request(IN_EX_DATA, true);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Shows the server's HTML description in the WebView after getNewContent has resized its
     * images.
     */
    private void initWebView(String resultString){
        String details = getNewContent(resultString);
        mWebView.loadDataWithBaseURL(null, details, "text/html", "UTF-8", null);
        WebSettings mSettings = mWebView.getSettings();
        mSettings.setJavaScriptEnabled(true);
        mSettings.setBlockNetworkImage(false);
        mSettings.setAppCacheEnabled(true);
    }

    /**
     * Parses the HTML with Jsoup and sets width="100%" and height="auto" on every img so pictures
     * scale to the WebView width; it returns the whole re-serialized document, which Jsoup wraps
     * in html/head/body when the input is a fragment.
     */
    private String getNewContent(String htmltext){

        Document doc= Jsoup.parse(htmltext);
        Elements elements=doc.getElementsByTag("img");

        for (Element element : elements) {

            element.attr("width","100%").attr("height","auto");

        }

        return doc.toString();
    }

    public void initData(){

    }


    /**
     * First load; onSuccess fills the screen for IN_EX_DATA.
     */
    public void initConrtol(){
        LoadDialog.show(mContext);
        request(IN_EX_DATA, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tg_buyback);

        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        // Hides the shared title bar; body_btn_left takes its place as the back button.
        setHeadVisibility(View.GONE);

        initView();

        initData();

        initConrtol();
    }


    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        Object obj = null;
        switch (requestCode) {
            case IN_EX_DATA:
                obj = action.getTgBuyBackData(user_id);
                break;
            case SUBMIT_DATA:
                obj = action.submtTgBuyBackData(user_id,String.valueOf(buyTgNum));
                break;
            case GET_LINGQIAN_PSW:
                obj = action.getLingqianPsw(user_id);
                break;
            case CHECK_LINGQIAN_PSW:
                // For the password check, the typed password arrives as id, passed by
                // request(code, CHECK_LINGQIAN_PSW) in the password dialog.
                obj = action.checkLingqianPsw(user_id, id);
                break;
            default:
                break;
        }

        return obj;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case IN_EX_DATA:
                LoadDialog.dismiss(mContext);
                sRes = (TgBuyBackResponse) result;
                if (sRes.getCode() == 200) {
                    tv_tg_num_all.setText(sRes.getData().getInfo().getCount_stock());
                    tv_buy_back_price.setText(sRes.getData().getInfo().getPrice());
                    tv_yizhuan.setText(sRes.getData().getInfo().getAssigned_stock());
                    tv_sy_zhuan.setText(sRes.getData().getInfo().getSurplus_stock());
                    tv_my_tg_num.setText(sRes.getData().getInfo().getUser_have_stock());
                    initWebView(sRes.getData().getInfo().getContent());

                    // The server sends the limits as strings, so each must parse as a decimal
                    // integer here.
                    int buyMax = Integer.valueOf(sRes.getData().getInfo().getMax_stock());//最大转让数量
                    int myTg = Integer.valueOf(sRes.getData().getInfo().getUser_have_stock());//持有数量
                    int buyMin = Integer.valueOf(sRes.getData().getInfo().getMini_stock());//最小转让数量
                    int step = Integer.valueOf(sRes.getData().getInfo().getRange());//步长


                    // Starting at the minimum means a submit without touching the stepper sends
                    // buyMin.
                    buyTgNum = buyMin;

                    // The upper bound is the smaller of the transfer cap and the holdings, rounded
                    // down to a multiple of step. Example: cap 100, holdings 57, step 10 gives
                    // (57/10)*10 = 50. Cap 35, holdings 200, step 10 gives 30. When the two are
                    // equal the else branch uses the cap, with the same result.
                    int buyNumMax;
                    if(buyMax > myTg){

                        buyNumMax = (myTg / step) * step;
                    }else {

                        buyNumMax = (buyMax / step) * step;
                    }

                    add_sub.setVisibility(View.VISIBLE);
                    // The same bound serves as both the buy maximum and the inventory; the stepper
                    // starts at buyMin and moves in steps of step.
                    add_sub.setBuyMax(buyNumMax)
                            .setInventory(buyNumMax)
                            .setCurrentNumber(buyMin)
                            .setStep(step)
                            .setBuyMin(buyMin)
                            .setOnChangeValueListener(new AddSubUtils.OnChangeValueListener() {

                                @Override
                                public void onChangeValue(int value, int position) {

                                    // Every stepper change updates the quantity that a later
                                    // submit will send.
                                    buyTgNum = value;

                                }
                            })
                            .setOnWarnListener(new AddSubUtils.OnWarnListener() {
                                @Override
                                public void onWarningForInventory(int inventory) {

                                    Toast.makeText(TgBuyBackActivity.this, "当前库存:"+ inventory, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onWarningForBuyMax(int max) {
                                    Toast.makeText(TgBuyBackActivity.this, "超过最大转让数:"+max, Toast.LENGTH_SHORT).show();

                                    // Snaps the stepper back to the cap when there is one; with a
                                    // cap of 0 (holdings below one step) the value is left
                                    // unchanged.
                                    if(max > 0){

                                        add_sub.setCurrentNumber(max);
                                    }

                                }

                                @Override
                                public void onWarningForBuyMin(int moq) {
                                    Toast.makeText(TgBuyBackActivity.this, "低于最小转让数:"+moq, Toast.LENGTH_SHORT).show();
                                }
                            });

                    // Status "0" greys out and disables the confirm button.
                    if("0".equals(sRes.getData().getInfo().getStatus())){
                        tv_sure.setBackgroundResource(R.drawable.bg_circle_shape_grey1);
                        tv_sure.setEnabled(false);
                    }

                } else {
                    NToast.shortToast(mContext,sRes.getMsg());
                }
                break;
            case SUBMIT_DATA:
                LoadDialog.dismiss(mContext);
                TgBuyBackSubmitResponse sRes1 = (TgBuyBackSubmitResponse) result;
                if (sRes1.getCode() == 200) {

                    // Broadcasts "MC_TONGSHARES_UPDATA" so listeners can reload, then shows a
                    // success dialog whose button closes this screen.
                    BroadcastManager.getInstance(mContext).sendBroadcast("MC_TONGSHARES_UPDATA");

                    DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                    dialogDesYes.show();
                    dialogDesYes.setContent("转让成功");
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogDesYes.dismiss();
                            finish();
                        }

                    });

                } else {
                    NToast.shortToast(mContext, sRes1.getMsg());
                }
                break;
            case GET_LINGQIAN_PSW:
                LoadDialog.dismiss(mContext);
                LingqianPswResponse lqPswResponse = (LingqianPswResponse) result;

                // 200 means a payment password exists, so the user is asked for it; 401 means none
                // is set, so the user is offered the screen that sets one; any other code just
                // shows the server message.
                if (lqPswResponse.getCode() == 200) {

                    PayPasswordDialog dialog = new PayPasswordDialog(mContext, R.style.mydialog);
                    dialog.setDialogClick(new PayPasswordDialog.DialogClick() {
                        @Override
                        public void doConfirm(String code) {
                            // The dialog closes before the check starts; the typed code goes out
                            // as the id of the CHECK_LINGQIAN_PSW request.
                            dialog.dismiss();
                            LoadDialog.show(mContext);
                            request(code,CHECK_LINGQIAN_PSW);
                        }
                        @Override
                        public void doForget() {
                            // Forgetting the password leads to the same screen used to set one.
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

                // Only a passing password check leads to the submit itself, which sends the
                // current buyTgNum.
                if (chResponse.getCode() == 200) {
                    LoadDialog.show(mContext);
                    request(SUBMIT_DATA);
                } else {

                    ToastUtils.show(mContext, chResponse.getMsg());
                }
                break;
            default:
                break;
        }


    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Every failure clears the loading dialog first; a message appears only when the result is
        // the response type expected for that request code.
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case IN_EX_DATA:
                if (result instanceof TgBuyBackResponse) {
                    TgBuyBackResponse mcResponse = (TgBuyBackResponse) result;
                    NToast.shortToast(mContext,mcResponse.getMsg());
                }
                break;
            case SUBMIT_DATA:
                if (result instanceof TgBuyBackSubmitResponse) {
                    TgBuyBackSubmitResponse sRes1 = (TgBuyBackSubmitResponse) result;
                    NToast.shortToast(mContext,sRes1.getMsg());
                }
                break;
            case GET_LINGQIAN_PSW:
                if (result instanceof LingqianPswResponse) {
                    LingqianPswResponse lqPswResponse = (LingqianPswResponse) result;
                    NToast.shortToast(mContext,lqPswResponse.getMsg());
                }
                break;
            case CHECK_LINGQIAN_PSW:
                if (result instanceof CheckLingqianPswResponse) {
                    CheckLingqianPswResponse chResponse = (CheckLingqianPswResponse) result;
                    NToast.shortToast(mContext,chResponse.getMsg());
                }
                break;
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.body_btn_left:
                finish();
                break;
            case R.id.tv_sure:
                // sRes is only set after the first load returns; until it carries data the
                // activity status is unknown and the tap does nothing.
                if(sRes == null || sRes.getData() == null || sRes.getData().getInfo() == null){
                    return;
                }
                // Blocks the transfer while the activity status is "0", even if the button was not
                // disabled.
                if("0".equals(sRes.getData().getInfo().getStatus())){

                    ToastUtils.show(mContext, "活动暂未开启，请耐心等待");
                    return;
                }
                // Catches a zero quantity, for example when a loaded minimum of 0 was never
                // raised.
                if(buyTgNum == 0){
                    ToastUtils.show(mContext, "请输入转让数量");
                    return;
                }

                // Starts the password chain; the transfer is submitted only after
                // CHECK_LINGQIAN_PSW succeeds.
                LoadDialog.show(mContext);
                request(GET_LINGQIAN_PSW);
                break;
            default:
        }
    }

}
