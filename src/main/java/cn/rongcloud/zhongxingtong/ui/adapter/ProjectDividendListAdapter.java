/*
 * Shows project rows with a name, a number, a status label and an action button, and routes taps
 * on three views of each row to four callbacks. Data comes from the constructor or setData, and
 * getItemCount reports zero for a null or empty list, so binding only happens once a list is set.
 * onBindViewHolder picks the status text from is_type and the button's text and background from
 * is_int_change. It then installs listeners that all go through the single OnItemButtonClick given
 * to setOnItemButtonClick. The button's listener branches on the same is_int_change value used for
 * its label, so the callback invoked matches what the button shows.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.ProjectDividendListResponse;

import java.util.List;

public class ProjectDividendListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Rows to show. It stays null when the adapter is built with only a context, until setData is
     * called.
     */
    private List<ProjectDividendListResponse.InfoBean> mVlaues;
    /**
     * Shared by all three tap listeners of every row. While it is null, taps do nothing.
     */
    OnItemButtonClick mOnItemButtonClick;

    public ProjectDividendListAdapter(Context context) {
        this.context = context;
    }
    public ProjectDividendListAdapter(Context context,List<ProjectDividendListResponse.InfoBean> list) {
        this.context = context;
        this.mVlaues = list;
    }
    /**
     * Replaces the list reference without copying it and rebinds every visible row.
     */
    public void setData(List<ProjectDividendListResponse.InfoBean> mList){
        this.mVlaues =mList;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        return new ProjectDividendListAdapter.MyViewHolder(mInflater.inflate(R.layout.item_project_dividend_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ProjectDividendListAdapter.MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            final ProjectDividendListResponse.InfoBean data = mVlaues.get(position);
            viewHolder.tv_name.setText(data.getTitle());
            // The number follows a fixed label prefix. A null number is appended as the text
            // "null" by string concatenation.
            viewHolder.tv_id.setText("项目编号："+data.getNumber());

            // Only the codes "1", "2" and "3" set a status text. equals is called on the constant,
            // so a null is_type falls through without an exception.
            if("1".equals(data.getIs_type())){
                viewHolder.tv_status.setText("未开始");
            }else if("2".equals(data.getIs_type())){
                viewHolder.tv_status.setText("进行中");
            }else if("3".equals(data.getIs_type())){
                viewHolder.tv_status.setText("已结束");
            }

            // A flag of "1" gives the first label on a red background. Any other value, including
            // null, gives the second label on a blue background. Both branches set text and
            // background, so a recycled row is fully reset.
            if("1".equals(data.getIs_int_change())){
                viewHolder.tv_goto.setText("积分兑换");
                viewHolder.tv_goto.setBackgroundResource(R.drawable.bg_circle_shape_red2);
            }else{
                viewHolder.tv_goto.setText("继续参与");
                viewHolder.tv_goto.setBackgroundResource(R.drawable.bg_circle_shape_blue1);
            }
            // The detail view reports through onButtonClickDes with the item found at the bound
            // position when tapped.
            viewHolder.tv_pro_shouyi_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mOnItemButtonClick!=null){
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position),view);
                    }
                }
            });
            viewHolder.tv_goto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mOnItemButtonClick!=null){
                        // The branch follows the bound item's flag, which keeps it in step with
                        // the label set above. A flag of "1" calls onButtonClickDuihuan, and any
                        // other value calls onButtonClickCanyu.
                        if("1".equals(data.getIs_int_change())){
                        mOnItemButtonClick.onButtonClickDuihuan(mVlaues.get(position),view);
                        }else{
                            mOnItemButtonClick.onButtonClickCanyu(mVlaues.get(position),view);
                        }
                    }
                }
            });
            // The third tappable view of the row is sent to onButtonClickGoto.
            viewHolder.tv_pro_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mOnItemButtonClick!=null){
                        mOnItemButtonClick.onButtonClickGoto(mVlaues.get(position),view);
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
        TextView tv_status,tv_name, tv_id, tv_goto,tv_pro_details,tv_pro_shouyi_details;

        LinearLayout item;

        public MyViewHolder(View convertView) {
            super(convertView);
            tv_id = (TextView) convertView.findViewById(R.id.tv_id);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            tv_goto = (TextView) convertView.findViewById(R.id.tv_goto);
            tv_pro_details = (TextView) convertView.findViewById(R.id.tv_pro_details);
            tv_pro_shouyi_details = (TextView) convertView.findViewById(R.id.tv_pro_shouyi_details);
            item = (LinearLayout) convertView.findViewById(R.id.item);
        }
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick){
        this.mOnItemButtonClick=onItemButtonClick;
    }
    /**
     * One listener, four callbacks: one per tappable view, plus the two-way split on the action
     * button. Each callback receives the row's item and the view that was tapped.
     */
    public interface OnItemButtonClick{
        void onButtonClickDuihuan(ProjectDividendListResponse.InfoBean data, View view);
        void onButtonClickDes(ProjectDividendListResponse.InfoBean data, View view);
        void onButtonClickCanyu(ProjectDividendListResponse.InfoBean data, View view);
        void onButtonClickGoto(ProjectDividendListResponse.InfoBean data, View view);
    }
}
