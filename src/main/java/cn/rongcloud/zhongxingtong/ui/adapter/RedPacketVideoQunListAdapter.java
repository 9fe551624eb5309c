/*
 * Renders ListData entries as rows with two images, a title and an optional number badge, and
 * hands a tap on a row to an OnItemButtonClick listener together with the row's position. Both
 * images load through the shared ImageLoader instance using App.getOptions(). The list comes from
 * the constructor or setData and is held by reference. A null list shows no rows.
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
import cn.rongcloud.zhongxingtong.server.response.RedPacketVideoQunListResponse;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class RedPacketVideoQunListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * The caller's list reference; null means no rows.
     */
    private List<RedPacketVideoQunListResponse.ListData> mVlaues;

    public RedPacketVideoQunListAdapter(Context context){
        this.context = context;
    }

    public RedPacketVideoQunListAdapter(Context context, List<RedPacketVideoQunListResponse.ListData> list){
        this.context = context;
        this.mVlaues = list;
    }


    /**
     * Replaces the list and redraws all rows at once.
     */
    public void setData(List<RedPacketVideoQunListResponse.ListData> mList){
        this.mVlaues = mList;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_red_packet_video_qun_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof MyViewHolder){
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            final RedPacketVideoQunListResponse.ListData data = mVlaues.get(position);
            ImageLoader.getInstance().displayImage(data.getImg(),viewHolder.iv_header,App.getOptions());
            ImageLoader.getInstance().displayImage(data.getImg1(),viewHolder.iv_img,App.getOptions());
            viewHolder.tv_name.setText(data.getTitle());
            // Only the exact string "0" hides the badge, and it uses GONE so the badge takes no
            // space; any other value, for example "12", is shown as it is. Calling equals on the
            // literal means a null num does not throw.
            if ("0".equals(data.getNum())){
                viewHolder.tv_num.setVisibility(View.GONE);
            }else{
                viewHolder.tv_num.setVisibility(View.VISIBLE);
                viewHolder.tv_num.setText(data.getNum());
            }
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemButtonClick != null) {
                        // Unlike the other lists in this package, the position is passed too: the
                        // value captured when this row was bound.
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), view,position);
                    }
                }
            });
        }
    }
    @Override
    public int getItemCount() {
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_header,iv_img;
        TextView tv_name,tv_num;
        LinearLayout item;
        public MyViewHolder(View convertView) {
            super(convertView);
            iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
            tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            item = (LinearLayout) convertView.findViewById(R.id.item);

        }
    }





    /**
     * Null until a listener is registered, in which case taps are ignored.
     */
    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickDes(RedPacketVideoQunListResponse.ListData item, View view, int position);
    }
}
