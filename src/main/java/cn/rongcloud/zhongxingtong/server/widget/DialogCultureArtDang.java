/*
 * Shows a bottom-anchored dialog for picking one entry from a list of price options plus a
 * quantity, then reports the choice. onCreate binds the views and wires the close and confirm
 * buttons. setData, which must follow onCreate, installs a new adapter and shows the first entry's
 * image, price and stock in the header. Tapping an item switches the header to that entry and
 * marks it as the only selected one. Confirm dismisses the dialog and passes the chosen entry's
 * fields plus the AddSubUtils quantity to the listener. Back presses and touches are swallowed, so
 * within this class only the close icon and confirm call dismiss.
 */
package cn.rongcloud.zhongxingtong.server.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.InvestmentDetailsResponse1;
import cn.rongcloud.zhongxingtong.ui.adapter.CultureArtDangAdapter;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import com.jmf.addsubutils.AddSubUtils;

import io.rong.imageloader.core.ImageLoader;

import java.util.ArrayList;

public class DialogCultureArtDang extends Dialog implements View.OnClickListener {
    private RecyclerView listView;
    private ImageView iv_close, iv_header;
    AddSubUtils body_add_sub;
    TextView tv_tb, tv_num;
    TextView tv_sure;

    OnItemButtonClick mOnItemButtonClick;

    private CultureArtDangAdapter adapter;

    /**
     * Holds the list given to setData; mPos indexes into it when confirm is pressed.
     */
    ArrayList<InvestmentDetailsResponse1.DanjiaData> mData = new ArrayList<>();

    Context mContext;

    public DialogCultureArtDang(Context context) {
        super(context, R.style.dialogFullscreen);
        mContext = context;
    }

    public DialogCultureArtDang(Context context, int theme) {
        super(context, theme);
    }

    public DialogCultureArtDang(Context context, String confirmText, String middleText) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogCultureArtDang(Context context, String confirmText, String middleText, String cancelText) {
        super(context, R.style.dialogFullscreen);
    }

    /**
     * Index of the chosen entry. It starts at 0 to match the header that setData shows first, and
     * setData does not reset it, so it keeps the last tapped index across calls.
     */
    int mPos = 0;

    /**
     * The list must be non-empty, because data.get(0) throws IndexOutOfBoundsException on an empty
     * list. Each call builds a new layout manager and adapter. Entry 0 is shown in the header, but
     * its select flag is left as the data supplied it.
     */
    public void setData(final ArrayList<InvestmentDetailsResponse1.DanjiaData> data) {
        this.mData = data;

        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        adapter = new CultureArtDangAdapter(mContext);
        listView.setAdapter(adapter);

        adapter.setOnItemButtonClick(new CultureArtDangAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(int pos) {
                mPos = pos;
                // data and mData are the same list object here, so the header and the select flags
                // below always describe the same entry.
                ImageLoader.getInstance().displayImage(data.get(pos).getImage(), iv_header, ImageUtil.MyDisplayImageOptions());
                tv_tb.setText(data.get(pos).getPrice());
                tv_num.setText(data.get(pos).getKucun());

                // Marks exactly one entry as selected. Tapping pos 2 in a list of 4 leaves the
                // flags as false, false, true, false, and the full rebind below redraws every row.
                for (int i = 0; i < mData.size(); i++) {
                    if (pos == i) {
                        mData.get(i).setSelect(true);
                    } else {
                        mData.get(i).setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setData(data);


        ImageLoader.getInstance().displayImage(data.get(0).getImage(), iv_header, ImageUtil.MyDisplayImageOptions());
        tv_tb.setText(data.get(0).getPrice());
        tv_num.setText(data.get(0).getKucun());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_culture_art);
        listView = (RecyclerView) findViewById(R.id.listView);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_header = (ImageView) findViewById(R.id.iv_header);
        tv_tb = (TextView) findViewById(R.id.tv_tb);
        tv_num = (TextView) findViewById(R.id.tv_num);
        body_add_sub = (AddSubUtils) findViewById(R.id.body_add_sub);
        tv_sure = (TextView) findViewById(R.id.tv_sure);

        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        // Bottom gravity with a match-parent width pins the dialog across the bottom edge of the
        // screen.
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);


        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, and the fields stay readable
                // afterwards. If setData was never called, mData is empty and mData.get(mPos)
                // throws. The quantity is turned into a string by concatenation, so 3 becomes "3".
                dismiss();
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickYes(mData.get(mPos).getId(), mData.get(mPos).getPrice(), body_add_sub.getNumber() + "", mData.get(mPos).getImage(), mData.get(mPos).getAo());
                }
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

    // 屏蔽返回键
    @Override
    public void onBackPressed() {
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {

        void onButtonClickYes(String orderId, String price, String num, String image, String ao);

    }
}
