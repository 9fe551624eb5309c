/*
 * Fills the view fields of a VipMyShopDetailActivity from a layout and clears them again. bind
 * looks each view up by id with ButterKnife's findRequiredView, which fails when the id is absent,
 * and casts it to the field's type; the quoted field name only labels the error message. unbind
 * sets the same eleven fields to null so the target no longer holds the views.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.rongcloud.zhongxingtong.R;

public class VipMyShopDetailActivity$$ViewBinder<T extends VipMyShopDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines handles one field: find the view in source, then cast and assign it, so a
   * missing or wrongly typed view raises an error at that field and the fields after it stay
   * unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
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
    view = finder.findRequiredView(source, R.id.rl_banner, "field 'rl_banner'");
    target.rl_banner = finder.castView(view, R.id.rl_banner, "field 'rl_banner'");
  }

  /**
   * Must clear exactly the fields bind sets; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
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
    target.rl_banner = null;
  }
}
