/*
 * Shows a bottom-anchored dialog, half the screen tall, listing ApplicantEntityMapLoactionData
 * items in a single-column RecyclerView. onCreate builds the adapter, and setData later hands it a
 * list and refreshes it. When the adapter reports a click on an item, the dialog passes the item
 * and view on to its own listener's onButtonClickNo. setData uses the adapter created in onCreate,
 * so the dialog must be shown before data is set.
 */
package cn.rongcloud.zhongxingtong.server.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.ApplicantEntityMapLoactionData;
import cn.rongcloud.zhongxingtong.ui.adapter.ApplicantEntityMapLocationListAdapter;

import java.util.ArrayList;

public class DialogApplicantEntityMapLocation extends Dialog implements View.OnClickListener {

    private Context context;
    OnItemButtonClick mOnItemButtonClick;

    private RecyclerView listView;
    private ApplicantEntityMapLocationListAdapter adapter;
    /**
     * setData replaces this reference with the caller's list; the assignment keeps the caller's
     * list and makes no copy.
     */
    private ArrayList<ApplicantEntityMapLoactionData> mList = new ArrayList<ApplicantEntityMapLoactionData>();


    /**
     * Every constructor keeps the context, which onCreate needs for the layout manager,
     * adapter and window service.
     */
    public DialogApplicantEntityMapLocation(Context context) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    public DialogApplicantEntityMapLocation(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public DialogApplicantEntityMapLocation(Context context, String cans, String cens) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    public DialogApplicantEntityMapLocation(Context context, String cans, String cens, String cls) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    /**
     * Gives the list to the adapter and redraws all rows; the adapter only exists after onCreate.
     */
    public void setData(ArrayList<ApplicantEntityMapLoactionData> listData) {
        this.mList = listData;
        adapter.setData(mList);
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_applicant_entity_map_location_dialog);
        listView = (RecyclerView) findViewById(R.id.listView);
        // A grid with a span count of 1 lays the items out as a plain vertical list.
        listView.setLayoutManager(new GridLayoutManager(context, 1));
        adapter = new ApplicantEntityMapLocationListAdapter(context);
        listView.setAdapter(adapter);
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        // The window is pinned to the bottom edge, and the dim flag replaces any other window
        // flags.
        win.setGravity(Gravity.BOTTOM);
        win.setAttributes(lp);
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Full width, half the display height, e.g. a 1920 px tall screen gives 960 px.
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height / 2);
        // The listener is read when a click happens, so setOnItemButtonClick may be called before
        // or after the dialog is shown.
        adapter.setOnItemButtonClick(new ApplicantEntityMapLocationListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(ApplicantEntityMapLoactionData data_, View v) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickNo(data_, v);
                }
            }
        });
    }

    /**
     * Any touch that reaches the dialog rather than a list row closes it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dismiss();
        return true;
    }


    @Override
    public void onClick(View v) {
        int ids = v.getId();

    }

    //回调的接口方法//
    public interface OnItemButtonClick {
        /**
         * Receives the row's data object and the view that was clicked.
         */
        void onButtonClickNo(ApplicantEntityMapLoactionData data_, View v);
    }

    /**
     * Replaces any earlier listener; with null, row clicks are ignored.
     */
    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClickTest) {
        mOnItemButtonClick = onItemButtonClickTest;
    }

}
