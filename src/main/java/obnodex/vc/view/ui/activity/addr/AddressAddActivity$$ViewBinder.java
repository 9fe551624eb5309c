/*
 * Wires AddressAddActivity's views. bind looks up four views by id in source, casts each to its
 * field's type and assigns it, then routes clicks on the city-picker row to showCityPickerView.
 * unbind nulls the same four fields. bind needs the layout already set, since every lookup is
 * required.
 */
package obnodex.vc.view.ui.activity.addr;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.rongcloud.zhongxingtong.R;

import cn.rongcloud.zhongxingtong.server.widget.ClearEditText;

public class AddressAddActivity$$ViewBinder<T extends obnodex.vc.view.ui.activity.addr.AddressAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted member description when the id is absent, so a
    // missing view shows up at bind time rather than as a later null field.
    view = finder.findRequiredView(source, R.id.txt_address, "field 'mTxtAddress'");
    target.mTxtAddress = finder.castView(view, R.id.txt_address, "field 'mTxtAddress'");
    view = finder.findRequiredView(source, R.id.edittxt_consignee, "field 'mEditConsignee'");
    target.mEditConsignee = finder.castView(view, R.id.edittxt_consignee, "field 'mEditConsignee'");
    view = finder.findRequiredView(source, R.id.edittxt_phone, "field 'mEditPhone'");
    target.mEditPhone = finder.castView(view, R.id.edittxt_phone, "field 'mEditPhone'");
    view = finder.findRequiredView(source, R.id.edittxt_add, "field 'mEditAddr'");
    target.mEditAddr = finder.castView(view, R.id.edittxt_add, "field 'mEditAddr'");
    view = finder.findRequiredView(source, R.id.ll_city_picker, "method 'showCityPickerView'");
    // DebouncingOnClickListener ignores clicks that follow too closely on a handled one, so a
    // quick double tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.showCityPickerView(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listener set in bind stays on the view; only the field references are cleared.
    target.mTxtAddress = null;
    target.mEditConsignee = null;
    target.mEditPhone = null;
    target.mEditAddr = null;
  }
}
