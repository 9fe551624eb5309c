/*
 * Shows one order's details. initView looks up the views in the item_order layout. initData then
 * fetches the order for the order_id extra and fills those views from each goods item in the
 * reply, summing their prices into a total. initView must run first because the response callback
 * writes to those fields.
 */
package obnodex.vc.view.ui.activity.mine;

import android.os.Bundle;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.ui.activity.BaseActivity;

import com.bumptech.glide.Glide;
import static com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade;
import com.facebook.drawee.view.DraweeView;
import com.google.gson.Gson;
import com.squareup.okhttp.Response;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import obnodex.http.OkHttpHelper;
import obnodex.http.SpotsCallBack;
import obnodex.model.bean.OrderDetails;

public class OrderDetailActivity extends BaseActivity {

    private OkHttpHelper okHttpHelper;


    TextView shop_title, status, money, num, goods_name, all_money;
    DraweeView iv_icon;//商品缩略图

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_order);
        setTitle(R.string.my_orders);
        setHeadColor(R.color.red_dark);


        initView();
        initData();

    }

    private void initData() {
        // A missing extra gives order_id 0, which is still sent as a string.
        int order_id = getIntent().getIntExtra("order_id", 0);
        okHttpHelper = OkHttpHelper.getInstance();

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("order_id", "" + order_id);
        okHttpHelper.get("https://api.shop.example/app/my_order/get_order_info", params, new SpotsCallBack<Object>(this) {
            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onServerError(Response response, int code, String errmsg) {

            }

            @Override
            public void onSuccess(Response response, Object reply) {

                Gson gson = new Gson();

                new ArrayList<>();
                // The reply object's string form is parsed again into OrderDetails; a missing data
                // or info block makes the chain below throw.
                OrderDetails orderDetails = gson.fromJson(reply.toString(), OrderDetails.class);

                // Every goods item writes to the same views, so only the last item's name, price and
                // image stay visible; the total adds up all of them. A null goods list throws here.
                BigDecimal total = BigDecimal.ZERO;
                for (OrderDetails.DataBean.InfoBean.GoodsBean bean : orderDetails.getData().getInfo().getGoods()) {
                    shop_title.setText(bean.getStore_name());
                    goods_name.setText(bean.getGood_name());
                    money.setText("￥" + bean.getGood_money());
                    // Adding BigDecimals built from the price strings keeps decimals exact:
                    // "12.50" plus "3.20" gives "15.70". A non-numeric price throws
                    // NumberFormatException.
                    total = total.add(new BigDecimal(bean.getGood_money()));
                    all_money.setText("￥" + total.toPlainString());
                    // The application context is used, so the load is not tied to this activity's
                    // lifecycle.
                    Glide.with(getApplicationContext())
                            .load(bean.getGood_img())
                            .centerCrop()
                            .placeholder(io.rong.imkit.R.drawable.rc_image_error)
                            .transition(withCrossFade())
                            .into(iv_icon);
                }
            }
        });

    }

    private void initView() {
        shop_title = (TextView) findViewById(R.id.shop_title);
        status = (TextView) findViewById(R.id.status);
        // The thumbnail view is typed as DraweeView, but Glide is what fills it.
        iv_icon = (DraweeView) findViewById(R.id.list_item_user_avater);
        money = (TextView) findViewById(R.id.money_order);
        num = (TextView) findViewById(R.id.goods_num);
        goods_name = (TextView) findViewById(R.id.goods_name);
        all_money = (TextView) findViewById(R.id.all_money_goods);
    }
}
