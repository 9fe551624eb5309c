/*
 * Bottom-anchored picker that lets the user choose one of four options and confirm the choice. The
 * field type holds the current choice. Each option tap writes one of the TYPE constants into it
 * and calls setContent to move the highlight. The confirm button hands the current type to the
 * registered listener, while close dismisses without reporting anything. setContent reads views
 * bound in onCreate, so a caller presetting the choice must call it only after the dialog is
 * shown.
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
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;

public class DialogSalesmanMore extends Dialog implements
        View.OnClickListener {

    private TextView tv_close;
    private TextView tv_sure;
    private TextView dialog_content1;
    private TextView dialog_content2;
    private TextView dialog_content3;
    private TextView dialog_content4;

    /**
     * These are the codes reported for the four options, in on-screen order dialog_content1 to
     * dialog_content4. The digits in the names differ from the values: dialog_content2 maps to
     * TYPE1, whose value is "3", and dialog_content4 maps to TYPE3, whose value is "1".
     */
    public static final  String TYPE0 = "0";
    public static final  String TYPE1 = "3";
    public static final  String TYPE2 = "2";
    public static final  String TYPE3 = "1";
    private Context context;
    /**
     * Starts at "0", the value of TYPE0, so confirming without tapping any option reports "0".
     */
    private String type = "0";



    public DialogSalesmanMore(Context context) {
        super(context, R.style.dialogFullscreen);
        // Every constructor stores context, and setContent needs it for colors.
        this.context = context;
    }

    public DialogSalesmanMore(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public DialogSalesmanMore(Context context, String title, String message) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    public DialogSalesmanMore(Context context, String title, String message, String btn_yes) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_salesman_more_dialog);
        dialog_content1 = (TextView) findViewById(R.id.dialog_content1);
        dialog_content2 = (TextView) findViewById(R.id.dialog_content2);
        dialog_content3 = (TextView) findViewById(R.id.dialog_content3);
        dialog_content4 = (TextView) findViewById(R.id.dialog_content4);

        tv_close = (TextView) findViewById(R.id.tv_close);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Assigning rather than OR-ing drops any other window flags, leaving only dim-behind at
        // half strength.
        lp.flags = lp.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        // Bottom gravity with full width places the sheet along the lower edge of the screen.
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick!=null){
                    // Passes the type field, which is the last option tapped or the value last
                    // given to setContent. The dialog stays open, so closing it is up to the
                    // listener.
                    mOnItemButtonClick.onButtonClickYes(v,type);
                }
            }
        });

        dialog_content1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the first option selects "0". setContent then stores it and moves the
                // red highlight onto this view.
                type = TYPE0;
                setContent(type);
            }
        });
        dialog_content2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second option reports "3", the value of TYPE1.
                type = TYPE1;
                setContent(type);
            }
        });
        dialog_content3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The third option reports "2", the value of TYPE2.
                type = TYPE2;
                setContent(type);
            }
        });
        dialog_content4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fourth option reports "1", the value of TYPE3.
                type = TYPE3;
                setContent(type);
            }
        });
    }

    // Resets all options to unselected, then highlights the one matching type
    public void setContent(String type){
        // Storing the value here lets a caller preset what the confirm button will report, without
        // the user tapping an option.
        this.type = type;
        // Every option is first reset to the grey background and gray666 text. That way, exactly
        // one highlight remains after the switch, or none at all.
        dialog_content1.setBackgroundResource(R.drawable.bg_circle_shape_grey3);
        dialog_content1.setTextColor(context.getResources().getColor(R.color.gray666));
        dialog_content2.setBackgroundResource(R.drawable.bg_circle_shape_grey3);
        dialog_content2.setTextColor(context.getResources().getColor(R.color.gray666));
        dialog_content3.setBackgroundResource(R.drawable.bg_circle_shape_grey3);
        dialog_content3.setTextColor(context.getResources().getColor(R.color.gray666));
        dialog_content4.setBackgroundResource(R.drawable.bg_circle_shape_grey3);
        dialog_content4.setTextColor(context.getResources().getColor(R.color.gray666));

        // Switch on a String compares with equals. A value outside the four codes, such as "5",
        // leaves every option grey but is still reported on confirm. A null type throws
        // NullPointerException here, after it has already been stored and all options greyed.
        switch (type){
            case TYPE0:
                dialog_content1.setBackgroundResource(R.drawable.bg_circle_shape_red3);
                dialog_content1.setTextColor(context.getResources().getColor(R.color.white));
                break;
            case TYPE1:
                dialog_content2.setBackgroundResource(R.drawable.bg_circle_shape_red3);
                dialog_content2.setTextColor(context.getResources().getColor(R.color.white));
                break;
            case TYPE2:
                dialog_content3.setBackgroundResource(R.drawable.bg_circle_shape_red3);
                dialog_content3.setTextColor(context.getResources().getColor(R.color.white));
                break;
            case TYPE3:
                dialog_content4.setBackgroundResource(R.drawable.bg_circle_shape_red3);
                dialog_content4.setTextColor(context.getResources().getColor(R.color.white));
                break;
        }
    }





    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that no child view consumes dismisses the sheet, including one outside it. The
        // current choice is not reported when this happens.
        dismiss();
        return true;
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    OnItemButtonClick mOnItemButtonClick;

    public interface OnItemButtonClick{
        void onButtonClickYes(View v,String type);
    }
    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick){
        this.mOnItemButtonClick=onItemButtonClick;
    }

}
