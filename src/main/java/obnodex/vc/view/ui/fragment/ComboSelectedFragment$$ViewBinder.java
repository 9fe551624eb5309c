/*
 * Butter Knife view binder for ComboSelectedFragment: bind looks up four TextViews by resource id
 * in the source and assigns them to the fragment's fields, and unbind sets the same four fields
 * back to null.
 */
package obnodex.vc.view.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.rongcloud.zhongxingtong.R;

public class ComboSelectedFragment$$ViewBinder<T extends ComboSelectedFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent from the layout, so
    // a missing view stops binding at that field.
    view = finder.findRequiredView(source, R.id.tv_jieshao, "field 'tv_jieshao'");
    target.tv_jieshao = finder.castView(view, R.id.tv_jieshao, "field 'tv_jieshao'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'time_tv'");
    target.time_tv = finder.castView(view, R.id.time_tv, "field 'time_tv'");
    view = finder.findRequiredView(source, R.id.tv_gonggao, "field 'tv_gonggao'");
    target.tv_gonggao = finder.castView(view, R.id.tv_gonggao, "field 'tv_gonggao'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tv_mobile'");
    target.tv_mobile = finder.castView(view, R.id.tv_mobile, "field 'tv_mobile'");
  }

  @Override public void unbind(T target) {
    target.tv_jieshao = null;
    target.time_tv = null;
    target.tv_gonggao = null;
    target.tv_mobile = null;
  }
}
