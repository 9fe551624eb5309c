// Small working replacement for XBanner (not served): a paged banner over the models it is given; the adapter fills each page's image, a tap tells the click listener; auto play turns the pages.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A tip, when given, shows under the page it belongs to. */
public class XBanner extends FrameLayout {
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private static final long AUTO_PLAY_MILLIS = 3000;

    private final ViewPager pager;
    private final TextView tip;
    private List<?> models = new ArrayList<>();
    private List<String> tips;
    private XBannerAdapter adapter;
    private OnItemClickListener listener;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (models.size() > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % models.size());
            postDelayed(this, AUTO_PLAY_MILLIS);
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tip = new TextView(context);
        addView(tip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTip(position);
            }
        });
    }

    /** The banner's pages, one per model, with their tips (or null). */
    public void setData(List<?> models, List<String> tips) {
        this.models = models == null ? new ArrayList<>() : new ArrayList<>(models);
        this.tips = tips;
        pager.setAdapter(new Pages());
        showTip(0);
    }

    /** Fills each page's image; the pages are made again so that all are filled. */
    public void setmAdapter(XBannerAdapter adapter) {
        this.adapter = adapter;
        pager.setAdapter(new Pages());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Turns to the next page (after the last, the first) every three seconds. */
    public void startAutoPlay() {
        removeCallbacks(turn);
        postDelayed(turn, AUTO_PLAY_MILLIS);
    }

    public void stopAutoPlay() {
        removeCallbacks(turn);
    }

    private void showTip(int position) {
        boolean has = tips != null && position < tips.size();
        tip.setText(has ? tips.get(position) : "");
        tip.setVisibility(has ? VISIBLE : GONE);
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final ImageView page = new ImageView(container.getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (adapter != null) adapter.loadBanner(XBanner.this, models.get(position), page, position);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onItemClick(XBanner.this, models.get(position), page, position);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
