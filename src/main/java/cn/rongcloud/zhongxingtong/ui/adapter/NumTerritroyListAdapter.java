/*
 * Shows a list of NumTerritroyListResponse.InfoData as rows with an avatar drawn by the shared
 * ImageLoader, a name, an address and a labelled time. The list comes from the two-argument
 * constructor or from setData, which also rebinds every row. A tap on a row hands the entry at
 * that position to the OnItemButtonClick set through setOnItemButtonClick, if there is one.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.NumTerritroyListResponse;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class NumTerritroyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stays null after the one-argument constructor until setData is called.
     */
    private List<NumTerritroyListResponse.InfoData> mVlaues;
    private Context context;
    private LayoutInflater mInflater;
    OnItemButtonClick mOnItemButtonClick;

    public NumTerritroyListAdapter(Context context) {
        this.context = context;
    }

    public NumTerritroyListAdapter(Context context, List<NumTerritroyListResponse.InfoData> list) {
        this.context = context;
        mVlaues = list;
    }

    public void setData(List<NumTerritroyListResponse.InfoData> mList) {
        mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is taken from the parent's context on each creation; the stored context is
        // not used for it.
        mInflater = LayoutInflater.from(parent.getContext());
        MyViewHolder myViewHolder = new MyViewHolder(mInflater.inflate(R.layout.item_activity_num_territroy_list, parent, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            final NumTerritroyListResponse.InfoData data = mVlaues.get(position);

            ImageLoader.getInstance().displayImage(data.getPhoto(), viewHolder.iv_header, ImageUtil.MyDisplayImageOptions());
            viewHolder.tv_name.setText(data.getCun_name());
            viewHolder.tv_adds.setText(data.getAddress());
            // The time is shown after a fixed prefix label.
            viewHolder.tv_time.setText("申领时间:" + data.getTime());
            // The listener is checked at tap time, so a listener set after binding still receives
            // taps.
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        // Reads the entry from the current list at tap time instead of using the
                        // data captured above.
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows, so binding never reads a null list.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick){
        mOnItemButtonClick = onItemButtonClick;
    }
    public interface OnItemButtonClick {
        void onButtonClickDes(NumTerritroyListResponse.InfoData data, View view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_header;
        TextView tv_name, tv_adds, tv_time;
        LinearLayout item;


        public MyViewHolder(View convertView) {
            super(convertView);
            iv_header = convertView.findViewById(R.id.iv_header);
            tv_name = convertView.findViewById(R.id.tv_name);
            tv_adds = convertView.findViewById(R.id.tv_adds);
            tv_time = convertView.findViewById(R.id.tv_time);
            item = convertView.findViewById(R.id.item);

        }
    }

}
