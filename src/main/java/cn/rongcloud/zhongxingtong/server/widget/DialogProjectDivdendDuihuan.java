/*
 * Builds one radio button per exchange offer and reports the offer that is picked. setContent
 * rebuilds the group from the list and keeps the list. onClick turns the checked button id back
 * into a list index and hands that offer's fields to the listener. Button ids are the index plus
 * one, so both methods must keep that mapping in step.
 */
package cn.rongcloud.zhongxingtong.server.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.ProjectDividendDuihuanResponse;

import java.util.List;

/**
 * The exchange offers of a project's dividend, one to pick (the first is picked at the start).
 * "兑换" hands the picked offer's integral, bonus and description to the listener; the listener
 * closes the dialog.
 */
public class DialogProjectDivdendDuihuan extends Dialog implements View.OnClickListener {

    private RadioGroup rg_duihuan;
    /**
     * The list behind the buttons, read again in onClick to look up the picked offer.
     */
    private List<ProjectDividendDuihuanResponse.InfoBean> offers;
    private OnItemButtonClick mOnItemButtonClick;

    public DialogProjectDivdendDuihuan(Context context) {
        super(context, R.style.dialogFullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_project_divdend_duihuan_dialog);
        rg_duihuan = (RadioGroup) findViewById(R.id.rg_duihuan);
        findViewById(R.id.dialog_yes).setOnClickListener(this);
        findViewById(R.id.dialog_no).setOnClickListener(this);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        // Full width, unlike the centred notice dialogs, and only as tall as the rows need.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The offers, after show(); each row reads "消耗<integral>积分 兑换<bonus_int><des>".
     */
    public void setContent(List<ProjectDividendDuihuanResponse.InfoBean> info) {
        offers = info;
        // Cleared first, so calling setContent again replaces the rows instead of adding to them.
        rg_duihuan.removeAllViews();
        // A null list leaves the group empty with nothing checked.
        for (int i = 0; info != null && i < info.size(); i++) {
            RadioButton rb = new RadioButton(getContext());
            // Ids start at 1, while the group reports -1 when nothing is selected. Offer i gets id
            // i + 1, so the third offer has id 3.
            rb.setId(i + 1);
            rb.setText("消耗" + info.get(i).getIntegral() + "积分 兑换" + info.get(i).getBonus_int() + info.get(i).getDes());
            rg_duihuan.addView(rb);
        }
        if (rg_duihuan.getChildCount() > 0) {
            // Id 1 is the first offer; it is checked so that yes has a pick even without a tap.
            rg_duihuan.check(1);
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnItemButtonClick == null) {
            return;
        }
        // No ignores the choice and reports straight away.
        if (v.getId() == R.id.dialog_no) {
            mOnItemButtonClick.onButtonClickNo(v);
            return;
        }
        // Reverses the id rule: id 3 gives index 2, and with nothing checked, -1 gives -2.
        int picked = rg_duihuan.getCheckedRadioButtonId() - 1;
        // With no list, or an index outside it, yes does nothing and the dialog stays open.
        if (offers != null && picked >= 0 && picked < offers.size()) {
            ProjectDividendDuihuanResponse.InfoBean offer = offers.get(picked);
            mOnItemButtonClick.onButtonClickYes(v, offer.getIntegral(), offer.getBonus_int(), offer.getDes());
        }
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        /**
         * integral spent, bonus gained, what the bonus is
         */
        void onButtonClickYes(View view, String integral, String bonus, String des);

        void onButtonClickNo(View view);
    }
}
