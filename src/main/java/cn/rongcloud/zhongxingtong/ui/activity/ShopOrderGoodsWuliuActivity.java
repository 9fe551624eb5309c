/*
 * Shows one shop order in full: status, times, courier, shop, buyer address, each purchased good,
 * payment and subsidy amounts, and a logistics timeline rendered as HTML. onCreate reads the order
 * id from the launching intent and the login id from preferences, binds the views, then starts the
 * ORDER_DETAILS request. doInBackground fetches the data through SealAction for the given code,
 * and onSuccess fills the screen. Only after a 200 details reply does onSuccess issue
 * ORDER_WL_LIST, whose HTML is resized by getNewContent and loaded into the WebView. The details
 * response is kept in dRes, which the row listeners and onClick read later.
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
import cn.rongcloud.zhongxingtong.server.response.ShopOrderGoodsWuliuResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imkit.RongIM;

import java.text.DecimalFormat;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 订单详情
 */
public class ShopOrderGoodsWuliuActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes passed to request(); doInBackground and onSuccess branch on them, so both must
     * see the same values. ORDER_WL_LIST is sent only from the success branch of ORDER_DETAILS.
     */
    private final static int ORDER_DETAILS = 11;
    private final static int ORDER_WL_LIST = 12;
    /**
     * Order details from the ORDER_DETAILS reply, null until it arrives. The ORDER_WL_LIST branch
     * uses a local of the same name, so the logistics reply never replaces this field.
     */
    private ShopOrderGoodsWuliuResponse dRes;

    private TextView tv_tel;
    private TextView tv_shop_name;
    private TextView tv_name;
    private LinearLayout ll_jf;
    private TextView tv_ads;
    private TextView tv_kd_name;
    private TextView tv_kd_tel;
    private TextView tv_kd_number;
    private WebView webView;
    private TextView tv_nodata;
    private LinearLayout ll_kd_tel, ll_kd_number;
    private LinearLayout ll_content;
    private LinearLayout ll_shop_info;
    private LinearLayout ll_pay_time;
    private LinearLayout ll_fahuo_time;
    private LinearLayout ll_shouhuo_time;
    private ImageView iv_shop_logo;
    private TextView tv_shouhuo_time;
    private TextView tv_fahuo_time;
    private TextView tv_pay_time;
    private TextView tv_status;
    private View view_jf;
    private TextView tv_jifen;
    private TextView tv_money;
    private TextView tv_yunfei;
    private TextView tv_money_now;
    private TextView tv_id;
    private TextView tv_time;
    private LinearLayout ll_get_jifen;
    private LinearLayout ll_get_conpon;
    private LinearLayout ll_get_fenhong_jifen;
    private LinearLayout ll_get_tg;
    private TextView tv_get_jifen;
    private TextView tv_get_tg;
    private TextView tv_get_conpon;
    private TextView tv_get_tg_des;
    private TextView tv_get_jifen_des;
    private LinearLayout ll_wuliu_des;
    private LinearLayout ll_tousu;
    private LinearLayout ll_tousu_body;
    private LinearLayout ll_shop_msg, ll_shop_tel;
    /**
     * Read once in onCreate: order_id comes from the "order_id" intent extra, and user_id from the
     * "loginid" preference, defaulting to an empty string.
     */
    private String order_id;
    private String user_id;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private TextView tv_get_fenhong_jifen;
    private TextView tv_get_fenhong_jifen_title;
    private LinearLayout ll_beizhu;
    private TextView tv_beizhu;
    private boolean isFromApplicantEntityWholesaleShop = false;//是不是融资企业批发过来的

    private LinearLayout ll_get_cv;//购物赠送优惠币
    private TextView tv_get_cv;
    TextView tv_tb_title;//使用一定数量的优惠币抵现
    TextView tv_tb;//优惠币抵现
    LinearLayout ll_tb;
    private TextView tv_get_cv_title;

    LinearLayout ll_jx_dk;//使用分销币抵扣
    TextView tv_jxs_dk;

    /**
     * Looks up every view from activity_shop_order_goods_wuliu. It must run after setContentView
     * and before any request, so that onSuccess finds non-null views. The courier phone, tracking
     * number, complaint, message and dial rows all route to this activity's onClick.
     */
    public void initView() {
        ll_beizhu = (LinearLayout) findViewById(R.id.ll_beizhu);
        tv_beizhu = (TextView) findViewById(R.id.tv_beizhu);
        ll_get_fenhong_jifen = (LinearLayout) findViewById(R.id.ll_get_fenhong_jifen);
        tv_get_fenhong_jifen_title = (TextView) findViewById(R.id.tv_get_fenhong_jifen_title);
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
        iv_shop_logo = (ImageView) findViewById(R.id.iv_shop_logo);
        tv_pay_time = (TextView) findViewById(R.id.tv_pay_time);
        tv_fahuo_time = (TextView) findViewById(R.id.tv_fahuo_time);
        tv_shouhuo_time = (TextView) findViewById(R.id.tv_shouhuo_time);
        tv_status = (TextView) findViewById(R.id.tv_status);
        ll_jf = (LinearLayout) findViewById(R.id.ll_jf);
        view_jf = findViewById(R.id.view_jf);
        tv_jifen = (TextView) findViewById(R.id.tv_jifen);
        webView = (WebView) findViewById(R.id.webView);
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        tv_id = (TextView) findViewById(R.id.tv_id);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_yunfei = (TextView) findViewById(R.id.tv_yunfei);
        tv_money_now = (TextView) findViewById(R.id.tv_money_now);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_tel = (TextView) findViewById(R.id.tv_tel);
        tv_ads = (TextView) findViewById(R.id.tv_ads);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        ll_kd_tel.setOnClickListener(this);
        ll_kd_number.setOnClickListener(this);
        ll_tousu = (LinearLayout) findViewById(R.id.ll_tousu);
        // The complaint row starts visible and is hidden later only for unpaid orders (status
        // "0").
        ll_tousu.setVisibility(View.VISIBLE);
        ll_tousu_body = (LinearLayout) findViewById(R.id.ll_tousu_body);
        ll_tousu_body.setOnClickListener(this);//投诉
        ll_shop_msg = (LinearLayout) findViewById(R.id.ll_shop_msg);
        ll_shop_msg.setOnClickListener(this);//私信
        ll_shop_tel = (LinearLayout) findViewById(R.id.ll_shop_tel);
        ll_shop_tel.setOnClickListener(this);//打电话

        ll_get_cv = (LinearLayout) findViewById(R.id.ll_get_cv);
        tv_get_cv_title = (TextView) findViewById(R.id.tv_get_cv_title);
        tv_get_cv = (TextView) findViewById(R.id.tv_get_cv);
        ll_tb = (LinearLayout) findViewById(R.id.ll_tb);
        tv_tb_title = (TextView) findViewById(R.id.tv_tb_title);
        tv_tb = (TextView) findViewById(R.id.tv_tb);

        ll_jx_dk = (LinearLayout) findViewById(R.id.ll_jx_dk);
        tv_jxs_dk = (TextView) findViewById(R.id.tv_jxs_dk);

    }

    public void initData() {

    }

    /**
     * With no stored login id no request is made and no loading dialog is shown, so the screen
     * keeps its layout defaults.
     */
    public void initConrtol() {

        if (!TextUtils.isEmpty(user_id)) {
            // The dialog opened here is closed in onSuccess or onFailure.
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
        if (requestCode == ORDER_DETAILS) {
            // The response is kept in a field because click listeners created below, and onClick,
            // read it later. Until a 200 reply sets it, onClick ignores taps.
            dRes = ((ShopOrderGoodsWuliuResponse) result);
            LoadDialog.dismiss(mContext);

            if (dRes.getCode() == 200) {
                // Status codes map to fixed labels, and "3", "9" or any other unlisted code hides
                // the label entirely. Only "10" also reveals the remark row, and only when the
                // remark is non-empty.
                if ("0".equals(dRes.getData().getInfo().getStatus())) {
                    tv_status.setText("买家未付款");
                    ll_tousu.setVisibility(View.GONE);
                } else if ("1".equals(dRes.getData().getInfo().getStatus())) {
                    tv_status.setText("买家已付款，等待发货");

                } else if ("2".equals(dRes.getData().getInfo().getStatus())) {
                    tv_status.setText("已发货");

                } else if ("4".equals(dRes.getData().getInfo().getStatus())) {
                    tv_status.setText("申请退款");

                } else if ("5".equals(dRes.getData().getInfo().getStatus())) {
                    tv_status.setText("已经退款");

                } else if ("6".equals(dRes.getData().getInfo().getStatus())) {
                    tv_status.setText("拣货中");

                } else if ("7".equals(dRes.getData().getInfo().getStatus())) {
                    tv_status.setText("待评价");

                } else if ("8".equals(dRes.getData().getInfo().getStatus())) {
                    tv_status.setText("已完成");

                } else if ("10".equals(dRes.getData().getInfo().getStatus())) {
                    tv_status.setText("补货");
                    if(!TextUtils.isEmpty(dRes.getData().getInfo().getRemark())){
                        ll_beizhu.setVisibility(View.VISIBLE);
                        tv_beizhu.setText(dRes.getData().getInfo().getRemark());
                    }


                } else {
                    tv_status.setVisibility(View.GONE);
                }
                // Each time is set first, then its row is hidden when the value is empty or the
                // literal "暂无". This way a missing time never shows as a blank row.
                tv_pay_time.setText(dRes.getData().getInfo().getPay_time());
                tv_fahuo_time.setText(dRes.getData().getInfo().getDelivery_time());
                tv_shouhuo_time.setText(dRes.getData().getInfo().getReceiving_time());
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

                // The whole courier block is hidden if any one of the name, phone or tracking
                // number is empty.
                if (TextUtils.isEmpty(dRes.getData().getInfo().getExpress_name()) || TextUtils.isEmpty(dRes.getData().getInfo().getMobile()) || TextUtils.isEmpty(dRes.getData().getInfo().getExpress_number())) {
                    ll_wuliu_des.setVisibility(View.GONE);
                }

                /**
                 * 店铺信息
                 */
                ll_shop_info.setVisibility(View.VISIBLE);
                // The name comes from the order info, but the logo comes from the separate shop
                // object in the same reply. The click opens the shop page with the info's shop_id.
                tv_shop_name.setText(dRes.getData().getInfo().getShop_name());
                ImageLoader.getInstance().displayImage(dRes.getData().getShop().getShop_logo(), iv_shop_logo, App.getOptions());
                ll_shop_info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ShopBusinessDetailsActivity.class);
                        intent.putExtra("shop_id", dRes.getData().getInfo().getShop_id());
                        startActivity(intent);
                    }
                });
                /**
                 * 支付信息
                 */
                tv_id.setText(dRes.getData().getInfo().getOrder_id());
                tv_money.setText(dRes.getData().getInfo().getMoney() + "元");
                // Shipping cost is compared as a string: "0" shows 包邮, "12" shows 12元, and "0.00"
                // would show 0.00元.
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

                // Only the exact string "0" hides the points row and its divider; any other value,
                // for example "150", shows 使用积分150.
                if ("0".equals(dRes.getData().getInfo().getUse_integral())) {
                    ll_jf.setVisibility(View.GONE);
                    view_jf.setVisibility(View.GONE);
                } else {
                    ll_jf.setVisibility(View.VISIBLE);
                    view_jf.setVisibility(View.VISIBLE);
                    tv_jifen.setText("使用积分" + dRes.getData().getInfo().getUse_integral());
                }

                // Coupons follow the same rule: "0" hides the row, while "2" shows X 2.
                if ("0".equals(dRes.getData().getInfo().getJuan())) {
                    ll_get_conpon.setVisibility(View.GONE);
                } else {
                    ll_get_conpon.setVisibility(View.VISIBLE);
                    tv_get_conpon.setText("X " + dRes.getData().getInfo().getJuan());
                }
                // 商品
                for (int i = 0; i < dRes.getData().getInfo().getGoods().size(); i++) {
                    View view = View.inflate(mContext, R.layout.item_shop_order_goods, null);
                    ImageView iv_goodbg = (ImageView) view.findViewById(R.id.iv_goodbg);
                    TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                    TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
                    TextView tv_gg = (TextView) view.findViewById(R.id.tv_gg);
                    TextView tv_btn_1 = (TextView) view.findViewById(R.id.tv_btn_1);
                    // Each row's index is stored as a tag so the listener can look up its good in
                    // dRes at tap time instead of capturing the loop variable.
                    tv_btn_1.setTag(i);
                    tv_btn_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int pos = (int) v.getTag();
                            String g_id = dRes.getData().getInfo().getGoods().get(pos).getGoods_id();
                            String o_id = dRes.getData().getInfo().getOrder_id();
                            Intent intent = new Intent(ShopOrderGoodsWuliuActivity.this.mContext, ShopOrderAfterServiceAcitvity.class);
                            intent.putExtra("goods_id", g_id);
                            intent.putExtra("order_id", o_id);
                            startActivity(intent);

                        }
                    });
                    // The after-service button is hidden for every row right after it gets its
                    // listener.
                    tv_btn_1.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(dRes.getData().getInfo().getGoods().get(i).getKey_name())) {
                        tv_gg.setVisibility(View.GONE);
                    } else {
                        tv_gg.setVisibility(View.VISIBLE);
                        tv_gg.setText(dRes.getData().getInfo().getGoods().get(i).getKey_name());
                    }

                    ImageLoader.getInstance().displayImage(dRes.getData().getInfo().getGoods().get(i).getGood_img(), iv_goodbg, App.getOptions());
                    tv_name.setText(dRes.getData().getInfo().getGoods().get(i).getGood_name());
                    // Price and quantity are parsed as doubles; a non-numeric value throws
                    // NumberFormatException and stops the rest of this method. For example 19.9 ×
                    // 3 shows "19.9元 X 3件 = 59.70元", because the total is formatted with two
                    // decimals.
                    double goodMoney = Double.valueOf(dRes.getData().getInfo().getGoods().get(i).getGood_money());
                    double goodNum = Double.valueOf(dRes.getData().getInfo().getGoods().get(i).getNum());
                    double goodMoneyTotal = goodMoney * goodNum;
                    tv_money.setText(dRes.getData().getInfo().getGoods().get(i).getGood_money() + "元 X " + dRes.getData().getInfo().getGoods().get(i).getNum() + "件" + " = " + new DecimalFormat("0.00").format(goodMoneyTotal) + "元");
                    ll_content.addView(view);

                    // A row click chooses a detail screen from order-level flags, checked in this
                    // order: is_bonus "1", is_hot "1", hd_type "7", "2", "16", and otherwise the
                    // default shop page. Because the flags belong to the order and not to the
                    // good, every row of one order opens the same kind of screen.
                    view.setTag(i);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int pos = (int) v.getTag();

                            if ("1".equals(dRes.getData().getInfo().getIs_bonus())) {
                                Intent intent = new Intent(ShopOrderGoodsWuliuActivity.this.mContext, ProjectSpecialGoodsDetailActivity.class);
                                // The first two branches pass ids as strings, and hd_type "7"
                                // passes the raw goods id plus a boolean flag. The last three
                                // parse the ids with Integer.valueOf, so a non-numeric id throws
                                // NumberFormatException there.
                                intent.putExtra("goods_id", String.valueOf(dRes.getData().getInfo().getGoods().get(pos).getGoods_id()));
                                intent.putExtra("shop_id", String.valueOf(dRes.getData().getInfo().getGoods().get(pos).getShop_id()));
                                startActivity(intent);
                            } else if ("1".equals(dRes.getData().getInfo().getIs_hot())) {
                                Intent intent = new Intent(ShopOrderGoodsWuliuActivity.this.mContext, ActivityIntegralShopDetailActivity.class);
                                intent.putExtra("goods_id", String.valueOf(dRes.getData().getInfo().getGoods().get(pos).getGoods_id()));
                                intent.putExtra("shop_id", String.valueOf(dRes.getData().getInfo().getGoods().get(pos).getShop_id()));
                                startActivity(intent);
                            } else if ("7".equals(dRes.getData().getInfo().getHd_type())) {
                                Intent intent = new Intent(ShopOrderGoodsWuliuActivity.this.mContext, ApplicantEntityLeaseShopDetailActivity.class);
                                intent.putExtra("goods_id", dRes.getData().getInfo().getGoods().get(pos).getGoods_id());
                                intent.putExtra("isFromApplicantEntityWholesaleShop", true);
                                startActivity(intent);

                            } else if ("2".equals(dRes.getData().getInfo().getHd_type())) {
                                Intent intent = new Intent(ShopOrderGoodsWuliuActivity.this.mContext, ShopDetailMayActActivity.class);
                                intent.putExtra("goods_id", Integer.valueOf(dRes.getData().getInfo().getGoods().get(pos).getGoods_id()));
                                intent.putExtra("shop_id", Integer.valueOf(dRes.getData().getInfo().getGoods().get(pos).getShop_id()));
                                startActivity(intent);
                            } else if ("16".equals(dRes.getData().getInfo().getHd_type())) {
                                Intent intent = new Intent(ShopOrderGoodsWuliuActivity.this.mContext, ShopDetailActivity.class);
                                intent.putExtra("goods_id", Integer.valueOf(dRes.getData().getInfo().getGoods().get(pos).getGoods_id()));
                                intent.putExtra("shop_id", Integer.valueOf(dRes.getData().getInfo().getGoods().get(pos).getShop_id()));
                                // hd_type "16" is the only branch that also passes the viewer's
                                // login id as share_user_id.
                                intent.putExtra("share_user_id", user_id);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(ShopOrderGoodsWuliuActivity.this.mContext, ShopDetailActivity.class);
                                intent.putExtra("goods_id", Integer.valueOf(dRes.getData().getInfo().getGoods().get(pos).getGoods_id()));
                                intent.putExtra("shop_id", Integer.valueOf(dRes.getData().getInfo().getGoods().get(pos).getShop_id()));
                                startActivity(intent);
                            }


                        }
                    });
                }
                //补贴信息
                if (!TextUtils.isEmpty(dRes.getData().getInfo().getYz_integral()) && !"0".equals(dRes.getData().getInfo().getYz_integral())) {
                    ll_get_jifen.setVisibility(View.VISIBLE);
                    tv_get_jifen.setText(dRes.getData().getInfo().getYz_integral());
                } else {
                    ll_get_jifen.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(dRes.getData().getInfo().getYz_tg()) && !"0".equals(dRes.getData().getInfo().getYz_tg())) {
                    ll_get_tg.setVisibility(View.VISIBLE);
                    tv_get_tg.setText(dRes.getData().getInfo().getYz_tg());
                } else {
                    ll_get_tg.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(dRes.getData().getInfo().getBonus_integral()) && !"0".equals(dRes.getData().getInfo().getBonus_integral())) {
                    ll_get_fenhong_jifen.setVisibility(View.VISIBLE);
                    // The title text for this row comes from the server along with the amount.
                    tv_get_fenhong_jifen_title.setText(dRes.getData().getInfo().getBonus_integral_title());
                    tv_get_fenhong_jifen.setText(dRes.getData().getInfo().getBonus_integral());
                } else {
                    ll_get_fenhong_jifen.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(dRes.getData().getInfo().getGxz()) && !"0".equals(dRes.getData().getInfo().getGxz())) {
                    ll_get_cv.setVisibility(View.VISIBLE);
                    tv_get_cv.setText(dRes.getData().getInfo().getGxz());
                } else {
                    ll_get_cv.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(dRes.getData().getInfo().getUse_tb()) && !"0".equals(dRes.getData().getInfo().getUse_tb())) {
                    ll_tb.setVisibility(View.VISIBLE);
                    tv_tb_title.setText("使用" + dRes.getData().getInfo().getUse_tb() + "TB抵扣");

                    // TB converts to yuan at 100 per yuan, so use_tb "250" shows 使用250TB抵扣 and
                    // 2.50元. A non-numeric value throws after the title is set, leaving tv_tb
                    // unset and the rest of this method unrun.
                    double tb = Double.valueOf(dRes.getData().getInfo().getUse_tb());
                    DecimalFormat df = new DecimalFormat("0.00");
                    double yuan = tb / 100d;

                    tv_tb.setText(df.format(yuan) + "元");
                } else {
                    ll_tb.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(dRes.getData().getInfo().getJxs_gr()) && !"0".equals(dRes.getData().getInfo().getJxs_gr())) {
                    ll_jx_dk.setVisibility(View.VISIBLE);
                    // The amount is shown exactly as sent, with 元 appended and no reformatting.
                    tv_jxs_dk.setText(dRes.getData().getInfo().getJxs_gr()+"元");
                } else {
                    ll_jx_dk.setVisibility(View.GONE);
                }

                // 物流详情
                request(ORDER_WL_LIST, true);

            } else {
                NToast.shortToast(mContext, dRes.getMsg());
            }
        }

        if (requestCode == ORDER_WL_LIST) {
            // This local dRes shadows the field, so the field keeps the order details that onClick
            // relies on.
            ShopGoodsWuliuResponse dRes = ((ShopGoodsWuliuResponse) result);
            LoadDialog.dismiss(mContext);
            if (dRes.getCode() == 200) {
                tv_nodata.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                // getData() here is an HTML string rather than structured records; on failure the
                // server message is shown in tv_nodata instead.
                initWebView(dRes.getData());
            } else {
                tv_nodata.setVisibility(View.VISIBLE);
                tv_nodata.setText(dRes.getMsg());
            }
        }
    }

    /**
     * Loads the resized HTML with no base URL. JavaScript, network images and the app cache are
     * then switched on for this WebView.
     */
    private void initWebView(final String re) {
        webView.loadDataWithBaseURL(null, getNewContent(re), "text/html", "UTF-8", null);
        WebSettings settings = webView.getSettings();
        //设置支持JavaScript
        settings.setJavaScriptEnabled(true);
        //设置支持图片
        settings.setBlockNetworkImage(false);
        //设置支持缓存
        settings.setAppCacheEnabled(true);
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
        order_id = getIntent().getStringExtra("order_id");

        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        editor = sp.edit();
        user_id = sp.getString("loginid", "");

        isFromApplicantEntityWholesaleShop = getIntent().getBooleanExtra("isFromApplicantEntityWholesaleShop", false);

        initView();
        initData();
        initConrtol();

    }

    @Override
    public void onClick(View v) {
        // The shop and courier handlers read the order details on tap, so taps are ignored
        // until ORDER_DETAILS has returned.
        if (dRes == null || dRes.getCode() != 200) {
            return;
        }
        // The shop info row and the goods rows have their own listeners, so only the five rows
        // wired in initView reach this switch.
        switch (v.getId()) {
            case R.id.ll_tousu_body://投诉
                Intent intent = new Intent(mContext, ShopOrderFeedbackAcitvity.class);
                intent.putExtra("shop_id", dRes.getData().getInfo().getShop_id());
                intent.putExtra("order_id", dRes.getData().getInfo().getOrder_id());
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.ll_shop_msg://私信
                // Opens a private chat with the shop owner's user id, titled with the shop name.
                RongIM.getInstance().startPrivateChat(mContext, dRes.getData().getShop().getUser_id(), dRes.getData().getShop().getShop_name());
                break;
            case R.id.ll_shop_tel://打电话
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call. This case uses the shop's phone, while the courier case below uses the
                // order info's mobile, the same value shown in tv_kd_tel.
                Intent it2 = new Intent(Intent.ACTION_DIAL);
                Uri data2 = Uri.parse("tel:" + dRes.getData().getShop().getMobile());
                it2.setData(data2);
                startActivity(it2);
                break;
            case R.id.ll_kd_tel://打电话
                Intent it = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + dRes.getData().getInfo().getMobile());
                it.setData(data);
                startActivity(it);
                break;
            case R.id.ll_kd_number://复制
                // Copies the tracking number shown in tv_kd_number and confirms with a long toast.
                ClipboardManager cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(dRes.getData().getInfo().getExpress_number());
                Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show();
                break;
        }
    }


    /**
     * Parses the HTML with jsoup and gives every img a width of 100% and a height of auto, so
     * images fit the WebView width. doc.toString() returns a full document with html, head and
     * body wrappers even when the input was a fragment. With no img tags, the content is returned
     * re-serialised but otherwise unchanged.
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
