/*
 * Shows a paged list of goods the user can select and set quantities for, keeps running payment,
 * bonus-balance and activatable-TG totals, and opens the order screen with the selected goods.
 * onCreate wires views, adapter and timers, then asks for page 1 and for the new-user feed;
 * doInBackground runs the SealAction call for each request code and onSuccess handles the result
 * under the same code. mList_buy_tg is shared by the adapter callbacks, getTotalMoney and the
 * order button, and sRes (the page-1 response) supplies the TG figures for every total. Two timers
 * post Handler messages that refetch the feed every 60 s and show its next entry every 20 s.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.Goods;
import cn.rongcloud.zhongxingtong.model.Shop;
import cn.rongcloud.zhongxingtong.model.ShopTgPay;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.MCTGNewUserResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopTgPayListResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopZsTgListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.ShopTgPayAdapter;

import com.aliyun.svideo.common.utils.ToastUtils;

import io.rong.imageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ShopTgPayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes passed to request(); doInBackground and onSuccess both switch on these same
     * values.
     */
    private static final int SHOP_TG_LIST = 10;
    private static final int SHOP_ZS_TG_LIST = 11;

    private static final int MC_TG_ANIMATION = 12;

    /**
     * Tab selector: type picks which list initConrtol requests and which tab setView highlights.
     */
    private static final int TYPE_1 = 1;
    private static final int TYPE_2 = 2;

    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private ShopTgPayAdapter mAdapter;

    private Button btn_order;
    private TextView tv_nodata;
    private LinearLayout layout_new_user;
    private TextView tv_des;
    private ImageView iv_header;
    private Animation loadAnimation;

    /**
     * Entries from the latest successful feed response; animationPos indexes the next one to show.
     */
    private List<MCTGNewUserResponse.TGNewUser> list_newUser;

    //锁定通股总额
    private TextView tv_lock_tg_total;

    //本次可激活通股
    private TextView tv_jh_tg_total;

    //赠送余额
    private TextView tv_give_money_total;

    //支付总额
    private TextView tv_money_pay_total;

    /**
     * Backing list for the adapter: selection and quantity edits are written here, page 1 replaces
     * it and later pages append to it.
     */
    private List<ShopTgPay> mList_buy_tg = new ArrayList<>();
    private SharedPreferences sp;
    private String user_id;

    /**
     * Taken from the "uid" intent extra, sent with the list request and forwarded to the order
     * screen.
     */
    private String uid = "";

    /**
     * Page-1 list response, kept because getTotalMoney reads tg and tg_price from it and several
     * toasts read its message.
     */
    private ShopTgPayListResponse sRes;

    /**
     * Both totals are rebuilt from zero on each getTotalMoney call, so they never drift as items
     * are toggled.
     */
    private double moneyTotal = 0;
    private double giveMoneyTotal = 0;
    private int type = TYPE_1;
    /**
     * Page sent with list requests; 1 means replace the list, anything higher means append.
     */
    private int page = 1;

    private LinearLayout ll_top_1, ll_top_2, ll_top_3, ll_top_4;

    /**
     * Drives the feed display: taskAnimation posts message 2 every 20 s.
     */
    private Timer timerAnimation = new Timer();
    private TimerTask taskAnimation;

    private LinearLayout ll_1, ll_2;
    private TextView tv_1, tv_2;
    private View view_line_1, view_line_2;

    /**
     * Index of the next feed entry; reset to 0 when a new feed arrives.
     */
    private int animationPos = 0;

    /**
     * Drives the feed refetch: task posts message 1 every 60 s.
     */
    private Timer timer = new Timer();
    private TimerTask task;

    /**
     * Created on the activity's thread, so the Timer threads hand work here instead of touching
     * views themselves. Message 1 refetches the feed; message 2 shows the next entry.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                request(MC_TG_ANIMATION, true);
            }
            if (msg.what == 2) {
                if (list_newUser != null && list_newUser.size() > 0) {
                    // Once every entry has been shown, nothing more appears until the next feed
                    // response resets animationPos to 0.
                    if (animationPos < list_newUser.size()) {
                        MCTGNewUserResponse.TGNewUser u = list_newUser.get(animationPos);
                        animationPos++;
                        tv_des.setText(u.getStr());
                        ImageLoader.getInstance().displayImage(u.getFace(), iv_header, App.getOptions());
                        // loadAnimation is only built in onCreate after initData schedules the
                        // timers; the first message 2 arrives 20 s later, so it is set by then.
                        layout_new_user.startAnimation(loadAnimation);
                    }
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Binds the views and makes this activity the click handler; must run before initData, which
     * uses listView and swipeRefreshLayout.
     */
    public void initView() {

        ll_top_1 = findViewById(R.id.ll_top_1);
        ll_top_2 = findViewById(R.id.ll_top_2);
        ll_top_3 = findViewById(R.id.ll_top_3);
        ll_top_4 = findViewById(R.id.ll_top_4);

        ll_1 = findViewById(R.id.ll_1);
        ll_2 = findViewById(R.id.ll_2);

        tv_1 = findViewById(R.id.tv_1);
        tv_2 = findViewById(R.id.tv_2);

        view_line_1 = findViewById(R.id.view_line_1);
        view_line_2 = findViewById(R.id.view_line_2);


        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        listView = findViewById(R.id.listView);

        // One span turns the grid into a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        //设置管理器
        listView.setLayoutManager(gridLayoutManager);

        btn_order = findViewById(R.id.btn_order);
        tv_nodata = findViewById(R.id.tv_nodata);


        tv_lock_tg_total = findViewById(R.id.tv_lock_tg_total);
        tv_jh_tg_total = findViewById(R.id.tv_jh_tg_total);
        tv_give_money_total = findViewById(R.id.tv_give_money_total);
        tv_money_pay_total = findViewById(R.id.tv_money_pay_total);

        btn_order.setOnClickListener(this);

        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);

        ll_top_1.setOnClickListener(this);
        ll_top_2.setOnClickListener(this);
        ll_top_3.setOnClickListener(this);
        ll_top_4.setOnClickListener(this);
        layout_new_user = findViewById(R.id.layout_new_user);
        iv_header = findViewById(R.id.iv_header);
        tv_des = findViewById(R.id.tv_des);
    }

    /**
     * Each callback finds the matching entries in mList_buy_tg by goods_id, updates them, rebinds
     * the adapter and recomputes the totals.
     */
    private void setAdapterClick() {

        mAdapter.setOnItemButtonClick(new ShopTgPayAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickSel(ShopTgPay data, boolean isSelect, View view) {

                // Every entry with the same goods_id is updated, not just the first.
                for (int i = 0; i < mList_buy_tg.size(); i++) {

                    if (data.getGoods_id().equals(mList_buy_tg.get(i).getGoods_id())) {
                        mList_buy_tg.get(i).setSelect(isSelect);

                    }

                }

                mAdapter.setData(mList_buy_tg);

                getTotalMoney();
            }

            @Override
            public void onButtonClickAdd(ShopTgPay data, int num) {

                for (int i = 0; i < mList_buy_tg.size(); i++) {

                    if (data.getGoods_id().equals(mList_buy_tg.get(i).getGoods_id())) {
                        // Quantity is stored as a string; getTotalMoney parses it back with
                        // Integer.valueOf.
                        mList_buy_tg.get(i).setPaynum(String.valueOf(num));
                    }


                }

                mAdapter.setData(mList_buy_tg);

                getTotalMoney();

            }

            @Override
            public void onButtonClickDes(ShopTgPay data, View view) {
                Intent intent = new Intent(mContext, ShopTgDetailActivity.class);
                // goods_id is parsed as an integer here, so a non-numeric id throws
                // NumberFormatException.
                intent.putExtra("goods_id", Integer.valueOf(data.getGoods_id()));
                startActivity(intent);

            }
        });

    }


    /**
     * The adapter must exist before setAdapterClick, which registers callbacks on mAdapter.
     */
    public void initData() {

        uid = getIntent().getStringExtra("uid");

        mAdapter = new ShopTgPayAdapter(mContext);

        setAdapterClick();

        listView.setAdapter(mAdapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the response replace the list; the swipe spinner is
                // stopped at once because initConrtol shows its own loading dialog.
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };

        taskAnimation = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 2;
                handler.sendMessage(message);
            }
        };

        // First run after 60 s, then every 60 s.
        timer.schedule(task, 60 * 1000, 60 * 1000);

        // First run after 20 s, then every 20 s.
        timerAnimation.schedule(taskAnimation, 20 * 1000, 20 * 1000);

    }

    /**
     * Shows the loading dialog and requests the list for the current tab; onSuccess or onFailure
     * dismisses it.
     */
    public void initConrtol() {

        LoadDialog.show(mContext);

        switch (type) {
            case TYPE_1:
                request(SHOP_TG_LIST, true);
                break;
            case TYPE_2:
                request(SHOP_ZS_TG_LIST, true);

                break;
        }
    }

    /**
     * Colours the selected tab's label and underline blue and the other one grey.
     */
    private void setView() {
        switch (type) {

            case TYPE_1:

                tv_1.setTextColor(getResources().getColor(R.color.blue_pice));
                view_line_1.setBackgroundResource(R.color.blue_pice);

                tv_2.setTextColor(getResources().getColor(R.color.gray666));
                view_line_2.setBackgroundResource(R.color.gray_line);

                break;
            case TYPE_2:

                tv_1.setTextColor(getResources().getColor(R.color.gray666));
                view_line_1.setBackgroundResource(R.color.gray_line);

                tv_2.setTextColor(getResources().getColor(R.color.blue_pice));
                view_line_2.setBackgroundResource(R.color.blue_pice);

                break;


        }
    }

    /**
     * Order matters: views are bound, then adapter and timers, then the page-1 request, tab
     * styling and the feed request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_tg_pay);
        setTitle("通股(TG)专区");


        // An empty loginid is sent as is when no login has been stored.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");


        initView();
        initData();
        initConrtol();
        setView();

        request(MC_TG_ANIMATION, true);


        loadAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_left_in);
        // 3000 ms replaces whatever duration the animation resource declares.
        loadAnimation.setDuration(3000);

        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The feed row is made visible only when its slide-in begins.
                layout_new_user.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {


                layout_new_user.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                    }
                }, 1000);


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Another screen can close this one by sending this action; it is removed in onDestroy.
        BroadcastManager.getInstance(mContext).addAction("SHOP_TG_PAY_FINISH", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        });

    }

    /**
     * Runs the network call for a request code; an unknown code yields null.
     */
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == SHOP_TG_LIST) {
            return new SealAction(this).geShopTgPayList(user_id, uid, String.valueOf(page));
        } else if (requestCode == SHOP_ZS_TG_LIST) {
            return new SealAction(this).geShopZsTgList(String.valueOf(page));
        } else if (requestCode == MC_TG_ANIMATION) {
            return new SealAction(this).getMCTGNewUser();
        }
        return null;
    }

    /**
     * For each selected item, pay total += (price + freight) × paynum and bonus total += money ×
     * paynum. Example: price 10, freight 2, paynum 3 gives 36 to pay; money 1 gives 3 bonus. Needs
     * sRes from a successful page-1 response, and a non-numeric price, freight, money or paynum
     * throws.
     */
    private void getTotalMoney() {

        moneyTotal = 0;
        giveMoneyTotal = 0;

        for (int i = 0; i < mList_buy_tg.size(); i++) {

            if (mList_buy_tg.get(i).isSelect()) {

                //算邮费在一起
                moneyTotal = moneyTotal + (Double.valueOf(mList_buy_tg.get(i).getPrice()) + Double.valueOf(mList_buy_tg.get(i).getFreight())) * Integer.valueOf(mList_buy_tg.get(i).getPaynum());

                giveMoneyTotal = giveMoneyTotal + Double.valueOf(mList_buy_tg.get(i).getMoney()) * Integer.valueOf(mList_buy_tg.get(i).getPaynum());

            }

        }

        tv_money_pay_total.setText(String.valueOf("支付总额：" + moneyTotal + "元"));
        // Shows the locked TG straight from the page-1 response.
        tv_lock_tg_total.setText("锁定通股总额：" + sRes.getData().getTg());

        // The activatable TG is pay total / tg_price rounded half-up and capped at the locked TG.
        // Example: 36 / 5 = 7.2 gives 7; 37.5 / 5 = 7.5 gives 8; with 5 locked, both show 5. An
        // empty tg leaves the previous text.
        if (!TextUtils.isEmpty(sRes.getData().getTg())) {

            // 按通股单价把支付总额换算成通股数，四舍五入取整
            int lock_tg = Integer.valueOf(sRes.getData().getTg());

            // The double total passes through a string into a float, so very large totals lose
            // precision before rounding.
            float tgUnrounded = Float.valueOf("" + moneyTotal) / Float.valueOf(sRes.getData().getTg_price());
            BigDecimal tgDecimal = new BigDecimal(tgUnrounded);
            int tgRounded = tgDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();


            //当tgRounded大于锁定的通股总额的情况下，本次可激活通股数量 == 锁定的通股数量
            if (tgRounded > lock_tg) {

                tv_jh_tg_total.setText("本次可激活通股：" + lock_tg);
            } else {

                tv_jh_tg_total.setText("本次可激活通股：" + tgRounded);
            }

        }

        tv_give_money_total.setText("赠送余额：" + giveMoneyTotal + "元");

    }

    /**
     * Handles a result under its request code; the feed case does not touch the loading dialog.
     */
    @Override
    public void onSuccess(int requestCode, Object result) {

        switch (requestCode) {


            case MC_TG_ANIMATION:
                MCTGNewUserResponse nRes = (MCTGNewUserResponse) result;

                if (nRes.getCode() == 200) {

                    list_newUser = nRes.getData().getList();

                    // A new feed restarts at its first entry, which is shown at once; the 20 s
                    // timer shows the rest.
                    animationPos = 0;

                    if (list_newUser != null && list_newUser.size() > 0) {


                        if (animationPos < list_newUser.size()) {
                            MCTGNewUserResponse.TGNewUser u = list_newUser.get(animationPos);
                            animationPos++;

                            tv_des.setText(u.getStr());

                            ImageLoader.getInstance().displayImage(u.getFace(), iv_header, App.getOptions());

                            layout_new_user.startAnimation(loadAnimation);
                        }

                    }

                }


                break;

            case SHOP_TG_LIST:

                ShopTgPayListResponse aRes = (ShopTgPayListResponse) result;

                // Captured before the code check, so a failed page-1 response also becomes sRes.
                if (page == 1) {
                    sRes = (ShopTgPayListResponse) result;
                }

                LoadDialog.dismiss(mContext);
                if (aRes.getCode() == 200) {


                    List<ShopTgPay> list = aRes.getData().getList();

                    if (page == 1) {
                        if (list != null && list.size() > 0) {
                            // The response list itself becomes the backing list, and its first
                            // item is preselected so totals start non-zero.
                            mList_buy_tg = list;

                            mList_buy_tg.get(0).setSelect(true);

                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);

                            mAdapter.setData(mList_buy_tg);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // An empty page 1 clears the list and blanks every total label.
                            mList_buy_tg.clear();
                            mAdapter.setData(mList_buy_tg);
                            mAdapter.notifyDataSetChanged();
                            swipeRefreshLayout.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);

                            moneyTotal = 0;
                            giveMoneyTotal = 0;
                            tv_money_pay_total.setText(String.valueOf("支付总额：" + moneyTotal));
                            tv_lock_tg_total.setText("");
                            tv_jh_tg_total.setText("");
                            tv_give_money_total.setText("");
                        }
                    } else {
                        // Appended items start unselected so loading more never changes the
                        // totals.
                        if (list != null && list.size() > 0) {

                            //加载更多时新加入的条目不选中

                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setSelect(false);
                            }

                            mList_buy_tg.addAll(list);
                            mAdapter.setData(mList_buy_tg);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // An empty later page shows the page-1 message.
                            NToast.shortToast(mContext, sRes.getMsg());
                        }

                    }

                    // Totals are recomputed after every code-200 list response, for each page.
                    getTotalMoney();

                } else {
                    // A non-200 response hides the list and blanks the totals.
                    swipeRefreshLayout.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);

                    NToast.shortToast(mContext, sRes.getMsg());
                    listView.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);

                    moneyTotal = 0;
                    giveMoneyTotal = 0;
                    tv_money_pay_total.setText(String.valueOf("支付总额：" + moneyTotal));
                    tv_lock_tg_total.setText("");
                    tv_jh_tg_total.setText("");
                    tv_give_money_total.setText("");
                }
                break;

            case SHOP_ZS_TG_LIST:

                ShopZsTgListResponse response = (ShopZsTgListResponse) result;
                LoadDialog.dismiss(mContext);

                break;


        }


    }

    /**
     * Any failure, including the feed refetch, dismisses the dialog and shows the same toast.
     */
    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);

        NToast.shortToast(mContext, "数据获取失败");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_order:

                // Needs at least one item in the list before building an order.
                if (mList_buy_tg != null && mList_buy_tg.size() > 0) {
                } else {
                    NToast.shortToast(mContext, "请先添加商品");
                    return;
                }

                ArrayList<Shop> list_shop = new ArrayList<>();

                Intent intent2 = new Intent(this, ShopTgNewOrderActivity.class);
                Shop shop = new Shop();
                ArrayList<Goods> list_goods = new ArrayList<>();
                // Only selected items become Goods; the spec fields are left empty.
                for (int k = 0; k < mList_buy_tg.size(); k++) {
                    if (mList_buy_tg.get(k).isSelect()) {
                        Goods good = new Goods();
                        good.setImg(mList_buy_tg.get(k).getFace_pic());
                        good.setNum(mList_buy_tg.get(k).getPaynum());
                        good.setGoods_id(mList_buy_tg.get(k).getGoods_id());
                        good.setDan_price(mList_buy_tg.get(k).getPrice());
                        good.setKucun(mList_buy_tg.get(k).getNum());
                        good.setTitle(mList_buy_tg.get(k).getTitle());
                        good.setGg("");
                        good.setGg_id("");
                        good.setShop_id(mList_buy_tg.get(k).getShop_id());
                        good.setFreight(mList_buy_tg.get(k).getFreight());
                        list_goods.add(good);
                    }
                }
                // All selected goods go into one Shop whose shop_id comes from the first list
                // item, selected or not.
                if (list_goods.size() != 0) {

                    shop.setGoods(list_goods);
                    shop.setLogo("");
                    shop.setShop_name("");
                    shop.setShop_id(mList_buy_tg.get(0).getShop_id());
                    list_shop.add(shop);
                }

                // Empty when no item is selected, which stops the order here.
                if (list_shop != null && list_shop.size() > 0) {

                } else {
                    NToast.shortToast(mContext, "请选择商品");
                    return;
                }

                intent2.putExtra("data", list_shop);
                intent2.putExtra("uid", uid);
                startActivity(intent2);

                break;

            // Tab clicks only restyle the tabs; the list reloads for the new type on the next
            // pull-to-refresh.
            case R.id.ll_1:
                type = TYPE_1;
                setView();
                break;
            case R.id.ll_2:
                type = TYPE_2;
                setView();
                break;
            case R.id.ll_top_1:

                startActivity(new Intent(mContext, MyTgActivity.class));

                break;
            case R.id.ll_top_2:

                Intent intent = new Intent();
                intent.setClass(mContext, MCTongsharesDetailsActivity.class);
                // The target screens read these "type" extras; their meaning is defined there.
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.ll_top_3:

                Intent intent3 = new Intent();
                intent3.setClass(mContext, ShopTgOrderActivity.class);
                intent3.putExtra("type", -1);
                startActivity(intent3);

                break;

            case R.id.ll_top_4:

                ToastUtils.show(mContext, "待开发");
                break;

        }
    }


    /**
     * Cancels the 60 s timer and the animation task so no more messages reach the handler, and
     * drops the finish broadcast.
     */
    @Override
    protected void onDestroy() {

        if (timer != null) {
            timer.cancel();
        }

        if (taskAnimation != null) {
            taskAnimation.cancel();
        }

        BroadcastManager.getInstance(mContext).destroy("SHOP_TG_PAY_FINISH");

        super.onDestroy();
    }
}
