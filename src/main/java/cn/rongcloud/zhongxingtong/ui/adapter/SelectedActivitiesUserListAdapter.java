/*
 * Shows the users who signed up for an activity, one row per entry with an avatar, a masked name,
 * a count and a labelled sign-up time. The list comes from the constructor or setData, and both
 * getItemCount and onBindViewHolder read it, so a null list yields no rows. Avatars are requested
 * through the shared ImageLoader with the app-wide display options. A row tap hands its entry to
 * an optional OnItemButtonClick.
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
import cn.rongcloud.zhongxingtong.server.response.SelectedActivitiesUserResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

/**
 * 报名用户列表，名字部分隐藏
 */
public class SelectedActivitiesUserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Backing list, held as the caller's reference. It may be null until setData is called.
     */
    private List<SelectedActivitiesUserResponse.InfoData> mVlaues;
    OnItemButtonClick mOnItemButtonClick;

    public SelectedActivitiesUserListAdapter(Context context) {
        this.context = context;
    }

    public SelectedActivitiesUserListAdapter(Context context, List<SelectedActivitiesUserResponse.InfoData> mList) {
        this.context = context;
        mVlaues = mList;
    }

    public void setData(List<SelectedActivitiesUserResponse.InfoData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        // Inflating with attachToRoot false leaves attaching the row to the RecyclerView while
        // keeping the parent's layout params.
        return new MyViewHolder(mInflater.inflate(R.layout.item_selected_activities_user_list, parent, false));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_header;
        TextView tv_name;
        TextView tv_num;
        TextView tv_time;
        LinearLayout item;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_header = (CircleImageView) itemView.findViewById(R.id.iv_header);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            item = (LinearLayout) itemView.findViewById(R.id.item);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            SelectedActivitiesUserResponse.InfoData bean = mVlaues.get(position);
            // The avatar is requested through the ImageLoader singleton with App.getOptions(), so
            // this list uses the same display options as the other avatar lists that pass them.
            ImageLoader.getInstance().displayImage(bean.getFace(), viewHolder.iv_header, App.getOptions());
            // Names are never shown in full. An empty or null name becomes just "***".
            if (TextUtils.isEmpty(bean.getName())) {
                viewHolder.tv_name.setText("***");
            } else {
                // Names of three or more characters keep their first and last characters, so
                // "ABCDE" becomes "A***E".
                if (bean.getName().length() >= 3) {
                    String firstChar = bean.getName().substring(0, 1);
                    String lastChar = bean.getName().substring(bean.getName().length() - 1, bean.getName().length());
                    viewHolder.tv_name.setText(firstChar + "***" + lastChar);
                } else {
                    // One- and two-character names keep only the first character, placed after the
                    // stars. "AB" becomes "***A", so the last character is hidden as well.
                    String firstChar = bean.getName().substring(0, 1);
                    viewHolder.tv_name.setText("***" + firstChar);
                }
            }
            viewHolder.tv_num.setText(bean.getNum());
            // The 报名时间： label is prepended in code. A null time would show as the text "null"
            // through string concatenation.
            viewHolder.tv_time.setText("报名时间：" + bean.getPay_time());

            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tap forwarding is skipped when no listener has been registered.
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null or empty, which keeps binding from touching a null list.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickDes(SelectedActivitiesUserResponse.InfoData data, View view);
    }
}
