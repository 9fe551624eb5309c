/*
 * Shows a full-width dialog near the top of the screen with a grid of category entries. setData
 * stores the list and gives the same list to the adapter. Tapping a cell marks that position in
 * the adapter, redraws the grid and reports the tapped entry's cate_id to the listener. setData
 * needs the adapter that onCreate creates, so the dialog must be shown first.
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
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityMerchantClassifyResponse;
import cn.rongcloud.zhongxingtong.ui.adapter.ApplicantEntityMerchantClassifyScreenAdapter;

import java.util.ArrayList;
import java.util.List;

public class DialogApplicantEntityMerchantClassifyScreen extends Dialog implements View.OnClickListener {


    private Context context;
    OnItemButtonClick mOnItemButtonClick;
    private GridView gridView;
    /**
     * The click handler looks entries up by grid position here, so it must be the same list the
     * adapter shows, which setData ensures.
     */
    private List<ApplicantEntityMerchantClassifyResponse.InfoBeanChild> sList = new ArrayList<ApplicantEntityMerchantClassifyResponse.InfoBeanChild>();


    private ApplicantEntityMerchantClassifyScreenAdapter adapter;
    private int pos = 0;

    public DialogApplicantEntityMerchantClassifyScreen(Context context) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    /**
     * This constructor and the two below keep context, which the adapter and layout manager
     * then receive in onCreate.
     */
    public DialogApplicantEntityMerchantClassifyScreen(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public DialogApplicantEntityMerchantClassifyScreen(Context context, String cans, String cens) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    public DialogApplicantEntityMerchantClassifyScreen(Context context, String cans, String cens, String cls) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    /**
     * Keeps the reference and passes it to the adapter; grid positions then index straight into
     * sList.
     */
    public void setData(List<ApplicantEntityMerchantClassifyResponse.InfoBeanChild> s) {
        this.sList = s;
        adapter.setDataSet(s);
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_bill_screen_dialog);
        gridView = (GridView) findViewById(R.id.gridView);
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        // With TOP gravity, y shifts the window 150 px down from the top edge.
        lp.y = 150;
        win.setGravity(Gravity.TOP);
        win.setAttributes(lp);
        adapter = new ApplicantEntityMerchantClassifyScreenAdapter(context);
        gridView.setAdapter(adapter);
        // Full width and only as tall as the grid content.
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The tapped cell is highlighted only when a listener is set; without one the tap changes
        // nothing.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnItemButtonClick != null) {
                    adapter.setPosData(position);
                    adapter.notifyDataSetChanged();
                    // Reports the cate_id of the entry at the tapped position; the dialog stays
                    // open.
                    mOnItemButtonClick.onButtonClickYes(view,sList.get(position).getCate_id());
                }
            }
        });
    }

    /**
     * Any touch that reaches the dialog outside the grid closes it.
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
         * id is the cate_id of the tapped entry.
         */
        void onButtonClickYes(View v,String id);
    }

    /**
     * Replaces any earlier listener; with null, taps neither highlight nor report.
     */
    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClickTest) {
        mOnItemButtonClick = onItemButtonClickTest;
    }


}
