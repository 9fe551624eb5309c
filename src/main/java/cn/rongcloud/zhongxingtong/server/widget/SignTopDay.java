/*
 * A custom row that inflates layout_sign_top_day into itself and shows a seven-day sign-in strip,
 * where each day has a date text and a status badge. Every constructor runs init, which looks up
 * the fourteen TextViews once, so setData can be called any time after construction. setData fills
 * each date text from its entry's time. It chooses each badge by whether the status equals "1",
 * and writes a bonus label on days that are not signed.
 */
package cn.rongcloud.zhongxingtong.server.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.MCSignListResponse;

import java.util.ArrayList;
import java.util.List;

public class SignTopDay extends LinearLayout {

    private TextView tv_day1, tv_day2, tv_day3, tv_day4, tv_day5, tv_day6, tv_day7;
    private TextView tv_day1_status, tv_day2_status, tv_day3_status, tv_day4_status, tv_day5_status, tv_day6_status, tv_day7_status;

    /**
     * Holds whatever list was last passed to setData, even a null or wrongly sized one that was
     * not displayed.
     */
    private List<MCSignListResponse.MCSignTopDayData> mList = new ArrayList<>();

    public SignTopDay(Context context) {
        super(context);
        init();
    }

    public SignTopDay(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SignTopDay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 需要正好 7 天的数据，status 为 "1" 表示已签到
     */
    public void setData(List<MCSignListResponse.MCSignTopDayData> list) {
        // The list is kept before the size check, so a rejected list still replaces the previous
        // one. A null list, or any size other than 7, leaves all views as they were.
        mList = list;
        if (mList == null || mList.size() != 7) {
            return;
        }

        // Index i maps to day i+1, so the list order must match the on-screen order.
        tv_day1.setText(mList.get(0).getTime());
        tv_day2.setText(mList.get(1).getTime());
        tv_day3.setText(mList.get(2).getTime());
        tv_day4.setText(mList.get(3).getTime());
        tv_day5.setText(mList.get(4).getTime());
        tv_day6.setText(mList.get(5).getTime());
        tv_day7.setText(mList.get(6).getTime());

        // Putting the constant first makes a null status count as not signed instead of throwing.
        // Signed days get sign_top_day1 and keep their current text. Unsigned day N gets
        // sign_top_day2 and the text "+N"; for example, an unsigned third entry shows "+3".
        if (("1").equals(mList.get(0).getStatus())) {
            tv_day1_status.setBackgroundResource(R.drawable.sign_top_day1);
        } else {
            tv_day1_status.setBackgroundResource(R.drawable.sign_top_day2);
            tv_day1_status.setText("+1");
        }

        if (("1").equals(mList.get(1).getStatus())) {
            tv_day2_status.setBackgroundResource(R.drawable.sign_top_day1);
        } else {
            tv_day2_status.setBackgroundResource(R.drawable.sign_top_day2);
            tv_day2_status.setText("+2");
        }

        if (("1").equals(mList.get(2).getStatus())) {
            tv_day3_status.setBackgroundResource(R.drawable.sign_top_day1);
        } else {
            tv_day3_status.setBackgroundResource(R.drawable.sign_top_day2);
            tv_day3_status.setText("+3");
        }

        if (("1").equals(mList.get(3).getStatus())) {
            tv_day4_status.setBackgroundResource(R.drawable.sign_top_day1);
        } else {
            tv_day4_status.setBackgroundResource(R.drawable.sign_top_day2);
            tv_day4_status.setText("+4");
        }

        if (("1").equals(mList.get(4).getStatus())) {
            tv_day5_status.setBackgroundResource(R.drawable.sign_top_day1);
        } else {
            tv_day5_status.setBackgroundResource(R.drawable.sign_top_day2);
            tv_day5_status.setText("+5");
        }

        if (("1").equals(mList.get(5).getStatus())) {
            tv_day6_status.setBackgroundResource(R.drawable.sign_top_day1);
        } else {
            tv_day6_status.setBackgroundResource(R.drawable.sign_top_day2);
            tv_day6_status.setText("+6");
        }

        if (("1").equals(mList.get(6).getStatus())) {
            tv_day7_status.setBackgroundResource(R.drawable.sign_top_day1);
        } else {
            tv_day7_status.setBackgroundResource(R.drawable.sign_top_day2);
            tv_day7_status.setText("+7");
        }
    }

    private void init() {
        // Passing this as root attaches the inflated layout to this view, so the returned view is
        // this LinearLayout and the lookups below search its children.
        View view = View.inflate(getContext(), R.layout.layout_sign_top_day, this);
        tv_day1 = (TextView) view.findViewById(R.id.tv_day1);
        tv_day2 = (TextView) view.findViewById(R.id.tv_day2);
        tv_day3 = (TextView) view.findViewById(R.id.tv_day3);
        tv_day4 = (TextView) view.findViewById(R.id.tv_day4);
        tv_day5 = (TextView) view.findViewById(R.id.tv_day5);
        tv_day6 = (TextView) view.findViewById(R.id.tv_day6);
        tv_day7 = (TextView) view.findViewById(R.id.tv_day7);

        tv_day1_status = (TextView) view.findViewById(R.id.tv_day1_status);
        tv_day2_status = (TextView) view.findViewById(R.id.tv_day2_status);
        tv_day3_status = (TextView) view.findViewById(R.id.tv_day3_status);
        tv_day4_status = (TextView) view.findViewById(R.id.tv_day4_status);
        tv_day5_status = (TextView) view.findViewById(R.id.tv_day5_status);
        tv_day6_status = (TextView) view.findViewById(R.id.tv_day6_status);
        tv_day7_status = (TextView) view.findViewById(R.id.tv_day7_status);
    }
}
