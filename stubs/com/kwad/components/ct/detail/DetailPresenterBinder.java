// Stand-in for the ad SDK's detail page binder (not served): the detail context with the pager position and the page's listeners.
package com.kwad.components.ct.detail;

import com.kwad.components.ct.detail.viewmodel.DetailViewModel;
import com.kwad.components.ct.detail.viewpager.SlidePlayViewPager;

import java.util.ArrayList;
import java.util.List;

public class DetailPresenterBinder extends DetailCallerContext {
    public DetailFragment.PageContext pageContext;
    public SlidePlayViewPager viewPager;
    public int positionInPager;
    public final List<DetailViewModel> lifecycleListeners = new ArrayList<>();
    public final List<DetailViewModel.PlayListener> playListeners = new ArrayList<>();
    public DetailViewModel viewModel;
}
