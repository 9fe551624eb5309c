/*
 * Subclasses LazyLoadFragment with empty hooks and a counter in fetchData. It hosts the fragment
 * in two ways: added straight to an activity, and as pages of a FragmentPagerAdapter in a
 * ViewPager. After each change the main looper is idled, so posted lifecycle work runs before
 * fetches are counted.
 */
package cn.rongcloud.zhongxingtong.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.rongcloud.zhongxingtong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A lazily loading fragment fetches its data once, when it is first shown: at once when shown on
 * its own, in a pager only when its page is reached.
 */
@RunWith(RobolectricTestRunner.class)
public class LazyLoadFragmentTest {

    /**
     * Fragments must be public with a no-argument constructor so the framework can recreate them.
     * fetches counts calls to fetchData.
     */
    public static class CountingFragment extends LazyLoadFragment {
        int fetches;

        @Override
        protected int attachLayoutId() {
            // Borrows an existing small layout so there is something to inflate.
            return R.layout.spinner_item;
        }

        @Override
        protected void injectPresenter() {
        }

        @Override
        protected void initView(View view) {
        }

        @Override
        protected void initData() {
        }

        @Override
        public void fetchData() {
            fetches++;
        }
    }

    @Test
    public void fragmentShownOnItsOwnFetchesOnce() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CountingFragment fragment = new CountingFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Idling runs any work the fragment posted, so a deferred fetch is counted too.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fragment.fetches);
    }

    @Test
    public void pagerPageFetchesWhenReached() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final CountingFragment[] pages = {new CountingFragment(), new CountingFragment()};
        ViewPager pager = new ViewPager(activity);
        // FragmentPagerAdapter uses the ViewPager's id to tag its pages and rejects a pager
        // without one.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        pager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // The pager also creates the neighbouring page, yet page 1 has not fetched. Loading waits
        // until a page is actually shown.
        assertEquals(1, pages[0].fetches);
        assertEquals(0, pages[1].fetches);
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pages[1].fetches);
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Going back to page 0 does not fetch again, so each fragment fetches at most once.
        assertEquals(1, pages[0].fetches);
    }
}
