/*
 * Binds the eight widget fields of the lease shop detail screen by looking each id up in the
 * source view tree and casting the view to the field's type, and clears the same fields on unbind.
 * The activity's ButterKnife.bind call must run before any of these fields is read, and after
 * unbind all of them are null again.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.rongcloud.zhongxingtong.R;

import com.daimajia.slider.library.SliderLayout;

public class ApplicantEntityLeaseShopDetailActivity$$ViewBinder<T extends cn.rongcloud.zhongxingtong.ui.activity.ApplicantEntityLeaseShopDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout that lacks one of these ids fails here
   * instead of leaving a field null. A view of the wrong type fails in castView. The quoted field
   * description only appears in those failure messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = (WebView) finder.castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.jf_price, "field 'jf_price'");
    target.jf_price = (TextView) finder.castView(view, R.id.jf_price, "field 'jf_price'");
    view = finder.findRequiredView(source, R.id.nomal_price, "field 'tv_nomal_price'");
    target.tv_nomal_price = (TextView) finder.castView(view, R.id.nomal_price, "field 'tv_nomal_price'");
    view = finder.findRequiredView(source, R.id.shopdetail_title, "field 'textView_title'");
    target.textView_title = (TextView) finder.castView(view, R.id.shopdetail_title, "field 'textView_title'");
    view = finder.findRequiredView(source, R.id.buy_now, "field 'buy_now'");
    target.buy_now = (Button) finder.castView(view, R.id.buy_now, "field 'buy_now'");
    view = finder.findRequiredView(source, R.id.slider_detail, "field 'mSliderLayout'");
    target.mSliderLayout = (SliderLayout) finder.castView(view, R.id.slider_detail, "field 'mSliderLayout'");
    view = finder.findRequiredView(source, R.id.tv_kucun, "field 'tv_kucun'");
    target.tv_kucun = (TextView) finder.castView(view, R.id.tv_kucun, "field 'tv_kucun'");
    view = finder.findRequiredView(source, R.id.tv_yidui, "field 'tv_yidui'");
    target.tv_yidui = (TextView) finder.castView(view, R.id.tv_yidui, "field 'tv_yidui'");
  }

  /**
   * Nulls the same eight fields that bind set, so the target no longer holds views after teardown.
   */
  @Override public void unbind(T target) {
    target.mWebView = null;
    target.jf_price = null;
    target.tv_nomal_price = null;
    target.textView_title = null;
    target.buy_now = null;
    target.mSliderLayout = null;
    target.tv_kucun = null;
    target.tv_yidui = null;
  }
}
