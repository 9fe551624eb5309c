/*
 * Builds the news page layout and attaches four presenters (action bar, author info, feed title
 * and ad) to it. It then binds a NewsPageModel that carries the article template, scene, recycler,
 * adapters and page list, and idles the main looper so that posted work finishes. The tests read
 * the header views produced by the HeaderFooterAdapter and drive the load listeners that the
 * presenters register in page.listeners. They check what the more button, its dialog and the share
 * dialog report, and that unbind removes the listeners again.
 */
package com.kwad.components.ct.horizontal.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kwad.components.ct.horizontal.news.base.NewsPageModel;
import com.kwad.components.ct.horizontal.news.presenter.NewsActionBarPresenter;
import com.kwad.components.ct.horizontal.news.presenter.NewsAdPresenter;
import com.kwad.components.ct.horizontal.news.presenter.NewsAuthorInfoPresenter;
import com.kwad.components.ct.horizontal.news.presenter.NewsFeedTitlePresenter;
import com.kwad.sdk.R;
import com.kwad.sdk.api.core.fragment.KsFragment;
import com.kwad.sdk.core.report.ReportManager;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.lib.pagelist.PageList;
import com.kwad.sdk.lib.widget.recycler.HeaderFooterAdapter;
import com.kwad.sdk.lib.widget.recycler.adapter.RecyclerAdapter;
import com.kwad.sdk.mvp.Presenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A news page bound through its presenters: author header, action bar, feed title, ad slot and the more dialog. */
@RunWith(RobolectricTestRunner.class)
public class NewsPresentersTest {
    private View root;
    private Presenter presenter;
    private NewsPageModel page;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Inflated without a parent; create hands this tree to each presenter to find its views.
        root = LayoutInflater.from(activity).inflate(R.layout.ksad_news_page, null);
        presenter = new Presenter();
        presenter.addPresenter(new NewsActionBarPresenter());
        presenter.addPresenter(new NewsAuthorInfoPresenter());
        presenter.addPresenter(new NewsFeedTitlePresenter());
        presenter.addPresenter(new NewsAdPresenter());
        presenter.create(root);

        page = new NewsPageModel();
        page.template = new AdTemplate();
        // Each report checked below carries this id as photoId=41.
        page.template.photoInfo.baseInfo.photoId = 41;
        page.template.photoInfo.baseInfo.title = "River towns reopen";
        page.template.photoInfo.baseInfo.source = "Daily";
        // Epoch milliseconds; the author header shows this time as a year-month-day string.
        page.template.photoInfo.baseInfo.publishTime = 1709294400000L;
        page.template.photoInfo.authorInfo.authorName = "Zhao";
        page.scene = new SceneImpl(6001);
        page.fragment = new KsFragment();
        page.recyclerView = new RecyclerView(activity);
        page.adapter = new RecyclerAdapter<>();
        // Wraps the item adapter, so its item count includes the header slots the presenters add.
        page.headerFooterAdapter = new HeaderFooterAdapter(page.adapter);
        page.pageList = new PageList<>();
        presenter.bind(page);
        // Runs the work the presenters posted during bind before any assertion reads the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Creates a fresh view holder for the view type at the given position, so the view reflects
     * the adapter's state at the time of the call.
     */
    private View header(int position) {
        HeaderFooterAdapter adapter = page.headerFooterAdapter;
        return adapter.onCreateViewHolder(page.recyclerView, adapter.getItemViewType(position)).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void pageShowsTheArticleHeadAndHidesEmptySlots() {
        assertEquals("Zhao", text(root, R.id.ksad_actionbar_author_name));
        // Three headers and no items. Position 0 is the author block; positions 1 and 2 are the
        // feed-title and ad slots.
        assertEquals(3, page.headerFooterAdapter.getItemCount());
        View author = header(0);
        assertEquals("River towns reopen", text(author, R.id.news_title));
        assertEquals("Zhao", text(author, R.id.author_name));
        assertEquals("Daily", text(author, R.id.news_source));
        assertEquals("2024-03-01", text(author, R.id.publish_time));
        // no ad came back, no feed loaded yet
        assertEquals(View.GONE, header(2).getVisibility());
        assertEquals(View.GONE, header(1).getVisibility());

        // Items go into both the page list and the item adapter before notifyLoadFinished(true),
        // so the feed-title slot finds a non-empty feed and shows itself.
        page.pageList.getItems().add(new AdTemplate());
        page.adapter.getItems().add(new AdTemplate());
        page.pageList.notifyLoadFinished(true);
        assertEquals(View.VISIBLE, header(1).getVisibility());
    }

    @Test
    public void moreOpensItsDialogOnlyAfterTheArticleLoaded() {
        View more = root.findViewById(R.id.ksad_more_btn);
        // The more button stays unclickable until the article has loaded.
        assertFalse(more.isClickable());
        // Calls onLoadFinished on every listener that the presenters registered during bind.
        for (NewsItemListener listener : page.listeners) {
            listener.onLoadFinished();
        }
        assertTrue(more.isClickable());

        more.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> reports = ReportManager.getReports();
        // One click adds two reports: the dialog being shown and the click itself.
        assertTrue(reports.contains("moreDialogShow photoId=41"));
        assertTrue(reports.contains("moreClick photoId=41"));

        ViewGroup items = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // the dialog lists dislike, share and report; share opens the share dialog
        ((ViewGroup) items.getChildAt(0)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        reports = ReportManager.getReports();
        // The share dialog's show report must be the newest entry, so it followed the click on the
        // second item.
        assertEquals("shareDialogShow photoId=41", reports.get(reports.size() - 1));

        presenter.unbind();
        // Unbind removes every listener the presenters added, so later loads reach no unbound
        // presenter.
        assertTrue(page.listeners.isEmpty());
    }

    @Test
    public void dislikeInTheMoreDialogOpensNoShareDialog() {
        for (NewsItemListener listener : page.listeners) {
            listener.onLoadFinished();
        }
        root.findViewById(R.id.ksad_more_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup items = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        TextView dislike = (TextView) ((ViewGroup) items.getChildAt(0)).getChildAt(0);
        // The label check confirms that index 0 is the dislike entry before it is clicked.
        assertEquals("不感兴趣", dislike.getText().toString());
        List<String> before = ReportManager.getReports();
        dislike.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The report list is unchanged, so dislike reports nothing at all, not only no share
        // dialog.
        assertEquals(before, ReportManager.getReports());
    }
}
