/*
 * Creates a wallpaper content page from a KsScene, hosts its fragment in a FragmentActivity and
 * follows it from the loading text to the empty-feed retry text. Along the way it checks the scene
 * and first-enter reports and the two-step back press. Separately, it binds, unbinds and rebinds a
 * PageDurationPresenter and checks that it still reports first entry once the visibility tracker
 * says the page is shown. A null scene gives no page but is still reported.
 */
package com.kwad.components.ct.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kwad.components.core.widget.kwai.PageVisibilityTracker;
import com.kwad.components.ct.home.HomeCallerContext;
import com.kwad.components.ct.home.HomePageInfo;
import com.kwad.components.ct.home.page.PageDurationPresenter;
import com.kwad.components.ct.wallpaper.fragment.WallpaperFragment;
import com.kwad.sdk.R;
import com.kwad.sdk.api.KsContentWallpaperPage;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.report.ReportManager;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.mvp.Presenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The wallpaper content page made by the factory and shown in a host activity. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperPageTest {

    @Test
    public void pageShowsItsFeedStateAndTakesOneBackPressBeforeLettingGo() {
        // Every report from this page carries the builder's id as posId=90.
        KsContentWallpaperPage page = WallpaperPageFactory.createContentPage(new KsScene.Builder(90).build());
        Fragment fragment = page.getFragment();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        TextView loading = (TextView) fragment.getView().findViewById(R.id.ksad_page_loading);
        // Before the looper is idled the page shows its loading text.
        assertEquals("加载中…", loading.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the load has finished with no content and the text becomes the
        // tap-to-retry prompt.
        assertEquals("暂无内容，点击重试", loading.getText().toString());
        List<String> reports = ReportManager.getReports();
        assertTrue(reports.contains("scene KsContentWallpaperPage posId=90"));
        assertTrue(reports.contains("firstEnter posId=90"));

        // The first back press is consumed and shows the exit toast; the second returns false so
        // the host can handle it.
        assertTrue(page.onBackPressed());
        assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
        assertFalse(page.onBackPressed());
    }

    @Test
    public void theDurationPresenterStillReportsEntersAfterARebind() {
        HomeCallerContext context = new HomeCallerContext();
        context.fragment = new WallpaperFragment();
        context.scene = new SceneImpl(91);
        context.homePageInfo = new HomePageInfo();
        context.homePageInfo.visibilityTracker = new PageVisibilityTracker();
        Presenter presenter = new PageDurationPresenter();
        presenter.create(new FrameLayout(RuntimeEnvironment.getApplication()));
        presenter.bind(context);
        presenter.unbind();
        // The rebind must register with the tracker again, or the visibility change below would
        // report nothing.
        presenter.bind(context);
        // Making the page visible is what triggers the first-enter report for posId 91.
        context.homePageInfo.visibilityTracker.setPageVisible(true);
        List<String> reports = ReportManager.getReports();
        assertEquals("firstEnter posId=91", reports.get(reports.size() - 1));
    }

    @Test
    public void noSceneGivesNoPage() {
        // A null scene yields no page, yet the scene report is still sent with posId=none.
        assertNull(WallpaperPageFactory.createContentPage(null));
        List<String> reports = ReportManager.getReports();
        assertEquals("scene KsContentWallpaperPage posId=none", reports.get(reports.size() - 1));
    }
}
