/*
 * Drives a profile page through five child presenters under one root Presenter; profile loading is
 * fed from ProfileLoader's static SERVED table, keyed by author id. setUp inflates the page into
 * an activity, creates the presenters on it, and fills a ProfileHomeContext with a controller,
 * scene 5001, the view pager, a visibility tracker and a template for author 31. bind then binds
 * and drains the main looper. The tests cover a failed load and its retry, a blocked author whose
 * overlay lifts on click, and the enter, stay and resume reports sent while the page is visible.
 */
package com.kwad.components.ct.profile.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.kwad.components.core.widget.kwai.PageVisibilityTracker;
import com.kwad.components.ct.profile.home.model.UserProfile;
import com.kwad.components.ct.profile.home.mvp.ProfileHomeContext;
import com.kwad.components.ct.profile.home.presenter.AppBarPresenter;
import com.kwad.components.ct.profile.home.presenter.HeaderPresenter;
import com.kwad.components.ct.profile.home.presenter.LoadingPresenter;
import com.kwad.components.ct.profile.home.presenter.ShieldPresenter;
import com.kwad.components.ct.profile.home.presenter.StayTimePresenter;
import com.kwad.sdk.R;
import com.kwad.sdk.core.report.ReportManager;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.mvp.Presenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** An author's profile page bound through its presenters: loading, the header, the block overlay and stay reports. */
@RunWith(RobolectricTestRunner.class)
public class ProfileHomePresentersTest {
    /**
     * This id goes into the template and is the SERVED key; the blacklist report later shows it as
     * 31.
     */
    private static final long AUTHOR = 31;
    private View page;
    private Presenter presenter;
    private ProfileHomeContext home;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        page = LayoutInflater.from(activity).inflate(R.layout.ksad_profile_home, null);
        // The page is set as the activity's content, so its views sit in a window and not only in
        // a detached tree.
        activity.setContentView(page);
        presenter = new Presenter();
        presenter.addPresenter(new LoadingPresenter());
        presenter.addPresenter(new HeaderPresenter());
        presenter.addPresenter(new AppBarPresenter());
        presenter.addPresenter(new ShieldPresenter());
        presenter.addPresenter(new StayTimePresenter());
        presenter.create(page);

        home = new ProfileHomeContext();
        home.controller = new ProfileHomeController();
        // Scene 5001 reappears as posId in the page reports.
        home.scene = new SceneImpl(5001);
        home.viewPager = (ViewPager) page.findViewById(R.id.ksad_profile_view_pager);
        home.tracker = new PageVisibilityTracker();
        home.param = new ProfileHomeParam();
        home.param.mAdTemplate = new AdTemplate();
        home.param.mAdTemplate.photoInfo.authorInfo.authorId = AUTHOR;
        // SERVED is static, so its entry is removed here and again in tearDown to keep a profile
        // served by one test from reaching the next.
        ProfileLoader.SERVED.remove(AUTHOR);
    }

    @After
    public void tearDown() {
        ProfileLoader.SERVED.remove(AUTHOR);
    }

    private static UserProfile profile(String name) {
        UserProfile profile = new UserProfile();
        profile.authorName = name;
        // In the retry test, 25_600 fans are shown as 2.6万 and 12 follows as 12.
        profile.ownerCount.fansCount = 25_600;
        profile.ownerCount.followCount = 12;
        return profile;
    }

    private void bind() {
        presenter.bind(home);
        // Work queued on the main looper during binding, such as a load result, runs here before
        // any assertion looks at the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void failedLoadShowsTheErrorAndRetryShowsTheProfile() {
        // No profile is served for the author, so the first load fails: the loading view shows its
        // error text and the pager is hidden.
        bind();
        View loading = page.findViewById(R.id.ksad_page_loading);
        assertEquals("网络不可用，点击重试", text(R.id.ksad_page_loading));
        assertEquals(View.GONE, page.findViewById(R.id.ksad_profile_view_pager).getVisibility());

        // A profile with an empty name is served before retrying.
        ProfileLoader.SERVED.put(AUTHOR, profile(""));
        // Clicking the error view retries: its text switches to the loading text at once, and the
        // result arrives only once the looper is drained.
        loading.performClick();
        assertEquals("加载中…", text(R.id.ksad_page_loading));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ksad_profile_view_pager).getVisibility());
        assertEquals("2.6万", text(R.id.ksad_profile_fans_count));
        assertEquals("12", text(R.id.ksad_profile_follow_count));
        // An empty author name is shown as a dash.
        assertEquals("-", text(R.id.ksad_profile_author_name));
    }

    @Test
    public void blockedAuthorIsCoveredUntilTheBlockIsLifted() {
        // The author is marked blocked before binding, so the shielding overlay is visible from
        // the start.
        home.param.mAdTemplate.photoInfo.authorInfo.isJoinedBlacklist = true;
        ProfileLoader.SERVED.put(AUTHOR, profile("Lin"));
        bind();
        View shielding = page.findViewById(R.id.ksad_page_shielding);
        assertEquals(View.VISIBLE, shielding.getVisibility());

        // A renamed profile is served, so the reload after unblocking shows up in the name view.
        ProfileLoader.SERVED.put(AUTHOR, profile("Lin Wei"));
        shielding.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, shielding.getVisibility());
        // The click cleared the template's flag, showed a toast, reloaded the profile and recorded
        // a blacklist report with joined=false.
        assertFalse(home.param.mAdTemplate.photoInfo.authorInfo.isJoinedBlacklist);
        assertEquals("已移出黑名单", ShadowToast.getTextOfLatestToast());
        assertEquals("Lin Wei", text(R.id.ksad_profile_author_name));
        List<String> reports = ReportManager.getReports();
        assertEquals("blacklist authorId=31 joined=false", reports.get(reports.size() - 1));
    }

    @Test
    public void visibleSpansAreReportedAsEnterStayAndResume() {
        bind();
        // Reports recorded during binding are skipped by counting from start.
        int start = ReportManager.getReports().size();
        home.tracker.setPageVisible(true);
        home.tracker.setPageVisible(false);
        home.tracker.setPageVisible(true);
        // The tracker change after unbind must produce no report, so exactly three are counted:
        // enter on first visibility, stay with a duration when hidden, and resume when shown
        // again.
        presenter.unbind();
        home.tracker.setPageVisible(false);

        List<String> reports = ReportManager.getReports();
        assertEquals(3, reports.size() - start);
        assertEquals("pageEnter posId=5001", reports.get(start));
        assertTrue(reports.get(start + 1).startsWith("pageStay posId=5001 duration="));
        assertEquals("pageResume posId=5001", reports.get(start + 2));
    }
}
