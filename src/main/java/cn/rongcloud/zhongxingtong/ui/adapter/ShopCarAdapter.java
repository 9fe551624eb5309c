/*
 * Builds a shopping cart list in which each row is one shop with its goods rows nested inside.
 * getView binds the shop header (name, logo and a checkbox covering the whole shop), then rebuilds
 * the nested goods views from scratch, one inflated layout per good with a checkbox, quantity
 * stepper, delete button and image. Every user action is forwarded to the single OnItemButtonClick
 * listener, which owns the cart state; the adapter only reads the Shop and Goods fields. map_cb
 * links each cart id to that good's checkbox so the shop checkbox can reach the goods checkboxes
 * it covers.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.Goods;
import cn.rongcloud.zhongxingtong.model.Shop;

import com.facebook.drawee.view.DraweeView;
import com.jmf.addsubutils.AddSubUtils;

import io.rong.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopCarAdapter extends BaseAdapters
{

    /**
     * Maps a cart id to the checkbox in that good's row. Entries are put on every bind and
     * overwritten when the same cart id is bound again.
     */
    Map<String, CheckBox> map_cb = new HashMap<>();

    /**
     * Starts empty so that getCount works before setData. It must not be set to null, because
     * getCount calls size on it.
     */
    private List<Shop> list = new ArrayList<>();

    private Context context;


    OnItemButtonClick mOnItemButtonClick;

    public ShopCarAdapter(Context context)
    {
        this.context = context;
    }

    public ShopCarAdapter(Context context, List<Shop> list)
    {
        this.context = context;
        this.list = list;
    }


    /**
     * Only swaps the reference; the caller refreshes the list view afterwards.
     */
    public void setData(List<Shop> list)
    {
        this.list = list;
    }

    @Override
    public int getCount()
    {
        return list.size();
    }

    @Override
    public Shop getItem(int position)
    {
        return list.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Scans every key and calls setSelected(b) on the checkbox whose key equals car_id. An id with
     * no entry changes nothing.
     */
    private void upCbView(String car_id, boolean b)
    {
        for (String key : map_cb.keySet())
        {
            if (car_id.equals(key))
            {
                map_cb.get(key).setSelected(b);
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final ViewHolder viewHolder;
        if (convertView == null)
        {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.item_shop_car_base, null);
            viewHolder.tv_shop_name = convertView.findViewById(R.id.tv_shop_name);
            viewHolder.item_ff = convertView.findViewById(R.id.item_ff);
            viewHolder.item_shop_check = convertView.findViewById(R.id.item_shop_check);
            viewHolder.ll_shop_car_body = convertView.findViewById(R.id.ll_shop_car_body);
            viewHolder.ll_shop_layout = convertView.findViewById(R.id.ll_shop_layout);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final Shop data = list.get(position);
        viewHolder.tv_shop_name.setText(data.getShop_name());
        // The old listener is removed before setChecked. Otherwise, restoring the saved flag on a
        // recycled row would fire the previous shop's handler and report selection changes for the
        // wrong goods.
        viewHolder.item_shop_check.setOnCheckedChangeListener(null);
        viewHolder.item_shop_check.setChecked(data.isSelect());
        ImageLoader.getInstance().displayImage(data.getLogo(), viewHolder.item_ff, App.getOptions());

        viewHolder.ll_shop_layout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mOnItemButtonClick != null)
                {
                    mOnItemButtonClick.onButtonClickShopDes(data, v);
                }
            }
        });


        // Checking or unchecking the shop box reports the new state once per good. For example, a
        // shop with 3 goods triggers 3 onButtonClickSel calls, and each good's checkbox is updated
        // through upCbView. With no listener set, nothing happens.
        viewHolder.item_shop_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {

                for (int i = 0; i < data.getGoods().size(); i++)
                {
                    if (mOnItemButtonClick != null)
                    {
                        mOnItemButtonClick.onButtonClickSel(data.getGoods().get(i), isChecked,buttonView);
                        upCbView(data.getGoods().get(i).getCar_id(), isChecked);
                    }
                }
            }
        });



        // Nested goods views are cleared and rebuilt on every bind, because a recycled row still
        // holds the previous shop's goods.
        viewHolder.ll_shop_car_body.removeAllViews();

        List<Goods> lists = data.getGoods();
        if (lists != null && lists.size() > 0)
        {

            for (int i = 0; i < lists.size(); i++)
            {
                final Goods good = lists.get(i);
                // Each good gets a freshly inflated view, so no listener from an earlier bind is
                // attached to its widgets.
                View view = View.inflate(context, R.layout.item_shop_car, null);
                final TextView body_tv_name = view.findViewById(R.id.body_tv_name);
                final TextView body_tv_del = view.findViewById(R.id.body_tv_del);
                final TextView body_tv_gg = view.findViewById(R.id.body_tv_gg);
                final TextView body_tv_price = view.findViewById(R.id.body_tv_price);
                final AddSubUtils body_add_sub = view.findViewById(R.id.body_add_sub);
                final DraweeView body_item_ff = view.findViewById(R.id.body_item_ff);
                final CheckBox body_item_t_check_tb = view.findViewById(R.id.body_item_t_check_tb);
                // Registers the checkbox under its cart id so the shop checkbox's handler can find
                // it through upCbView.
                map_cb.put(good.getCar_id(), body_item_t_check_tb);

                body_tv_name.setText(good.getTitle());
              final   TextView car_integral = view.findViewById(R.id.car_integral);
                // use_integral is a string. Exactly "0" hides the points line; any other value,
                // such as "50", shows "可用：50积分".
                if("0".equals(good.getUse_integral())){
                    car_integral.setVisibility(View.GONE);
                }else{
                    car_integral.setVisibility(View.VISIBLE);
                    car_integral.setText("可用："+good.getUse_integral()+"积分");

                }

                // The spec text "无规格" hides the spec line. The text is still set below in either
                // case.
                if("无规格".equals(good.getGg())){
                    body_tv_gg.setVisibility(View.GONE);
                }else{
                    body_tv_gg.setVisibility(View.VISIBLE);
                }
                body_tv_gg.setText("规格："+good.getGg());
                body_tv_price.setText("￥" + good.getDan_price());

                ImageLoader.getInstance().displayImage(good.getImg(), body_item_ff, App.getOptions());

                // The initial state is applied before the checkbox listener is attached further
                // down, so it does not call onButtonClickSel.
                body_item_t_check_tb.setChecked(good.isSelect());

                // A long press anywhere on the good's row goes to the same delete callback as the
                // delete button. Returning false reports the long click as not consumed.
                view.setOnLongClickListener(new View.OnLongClickListener()
                {
                    @Override
                    public boolean onLongClick(View v)
                    {
                        if(mOnItemButtonClick!=null){
                            mOnItemButtonClick.onButtonClickDel(good,v);
                        }

                        return false;
                    }
                });


                body_item_ff.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (mOnItemButtonClick != null)
                        {
                            mOnItemButtonClick.onButtonClickDes(good, v);
                        }
                    }
                });

                // Tags the stepper with the shop row's position.
                body_add_sub.setTag(position);
                // The stock (kucun) string is both the purchase cap and the inventory, and num is
                // the starting value. For example, kucun "10" and num "2" give a stepper at 2 in
                // the range 1 to 10, moving by 1. A non-numeric string makes Integer.valueOf throw
                // NumberFormatException.
                body_add_sub.setBuyMax(Integer.valueOf(good.getKucun()))//设置最大购买数量
                        .setInventory(Integer.valueOf(good.getKucun()))//设置库存
                        .setCurrentNumber(Integer.valueOf(good.getNum()))//设置当前数量
                        .setStep(1)//设置每次增减的步长
                        .setBuyMin(1)//设置最小起购数
                        .setOnChangeValueListener(new AddSubUtils.OnChangeValueListener()
                        {

                            // Reports the stepper's new quantity for this good. The position
                            // argument the stepper passes is not used.
                            @Override
                            public void onChangeValue(int value, int position)
                            {
                                if (mOnItemButtonClick != null)
                                {
                                    mOnItemButtonClick.onButtonClickAdd(good, value);
                                }

                            }
                        })
                        .setOnWarnListener(new AddSubUtils.OnWarnListener()
                        {

                            // Shows the current inventory in a short toast when the stepper raises
                            // an inventory warning.
                            @Override
                            public void onWarningForInventory(int inventory)
                            {
                                //超出库存报警
                                Toast.makeText(context, "当前库存:" + inventory, Toast.LENGTH_SHORT).show();
                            }

                            // Warnings for going below the minimum purchase are ignored.
                            @Override
                            public void onWarningForBuyMin(int buyMin)
                            {
                            }

                            // Shows the purchase cap in a short toast when the stepper raises a
                            // maximum warning.
                            @Override
                            public void onWarningForBuyMax(int buyMax)
                            {
                                //数量达到最大购买量报警
                                Toast.makeText(context, "超过最大购买数:" + buyMax, Toast.LENGTH_SHORT).show();
                            }

                        });

                // Forwards this good's own checkbox changes to the listener, together with the
                // checkbox view.
                body_item_t_check_tb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                    {
                        if (mOnItemButtonClick!=null){
                            mOnItemButtonClick.onButtonClickSel(good, isChecked,buttonView);
                        }
                    }
                });
                // The delete text sends the same delete callback as a long press on the row.
                body_tv_del.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if(mOnItemButtonClick!=null){
                            mOnItemButtonClick.onButtonClickDel(good,v);
                        }
                    }
                });


                // Goods views are appended in list order under the shop header.
                viewHolder.ll_shop_car_body.addView(view);
            }
        }
        return convertView;
    }

    /**
     * Caches only the shop header views; the nested goods views are rebuilt on each bind.
     */
    public class ViewHolder
    {
        DraweeView item_ff;
        TextView tv_shop_name;
        CheckBox item_shop_check;
        LinearLayout ll_shop_car_body;
        LinearLayout ll_shop_layout;
    }


    /**
     * Stores one listener, replacing any earlier one. Until it is set, every action in the cart is
     * ignored.
     */
    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick)
    {
        this.mOnItemButtonClick = onItemButtonClick;

    }

    /**
     * Five callbacks: a good's selection, a good's detail click, a quantity change, a delete, and
     * a click on the shop header.
     */
    public interface OnItemButtonClick
    {
        void onButtonClickSel(Goods good, boolean isChecked,  View v);

        void onButtonClickDes(Goods good, View v);

        void onButtonClickAdd(Goods good, int value);

        void onButtonClickDel(Goods good, View v);

        void onButtonClickShopDes(Shop data, View v);
    }


}
