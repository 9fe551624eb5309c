/*
 * Shows a dimmed popup, half the screen tall, that lists group-buying entries in an auto-scrolling
 * list and passes the adapter a counter that rises once per second. setData gives the list to the
 * adapter, starts scrolling and starts a Timer. Each background tick raises midTime and posts a
 * message. The Handler built in onCreate then sends the list back to the adapter with the new
 * count, on the thread that created it. The timer is cancelled on close, on stop, and when an item
 * button is passed to the caller's listener along with the current count. onCreate must run before
 * setData, because the adapter, list view and handler are created there.
 */
package cn.rongcloud.zhongxingtong.server.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.ShopGroupBuyingGroupListDetailsResponse;
import cn.rongcloud.zhongxingtong.ui.adapter.ShopGroupBuyingPintuanAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DialogShopGroupBuyingPintuanList extends Dialog implements View.OnClickListener {

    private LinearLayout ll_close;
    private AutoPollRecyclerView listview;
    private List<ShopGroupBuyingGroupListDetailsResponse.ListData> sList = new ArrayList<>();
    private Context context;
    private ShopGroupBuyingPintuanAdapter adapter;
    private CardView item;
    private Timer timer;
    private Handler handler;
    /**
     * Counts timer ticks since the dialog was built. setData does not reset it, so a later setData
     * call keeps counting from the old value. The Timer thread writes it, and the handler and
     * click code read it.
     */
    private long midTime = 0l;

    /**
     * Every constructor stores the context, which onCreate needs for the layout manager, the
     * adapter and the window service.
     */
    public DialogShopGroupBuyingPintuanList(Context context) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    public DialogShopGroupBuyingPintuanList(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public DialogShopGroupBuyingPintuanList(Context context, String content, String confirm) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    public DialogShopGroupBuyingPintuanList(Context context, String vcode, String title, String phone) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    /**
     * Works only after onCreate, since adapter and listview are null until then.
     */
    public void setData(List<ShopGroupBuyingGroupListDetailsResponse.ListData> list){
        sList = list;
        adapter.setData(sList,midTime);
        adapter.notifyDataSetChanged();
        listview.start();
        if(timer != null){
            timer.cancel();
        }
        // Any earlier timer is cancelled first, so repeated calls leave one timer ticking. A new
        // instance is needed because a cancelled Timer cannot be scheduled again.
        timer = new Timer();
        // The first tick comes after 1000 ms and then one every 1000 ms, so after 3 s midTime has
        // grown by 3. The task runs on the Timer thread, so it only posts message 1 and leaves
        // adapter updates to the handler.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                midTime = midTime+1;
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        }, 1000,1000);
    }

    public void setBgColor(int color){
        item.setCardBackgroundColor(color);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_shop_group_buying_pintuan_list_dialog);
        // setBgColor relies on this lookup, so it too works only once the dialog has been created.
        item = findViewById(R.id.item);
        listview = findViewById(R.id.listview);
        // A one-column grid lays items out like a vertical list.
        listview.setLayoutManager(new GridLayoutManager(context, 1));
        ll_close = findViewById(R.id.ll_close);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Replaces the window flags with dim-behind alone. With dimAmount 0.5, whatever is behind
        // the dialog is half darkened.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        adapter = new ShopGroupBuyingPintuanAdapter(context);
        listview.setAdapter(adapter);
        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dsm = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(dsm);
        // Full width and half the display height in pixels: a 1920 px tall screen gives a 960 px
        // dialog.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dsm.heightPixels/2);
        // 设置窗口的背景
        window.setBackgroundDrawableResource(android.R.color.transparent);
        ll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling before dismiss stops further ticks from posting to the handler.
                if(timer != null){
                    timer.cancel();
                }
                dismiss();
            }
        });
        adapter.setOnItemButtonClick(new ShopGroupBuyingPintuanAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(ShopGroupBuyingGroupListDetailsResponse.ListData onclick,View view) {
                // The timer is cancelled only when a listener exists. The caller gets the item,
                // the count at the moment of the tap and the tapped view, and the dialog stays
                // open.
                if(mOnItemButtonClick!=null){
                    if(timer != null){
                        timer.cancel();
                    }
                    mOnItemButtonClick.onButtonClickYes(onclick,midTime,view);
                }
            }
        });
        // The no-argument Handler binds to the looper of the thread running onCreate, so every
        // adapter refresh from a tick runs on that thread.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    // 每秒用新的计时刷新列表
                    adapter.setData(sList,midTime);
                }
                super.handleMessage(msg);
            }
        };
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping the dialog also stops the timer, so no ticks arrive while it is not showing.
        if(timer != null){
            timer.cancel();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Stays null until setOnItemButtonClick is called. Until then, item button taps are not
     * forwarded.
     */
    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickYes(ShopGroupBuyingGroupListDetailsResponse.ListData item, long midTime,View view);
    }
}
