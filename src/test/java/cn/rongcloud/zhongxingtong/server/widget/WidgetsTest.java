/*
 * Exercises three custom views on a bare activity: the sign-in calendar grid, a countdown in
 * seconds, and a number that counts up to a target. The timed views run on Robolectric's paused
 * main looper. The test advances it with idle or idleFor, so each assertion reads the view at a
 * known point in time.
 */
package cn.rongcloud.zhongxingtong.server.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import cn.rongcloud.zhongxingtong.server.response.MCSignListResponse;
import cn.rongcloud.zhongxingtong.ui.view.NumberRunView;
import cn.rongcloud.zhongxingtong.ui.widget.CountDownView;

/** The widgets' rules behind the sign-in calendar, the timed reward and the TG figures. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void signCalendarPutsTheFirstUnderItsWeekdayAndMarksSignedDays() {
        SignDate calendar = new SignDate(activity);
        calendar.setSignData(Arrays.asList(day("1"), day("0"), day("1")));

        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Column of the current month's 1st, with Sunday as column 0. Example: if the 1st falls on
        // a Wednesday, DAY_OF_WEEK is 4, so the column is 3.
        int column = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        List<TextView> days = new ArrayList<>();
        // Row 0 is skipped. Each row from 1 on is a week of seven cells, and only cells with text
        // count as days.
        for (int row = 1; row < calendar.getChildCount(); row++) {
            LinearLayout week = (LinearLayout) calendar.getChildAt(row);
            assertEquals(7, week.getChildCount());
            for (int i = 0; i < 7; i++) {
                TextView cell = (TextView) week.getChildAt(i);
                if (cell.getText().length() > 0) {
                    days.add(cell);
                }
            }
        }
        assertEquals("1", ((TextView) ((LinearLayout) calendar.getChildAt(1)).getChildAt(column)).getText().toString());
        assertEquals(3, days.size());
        // Days with status "1" get a background and the status "0" day gets none, matched in list
        // order.
        assertNotNull(days.get(0).getBackground());
        assertNull(days.get(1).getBackground());
        assertNotNull(days.get(2).getBackground());
    }

    @Test
    public void countDownTellsEachSecondLeftThenTheEnd() {
        CountDownView view = new CountDownView(activity);
        activity.setContentView(view);
        final List<String> calls = new ArrayList<>();
        view.setAddCountDownListener(new CountDownView.OnCountDownFinishListener() {
            @Override
            public void countDownFinished() {
                calls.add("end");
            }

            @Override
            public void countDownMiao(int miao) {
                calls.add(String.valueOf(miao));
            }
        });
        view.setCountdownTime(3);
        view.startCountDown();
        // One second after a start of 3, the text reads 2s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2s", view.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // countDownMiao reports 3 down to 0, once each, and countDownFinished comes last. The
        // extra seconds of idling bring no further calls.
        assertEquals(Arrays.asList("3", "2", "1", "0", "end"), calls);
    }

    @Test
    public void numberRunsUpToTheValueWithItsDecimals() {
        NumberRunView view = new NumberRunView(activity);
        activity.setContentView(view);
        view.setShowNum("12.5", 2);
        // Four steps up to 12.5. The first step shows 12.5 / 4 = 3.125, displayed with two
        // decimals as 3.12.
        view.setRunCount(4);
        view.startRun();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3.12", view.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The last step lands exactly on the value, padded to two decimals as 12.50.
        assertEquals("12.50", view.getText().toString());
    }

    private static MCSignListResponse.MCSignItemData day(String status) {
        MCSignListResponse.MCSignItemData day = new MCSignListResponse.MCSignItemData();
        day.setStatus(status);
        return day;
    }
}
