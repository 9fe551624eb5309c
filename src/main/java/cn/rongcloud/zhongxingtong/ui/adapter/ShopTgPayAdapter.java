/*
 * Binds ShopTgPay items into checkout rows, each with title, price, bonus balance, freight,
 * picture, a quantity counter and a selection checkbox. onCreateViewHolder inflates a row,
 * MyViewHolder caches its views, and onBindViewHolder fills them and wires their listeners.
 * Quantity changes, picture taps and checkbox toggles are passed to one OnItemButtonClick
 * listener. The adapter never changes the items itself, so the listener's owner must keep
 * selection and quantity state and refresh the list.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import cn.rongcloud.zhongxingtong.model.ShopTgPay;

import com.facebook.drawee.view.DraweeView;
import com.jmf.addsubutils.AddSubUtils;

import io.rong.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ShopTgPayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as an empty list, so the one-argument constructor shows no rows. setData or the
     * two-argument constructor replace it.
     */
    private List<ShopTgPay> mVlaues = new ArrayList<>();
    private Context context;
    private LayoutInflater mInflater;


    public ShopTgPayAdapter(Context context) {
        this.context = context;

    }

    public ShopTgPayAdapter(Context context, List<ShopTgPay> mList) {
        this.context = context;

        mVlaues = mList;
    }

    /**
     * Swaps the list without notifying RecyclerView, so the caller must call a notify method
     * before the rows change.
     */
    public void setData(List<ShopTgPay> mList) {
        mVlaues = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        mInflater = LayoutInflater.from(parent.getContext());
        // The row is inflated with attachToRoot false; RecyclerView attaches it.
        return new MyViewHolder(mInflater.inflate(R.layout.item_shop_tg_pay, parent, false));

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            final ShopTgPay data = mVlaues.get(position);

            viewHolder.body_tv_name.setText(data.getTitle());
            viewHolder.body_tv_price.setText("￥" + data.getPrice() + "元");
            viewHolder.body_tv_give_money.setText("赠送余额：" + data.getMoney() + "元");


            // Freight is the quantity to pay times the per-item freight, in whole numbers. For
            // example, paynum "2" and freight "6" give 12, shown as 运费：12元. Both fields must be
            // integer strings, or Integer.valueOf throws NumberFormatException.
            int freight = Integer.valueOf(data.getPaynum()) * Integer.valueOf(data.getFreight());
            viewHolder.body_tv_freight.setText("运费："+String.valueOf(freight)+"元");

            ImageLoader.getInstance().displayImage(data.getFace_pic(), viewHolder.body_item_ff, App.getOptions());


            // A tap on the picture reports the item through onButtonClickDes.
            viewHolder.body_item_ff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes(data, v);
                    }
                }
            });

            // The counter is tagged with the row position and reconfigured on every bind, starting
            // again at 1.
            viewHolder.body_add_sub.setTag(Integer.valueOf(position));
            // The stock count from getNum serves as both the purchase maximum and the inventory,
            // with a minimum and step of 1. The warnings below toast for the two upper limits and
            // do nothing at the minimum.
            viewHolder.body_add_sub.setBuyMax(Integer.valueOf(data.getNum()))
                    .setInventory(Integer.valueOf(data.getNum()))
                    .setCurrentNumber(1)
                    .setStep(1)
                    .setBuyMin(1)
                    .setOnChangeValueListener(new AddSubUtils.OnChangeValueListener() {
                        @Override
                        public void onChangeValue(int value, int position) {
                            if (mOnItemButtonClick != null) {
                                // Each new count is forwarded with the item; the listener's own
                                // position argument is not used.
                                mOnItemButtonClick.onButtonClickAdd(data, value);
                            }

                        }
                    })
                    .setOnWarnListener(new AddSubUtils.OnWarnListener() {
                        @Override
                        public void onWarningForInventory(int inventory) {
                            Toast.makeText(context, "当前库存:" + inventory, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onWarningForBuyMax(int max) {
                            Toast.makeText(context, "超过最大购买数:" + max, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onWarningForBuyMin(int min) {

                        }
                    });


            // Detach the listener so restoring the checked state doesn't fire a callback
            viewHolder.body_cb.setOnCheckedChangeListener(null);

            // Restores the checkbox from the item's isSelect flag, so that a recycled row shows
            // this item's state.
            if (data.isSelect()) {
                viewHolder.body_cb.setChecked(true);
            } else {
                viewHolder.body_cb.setChecked(false);
            }

            // Toggles are only reported. The listener must update isSelect on the item, or the
            // next bind restores the old state.
            viewHolder.body_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickSel(data, isChecked, buttonView);
                    }
                }
            });

            // Logs the position and selection flag on every bind.
            Log.e("test", "pos=" + position);
            Log.e("data.isSelect()", "data.isSelect()=" + data.isSelect());


        }

    }

    @Override
    public int getItemCount() {

        // Returns 0 for a null list as well as for an empty one.
        return (mVlaues != null && mVlaues.size() > 0) ? mVlaues.size() : 0;
    }

    /**
     * Caches the row's views, found once per created holder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView body_tv_name, body_tv_price, body_tv_give_money, body_tv_freight;
        AddSubUtils body_add_sub;
        CheckBox body_cb;
        DraweeView body_item_ff;
        LinearLayout ll_item;

        public MyViewHolder(View convertView) {
            super(convertView);

            body_tv_name = (TextView) convertView.findViewById(R.id.body_tv_name);
            body_tv_price = (TextView) convertView.findViewById(R.id.body_tv_price);
            body_add_sub = (AddSubUtils) convertView.findViewById(R.id.body_add_sub);
            body_item_ff = (DraweeView) convertView.findViewById(R.id.body_item_ff);
            body_cb = (CheckBox) convertView.findViewById(R.id.body_cb);
            ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
            body_tv_give_money = (TextView) convertView.findViewById(R.id.body_tv_give_money);
            body_tv_freight = (TextView) convertView.findViewById(R.id.body_tv_freight);
        }

    }


    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick mOnItemButtonClick) {
        this.mOnItemButtonClick = mOnItemButtonClick;
    }

    /**
     * Callbacks for row actions. onButtonClickAdd gets the new quantity, onButtonClickDes a
     * picture tap, and onButtonClickSel the new checked state with the checkbox.
     */
    public interface OnItemButtonClick {
        void onButtonClickAdd(ShopTgPay data, int output);

        void onButtonClickDes(ShopTgPay data, View v);

        void onButtonClickSel(ShopTgPay data, boolean selected, View v);
    }
}
