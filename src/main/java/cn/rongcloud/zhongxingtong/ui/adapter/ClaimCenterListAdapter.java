/*
 * Shows claim-center entries in a RecyclerView, each row an avatar image and a nickname, and
 * reports row taps to a registered OnItemButtonClick. The list comes from a constructor or from
 * setData, which swaps the reference and redraws every row. onCreateViewHolder inflates a row,
 * onBindViewHolder fills it from the entry at its position, and getItemCount treats a null list as
 * empty.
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

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.ClaimCenterListResponse;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class ClaimCenterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows are read from this list by reference. It stays null after the Context-only constructor
     * until setData is called.
     */
    private List<ClaimCenterListResponse.InfoData> mVlaues;
    private Context context;
    private LayoutInflater mInflater;
    /**
     * The listener is optional, and taps are ignored while it is null.
     */
    OnItemButtonClick mOnItemButtonClick;

    //带参数的构造方法
    public ClaimCenterListAdapter(Context context, List<ClaimCenterListResponse.InfoData> mVlaues){
        this.context=context;
        this.mVlaues = mVlaues;
    }

    public void setData(List<ClaimCenterListResponse.InfoData> list) {
        this.mVlaues = list;
        notifyDataSetChanged();
    }

    public ClaimCenterListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the parent's context. attachToRoot is false because RecyclerView
        // attaches the row itself.
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_claimcenter_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            ClaimCenterListResponse.InfoData infoData = mVlaues.get(position);
            // The avatar loads through the shared ImageLoader with the app-wide display options
            // from App.getOptions().
            ImageLoader.getInstance().displayImage(infoData.getFace(),viewHolder.new_header,  App.getOptions());
            viewHolder.ship_name.setText(infoData.getNickname());

            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        // The entry is looked up in mVlaues at tap time, using the position
                        // captured when the row was bound.
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give 0, so the RecyclerView requests no rows and mVlaues.get
        // is never reached.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    /**
     * Looks up the row's views once per inflated row, so later binds reuse them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView new_header;
        TextView ship_name,ship_state;
        LinearLayout item;


        public MyViewHolder(View convertView) {
            super(convertView);
            new_header = (ImageView) convertView.findViewById(R.id.new_header);
            ship_name = (TextView) convertView.findViewById(R.id.ship_name);
            ship_state = (TextView) convertView.findViewById(R.id.ship_state);
            item = (LinearLayout) convertView.findViewById(R.id.item);

        }
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickDes(ClaimCenterListResponse.InfoData infoData, View view);
    }
}
