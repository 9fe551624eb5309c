/*
 * Prints, rather than asserts, what two item layouts display once bound. One AdTemplate is filled
 * with a title, play and like counts, an author and a duration, and both items share it. Each item
 * follows the same order: inflate the layout, add child presenters to a root Presenter, create it
 * on the view, bind a context holding the template, read the text views, then unbind. The feed
 * context also needs a page model with a visibility tracker, and the related context needs the
 * activity and a list parameter.
 */
package com.kwad.components.ct;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.kwad.components.core.widget.kwai.PageVisibilityTracker;
import com.kwad.components.ct.horizontal.feed.item.context.FeedItemContext;
import com.kwad.components.ct.horizontal.feed.item.presenter.AuthorInfoPresenter;
import com.kwad.components.ct.horizontal.feed.item.presenter.TitlePresenter;
import com.kwad.components.ct.horizontal.feed.item.presenter.VideoTimePresenter;
import com.kwad.components.ct.horizontal.feed.kwai.FeedPageModel;
import com.kwad.components.ct.horizontal.video.kwai.base.RelatedItemContext;
import com.kwad.components.ct.horizontal.video.kwai.related.RelatedAuthorPresenter;
import com.kwad.components.ct.horizontal.video.kwai.related.RelatedTimePresenter;
import com.kwad.components.ct.horizontal.video.kwai.related.RelatedTitlePresenter;
import com.kwad.components.ct.horizontal.video.list.model.RelatedListParam;
import com.kwad.sdk.R;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.mvp.Presenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Example (README): binds one feed item and one related-video item to their presenters and prints
 * what the views show. Run with {@code mvn -B -q test -Dtest=ContentItemsExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentItemsExample {

    @Test
    public void bindOneFeedItemAndOneRelatedItem() {
        // A fully set-up activity gives the inflater a themed context for both layouts.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdTemplate template = new AdTemplate();
        template.photoInfo.baseInfo.photoId = 1;
        template.photoInfo.baseInfo.title = "Morning market";
        // The play count 23456, like count 321 and duration 95_000 go in raw, so the printed views
        // show how each presenter formats them.
        template.photoInfo.baseInfo.playCount = 23456;
        template.photoInfo.baseInfo.likeCount = 321;
        template.photoInfo.authorInfo.authorName = "Chen";
        template.photoInfo.videoInfo.duration = 95_000;

        View feedView = LayoutInflater.from(activity).inflate(R.layout.ksad_feed_item, null);
        Presenter feed = new Presenter();
        feed.addPresenter(new TitlePresenter());
        feed.addPresenter(new AuthorInfoPresenter());
        feed.addPresenter(new VideoTimePresenter());
        // create hands the inflated view to the root and its children, and is called here before
        // bind.
        feed.create(feedView);
        FeedItemContext feedItem = new FeedItemContext();
        feedItem.data = template;
        // The page model and its adWidget tracker are filled in before bind, so the presenters
        // receive a complete context.
        feedItem.feedView = new FeedPageModel();
        feedItem.feedView.adWidget = new PageVisibilityTracker();
        feed.bind(feedItem);
        System.out.println("feed item: title=" + text(feedView, R.id.ksad_horizontal_feed_item_title)
                + " | author=" + text(feedView, R.id.ksad_horizontal_feed_item_video_author_name)
                + " | plays=" + text(feedView, R.id.ksad_horizontal_feed_item_video_watch_time)
                + " | likes=" + text(feedView, R.id.ksad_horizontal_feed_item_video_like_count)
                + " | time=" + text(feedView, R.id.ksad_horizontal_feed_item_video_time));
        // The feed item's binding ends before the second item is built.
        feed.unbind();

        View relatedView = LayoutInflater.from(activity).inflate(R.layout.ksad_related_item, null);
        Presenter related = new Presenter();
        related.addPresenter(new RelatedTitlePresenter());
        related.addPresenter(new RelatedAuthorPresenter());
        related.addPresenter(new RelatedTimePresenter());
        related.create(relatedView);
        RelatedItemContext relatedItem = new RelatedItemContext();
        relatedItem.adTemplate = template;
        // Besides the template, the related context takes the activity as its context and an empty
        // list parameter.
        relatedItem.context = activity;
        relatedItem.adInfo = new RelatedListParam();
        related.bind(relatedItem);
        System.out.println("related item: title=" + text(relatedView, R.id.ksad_horizontal_detail_video_related_item_title)
                + " | author=" + text(relatedView, R.id.ksad_horizontal_detail_video_related_item_author)
                + " | plays=" + text(relatedView, R.id.ksad_horizontal_detail_video_related_item_watch_count)
                + " | time=" + text(relatedView, R.id.ksad_horizontal_detail_video_related_item_time));
        related.unbind();
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // id is not in the layout.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
