/*
 * Bottom-sheet dialog for picking one option per specification group of a group-buy product plus a
 * quantity, then passing the choice to a listener. setData must run after onCreate, since it fills
 * the views bound there. It builds one row of option chips per key of the product's filter_spec
 * and records them in map under the same key and order, which upView, getSpeId and getSpe rely on
 * to pair chips with items. Chip clicks set the items' select flags and, once every group has a
 * choice, ask the listener to switch specification. The stepper and upChangeGG share num and price
 * for the total, and confirm checks the selection before calling the callback chosen by type.
 */
package cn.rongcloud.zhongxingtong.server.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.ShopGroupBuyingDetailsResponse;

import com.aliyun.svideo.common.utils.ToastUtils;
import com.jmf.addsubutils.AddSubUtils;

import io.rong.imageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopGroupBuyingDetailsGGDialog extends Dialog implements View.OnClickListener {
    ShopGroupBuyingDetailsResponse.InfoData goods;
    /**
     * Maps each specification group name to its option chips, index-aligned with
     * goods.getFilter_spec().get(key); every setData call replaces it with a new map.
     */
    Map<String, List<TextView>> map;
    public static final int TYPE_1 = 1;//加入购物车
    public static final int TYPE_2 = 2;//立即购买
    public static final int TYPE_3 = 3;//规格选择
    private SelectableRoundedImageView mImageView;
    private TextView tv_goodsname;
    private TextView tv_goodsprice;
    private AddSubUtils addSubUtils;
    private LinearLayout ll_content;
    private TextView tv_close;
    private TextView tv_sure;
    /**
     * Also the quantity passed to every confirm callback; only the stepper listener changes it
     * after construction.
     */
    private int num = 1;//加减器数量
    private Context context;
    /**
     * Chooses the confirm action among TYPE_1, TYPE_2 and TYPE_3; it defaults to 0, for which the
     * confirm button neither dismisses nor calls back.
     */
    private int type;

    public void setType(int type) { //类型
        this.type = type;
    }

    /**
     * Stays 0 until upChangeGG or upChangeGG_Price runs, so stepper totals show 0 and TYPE_3
     * reports "0.0" before then.
     */
    private double price = 0;//商品单价，切换规格时更新

    /**
     * onButtonClickChangeGG fires from a chip click once every group has a choice; the other three
     * fire from the confirm button for TYPE_1, TYPE_2 and TYPE_3, after the dialog dismisses. spec
     * is the "_"-joined item ids and albert the "_"-joined item names, both in map's key order.
     */
    public interface OnItemButtonClick {
        void onButtonClickAddCar(String spec, int num);

        void onButtonClickAddBuy(String spec, String albert, int num);

        void onButtonClickSelectGG(String spec, String albert, int num, String price);

        void onButtonClickChangeGG(String id);
    }

    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    public ShopGroupBuyingDetailsGGDialog(Context context) {
        super(context, R.style.dialogFullscreen);
        // Every constructor stores context, which View.inflate and the toasts in setData use.
        this.context = context;
    }


    public ShopGroupBuyingDetailsGGDialog(Context context, String confirmText, String middleText, String cancelText) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    public ShopGroupBuyingDetailsGGDialog(Context context, String confirmText, String middleText) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    public ShopGroupBuyingDetailsGGDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views bound here are null until the dialog is created by its first show or create
        // call, so setData and the upChangeGG methods must not be called before that.
        setContentView(R.layout.layout_shop_details_gg_dialog);

        tv_goodsprice = (TextView) findViewById(R.id.tv_goodsprice);
        mImageView = (SelectableRoundedImageView) findViewById(R.id.img_my_portrait);
        tv_goodsname = (TextView) findViewById(R.id.tv_goodsname);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        addSubUtils = (AddSubUtils) findViewById(R.id.add_sub);
        tv_close = (TextView) findViewById(R.id.tv_close);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv_close.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    /**
     * 动态改变只会影响价格
     */
    public void upChangeGG_Price(String price) {
        // Double.valueOf throws on a null or non-numeric price. Unlike the stepper listener, this
        // total is not rounded to two decimals; for example num 2 and price "15.5" show 31.0.
        this.price = Double.valueOf(price);
        double total = (num * (Double.valueOf(price)));
        tv_goodsprice.setText("价格：" + total);
    }

    public void upChangeGG(String src, String price) {
        this.price = Double.valueOf(price);
        // Besides updating price and total like upChangeGG_Price, it replaces the product picture
        // with src, loaded with the app's shared display options.
        ImageLoader.getInstance().displayImage(src, mImageView, App.getOptions());
        double total = (num * (Double.valueOf(price)));
        tv_goodsprice.setText("价格：" + total);
    }


    /**
     * Repaints every chip from its item's select flag, blue outline when selected and grey
     * otherwise; index i in map.get(key) is taken to be item i of the same key in filter_spec.
     */
    private void upView(ShopGroupBuyingDetailsResponse.InfoData goods) {
        for (String key : map.keySet()) {
            for (int i = 0; i < map.get(key).size(); i++) {
                if (goods.getFilter_spec().get(key).get(i).isSelect()) {
                    map.get(key).get(i).setBackgroundResource(R.drawable.bg_circle_shape_blue_line);
                } else {
                    map.get(key).get(i).setBackgroundResource(R.drawable.bg_circle_shape_grey);
                }
            }
        }
    }

    public void setData(ShopGroupBuyingDetailsResponse.InfoData good) {
        goods = good;
        map = new HashMap<>();
        Map<String, List<ShopGroupBuyingDetailsResponse.filterItemBean>> filter_spec = goods.getFilter_spec();
        tv_goodsname.setText(goods.getName());
        // getPhoto() must hold at least one URL; only the one at index 0 is shown.
        ImageLoader.getInstance().displayImage(goods.getPhoto().get(0), mImageView, App.getOptions());
        for (String key : filter_spec.keySet()) {
            View view = View.inflate(context, R.layout.layout_shop_details_gg_content_dialog, null);
            TextView tv_content_title = (TextView) view.findViewById(R.id.tv_content_title);
            tv_content_title.setText(key);
            List<ShopGroupBuyingDetailsResponse.filterItemBean> item = filter_spec.get(key);
            LinearLayout ll_content_body = (LinearLayout) view.findViewById(R.id.ll_content_body);
            List<TextView> list_txt = new ArrayList<>();
            for (int i = 0; i < item.size(); i++) {
                View viewtxt = View.inflate(context, R.layout.layout_shop_details_gg_content_text_dialog, null);
                TextView tv_txt = (TextView) viewtxt.findViewById(R.id.tv_txt);
                tv_txt.setText(item.get(i).getItem());
                // Every option starts unselected whatever the response carried, so the check below
                // picks the grey background on each build.
                item.get(i).setSelect(false);
                if (item.get(i).isSelect()) {
                    tv_txt.setBackgroundResource(R.drawable.bg_circle_shape_blue_line);
                } else {
                    tv_txt.setBackgroundResource(R.drawable.bg_circle_shape_grey);
                }
                ll_content_body.addView(viewtxt);
                // The tag is the option's index within its group; the click handler reads it back
                // to know which item was tapped.
                viewtxt.setTag(i);
                viewtxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Selection is exclusive per group: the tapped index becomes true and
                        // every other item of the same key false, while other groups keep their
                        // choice.
                        int pos = (Integer) view.getTag();
                        for (int i = 0; i < goods.getFilter_spec().get(key).size(); i++) {
                            if (i == pos) {
                                (goods.getFilter_spec().get(key).get(i)).setSelect(true);
                            } else {
                                (goods.getFilter_spec().get(key).get(i)).setSelect(false);
                            }
                        }
                        upView(goods);
                        if (mOnItemButtonClick != null) {
                            // The change is reported only when every group has a choice. Example:
                            // two groups with item ids 12 and 34 chosen give "12_34", which splits
                            // into 2 parts matching the 2 keys, so the callback fires; with only
                            // 12 chosen there is no "_" and, with 2 keys, nothing fires.
                            String spe_id = getSpeId();
                            int leng_spe = map.keySet().size();
                            if (spe_id.contains("_")) {
                                String[] strs = spe_id.split("_");
                                if (strs.length == leng_spe) {
                                    mOnItemButtonClick.onButtonClickChangeGG(getSpeId());
                                }
                            } else { //没有_，只有一条
                                if (leng_spe == 1) { //规格属性就一种时调用
                                    mOnItemButtonClick.onButtonClickChangeGG(getSpeId());
                                }
                            }

                        }
                    }
                });
                list_txt.add(tv_txt);
            }
            ll_content.addView(view);
            map.put(key, list_txt);
        }
        // Both the purchase limit and the inventory come from xiangou_num, parsed with
        // Integer.valueOf, which throws if it is null or non-numeric; the stepper starts at 1 with
        // step 1 and minimum 1.
        addSubUtils.setBuyMax(Integer.valueOf(goods.getXiangou_num())).setInventory(Integer.valueOf(goods.getXiangou_num())).setCurrentNumber(1).setStep(1).setBuyMin(1)
                .setOnChangeValueListener(new AddSubUtils.OnChangeValueListener() {
                    @Override
                    public void onChangeValue(int value, int position) {
                        // Rounds half-up to two decimals through BigDecimal. Example: price 19.9
                        // and value 3 give 59.699999999999996, shown as 59.7. num is updated here
                        // so confirm and later price updates use the new quantity.
                        double total = (price * value);
                        double roundedTotal = new BigDecimal(total).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        num = value;
                        tv_goodsprice.setText("价格：" + roundedTotal);
                    }
                }).setOnWarnListener(new AddSubUtils.OnWarnListener() {
            @Override
            public void onWarningForBuyMax(int max) {
                Toast.makeText(context, "超过最大购买数:" + max, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onWarningForBuyMin(int min) {
            }

            @Override
            public void onWarningForInventory(int inventory) {
                Toast.makeText(context, "当前库存:" + inventory, Toast.LENGTH_SHORT).show();
            }
        });
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Assigning flags replaces every existing window flag with FLAG_DIM_BEHIND alone; the
        // window is then pinned to the bottom at full width, its height taken from the content.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.dimAmount = 0.5f;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(layoutParams);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Joins the item_id of each selected item with "_", one per group that has a choice, in map's
     * key iteration order, which a HashMap does not define; returns "" when nothing is selected.
     */
    private String getSpeId() {
        String spec_key = "";
        for (String key : map.keySet()) {
            for (int i = 0; i < map.get(key).size(); i++) {
                if (goods.getFilter_spec().get(key).get(i).isSelect()) {
                    if (TextUtils.isEmpty(spec_key)) {
                        spec_key = goods.getFilter_spec().get(key).get(i).getItem_id();
                    } else {
                        spec_key = spec_key + "_" + goods.getFilter_spec().get(key).get(i).getItem_id();
                    }
                }
            }
        }
        return spec_key;
    }

    /**
     * Same walk as getSpeId but joining item names, so the two strings list groups in the same
     * order as long as map is not rebuilt between the calls.
     */
    private String getSpe() {
        String spec_key = "";
        for (String key : map.keySet()) {
            for (int i = 0; i < map.get(key).size(); i++) {
                if (goods.getFilter_spec().get(key).get(i).isSelect()) {
                    if (TextUtils.isEmpty(spec_key)) {
                        spec_key = goods.getFilter_spec().get(key).get(i).getItem();
                    } else {
                        spec_key = spec_key + "_" + goods.getFilter_spec().get(key).get(i).getItem();
                    }
                }
            }
        }
        return spec_key;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                dismiss();
                break;
            case R.id.tv_sure:
                // Each type runs the same completeness check as the chip handler; a single-group
                // product also needs a non-empty id, since "" has no "_". On success the dialog
                // dismisses before the callback, otherwise a toast asks for the product attributes
                // to be chosen.
                int leng_spe = 0;
                if (type == TYPE_1) {
                    // With no listener set, the confirm button does nothing at all, not even
                    // dismiss.
                    if (mOnItemButtonClick != null) {
                        String spe_id = getSpeId();
                        leng_spe = map.keySet().size();
                        //多属性时
                        if (spe_id.contains("_")) {
                            String[] strs = spe_id.split("_");
                            if (strs.length == leng_spe) {
                                dismiss();
                                mOnItemButtonClick.onButtonClickAddCar(getSpeId(), num);
                            } else {
                                com.aliyun.svideo.common.utils.ToastUtils.show(context, "请选择商品属性");
                            }
                        } else { //没有_，只有一条
                            if (leng_spe == 1 && !TextUtils.isEmpty(spe_id)) { //规格属性就一种
                                dismiss();
                                mOnItemButtonClick.onButtonClickAddCar(getSpeId(), num);
                            } else {
                                com.aliyun.svideo.common.utils.ToastUtils.show(context, "请选择商品属性");
                            }
                        }

                    }
                }

                if (type == TYPE_2) {
                    if (mOnItemButtonClick != null) {
                        String spe_id = getSpeId();
                        leng_spe = map.keySet().size();
                        //多属性时
                        if (spe_id.contains("_")) {
                            String[] strs = spe_id.split("_");
                            if (strs.length == leng_spe) {
                                dismiss();
                                mOnItemButtonClick.onButtonClickAddBuy(getSpeId(), getSpe(), num);
                            } else {
                                com.aliyun.svideo.common.utils.ToastUtils.show(context, "请选择商品属性");
                            }
                        } else { //没有_，只有一条
                            if (leng_spe == 1 && !TextUtils.isEmpty(spe_id)) { //规格属性就一种
                                dismiss();
                                mOnItemButtonClick.onButtonClickAddBuy(getSpeId(), getSpe(), num);
                            } else {
                                com.aliyun.svideo.common.utils.ToastUtils.show(context, "请选择商品属性");
                            }
                        }

                    }
                }

                if (type == TYPE_3) {
                    if (mOnItemButtonClick != null) {
                        String spe_id = getSpeId();
                        leng_spe = map.keySet().size();
                        //多属性时
                        if (spe_id.contains("_")) {
                            String[] strs = spe_id.split("_");
                            if (strs.length == leng_spe) {
                                dismiss();
                                // Only TYPE_3 reports the unit price, as String.valueOf(price), so
                                // 19.9 becomes "19.9".
                                mOnItemButtonClick.onButtonClickSelectGG(getSpeId(), getSpe(), num, String.valueOf(price));
                            } else {
                                com.aliyun.svideo.common.utils.ToastUtils.show(context, "请选择商品属性");
                            }
                        } else { //没有_，只有一条
                            if (leng_spe == 1 && !TextUtils.isEmpty(spe_id)) { //规格属性就一种
                                dismiss();
                                mOnItemButtonClick.onButtonClickSelectGG(getSpeId(), getSpe(), num, String.valueOf(price));
                            } else {
                                com.aliyun.svideo.common.utils.ToastUtils.show(context, "请选择商品属性");
                            }
                        }

                    }
                }

                break;
            default:
                break;
        }
    }


}
