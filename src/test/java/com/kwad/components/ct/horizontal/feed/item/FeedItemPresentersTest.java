/*
 * Binds a feed item's view through a tree of presenters and checks the text shown, the like count,
 * clicks and the reports that ReportManager records. The presenters are created once on the
 * inflated item view, before any bind. Each bind fills a FeedItemContext with the template, the
 * feed page model with its visibility tracker, and the page list. Like changes reach a bound item
 * through the tracker's notifyLikeChanged, and unbinding stops that. Each test checks reports by
 * reading the tail of ReportManager's list.
 */
package com.kwad.components.ct.horizontal.feed.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.kwad.components.core.widget.kwai.PageVisibilityTracker;
import com.kwad.components.ct.horizontal.feed.item.context.FeedItemContext;
import com.kwad.components.ct.horizontal.feed.item.presenter.AdCardPresenter;
import com.kwad.components.ct.horizontal.feed.item.presenter.AuthorInfoPresenter;
import com.kwad.components.ct.horizontal.feed.item.presenter.ItemClickPresenter;
import com.kwad.components.ct.horizontal.feed.item.presenter.TitlePresenter;
import com.kwad.components.ct.horizontal.feed.item.presenter.VideoCoverPresenter;
import com.kwad.components.ct.horizontal.feed.item.presenter.VideoTimePresenter;
import com.kwad.components.ct.horizontal.feed.item.presenter.VisibilityPresenter;
import com.kwad.components.ct.horizontal.feed.kwai.FeedPageModel;
import com.kwad.components.ct.horizontal.like.LikeStateCache;
import com.kwad.sdk.R;
import com.kwad.sdk.core.report.ReportManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.lib.pagelist.PageList;
import com.kwad.sdk.mvp.Presenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/** A feed item bound through its presenters: what it shows, the like count, clicks and show reports. */
@RunWith(RobolectricTestRunner.class)
public class FeedItemPresentersTest {
    /**
     * A real activity, so views can be inflated and attached to a window.
     */
    private Activity activity;
    private View itemView;
    /**
     * The parent presenter; create and bind reach every child added to it.
     */
    private Presenter presenter;
    private FeedItemContext item;

    /**
     * playCount 12345 is expected as "1.2万次" (12345 / 10000, one decimal), and duration 75000 ms
     * as "01:15", one minute and fifteen seconds.
     */
    static AdTemplate video(long photoId) {
        AdTemplate template = new AdTemplate();
        template.photoInfo.baseInfo.photoId = photoId;
        template.photoInfo.baseInfo.title = "Spring in the hills";
        template.photoInfo.baseInfo.playCount = 12345;
        template.photoInfo.baseInfo.likeCount = 99;
        template.photoInfo.authorInfo.authorName = "Lin";
        template.photoInfo.videoInfo.duration = 75_000;
        return template;
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        itemView = LayoutInflater.from(activity).inflate(R.layout.ksad_feed_item, null);
        presenter = new Presenter();
        presenter.addPresenter(new TitlePresenter());
        presenter.addPresenter(new AuthorInfoPresenter());
        presenter.addPresenter(new VideoCoverPresenter());
        presenter.addPresenter(new VideoTimePresenter());
        presenter.addPresenter(new VisibilityPresenter());
        presenter.addPresenter(new ItemClickPresenter());
        // Each child presenter takes its views from this item view, so it must run before any
        // bind.
        presenter.create(itemView);
        item = new FeedItemContext();
        item.feedView = new FeedPageModel();
        // The tracker through which like changes and visibility reach the bound presenters.
        item.feedView.adWidget = new PageVisibilityTracker();
        item.pageList = new PageList<>();
    }

    private void bind(AdTemplate template) {
        item.data = template;
        // Each call adds to the page list, so the list grows with every bind in a test.
        item.pageList.getItems().add(template);
        presenter.bind(item);
    }

    private String text(int id) {
        return ((TextView) itemView.findViewById(id)).getText().toString();
    }

    private List<String> lastReports(int count) {
        // Reports are read from the end of the list, since earlier tests and binds may have added
        // others.
        List<String> reports = ReportManager.getReports();
        return reports.subList(reports.size() - count, reports.size());
    }

