/*
 * Binds the ten view fields of a TbShopDetailActivity to the views in its inflated layout, and
 * releases them again. bind looks up each field by its layout id through the Finder, then casts
 * the view to the field's declared type. unbind sets the same ten fields back to null.
 * ButterKnife.bind(this) in the activity's onCreate triggers bind, so the fields can be used only
 * after that call and before unbind.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.rongcloud.zhongxingtong.R;

import com.daimajia.slider.library.SliderLayout;

/**
 * T is bounded to TbShopDetailActivity so the binder can assign that activity's package-visible
 * fields directly.
 */
public class TbShopDetailActivity$$ViewBinder<T extends TbShopDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds a view by id and then casts it. The quoted text names the field, not the id,
    // so for R.id.nomal_price it reads tv_nomal_price.
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.jf_price, "field 'jf_price'");
    target.jf_price = finder.castView(view, R.id.jf_price, "field 'jf_price'");
    view = finder.findRequiredView(source, R.id.tv_yunfei, "field 'tv_yunfei'");
    target.tv_yunfei = finder.castView(view, R.id.tv_yunfei, "field 'tv_yunfei'");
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
    view = finder.findRequiredView(source, R.id.tv_xiandui, "field 'tv_xiandui'");
    target.tv_xiandui = finder.castView(view, R.id.tv_xiandui, "field 'tv_xiandui'");
    view = finder.findRequiredView(source, R.id.tv_yidui, "field 'tv_yidui'");
    target.tv_yidui = finder.castView(view, R.id.tv_yidui, "field 'tv_yidui'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field drops the activity's references to its views, and any later use
    // of them sees null.
    target.mWebView = null;
    target.jf_price = null;
    target.tv_yunfei = null;
    target.tv_nomal_price = null;
    target.textView_title = null;
    target.buy_now = null;
    target.mSliderLayout = null;
    target.tv_kucun = null;
    target.tv_xiandui = null;
    target.tv_yidui = null;
  }
}
