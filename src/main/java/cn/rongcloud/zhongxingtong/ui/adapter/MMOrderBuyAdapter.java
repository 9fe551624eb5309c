/*
 * Orders come from BaseAdapters' dataSet, which upData replaces. getView reuses a row view through
 * the ViewHolder kept in its tag and fills five cells. It sets a new click listener on every bind,
 * so a recycled row reports the order it now shows and not the one it showed before. The callback
 * field is read only at tap time, so setOnItemButtonClick may be called before or after the list
 * is shown.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.MMorderBuyData;

import java.text.DecimalFormat;
import java.util.List;

/**
 * ListView adapter for the share orders of the buy and sell tabs, in the rows of
 * MMOrderBuyNewAdapter: date, number, unit price, total (unit price times number, two decimals)
 * and status, a pending payment in red. A tap on a row hands its order to onButtonClickDes.
 */
public class MMOrderBuyAdapter extends BaseAdapters<MMorderBuyData> {

    public MMOrderBuyAdapter(Context context) {
        super(context);
    }

    /**
     * Swaps the rows; the caller refreshes.
     */
    public void upData(List<MMorderBuyData> list) {
        setDataSet(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // On first use the row is inflated and its holder stored as the tag. A recycled row skips
        // the view lookups by taking the holder from that tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_mc_ts_order_buy, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MMorderBuyData data = dataSet.get(position);
        holder.tv_buy_body1.setText(data.getShow_date());
        holder.tv_buy_body2.setText(data.getNum());
        holder.tv_buy_body3.setText(data.getDan_price());
        // Both strings must be non-empty before they are parsed; otherwise the total cell is
        // cleared. Example: price "2.5" and number "3" give 7.5.
        if (!TextUtils.isEmpty(data.getDan_price()) && !TextUtils.isEmpty(data.getNum())) {
            double total = Double.valueOf(data.getDan_price()) * Double.valueOf(data.getNum());
            // The pattern "#0.00" always prints at least one integer digit and exactly two
            // decimals, so 7.5 becomes "7.50" and 0.5 becomes "0.50".
            holder.tv_buy_body4.setText(new DecimalFormat("#0.00").format(total));
        } else {
            holder.tv_buy_body4.setText("");
        }
        // The colour is set on every bind, not only for pending orders, because a recycled row
        // would otherwise stay red after showing a pending order.
        holder.tv_buy_body5.setTextColor(mContext.getResources().getColor(
                "待付款".equals(data.getStatus_name()) ? R.color.red : R.color.ac_filter_string_color));
        holder.tv_buy_body5.setText(data.getStatus_name());
        // The listener is attached to the row's LinearLayout. It captures the final data of this
        // bind.
        holder.ll_buy_body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickDes(data, v);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tv_buy_body1;
        TextView tv_buy_body2;
        TextView tv_buy_body3;
        TextView tv_buy_body4;
        TextView tv_buy_body5;
        LinearLayout ll_buy_body;

        ViewHolder(View view) {
            tv_buy_body1 = (TextView) view.findViewById(R.id.tv_buy_body1);
            tv_buy_body2 = (TextView) view.findViewById(R.id.tv_buy_body2);
            tv_buy_body3 = (TextView) view.findViewById(R.id.tv_buy_body3);
            tv_buy_body4 = (TextView) view.findViewById(R.id.tv_buy_body4);
            tv_buy_body5 = (TextView) view.findViewById(R.id.tv_buy_body5);
            ll_buy_body = (LinearLayout) view.findViewById(R.id.ll_buy_body);
        }
    }

    /**
     * Null until setOnItemButtonClick is called. Until then, taps on rows do nothing.
     */
    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickDes(MMorderBuyData data, View view);
    }
}
