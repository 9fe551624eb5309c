/*
 * Shows one order's details, with amounts in a "TG" unit, and then its shipping tracking as HTML.
 * onCreate reads the order id from the intent and the login id from the "config" preferences,
 * binds the views, and then starts loading. Work is keyed by request code: doInBackground picks
 * the SealAction call, and onSuccess handles the matching response. A successful detail response
 * fills the views, adds a goods row and then starts the tracking request. The tracking HTML is
 * rewritten with jsoup and shown in the WebView. dRes is shared with the click handlers, which
 * copy the tracking number or open the dialer.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ShopGoodsWuliuResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopOrderGoodsIntegralWuliuResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

import io.rong.imageloader.core.ImageLoader;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class TgShopOrderGoodsWuliuActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Request code for the order detail call; both this and ORDER_WL_LIST are matched in
	 * doInBackground and onSuccess.
	 */
	private final static int ORDER_DETAILS = 11;
	private LinearLayout ll_yunfei;
	private final static int ORDER_WL_LIST = 12;
	/**
	 * Detail response, kept after it arrives so the goods row listener and onClick can read its
	 * fields later; it is null until then.
	 */
	private ShopOrderGoodsIntegralWuliuResponse dRes;
	private SharedPreferences sp;
	private String user_id,order_id;
	private LinearLayout ll_beizhu;
	private TextView tv_money;
	private TextView tv_yunfei;
	private TextView tv_money_now;
	private TextView tv_yunfei_jia;

	private TextView tv_yunfei_title;
	private TextView tv_time;
	private TextView tv_name;
	private TextView tv_tel;
	private TextView tv_ads;
	private LinearLayout ll_kd_tel;
	private LinearLayout ll_kd_number;
	private LinearLayout ll_content;
	private LinearLayout ll_yun_jia;
	private LinearLayout ll_wuliu_des;
	private LinearLayout ll_shouhuo_time;
	private LinearLayout ll_pay_time;
	private LinearLayout ll_fahuo_time;
	private TextView tv_pay_time;
	private TextView tv_fahuo_time;
	private TextView tv_shouhuo_time;
	private TextView tv_kd_name;
	private TextView tv_kd_tel;
	private TextView tv_kd_number;
	private TextView tv_status;
	private TextView tv_beizhu;
	private TextView tv_id;
	private WebView webView;
	private TextView tv_nodata;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_order_goods_wuliu);
		setTitle("订单详情");
		order_id = getIntent().getStringExtra("order_id");
		sp = getSharedPreferences("config", Context.MODE_PRIVATE);
		// Defaults to an empty string when no login id is stored, and an empty id stops
		// initConrtol from requesting anything.
		user_id = sp.getString("loginid","");
		initView();
		initData();
		initConrtol();
	}

	public void initView(){
		ll_beizhu = (LinearLayout) findViewById(R.id.ll_beizhu);
		tv_beizhu = (TextView) findViewById(R.id.tv_beizhu);
		tv_kd_name = (TextView) findViewById(R.id.tv_kd_name);
		tv_kd_tel = (TextView) findViewById(R.id.tv_kd_tel);
		tv_kd_number = (TextView) findViewById(R.id.tv_kd_number);
		ll_kd_tel = (LinearLayout) findViewById(R.id.ll_kd_tel);
		ll_kd_number = (LinearLayout) findViewById(R.id.ll_kd_number);
		ll_wuliu_des = (LinearLayout) findViewById(R.id.ll_wuliu_des);
		ll_shouhuo_time = (LinearLayout) findViewById(R.id.ll_shouhuo_time);
		ll_pay_time = (LinearLayout) findViewById(R.id.ll_pay_time);
		ll_fahuo_time = (LinearLayout) findViewById(R.id.ll_fahuo_time);
		tv_pay_time = (TextView) findViewById(R.id.tv_pay_time);
		tv_fahuo_time = (TextView) findViewById(R.id.tv_fahuo_time);
		tv_shouhuo_time = (TextView) findViewById(R.id.tv_shouhuo_time);
		tv_status = (TextView) findViewById(R.id.tv_status);
		ll_yun_jia = (LinearLayout) findViewById(R.id.ll_yun_jia);
		tv_yunfei_jia = (TextView) findViewById(R.id.tv_yunfei_jia);
		view_yun_jia = findViewById(R.id.view_yun_jia);
		webView = (WebView) findViewById(R.id.webView);
		tv_nodata = (TextView) findViewById(R.id.tv_nodata);
		tv_id = (TextView) findViewById(R.id.tv_id);
		tv_money = (TextView) findViewById(R.id.tv_money);
		tv_yunfei = (TextView) findViewById(R.id.tv_yunfei);
		tv_yunfei_title = (TextView) findViewById(R.id.tv_yunfei_title);
		tv_money_now = (TextView) findViewById(R.id.tv_money_now);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_tel = (TextView) findViewById(R.id.tv_tel);
		tv_ads = (TextView) findViewById(R.id.tv_ads);
		ll_content = (LinearLayout) findViewById(R.id.ll_content);
		// Both rows route to this activity's onClick, which tells them apart by view id.
		ll_kd_tel.setOnClickListener(this);
		ll_kd_number.setOnClickListener(this);
		ll_yunfei = (LinearLayout) findViewById(R.id.ll_yunfei);
	}
	public void initData(){

	}

	/**
	 * Shows the loading dialog and starts the detail request only when a user id exists; otherwise
	 * the screen keeps its layout defaults. The dialog is later dismissed by onSuccess or
	 * onFailure.
	 */
	public void initConrtol() {
		if(!TextUtils.isEmpty(user_id)){
			LoadDialog.show(mContext);
			request(ORDER_DETAILS,true);
		}
	}

	@Override
	public Object doInBackground(int requestCode, String id) throws HttpException {
		// Maps each request code to its server call; any other code yields null.
		if(requestCode == ORDER_DETAILS){
			return  new SealAction(this).getTgShopOrderDetails(order_id,user_id);
		}else if(requestCode == ORDER_WL_LIST){
			return new SealAction(this).getTgOrderWlList(order_id);
		}else

		return null;
	}

	@Override
	public void onSuccess(int requestCode, Object result) {
		if(requestCode == ORDER_DETAILS){
			dRes = ((ShopOrderGoodsIntegralWuliuResponse) result);
			LoadDialog.dismiss(mContext);
			// Only code 200 fills the screen and chains the tracking request; any other code shows
			// the server message as a toast, and no tracking request is made.
			if(dRes.getCode() == 200){
				// Maps the audit value to a status label: "0" through "3" and "10" each have a
				// text, and any other value hides the status view. Only "10" also shows the remark
				// row, and only when the remark is non-empty.
				if("0".equals(dRes.getData().getInfo().getAudit())){
					tv_status.setText("买家未付款");
				}else if("1".equals(dRes.getData().getInfo().getAudit())){
					tv_status.setText("买家已付款，等待发货");
				}else if("2".equals(dRes.getData().getInfo().getAudit())){
					tv_status.setText("已发货");
				}else if("3".equals(dRes.getData().getInfo().getAudit())){
					tv_status.setText("已完成");
				}else if("10".equals(dRes.getData().getInfo().getAudit())){
						tv_status.setText("补货");
					if(!TextUtils.isEmpty(dRes.getData().getInfo().getRemark())){
						ll_beizhu.setVisibility(View.VISIBLE);
						tv_beizhu.setText(dRes.getData().getInfo().getRemark());
					}
				}else{
					tv_status.setVisibility(View.GONE);
				}
				tv_pay_time.setText(dRes.getData().getInfo().getPay_time());
				tv_fahuo_time.setText(dRes.getData().getInfo().getDelivery_time());
				tv_shouhuo_time.setText(dRes.getData().getInfo().getReceiving_time());
				// Each time row is hidden when its value is empty or equals the placeholder "暂无",
				// so an unpaid order shows none of the three rows.
				if(TextUtils.isEmpty(dRes.getData().getInfo().getPay_time())
					|| "暂无".equals(dRes.getData().getInfo().getPay_time())){
					ll_pay_time.setVisibility(View.GONE);
				}
				if(TextUtils.isEmpty(dRes.getData().getInfo().getDelivery_time())|| "暂无".equals(dRes.getData().getInfo().getDelivery_time())){
					ll_fahuo_time.setVisibility(View.GONE);
				}
				if(TextUtils.isEmpty(dRes.getData().getInfo().getReceiving_time())|| "暂无".equals(dRes.getData().getInfo().getReceiving_time())){
					ll_shouhuo_time.setVisibility(View.GONE);
				}

				tv_kd_name.setText(dRes.getData().getInfo().getExpress_name());
				tv_kd_tel.setText(dRes.getData().getInfo().getMobile());
				tv_kd_number.setText(dRes.getData().getInfo().getExpress_number());
				// The whole courier block is hidden if any one of name, phone or number is empty,
				// so it is never shown partly filled.
				if(TextUtils.isEmpty(dRes.getData().getInfo().getExpress_name())
					|| TextUtils.isEmpty(dRes.getData().getInfo().getMobile())
					|| TextUtils.isEmpty(dRes.getData().getInfo().getExpress_number())){
					ll_wuliu_des.setVisibility(View.GONE);
				}
				tv_id.setText(dRes.getData().getInfo().getExchange_id());
				// Both the total and the current amount show the stock value with "TG" appended,
				// and the freight rows are hidden.
				tv_money.setText(dRes.getData().getInfo().getStock() + "TG");
				ll_yunfei.setVisibility(View.GONE);
				tv_money_now.setText(dRes.getData().getInfo().getStock() + "TG");
				tv_time.setText(dRes.getData().getInfo().getCreate_time());
				tv_name.setText(dRes.getData().getInfo().getName());
				tv_tel.setText(dRes.getData().getInfo().getPhone());
				tv_ads.setText(dRes.getData().getInfo().getAddress());
				ll_yun_jia.setVisibility(View.GONE);
				view_yun_jia.setVisibility(View.GONE);
				// Builds a single goods row appended to ll_content; the local tv_name and tv_money
				// shadow the fields, so these lines fill the row's views and not the header. Each
				// successful detail response appends another row.
				View view = View.inflate(mContext, R.layout.item_shop_order_goods, null);
				ImageView iv_goodbg = (ImageView) view.findViewById(R.id.iv_goodbg);
				TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
				TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
				TextView tv_gg = (TextView) view.findViewById(R.id.tv_gg);
				tv_gg.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(dRes.getData().getInfo().getGoods_img(), iv_goodbg, App.getOptions());
				tv_name.setText(dRes.getData().getInfo().getGoods_title());
				tv_money.setText(dRes.getData().getInfo().getStock() + "TG");
				ll_content.addView(view);
				// Tapping the goods row opens TgShopDetailActivity with the goods id from the
				// stored response.
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext, TgShopDetailActivity.class);
						intent.putExtra("goods_id",dRes.getData().getInfo().getGoods_id());
						startActivity(intent);
					}
				});
				// Starting the tracking request only after the details succeed keeps the two calls
				// in sequence.
				request(ORDER_WL_LIST, true);
			}else{
				NToast.shortToast(mContext, dRes.getMsg());
			}
		}
		// A separate if rather than else-if; a request code matches at most one branch, so only
		// one block runs per call.
		if(requestCode == ORDER_WL_LIST){
			ShopGoodsWuliuResponse response = (ShopGoodsWuliuResponse) result;
			LoadDialog.dismiss(mContext);
			// A 200 response swaps the no-data text for the WebView; otherwise the server message
			// is shown in the no-data text.
			if(response.getCode() == 200){
				tv_nodata.setVisibility(View.GONE);
				webView.setVisibility(View.VISIBLE);
				initWebView(response.getData());
			}else{
				tv_nodata.setVisibility(View.VISIBLE);
				tv_nodata.setText(response.getMsg());
			}
		}
	}

	/**
	 * The HTML is loaded with a null base URL, so relative links in it have no host to resolve
	 * against. The settings are applied right after the load call.
	 */
	private void initWebView(String details) {
		String newHtml = getNewContent(details);
		webView.loadDataWithBaseURL(null, newHtml, "text/html", "UTF-8", null);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setBlockNetworkImage(false);
		settings.setAppCacheEnabled(true);
	}

	@Override
	public void onFailure(int requestCode, int state, Object result) {
		// Any failure, for either request, dismisses the dialog and shows the same generic toast,
		// so the user can't tell which call failed.
		LoadDialog.dismiss(mContext);
		NToast.shortToast(mContext, "数据获取失败");

	}
	// Stretch every image in the HTML to the full page width
	private String getNewContent(String htmltext){
		// Jsoup.parse wraps a fragment in html, head and body tags, so the returned string is a
		// full document. With height "auto", each image keeps its aspect ratio at full width.
		Document doc= Jsoup.parse(htmltext);
		Elements elements=doc.getElementsByTag("img");
		for (Element element : elements) {
			element.attr("width","100%").attr("height","auto");
		}
		return doc.toString();
	}
	private View view_yun_jia;
	@Override
	public void onClick(View v) {
		if (dRes == null) {
			return;
		}
		// The number row copies the tracking number to the clipboard and confirms with a long
		// toast; the phone row opens the dialer.
		switch (v.getId()){
			case R.id.ll_kd_number:
				android.content.ClipboardManager cmb = (android.content.ClipboardManager) getSystemService(mContext.CLIPBOARD_SERVICE);
				// dRes is set only when the detail request succeeds; a tap on these rows before
				// then is ignored.
				cmb.setText(dRes.getData().getInfo().getExpress_number());
				Toast.makeText(this, "复制成功",Toast.LENGTH_LONG).show();
				break;
			case R.id.ll_kd_tel:
				// ACTION_DIAL only pre-fills the dialer with the courier's number through a tel:
				// URI; the user still has to place the call.
				Intent intent = new Intent(Intent.ACTION_DIAL);
				Uri data = Uri.parse("tel:" + dRes.getData().getInfo().getMobile());
				intent.setData(data);
				startActivity(intent);
				break;
		}

	}
}
