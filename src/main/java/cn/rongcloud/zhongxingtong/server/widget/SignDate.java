/*
 * Builds a vertical calendar. The constructor adds a header row of seven weekday labels, and
 * setSignData replaces every later row with this month's days. Each list entry stands for one day,
 * counting from the 1st. Cells are laid out seven to a row with equal weights, and blanks fill in
 * before day 1 and after the last day.
 */
package cn.rongcloud.zhongxingtong.server.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.MCSignListResponse;

import java.util.Calendar;
import java.util.List;

/**
 * This month's sign-in calendar: a row of weekday names, then the days in weeks from Sunday,
 * each day marked when its entry of the list (one a day, from the 1st) has status "1".
 */
public class SignDate extends LinearLayout {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    public SignDate(Context context) {
        this(context, null);
    }

    public SignDate(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout head = newRow();
        for (String name : WEEK) {
            head.addView(newCell(name), cellParams());
        }
        addView(head);
    }

    public void setSignData(List<MCSignListResponse.MCSignItemData> list) {
        // Keeps only the header at index 0. The count is at least 0, because the constructor
        // always adds the header.
        removeViews(1, getChildCount() - 1);
        if (list == null) {
            return;
        }
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // The number of blank cells before day 1. DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7, so
        // a month starting on a Wednesday (4) gets an offset of 3.
        int offset = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        LinearLayout row = null;
        for (int cell = 0; cell < offset + list.size(); cell++) {
            if (cell % 7 == 0) {
                row = newRow();
                addView(row);
            }
            // Negative for the leading blanks; day 0 is the 1st and is labelled 1.
            int day = cell - offset;
            TextView tv = newCell(day < 0 ? "" : String.valueOf(day + 1));
            // The list's length, not the month's, sets how many days are drawn.
            if (day >= 0 && "1".equals(list.get(day).getStatus())) {
                tv.setBackgroundResource(R.drawable.sign_top_day1);
            }
            row.addView(tv, cellParams());
        }
        // Pads the last row to seven cells. With offset 3 and 30 entries, 33 % 7 = 5, so two
        // blanks are added; a remainder of 0 adds none.
        for (int cell = (offset + list.size()) % 7; cell > 0 && cell < 7; cell++) {
            row.addView(newCell(""), cellParams());
        }
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        return row;
    }

    private TextView newCell(String text) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        tv.setText(text);
        return tv;
    }

    private static LayoutParams cellParams() {
        // A width of 0 with weight 1 splits each row into seven equal cells.
        return new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
    }
}
