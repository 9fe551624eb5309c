/*
 * Top-anchored dialog that lists goods categories in a grid for filtering. The caller shows the
 * dialog, so that onCreate builds the adapter, and then passes the category list to setData.
 * Tapping a cell marks it as selected in the adapter and reports that entry's cate_id to the
 * listener. sList and the adapter's data must be the same list, because the click handler looks up
 * the id in sList by adapter position. Any touch that reaches the dialog itself closes it.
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
import cn.rongcloud.zhongxingtong.server.response.ShopGoodsClassiyListResponse;
import cn.rongcloud.zhongxingtong.ui.adapter.ShopBusinessDetailsScreenAdapter;

import java.util.ArrayList;
import java.util.List;

public class DialogShopBusinessDetailsScreen extends Dialog implements
        View.OnClickListener {

    private GridView gridView;
    private List<ShopGoodsClassiyListResponse.InfoData> sList = new ArrayList<>();
    private ShopBusinessDetailsScreenAdapter adapter;
    private Context context;
    private int pos = 0;

    public DialogShopBusinessDetailsScreen(Context context) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    public DialogShopBusinessDetailsScreen(Context context, int theme) {
        super(context, theme);
    }

    public DialogShopBusinessDetailsScreen(Context context, String title, String message) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogShopBusinessDetailsScreen(Context context, String title, String message, String btn_yes) {
        super(context, R.style.dialogFullscreen);
    }

    /**
     * Must follow onCreate, since adapter is created there and is null before. sList keeps the
     * caller's list object itself, and the click handler reads from it.
     */
    public void setData(List<ShopGoodsClassiyListResponse.InfoData> list) {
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
        // With TOP gravity, y is a pixel offset from the top edge, so the grid starts 350 pixels
        // down on any screen density.
        lp.y = 350;
        window.setGravity(Gravity.TOP);
        window.setAttributes(lp);
        // The adapter is built with the context stored by the one-argument constructor.
        adapter = new ShopBusinessDetailsScreenAdapter(context);
        gridView.setAdapter(adapter);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a listener, a tap neither moves the highlight nor reports anything.
                if (mOnItemButtonClick != null) {
                    adapter.setPosData(position);
                    adapter.notifyDataSetChanged();
                    // position indexes sList directly. For example, tapping the third cell reports
                    // sList.get(2).getCate_id(), and the dialog stays open.
                    mOnItemButtonClick.onButtonClickYes(view, sList.get(position).getCate_id());
                }
            }
        });
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Unconsumed touches, such as one outside the grid, dismiss the dialog without reporting a
        // selection.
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
