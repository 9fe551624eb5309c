/*
 * Fetches one order's details and fills a form with them. onCreate binds the views, reads the
 * "type" and "id" extras, then shows a loading dialog and starts DETAILS_DATA. doInBackground
 * passes both extras to getTgTongSharesOrderDetails, and onSuccess writes the response into
 * labelled text views. The type value also decides whether the other party is shown as seller or
 * buyer and whether a fee row appears.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.TgTongSharesOrderDetailsResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

/**
 * TG通证订单详情
 */
public class TgTongSharesOrderDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both come from intent extras. type is compared with "1" and "2" in onSuccess, and both
     * values are sent with the request.
     */
    private String type,_id;
    private TextView tv_status,tv_id,tv_other_id,tv_sell_danprice,tv_num,tv_pay_money,tv_pay_fuwu,tv_pay_type,tv_pay_id,tv_time;
    private View view_pay_fuwu;
    private static final int DETAILS_DATA = 11;

    public void initView() {

        tv_status= (TextView) findViewById(R.id.tv_status);
        tv_id= (TextView) findViewById(R.id.tv_id);
        tv_other_id= (TextView) findViewById(R.id.tv_other_id);
        tv_sell_danprice= (TextView) findViewById(R.id.tv_sell_danprice);
        tv_num= (TextView) findViewById(R.id.tv_num);
        tv_pay_money= (TextView) findViewById(R.id.tv_pay_money);
        tv_pay_fuwu= (TextView) findViewById(R.id.tv_pay_fuwu);
        view_pay_fuwu=findViewById(R.id.view_pay_fuwu);
        tv_pay_type= (TextView) findViewById(R.id.tv_pay_type);
        tv_pay_id= (TextView) findViewById(R.id.tv_pay_id);
        tv_time= (TextView) findViewById(R.id.tv_time);

    }

    /**
     * Must run before initConrtol, because doInBackground reads type and _id.
     */
    public void initData() {
        type=getIntent().getStringExtra("type");
        _id=getIntent().getStringExtra("id");
    }

    public void initConrtol() {
        LoadDialog.show(mContext);
        request(DETAILS_DATA, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tg_tongshares_order_details);
        setTitle("订单详情");
        initView();
        initData();
        initConrtol();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == DETAILS_DATA) {
            return new SealAction(this).getTgTongSharesOrderDetails(type,_id);
        }

        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode){
            case DETAILS_DATA:
                LoadDialog.dismiss(mContext);
                TgTongSharesOrderDetailsResponse res= (TgTongSharesOrderDetailsResponse) result;
                // Only a code of 200 fills the views. Any other code shows the server message and
                // leaves the layout as it was.
                if(res.getCode()==200){
                    tv_status.setText(res.getData().getOrder_status());
                    tv_id.setText("订单编号："+res.getData().getOrder_id());
                    // The "type" extra must be present, because equals is called on it. With "1",
                    // the other id is labelled as the seller and the fee row and its divider are
                    // hidden.
                    if(type.equals("1")){
                        tv_other_id.setText("卖方ID："+res.getData().getUser_id());
                        tv_pay_fuwu.setVisibility(View.GONE);
                        view_pay_fuwu.setVisibility(View.GONE);
                    }
                    // With "2", the other id is labelled as the buyer and the fee row is shown
                    // with the fee value. Any other type leaves the other id and the fee row as
                    // the layout defines them.
                    if(type.equals("2")){
                        tv_other_id.setText("买方ID："+res.getData().getUser_id());
                        tv_pay_fuwu.setVisibility(View.VISIBLE);
                        view_pay_fuwu.setVisibility(View.VISIBLE);
                        tv_pay_fuwu.setText("手续费："+res.getData().getFuwu());
                    }
                    tv_sell_danprice.setText("出售单价："+res.getData().getSell_price());
                    tv_num.setText("购买数量："+res.getData().getSell_count());
                    tv_pay_money.setText("支付金额："+res.getData().getPay_money());
                    tv_pay_type.setText("支付方式："+res.getData().getPay_status());
                    tv_pay_id.setText("支付单号："+res.getData().getPay_num());
                    tv_time.setText("订单时间："+res.getData().getPay_time());
                }else{
                    NToast.shortToast(mContext, res.getMsg());
                }
                break;

        }

    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        switch (requestCode){
            case DETAILS_DATA:
                // A message is shown only when the failure carries a
                // TgTongSharesOrderDetailsResponse. Otherwise the loading dialog just closes.
                if (result instanceof TgTongSharesOrderDetailsResponse) {
                    TgTongSharesOrderDetailsResponse sRes= (TgTongSharesOrderDetailsResponse) result;
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
        }

    }

}
