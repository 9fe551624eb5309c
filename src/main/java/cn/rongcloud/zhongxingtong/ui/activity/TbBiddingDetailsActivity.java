/*
 * Shows one TB auction item, keeps its countdown running, and drives a bid through three server
 * steps. onCreate reads the stored login id and the intent's goods id, then initConrtol asks for
 * the item details. Each code passed to request comes back through doInBackground, which picks the
 * SealAction call, and then through onSuccess or onFailure, which switch on the same code. The
 * details result sets the layout for status "0", "1" or "2" and starts a one-second Timer whose
 * ticks reach setTimeData through the handler. A bid goes from the submit dialog (amount kept in
 * cTb) to the pay-password lookup, then the password check, then the submit, which reloads the
 * details and broadcasts a list refresh.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.updataversion.ToastUtils;
import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.CheckLingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.LingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.TbBiddingDetailsResponse;
import cn.rongcloud.zhongxingtong.server.response.TbBiddingDetailsSubmitResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.CircleImageView;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.DialogTbBiddingDetailsSubmit;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.PayPasswordDialog;

import io.rong.imageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

public class TbBiddingDetailsActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "TbBiddingDetailsActivity";
    /**
     * Request code for loading the details. It is reused after a successful bid and whenever the
     * countdown reaches zero.
     */
    private static final int ASAFE_DATA = 10;
    /**
     * Request code that sends the bid held in cTb.
     */
    private static final int SUBMIT_DATA = 11;
    public static final int GET_LINGQIAN_PSW = 13;//获取灵钱密码
    public static final int CHECK_LINGQIAN_PSW = 15;//校验灵钱密码
    TextView tv_time, tv_tb_price, tv_tb_price_dw, tv_mail_price, tv_title_goods, tv_intro_goods, tv_intro, tv_submit;
    ImageView iv_body;
    LinearLayout ll_center;
    /**
     * Last details result. It stays null until the first ASAFE_DATA result arrives, which is why
     * the share and submit clicks return early on null.
     */
    TbBiddingDetailsResponse response;
    private String goods_id;
    private String user_id;
    private SharedPreferences sp;
    private Handler handler;
    /**
     * Seconds counted since the last details load with status "0" or "1". The timer thread adds
     * one per tick and each such load resets it to 0, so the countdown always starts again from
     * fresh server times.
     */
    private long midTime = 0;
    /**
     * Makes sure only one Timer is ever created. Later reloads reuse the running timer instead of
     * stacking another one.
     */
    boolean isFirst = true;
    /**
     * Cancelled once an ended ("2") result arrives and in onDestroy. A cancelled Timer cannot be
     * scheduled again, and isFirst is already false, so no countdown resumes after that.
     */
    private Timer timer;
    LinearLayout ll_jp_msg, ll_jp_msg1, ll_jp_msg2;
    TextView tv_jp_time_des, tv_jg_des, tv_jg_des1, tv_jg_des2;
    LinearLayout ll_jg_des;
    TextView tv_can_num;
    CircleImageView civ_jp_header;
    TextView tv_msg_jp_name, tv_jijiang, tv_msg_jp_jg;
    /**
     * Bid amount chosen in the submit dialog and sent by SUBMIT_DATA. It keeps "0" until the user
     * confirms an amount.
     */
    String cTb = "0";

    /**
     * Passed to shareImg as its content argument, where it becomes the EXTRA_TEXT of the share
     * intent.
     */
    private String fx_url = "https://www.baidu.com";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initConrtol fires the first request before the handler below exists. The handler is only
        // used by the timer task, which onSuccess starts.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tb_bidding_details);
        setTitle("竞拍详情");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initViews();
        initData();
        initConrtol();

        // The no-argument Handler binds to the looper of the thread that creates it, here the main
        // thread, so setTimeData can touch views even though the Timer ticks on its own thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    setTimeData();
                }
                super.handleMessage(msg);
            }
        };

        // The header's right text becomes the share button. onClick handles it under
        // R.id.text_right.
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setText("分享");
        mHeadRightText.setOnClickListener(TbBiddingDetailsActivity.this);

    }

    /**
     * Remaining seconds are end minus now, both taken from the server, minus midTime. For example,
     * if end minus now is 3725 and midTime is 0, the label shows 01:02:05; ten ticks later it
     * shows 01:01:55. Both values must be integer strings, because Long.valueOf throws on anything
     * else.
     */
    private void setTimeData() {
        Long l_now = Long.valueOf(response.getData().getInfo().getNow_time());
        Long l_end = Long.valueOf(response.getData().getInfo().getTime());

        Long time = l_end - l_now - midTime;
        if (time > 0) {
            // Hours are not wrapped at 24. 90000 seconds shows 25:00:00, and "00" only pads to at
            // least two digits, so 100 hours or more shows three digits.
            int hh = (int) Math.floor(time / 60 / 60);
            long mm = (time / 60) % 60;
            long ss = time % 60;
            DecimalFormat df = new DecimalFormat("00");
            tv_time.setText(df.format(hh) + ":" + df.format(mm) + ":" + df.format(ss));
        } else {
            // When the countdown runs out the details are reloaded. A result that is still "0" or
            // "1" restarts the count from midTime 0, while "2" stops the timer.
            initConrtol();
        }
    }

    private void initData() {
        // May be null if the caller puts no "goods_id" extra. It is forwarded as-is to every
        // request and to the share and bidder-list intents.
        goods_id = getIntent().getStringExtra("goods_id");
    }

    private void initViews() {
        iv_body = (ImageView) findViewById(R.id.iv_body);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_tb_price = (TextView) findViewById(R.id.tv_tb_price);
        tv_tb_price_dw = (TextView) findViewById(R.id.tv_tb_price_dw);
        tv_mail_price = (TextView) findViewById(R.id.tv_mail_price);
        tv_title_goods = (TextView) findViewById(R.id.tv_title_goods);
        tv_intro_goods = (TextView) findViewById(R.id.tv_intro_goods);
        tv_intro = (TextView) findViewById(R.id.tv_intro);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
        ll_center = (LinearLayout) findViewById(R.id.ll_center);
        tv_jp_time_des = (TextView) findViewById(R.id.tv_jp_time_des);
        tv_jg_des = (TextView) findViewById(R.id.tv_jg_des);
        tv_jg_des1 = (TextView) findViewById(R.id.tv_jg_des1);
        tv_jg_des2 = (TextView) findViewById(R.id.tv_jg_des2);
        ll_jg_des = (LinearLayout) findViewById(R.id.ll_jg_des);
        tv_can_num = (TextView) findViewById(R.id.tv_can_num);

        ll_jp_msg = (LinearLayout) findViewById(R.id.ll_jp_msg);
        ll_jp_msg.setOnClickListener(this);
        ll_jp_msg1 = (LinearLayout) findViewById(R.id.ll_jp_msg1);
        ll_jp_msg2 = (LinearLayout) findViewById(R.id.ll_jp_msg2);
        civ_jp_header = (CircleImageView) findViewById(R.id.civ_jp_header);
        tv_msg_jp_name = (TextView) findViewById(R.id.tv_msg_jp_name);
        tv_jijiang = (TextView) findViewById(R.id.tv_jijiang);
        tv_msg_jp_jg = (TextView) findViewById(R.id.tv_msg_jp_jg);
    }

    public void initConrtol() {
        // Nothing loads without a stored login id. The page then stays blank and no timer is ever
        // started.
        if (!TextUtils.isEmpty(user_id)) {
            // The loading dialog shown here is dismissed by the matching onSuccess branch or by
            // onFailure.
            LoadDialog.show(mContext);
            request(ASAFE_DATA, true);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == ASAFE_DATA) {
            return new SealAction(TbBiddingDetailsActivity.this).getTbBiddingDetails(user_id, goods_id);
        } else if (requestCode == SUBMIT_DATA) {
            return new SealAction(TbBiddingDetailsActivity.this).getTbBiddingDetailsSubmit(user_id, goods_id, cTb);
        } else if (requestCode == GET_LINGQIAN_PSW) {
            return new SealAction(TbBiddingDetailsActivity.this).getLingqianPsw(user_id);
        } else if (requestCode == CHECK_LINGQIAN_PSW) {
            return new SealAction(TbBiddingDetailsActivity.this).checkLingqianPsw(user_id, id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case GET_LINGQIAN_PSW:
                LoadDialog.dismiss(mContext);
                LingqianPswResponse lqPswResponse = (LingqianPswResponse) result;
                // A 200 reply means a payment password exists, so the password pad is shown. Its
                // confirm button starts the check step.
                if (lqPswResponse.getCode() == 200) {
                    PayPasswordDialog dialog = new PayPasswordDialog(mContext, R.style.mydialog);
                    dialog.setDialogClick(new PayPasswordDialog.DialogClick() {
                        @Override
                        public void doConfirm(String password) {
                            dialog.dismiss();
                            // The password string is what doInBackground later receives as id for
                            // CHECK_LINGQIAN_PSW.
                            request(password, CHECK_LINGQIAN_PSW);
                        }

                        @Override
                        public void doForget() {
                            startActivity(new Intent(mContext, LingqianPswCodeActivity.class));
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else if (lqPswResponse.getCode() == 401) {
                    DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(mContext);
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
                    Toast.makeText(mContext, lqPswResponse.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;

            case CHECK_LINGQIAN_PSW: {
                LoadDialog.dismiss(mContext);
                CheckLingqianPswResponse chResponse = (CheckLingqianPswResponse) result;
                // Only a verified password leads to submitting the bid. The amount submitted is
                // cTb, stored when the bid dialog was confirmed.
                if (chResponse.getCode() == 200) {
                    if (chResponse.getCode() == 200) {
                        request(SUBMIT_DATA, true);
                    } else {
                        com.aliyun.svideo.common.utils.ToastUtils.show(mContext, chResponse.getMsg());
                    }
                } else {
                    com.aliyun.svideo.common.utils.ToastUtils.show(mContext, chResponse.getMsg());
                }
            }
            break;

            case ASAFE_DATA:
                LoadDialog.dismiss(mContext);

                // The result is stored before its code is checked, so a non-200 reply also becomes
                // the response that the click handlers read.
                response = (TbBiddingDetailsResponse) result;
                if (response.getCode() == 200) {

                    ImageLoader.getInstance().displayImage(response.getData().getInfo().getFace_pic(), iv_body, App.getOptions());
                    tv_title_goods.setText(response.getData().getInfo().getTitle());
                    tv_intro_goods.setText(response.getData().getInfo().getIntro());
                    tv_intro.setText("本场" + response.getData().getInfo().getTb_money() + "TB起拍，最少" + response.getData().getInfo().getCy_people() + "人参与。");
                    tv_tb_price.setText(response.getData().getInfo().getTb_price());
                    tv_mail_price.setText("市场价 ￥ " + response.getData().getInfo().getPrice());

                    // Status "0" means bidding is open: the submit button is enabled and the count
                    // of bidders (jj_rs) is shown. When jj_rs is "0" only the plain note tv_jg_des
                    // is visible; otherwise the leading bidder from jj_sj is shown with the word
                    // "即将".
                    if ("0".equals(response.getData().getInfo().getStatus())) {//距离竞拍结束
                        ll_center.setBackgroundResource(R.drawable.icon_tb_bidding_details1);
                        tv_jp_time_des.setText("距竞拍结束");
                        tv_submit.setClickable(true);
                        tv_submit.setText("开始竞拍");
                        tv_submit.setBackgroundResource(R.drawable.bg_circle_shape_red6);
                        tv_can_num.setBackgroundResource(R.drawable.bg_circle_shape_yellow20);
                        tv_can_num.setTextColor(getResources().getColor(R.color.color_tb_num));
                        tv_jg_des.setTextColor(getResources().getColor(R.color.red));
                        tv_jg_des1.setTextColor(getResources().getColor(R.color.red));
                        tv_jg_des2.setTextColor(getResources().getColor(R.color.red));
                        tv_tb_price.setTextColor(getResources().getColor(R.color.red));
                        tv_tb_price_dw.setTextColor(getResources().getColor(R.color.red));
                        tv_can_num.setVisibility(View.VISIBLE);
                        tv_can_num.setText("有" + response.getData().getInfo().getJj_rs() + "人正在火热竞拍中");
                        ll_jp_msg.setBackgroundResource(R.drawable.bg_circle_shape_grey3);
                        ll_jp_msg1.setVisibility(View.VISIBLE);
                        ll_jp_msg2.setVisibility(View.GONE);
                        if ("0".equals(response.getData().getInfo().getJj_rs())) {
                            tv_jg_des.setVisibility(View.VISIBLE);
                            ll_jg_des.setVisibility(View.GONE);
                            ll_jp_msg.setVisibility(View.GONE);
                        } else {
                            tv_jg_des.setVisibility(View.GONE);
                            ll_jg_des.setVisibility(View.VISIBLE);
                            ll_jp_msg.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().displayImage(response.getData().getInfo().getJj_sj().getFace(), civ_jp_header, App.getOptions());
                            tv_msg_jp_name.setText(response.getData().getInfo().getJj_sj().getNickname());
                            tv_jijiang.setText("即将");
                            tv_msg_jp_jg.setText(response.getData().getInfo().getJj_sj().getTb() + "TB");
                        }

                        // Resetting midTime before setTimeData makes the label match the new
                        // server times at once, without waiting a second for the first tick.
                        midTime = 0;
                        setTimeData();
                        if (isFirst) {
                            isFirst = false;
                            timer = new Timer();
                            // The task runs on the Timer's own thread, so it only counts and posts
                            // message 1; the views are updated on the main thread. The first tick
                            // comes after 1000 ms and then one every 1000 ms.
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    midTime++;
                                    Message message = new Message();
                                    message.what = 1;
                                    handler.sendMessage(message);
                                }
                            }, 1000, 1000);
                        }
                    } else if ("1".equals(response.getData().getInfo().getStatus())) {//距离竞拍开始
                        ll_center.setBackgroundResource(R.drawable.icon_tb_bidding_details1);
                        tv_jp_time_des.setText("距竞拍开始");
                        tv_submit.setClickable(false);
                        tv_submit.setText("未开始");
                        tv_submit.setBackgroundResource(R.drawable.bg_circle_shape_red6);
                        tv_can_num.setBackgroundResource(R.drawable.bg_circle_shape_yellow20);
                        tv_can_num.setTextColor(getResources().getColor(R.color.color_tb_num));
                        tv_jg_des.setTextColor(getResources().getColor(R.color.red));
                        tv_jg_des1.setTextColor(getResources().getColor(R.color.red));
                        tv_jg_des2.setTextColor(getResources().getColor(R.color.red));
                        tv_tb_price.setTextColor(getResources().getColor(R.color.red));
                        tv_tb_price_dw.setTextColor(getResources().getColor(R.color.red));
                        tv_jg_des.setVisibility(View.VISIBLE);
                        ll_jg_des.setVisibility(View.GONE);
                        tv_can_num.setVisibility(View.GONE);
                        ll_jp_msg.setVisibility(View.GONE);

                        midTime = 0;
                        setTimeData();
                        if (isFirst) {
                            isFirst = false;
                            timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    midTime++;
                                    Message message = new Message();
                                    message.what = 1;
                                    handler.sendMessage(message);
                                }
                            }, 1000, 1000);
                        }
                    } else if ("2".equals(response.getData().getInfo().getStatus())) {//竞拍结束
                        tv_time.setText("00:00:00");
                        tv_jp_time_des.setText("距竞拍结束");
                        tv_can_num.setVisibility(View.VISIBLE);
                        tv_can_num.setText("共有" + response.getData().getInfo().getJj_rs() + "人参与本场竞拍");

                        if (!TextUtils.isEmpty(response.getData().getInfo().getOrder_id()) && !"0".equals(response.getData().getInfo().getOrder_id())) {
                            ll_center.setBackgroundResource(R.drawable.icon_tb_bidding_details1);
                            tv_submit.setText("查看订单详情");
                            tv_submit.setClickable(true);
                            tv_submit.setBackgroundResource(R.drawable.bg_circle_shape_red6);
                            tv_can_num.setBackgroundResource(R.drawable.bg_circle_shape_yellow20);
                            tv_can_num.setTextColor(getResources().getColor(R.color.color_tb_num));
                            tv_jg_des.setTextColor(getResources().getColor(R.color.red));
                            tv_jg_des1.setTextColor(getResources().getColor(R.color.red));
                            tv_jg_des2.setTextColor(getResources().getColor(R.color.red));
                            tv_tb_price.setTextColor(getResources().getColor(R.color.red));
                            tv_tb_price_dw.setTextColor(getResources().getColor(R.color.red));

                        } else {
                            ll_center.setBackgroundResource(R.drawable.icon_tb_bidding_details3);
                            tv_submit.setText("竞拍结束");
                            tv_submit.setClickable(false);
                            tv_submit.setBackgroundResource(R.drawable.bg_circle_shape_grey8);
                            tv_can_num.setBackgroundResource(R.drawable.bg_circle_shape_grey7);
                            tv_can_num.setTextColor(getResources().getColor(R.color.gray666));
                            tv_jg_des.setTextColor(getResources().getColor(R.color.gray999));
                            tv_jg_des1.setTextColor(getResources().getColor(R.color.gray999));
                            tv_jg_des2.setTextColor(getResources().getColor(R.color.gray999));
                            tv_tb_price.setTextColor(getResources().getColor(R.color.gray333));
                            tv_tb_price_dw.setTextColor(getResources().getColor(R.color.gray333));
                        }
                        ll_jp_msg.setBackgroundResource(R.drawable.bg_circle_shape_yellow14);
                        ll_jp_msg1.setVisibility(View.VISIBLE);
                        ll_jp_msg2.setVisibility(View.GONE);
                        // The bidder panel follows the same rule as in status "0", but uses the
                        // word "以" for the final bid.
                        if ("0".equals(response.getData().getInfo().getJj_rs())) {
                            tv_jg_des.setVisibility(View.VISIBLE);
                            ll_jg_des.setVisibility(View.GONE);
                            ll_jp_msg.setVisibility(View.GONE);
                        } else {
                            tv_jg_des.setVisibility(View.GONE);
                            ll_jg_des.setVisibility(View.VISIBLE);
                            ll_jp_msg.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().displayImage(response.getData().getInfo().getJj_sj().getFace(), civ_jp_header, App.getOptions());
                            tv_msg_jp_name.setText(response.getData().getInfo().getJj_sj().getNickname());
                            tv_jijiang.setText("以");
                            tv_msg_jp_jg.setText(response.getData().getInfo().getJj_sj().getTb() + "TB");
                        }
                        // The countdown stops for good here, since setTimeData would otherwise
                        // keep triggering reloads every second.
                        if (timer != null) {
                            timer.cancel();
                        }
                        // When is_yh is "1", the second message row replaces the first and the
                        // panel is forced visible, even when jj_rs is "0".
                        if ("1".equals(response.getData().getInfo().getIs_yh())) {
                            ll_jp_msg1.setVisibility(View.GONE);
                            ll_jp_msg2.setVisibility(View.VISIBLE);
                            ll_jp_msg.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Any non-200 details reply only shows the server message and leaves the views
                    // as they were.
                    ToastUtils.showToast(mContext, response.getMsg());
                }
                break;


            case SUBMIT_DATA:
                LoadDialog.dismiss(mContext);

                TbBiddingDetailsSubmitResponse res = (TbBiddingDetailsSubmitResponse) result;
                // The server message is shown for every submit reply, successful or not.
                ToastUtils.showToast(mContext, res.getMsg());
                if (res.getCode() == 200) {
                    // A successful bid reloads the details, so the price and top bidder update.
                    // The broadcast tells any screen listening for "UPDATA_TB_BIDDING_LIST" to
                    // refresh.
                    initConrtol();
                    //发送刷新竞拍列表广播
                    BroadcastManager.getInstance(mContext).sendBroadcast("UPDATA_TB_BIDDING_LIST");
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // The same generic toast is shown for every request code, and no retry is attempted.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据获取失败");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_right: {//分享
                // Sharing needs loaded details. The item picture's address becomes the shared
                // stream, and the title and intro text are built the same way as on screen.
                if (response == null) break;
                Uri uri = Uri.parse(response.getData().getInfo().getFace_pic());
                String shareTitle = "【TB竞拍邀请】" + response.getData().getInfo().getTitle();
                String des = "本场" + response.getData().getInfo().getTb_money() + "TB起拍，最少" + response.getData().getInfo().getCy_people() + "人参与。";
                shareImg(shareTitle, des, fx_url, uri);
            }
            break;

            case R.id.ll_jp_msg:
                // Opens the bidder list for the same goods id.
                Intent intent = new Intent(mContext, TbBiddingDetailsUserListActivity.class);
                intent.putExtra("goods_id", goods_id);
                startActivity(intent);
                break;

            case R.id.tv_submit: {
                if (response == null) break;
                // For an ended auction the button only acts when an order exists, opening its
                // logistics page. With no order, clicks do nothing.
                if ("2".equals(response.getData().getInfo().getStatus())) {//竞拍结束
                    if (!TextUtils.isEmpty(response.getData().getInfo().getOrder_id()) && !"0".equals(response.getData().getInfo().getOrder_id())) {
                        Intent intent1 = new Intent(mContext, ShopOrderGoodsTbWuliuActivity.class);
                        intent1.putExtra("order_id", response.getData().getInfo().getOrder_id());
                        startActivity(intent1);
                    }
                } else {//距离竞拍结束
                    // An is_address of "0" means the user has no delivery address, so bidding is
                    // refused with a toast.
                    if ("0".equals(response.getData().getInfo().getIs_address())) {
                        ToastUtils.showToast(mContext, "您暂无收货地址，请先去填写收货地址，在进行竞拍");
                    } else {
                        // The user's balance may be fractional and is floored, while tb_price and
                        // tb_zf must be integer strings, since Integer.valueOf throws otherwise.
                        // Example: user_tb "150.7" becomes 150; with tb_price 100 and tb_zf 10 the
                        // dialog suggests 110 with a limit of 150. A tb_price of 150 is refused
                        // because the price already reaches the balance.
                        Double d = Double.valueOf(response.getData().getInfo().getUser_tb());
                        int tb_user = (int) Math.floor(d);
                        int tb_price = Integer.valueOf(response.getData().getInfo().getTb_price());
                        int tb_step = Integer.valueOf(response.getData().getInfo().getTb_zf());
                        if (tb_price >= tb_user) {
                            ToastUtils.showToast(mContext, "当前出价高于您拥有TB总数");
                        } else {
                            int suggestedBid = tb_price + tb_step;
                            DialogTbBiddingDetailsSubmit dialog = new DialogTbBiddingDetailsSubmit(mContext);
                            dialog.show();
                            String des;
                            // With no bidders the dialog gets an empty line. Otherwise it names
                            // the current top bidder and that bidder's bid.
                            if ("0".equals(response.getData().getInfo().getJj_rs())) {
                                des = "";
                            } else {
                                des = "用户" + response.getData().getInfo().getJj_sj().getNickname() + "出价" + response.getData().getInfo().getJj_sj().getTb() + "TB，出价最高";
                            }
                            dialog.setData(des, suggestedBid, tb_user, tb_step);
                            dialog.setOnItemButtonClick(new DialogTbBiddingDetailsSubmit.OnItemButtonClick() {
                                @Override
                                public void onButtonClickYes(String num, View view) {
                                    if (!TextUtils.isEmpty(user_id)) {
                                        cTb = num;
                                        request(GET_LINGQIAN_PSW);
                                    }
                                    dialog.dismiss();
                                }
                            });
                        }
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer thread so it no longer posts ticks to the handler after the activity is
        // gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Sends the share to this app's own SharedReceiverActivity, named with setClassName, rather
     * than to any app that handles ACTION_SEND. The custom extras my_type, goods_id, title,
     * content and a fixed face image carry the auction data. Nothing happens when uri is null.
     */
    private void shareImg(String dlgTitle, String subject, String content, Uri uri) {
        if (uri != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain"); // 纯文本
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra("my_type", "SHARE_TB_BIDDING_DETAILS");
            intent.putExtra("goods_id", String.valueOf(goods_id));
            intent.putExtra("title", dlgTitle);
            intent.putExtra("content", subject);
            intent.putExtra("face", "http://img.example/2021-07-02_60decc3e74b15.jpg");
            // Subject and text are only added when non-empty. A non-empty dialog title wraps the
            // intent in a chooser; otherwise the intent is started directly.
            if (!(subject == null || "".equals(subject)))
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            if (!(content == null || "".equals(content)))
                intent.putExtra(Intent.EXTRA_TEXT, content);
            intent.setClassName("cn.rongcloud.zhongxingtong", "cn.rongcloud.zhongxingtong.ui.activity.SharedReceiverActivity");
            if (!(dlgTitle == null || "".equals(dlgTitle)))
                startActivity(Intent.createChooser(intent, dlgTitle));
            else
                startActivity(intent);
        }
    }
}
