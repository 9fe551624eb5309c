/*
 * Shows a centered, full-width dialog offering two option views and a close area, each forwarding
 * its click to the registered listener. setContent takes a service type code and either dismisses
 * the dialog or picks which of the two options are visible. The dialog never closes itself on a
 * click; the listener decides what happens next. setContent changes views that onCreate looks up,
 * so the dialog must be shown first.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;

public class DialogApplicantEntityListCenter extends Dialog implements View.OnClickListener {

    private Context mContext;
    OnItemButtonClick mOnItemButtonClick;
    private TextView tv_zhen;
    private TextView tv_cun;
    private LinearLayout ll_close;

    public DialogApplicantEntityListCenter(Context context) {
        super(context, R.style.dialogFullscreen);
        this.mContext = context;
    }

    public DialogApplicantEntityListCenter(Context context, int themeResId) {
        super(context, themeResId);
    }

    public DialogApplicantEntityListCenter(Context context, String cans, String cens) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogApplicantEntityListCenter(Context context, String cans, String cens, String cls) {
        super(context, R.style.dialogFullscreen);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_applicant_entity_list_center_dialog);
        ll_close = (LinearLayout) findViewById(R.id.ll_close);
        tv_zhen = (TextView) findViewById(R.id.tv_zhen);
        tv_cun = (TextView) findViewById(R.id.tv_cun);
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        // The window is centered, wraps its content height and gets a transparent background, so
        // only the layout's own drawing shows over the dimmed screen.
        win.setGravity(Gravity.CENTER);
        win.setAttributes(lp);
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        win.setBackgroundDrawableResource(android.R.color.transparent);

        // Each click is passed on only if a listener is set; the dialog stays open until the
        // caller dismisses it.
        tv_zhen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickZhen(view);
                }
            }
        });
        tv_cun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickCun(view);
                }
            }
        });
        ll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickNo(view);
                }
            }
        });
    }


    /**
     * Touches that reach the dialog itself are consumed without dismissing, so tapping outside the
     * content leaves this dialog open.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }


    @Override
    public void onClick(View v) {
        int ids = v.getId();

    }

    /**
     * Maps the code: "0" dismisses, "1" shows only tv_zhen, "2" only tv_cun, "3" both. Any other
     * value, including null (the constant-first equals handles it), leaves visibility unchanged.
     */
    public void setContent(String service_type){
        if ("0".equals(service_type)){
            dismiss();
        }else if ("1".equals(service_type)){
            tv_zhen.setVisibility(View.VISIBLE);
            tv_cun.setVisibility(View.GONE);
        }else if ("2".equals(service_type)){
            tv_zhen.setVisibility(View.GONE);
            tv_cun.setVisibility(View.VISIBLE);
        }else if ("3".equals(service_type)){
            tv_zhen.setVisibility(View.VISIBLE);
            tv_cun.setVisibility(View.VISIBLE);
        }
    }

    //回调的接口方法//
    public interface OnItemButtonClick {
        /**
         * Each callback receives the view that was clicked: the first option, the second option or
         * the close area.
         */
        void onButtonClickZhen(View v);

        void onButtonClickCun(View v);

        void onButtonClickNo(View v);
    }

    /**
     * Replaces any earlier listener; with null, the three click areas do nothing.
     */
    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClickTest) {
        mOnItemButtonClick = onItemButtonClickTest;
    }


}
