/*
 * Wires the annotated view fields of TgShopDetailActivity through ButterKnife. bind looks up each
 * view by id in the source, checks that it is present and of the field's type, and stores it on
 * the target; unbind clears the same eight fields.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.rongcloud.zhongxingtong.R;

import com.daimajia.slider.library.SliderLayout;

public class TgShopDetailActivity$$ViewBinder<T extends cn.rongcloud.zhongxingtong.ui.activity.TgShopDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout, and castView fails
    // when the view is not the field's type, naming the field in the error; so the content view
    // must be set before bind runs.
    view = (View) finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = (WebView) finder.castView(view, R.id.webView, "field 'mWebView'");
    view = (View) finder.findRequiredView(source, R.id.jf_price, "field 'jf_price'");
    target.jf_price = (TextView) finder.castView(view, R.id.jf_price, "field 'jf_price'");
    view = (View) finder.findRequiredView(source, R.id.nomal_price, "field 'tv_nomal_price'");
    target.tv_nomal_price = (TextView) finder.castView(view, R.id.nomal_price, "field 'tv_nomal_price'");
    view = (View) finder.findRequiredView(source, R.id.shopdetail_title, "field 'textView_title'");
    target.textView_title = (TextView) finder.castView(view, R.id.shopdetail_title, "field 'textView_title'");
    view = (View) finder.findRequiredView(source, R.id.buy_now, "field 'buy_now'");
    target.buy_now = (Button) finder.castView(view, R.id.buy_now, "field 'buy_now'");
    view = (View) finder.findRequiredView(source, R.id.slider_detail, "field 'mSliderLayout'");
    target.mSliderLayout = (SliderLayout) finder.castView(view, R.id.slider_detail, "field 'mSliderLayout'");
    view = (View) finder.findRequiredView(source, R.id.tv_kucun, "field 'tv_kucun'");
    target.tv_kucun = (TextView) finder.castView(view, R.id.tv_kucun, "field 'tv_kucun'");
    view = (View) finder.findRequiredView(source, R.id.tv_yidui, "field 'tv_yidui'");
    target.tv_yidui = (TextView) finder.castView(view, R.id.tv_yidui, "field 'tv_yidui'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views; none of these fields may be
    // used after unbind.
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
