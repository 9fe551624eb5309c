/*
 * Bottom sheet for paying with TB. It shows the user's TB balance, works out how many TB can be
 * applied to an order and how much money that deducts, and has a checkbox that decides whether the
 * deduction is used. The confirm button reports the checkbox state to the listener, and the rules
 * text reports its own tap. setContent and setSelect touch views bound in onCreate, so they must
 * run after show(). Back presses are ignored, while the close button or a touch outside the
 * content dismisses the sheet.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;

import java.text.DecimalFormat;

public class DialogTbPay extends Dialog implements View.OnClickListener {
    private TextView     tv_close;
    private TextView     tv_tb_my;//用户有的TB
    private TextView     tv_money;
    private TextView     tv_user_tb;
    private TextView     tv_sure;

    private TextView tv_guize;
    private LinearLayout ll_user;
    /**
     * Whether TB is applied; its state is read when confirm is tapped and drives the visibility of
     * the deduction row.
     */
    CheckBox checkBox;
    private LinearLayout ll_yijian;
    private TextView     tv_yijian;


    OnItemButtonClick mOnItemButtonClick;
    public DialogTbPay(Context context, String btnInfo1, String btnInfo2) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogTbPay(Context context, String title, String btnInfo1, String btnInfo2) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogTbPay(Context context, int theme) {
        super(context, theme);
    }

    public DialogTbPay(Context context) {
        super(context, R.style.dialogFullscreen);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_tb_pay);
        tv_close = (TextView) findViewById(R.id.tv_close);
        tv_tb_my = (TextView) findViewById(R.id.tv_tb_my);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_user_tb = (TextView) findViewById(R.id.tv_user_tb);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        checkBox= (CheckBox) findViewById(R.id.checkBox);
        ll_user= (LinearLayout) findViewById(R.id.ll_user);
        tv_yijian = (TextView) findViewById(R.id.tv_yijian);
        ll_yijian= (LinearLayout) findViewById(R.id.ll_yijian);
        tv_guize= (TextView) findViewById(R.id.tv_guize);

        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
// 设置窗口高宽
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, // 宽度
                WindowManager.LayoutParams.WRAP_CONTENT);      // 高度
// 设置窗口背景色透明
        window.setBackgroundDrawableResource(android.R.color.transparent);


        //关闭
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        //余额支付
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickYes(view,checkBox.isChecked());
                }
            }
        });

        // Tapping anywhere on the user row flips the checkbox, which in turn fires the change
        // listener below.
        ll_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBox.setChecked(!checkBox.isChecked());
            }
        });

        tv_guize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickGuize(view);
                }
            }
        });


        // Keeps the "already reduced" row visible only while TB is applied.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    ll_yijian.setVisibility(View.VISIBLE);
                }else{
                    ll_yijian.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * All three arguments must be integer strings, or Integer.valueOf throws
     * NumberFormatException. The required TB is per-item TB times count, and dividing TB by 100
     * gives the amount shown with ￥.
     */
    public void setContent(String tb_my,String user_tb,String num) {
        tv_tb_my.setText(tb_my);
        int i_my_tb =Integer.valueOf(tb_my);
        int i_tb =Integer.valueOf(user_tb)*Integer.valueOf(num);
        // If the balance covers the order, the full requirement is used: tb_my=500, user_tb=150,
        // num=2 needs 300, so it shows ￥3.00 and 使用300TB. Otherwise the whole balance is used:
        // tb_my=200 with the same order shows ￥2.00 and 使用200TB.
        if(i_my_tb >=i_tb){//检查最大能使用的数量
            double tbPerItem = Double.valueOf(user_tb);//足够则默认使用
            DecimalFormat df = new DecimalFormat("0.00");
            double yuanPerItem = tbPerItem/100;
            double count = Double.valueOf(num);
            double deduction = yuanPerItem* count;
            // Equals i_tb here, computed again from the doubles.
            int n_user = (int) (tbPerItem * count);


            tv_money.setText("￥"+df.format(deduction));
            tv_user_tb.setText("使用"+n_user+"TB");
            tv_yijian.setText("已减￥"+df.format(deduction));
        }else{
            double deduction = Double.valueOf(tb_my)/100;
            DecimalFormat df = new DecimalFormat("0.00");
            tv_money.setText("￥"+df.format(deduction));
            tv_user_tb.setText("使用"+i_my_tb+"TB");
            tv_yijian.setText("已减￥"+df.format(deduction));
        }
    }

    /**
     * Sets the box and the row together; the row update is done here as well as in the change
     * listener, so it holds even when the checked state does not change and the listener does not
     * fire.
     */
    public void setSelect(boolean flag) {
        checkBox.setChecked(flag);
        if(flag){
            ll_yijian.setVisibility(View.VISIBLE);
        }else{
            ll_yijian.setVisibility(View.GONE);
        }
    }



    /**
     * Dismisses on any touch not consumed by a view in the sheet, such as one above it.
     */
    public boolean onTouchEvent(MotionEvent event) {
        dismiss();
        return true;
    }

    /**
     * Empty so the back key does not close the sheet.
     */
    @Override
    public void onBackPressed() {

    }

    public void onClick(View v) {
        int id = v.getId();
    }
    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick{
        void onButtonClickYes(View view,boolean isCheck);
        void onButtonClickGuize(View view);
    }
}
