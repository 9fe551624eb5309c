/*
 * Drops a filter panel near the top of the screen with a grid of options; the user taps one, can
 * reset to no selection, and confirms, at which point the listener receives the chosen grid
 * position or -1. setData feeds the option list and a preselected position into the adapter that
 * onCreate creates, so it must follow show(). mType holds the current choice, and every path that
 * changes it also updates the adapter's highlighted position and refreshes the grid.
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
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.MMOrderTgScreenResponse;
import cn.rongcloud.zhongxingtong.ui.adapter.MMOrderTgScreenAdapter;

import java.util.ArrayList;
import java.util.List;

public class DialogMMOrderTgScreen extends Dialog implements View.OnClickListener {

    private Context context;

    private MMOrderTgScreenAdapter adapter;
    private TextView tv_cz;
    private TextView tv_sure;

    /**
     * Chosen grid position, or -1 for none.
     */
    private int mType = -1;

    /**
     * pos is taken as given (-1 for none); highlight and data are both set before a single
     * refresh.
     */
    public void setData(List<MMOrderTgScreenResponse.InfoData> list,int pos) {
        sList = list;
        mType = pos;
        adapter.setPosData(mType);
        adapter.setDataSet(sList);
        adapter.notifyDataSetChanged();
    }

    private List<MMOrderTgScreenResponse.InfoData> sList = new ArrayList<>();
    GridView gridView;

    public DialogMMOrderTgScreen(Context context) {
        super(context, R.style.dialogFullscreen); //自定义样式
        this.context = context;
    }

    public DialogMMOrderTgScreen(Context context, String confirmText, String middleText) {
        super(context, R.style.dialogFullscreen); //自定义样式
    }

    public DialogMMOrderTgScreen(Context context, String confirmText, String middleText, String cancelText) {
        super(context, R.style.dialogFullscreen); //自定义样式
    }

    public DialogMMOrderTgScreen(Context context, int theme) {
        super(context, theme); //自定义样式
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置 dialog 的View
        setContentView(R.layout.layout_mmorder_tg_screen_dialog);

        gridView=(GridView)findViewById(R.id.gridView);

        tv_cz = (TextView) findViewById(R.id.tv_cz);
        tv_sure = (TextView) findViewById(R.id.tv_sure);

        //将属性设置给窗体
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.flags = 0x00000002;
        lp.dimAmount =0.5f;
        // With top gravity, y places the panel 150 pixels below the top edge.
        lp.y=150;
        dialogWindow.setGravity(Gravity.TOP);
        dialogWindow.setAttributes(lp);

        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);


        // Created here, so setData before onCreate has no adapter to fill.
        adapter=new MMOrderTgScreenAdapter(context);
        gridView.setAdapter(adapter);

        //重置事件
        tv_cz.setOnClickListener(v -> {
            // Reset clears the choice locally only; the listener learns of it on confirm, which
            // then reports -1.
            mType =-1;
            adapter.setPosData(-1);
            adapter.notifyDataSetChanged();
        });

        //确认事件
        tv_sure.setOnClickListener(v -> {
            // Reports mType without dismissing; dismissing is left to the listener.
            if(mOnItemButtonClick !=null){
                //回调函数,供点击事件使用
                mOnItemButtonClick.onButtonClickYes(v,mType);
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Taps are ignored while no listener is set. Example: tapping position 2 sets
                // mType to 2 and highlights it, and confirm then reports 2.
                if (mOnItemButtonClick!=null){
                    mType=position;
                    adapter.setPosData(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch no child view consumes, including taps below the panel, dismisses the dialog
        // without calling the listener.
        dismiss();
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


        }
    }

    //定义接口,供外部点击函数继承
    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick mOnItemButtonClick){
        this.mOnItemButtonClick = mOnItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickYes(View v,int mType);
    }


}
