/*
 * Shows one group-buying order's status, prices, address, goods row and courier tracking. onCreate
 * reads the order id from the launching intent and the login id from the "config" preferences,
 * binds the views, and starts the details request only when a login id exists. doInBackground maps
 * each request code to a SealAction call, and onSuccess dispatches on the same code. A successful
 * details response fills the screen, is kept in dRes, and then chains the logistics request, whose
 * HTML is rewritten by Jsoup and shown in the WebView. Every click handler reads dRes, and the
 * group-members row issues a third request that opens a dialog.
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
import cn.rongcloud.zhongxingtong.server.response.ShopGroupBuyingFaceListResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopOrderGoodsGroupBuyingWuliuResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.ShopGroupBuyingPintuanDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imkit.RongIM;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * @Description 团购订单物流
 */
public class ShopOrderGoodsGroupBuyingWuliuActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Opened in onCreate on the "config" file; only used to read the saved "loginid".
     */
    private SharedPreferences sp;
    /**
     * order_id comes from the intent extra "order_id" and user_id from preferences, and both are
     * read by doInBackground; user_id defaults to "" when nobody is logged in.
     */
    private String user_id, order_id;
    /**
     * The three request codes must stay distinct, because both doInBackground and onSuccess choose
     * their branch by comparing against them.
     */
    private final static int ORDER_DETAILS = 11;//获取订单详情
    private final static int ORDER_WL_LIST = 12;//获取物流信息
    /**
     * Set by the ORDER_DETAILS branch of onSuccess and read later by onClick and by the goods
     * row's listener; it stays null until the first details response arrives.
     */
    private ShopOrderGoodsGroupBuyingWuliuResponse dRes;
    private TextView tv_status, tv_beizhu, tv_pay_time, tv_fahuo_time, tv_shouhuo_time,
            tv_kd_name, tv_kd_tel, tv_kd_number,tv_id,tv_money,tv_yunfei,
            tv_yunfei_title,tv_money_now,tv_time,tv_name,tv_tel,tv_ads;
    /**
     * Rows that onSuccess hides when their data is empty, plus the clickable rows routed to
     * onClick.
     */
    private LinearLayout ll_kd_tel, ll_kd_number, ll_wuliu_des, ll_shouhuo_time, ll_pay_time, ll_fahuo_time, ll_beizhu,
            ll_pintuan_people,ll_yun_jia,ll_shop_msg,ll_shop_tel;
    /**
     * ll_content receives the goods row inflated in onSuccess; ll_tousu_body opens the complaint
     * form.
     */
    private LinearLayout ll_content,ll_tousu,ll_tousu_body;
    private WebView webView;
    private TextView tv_nodata;
    /**
     * Code for the group-members request, which onClick issues with the order's tuan id.
     */
    private final static int SHOP_TUAN_FACE = 17;
    private CircleImageView iv_pinzhu_header;
    private TextView tv_pin_people_num,tv_yunfei_jia;
    private View view_yun_jia;

    /**
     * Binds every view once, so it must run before any response can arrive. Each view given a
     * click listener here has a matching case in onClick's switch.
     */
    public void initView() {
        ll_beizhu = (LinearLayout) findViewById(R.id.ll_beizhu);
        tv_beizhu = (TextView) findViewById(R.id.tv_beizhu);
        ll_pintuan_people = (LinearLayout) findViewById(R.id.ll_pintuan_people);
        iv_pinzhu_header = (CircleImageView) findViewById(R.id.iv_pinzhu_header);
        tv_pin_people_num = (TextView) findViewById(R.id.tv_pin_people_num);
        ll_pintuan_people.setOnClickListener(this);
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
        ll_kd_tel.setOnClickListener(this);
        ll_kd_number.setOnClickListener(this);

        ll_tousu = (LinearLayout) findViewById(R.id.ll_tousu);

        // The complaint section is shown unconditionally on this screen, whatever the order
        // status.
        ll_tousu.setVisibility(View.VISIBLE);
        ll_tousu_body  = (LinearLayout) findViewById(R.id.ll_tousu_body);
        ll_tousu_body.setOnClickListener(this);
        ll_shop_msg = (LinearLayout) findViewById(R.id.ll_shop_msg);
        ll_shop_msg.setOnClickListener(this);
        ll_shop_tel = (LinearLayout) findViewById(R.id.ll_shop_tel);
        ll_shop_tel.setOnClickListener(this);
    }

    public void initData() {


    }

    /**
     * With an empty login id no request is sent and no loading dialog is shown, so the screen
     * keeps its layout defaults.
     */
    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(ORDER_DETAILS, true);
        }
    }

    /**
     * The id parameter is read only for SHOP_TUAN_FACE; the order requests use the fields. An
     * unrecognised code returns null.
     */
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException{
        if (requestCode == ORDER_DETAILS) {
            return new SealAction(this).getOrderGroupBuyingDetails(order_id, user_id);
        } else if (requestCode == ORDER_WL_LIST) {
            return new SealAction(this).getOrderGroupBuyingWlList(order_id);
        } else if (requestCode == SHOP_TUAN_FACE) {
            return new SealAction(this).getShopGroupBuyingGroupPintuanFaceListDetails(id);
        }

        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // The three code checks are separate ifs, and each casts result to the response type of
        // its own request, so a code must always be paired with its matching SealAction call.
        if (requestCode == ORDER_DETAILS) {
            dRes = (ShopOrderGoodsGroupBuyingWuliuResponse) result;
            LoadDialog.dismiss(mContext);
            if (dRes.getCode() == 200) {
                // Maps the server's order_status string to a label: "0" is awaiting group
                // completion, "1" is waiting for shipment, "2" is shipped, "7" awaits review, "8"
                // is finished and "10" is restock. Any other value, for example "3", hides the
                // status text.
                if ("0".equals(dRes.getData().getInfo().getOrder_status())) {
                    tv_status.setText("已付款，待成团");
                } else if ("1".equals(dRes.getData().getInfo().getOrder_status())) {
                    tv_status.setText("已成团，等待发货");
                } else if ("2".equals(dRes.getData().getInfo().getOrder_status())) {
                    tv_status.setText("已发货");
                } else if ("7".equals(dRes.getData().getInfo().getOrder_status())) {
                    tv_status.setText("待评价");
                } else if ("8".equals(dRes.getData().getInfo().getOrder_status())) {
                    tv_status.setText("已完成");
                } else if ("10".equals(dRes.getData().getInfo().getOrder_status())) {
                    tv_status.setText("补货");
                    // For status "10" the remark row appears only when a remark exists; otherwise
                    // it keeps its layout visibility.
                    if (!TextUtils.isEmpty(dRes.getData().getInfo().getRemark())) {
                        ll_beizhu.setVisibility(View.VISIBLE);
                        tv_beizhu.setText(dRes.getData().getInfo().getRemark());
                    }
                } else {
                    tv_status.setVisibility(View.GONE);
                }
                tv_pay_time.setText(dRes.getData().getInfo().getPay_time());
                tv_fahuo_time.setText(dRes.getData().getInfo().getDelivery_time());
                tv_shouhuo_time.setText(dRes.getData().getInfo().getReceiving_time());
                // Each time row is hidden when its value is empty or equals the placeholder "暂无".
                // The text is still set first, so the hidden row simply holds that value.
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
                // The courier block is hidden if any one of name, phone or tracking number is
                // missing, so it shows only when all three are present.
                if (TextUtils.isEmpty(dRes.getData().getInfo().getExpress_name()) || TextUtils.isEmpty(dRes.getData().getInfo().getMobile()) || TextUtils.isEmpty(dRes.getData().getInfo().getExpress_number())) {
                    ll_wuliu_des.setVisibility(View.GONE);
                }
                tv_id.setText(dRes.getData().getInfo().getId());
                // Both the price and the amount-now fields show pay_price; the unit price and
                // quantity appear only in the goods row.
                tv_money.setText(dRes.getData().getInfo().getPay_price() + "元");
                // An exact string comparison: "0" shows the free-shipping label, while "8" becomes
                // "8元". A value such as "0.00" would fail the comparison and show "0.00元".
                if ("0".equals(dRes.getData().getInfo().getFreight())) {
                    tv_yunfei.setText("包邮");
                } else {
                    tv_yunfei.setText(dRes.getData().getInfo().getFreight() + "元");
                }
                tv_yunfei_title.setText("配送费用");
                tv_money_now.setText(dRes.getData().getInfo().getPay_price() + "元");
                tv_time.setText(dRes.getData().getInfo().getOrder_time());
                tv_name.setText(dRes.getData().getInfo().getXm());
                tv_tel.setText(dRes.getData().getInfo().getPhone());
                tv_ads.setText(dRes.getData().getInfo().getAddress());
                // The extra-freight row and its divider are always hidden for group-buying orders.
                ll_yun_jia.setVisibility(View.GONE);
                view_yun_jia.setVisibility(View.GONE);
                // The local tv_name and tv_money shadow the fields, so the next lines fill the
                // inflated item, not the order section. addView appends, so each successful
                // details response adds one more goods row.
                View view = View.inflate(mContext, R.layout.item_shop_order_goods, null);
                ImageView iv_goodbg = (ImageView) view.findViewById(R.id.iv_goodbg);
                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
                TextView tv_gg = (TextView) view.findViewById(R.id.tv_gg);
                tv_gg.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(dRes.getData().getInfo().getGoods_photo(), iv_goodbg, App.getOptions());
                tv_name.setText(dRes.getData().getInfo().getGoods_name());
                tv_money.setText(dRes.getData().getInfo().getPrice() + "元 X " + dRes.getData().getInfo().getGoods_num() +"件");
                ll_content.addView(view);

                // The goods id is read from dRes when the click happens, not when the row is
                // built.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, ShopGroupBuyingDetailActivity.class);
                        intent.putExtra("goods_id", dRes.getData().getInfo().getGoods_id());
                        startActivity(intent);
                    }
                });
                // The group row shows the member count and the leader's photo, but becomes visible
                // only when the order has a tuan id.
                tv_pin_people_num.setText(dRes.getData().getInfo().getTeam_count1());
                ImageLoader.getInstance().displayImage(dRes.getData().getInfo().getTeam_photo1(), iv_pinzhu_header, App.getOptions());
                if (TextUtils.isEmpty(dRes.getData().getInfo().getTuan_id())) {
                    ll_pintuan_people.setVisibility(View.GONE);
                } else {
                    ll_pintuan_people.setVisibility(View.VISIBLE);
                }
                // Tracking is requested only after a successful details response; a non-200 code
                // shows the server message and stops the chain.
                request(ORDER_WL_LIST, true);
            } else {
                NToast.shortToast(mContext, dRes.getMsg());
            }
        }
        if (requestCode == ORDER_WL_LIST) {
            // This local dRes shadows the field, so the stored order details stay intact for
            // onClick.
            ShopGoodsWuliuResponse dRes = (ShopGoodsWuliuResponse) result;
            LoadDialog.dismiss(mContext);
            if (dRes.getCode() == 200) {
                tv_nodata.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                // The response data is an HTML fragment; it passes through getNewContent before
                // loading.
                initWebView(dRes.getData());
            } else {
                // On a non-200 code the server's message replaces the empty-state text, and the
                // WebView's visibility is left unchanged.
                tv_nodata.setVisibility(View.VISIBLE);
                tv_nodata.setText(dRes.getMsg());
            }
        }
        if (requestCode == SHOP_TUAN_FACE) {
            final ShopGroupBuyingFaceListResponse fResponse = (ShopGroupBuyingFaceListResponse) result;
            LoadDialog.dismiss(mContext);
            if (fResponse.getCode() == 200) {
                // Type "3" makes the dialog display the face list. Close and confirm both dismiss
                // it, while the order and share callbacks do nothing.
                final ShopGroupBuyingPintuanDialog sDialog = new ShopGroupBuyingPintuanDialog(mContext);
                sDialog.show();
                sDialog.setOnItemButtonClick(new ShopGroupBuyingPintuanDialog.OnItemButtonClick() {
                    @Override
                    public void onButtonClickClose(View v) {
                        sDialog.dismiss();
                    }

                    @Override
                    public void onButtonClickYes(View v) {
                        sDialog.dismiss();
                    }

                    @Override
                    public void onButtonClickOrder(View v, String order_id) {

                    }

                    @Override
                    public void onButtonClickShare(View v) {

                    }
                });
                sDialog.setType("3");
                sDialog.setDataType3(fResponse.getData());
            } else {
                NToast.shortToast(mContext, fResponse.getMsg());
            }
        }
    }

    /**
     * Loads the rewritten HTML as a data page with no base URL, so relative links in it have
     * nothing to resolve against, and then adjusts the WebView settings.
     */
    private void initWebView(String details) {
        //html中图片宽度自适应屏幕的方法
        String newContent = getNewContent(details);
        webView.loadDataWithBaseURL(null, newContent, "text/html", "UTF-8", null);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setAppCacheEnabled(true);
    }

    /**
     * The failure handler covers all three request codes the same way: it closes the loading
     * dialog and shows one generic toast.
     */
    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据获取失败");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of these steps matters. order_id and user_id must be read before initConrtol,
        // because that method checks user_id and the background calls use both.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_order_goods_group_buying_wuliu);
        setTitle("订单详情");
        order_id = getIntent().getStringExtra("order_id");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();
    }

    @Override
    public void onClick(View view) {
        // Clicks that happen before the details response arrives are ignored, because every case
        // reads from dRes.
        if (dRes == null) {
            return;
        }
        switch (view.getId()) {
            // ACTION_DIAL only opens the dialer with the courier's number filled in; the user
            // still has to place the call.
            case R.id.ll_kd_tel:
                //拨打电话
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + dRes.getData().getInfo().getMobile());
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.ll_kd_number:
                // Puts the tracking number on the system clipboard so it can be pasted elsewhere,
                // then confirms with a long toast.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(dRes.getData().getInfo().getExpress_number());
                Toast.makeText(ShopOrderGoodsGroupBuyingWuliuActivity.this, "复制成功", Toast.LENGTH_LONG).show();
                break;
            case R.id.ll_pintuan_people:
                // The loading dialog opened here is closed in the SHOP_TUAN_FACE branch of
                // onSuccess or in onFailure.
                LoadDialog.show(mContext);
                request(dRes.getData().getInfo().getTuan_id(), SHOP_TUAN_FACE);
                break;
            case R.id.ll_tousu_body:
                // Opens the complaint form for this order's shop, with type 1 passed alongside the
                // shop and order ids.
                intent = new Intent(mContext, ShopOrderFeedbackAcitvity.class);
                intent.putExtra("shop_id", dRes.getData().getInfo().getShop_id());
                intent.putExtra("order_id", dRes.getData().getInfo().getId());
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.ll_shop_tel:
                //拨打电话
                intent = new Intent(Intent.ACTION_DIAL);
                // The shop's own phone comes from the shop block of the response, not from the
                // order info used for the courier.
                Uri data1 = Uri.parse("tel:" + dRes.getData().getShop().getMobile());
                intent.setData(data1);
                startActivity(intent);
                break;
            case R.id.ll_shop_msg:
                // Starts a private chat with the shop owner's user id, titled with the shop name.
                RongIM.getInstance().startPrivateChat(mContext, dRes.getData().getShop().getUser_id(), dRes.getData().getShop().getShop_name());
                break;
            default:
                break;
        }
    }

    /**
     * Makes images fit the screen by giving every img tag width="100%" and height="auto". For
     * example, an image declared 640 wide becomes full width. The result is the whole document as
     * Jsoup serialises it, including the html, head and body tags it wraps around the fragment.
     */
    private String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

}
