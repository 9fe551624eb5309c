/*
 * Lists FwzMyListResponse.InfoData entries in a RecyclerView, one card per entry with its number,
 * address, status, level name and level value, plus a circular portrait. Data arrives through the
 * constructor or setData and is kept by reference; each bind reads the entry at its position. A
 * tap is passed to the listener only when the entry's is_sell value is exactly "0".
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.FwzMyListResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class FwzMyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<FwzMyListResponse.InfoData> mVlaues;
    private Context context;
    private LayoutInflater mInflater;

    /**
     * mVlaues stays null here, so getItemCount returns 0 until setData supplies a list.
     */
    public FwzMyListAdapter(Context context) {
        this.context = context;
    }

    public FwzMyListAdapter(Context context, List<FwzMyListResponse.InfoData> datas) {
        this.context = context;
        this.mVlaues = datas;
    }

    /**
     * Replaces the list reference and redraws all rows; passing null empties the list view.
     */
    public void setData(List<FwzMyListResponse.InfoData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_fwz_my_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder h = (MyViewHolder) holder;
            final FwzMyListResponse.InfoData data = mVlaues.get(position);
            // The portrait is the same for every row and does not come from the entry. It is read
            // from the "config" preferences under "loginPortrait", and an absent key falls back to
            // the empty string. This uses the context from the constructor, so that context must
            // not be null.
            SharedPreferences sp = context.getSharedPreferences("config", context.MODE_PRIVATE);
            ImageLoader.getInstance().displayImage(sp.getString("loginPortrait", ""), h.iv_header, App.getOptions());
            // The prefix is fixed text, and the number from getShou_num is appended by string
            // concatenation, so a null number shows as "null".
            h.tv_id.setText("编号："+data.getShou_num());
            h.tv_adds.setText(data.getAdds());
            h.tv_status.setText(data.getStatus_name());
            h.tv_des.setText(data.getLevel_name());
            h.tv_des1.setText("服务指数："+data.getLevel());

            h.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the exact string "0" enables the callback. Because equals is called on
                    // the literal, any other value, including null, makes the tap do nothing
                    // rather than throw.
                    if("0".equals(data.getIs_sell())){
                        if (mOnItemButtonClick != null) {
                            mOnItemButtonClick.onButtonClickDes(mVlaues.get(position),v);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickDes(FwzMyListResponse.InfoData data, View v);
    }

    /**
     * Caches the card's views once per inflated item_fwz_my_list layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_header;
        TextView tv_adds,tv_des,tv_status,tv_id,tv_des1;
        CardView item;

        public MyViewHolder(View convertView) {
            super(convertView);
            iv_header = (CircleImageView) convertView.findViewById(R.id.iv_header);
            tv_adds = (TextView) convertView.findViewById(R.id.tv_adds);
            tv_des = (TextView) convertView.findViewById(R.id.tv_des);
            tv_des1 = (TextView) convertView.findViewById(R.id.tv_des1);
            tv_id = (TextView) convertView.findViewById(R.id.tv_id);
            tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            item=(CardView)convertView.findViewById(R.id.item);
        }

    }
}
