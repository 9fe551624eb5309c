/*
 * Lists special projects, each row showing a background image, a title and a deadline, and passes
 * row taps to a listener. The list comes from the constructor or setData, and getItemCount reports
 * zero while it is null or empty, so rows are bound only after data arrives. onCreateViewHolder
 * inflates the row layout into MyViewHolder. onBindViewHolder loads the photo URL through the
 * shared ImageLoader, fills the texts and attaches a tap handler. The handler calls
 * OnItemButtonClick only if one was registered through setOnItemButtonClick, and that registration
 * can happen at any time before the tap.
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
import cn.rongcloud.zhongxingtong.server.response.ProjectSpecialListResponse;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class ProjectSpecialListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Rows to show. It stays null when built with only a context, until setData is called.
     */
    private List<ProjectSpecialListResponse.InfoBean> mVlaues;
    /**
     * Row tap callback. While it is null, taps do nothing.
     */
    OnItemButtonClick mOnItemButtonClick;

    public ProjectSpecialListAdapter(Context context) {
        this.context = context;
    }
    public ProjectSpecialListAdapter(Context context,List<ProjectSpecialListResponse.InfoBean> list) {
        this.context = context;
        this.mVlaues = list;
    }
    /**
     * Keeps the caller's list reference and asks the RecyclerView to rebind every visible row.
     */
    public void setData(List<ProjectSpecialListResponse.InfoBean> mList){
        this.mVlaues =mList;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        return new ProjectSpecialListAdapter.MyViewHolder(mInflater.inflate(R.layout.item_project_special_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ProjectSpecialListAdapter.MyViewHolder) {
            ProjectSpecialListAdapter.MyViewHolder viewHolder = (ProjectSpecialListAdapter.MyViewHolder) holder;
            final ProjectSpecialListResponse.InfoBean data = mVlaues.get(position);
            // The photo URL goes to the shared loader with the app-wide display options from
            // App.getOptions().
            ImageLoader.getInstance().displayImage(data.getPhoto(), viewHolder.iv_bg, App.getOptions());
            viewHolder.tv_title.setText(data.getTitle());
            // The end time follows a fixed label prefix. A null value appears as the text "null"
            // because of string concatenation.
            viewHolder.tv_time.setText("项目截止时间："+data.getEnd_time());
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item is fetched from mVlaues at the bound position when tapped, so the
                    // callback receives whatever the current list holds at that index.
                    if(mOnItemButtonClick!=null){
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position),view);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        if (mVlaues != null && mVlaues.size() > 0) {
            return mVlaues.size();
        } else {
            return 0;
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_bg;
        TextView tv_title, tv_time;
        LinearLayout item;

        public MyViewHolder(View convertView) {
            super(convertView);
            iv_bg = (ImageView) convertView.findViewById(R.id.iv_bg);
            tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            item = (LinearLayout) convertView.findViewById(R.id.item);
        }
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick){
        this.mOnItemButtonClick=onItemButtonClick;
    }
    /**
     * Receives the tapped row's item and the view that was tapped.
     */
    public interface OnItemButtonClick{
        void onButtonClickDes(ProjectSpecialListResponse.InfoBean data, View view);
    }
}
