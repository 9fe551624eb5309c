/*
 * Shows a bottom-anchored, dimmed single-choice list of after-sale service types and reports the
 * chosen one when the confirm text is tapped. Tapping a row stores its position in mPos and
 * rewrites the select flag of every item so that only that row is marked, then sends the list back
 * to the adapter. Confirm reads sList at mPos and passes that item to the caller's listener, while
 * the close text dismisses. setData must come after onCreate, which creates the adapter.
 */
package cn.rongcloud.zhongxingtong.server.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.ShopOrderAfterServiceDetailsResponse;
import cn.rongcloud.zhongxingtong.ui.adapter.ShopOrderAfterServiceTypeListAdapter;

import java.util.ArrayList;
import java.util.List;

public class DialogShopOrderAfterServiceType extends Dialog implements View.OnClickListener {

    private TextView tv_close;
    private TextView tv_sure;
    private AutoPollRecyclerView listview;
    private List<ShopOrderAfterServiceDetailsResponse.TypeData> sList = new ArrayList<>();
    private Context context;
    private ShopOrderAfterServiceTypeListAdapter adapter;
    /**
     * Index of the selected row in sList, or -1 while nothing is chosen. Confirm does nothing in
     * the -1 state.
     */
    private int mPos = -1;

    public DialogShopOrderAfterServiceType(Context context) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    public DialogShopOrderAfterServiceType(Context context, int theme) {
        super(context, theme);
    }

    public DialogShopOrderAfterServiceType(Context context, String content, String confirm) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogShopOrderAfterServiceType(Context context, String vcode, String title, String phone) {
        super(context, R.style.dialogFullscreen);
    }

    public void setData(List<ShopOrderAfterServiceDetailsResponse.TypeData> list){
        // Keeps the caller's list itself, not a copy, so the select flags set on a tap change the
        // caller's items too.
        sList = list;
        adapter.setData(sList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_shop_order_afterservice_type_dialog);
        tv_close = findViewById(R.id.tv_close);
        tv_close.setOnClickListener(this);
        tv_sure = findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);
        listview = findViewById(R.id.listview);
        listview.setLayoutManager(new GridLayoutManager(context, 1));
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        // Anchored to the bottom edge at full width, with the height wrapping the content.
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
        adapter = new ShopOrderAfterServiceTypeListAdapter(context);
        listview.setAdapter(adapter);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adapter.setOnItemButtonClick(new ShopOrderAfterServiceTypeListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(int pos,View view) {
                // mPos always indexes the current sList, so the confirm handler reads the item
                // shown as selected.
                mPos = pos;
                // With four items and a tap on position 2, items 0, 1 and 3 get false and item 2
                // gets true, so at most one row is ever marked.
                for(int i=0;i<sList.size();i++){
                    if(mPos==i){
                        sList.get(i).setSelect(true);
                    }else{
                        sList.get(i).setSelect(false);
                    }
                }
                adapter.setData(sList);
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
            case R.id.tv_close:
                dismiss();
                break;
            case R.id.tv_sure:
                // Confirm needs both a listener and a selection. It passes the selected item but
                // leaves the dialog open for the caller to dismiss.
                if(mOnItemButtonClick!=null){
                    if(mPos>=0){
                        mOnItemButtonClick.onButtonClickYes(v,sList.get(mPos));
                    }
                }
                break;
        }
    }

    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickYes(View view, ShopOrderAfterServiceDetailsResponse.TypeData listData);
    }
}
