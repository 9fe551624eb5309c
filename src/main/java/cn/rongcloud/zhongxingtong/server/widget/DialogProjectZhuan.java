/*
 * Bottom sheet with three transfer routes and a cancel button. onCreate binds the routes and
 * points them and cancel at onClick. Cancel closes the dialog there, while a route calls the
 * listener method numbered for it. The setView...False methods hide routes and need the views that
 * onCreate binds.
 */
package cn.rongcloud.zhongxingtong.server.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;

/**
 * Bottom chooser of where to move an amount: out (1), to TG (2) or to TB (3). The caller hides
 * the routes that are off (after show()); the listener closes the dialog; "取消" closes it.
 */
public class DialogProjectZhuan extends Dialog implements View.OnClickListener {

    /**
     * Kept as fields so onClick can tell the routes apart by reference and the hide methods can
     * reach them.
     */
    private TextView tv_zhuan_project, tv_zhuan_tg, tv_zhuan_tb;
    private OnItemButtonClick mOnItemButtonClick;

    public DialogProjectZhuan(Context context) {
        super(context, R.style.dialogFullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_project_zhuan_dialog);
        tv_zhuan_project = (TextView) findViewById(R.id.tv_zhuan_project);
        tv_zhuan_tg = (TextView) findViewById(R.id.tv_zhuan_tg);
        tv_zhuan_tb = (TextView) findViewById(R.id.tv_zhuan_tb);
        tv_zhuan_project.setOnClickListener(this);
        tv_zhuan_tg.setOnClickListener(this);
        tv_zhuan_tb.setOnClickListener(this);
        findViewById(R.id.dialog_no).setOnClickListener(this);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        // Sits at the bottom edge and spans the full width.
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void setViewProjectFalse() {
        // GONE also frees the row's space, so the remaining routes close up.
        tv_zhuan_project.setVisibility(View.GONE);
    }

    public void setViewTgFalse() {
        tv_zhuan_tg.setVisibility(View.GONE);
    }

    public void setViewTbFalse() {
        tv_zhuan_tb.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Cancel closes the dialog without calling the listener.
        if (v.getId() == R.id.dialog_no) {
            dismiss();
        } else if (mOnItemButtonClick != null) {
            // Matched by the view itself rather than by its id.
            if (v == tv_zhuan_project) {
                mOnItemButtonClick.onButtonClickYes1(v);
            } else if (v == tv_zhuan_tg) {
                mOnItemButtonClick.onButtonClickYes2(v);
            } else {
                // Reached by the TB route, the one remaining view that is sent here.
                mOnItemButtonClick.onButtonClickYes3(v);
            }
        }
    }

    /**
     * With no listener set the routes do nothing, though cancel still closes the dialog.
     */
    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickYes1(View view);

        void onButtonClickYes2(View view);

        void onButtonClickYes3(View view);
    }
}
