package cn.rongcloud.zhongxingtong.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** The shares (TG) screens: build progress, statistics, the force index. */
@RunWith(RobolectricTestRunner.class)
public class MCTongSharesTest {
    private ApiTestSupport api;

    @Before
    public void setUp() throws Exception {
        api = ApiTestSupport.start();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void buildStatusShowsTheTeamStagesAndTheFirstNewMember() {
        api.server.reply("getTGTdData", "{\"code\":200,\"data\":{\"zj_time\":\"06-01\",\"zc\":\"120\",\"yesterday\":\"5\",\"today\":\"2\","
                + "\"tg_price\":\"1.2\",\"next_price\":\"1.5\",\"rs\":\"30\",\"list\":["
                + "{\"time\":\"05-01\",\"num\":\"100\",\"song_tg\":\"10\",\"sheng_tg\":\"90\",\"price\":\"1.2\",\"zhi\":\"40\"},"
                + "{\"time\":\"06-01\",\"num\":\"200\",\"song_tg\":\"20\",\"sheng_tg\":\"80\",\"price\":\"1.5\",\"zhi\":\"10\"}]}}")
                .reply("getTGBulidMsg", "{\"code\":200,\"data\":{\"list\":[{\"msessage\":\"张三 加入\"},{\"msessage\":\"李四 加入\"}]}}");
        MCTGBulidStatusctivity activity = Robolectric.setupActivity(MCTGBulidStatusctivity.class);
        api.finish();
        String shown = McViews.shown(activity);
        assertTrue(shown.contains("总人数：120↑\n昨日：5↑\n今日：2↑"));
        assertTrue(shown.contains("现价：1.2") && shown.contains("还差：30人"));
        assertTrue(shown.contains("注册人数：100") && shown.contains("注册人数：200"));
        assertTrue(shown.contains("张三 加入"));
    }

    @Test
    public void dataCenterShowsTotalsAndBothWeeks() {
        StringBuilder days = new StringBuilder();
        StringBuilder money = new StringBuilder();
        for (int i = 1; i <= 7; i++) {
            days.append(i > 1 ? "," : "").append("{\"count\":\"").append(i).append("\",\"time\":\"05-0").append(i).append("\"}");
            money.append(i > 1 ? "," : "").append("{\"money\":\"").append(i * 10).append("\",\"time\":\"05-0").append(i).append("\"}");
        }
        api.server.reply("getDataCenter", "{\"code\":200,\"data\":{\"user_count\":\"88\",\"money_count\":\"990\",\"list1\":["
                + days + "],\"list2\":[" + money + "]}}");
        MCDataCenterActivity activity = Robolectric.setupActivity(MCDataCenterActivity.class);
        api.finish();
        assertTrue(McViews.shown(activity).contains("会员注册总数：88\n本周消费总额：990"));
        LineChart chart = activity.findViewById(R.id.mLineChar2);
        LineDataSet week = (LineDataSet) chart.getData().getDataSetByIndex(0);
        assertEquals(7, week.getEntryCount());
        assertEquals(70f, week.getEntryForIndex(6).getY(), 0f);
        assertEquals("05-07", chart.getXAxis().getValueFormatter().getFormattedValue(6f, chart.getXAxis()));
    }

    @Test
    public void forceIndexListsItsRecords() {
        api.server.reply("getMCForceIndexList", "{\"code\":200,\"data\":{\"list\":["
                + "{\"intro\":\"邀请好友\",\"num\":\"+3\",\"create_time\":\"05-01\"},{\"intro\":\"签到\",\"num\":\"+1\",\"create_time\":\"05-02\"}]}}");
        MCForceIndexActivity activity = Robolectric.setupActivity(MCForceIndexActivity.class);
        api.finish();
        String shown = McViews.shown(activity);
        assertTrue(shown.contains("邀请好友\n05-01\n+3") && shown.contains("签到\n05-02\n+1"));
        assertEquals("{\"user_id\":\"1001\"}", api.server.last("getMCForceIndexList").body);
    }
}
