/*
 * Connects AddressListActivity's mRecyclerview field to the recycler_view view on bind, failing
 * with an error naming the field if the id is missing, and clears the field on unbind.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.rongcloud.zhongxingtong.R;

public class AddressListActivity$$ViewBinder<T extends AddressListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerview'");
        target.mRecyclerview = finder.castView(view, R.id.recycler_view, "field 'mRecyclerview'");

    }

    @Override
    public void unbind(T target) {
        target.mRecyclerview = null;

    }
}
