/*
 * Binds the views of a ware detail screen to fields of its activity and clears them again. bind
 * finds each view by resource id in the source, casts it to the type of its field and stores it on
 * the target. unbind sets the same eleven fields to null. The fields are only filled after bind
 * has run, and they stay null from unbind until bind runs again.
 */
package obnodex.vc.view.ui.activity.other;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.rongcloud.zhongxingtong.R;

import com.daimajia.slider.library.SliderLayout;

/**
 * The type bound T lets this binder write the fields of WareDetailActivity directly, for that
 * class or any subclass.
 */
public class WareDetailActivity$$ViewBinder<T extends WareDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each result is used by the castView call right
    // after it.
    View view;
    // findRequiredView fails on a missing id rather than returning null, and the quoted text names
    // the field in its error.
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    // castView converts the found view to the field's declared type, here a WebView.
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.shopdetail_price, "field 'textView_price'");
    target.textView_price = finder.castView(view, R.id.shopdetail_price, "field 'textView_price'");
    view = finder.findRequiredView(source, R.id.nomal_price, "field 'tv_nomal_price'");
    target.tv_nomal_price = finder.castView(view, R.id.nomal_price, "field 'tv_nomal_price'");
    view = finder.findRequiredView(source, R.id.shopdetail_title, "field 'textView_title'");
    target.textView_title = finder.castView(view, R.id.shopdetail_title, "field 'textView_title'");
    view = finder.findRequiredView(source, R.id.shopdetail_intro, "field 'textView_intro'");
    target.textView_intro = finder.castView(view, R.id.shopdetail_intro, "field 'textView_intro'");
    view = finder.findRequiredView(source, R.id.shopdetail_express, "field 'shopdetail_express'");
    target.shopdetail_express = finder.castView(view, R.id.shopdetail_express, "field 'shopdetail_express'");
    view = finder.findRequiredView(source, R.id.shopdetail_numsold, "field 'shopdetail_numsold'");
    target.shopdetail_numsold = finder.castView(view, R.id.shopdetail_numsold, "field 'shopdetail_numsold'");
    view = finder.findRequiredView(source, R.id.shopdetail_num, "field 'shopdetail_num'");
    target.shopdetail_num = finder.castView(view, R.id.shopdetail_num, "field 'shopdetail_num'");
    view = finder.findRequiredView(source, R.id.add_cart, "field 'add_cart'");
    target.add_cart = finder.castView(view, R.id.add_cart, "field 'add_cart'");
    view = finder.findRequiredView(source, R.id.buy_now, "field 'buy_now'");
    target.buy_now = finder.castView(view, R.id.buy_now, "field 'buy_now'");
    // The slider comes from the daimajia slider library but is bound the same way as the platform
    // views.
    view = finder.findRequiredView(source, R.id.slider_detail, "field 'mSliderLayout'");
    target.mSliderLayout = finder.castView(view, R.id.slider_detail, "field 'mSliderLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the activity's references to views; these are the same eleven
    // fields that bind sets, one for one.
    target.mWebView = null;
    target.textView_price = null;
    target.tv_nomal_price = null;
    target.textView_title = null;
    target.textView_intro = null;
    target.shopdetail_express = null;
    target.shopdetail_numsold = null;
    target.shopdetail_num = null;
    target.add_cart = null;
    target.buy_now = null;
    target.mSliderLayout = null;
  }
}
