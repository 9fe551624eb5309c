/*
 * Shows a centered, dimmed dialog whose auto-scrolling list displays prize entries. onCreate
 * inflates the layout and wires a one-column layout manager and an adapter onto the list. It also
 * sizes the window to full width and two-thirds of the screen height. setData then gives a list to
 * that adapter, rebinds it and starts the list scrolling. setData and setBgColor touch views and
 * the adapter that only onCreate assigns, so they must run after the dialog has been created, for
 * example after show().
 */
package cn.rongcloud.zhongxingtong.server.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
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
import cn.rongcloud.zhongxingtong.server.response.CircleTurnTablePrizeBymoneyResponse;
import cn.rongcloud.zhongxingtong.ui.adapter.DialogCttPrizeAllListAdapter;

import java.util.ArrayList;
import java.util.List;

public class DialogCttPrizeAllList extends Dialog implements View.OnClickListener {

    private CardView item;
    private LinearLayout ll_close;
    private AutoPollRecyclerView listview;
    /**
     * Starts as an empty list that is never passed to the adapter; setData replaces the reference
     * with the caller's list object.
     */
    private List<CircleTurnTablePrizeBymoneyResponse.InfoBean> sList = new ArrayList<>();

    private DialogCttPrizeAllListAdapter adapter;

    private Context context;

    public DialogCttPrizeAllList(Context context) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    /**
     * Stores context for onCreate's layout manager, adapter and window lookup.
     */
    public DialogCttPrizeAllList(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * The text arguments are ignored; context is stored as in the other constructors.
     */
    public DialogCttPrizeAllList(Context context, String confirmText, String middleText) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    /**
     * Like the three-argument form, it ignores its text arguments and only keeps the context.
     */
    public DialogCttPrizeAllList(Context context, String confirmText, String middleText, String cancelText) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    /**
     * The steps run in order: hand over the list, force a full rebind, then start the scrolling.
     * Called before onCreate, this throws NullPointerException because adapter and listview are
     * still null.
     */
    public void setData(List<CircleTurnTablePrizeBymoneyResponse.InfoBean> list) {
        this.sList = list;
        adapter.setData(sList);
        adapter.notifyDataSetChanged();
        listview.start();
    }

    /**
     * Needs onCreate to have run, because item is only looked up there.
     */
    public void setBgColor(int color) {
        item.setCardBackgroundColor(color);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_ctt_prize_all_list_dialog);
        item= (CardView) findViewById(R.id.item);
        listview= (AutoPollRecyclerView) findViewById(R.id.listview);
        // A span count of 1 lays the entries out as a single column.
        listview.setLayoutManager(new GridLayoutManager(context, 1));
        ll_close= (LinearLayout) findViewById(R.id.ll_close);

        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Assigning flags outright replaces any flags the window already had with FLAG_DIM_BEHIND,
        // which makes the 0.5 dimAmount darken whatever is behind at half strength.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        adapter = new DialogCttPrizeAllListAdapter(context);
        listview.setAdapter(adapter);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // The multiplication happens before the integer division: a 1920 px tall display gives
        // 1280 px, and a 1000 px display gives 666.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dm.heightPixels * 2 / 3); //宽度铺满，高度为屏幕的三分之二
        // A transparent window background means only the layout's own views are drawn inside the
        // window area.
        window.setBackgroundDrawableResource(android.R.color.transparent);


        ll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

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
}
