/*
 * On any broadcast it receives, creates a WeChat OpenSDK API object from the receiving context and
 * registers a fixed app id string with it.
 */
package cn.rongcloud.zhongxingtong;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		IWXAPI api = WXAPIFactory.createWXAPI(context, null);
		api.registerApp("app_id");
	}
}
