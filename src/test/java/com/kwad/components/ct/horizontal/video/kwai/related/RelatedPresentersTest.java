/*
 * Binds one related-video row through a parent presenter holding title, author, time, cover, log
 * and click presenters, and checks what the row shows, where a click goes and which reports it
 * files. setUp calls create on the inflated row once, and each test then binds the shared item, so
 * create always comes before bind. Reports come from the static list ReportManager.getReports,
 * which keeps entries from earlier tests. For that reason the asserts look at the newest entry, a
 * size difference or whether an entry is present, never at the whole list.
 */
package com.kwad.components.ct.horizontal.video.kwai.related;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.kwad.components.ct.horizontal.video.kwai.base.RelatedItemContext;
import com.kwad.components.ct.horizontal.video.list.model.RelatedListParam;
import com.kwad.sdk.R;
import com.kwad.sdk.core.report.ReportManager;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.mvp.Presenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/** A related-video row bound through its presenters: what it shows, clicks and show reports. */
@RunWith(RobolectricTestRunner.class)
public class RelatedPresentersTest {
    private Activity activity;
    private View itemView;
    private Presenter presenter;
    private RelatedItemContext item;
    /**
     * Set by the host's click listener and reset by hand; null means the host was never called.
     */
    private AdTemplate clicked;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        itemView = LayoutInflater.from(activity).inflate(R.layout.ksad_related_item, null);
        // The children are added before create(itemView) gives the parent the row, and every later
        // bind or unbind reaches all six.
        presenter = new Presenter();
        presenter.addPresenter(new RelatedTitlePresenter());
        presenter.addPresenter(new RelatedAuthorPresenter());
        presenter.addPresenter(new RelatedTimePresenter());
        presenter.addPresenter(new RelatedCoverPresenter());
        presenter.addPresenter(new RelatedLogPresenter());
        presenter.addPresenter(new RelatedClickPresenter());
        presenter.create(itemView);

        item = new RelatedItemContext();
        item.context = activity;
        item.adTemplate = new AdTemplate();
        // photoId 21 and reportParam 7 come back in every expected report as photoId=21 type=7.
        item.adTemplate.photoInfo.baseInfo.photoId = 21;
        item.adTemplate.photoInfo.baseInfo.title = "Harbour at dusk";
        item.adTemplate.photoInfo.baseInfo.playCount = 980;
        item.adTemplate.photoInfo.authorInfo.authorName = "Wei";
        // The duration is in milliseconds: 3,725,000 ms is 3725 s, which is 1 h 2 min 5 s, and the
        // time view is expected to show 1:02:05.
        item.adTemplate.photoInfo.videoInfo.duration = 3_725_000;
        item.adTemplate.photoInfo.coverInfo.coverUrl = "https://cdn.example/cover.jpg";
        item.adInfo = new RelatedListParam();
        item.adInfo.reportParam = 7;
        item.adInfo.host = new RelatedListParam.Host();
        item.adInfo.host.itemClickListener = new RelatedListParam.ItemClickListener() {
            @Override
            public void onItemClick(AdTemplate adTemplate) {
                clicked = adTemplate;
            }
        };
    }

    private String text(int id) {
        return ((TextView) itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void bindShowsTheRowAndACoverOnlyWhenThereIsOne() {
        presenter.bind(item);
        assertEquals("Harbour at dusk", text(R.id.ksad_horizontal_detail_video_related_item_title));
        assertEquals("Wei", text(R.id.ksad_horizontal_detail_video_related_item_author));
        // A play count of 980 is expected with a suffix appended and no digit grouping.
        assertEquals("980次", text(R.id.ksad_horizontal_detail_video_related_item_watch_count));
        assertEquals("1:02:05", text(R.id.ksad_horizontal_detail_video_related_item_time));
        View cover = itemView.findViewById(R.id.ksad_horizontal_detail_video_related_item_cover);
        assertEquals(View.VISIBLE, cover.getVisibility());

        // Rebinding the same views with an empty URL must hide the cover as INVISIBLE, not GONE,
        // so the row keeps the cover's space.
        item.adTemplate.photoInfo.coverInfo.coverUrl = "";
        presenter.bind(item);
        assertEquals(View.INVISIBLE, cover.getVisibility());
    }

    @Test
    public void clickGoesToTheHostThenIsReported() {
        presenter.bind(item);
        itemView.performClick();
        assertSame(item.adTemplate, clicked);
        List<String> reports = ReportManager.getReports();
        // Only the newest report is compared, because the list also holds entries from earlier
        // clicks and tests.
        assertEquals("itemClick photoId=21 type=7", reports.get(reports.size() - 1));

        clicked = null;
        // Without a host, a click must reach no listener and file no report, so the report count
        // from before the click has to stay the same.
        item.adInfo.host = null;
        int count = reports.size();
        itemView.performClick();
        assertNull(clicked);
        assertEquals(count, ReportManager.getReports().size());
    }

    @Test
    public void rowOnScreenReportsItsShowAndSuggestLogShow() {
        presenter.bind(item);
        // Attaching the row to a window and running the main looper for 100 ms gives the show
        // tracking a chance to see the row on screen.
        activity.setContentView(itemView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> reports = ReportManager.getReports();
        assertTrue(reports.contains("itemShow photoId=21 type=7"));
        assertTrue(reports.contains("suggestLogShow photoId=21 type=7"));
    }

    @Test
    public void adPresenterOnARowThatIsNoAdCardUnbindsQuietly() {
        // A separate parent holding only the ad presenter. The test has no assertion and passes as
        // long as bind and unbind throw nothing for this plain video item.
        Presenter ad = new Presenter();
        ad.addPresenter(new RelatedAdPresenter());
        ad.create(itemView);
        ad.bind(item);
        ad.unbind();
    }
}
