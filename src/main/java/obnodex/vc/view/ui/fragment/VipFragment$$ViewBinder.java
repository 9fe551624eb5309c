/*
 * Sets a VipFragment's mRecyclerView to the view with id list found in source, failing if that
 * view is missing or of the wrong type; unbind clears the field again.
 */
package obnodex.vc.view.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.rongcloud.zhongxingtong.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class VipFragment$$ViewBinder<T extends VipFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list, "field 'mRecyclerView'");
  }

  @Override 
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
