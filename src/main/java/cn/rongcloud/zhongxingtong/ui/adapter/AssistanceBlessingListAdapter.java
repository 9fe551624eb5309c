/*
 * Shows a list of blessing entries in a RecyclerView, one row per InfoBean from the server
 * response. The list comes in through the constructor or setData, and setData also asks the view
 * to redraw every row. onCreateViewHolder inflates one row layout and caches its child views in
 * MyViewHolder. onBindViewHolder then copies the avatar, nickname, code, content and time from the
 * bean at that position into those cached views.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.AssistanceBlessingListResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class AssistanceBlessingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Row data; may be null until setData runs, and getItemCount then reports no rows.
     */
    private List<AssistanceBlessingListResponse.InfoBean> mVlaues;
    private LayoutInflater mInflater;

    OnItemButtonClick mOnItemButtonClick;

    /**
     * Callback for a row action; it receives the row's bean and the view involved.
     */
    public interface OnItemButtonClick {
        public void onButtonClickDes(AssistanceBlessingListResponse.InfoBean bean, View v);

    }

    public AssistanceBlessingListAdapter(Context context) {
        this.context = context;
    }

    public AssistanceBlessingListAdapter(Context context, List<AssistanceBlessingListResponse.InfoBean> values) {
        this.context = context;
        this.mVlaues = values;
    }

    /**
     * Swaps in the new list by reference and redraws all rows; passing null empties the list.
     */
    public void setData(List<AssistanceBlessingListResponse.InfoBean> values) {
        this.mVlaues = values;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the parent's context, so the row picks up the parent's theme;
        // passing false leaves the row unattached so RecyclerView can add it itself.
        mInflater = LayoutInflater.from(parent.getContext());
        View view = mInflater.inflate(R.layout.item_assistance_blessing_list, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // RecyclerView only binds positions from 0 to getItemCount() - 1, so the list is
            // non-null and the index is in range here.
            final AssistanceBlessingListResponse.InfoBean bean = mVlaues.get(position);
            // The avatar URL is loaded into the image view with the app-wide display options from
            // App.getOptions().
            ImageLoader.getInstance().displayImage(bean.getFace(), myViewHolder.iv_header, App.getOptions());
            myViewHolder.tv_name.setText(bean.getNickname());
            // The code is shown after a fixed label; for example, code 8821 is displayed as the
            // label followed by 8821.
            myViewHolder.tv_code.setText("兑奖码：" + bean.getCode());
            myViewHolder.tv_content.setText(bean.getContent());
            myViewHolder.tv_time.setText(bean.getCreate_time());

        }

    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0; otherwise the result is the list size.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    /**
     * Each child view is looked up once when the row is created, so rebinding a recycled row skips
     * findViewById; the casts must match the widget types in item_assistance_blessing_list.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_header;
        TextView tv_code;
        TextView tv_name;
        TextView tv_content;
        TextView tv_time;
        LinearLayout item;


        public MyViewHolder(View convertView) {
            super(convertView);
            iv_header = (CircleImageView) convertView.findViewById(R.id.iv_header);
            tv_code = (TextView) convertView.findViewById(R.id.tv_code);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            item = (LinearLayout) convertView.findViewById(R.id.item);
        }
    }


}
