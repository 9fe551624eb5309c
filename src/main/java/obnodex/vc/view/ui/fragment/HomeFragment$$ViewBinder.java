/*
 * Copies three views from a layout into a HomeFragment: bind looks each one up by id in source and
 * casts it to its field's type, and unbind sets the same three fields back to null so the fragment
 * stops holding them.
 */
package obnodex.vc.view.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.rongcloud.zhongxingtong.R;

import com.daimajia.slider.library.SliderLayout;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field text appears only in the failure message raised when the id is missing or
    // the view has the wrong type.
    view = finder.findRequiredView(source, R.id.slider, "field 'mSliderLayout'");
    target.mSliderLayout = finder.castView(view, R.id.slider, "field 'mSliderLayout'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.shop_home_recycle, "field 'shop_home_recycle'");
    target.shop_home_recycle = finder.castView(view, R.id.shop_home_recycle, "field 'shop_home_recycle'");
  }

  @Override 
  public void unbind(T target) {
    target.mSliderLayout = null;
    target.mRecyclerView = null;
    target.shop_home_recycle = null;
  }
}
