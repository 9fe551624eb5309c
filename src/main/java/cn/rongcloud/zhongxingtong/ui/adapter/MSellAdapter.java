/*
 * Offers come from BaseAdapters' dataSet, set once in the constructor. getView reuses rows through
 * a tag-cached ViewHolder. It loads the seller's face through the shared ImageLoader with the
 * app's display options, formats the price, and picks the button label by comparing the offer's
 * user id with _user_id. The button's listener is replaced on each bind, so it always reports the
 * offer now shown.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.MSellData;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

/**
 * ListView adapter for the shares offered for sale, in the rows of MSellExchangeCenterAdapter:
 * seller's face and name, price (given in hundredths of a yuan), number, and a button that hands
 * the offer to onButtonClick. The user's own offer (setUserID) is labelled "等待转入".
 */
public class MSellAdapter extends BaseAdapters<MSellData> {
    /**
     * Null until setUserID is called. While it is null or empty, every row reads "转入".
     */
    private String _user_id;

    public MSellAdapter(Context context, List<MSellData> list) {
        super(context);
        setDataSet(list);
    }

    public void setUserID(String uu) {
        this._user_id = uu;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_mc_ts_sell_exchange_center, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MSellData data = dataSet.get(position);
        ImageLoader.getInstance().displayImage(data.getFace(), holder.iv_header, App.getOptions());
        holder.tv_name.setText(data.getUser_name());
        // The price string is divided by 100 and printed with String.valueOf(double), so "1250"
        // shows as "12.5" and "100" as "1.0". An empty or null price leaves the cell blank.
        holder.tv_price.setText(TextUtils.isEmpty(data.getPrice()) ? "" : String.valueOf(Double.valueOf(data.getPrice()) / 100));
        holder.tv_num.setText(data.getNum());
        // The isEmpty check comes first, so equals is never called on a null id. The label is set
        // on every bind, so a recycled row never keeps the earlier offer's label.
        holder.tv_des.setText(!TextUtils.isEmpty(_user_id) && _user_id.equals(data.getUser_id()) ? "等待转入" : "转入");
        // The tap goes to the listener whichever label the row shows, so the callback has to tell
        // the user's own offer apart itself.
        holder.tv_des.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClick(data, v);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView iv_header;
        TextView tv_name;
        TextView tv_price;
        TextView tv_num;
        TextView tv_des;

        ViewHolder(View view) {
            iv_header = (ImageView) view.findViewById(R.id.iv_header);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
            tv_des = (TextView) view.findViewById(R.id.tv_des);
        }
    }

    /**
     * Null until set. Until then, the button does nothing.
     */
    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClick(MSellData data, View view);
    }
}
