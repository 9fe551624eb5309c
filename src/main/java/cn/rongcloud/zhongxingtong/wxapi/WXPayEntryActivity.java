/*
 * Receives WeChat payment results and turns them into toasts and app-wide broadcasts. onCreate and
 * onNewIntent hand the incoming intent to the API object, which calls back onResp. onResp reads
 * the extData tag set when the payment was started and shows a toast chosen by the error code. On
 * success it also sends the broadcasts tied to that tag, and the activity then finishes whatever
 * the outcome.
 */
package cn.rongcloud.zhongxingtong.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.utils.NToast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 *
 * @Description ${微信支付回调}
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.pay_result);
        // The API object is created here and reused by onNewIntent; handleIntent parses the intent
        // and dispatches to onReq or onResp on this activity.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new result rather than the
        // one the activity started with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Incoming requests are ignored; only responses are handled.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // The response is cast to PayResp to read extData; a response of another type would throw
        // ClassCastException here.
        PayResp baseResp = ((PayResp) resp);
        int errorCode = resp.errCode;
        // Each tag is checked by its own if, not else-if, so a tag matched by two blocks runs
        // both. In every block 0 means success, -1 an error and -2 a user cancel; any other code
        // shows nothing.
        if ("GROUP_WX_PAY_KEY_FLAG".equals(baseResp.extData)) {
            switch (errorCode) {
                case 0:
                    NToast.shortToast(this, "支付成功");
                    BroadcastManager.getInstance(this).sendBroadcast("GROUP_PICE_UPDATA");
                    break;
                case -1:
                    NToast.shortToast(this, "支付出错");
                    break;
                case -2:
                    NToast.shortToast(this, "取消支付");
                    break;
            }
        }
        // On success three broadcasts go out in this order: the account, center and pay-finish
        // actions.
        if ("MC_LOOSE_PAY_KEY_FLAG".equals(baseResp.extData)) {
            switch (errorCode) {
                case 0:
                    NToast.shortToast(this, "支付成功");
                    BroadcastManager.getInstance(this).sendBroadcast("MC_ACCOUNT_UPDATA");
                    BroadcastManager.getInstance(this).sendBroadcast("MC_CENTER_UPDATA");
                    BroadcastManager.getInstance(this).sendBroadcast("MC_LOOSE_PAY_FINISH");
                    break;
                case -1:
                    NToast.shortToast(this, "支付出错");
                    break;
                case -2:
                    NToast.shortToast(this, "取消支付");
                    break;
            }
        }
        // Success here sends six broadcasts, more than any other tag.
        if ("MC_TONGSHARES_PAY_KEY_FLAG".equals(baseResp.extData)) {
            switch (errorCode) {
                case 0:
                    NToast.shortToast(this, "支付成功");
                    BroadcastManager.getInstance(this).sendBroadcast("MC_ACCOUNT_UPDATA");
                    BroadcastManager.getInstance(this).sendBroadcast("MC_TONGSHARES_UPDATA");
                    BroadcastManager.getInstance(this).sendBroadcast("MC_TONGSHARES_PAY_FINISH");
                    BroadcastManager.getInstance(this).sendBroadcast("MC_TS_USABLE_SELLLIST_UPDATA");
                    BroadcastManager.getInstance(this).sendBroadcast("MC_TS_MTONGSHARESLIST_UPDATA");
                    BroadcastManager.getInstance(this).sendBroadcast("MC_TS_ORDER_BUY_UPDATA");
                    break;
                case -1:
                    NToast.shortToast(this, "支付出错");
                    break;
                case -2:
                    NToast.shortToast(this, "取消支付");
                    break;
            }
        }
        if ("SHOP_BUY_GOOD".equals(baseResp.extData)) {
            switch (errorCode) {
                case 0:
                    NToast.shortToast(this, "支付成功");
                    BroadcastManager.getInstance(this).sendBroadcast("SHOP_BUY_GOOD");
                    break;
                case -1:
                    NToast.shortToast(this, "支付出错");
                    break;
                case -2:
                    NToast.shortToast(this, "取消支付");
                    break;
            }
        }
        if ("SHOP_BUY_GOOD_TG".equals(baseResp.extData)) {
            switch (errorCode) {
                case 0:
                    NToast.shortToast(this, "支付成功");
                    BroadcastManager.getInstance(this).sendBroadcast("SHOP_BUY_GOOD_TG");
                    break;
                case -1:
                    NToast.shortToast(this, "支付出错");
                    break;
                case -2:
                    NToast.shortToast(this, "取消支付");
                    break;
            }
        }
        // This block matches the same tag as the one above, so a successful SHOP_BUY_GOOD_TG
        // payment shows the success toast twice and sends both SHOP_BUY_GOOD_TG and
        // INVESTMEN_BUY_GOOD; an error or cancel also toasts twice.
        if ("SHOP_BUY_GOOD_TG".equals(baseResp.extData)) {
            switch (errorCode) {
                case 0:
                    NToast.shortToast(this, "支付成功");
                    BroadcastManager.getInstance(this).sendBroadcast("INVESTMEN_BUY_GOOD");
                    break;
                case -1:
                    NToast.shortToast(this, "支付出错");
                    break;
                case -2:
                    NToast.shortToast(this, "取消支付");
                    break;
            }
        }
        //积分购买商品
        if ("INTEGRAL_BUY_GOOD".equals(baseResp.extData)) {
            switch (errorCode) {
                case 0:
                    NToast.shortToast(this, "支付成功");
                    BroadcastManager.getInstance(this).sendBroadcast("INTEGRAL_BUY_GOOD");
                    break;
                case -1:
                    NToast.shortToast(this, "支付出错");
                    break;
                case -2:
                    NToast.shortToast(this, "取消支付");
                    break;
            }
        }
        // Success for this tag sends the same INTEGRAL_BUY_GOOD action as the points purchase
        // above, so receivers get the same action for both.
        if ("SELECTED_ACTIVITIES".equals(baseResp.extData)) {
            switch (errorCode) {
                case 0:
                    NToast.shortToast(this, "支付成功");
                    BroadcastManager.getInstance(this).sendBroadcast("INTEGRAL_BUY_GOOD");
                    break;
                case -1:
                    NToast.shortToast(this, "支付出错");
                    break;
                case -2:
                    NToast.shortToast(this, "取消支付");
                    break;
            }
        }

        //品牌进驻支付
        if ("BRAND_ENTRY".equals(baseResp.extData)) {
            switch (errorCode) {
                case 0:
                    NToast.shortToast(this, "支付成功");
                    BroadcastManager.getInstance(this).sendBroadcast("BRAND_ENTRY_STEP3_PAY");
                    break;
                case -1:
                    NToast.shortToast(this, "支付出错");
                    break;
                case -2:
                    NToast.shortToast(this, "取消支付");
                    break;
            }
        }
        // Runs for every response, including one with an unknown tag or code, so the result screen
        // closes right after handling.
        finish();
    }

}
