/*
 * Lists enrolled users, each row showing an avatar, a masked nickname, a paid amount with a
 * currency suffix, a pay time and a title, and passes row taps to a listener. Data comes from the
 * constructor or setData. getItemCount returns zero for a null or empty list, so nothing is bound
 * until a list exists. onBindViewHolder hands the avatar URL to the shared ImageLoader with the
 * app-wide options and hides most of the nickname before showing it. Taps on the row container
 * call OnItemButtonClick once one has been set through setOnItemButtonClick.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.ProjectSpecialDetailsEnrollUserListResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class ProjectSpecialDetailsEnrollUserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Rows to show. It stays null after the one-argument constructor until setData provides a
     * list.
     */
    private List<ProjectSpecialDetailsEnrollUserListResponse.InfoData> mVlaues;
    /**
     * Row tap callback. While it is null, taps are ignored.
     */
    OnItemButtonClick mOnItemButtonClick;

    public ProjectSpecialDetailsEnrollUserListAdapter(Context context) {
        this.context = context;
    }
    public ProjectSpecialDetailsEnrollUserListAdapter(Context context,List<ProjectSpecialDetailsEnrollUserListResponse.InfoData> list) {
        this.context = context;
        this.mVlaues = list;
    }
    /**
     * Stores the given list reference as is and rebinds all visible rows.
     */
    public void setData(List<ProjectSpecialDetailsEnrollUserListResponse.InfoData> mList){
        this.mVlaues =mList;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        return new ProjectSpecialDetailsEnrollUserListAdapter.MyViewHolder(mInflater.inflate(R.layout.item_project_special_enroll_user_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ProjectSpecialDetailsEnrollUserListAdapter.MyViewHolder) {
            ProjectSpecialDetailsEnrollUserListAdapter.MyViewHolder viewHolder = (ProjectSpecialDetailsEnrollUserListAdapter.MyViewHolder) holder;
            final ProjectSpecialDetailsEnrollUserListResponse.InfoData data = mVlaues.get(position);

            // The item's face URL goes to the shared loader with the display options from
            // App.getOptions().
            ImageLoader.getInstance().displayImage(data.getFace(), viewHolder.iv_header, App.getOptions());

            // A null or empty nickname shows only "***". Nicknames of three or more characters
            // keep their first and last characters, so "abcd" becomes "a***d". Shorter ones keep
            // only the first character, placed after the mask, so "ab" becomes "***a" and "a"
            // becomes "***a".
            if(TextUtils.isEmpty(data.getNickname())){
                viewHolder.tv_name.setText("***");
            }else if(data.getNickname().length()>=3){
                String first=data.getNickname().substring(0,1);
                String last=data.getNickname().substring(data.getNickname().length()-1,data.getNickname().length());
                viewHolder.tv_name.setText(first+"***"+last);
            }else{
                String first=data.getNickname().substring(0,1);
                viewHolder.tv_name.setText("***"+first);
            }
            // The currency suffix is appended to the raw amount string, so "50" shows as "50元".
            viewHolder.tv_num.setText(data.getTotal_price()+"元");
            viewHolder.tv_time.setText(data.getPay_time());

            viewHolder.tv_des.setText(data.getTitle());

            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item is looked up in mVlaues at the bound position when the tap happens,
                    // so the current list decides which item the callback receives.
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
        CircleImageView iv_header;
        TextView tv_name, tv_num, tv_time,tv_des;
        LinearLayout item;

        public MyViewHolder(View convertView) {
            super(convertView);
            iv_header = (CircleImageView) convertView.findViewById(R.id.iv_header);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            tv_des = (TextView) convertView.findViewById(R.id.tv_des);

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
        void onButtonClickDes(ProjectSpecialDetailsEnrollUserListResponse.InfoData data, View view);
    }
}