    @Test
    public void bindShowsTheItem() {
        bind(video(11));

        assertEquals("Spring in the hills", text(R.id.ksad_horizontal_feed_item_title));
        assertEquals("Lin", text(R.id.ksad_horizontal_feed_item_video_author_name));
        assertEquals("1.2万次", text(R.id.ksad_horizontal_feed_item_video_watch_time));
        assertEquals("99", text(R.id.ksad_horizontal_feed_item_video_like_count));
        assertEquals("01:15", text(R.id.ksad_horizontal_feed_item_video_time));
    }

    @Test
    public void emptyAuthorNameIsReplacedForAdsOnly() {
        AdTemplate template = video(12);
        template.photoInfo.authorInfo.authorName = "";
        bind(template);
        // Without ad info, an empty author name stays empty.
        assertEquals("", text(R.id.ksad_horizontal_feed_item_video_author_name));

        // Adding ad info and binding again makes the empty name fall back to the ad default user
        // name.
        template.adInfoList.add(new AdInfo());
        presenter.bind(item);
        assertEquals(activity.getString(R.string.ksad_ad_default_username_normal),
                text(R.id.ksad_horizontal_feed_item_video_author_name));
    }

    @Test
    public void likedPhotoCountsOneMoreWhileBound() {
        bind(video(13));
        TextView likeCount = (TextView) itemView.findViewById(R.id.ksad_horizontal_feed_item_video_like_count);

        LikeStateCache.setLiked(13, true);
        item.feedView.adWidget.notifyLikeChanged();
        // Liking adds one to the bound count, 99 + 1 = 100, and selects the count view.
        assertEquals("100", likeCount.getText().toString());
        assertTrue(likeCount.isSelected());

        // After unbind, like changes no longer reach this view, so it keeps showing "100".
        presenter.unbind();
        LikeStateCache.setLiked(13, false);
        item.feedView.adWidget.notifyLikeChanged();
        assertEquals("100", likeCount.getText().toString());
    }

    @Test
    public void clickOpensTheDetailPageForItsKindAndReportsWhereItWasClicked() {
        bind(video(14));
        // A click opens the detail page for a video and then reports the click with type 6.
        itemView.findViewById(R.id.ksad_horizontal_feed_item_title).performClick();
        assertEquals("launch HorizontalDetailPage photoId=14", lastReports(2).get(0));
        assertEquals("itemClick photoId=14 type=6", lastReports(2).get(1));

        // a second tap at once is dropped
        int reports = ReportManager.getReports().size();
        // An immediate second click adds no report.
        itemView.performClick();
        assertEquals(reports, ReportManager.getReports().size());

        AdTemplate article = video(15);
        article.contentType = 3;
        bind(article);
        // A second of looper time passes, so the next click is no longer dropped as a repeat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        itemView.performClick();
        // contentType 3 opens the news detail page instead, and the click is reported with type 1.
        assertEquals("launch NewsDetailPage photoId=15", lastReports(2).get(0));
        assertEquals("itemClick photoId=15 type=1", lastReports(2).get(1));
    }

    @Test
    public void itemOnScreenReportsItsShowOnce() {
        bind(video(16));
        // Attaching the item puts it on screen, which the show reports need.
        activity.setContentView(itemView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        List<String> reports = ReportManager.getReports();
        assertTrue(reports.contains("itemShow photoId=16 type=0"));
        assertTrue(reports.contains("suggestShow photoId=16 type=0"));
        int count = reports.size();
        itemView.invalidate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Redrawing the item later adds no report, so the show is reported once per bind.
        assertEquals(count, ReportManager.getReports().size());
    }

    @Test
    public void adCardPresenterOnAnItemThatIsNoAdCardUnbindsQuietly() {
        Presenter ad = new Presenter();
        ad.addPresenter(new AdCardPresenter());
        ad.create(itemView);
        item.data = video(17);
        // The template has no ad info; the test passes if bind and unbind throw nothing.
        ad.bind(item);
        ad.unbind();
    }
}
