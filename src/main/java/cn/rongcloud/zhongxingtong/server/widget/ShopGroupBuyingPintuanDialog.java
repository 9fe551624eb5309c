/*
 * Centered, dimmed dialog showing the member avatars of a group-buy team in a grid, with actions
 * to join, view the order or share. After onCreate has bound the views and built the adapter and
 * handler, the caller picks a setDataType method to set the title, grid list and visible buttons;
 * setType should come first, since each passes mType to the adapter. Only setDataType0 starts a
 * countdown: a Timer thread bumps mElapsedSeconds each second and posts a message that the handler
 * turns into the remaining-time text. dismiss stops the timer, and each button click goes to the
 * OnItemButtonClick listener.
 */
package cn.rongcloud.zhongxingtong.server.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.ShopGroupBuyingFaceListResponse;
import cn.rongcloud.zhongxingtong.ui.adapter.ShopGroupBuyingPintuanDialogAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ShopGroupBuyingPintuanDialog extends Dialog implements View.OnClickListener {
    private InnerGridView list_gridview;
    private ShopGroupBuyingPintuanDialogAdapter adapter;
    private LinearLayout ll_close;
    private TextView tv_body_title;
    private TextView tv_body_title_right;
    private TextView tv_body_time;
    private TextView tv_join;
    private TextView tv_look_order_details;
    private TextView tv_share;
    private String mType = "0";

    public void setType(String type) { //类型 0参与拼团 1开团成功生成的  2拼团成功生成的
        this.mType = type;
    }

    private String order_id;

    public void setOrderId(String id) { //订单ID
        this.order_id = id;
    }

    public interface OnItemButtonClick {
        void onButtonClickYes(View view);

        void onButtonClickOrder(View view, String order_id);

        void onButtonClickClose(View view);

        void onButtonClickShare(View view);
    }

    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    public ShopGroupBuyingPintuanDialog(Context context) {
        super(context, R.style.dialogFullscreen);
    }


    public ShopGroupBuyingPintuanDialog(Context context, String confirmText, String middleText, String cancelText) {
        super(context, R.style.dialogFullscreen);
    }

    public ShopGroupBuyingPintuanDialog(Context context, String confirmText, String middleText) {
        super(context, R.style.dialogFullscreen);
    }

    public ShopGroupBuyingPintuanDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * The handler reads mData on every tick, so it must be set by setDataType0 before the timer
     * runs; the other setDataType methods leave it untouched.
     */
    private ShopGroupBuyingFaceListResponse.DataBean mData;
    private long mElapsedSeconds = 0;
    private Timer timer;
    private Handler handler;

    public void setDataType0(ShopGroupBuyingFaceListResponse.DataBean data,long elapsedSeconds) {
        mData = data;
        tv_body_title.setText("参与" + mData.getNickname() + "的拼团");
        // Appends an empty string to the response's own list, so the grid gets one more entry than
        // there are members; calling this twice appends two.
        mData.getList().add("");
        adapter.setData(mData.getList(), mType);

        // elapsedSeconds is the starting offset in seconds; the timer adds one per second, first
        // tick after 1 s.
        mElapsedSeconds=elapsedSeconds;
        // Cancelling any earlier timer keeps a single countdown running when this method is called
        // again.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread, so no view is touched here; the handler
                // applies the text on the thread that created it.
                mElapsedSeconds = mElapsedSeconds + 1;
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        timer.schedule(task, 1000, 1000);
    }

    /**
     * The grid holds the given avatar plus an empty entry; the countdown row is hidden while the
     * title-right text and the order and share buttons are shown. No timer is started.
     */
    public void setDataType1(String faceUrl) {
        tv_body_title.setText("开团成功");
        List<String> list = new ArrayList<>();
        list.add(faceUrl);
        list.add("");
        adapter.setData(list, mType);
        tv_join.setText("继续逛逛");
        tv_body_title_right.setVisibility(View.VISIBLE);
        tv_look_order_details.setVisibility(View.VISIBLE);
        tv_share.setVisibility(View.VISIBLE);
        tv_body_time.setVisibility(View.GONE);
    }

    public void setDataType2(ShopGroupBuyingFaceListResponse.DataBean data) {
        tv_body_title.setText("拼团成功");
        adapter.setData(data.getList(), mType);
        tv_join.setText("继续逛逛");
        tv_body_title_right.setVisibility(View.VISIBLE);
        tv_look_order_details.setVisibility(View.VISIBLE);
        tv_share.setVisibility(View.VISIBLE);
        tv_body_time.setVisibility(View.GONE);

    }
    /**
     * Hides the title-right text, order button and countdown but leaves tv_share as it was; unlike
     * setDataType0 it adds no empty entry and starts no timer.
     */
    public void setDataType3(ShopGroupBuyingFaceListResponse.DataBean data) {
        tv_body_title.setText("参与" + data.getNickname() + "的拼团");
        adapter.setData(data.getList(), mType);
        tv_join.setText("确认");
        tv_body_title_right.setVisibility(View.GONE);
        tv_look_order_details.setVisibility(View.GONE);
        tv_body_time.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_shop_group_buying_pintuan_dialog);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // A transparent window background leaves only the layout's own drawing visible; the flags
        // assignment above replaces all earlier window flags.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        list_gridview = (InnerGridView) findViewById(R.id.list_gridview);


        adapter = new ShopGroupBuyingPintuanDialogAdapter(getContext());
        list_gridview.setAdapter(adapter);


        ll_close = (LinearLayout) findViewById(R.id.ll_close);
        tv_body_title = (TextView) findViewById(R.id.tv_body_title);
        tv_body_title_right = (TextView) findViewById(R.id.tv_body_title_right);
        tv_body_time = (TextView) findViewById(R.id.tv_body_time);
        tv_join = (TextView) findViewById(R.id.tv_join);
        tv_look_order_details = (TextView) findViewById(R.id.tv_look_order_details);
        tv_share = (TextView) findViewById(R.id.tv_share);
        ll_close.setOnClickListener(this);
        tv_join.setOnClickListener(this);
        tv_look_order_details.setOnClickListener(this);
        tv_share.setOnClickListener(this);

         // The no-argument Handler binds to the looper of the thread running onCreate, the UI
         // thread, which is why the timer posts here instead of setting the text itself.
         handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                        // Long.valueOf throws if either time is null or not a plain integer
                        // string.
                        Long l_now = Long.valueOf(mData.getNow_time());
                        Long l_end = Long.valueOf(mData.getEnd_time());
                        // Times are treated as seconds. Example: end − now = 3725 with
                        // mElapsedSeconds = 0 shows 1 hour 2 minutes 5 seconds. At zero or below,
                        // the text is cleared.
                        Long time = (l_end - l_now) - mElapsedSeconds;
                        if (time > 0) {
                            // Hours are not folded into days: 90000 seconds show as 25 hours 0
                            // minutes 0 seconds.
                            int hh = (int) Math.floor(time / 60 / 60);
                            long mm = (time / 60) % 60;
                            long ss = time % 60;
                            tv_body_time.setText("剩余" + hh + "小时" + mm + "分钟" + ss + "秒后结束");
                        } else {
                            tv_body_time.setText("");
                        }
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Consuming every touch that reaches the dialog keeps Dialog's default handling, such as
     * cancelling on an outside touch, from running.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    @Override
    public void dismiss() {
        // Nulling timer after cancelling lets a later setDataType0 start a fresh countdown.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.dismiss();
    }

    /**
     * Each button only notifies the listener, ll_close included; with back and outside touches
     * blocked, the dialog closes only when dismiss is called, and onButtonClickOrder gets order_id
     * as last given to setOrderId, or null.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.ll_close:
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickClose(v);
                }
                break;
            case R.id.tv_join:
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickYes(v);
                }
                break;
            case R.id.tv_look_order_details:
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickOrder(v, order_id);
                }
                break;
            case R.id.tv_share:
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickShare(v);
                }
                break;

            default:
                break;
        }
    }
}
