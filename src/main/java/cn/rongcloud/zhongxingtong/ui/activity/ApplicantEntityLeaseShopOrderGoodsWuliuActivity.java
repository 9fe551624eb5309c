/*
 * Shows one lease order's details and its shipping trace. On creation the activity reads the order
 * id from the launching intent and the login id from the "config" preferences, then fetches the
 * order details. Only when that response has code 200 does it fill the status, times, courier,
 * prices, reward rows and one inflated row per goods item, and then fetch the logistics list. The
 * logistics list arrives as HTML and is shown in a WebView. The stored details response is also
 * what every click handler reads, so the clicks do nothing until it has arrived.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import java.math.BigDecimal;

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
import cn.rongcloud.zhongxingtong.server.response.ShopOrderGoodsWuliuResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imkit.RongIM;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ApplicantEntityLeaseShopOrderGoodsWuliuActivity extends BaseActivity implements View.OnClickListener {
  private String order_id;
  /**
   * Request codes passed to request() and echoed back to doInBackground, onSuccess and onFailure;
   * the order-details code must succeed before the logistics code is ever sent.
   */
  private static final int ORDER_DETAILS = 11;
  private static final int ORDER_WL_LIST = 12;
  private SharedPreferences.Editor editor;
  private SharedPreferences sp;

  private LinearLayout ll_shouhuo_time;
  private LinearLayout ll_pay_time;
  private LinearLayout ll_fahuo_time;

  private TextView tv_shouhuo_time, tv_shop_name;
  private TextView tv_pay_time;
  private TextView tv_fahuo_time;
  private LinearLayout ll_shop_info;
  private TextView tv_status;
  private TextView tv_jifen;
  private LinearLayout ll_jf;
  private View view_jf;
  private WebView webView;
  private TextView tv_nodata;
  private TextView tv_kd_name;
  private TextView tv_kd_tel;
  private TextView tv_kd_number;
  private LinearLayout ll_kd_tel;
  private LinearLayout ll_kd_number;
  private TextView tv_id;
  private TextView tv_money;
  private TextView tv_yunfei;
  private TextView tv_money_now;
  private TextView tv_time,tv_beizhu;
  private TextView tv_name;
  private TextView tv_tel;
  private TextView tv_ads;
  private LinearLayout ll_content;

  private TextView tv_get_jifen;
  private TextView tv_get_jifen_des;
  private TextView tv_get_tg;
  private TextView tv_get_tg_des;
  private TextView tv_get_fenhong_jifen;
  private LinearLayout ll_get_jifen, ll_get_tg, ll_get_fenhong_jifen,ll_beizhu;

  /**
   * Last order-details response. It is written in onSuccess and read by onClick and by the row
   * listeners, so it stays null until the first details call returns.
   */
  private ShopOrderGoodsWuliuResponse dRes;
  /**
   * Login id from the "config" preferences; an empty value stops initConrtol from sending any
   * request.
   */
  private String user_id;
  private LinearLayout ll_get_conpon;
  private TextView tv_get_conpon;
  private LinearLayout ll_wuliu_des;
  private LinearLayout ll_tousu;
  private LinearLayout ll_tousu_body;

  private LinearLayout ll_shop_msg;
  private LinearLayout ll_shop_tel;

  /**
   * Binds the layout views and registers this activity as the listener for the courier phone,
   * tracking number, complaint and shop message/phone rows. The complaint row starts visible and
   * is hidden later only when the order status is "0".
   */
  public void initView() {
    ll_beizhu= (LinearLayout) findViewById(R.id.ll_beizhu);
    tv_beizhu= (TextView) findViewById(R.id.tv_beizhu);
    ll_get_fenhong_jifen = (LinearLayout) findViewById(R.id.ll_get_fenhong_jifen);
    tv_get_fenhong_jifen = (TextView) findViewById(R.id.tv_get_fenhong_jifen);

    ll_get_conpon = (LinearLayout) findViewById(R.id.ll_get_conpon);
    tv_get_conpon = (TextView) findViewById(R.id.tv_get_conpon);

    ll_get_jifen = (LinearLayout) findViewById(R.id.ll_get_jifen);
    tv_get_jifen = (TextView) findViewById(R.id.tv_get_jifen);
    tv_get_jifen_des = (TextView) findViewById(R.id.tv_get_jifen_des);
    ll_get_tg = (LinearLayout) findViewById(R.id.ll_get_tg);
    tv_get_tg = (TextView) findViewById(R.id.tv_get_tg);
    tv_get_tg_des = (TextView) findViewById(R.id.tv_get_tg_des);

    tv_kd_name = (TextView) findViewById(R.id.tv_kd_name);
    tv_kd_tel = (TextView) findViewById(R.id.tv_kd_tel);
    tv_kd_number = (TextView) findViewById(R.id.tv_kd_number);
    ll_kd_tel = (LinearLayout) findViewById(R.id.ll_kd_tel);
    ll_kd_number = (LinearLayout) findViewById(R.id.ll_kd_number);
    ll_wuliu_des = (LinearLayout) findViewById(R.id.ll_wuliu_des);
    ll_shouhuo_time = (LinearLayout) findViewById(R.id.ll_shouhuo_time);
    ll_pay_time = (LinearLayout) findViewById(R.id.ll_pay_time);
    ll_fahuo_time = (LinearLayout) findViewById(R.id.ll_fahuo_time);
    ll_shop_info = (LinearLayout) findViewById(R.id.ll_shop_info);
    tv_shop_name = (TextView) findViewById(R.id.tv_shop_name);
    tv_pay_time = (TextView) findViewById(R.id.tv_pay_time);
    tv_fahuo_time = (TextView) findViewById(R.id.tv_fahuo_time);
    tv_shouhuo_time = (TextView) findViewById(R.id.tv_shouhuo_time);
    tv_status = (TextView) findViewById(R.id.tv_status);
    ll_jf= (LinearLayout) findViewById(R.id.ll_jf);
    view_jf=findViewById(R.id.view_jf);
    tv_jifen= (TextView) findViewById(R.id.tv_jifen);
    webView=(WebView)findViewById(R.id.webView);
    tv_nodata= (TextView) findViewById(R.id.tv_nodata);
    tv_id= (TextView) findViewById(R.id.tv_id);
    tv_money= (TextView) findViewById(R.id.tv_money);
    tv_yunfei= (TextView) findViewById(R.id.tv_yunfei);
    tv_money_now= (TextView) findViewById(R.id.tv_money_now);
    tv_time= (TextView) findViewById(R.id.tv_time);
    tv_name= (TextView) findViewById(R.id.tv_name);
    tv_tel= (TextView) findViewById(R.id.tv_tel);
    tv_ads= (TextView) findViewById(R.id.tv_ads);
    ll_content= (LinearLayout) findViewById(R.id.ll_content);
    ll_kd_tel.setOnClickListener(this);
    ll_kd_number.setOnClickListener(this);
    ll_tousu= (LinearLayout) findViewById(R.id.ll_tousu);
    ll_tousu.setVisibility(View.VISIBLE);
    ll_tousu_body= (LinearLayout) findViewById(R.id.ll_tousu_body);
    ll_tousu_body.setOnClickListener(this);

    ll_shop_msg= (LinearLayout) findViewById(R.id.ll_shop_msg);
    ll_shop_msg.setOnClickListener(this);

    ll_shop_tel= (LinearLayout) findViewById(R.id.ll_shop_tel);
    ll_shop_tel.setOnClickListener(this);
  }

  public void initData() {

  }

  /**
   * Sends the details request only when a login id exists, showing the loading dialog first. With
   * an empty id nothing is fetched, the screen stays unfilled and onClick ignores every click
   * because the stored response stays null.
   */
  public void initConrtol() {
    if (!TextUtils.isEmpty(user_id)) {
      LoadDialog.show(mContext);
      request(ORDER_DETAILS, true);
    }

  }

  @Override
  public Object doInBackground(int requestCode, String id) throws HttpException {
    if (requestCode == ORDER_DETAILS) {
      return new SealAction(this).getOrderDetails(user_id, order_id);
    }
    if (requestCode == ORDER_WL_LIST) {
      return new SealAction(this).getOrderWlList(order_id);
    }
    return null;
  }

  @Override
  public void onSuccess(int requestCode, Object result) {
    // Details branch: keeps the response in the field so later clicks can use it, and only on code
    // 200 fills the screen and chains the logistics request.
    if (requestCode == ORDER_DETAILS) {
      dRes = (ShopOrderGoodsWuliuResponse) result;
      LoadDialog.dismiss(mContext);
      if (dRes.getCode() == 200) {
        // Status strings "0"–"8", "10" and "11" each get a label, and "3" and "9" are not matched.
        // Any unmatched value, including null, hides the status text instead of showing a raw
        // code.
        if ("0".equals(dRes.getData().getInfo().getStatus())) {
          tv_status.setText("买家未付款");
          ll_tousu.setVisibility(View.GONE);
        } else if ("1".equals(dRes.getData().getInfo().getStatus())) {
          tv_status.setText("买家已付款，等待发货");

        } else if ("2".equals(dRes.getData().getInfo().getStatus())) {
          tv_status.setText("租赁中");

        } else if ("4".equals(dRes.getData().getInfo().getStatus())) {
          tv_status.setText("申请退款");

        } else if ("5".equals(dRes.getData().getInfo().getStatus())) {
          tv_status.setText("已经退款");

        } else if ("6".equals(dRes.getData().getInfo().getStatus())) {
          tv_status.setText("拣货中");

        } else if ("7".equals(dRes.getData().getInfo().getStatus())) {
          tv_status.setText("已退款，待评价");

        } else if ("8".equals(dRes.getData().getInfo().getStatus())) {
          tv_status.setText("已完成");

        } else if ("11".equals(dRes.getData().getInfo().getStatus())) {
          tv_status.setText("已退还待退款");

        } else if ("10".equals(dRes.getData().getInfo().getStatus())) {
          tv_status.setText("补货");
          // Only status "10" reveals the remark row, and only when the remark is non-empty.
          if(!TextUtils.isEmpty(dRes.getData().getInfo().getRemark())){
            ll_beizhu.setVisibility(View.VISIBLE);
            tv_beizhu.setText(dRes.getData().getInfo().getRemark());
          }
        } else {
          tv_status.setVisibility(View.GONE);
        }

        tv_pay_time.setText(dRes.getData().getInfo().getPay_time());
        tv_fahuo_time.setText(dRes.getData().getInfo().getDelivery_time());
        tv_shouhuo_time.setText(dRes.getData().getInfo().getReceiving_time());
        // A time row is hidden when its value is empty or equals the placeholder text, so an order
        // with no pay time shows neither label nor blank.
        if (TextUtils.isEmpty(dRes.getData().getInfo().getPay_time()) || "暂无".equals(dRes.getData().getInfo().getPay_time())) {
          ll_pay_time.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(dRes.getData().getInfo().getDelivery_time()) || "暂无".equals(dRes.getData().getInfo().getDelivery_time())) {
          ll_fahuo_time.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(dRes.getData().getInfo().getReceiving_time()) || "暂无".equals(dRes.getData().getInfo().getReceiving_time())) {
          ll_shouhuo_time.setVisibility(View.GONE);
        }

        tv_kd_name.setText(dRes.getData().getInfo().getExpress_name());
        tv_kd_tel.setText(dRes.getData().getInfo().getMobile());
        tv_kd_number.setText(dRes.getData().getInfo().getExpress_number());
        // The whole courier block is hidden if any one of name, phone or tracking number is empty,
        // so partial courier data is never shown.
        if (TextUtils.isEmpty(dRes.getData().getInfo().getExpress_name()) || TextUtils.isEmpty(dRes.getData().getInfo().getMobile()) || TextUtils.isEmpty(dRes.getData().getInfo().getExpress_number())) {
          ll_wuliu_des.setVisibility(View.GONE);
        }

        ll_shop_info.setVisibility(View.VISIBLE);
        tv_shop_name.setText(dRes.getData().getInfo().getShop_name());
        ll_shop_info.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
          }
        });

        tv_id.setText(dRes.getData().getInfo().getOrder_id());
        tv_money.setText(dRes.getData().getInfo().getMoney() + "元");
        // Only the exact string "0" shows the free-shipping label. Any other text, such as "0.00",
        // is shown as an amount with the currency suffix.
        if ("0".equals(dRes.getData().getInfo().getExpress_price())) {
          tv_yunfei.setText("包邮");
        } else {
          tv_yunfei.setText(dRes.getData().getInfo().getExpress_price() + "元");
        }
        tv_money_now.setText(dRes.getData().getInfo().getNeed_pay() + "元");
        tv_time.setText(dRes.getData().getInfo().getCreate_time());
        tv_name.setText(dRes.getData().getInfo().getUser_name());
        tv_tel.setText(dRes.getData().getInfo().getTel());
        tv_ads.setText(dRes.getData().getInfo().getAddress());

        // Only the exact string "0" hides the points-used row and its divider; any other value,
        // including empty, shows the row with the value appended.
        if("0".equals(dRes.getData().getInfo().getUse_integral())) {
          ll_jf.setVisibility(View.GONE);
          view_jf.setVisibility(View.GONE);
        }else{
          ll_jf.setVisibility(View.VISIBLE);
          view_jf.setVisibility(View.VISIBLE);
          tv_jifen.setText("使用积分"+dRes.getData().getInfo().getUse_integral());

        }

        // Same rule for the coupon count: exactly "0" hides the row, and otherwise it shows "X "
        // followed by the value.
        if ("0".equals(dRes.getData().getInfo().getJuan())) {
          ll_get_conpon.setVisibility(View.GONE);
        } else {
          ll_get_conpon.setVisibility(View.VISIBLE);
          tv_get_conpon.setText("X " + dRes.getData().getInfo().getJuan());
        }


        // Inflates one goods row per item and appends it to ll_content. Inside this loop tv_name
        // and tv_money are local row views that shadow the activity fields, so the header views
        // are not touched here.
        for (int i = 0; i < dRes.getData().getInfo().getGoods().size(); i++) {
          View view = View.inflate(mContext, R.layout.item_shop_order_goods, null);
          ImageView iv_goodbg = (ImageView) view.findViewById(R.id.iv_goodbg);
          TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
          TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
          TextView tv_gg = (TextView) view.findViewById(R.id.tv_gg);
          TextView tv_btn_1 = (TextView) view.findViewById(R.id.tv_btn_1);
          // The item position is stored as the view tag so the listener can find its goods item in
          // the stored response when it is clicked.
          tv_btn_1.setTag(i);
          tv_btn_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              int pos = (int) v.getTag();
              String g_id = dRes.getData().getInfo().getGoods().get(pos).getGoods_id();
              String o_id = dRes.getData().getInfo().getOrder_id();
              Intent intent = new Intent(mContext, ShopOrderAfterServiceAcitvity.class);
              intent.putExtra("goods_id", g_id);
              intent.putExtra("order_id", o_id);
              startActivity(intent);
            }
          });

          tv_btn_1.setVisibility(View.GONE);

          // The spec line is shown only when the item has a key name, and is hidden otherwise.
          if (TextUtils.isEmpty(dRes.getData().getInfo().getGoods().get(i).getKey_name())) {
            tv_gg.setVisibility(View.GONE);

          } else {
            tv_gg.setVisibility(View.VISIBLE);

            tv_gg.setText(dRes.getData().getInfo().getGoods().get(i).getKey_name());
          }

          ImageLoader.getInstance().displayImage(dRes.getData().getInfo().getGoods().get(i).getGood_img(), iv_goodbg, App.getOptions());
          tv_name.setText(dRes.getData().getInfo().getGoods().get(i).getGood_name());
          // Price and quantity come as strings and are parsed as doubles. A value that is not
          // numeric throws NumberFormatException here. The product is computed in decimal and shown
          // without trailing zeros, so 12.5 × 2 prints "25".
          double price = Double.valueOf(dRes.getData().getInfo().getGoods().get(i).getGood_money());
          double quantity = Double.valueOf(dRes.getData().getInfo().getGoods().get(i).getNum());
          BigDecimal total = BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(quantity));
          tv_money.setText(dRes.getData().getInfo().getGoods().get(i).getGood_money() + "元 X " + dRes.getData().getInfo().getGoods().get(i).getNum() + "件 = " + total.stripTrailingZeros().toPlainString() + "元");
          ll_content.addView(view);

          // Row click opens a detail screen chosen by order-level flags checked in this order:
          // is_bonus "1", then is_hot "1", then hd_type "2", then hd_type "11", then the default.
          // Every row of one order therefore opens the same kind of screen, and only the goods and
          // shop ids differ per row.
          view.setTag(i);
          view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              int pos = (int) v.getTag();
              if ("1".equals(dRes.getData().getInfo().getIs_bonus())) {
                final Intent intent = new Intent(mContext, ProjectSpecialGoodsDetailActivity.class);
                // These two screens receive goods and shop ids as Strings, converted with
                // String.valueOf.
                intent.putExtra("goods_id", String.valueOf(dRes.getData().getInfo().getGoods().get(pos).getGoods_id()));
                intent.putExtra("shop_id", String.valueOf(dRes.getData().getInfo().getGoods().get(pos).getShop_id()));
                startActivity(intent);
              } else if ("1".equals(dRes.getData().getInfo().getIs_hot())) {
                final Intent intent = new Intent(mContext, ActivityIntegralShopDetailActivity.class);
                intent.putExtra("goods_id", String.valueOf(dRes.getData().getInfo().getGoods().get(pos).getGoods_id()));
                intent.putExtra("shop_id", String.valueOf(dRes.getData().getInfo().getGoods().get(pos).getShop_id()));
                startActivity(intent);
              } else if (("2").equals(dRes.getData().getInfo().getHd_type())) {
                final Intent intent = new Intent(mContext, ShopDetailMayActActivity.class);
                // This screen and the default one receive Integer extras. Integer.valueOf throws
                // NumberFormatException for a non-numeric id, and the receiver must read int
                // extras.
                intent.putExtra("goods_id", Integer.valueOf(dRes.getData().getInfo().getGoods().get(pos).getGoods_id()));
                intent.putExtra("shop_id", Integer.valueOf(dRes.getData().getInfo().getGoods().get(pos).getShop_id()));
                startActivity(intent);
              }else if (("11").equals(dRes.getData().getInfo().getHd_type())) {
                Intent intent = new Intent();
                intent.setClass(mContext, ApplicantEntityLeaseShopDetailActivity.class);
                // The lease detail screen gets only goods_id, passed with whatever type the getter
                // returns and with no shop id.
                intent.putExtra("goods_id", dRes.getData().getInfo().getGoods().get(pos).getGoods_id());
                startActivity(intent);
              } else {
                final Intent intent = new Intent(mContext, ShopDetailActivity.class);
                intent.putExtra("goods_id", Integer.valueOf(dRes.getData().getInfo().getGoods().get(pos).getGoods_id()));
                intent.putExtra("shop_id", Integer.valueOf(dRes.getData().getInfo().getGoods().get(pos).getShop_id()));
                startActivity(intent);
              }

            }
          });
        }

        // Each earned-reward row is hidden when its value is empty or "0", and otherwise shows the
        // raw value.
        if (TextUtils.isEmpty(dRes.getData().getInfo().getYz_integral()) || "0".equals(dRes.getData().getInfo().getYz_integral())) {
          ll_get_jifen.setVisibility(View.GONE);
        } else {
          ll_get_jifen.setVisibility(View.VISIBLE);

          tv_get_jifen.setText(dRes.getData().getInfo().getYz_integral());
        }

        if (TextUtils.isEmpty(dRes.getData().getInfo().getYz_tg()) || "0".equals(dRes.getData().getInfo().getYz_tg())) {
          ll_get_tg.setVisibility(View.GONE);
        } else {
          ll_get_tg.setVisibility(View.VISIBLE);

          tv_get_tg.setText(dRes.getData().getInfo().getYz_tg());
        }


        if (TextUtils.isEmpty(dRes.getData().getInfo().getBonus_integral()) || "0".equals(dRes.getData().getInfo().getBonus_integral())) {
          ll_get_fenhong_jifen.setVisibility(View.GONE);
        } else {
          ll_get_fenhong_jifen.setVisibility(View.VISIBLE);

          tv_get_fenhong_jifen.setText(dRes.getData().getInfo().getBonus_integral());
        }

        // The logistics list is requested only after a successful details response, so a failed or
        // non-200 details call leaves the trace area untouched.
        request(ORDER_WL_LIST, true);
      } else {
        NToast.shortToast(mContext, dRes.getMsg());
      }
    }
    if (requestCode == ORDER_WL_LIST) {
      // This local variable shadows the dRes field, so the stored details response is not replaced
      // by the logistics response.
      ShopGoodsWuliuResponse dRes = (ShopGoodsWuliuResponse) result;
      LoadDialog.dismiss(mContext);
      if (dRes.getCode() == 200) {
        tv_nodata.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        // On code 200 the response data is HTML; the placeholder text is hidden and the WebView
        // shown. Otherwise the server message is shown in place of the trace.
        initWebView(dRes.getData());
      } else {
        tv_nodata.setVisibility(View.VISIBLE);
        tv_nodata.setText(dRes.getMsg());
      }
    }
  }

  private void initWebView(String details) {
    // The HTML is first rewritten by getNewContent so images fit the width, then loaded with a
    // null base URL, so relative links and image paths in it have no base to resolve against.
    webView.loadDataWithBaseURL(null, getNewContent(details), "text/html", "UTF-8", null);

    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setBlockNetworkImage(false);
    webSettings.setAppCacheEnabled(true);
  }

  @Override
  public void onFailure(int requestCode, int state, Object result) {
    LoadDialog.dismiss(mContext);
    NToast.shortToast(mContext, "数据获取失败");
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_shop_order_goods_wuliu);
    setTitle("订单详情");
    // Order id comes from the "order_id" intent extra and is used by both requests.
    order_id = getIntent().getStringExtra("order_id");
    sp = getSharedPreferences("config", MODE_PRIVATE);
    editor = sp.edit();
    user_id = sp.getString("loginid", "");
    // Views must be bound before initConrtol, because the responses it triggers write into them.
    initView();
    initData();
    initConrtol();
  }

  @Override
  public void onClick(View v) {
    // Listeners are attached in initView before any data exists, so clicks are ignored until the
    // details response is stored.
    if (dRes == null) {
      return;
    }
    switch (v.getId()) {
      case R.id.ll_kd_tel:
        // ACTION_DIAL only opens the dialer with the courier's number filled in and does not place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + dRes.getData().getInfo().getMobile());
        intent.setData(data);
        startActivity(intent);
        break;
      case R.id.ll_kd_number:
        //复制到剪切板
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setText(dRes.getData().getInfo().getExpress_number());
        Toast.makeText(ApplicantEntityLeaseShopOrderGoodsWuliuActivity.this, "复制成功", Toast.LENGTH_LONG).show();
        break;
      case R.id.ll_shop_msg:
        // Opens a RongIM private chat with the shop owner's user id, using the shop name as the
        // chat title.
        RongIM.getInstance().startPrivateChat(mContext, dRes.getData().getShop().getUser_id(), dRes.getData().getShop().getShop_name());
        break;
      case R.id.ll_tousu_body:
        // Opens the complaint screen for this shop and order with type 0.
        Intent intent_tousu = new Intent(mContext, ShopOrderFeedbackAcitvity.class);
        intent_tousu.putExtra("shop_id", dRes.getData().getInfo().getShop_id());
        intent_tousu.putExtra("order_id", dRes.getData().getInfo().getOrder_id());
        intent_tousu.putExtra("type", 0);
        startActivity(intent_tousu);
        break;
      case R.id.ll_shop_tel:
        // Dials the shop's own number from the shop section of the response, not the courier
        // number.
        Intent intent_tel = new Intent(Intent.ACTION_DIAL);
        Uri data_tel = Uri.parse("tel:" + dRes.getData().getShop().getMobile());
        intent_tel.setData(data_tel);
        startActivity(intent_tel);
        break;
    }
  }

  // 让图片宽度铺满 WebView，高度自适应
  private String getNewContent(String htmltext) {
    // Jsoup parses the fragment into a full document. Every img gets width 100% and height auto,
    // and the whole document, with html, head and body wrappers, is returned as a string.
    Document doc = Jsoup.parse(htmltext);
    Elements elements = doc.getElementsByTag("img");
    for (Element element : elements) {
      element.attr("width", "100%").attr("height", "auto");
    }
    return doc.toString();
  }
}
