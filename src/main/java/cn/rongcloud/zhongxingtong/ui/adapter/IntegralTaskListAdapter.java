/*
 * Lists point-earning tasks as RecyclerView cards with an image, title, reward text, description
 * and a status label. The list comes from the constructor or setData, each card's views are cached
 * in MyViewHolder, and onBindViewHolder fills them and chooses the status label from the
 * completion flag. A listener registered through setOnItemButtonClick receives the bound task when
 * a card is tapped.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.IntegralTaskListResponse;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class IntegralTaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Each element feeds one card; a null list shows none.
     */
    private List<IntegralTaskListResponse.InfoData> mVlaues;
    private LayoutInflater mInflater;
    /**
     * Null until setOnItemButtonClick is called; clicks are ignored until then.
     */
    OnItemButtonClick mOnItemButtonClick;

    public IntegralTaskListAdapter(Context context) {
        this.context = context;
    }

    public IntegralTaskListAdapter(Context context, List<IntegralTaskListResponse.InfoData> list) {
        this.context = context;
        mVlaues = list;
    }

    /**
     * Swaps the whole list and rebinds every visible card.
     */
    public void setData(List<IntegralTaskListResponse.InfoData> mList) {
        mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created from the parent's context rather than the stored one.
        mInflater = LayoutInflater.from(parent.getContext());

        return new MyViewHolder(mInflater.inflate(R.layout.item_integral_task_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            // The position is within range because getItemCount returns the list size.
            IntegralTaskListResponse.InfoData data = mVlaues.get(position);
            // Image display options come from App.getOptions(), shared across the app.
            ImageLoader.getInstance().displayImage(data.getPhoto(), viewHolder.iv_header, App.getOptions());
            viewHolder.tv_name.setText(data.getTitle());
            viewHolder.tv_integral.setText(data.getSend_name());
            viewHolder.tv_des.setText(data.getIntro());

            // Only the exact string "1" counts as completed; any other value, including null,
            // shows the grey-free earn label. Both branches set the text and the background, so a
            // recycled card never keeps the previous task's state.
            if ("1".equals(data.getIs_ok())) {
                viewHolder.tv_status.setText("已完成");
                viewHolder.tv_status.setBackgroundResource(R.drawable.bg_circle_shape_grey5);
            } else {
                viewHolder.tv_status.setText("获得积分");
                viewHolder.tv_status.setBackgroundResource(R.drawable.bg_circle_shape_red2);
            }

            // A new listener is attached on each bind and reads the task from mVlaues at this
            // position when tapped.
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), view);
                    }
                }
            });
        }
    }

    /**
     * Holds the card's child views, found once when the card is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_header;
        TextView tv_name, tv_integral, tv_des, tv_status;
        CardView item;

        public MyViewHolder(View convertView) {
            super(convertView);
            iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_integral = (TextView) convertView.findViewById(R.id.tv_integral);
            tv_des = (TextView) convertView.findViewById(R.id.tv_des);
            tv_status = (TextView) convertView.findViewById(R.id.tv_status);

            item = (CardView) convertView.findViewById(R.id.item);
        }
    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty, so binding never touches a null list.
        if (mVlaues != null && mVlaues.size() > 0) {
            return mVlaues.size();
        } else {
            return 0;
        }
    }

    /**
     * 设置按钮点击事件的接口对象
     *
     * @param onItemButtonClick
     */
    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    /**
     * 按钮点击事件接口
     */
    public interface OnItemButtonClick {
        public void onButtonClickDes(IntegralTaskListResponse.InfoData bean, View view);
    }

}
