/*
 * Lists FwzZhuanListResponse.InfoData entries as cards, one per entry, showing the seller's face
 * image and nickname, time, a name, original and selling prices, a number, the joined address and
 * a give_stock amount. The list comes from the constructor or setData and is read by reference,
 * and getItemCount treats null as empty. Each bind sets every view of the holder from the entry at
 * that position. A tap on the card passes that entry to the optional listener.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.FwzZhuanListResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class FwzZhuanListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<FwzZhuanListResponse.InfoData> mVlaues;
    private Context context;
    private LayoutInflater mInflater;

    /**
     * No list is set yet, so zero rows are shown until setData is called.
     */
    public FwzZhuanListAdapter(Context context) {
        this.context = context;
    }

    public FwzZhuanListAdapter(Context context, List<FwzZhuanListResponse.InfoData> datas) {
        this.context = context;
        this.mVlaues = datas;
    }

    /**
     * Stores the caller's list reference, so later changes to that list reach the adapter, but the
     * view only updates on a notify call.
     */
    public void setData(List<FwzZhuanListResponse.InfoData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_fwz_zhuan_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder h = (MyViewHolder) holder;
            final FwzZhuanListResponse.InfoData data = mVlaues.get(position);
            // The image is loaded through the shared ImageLoader instance, with display options
            // taken from App.
            ImageLoader.getInstance().displayImage(data.getSell_user_face(), h.iv_header, App.getOptions());
            h.tv_name.setText(data.getSell_user_nickname());
            h.tv_time.setText(data.getTime());
            h.tv_cun.setText(data.getCun_name());
            // Both prices get the currency sign by concatenation; for example, an original price
            // of "200" and a sell price of "150" show "￥200" and "￥150".
            h.tv_price_old.setText("￥"+data.getOriginal_price());
            h.tv_price_new.setText("￥"+data.getSell_price());
            h.tv_id.setText("编号："+data.getShou_num());
            // The address parts are concatenated with no separator, and a null part shows as
            // "null".
            h.tv_adds.setText(data.getPrive_name()+data.getCity_name()+data.getArea_name()+data.getRegion_name());
            // For example, a give_stock of "10" shows "送：10TG".
            h.tv_tg_num.setText("送："+data.getGive_stock()+"TG");

            // Every tap is forwarded, with no status check.
            h.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        if (mOnItemButtonClick != null) {
                            mOnItemButtonClick.onButtonClickDes(mVlaues.get(position),v);
                        }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickDes(FwzZhuanListResponse.InfoData data, View v);
    }

    /**
     * Holds the nine views, which are found once per inflated card.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_header;
        TextView tv_adds,tv_cun,tv_time,tv_id,tv_name,tv_price_old,tv_price_new,tv_tg_num;
        CardView item;

        public MyViewHolder(View convertView) {
            super(convertView);
            iv_header = (CircleImageView) convertView.findViewById(R.id.iv_header);
            tv_adds = (TextView) convertView.findViewById(R.id.tv_adds);
            tv_cun = (TextView) convertView.findViewById(R.id.tv_cun);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            tv_id = (TextView) convertView.findViewById(R.id.tv_id);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_price_old = (TextView) convertView.findViewById(R.id.tv_price_old);
            tv_price_new = (TextView) convertView.findViewById(R.id.tv_price_new);
            tv_tg_num = (TextView) convertView.findViewById(R.id.tv_tg_num);
            item=(CardView)convertView.findViewById(R.id.item);
        }

    }
}
