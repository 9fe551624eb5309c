/*
 * Binds the seven views of the goods detail screen to fields of a MiGoodsDetailActivity. bind
 * looks up each view by resource id in the source and casts it into the matching target field.
 * unbind sets the same seven fields back to null. bind has to run after the layout is set, because
 * every lookup is required and the field name string supplies the error text when a view is
 * missing.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.rongcloud.zhongxingtong.R;

import com.daimajia.slider.library.SliderLayout;

public class MiGoodsDetailActivity$$ViewBinder<T extends MiGoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of steps first finds the view and then casts it to the field's declared type. A view
   * whose class doesn't match its field fails at that cast rather than later in the activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.nomal_price, "field 'tv_nomal_price'");
    target.tv_nomal_price = finder.castView(view, R.id.nomal_price, "field 'tv_nomal_price'");
    view = finder.findRequiredView(source, R.id.shopdetail_title, "field 'textView_title'");
    target.textView_title = finder.castView(view, R.id.shopdetail_title, "field 'textView_title'");
    view = finder.findRequiredView(source, R.id.buy_now, "field 'buy_now'");
    target.buy_now = finder.castView(view, R.id.buy_now, "field 'buy_now'");
    view = finder.findRequiredView(source, R.id.slider_detail, "field 'mSliderLayout'");
    target.mSliderLayout = finder.castView(view, R.id.slider_detail, "field 'mSliderLayout'");
    view = finder.findRequiredView(source, R.id.tv_kucun, "field 'tv_kucun'");
    target.tv_kucun = finder.castView(view, R.id.tv_kucun, "field 'tv_kucun'");
    view = finder.findRequiredView(source, R.id.tv_yidui, "field 'tv_yidui'");
    target.tv_yidui = finder.castView(view, R.id.tv_yidui, "field 'tv_yidui'");
  }

  /**
   * Drops the target's references to every view bound above, so any code that runs after unbind
   * sees null in all seven fields.
   */
  @Override public void unbind(T target) {
    target.mWebView = null;
    target.tv_nomal_price = null;
    target.textView_title = null;
    target.buy_now = null;
    target.mSliderLayout = null;
    target.tv_kucun = null;
    target.tv_yidui = null;
  }
}
