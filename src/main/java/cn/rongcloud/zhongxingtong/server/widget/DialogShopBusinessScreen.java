/*
 * Top-anchored dialog that shows shop categories in a grid and reports the tapped one. It follows
 * the same order as the goods-category screen: show the dialog so onCreate creates the adapter,
 * call setData, then handle taps. Each tap updates the adapter's selected position and passes that
 * entry's cate_id to the listener. sList must hold the same rows the adapter shows, since the id
 * is read from it by position. Touches the dialog itself receives close it.
 */
package cn.rongcloud.zhongxingtong.server.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.ShopClassiyListResponse;
import cn.rongcloud.zhongxingtong.ui.adapter.ShopBusinessScreenAdapter;

import java.util.ArrayList;
import java.util.List;

public class DialogShopBusinessScreen extends Dialog implements
        View.OnClickListener {

    private GridView gridView;
    private List<ShopClassiyListResponse.InfoData> sList = new ArrayList<>();
    private ShopBusinessScreenAdapter adapter;
    private Context context;
    private int pos = 0;

    public DialogShopBusinessScreen(Context context) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    public DialogShopBusinessScreen(Context context, int theme) {
        super(context, theme);
    }

    public DialogShopBusinessScreen(Context context, String title, String message) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogShopBusinessScreen(Context context, String title, String message, String btn_yes) {
        super(context, R.style.dialogFullscreen);
    }

    /**
     * Only valid after onCreate, because adapter is assigned there. Before setData runs, sList is
     * an empty list and the grid has no cells.
     */
    public void setData(List<ShopClassiyListResponse.InfoData> list) {
        sList = list;
        adapter.setDataSet(sList);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_bill_screen_dialog);
        gridView = (GridView) findViewById(R.id.gridView);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.flags = lp.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        // Pixel offset from the top edge under TOP gravity: the window begins 150 pixels down,
        // nearer the top than the goods-category dialog at 350.
        lp.y = 150;
        window.setGravity(Gravity.TOP);
        window.setAttributes(lp);
        // The adapter is created with the context stored by the one-argument constructor.
        adapter = new ShopBusinessScreenAdapter(context);
        gridView.setAdapter(adapter);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The highlight changes only when a listener is registered. Without one, taps are
                // ignored entirely.
                if (mOnItemButtonClick != null) {
                    adapter.setPosData(position);
                    adapter.notifyDataSetChanged();
                    // For example, a tap on the first cell sends sList.get(0).getCate_id(). The
                    // dialog is not dismissed here.
                    mOnItemButtonClick.onButtonClickYes(view, sList.get(position).getCate_id());
                }
            }
        });
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that no view consumes, such as one on the dimmed area, closes the dialog without
        // a selection.
        dismiss();
        return true;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    OnItemButtonClick mOnItemButtonClick;

    public interface OnItemButtonClick {
        void onButtonClickYes(View v, String id);
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

}
