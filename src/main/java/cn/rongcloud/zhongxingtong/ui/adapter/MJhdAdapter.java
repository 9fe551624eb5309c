/*
 * RecyclerView adapter for the users one can pass activation beans to, showing each user's face,
 * nickname, real name and mobile in an item_image_text_btn row. The adapter copies every list it
 * receives into its own list, and addData appends later pages without notifying. Each bind gives
 * both the transfer button and the whole row a listener carrying that row's record, which are sent
 * to onButtonClick and onButtonAllClick on the registered OnItemButtonClick.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.MJhdListResponse;

import io.rong.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for the users one can pass activation beans to: face, nickname, real name
 * and mobile. The transfer button calls onButtonClick, a tap elsewhere on the row
 * onButtonAllClick. Later pages are appended with addData; the caller refreshes.
 */
public class MJhdAdapter extends RecyclerView.Adapter<MJhdAdapter.MyViewHolder> {
    private Context context;
    /**
     * Owned by the adapter, never replaced and never null, so getItemCount needs no null check.
     */
    private List<MJhdListResponse.InfoData> mVlaues = new ArrayList<>();

    public MJhdAdapter(Context context, List<MJhdListResponse.InfoData> list) {
        this.context = context;
        // The elements are copied, so later changes to the caller's list do not show here. The
        // list must not be null, since addAll would throw.
        this.mVlaues.addAll(list);
    }

    /**
     * Appends, keeping duplicates, without a notify; the caller must refresh, for example with a
     * range-inserted notify at the old size.
     */
    public void addData(List<MJhdListResponse.InfoData> list) {
        this.mVlaues.addAll(list);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image_text_btn, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final MJhdListResponse.InfoData data = mVlaues.get(position);
        // The face URL is loaded with the app's shared display options.
        ImageLoader.getInstance().displayImage(data.getFace(), holder.iv_header, App.getOptions());
        holder.tv_name.setText(data.getNickname());
        // Real name and mobile share one line, separated by two spaces.
        holder.tv_des.setText(data.getReal_name() + "  " + data.getMobile());
        holder.tv_btn.setText("转账");
        // The button and the row get separate listeners, so a tap on the button goes to
        // onButtonClick and a tap elsewhere on the row goes to onButtonAllClick.
        holder.tv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClick(data, v);
                }
            }
        });
        // The row listener sits on R.id.item and is replaced on each bind, so it always carries
        // the record now shown in the row.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonAllClick(data, v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mVlaues.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        View item;
        ImageView iv_header;
        TextView tv_name;
        TextView tv_des;
        TextView tv_btn;

        public MyViewHolder(View view) {
            super(view);
            item = view.findViewById(R.id.item);
            iv_header = (ImageView) view.findViewById(R.id.iv_header);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_des = (TextView) view.findViewById(R.id.tv_des);
            tv_btn = (TextView) view.findViewById(R.id.tv_btn);
        }
    }

    /**
     * Package-private and set only through setOnItemButtonClick; while it is null, taps on the row
     * and on the button do nothing.
     */
    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClick(MJhdListResponse.InfoData data, View view);

        void onButtonAllClick(MJhdListResponse.InfoData data, View view);
    }
}
