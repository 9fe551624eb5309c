package cn.rongcloud.zhongxingtong.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ProgressBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** The partner and volunteer screens: the partner centre, its purchases and profits. */
@RunWith(RobolectricTestRunner.class)
public class MCPartnerTest {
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
    public void partnerCentreShowsTheProjectThenPurchasesAndProfits() {
        api.server.reply("getMCPartnerCenterList", "{\"code\":200,\"data\":{\"fenhong_count\":\"300\",\"list\":["
                + "{\"name\":\"一号项目\",\"time\":\"2024\",\"speed\":\"40\",\"target_money\":\"100\"}]}}")
                .reply("getMCPartnerBuyList", "{\"code\":200,\"data\":{\"list\":[{\"name\":\"认购A\",\"money\":\"50\",\"time\":\"05-01\"},"
                        + "{\"name\":\"认购B\",\"money\":\"60\",\"time\":\"05-02\"}]}}")
                .reply("getMCPartnerProfitList", "{\"code\":200,\"data\":{\"list\":[{\"type_name\":\"分红\",\"money\":\"7\",\"ctime\":\"05-03\"},"
                        + "{\"type_name\":\"奖励\",\"money\":\"8\",\"ctime\":\"05-04\"}]}}");
        MCPartnerActivity activity = Robolectric.setupActivity(MCPartnerActivity.class);
        api.finish();
        assertTrue(McViews.shown(activity).contains("300元\n姓名：Tester\n一号项目\n2024"));
        assertEquals(40, ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgress());

        activity.findViewById(R.id.ll_2).performClick();
        api.finish();
        assertTrue(McViews.shown(activity).contains("认购A\n05-01\n50元\n认购B\n05-02\n60元"));
        assertEquals("{\"user_id\":\"1001\",\"type\":\"1\"}", api.server.last("getMCPartnerBuyList").body);

        activity.findViewById(R.id.ll_3).performClick();
        api.finish();
        assertTrue(McViews.shown(activity).contains("分红\n05-03\n7元\n奖励\n05-04\n8元"));
    }
}
