/*
 * Shows a dimmed sheet at the bottom of the screen where a shopper picks one option in each
 * specification group of a goods item, sets a quantity and confirms. setData builds one row of
 * option buttons per group from the goods' filter_spec map. It stores those buttons in map so
 * upView can repaint them from the items' select flags, and those flags hold the selection state.
 * getSpeId and getSpe join the selected item ids or names with underscores; a selection counts as
 * complete when the number of joined parts equals the number of groups. onCreate has to run before
 * setData, because setData writes into the views that onCreate binds.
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
import cn.rongcloud.zhongxingtong.server.response.GoodsInfo;

import com.aliyun.svideo.common.utils.ToastUtils;
import com.jmf.addsubutils.AddSubUtils;

import io.rong.imageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopDetailsGGDialog extends Dialog implements View.OnClickListener {
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    /**
     * Picks which callback the confirm button fires: 1 adds to the cart, 2 buys, 3 reports the
     * chosen specification with its price. Any other value makes confirm do nothing.
     */
    private int type;
    private TextView tv_close;
    private TextView tv_sure;
    private SelectableRoundedImageView mImageView;
    private TextView tv_goodsname;
    private TextView tv_goodsprice;
    private LinearLayout ll_content;
    private Context context;


    /**
     * Maps each group name to its option TextViews, in the same order as that group's list in
     * filter_spec, so index i in both lists refers to the same option.
     */
    Map<String, List<TextView>> map;
    private  AddSubUtils addSubUtils;
    /**
     * The goods last passed to setData; the select flags on its filter items are the selection
     * that upView, getSpeId and getSpe read.
     */
    GoodsInfo goods;

    /**
     * Current quantity, updated by the add/sub widget and multiplied by price whenever the shown
     * price is recomputed.
     */
    private int num = 1;
    /**
     * Unit price. It stays 0 until upChangeGG or upChangeGG_Price is called, so quantity changes
     * before then show a total of 0.0.
     */
    private double price=0;
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Each constructor stores the context that setData inflates rows with and that the toasts
     * use.
     */
    public ShopDetailsGGDialog(Context context) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    public ShopDetailsGGDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public ShopDetailsGGDialog(Context context, String confirmText, String middleText) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    public ShopDetailsGGDialog(Context context, String confirmText, String middleText,String cancelText) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views that setData and the price updaters write to; calling setData before the
        // dialog is created would hit null views.
        setContentView(R.layout.layout_shop_details_gg_dialog);
        tv_goodsprice=(TextView)findViewById(R.id.tv_goodsprice);
        mImageView=(SelectableRoundedImageView)findViewById(R.id.img_my_portrait);
        tv_goodsname=(TextView)findViewById(R.id.tv_goodsname);
        ll_content=(LinearLayout) findViewById(R.id.ll_content);
        addSubUtils=(AddSubUtils)findViewById(R.id.add_sub);
        tv_close=(TextView)findViewById(R.id.tv_close);
        tv_sure=(TextView)findViewById(R.id.tv_sure);
        tv_close.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }
    /**
     * Stores the new unit price and shows price times the current quantity without rounding.
     * Double.valueOf throws on a null or non-numeric string.
     */
    public void  upChangeGG_Price(String price){
        this.price=Double.valueOf(price);
        double total=num*Double.valueOf(price);
        tv_goodsprice.setText("价格："+total);
    }
    /**
     * Like upChangeGG_Price, but also loads the image at src into the portrait view.
     */
    public void  upChangeGG(String src,String price){
        this.price=Double.valueOf(price);
        ImageLoader.getInstance().displayImage(src,mImageView, App.getOptions());
        double total=num*Double.valueOf(price);
        tv_goodsprice.setText("价格："+total);
    }
    /**
     * Repaints every option button: blue outline if its filter item is selected, grey otherwise,
     * matching buttons to items by group key and index.
     */
    private void upView(GoodsInfo goods){
        for (String key : map.keySet()) {
            for (int i=0;i<map.get(key).size();i++){
                if(goods.getData().getInfo().getFilter_spec().get(key).get(i).isSelect()){
                    map.get(key).get(i).setBackgroundResource(R.drawable.bg_circle_shape_blue_line);
                }else{
                    map.get(key).get(i).setBackgroundResource(R.drawable.bg_circle_shape_grey);
                }
            }
        }
    }
    /**
     * Rows are appended to ll_content. Every option is cleared to unselected first, so the dialog
     * always opens with no choice made.
     */
    public void  setData(GoodsInfo goods){
        this.goods=goods;
        map=new HashMap<>();
        Map<String, List<GoodsInfo.DataBean.InfoBean.filterItemBean>> filter_spec=this.goods.getData().getInfo().getFilter_spec();
        tv_goodsname.setText(this.goods.getData().getInfo().getTitle());
        ImageLoader.getInstance().displayImage(this.goods.getData().getInfo().getPhoto(),mImageView, App.getOptions());
        for (String key : filter_spec.keySet()) {
            View view=View.inflate(context,R.layout.layout_shop_details_gg_content_dialog,null);
            TextView tv_content_title=(TextView)view.findViewById(R.id.tv_content_title);
            tv_content_title.setText(key);
            final List<GoodsInfo.DataBean.InfoBean.filterItemBean> item= filter_spec.get(key);
             final LinearLayout ll_content_body=(LinearLayout)view.findViewById(R.id.ll_content_body);
             final List<TextView> list_txt=new ArrayList<>();
            for (int i=0;i<item.size();i++){
                final   View viewtxt=View.inflate(context,R.layout.layout_shop_details_gg_content_text_dialog,null);
                TextView tv_txt=(TextView)viewtxt.findViewById(R.id.tv_txt);
                tv_txt.setText(item.get(i).getItem());
                item.get(i).setSelect(false);
                if(item.get(i).isSelect()){
                    tv_txt.setBackgroundResource(R.drawable.bg_circle_shape_blue_line);
                }else{
                    tv_txt.setBackgroundResource(R.drawable.bg_circle_shape_grey);
                }
                ll_content_body.addView(viewtxt);
                // The tag holds the option's index within its group, and the click handler uses it
                // to find the matching filter item.
                viewtxt.setTag(i);
                viewtxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos= (int) view.getTag();
                        // Makes the selection within a group exclusive, like radio buttons: only
                        // the clicked index is flagged, and the other options in the same group
                        // are cleared.
                        for (int i=0;i<ShopDetailsGGDialog.this.goods.getData().getInfo().getFilter_spec().get(key).size();i++){
                           if (i==pos){
                               ShopDetailsGGDialog.this.goods.getData().getInfo().getFilter_spec().get(key).get(i).setSelect(true);
                           }else{
                               ShopDetailsGGDialog.this.goods.getData().getInfo().getFilter_spec().get(key).get(i).setSelect(false);
                           }
                        }
                        upView(    ShopDetailsGGDialog.this.goods);
                        // Tells the listener about the new specification only once every group has
                        // a selection. For example, with two groups and ids 12 and 7 chosen,
                        // getSpeId gives "12_7", which splits into 2 parts and equals the 2
                        // groups. With only 12 chosen, there is no underscore and 2 groups, so
                        // nothing fires.
                        if (mOnItemButtonClick!=null){
                            String spe_id=getSpeId();
                            int leng_spe=map.keySet().size();
                            if(spe_id.contains("_")){
                                String[] strs=spe_id.split("_");
                                if (strs.length==leng_spe){
                                    mOnItemButtonClick.onButtonClickChangeGG(getSpeId());
                                }
                            }else{
                                if (leng_spe==1){
                                    mOnItemButtonClick.onButtonClickChangeGG(getSpeId());
                                }
                            }
                        }
                    }
                });
                list_txt.add(tv_txt);
            }
            ll_content.addView(view);
            map.put(key,list_txt);
        }
        // The goods' num string is used as both the purchase maximum and the inventory;
        // Integer.valueOf throws NumberFormatException if it is not an integer.
        addSubUtils.setBuyMax(Integer.valueOf(this.goods.getData().getInfo().getNum()))
                .setInventory(Integer.valueOf(this.goods.getData().getInfo().getNum()))
                .setCurrentNumber(1)//添加子项目中显示的当前数值
                .setStep(1)
                .setBuyMin(1)
                .setOnChangeValueListener(new AddSubUtils.OnChangeValueListener() {
                    @Override
                    public void onChangeValue(int value,int position) {
                        // Rounds half up to two decimals to hide binary float noise. For example,
                        // 19.9 times 3 gives 59.699999999999996 as a double, which is shown as
                        // 59.7.
                        double  total=price*value;
                        double roundedTotal = new BigDecimal(total).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        num=value;
                        tv_goodsprice.setText("价格："+roundedTotal);
                    }
                })
                .setOnWarnListener(new AddSubUtils.OnWarnListener() {
                    @Override
                    public void onWarningForInventory(int inventory) {
                        // Shown when the widget reports that the inventory limit has been reached.
                        Toast.makeText(context, "当前库存:"+inventory , Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onWarningForBuyMin(int min) {
                    }
                    @Override
                    public void onWarningForBuyMax(int max) {
                        Toast.makeText(context, "超过最大购买数:"+max, Toast.LENGTH_SHORT).show();
                    }
                });

        // Dims what lies behind to half strength and pins the dialog to the bottom at full screen
        // width; this runs on each setData call.
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;//阴影程度，0为无灰色背景
        window.setGravity(Gravity.BOTTOM);   //dialog显示的位置
        window.setAttributes(lp);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);

    }
    /**
     * Joins the item_id of every selected option with underscores, in the HashMap's key iteration
     * order. An empty result means nothing is selected.
     */
    private String getSpeId(){
        String spec_key="";
        for (String key : map.keySet()) {
            for (int i=0;i<map.get(key).size();i++){
                if(goods.getData().getInfo().getFilter_spec().get(key).get(i).isSelect()){
                    if(TextUtils.isEmpty(spec_key)){
                        spec_key=goods.getData().getInfo().getFilter_spec().get(key).get(i).getItem_id();
                    }else{
                        spec_key=spec_key+"_"+goods.getData().getInfo().getFilter_spec().get(key).get(i).getItem_id();
                    }
                }
            }
        }
        return  spec_key;
    }
    /**
     * Same walk as getSpeId but joins the option names, so its parts line up one to one with the
     * ids for the same selection.
     */
    private String getSpe(){
        String spec_key="";
        for (String key : map.keySet()) {
            for (int i=0;i<map.get(key).size();i++){
                if(goods.getData().getInfo().getFilter_spec().get(key).get(i).isSelect()){
                    if(TextUtils.isEmpty(spec_key)){
                        spec_key=goods.getData().getInfo().getFilter_spec().get(key).get(i).getItem();
                    }else{
                        spec_key=spec_key+"_"+goods.getData().getInfo().getFilter_spec().get(key).get(i).getItem();
                    }
                }
            }
        }
        return  spec_key;
    }
    @Override
    public void onClick(View v) {
        int id=v.getId();
        // Close only dismisses. Confirm first checks that every group has a selection in the same
        // way the option click handler does, and shows a prompt toast if not. Nothing happens when
        // no listener is set.
        switch (id){
            case R.id.tv_close:
                dismiss();
                break;
            case R.id.tv_sure:
                if(type==1){
                    if (mOnItemButtonClick!=null){
                        String spe_id=getSpeId();
                        int leng_spe=map.keySet().size();
                        if(spe_id.contains("_")){
                            String[] strs=spe_id.split("_");
                            if (strs.length==leng_spe){
                                // The dialog is dismissed before the callback runs, so the
                                // listener can open another screen without this sheet on top.
                                dismiss();
                                mOnItemButtonClick.onButtonClickAddCar(getSpeId(),num);
                            }else{
                                ToastUtils.show(context,"请选择商品属性");
                            }
                        }else{
                            if (leng_spe==1){
                                dismiss();
                                mOnItemButtonClick.onButtonClickAddCar(getSpeId(),num);
                            }else{
                                ToastUtils.show(context,"请选择商品属性");
                            }
                        }
                    }
                }
                if(type==2){
                    if (mOnItemButtonClick!=null){
                        String spe_id=getSpeId();
                        int leng_spe=map.keySet().size();
                        if(spe_id.contains("_")){
                            String[] strs=spe_id.split("_");
                            if (strs.length==leng_spe){
                                dismiss();
                                mOnItemButtonClick.onButtonClickAddBuy(getSpeId(),getSpe(),num);
                            }else{
                                ToastUtils.show(context,"请选择商品属性");
                            }
                        }else{
                            if (leng_spe==1){
                                dismiss();
                                mOnItemButtonClick.onButtonClickAddBuy(getSpeId(),getSpe(),num);
                            }else{
                                ToastUtils.show(context,"请选择商品属性");
                            }
                        }
                    }
                }
                if(type==3){
                    if (mOnItemButtonClick!=null){
                        String spe_id=getSpeId();
                        int leng_spe=map.keySet().size();
                        if(spe_id.contains("_")){
                            String[] strs=spe_id.split("_");
                            if (strs.length==leng_spe){
                                dismiss();
                                // Passes the unit price, not the quantity-multiplied total, as a
                                // string.
                                mOnItemButtonClick.onButtonClickSelectGG(getSpeId(),getSpe(),num,String.valueOf(price));
                            }else{
                                ToastUtils.show(context,"请选择商品属性");
                            }
                        }else{
                            if (leng_spe==1){
                                dismiss();
                                mOnItemButtonClick.onButtonClickSelectGG(getSpeId(),getSpe(),num,String.valueOf(price));
                            }else{
                                ToastUtils.show(context,"请选择商品属性");
                            }
                        }
                    }
                }
                break;
        }
    }
    /**
     * Callbacks for the confirm button and for selection changes; each receives specification
     * strings built by getSpeId or getSpe.
     */
    public interface OnItemButtonClick{
        /**
         * Called for type 2 with the joined ids, the joined option names and the quantity.
         */
        void onButtonClickAddBuy(String goods_spec_key,String goods_spec,int purchase);
        /**
         * Called for type 1 with the joined ids and the quantity.
         */
        void onButtonClickAddCar(String goods_spec,int purchase);
        /**
         * Called for type 3 with the joined ids, the joined option names, the quantity and the
         * unit price as a string.
         */
        void onButtonClickSelectGG(String goods_spec,String goods_spec_price,int purchase,String price);
        /**
         * Called with the joined ids each time an option click completes a selection in every
         * group.
         */
        void onButtonClickChangeGG(String goods_spec);
    }
    /**
     * Optional listener; while it is null, option clicks only repaint, and confirm neither
     * dismisses nor prompts.
     */
    OnItemButtonClick mOnItemButtonClick;
    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick){
        mOnItemButtonClick=onItemButtonClick;
    }
}
