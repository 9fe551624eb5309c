/*
 * Confirms an exchange order for an item passed in through Intent extras and pays for it in TB.
 * getIntentData reads the extras and the login id, then multiplies the unit price and unit "ao" by
 * the quantity, and initView/initData show the item; the agreement checkbox controls the submit
 * button. A submit runs a chain of requests through request(), doInBackground and onSuccess:
 * payment-password status, then password check, then order creation, then TB payment. Each step is
 * started from the previous step's success branch. order_id carries state from order creation to
 * payment, and goToOrder ends the flow after a successful payment.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.CheckLingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.InvestmentOrderResponse;
import cn.rongcloud.zhongxingtong.server.response.LingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopOrderLingqianResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.PayPasswordDialog;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import com.aliyun.svideo.common.utils.ToastUtils;

import io.rong.imageloader.core.ImageLoader;

public class CultureArtNewOrderActivity extends BaseActivity implements View.OnClickListener{

    TextView tv_tb;
    TextView tv_ao;
    Button ok_order;

    private CheckBox checkBox;
    private TextView tv_service;

    ImageView iv_header;

    TextView tv_body_title;
    TextView tv_intro;
    TextView tv_user_tb;

    /**
     * All values come from Intent extras except user_id, which comes from the "config"
     * preferences; they stay strings and are parsed only where arithmetic needs them.
     */
    private String user_id,title,service,price,ao,num,img,intro,user_tb,_id,danjia_id;
    private SharedPreferences sp;

    /**
     * Request codes go through request() and come back into doInBackground and onSuccess; the
     * submit chain uses GET_LINGQIAN_PSW, CHECK_LINGQIAN_PSW, GET_ORDERID and TB_PAY in that
     * order.
     */
    public final static int GET_ORDERID = 1;
    public final static int GET_PAY_LOG = 3;
    public final static int GET_PAY_RESULT = 4;
    public final static int WEIXIN_PAY = 5;
    public final static int LINGQIAN_PAY = 6;
    public final static int JIFEN_PAY = 7;
    public final static int TB_PAY = 8;
    public final static int PAY_ORDER = 9;
    public final static int GET_ADDRESS = 11;
    public final static int GET_LINGQIAN_PSW = 13;
    public final static int CHECK_LINGQIAN_PSW = 15;

    /**
     * Totals derived as strings in getIntentData: str_money is shown, compared with the balance
     * and sent to the result screen, while str_ao is only displayed.
     */
    String str_money;
    String str_ao;

    /**
     * Set from the order-creation response and read by the TB_PAY request, so TB_PAY depends on
     * GET_ORDERID having succeeded first.
     */
    private String order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_culture_art_new_order);
        setTitle("确认兑换订单");
        // sp must be set before getIntentData, which reads the login id from it, and getIntentData
        // must run before initData, which shows the derived totals.
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        getIntentData();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        BroadcastManager.getInstance(mContext).destroy("INVESTMEN_BUY_GOOD");
        super.onDestroy();
    }

    private void getIntentData()
    {
        user_id = sp.getString("loginid", "");

        _id = getIntent().getStringExtra("_id");
        title = getIntent().getStringExtra("title");
        intro = getIntent().getStringExtra("intro");
        service = getIntent().getStringExtra("service");

        danjia_id = getIntent().getStringExtra("danjia_id");
        price = getIntent().getStringExtra("price");
        num = getIntent().getStringExtra("num");
        img = getIntent().getStringExtra("img");
        ao = getIntent().getStringExtra("ao");
        user_tb = getIntent().getStringExtra("user_tb");


        // price, ao and num must be integer strings, because Integer.valueOf throws
        // NumberFormatException on decimals, empty text or null. For example, price "50" and num
        // "3" give str_money "150", and ao "2" gives str_ao "6". The int product wraps past
        // Integer.MAX_VALUE.
        str_money = "" + (Integer.valueOf(price) * Integer.valueOf(num));
        str_ao = "" + (Integer.valueOf(ao) * Integer.valueOf(num));

    }


    private void initControl()
    {

    }

    private void initView() {

        ok_order =(Button)findViewById(R.id.ok_order) ;
        ok_order.setOnClickListener(this);

        tv_service = (TextView) findViewById(R.id.tv_service);
        tv_service.setOnClickListener(this);

        checkBox = (CheckBox) findViewById(R.id.checkBox);

        iv_header = (ImageView)findViewById(R.id.iv_header) ;

        tv_body_title = (TextView)findViewById(R.id.tv_body_title);
        tv_intro =(TextView)findViewById(R.id.tv_intro);

        tv_ao =(TextView)findViewById(R.id.tv_ao);
        tv_tb =(TextView)findViewById(R.id.tv_tb);
        tv_user_tb =(TextView)findViewById(R.id.tv_user_tb);
    }


    private void initData() {

        ImageLoader.getInstance().displayImage(img, iv_header, ImageUtil.MyDisplayImageOptions());

        tv_body_title.setText(title);
        tv_intro.setText(intro);

        tv_ao.setText(str_ao);
        tv_tb.setText(str_money + "TB");
        tv_user_tb.setText(user_tb);

        // This listener is the only code here that changes the button's enabled state, so until
        // the first toggle that state comes from the layout.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //复选框选中时才可提交
                ok_order.setEnabled(isChecked);
                if (isChecked) {
                    ok_order.setBackgroundResource(R.drawable.bg_circle_shape_yellow24);
                } else {
                    ok_order.setBackgroundResource(R.drawable.bg_circle_shape_grey11);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ok_order:
                //提交订单
                double need_tb = Double.valueOf(str_money);
                double my_tb = Double.valueOf(user_tb);

                if(need_tb > my_tb)
                {
                    ToastUtils.show(mContext, "您的TB不足");
                    break;
                }

                LoadDialog.show(mContext);
                // First step of the chain: asks whether the user has a payment password before
                // anything is charged.
                request(GET_LINGQIAN_PSW);
                break;


            case  R.id.tv_service:
                Intent intent = new Intent(mContext, WebShellActivity.class);
                intent.putExtra("title","文化艺术品兑换协议");
                intent.putExtra("content", service);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case GET_ORDERID:
                // Creates the order for _id at the danjia_id price with quantity num; the response
                // supplies order_id.
                return action.getInvestementOrder(user_id,_id,danjia_id,price,"0",String.valueOf(num));
            case TB_PAY:
                // Pays the order created by GET_ORDERID through the "tb" channel.
                return action.payInvestmentJifenOrder(user_id,"0",order_id,"tb");

            case GET_LINGQIAN_PSW:
                return action.getLingqianPsw(user_id);
            case CHECK_LINGQIAN_PSW:
                return action.checkLingqianPsw(user_id,id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // A null result skips every branch, including the LoadDialog dismissals.
        if (result != null) {
            switch (requestCode) {
                case GET_ORDERID:
                    LoadDialog.dismiss(mContext);
                    InvestmentOrderResponse orderIdReponse = (InvestmentOrderResponse) result;

                    if (orderIdReponse.getCode() == 200) {


                        order_id = orderIdReponse.getData().getOrder_id();

                        // Payment is requested straight from the order response, with no further
                        // user action.
                        request(TB_PAY);


                    } else {
                        ToastUtils.show(mContext, orderIdReponse.getMsg());
                    }
                    break;

                case TB_PAY:
                    LoadDialog.dismiss(mContext);
                    ShopOrderLingqianResponse payResponse = (ShopOrderLingqianResponse) result;

                    if (payResponse.getCode() == 200) {
                        ToastUtils.show(mContext, payResponse.getMsg());
                        goToOrder();
                    } else {
                        ToastUtils.show(mContext, payResponse.getMsg());
                    }
                    break;

                case GET_LINGQIAN_PSW:
                    LoadDialog.dismiss(mContext);
                    LingqianPswResponse lqPswResponse = (LingqianPswResponse) result;
                    // 200 means a payment password exists, so the user is asked to type it. 401
                    // means none is set, so the user is offered the screen for setting one.
                    if (lqPswResponse.getCode() == 200) {
                        final PayPasswordDialog dialog = new PayPasswordDialog(mContext, R.style.mydialog);
                        dialog.setDialogClick(new PayPasswordDialog.DialogClick() {
                            @Override
                            public void doConfirm(String s) {
                                dialog.dismiss();
                                LoadDialog.show(mContext);
                                // The typed password travels as the id argument into
                                // doInBackground for the check.
                                request(s, CHECK_LINGQIAN_PSW);
                            }

                            @Override
                            public void doForget() {
                                startActivity(new Intent(mContext, LingqianPswCodeActivity.class));
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else if (lqPswResponse.getCode() == 401) {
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
                        Toast.makeText(this, lqPswResponse.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;

                case CHECK_LINGQIAN_PSW:
                    LoadDialog.dismiss(mContext);
                    CheckLingqianPswResponse chResponse = (CheckLingqianPswResponse) result;
                    if (chResponse.getCode() == 200) {
                        // Only a correct password moves on to creating the order, so a wrong
                        // password creates no order.
                        request(GET_ORDERID);
                    } else
                    {
                        ToastUtils.show(mContext, chResponse.getMsg());
                    }
                    break;

                default:
                    break;
            }

        }
    }

    private void goToOrder() {
        // Tells listeners on these keys to refresh, then opens the result screen with status 1,
        // type 24 and the total. It finishes this screen so Back does not return to a paid order.
        BroadcastManager.getInstance(this).sendBroadcast("INVESTMENTLIST_UPDA");
        BroadcastManager.getInstance(this).sendBroadcast("INVESTMENTDETAILS_UPDA");
        Intent intent = new Intent();
        intent.setClass(mContext, PayResultActivity.class);
        intent.putExtra("pay_result_status", 1);
        intent.putExtra("type", 24);
        intent.putExtra("money",str_money);
        startActivity(intent);
        CultureArtNewOrderActivity.this.finish();
    }


    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常");
    }

}
