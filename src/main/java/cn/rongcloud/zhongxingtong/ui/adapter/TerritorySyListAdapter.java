/*
 * Lists records as rows showing a time, a description and a signed amount, colored by the record's
 * type. setData replaces the list and redraws it, and a press on a row goes to an optional
 * OnItemButtonClick listener, which receives that row's record.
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
import cn.rongcloud.zhongxingtong.server.response.TerritoryMySyListResponse;

import java.util.List;

public class TerritorySyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The rows to show, held by reference; null counts as empty.
     */
    private List<TerritoryMySyListResponse.InfoData> mVlaues;
    private Context context;
    private LayoutInflater mInflater;

    public TerritorySyListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<TerritoryMySyListResponse.InfoData> mList) {
        this.mVlaues = mList;
        this.notifyDataSetChanged();
    }

    public TerritorySyListAdapter(Context context, List<TerritoryMySyListResponse.InfoData> struts) {
        this.context = context;
        mVlaues = struts;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        MyViewHolder myViewHolder = new MyViewHolder(mInflater.inflate(R.layout.item_territory_sy_list, parent, false));
        return myViewHolder;
    }

    @Override

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            final TerritoryMySyListResponse.InfoData data = mVlaues.get(position);
            viewHolder.tv_time.setText(data.getCtime());
            viewHolder.tv_type.setText(data.getIntro());
            // Only type "1" counts as income: money "10" shows as green "+10". Every other type,
            // including null, shows as red "-10", because "1".equals(null) is false. Both the
            // color and the text are set in each branch, so a reused row never keeps the previous
            // record's color.
            if ("1".equals(data.getType())) {
                viewHolder.tv_pay.setTextColor(context.getResources().getColor(R.color.app_green_alpha));
                viewHolder.tv_pay.setText("+" + data.getMoney());
            } else {
                viewHolder.tv_pay.setTextColor(context.getResources().getColor(R.color.red_member_title));
                viewHolder.tv_pay.setText("-" + data.getMoney());
            }

            // The index is fixed when the row is bound, and the record is read from mVlaues again
            // when the click happens; the listener is skipped if it is not set.
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemButtonClick) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list or an empty list both count as zero rows.
        if (null == mVlaues || mVlaues.size() <= 0) {
            return 0;
        } else {
            return mVlaues.size();
        }
    }

    /**
     * Caches the row's views so binding does not search by id again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout item;
        public TextView tv_type;
        public TextView tv_pay;
        public TextView tv_time;

        public MyViewHolder(View convertView) {
            super(convertView);

            item = (LinearLayout) convertView.findViewById(R.id.item);
            tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            tv_pay = (TextView) convertView.findViewById(R.id.tv_pay);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);

        }

    }

    /**
     * Stays null until setOnItemButtonClick is called; clicks are ignored until then.
     */
    OnItemButtonClick mOnItemButtonClick;

    public interface OnItemButtonClick {

        void onButtonClickDes(TerritoryMySyListResponse.InfoData item, View view);
    }

    public void setOnItemButtonClick(OnItemButtonClick item) {
        this.mOnItemButtonClick = item;
    }
}
