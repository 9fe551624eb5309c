/*
 * Bottom share sheet that offers four targets and reports the tapped one to a listener, with one
 * callback per target. The ll_wx_friend and ll_wx_cir rows first send a "SHARE_SUCCESS" broadcast
 * through BroadcastManager and then call the listener. The ll_zxt and ll_face_to_face rows only
 * call the listener. None of the target rows dismisses the sheet; dialog_no does. isShowZxt and
 * isShowFaceToFace toggle their rows using views bound in onCreate, so they work only after the
 * dialog has been shown.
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
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;

public class DialogShare extends Dialog implements
        View.OnClickListener {

    private TextView dialog_no;

    private LinearLayout ll_wx_friend;
    private LinearLayout ll_wx_cir;
    private LinearLayout ll_zxt;
    private LinearLayout ll_face_to_face;



    public DialogShare(Context context) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogShare(Context context, int theme) {
        super(context, theme);
    }

    public DialogShare(Context context, String title, String message) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogShare(Context context, String title, String message, String btn_yes) {
        super(context, R.style.dialogFullscreen);
    }

    /**
     * Needs onCreate to have run first, because ll_face_to_face is null before that. GONE also
     * removes the row's space from the layout, while VISIBLE restores it.
     */
    public void isShowFaceToFace(boolean isShow){
        if (isShow){
            ll_face_to_face.setVisibility(View.VISIBLE);
        }else {
            ll_face_to_face.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as isShowFaceToFace, applied to the ll_zxt row.
     */
    public void isShowZxt(boolean isShow){
        if (isShow){
            ll_zxt.setVisibility(View.VISIBLE);
        }else {
            ll_zxt.setVisibility(View.GONE);
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_share_dialog);
        dialog_no = (TextView) findViewById(R.id.dialog_no);
        ll_wx_friend = (LinearLayout) findViewById(R.id.ll_wx_friend);
        ll_wx_cir = (LinearLayout) findViewById(R.id.ll_wx_cir);
        ll_zxt = (LinearLayout) findViewById(R.id.ll_zxt);
        ll_face_to_face = (LinearLayout) findViewById(R.id.ll_face_to_face);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The assignment replaces all window flags with dim-behind, and the background behind is
        // dimmed to half.
        lp.flags = lp.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        // Full width with wrapped height, so the sheet sits on the bottom edge at the height of
        // its content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ll_wx_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The broadcast goes out only when a listener is set, and before that listener
                // runs. Receivers therefore get "SHARE_SUCCESS" as soon as this target is tapped,
                // before the callback has done anything.
                if (mOnItemButtonClick!=null){
                    BroadcastManager.getInstance(getContext()).sendBroadcast("SHARE_SUCCESS");
                    mOnItemButtonClick.onButtonClickWxFriend(v);
                }
            }
        });
        ll_wx_cir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick!=null){
                    BroadcastManager.getInstance(getContext()).sendBroadcast("SHARE_SUCCESS");
                    mOnItemButtonClick.onButtonClickWxCir(v);
                }
            }
        });
        ll_zxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the two rows above, this target sends no broadcast.
                if (mOnItemButtonClick!=null)
                mOnItemButtonClick.onButtonClickZxt(v);
            }
        });
        ll_face_to_face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick!=null)
                    mOnItemButtonClick.onButtonClickFaceToFace(v);
            }
        });

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Swallows touches that no view handles, so a tap outside the sheet does not close it.
        return true;
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    OnItemButtonClick mOnItemButtonClick;

    public interface OnItemButtonClick{
        void onButtonClickWxFriend(View v);
        void onButtonClickWxCir(View v);
        void onButtonClickZxt(View v);
        void onButtonClickFaceToFace(View v);
    }
    /**
     * All four callbacks must be implemented. A null listener makes every target row inert, and
     * the two broadcasting rows then send nothing.
     */
    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick){
        this.mOnItemButtonClick=onItemButtonClick;
    }

}
