/*
 * Binds a RecyclerView of profit records into rows of three text fields: time, description and
 * amount, each taken as a string from ListData. setData swaps the list and calls
 * notifyDataSetChanged. A row tap forwards the record at that position to the one
 * OnItemButtonClick listener, if one is set.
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
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityProfitResponse.ListData;

import java.util.List;

public class ApplicantEntityProfitAdapter extends
    RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private Context context;
  private List<ListData> mVlaues;
  private LayoutInflater mInflater;

  public ApplicantEntityProfitAdapter(Context context) {
    this.context = context;
  }

  public ApplicantEntityProfitAdapter(Context context, List<ListData> list) {
    this.context = context;
    this.mVlaues = list;
  }

  /**
   * Accepts null, which getItemCount reports as zero rows.
   */
  public void setData(List<ListData> mList) {
    this.mVlaues = mList;
    notifyDataSetChanged();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    mInflater = LayoutInflater.from(parent.getContext());
    return new MyViewHolder(
        mInflater
            .inflate(R.layout.item_applicant_entity_profit, parent,
                false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    if (holder instanceof MyViewHolder) {
      final MyViewHolder viewHolder = (MyViewHolder) holder;
      final ListData data = mVlaues.get(position);
      viewHolder.tv_1.setText(data.getCtime());
      viewHolder.tv_2.setText(data.getIntro());
      // The amount string is shown exactly as received; no number formatting or currency symbol is
      // added.
      viewHolder.tv_3.setText(data.getMoney());
      viewHolder.item.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Taps made before a listener is registered are ignored.
          if (mOnItemButtonClick != null) {
            // Uses the position captured at bind time to read the current list, so the record
            // passed is whatever sits at that index when the tap happens.
            mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), view);
          }
        }
      });

    }
  }

  @Override
  public int getItemCount() {

    return mVlaues == null ? 0 : mVlaues.size() <= 0 ? 0 : mVlaues.size();
  }


  OnItemButtonClick mOnItemButtonClick;

  public interface OnItemButtonClick {

    void onButtonClickDes(ListData data, View view);
  }

  public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
    mOnItemButtonClick = onItemButtonClick;
  }

  public class MyViewHolder extends RecyclerView.ViewHolder {

    TextView tv_1;
    TextView tv_2;
    TextView tv_3;
    LinearLayout item;

    /**
     * Looks up the row's views once per holder so that binding only sets text.
     */
    public MyViewHolder(View convertView) {
      super(convertView);
      item = (LinearLayout) convertView.findViewById(R.id.item);
      tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
      tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
      tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
    }
  }
}
