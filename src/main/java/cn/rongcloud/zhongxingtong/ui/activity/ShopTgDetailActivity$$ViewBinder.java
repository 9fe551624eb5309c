/*
 * ButterKnife view binder for ShopTgDetailActivity. bind finds each view by id in source and casts
 * it into the matching field of the target. unbind sets those same six fields back to null. The
 * quoted field name in each call is the label used in the error when a required view is missing.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.rongcloud.zhongxingtong.R;

import com.daimajia.slider.library.SliderLayout;

public class ShopTgDetailActivity$$ViewBinder<T extends ShopTgDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs when ButterKnife.bind(this) is called after setContentView. Each id must exist in the
   * inflated layout, because findRequiredView does not allow a missing view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.shopdetail_price, "field 'textView_price'");
    target.textView_price = finder.castView(view, R.id.shopdetail_price, "field 'textView_price'");
    view = finder.findRequiredView(source, R.id.shopdetail_title, "field 'textView_title'");
    target.textView_title = finder.castView(view, R.id.shopdetail_title, "field 'textView_title'");
    view = finder.findRequiredView(source, R.id.shopdetail_express, "field 'shopdetail_express'");
    target.shopdetail_express = finder.castView(view, R.id.shopdetail_express, "field 'shopdetail_express'");
    view = finder.findRequiredView(source, R.id.shopdetail_num, "field 'shopdetail_num'");
    target.shopdetail_num = finder.castView(view, R.id.shopdetail_num, "field 'shopdetail_num'");
    view = finder.findRequiredView(source, R.id.slider_detail, "field 'mSliderLayout'");
    target.mSliderLayout = finder.castView(view, R.id.slider_detail, "field 'mSliderLayout'");
  }

  /**
   * Clearing the references lets the views be released. Any code that uses these fields after
   * unbind will see null.
   */
  @Override public void unbind(T target) {
    target.mWebView = null;
    target.textView_price = null;
    target.textView_title = null;
    target.shopdetail_express = null;
    target.shopdetail_num = null;
    target.mSliderLayout = null;
  }
}
