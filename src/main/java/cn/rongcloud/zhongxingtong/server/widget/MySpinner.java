package cn.rongcloud.zhongxingtong.server.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

/**
 * Text field that, once allowed (setCanShow), opens a drop-down list of its adapter's rows under
 * itself when tapped. The screen shows the choice (setHint) and closes the list (dismissPop)
 * in its item listener.
 */
public class MySpinner extends TextView implements View.OnClickListener {

    /**
     * False until setCanShow(true); until then taps do nothing.
     */
    private boolean canShow;
    private ListPopupWindow pop;

    public MySpinner(Context context) {
        this(context, null);
    }

    public MySpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pop = new ListPopupWindow(context);
        pop.setAnchorView(this);
        // Modal: a tap outside closes the list and reaches nothing else.
        pop.setModal(true);
        setOnClickListener(this);
    }

    public void setCanShow(boolean canShow) {
        this.canShow = canShow;
    }

    public void setAdapter(ListAdapter adapter) {
        pop.setAdapter(adapter);
    }

    public void setOnItemSelectedListener(AdapterView.OnItemClickListener listener) {
        // Called when a row is tapped. The list stays open until dismissPop.
        pop.setOnItemClickListener(listener);
    }

    public void dismissPop() {
        pop.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (canShow) {
            pop.show();
        }
    }
}
