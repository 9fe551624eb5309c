/*
 * Orders come from BaseAdapters' dataSet, set in the constructor. getView reuses item_record_list
 * rows through a tag-cached ViewHolder. It fills the share count, time and price with unit
 * suffixes and shows the row's button as a withdraw button. The button's listener is replaced on
 * each bind and passes only the order's id, not the whole order.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.MmtongsharesData;

import java.util.List;

/**
 * ListView adapter for the user's own share orders: number of shares, time and price, and a
 * withdraw button that hands the order's id to onButtonClick.
 */
public class MmTongsharesAdapter extends BaseAdapters<MmtongsharesData> {

    public MmTongsharesAdapter(Context context, List<MmtongsharesData> list) {
        super(context);
        setDataSet(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_record_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MmtongsharesData data = dataSet.get(position);
        // Plain string concatenation appends the unit: number "100" shows as "100股", and a null
        // number shows as "null股".
        holder.tv_des.setText(data.getNum() + "股");
        holder.tv_time.setText(data.getCreate_time());
        holder.tv_num.setText(data.getPrice() + "元");
        // The button is made visible and labelled on every bind, so every row, fresh or recycled,
        // shows it whatever the layout's default.
        holder.tv_btn.setVisibility(View.VISIBLE);
        holder.tv_btn.setText("撤回");
        holder.tv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick != null) {
                    // Only the id is handed on. The caller works out which order to withdraw from
                    // it.
                    mOnItemButtonClick.onButtonClick(data.getId(), v);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tv_des;
        TextView tv_time;
        TextView tv_num;
        TextView tv_btn;

        ViewHolder(View view) {
            tv_des = (TextView) view.findViewById(R.id.tv_des);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
            tv_btn = (TextView) view.findViewById(R.id.tv_btn);
        }
    }

    /**
     * Null until set. Until then, the withdraw button does nothing.
     */
    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClick(String id, View view);
    }
}
