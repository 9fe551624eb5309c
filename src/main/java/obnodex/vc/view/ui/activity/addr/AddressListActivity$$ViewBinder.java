/*
 * Wires AddressListActivity's RecyclerView: bind finds R.id.recycler_view in the source and casts
 * it into mRecyclerview, and unbind clears the field.
 */
package obnodex.vc.view.ui.activity.addr;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.rongcloud.zhongxingtong.R;

public class AddressListActivity$$ViewBinder<T extends AddressListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks this id.
    view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerview'");
    target.mRecyclerview = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerview'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerview = null;
  }
}
