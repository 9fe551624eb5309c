package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.start;
import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** Brand entry (brand review) screens. */
@RunWith(RobolectricTestRunner.class)
public class BrandEntryScreensTest {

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
    public void commentListShowsTheBrandsReviews() {
        api.server.reply("getBrandEntryCommentList", "{\"code\":200,\"data\":{\"list\":["
                + "{\"nickname\":\"Carla\",\"content\":\"solid shoes\",\"fen\":\"4\"},"
                + "{\"nickname\":\"Di\",\"content\":\"too dear\",\"fen\":\"2\"}]}}");

        assertShows(start(api, BrandEntryCommentListActivity.class, "brand_id", "b5"),
                "C***a", "solid shoes", "***D", "too dear");
        assertEquals("{\"brand_id\":\"b5\",\"p\":\"1\"}", api.server.last("getBrandEntryCommentList").body);
    }
}
