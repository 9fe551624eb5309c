/*
 * A RecyclerView adapter that shows transfer order rows (date, quantity, unit price, computed
 * total and a colored status) under a header chosen by a direction string. The list comes from the
 * constructor or upData; setType only stores the direction string, which is read during binding. A
 * tap on a row passes that row's MMorderBuyData to the listener.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.MMorderBuyData;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MMOrderBuyNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    private List<MMorderBuyData> list = new ArrayList<>();
    private Context context;
    OnItemButtonClick mOnItemButtonClick;
    /**
     * Direction string compared in onBindViewHolder against "转出" and "转入" to choose the header
     * text; it defaults to "转入".
     */
    private String mType = "转入";

    public MMOrderBuyNewAdapter(Context context) {
        this.context = context;
    }

    public MMOrderBuyNewAdapter(Context context, List<MMorderBuyData> list) {
        this.context = context;
        // The list is stored by reference; a null list makes getItemCount return 0.
        this.list = list;
    }

    /**
     * Replaces the list and calls notifyDataSetChanged so that every visible row is rebound.
     */
    public void upData(List<MMorderBuyData> mList) {
        this.list = mList;
        notifyDataSetChanged();
    }

    /**
     * Does not trigger a refresh itself, so only rows bound after this call pick up the new
     * header, unless upData or another notify call follows.
     */
    public void setType(String mType) {
        this.mType = mType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_mc_ts_order_buy, parent, false));
    }

    @Override
    public int getItemCount() {
        return list != null && list.size() > 0 ? list.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the item id.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            final MMorderBuyData data = list.get(position);

            viewHolder.tv_buy_body1.setText(data.getShow_date());
            viewHolder.tv_buy_body2.setText(data.getNum());
            viewHolder.tv_buy_body3.setText(data.getDan_price());

            // Checks price, then multiplies dan_price by num; if either of those is empty or not
            // numeric the total column is left blank. Example: 2.5 × 4 gives "10.00".
            viewHolder.tv_buy_body4.setText("");
            if (!TextUtils.isEmpty(data.getPrice()) && !TextUtils.isEmpty(data.getDan_price())
                    && !TextUtils.isEmpty(data.getNum())) {
                try {
                    double total = Double.valueOf(data.getDan_price()) * Double.valueOf(data.getNum());
                    // The pattern "#0.00" always gives at least one integer digit and exactly two
                    // decimals. For example, 0.5 × 1 prints "0.50", and 3 × 1.333 = 3.999 prints
                    // "4.00".
                    DecimalFormat df = new DecimalFormat("#0.00");
                    viewHolder.tv_buy_body4.setText(df.format(total));
                } catch (NumberFormatException e) {
                    viewHolder.tv_buy_body4.setText("");
                }
            }

            // Both branches set a color, so a recycled row that last showed "待付款" in red does not
            // keep red for a different status.
            if ("待付款".equals(data.getStatus_name())) {
                viewHolder.tv_buy_body5.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                viewHolder.tv_buy_body5.setTextColor(context.getResources().getColor(R.color.ac_filter_string_color));
            }
            viewHolder.tv_buy_body5.setText(data.getStatus_name());

            // The header is set only when mType is exactly "转出" or "转入"; for any other value the
            // header keeps whatever text it had before.
            if (mType.equals("转出")) {
                viewHolder.tv_buy_body_name.setText("转出通股（TG）");
            }

            if (mType.equals("转入")) {
                viewHolder.tv_buy_body_name.setText("转入通股（TG）");
            }

            viewHolder.ll_buy_body.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemButtonClick != null) {
                        // Unlike the other adapters, this passes the object captured at bind time
                        // rather than reading the list again at tap time.
                        mOnItemButtonClick.onButtonClickDes(data, view);
                    }
                }
            });
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_buy_body1;
        TextView tv_buy_body2;
        TextView tv_buy_body3;
        TextView tv_buy_body4;
        TextView tv_buy_body5;
        LinearLayout ll_buy_body;
        TextView tv_buy_body_name;

        public MyViewHolder(View convertView) {
            super(convertView);
            tv_buy_body1 = (TextView) convertView.findViewById(R.id.tv_buy_body1);
            tv_buy_body2 = (TextView) convertView.findViewById(R.id.tv_buy_body2);
            tv_buy_body3 = (TextView) convertView.findViewById(R.id.tv_buy_body3);
            tv_buy_body4 = (TextView) convertView.findViewById(R.id.tv_buy_body4);
            tv_buy_body5 = (TextView) convertView.findViewById(R.id.tv_buy_body5);
            ll_buy_body = (LinearLayout) convertView.findViewById(R.id.ll_buy_body);
            tv_buy_body_name = (TextView) convertView.findViewById(R.id.tv_buy_body_name);
        }
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }


    /**
     * The single callback receives the order of the tapped row and the row view.
     */
    public interface OnItemButtonClick {

        void onButtonClickDes(MMorderBuyData mmorderBuyData, View view);
    }

}
