/*
 * Checks the three web screens through Robolectric's WebView shadow, reading the last URL or HTML
 * it was given rather than rendering anything. The member-center screen loads the "content" extra
 * as an address and shows the header only when given a title. The register screen loads a fixed
 * register path and closes when the page calls registerFinish. The shell loads the "content" extra
 * as HTML.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** The web screens: a page by its address, the register page, and HTML content. */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    private ApiTestSupport api;

    @Before
    public void setUp() throws Exception {
        api = ApiTestSupport.start();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    /**
     * Returns the shadow of the screen's webView_link view, which records what was loaded into it.
     */
    private static ShadowWebView web(Activity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.webView_link));
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.core_title)).getText().toString();
    }

    @Test
    public void memberCenterPageOpensTheGivenAddressAndHidesTheHeaderWithoutATitle() {
        WebMemberCenterActivity notice = start(api, WebMemberCenterActivity.class, "content", "http://localhost/notice/5");
        assertEquals("http://localhost/notice/5", web(notice).getLastLoadedUrl());
        // Without a title extra, core_header is GONE.
        assertEquals(View.GONE, notice.findViewById(R.id.core_header).getVisibility());

        WebMemberCenterActivity titled = start(api, WebMemberCenterActivity.class, "content", "http://localhost/a", "title", "会员中心");
        assertEquals("会员中心", title(titled));
        assertEquals(View.VISIBLE, titled.findViewById(R.id.core_header).getVisibility());
        // a link in the page opens in the same view
        assertTrue(web(titled).getWebViewClient().shouldOverrideUrlLoading(
                (WebView) titled.findViewById(R.id.webView_link), "http://localhost/b"));
        // shouldOverrideUrlLoading returns true after loading the link itself, so the last loaded
        // URL is the new one.
        assertEquals("http://localhost/b", web(titled).getLastLoadedUrl());
    }

    @Test
    public void registerPageClosesWhenThePageSaysRegistrationIsDone() {
        WebRegisterActivity register = start(api, WebRegisterActivity.class);
        assertEquals("注册", title(register));
        assertTrue(web(register).getLastLoadedUrl().endsWith("/wap/passport/register1/"));
        ((WebRegisterActivity.WebAppInterface) web(register).getJavascriptInterface("appInterface")).registerFinish();
        // The page reaches the activity through the JavaScript interface named "appInterface", and
        // calling registerFinish on it finishes the screen.
        assertTrue(register.isFinishing());
    }

    @Test
    public void shellShowsTheHtmlItIsGivenUnderItsTitle() {
        WebShellActivity shell = start(api, WebShellActivity.class, "title", "兑换协议", "content", "<p>第一条</p>");
        assertEquals("兑换协议", title(shell));
        // The content is loaded as data with a base URL and mime type "text/html", not as an
        // address.
        assertEquals("<p>第一条</p>", web(shell).getLastLoadDataWithBaseURL().data);
        assertEquals("text/html", web(shell).getLastLoadDataWithBaseURL().mimeType);
    }
}
