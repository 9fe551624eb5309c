/*
 * Shows a top-anchored, dimmed, full-width dialog with a grid of bill filter options and reports
 * the id of the option the user taps. onCreate builds the grid adapter. setData pushes a list into
 * that adapter, so it has to be called after the dialog has been created, for example after show.
 * A tap marks the chosen position in the adapter, redraws the grid and passes that item's id to
 * the OnItemButtonClick listener. Any touch that reaches the dialog itself closes it.
 */
package cn.rongcloud.zhongxingtong.server.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.MCBillScreenResponse;
import cn.rongcloud.zhongxingtong.ui.adapter.BillScreenAdapter;

import java.util.ArrayList;
import java.util.List;

public class DialogBillScreen extends Dialog implements View.OnClickListener {
    private Context context;
    private GridView gridView;
    private BillScreenAdapter adapter;
    /**
     * Holds the same list object the caller passed to setData, not a copy, so item clicks read ids
     * from whatever that list contains at the moment of the tap.
     */
    private List<MCBillScreenResponse.InfoBean> sList = new ArrayList<>();
    OnItemButtonClick mOnItemButtonClick;
    private int pos = 0;

    /**
     * Every constructor stores the context, which onCreate uses to build the adapter.
     */
    public DialogBillScreen(Context context) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    public DialogBillScreen(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public DialogBillScreen(Context context, String mMessageText, String mGroupName) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    public DialogBillScreen(Context context, String mMessageText, String mConfirmText, String mCancelText) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }
    public void setData(List<MCBillScreenResponse.InfoBean> list){
        this.sList=list;
        adapter.setDataSet(sList);
        adapter.notifyDataSetChanged();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_bill_screen_dialog);
        gridView = (GridView) findViewById(R.id.gridView);

        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // The assignment replaces every existing window flag with dim-behind alone; with dimAmount
        // 0.5 the content behind the dialog is darkened halfway.
        wl.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wl.dimAmount = 0.5f;
        // With TOP gravity this y value is an offset in pixels down from the top edge, so the
        // dialog sits 150 px below the top of the screen.
        wl.y = 150;
        window.setGravity(Gravity.TOP);
        window.setAttributes(wl);
        adapter=new BillScreenAdapter(context);
        gridView.setAdapter(adapter);
        // Width stretches to the screen while height follows the grid's content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a listener the tap is ignored entirely, including the selection
                // highlight in the adapter.
                if (mOnItemButtonClick != null) {
                    adapter.setPosData(position);
                    adapter.notifyDataSetChanged();
                    // The position indexes sList, so it lines up with the grid only when the
                    // adapter was given this same list through setData.
                    mOnItemButtonClick.onButtonClickYes(view,sList.get(position).getId());
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        this.dismiss();
        return true;
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
    }


    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    /**
     * Implemented by the caller to receive the tapped view and the id string of the chosen option.
     */
    public interface OnItemButtonClick {
        void onButtonClickYes(View view,String id);
    }
}
