/*
 * Connects AddressAddActivity's four view fields and its city-picker click to a layout. bind looks
 * up each required view by id in source, casts it and stores it on the target. It then routes
 * ll_city_picker clicks through a debouncing listener to showCityPickerView. unbind clears the
 * four view fields.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.widget.ClearEditText;

public class AddressAddActivity$$ViewBinder<T extends AddressAddActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent, so
        // every id below must exist in the layout being bound.
        view = finder.findRequiredView(source, R.id.txt_address, "field 'mTxtAddress'");
        target.mTxtAddress = finder.castView(view, R.id.txt_address, "field 'mTxtAddress'");
        view = finder.findRequiredView(source, R.id.edittxt_consignee, "field 'mEditConsignee'");
        target.mEditConsignee = finder.castView(view, R.id.edittxt_consignee, "field 'mEditConsignee'");
        view = finder.findRequiredView(source, R.id.edittxt_phone, "field 'mEditPhone'");
        target.mEditPhone = finder.castView(view, R.id.edittxt_phone, "field 'mEditPhone'");
        view = finder.findRequiredView(source, R.id.edittxt_add, "field 'mEditAddr'");
        target.mEditAddr = finder.castView(view, R.id.edittxt_add, "field 'mEditAddr'");
        view = finder.findRequiredView(source, R.id.ll_city_picker, "method 'showCityPickerView'");
        // unbind does not remove this listener, so it stays on the view and keeps calling into the
        // target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showCityPickerView(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTxtAddress = null;
        target.mEditConsignee = null;
        target.mEditPhone = null;
        target.mEditAddr = null;
    }
}
