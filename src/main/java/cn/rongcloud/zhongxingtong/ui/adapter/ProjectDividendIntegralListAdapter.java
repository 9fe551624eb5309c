/*
 * Shows a list of point records, each row giving an intro, a creation time and a signed point
 * amount coloured by its sign, and passes row taps to a listener. The list comes from the
 * constructor or setData, and setData triggers a full rebind. getItemCount reports zero while the
 * list is null or empty, so onBindViewHolder only runs once a list is present. onCreateViewHolder
 * inflates one row layout into MyViewHolder, whose cached views onBindViewHolder fills.
 * setOnItemButtonClick can be called before or after binding, because the listener is read when
 * the tap happens.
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
import cn.rongcloud.zhongxingtong.server.response.ProjectDividendIntegralListResponse;

import java.util.List;

public class ProjectDividendIntegralListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Rows to show. It stays null after the one-argument constructor until setData supplies a
     * list.
     */
    private List<ProjectDividendIntegralListResponse.InfoBean> mVlaues;
    /**
     * Tap callback. While it is null, row taps are ignored.
     */
    OnItemButtonClick mOnItemButtonClick;

    public ProjectDividendIntegralListAdapter(Context context) {
        this.context = context;
    }
    public ProjectDividendIntegralListAdapter(Context context,List<ProjectDividendIntegralListResponse.InfoBean> list) {
        this.context = context;
        this.mVlaues = list;
    }
    /**
     * Keeps the caller's list reference rather than a copy and asks the RecyclerView to rebind
     * every visible row.
     */
    public void setData(List<ProjectDividendIntegralListResponse.InfoBean> mList){
        this.mVlaues =mList;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Built from the parent's context on each call, so the inflater matches the hosting view's
        // theme.
        mInflater = LayoutInflater.from(parent.getContext());
        return new ProjectDividendIntegralListAdapter.MyViewHolder(mInflater.inflate(R.layout.item_integral_dividend_integral_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ProjectDividendIntegralListAdapter.MyViewHolder) {
            ProjectDividendIntegralListAdapter.MyViewHolder viewHolder = (ProjectDividendIntegralListAdapter.MyViewHolder) holder;
            final ProjectDividendIntegralListResponse.InfoBean data = mVlaues.get(position);
            viewHolder.tv_title.setText(data.getIntro());
            viewHolder.tv_time.setText(data.getCreate_time());
            viewHolder.tv_price.setText(data.getIntegral());
            // A minus sign anywhere in the amount string picks red, and anything else picks green:
            // "-20" is red and "20" is green. Both branches set a colour, so a recycled row never
            // keeps the previous row's colour.
            if(data.getIntegral().contains("-")){
                viewHolder.tv_price.setTextColor(context.getResources().getColor(R.color.red));
            }else{
                viewHolder.tv_price.setTextColor(context.getResources().getColor(R.color.green));
            }
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item is read again from mVlaues at the bound position when the tap
                    // happens, instead of reusing data. The callback therefore gets whatever item
                    // now sits at that index.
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
        TextView tv_title, tv_time, tv_price;

        LinearLayout item;

        public MyViewHolder(View convertView) {
            super(convertView);
            tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            item = (LinearLayout) convertView.findViewById(R.id.item);
        }
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick){
        this.mOnItemButtonClick=onItemButtonClick;
    }
    /**
     * Receives the tapped row's item together with the view that was tapped.
     */
    public interface OnItemButtonClick{
        void onButtonClickDes(ProjectDividendIntegralListResponse.InfoBean data, View view);
    }
}
