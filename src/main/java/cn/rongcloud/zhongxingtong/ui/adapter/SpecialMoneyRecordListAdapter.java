/*
 * Shows a list of special-money records in a RecyclerView, where each row gets a type name, a
 * time, a photo and an amount whose color depends on its sign. The list is held by reference and
 * swapped in through setData, which redraws every row. getItemCount reports zero until a non-empty
 * list is set. Row clicks are passed, with that row's record, to an optional listener registered
 * through setOnItemButtonClick.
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
import cn.rongcloud.zhongxingtong.server.response.SpecialMoneyRecordListResponse;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class SpecialMoneyRecordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private LayoutInflater        mInflater;
	private Context               context;
	/**
	 * Null after the one-argument constructor, so the adapter shows no rows until setData supplies
	 * a list.
	 */
	private List<SpecialMoneyRecordListResponse.InfoBean> mVlaues;
	/**
	 * Package-private and may stay null; each click checks it before calling.
	 */
	OnItemButtonClick mOnItemButtonClick;

	public SpecialMoneyRecordListAdapter(Context context) {
		this.context = context;
	}

	public SpecialMoneyRecordListAdapter(Context context, List<SpecialMoneyRecordListResponse.InfoBean> mList) {
		this.context = context;
		mVlaues = mList;
	}
	public void setData(List<SpecialMoneyRecordListResponse.InfoBean> mList) {
		mVlaues = mList;
		notifyDataSetChanged();
	}

	//  创建ViewHolder
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The inflater is taken from the parent's context, so this field is only set once the
		// first holder has been created.
		mInflater = LayoutInflater.from(parent.getContext());
		MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.itemspecial_money_record_list, parent, false));
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		if (holder instanceof MyViewHolder) {
			MyViewHolder mHolder = (MyViewHolder) holder;
			final SpecialMoneyRecordListResponse.InfoBean data = mVlaues.get(position);
			mHolder.tv_des.setText(data.getType_name());
			mHolder.tv_time.setText(data.getCreate_time());
			ImageLoader.getInstance().displayImage(data.getPhoto(), mHolder.iv_header, App.getOptions());
			// A "-" anywhere in the amount string marks it as a debit, so "-20.00" is drawn in
			// red_member_title and "20.00" in app_green_alpha. Both branches set the color, so a
			// recycled holder never keeps the previous row's color.
			if (data.getMoney().contains("-")) {
				mHolder.tv_get_integral.setText(data.getMoney());
				mHolder.tv_get_integral.setTextColor(context.getResources().getColor(R.color.red_member_title));
			} else {
				mHolder.tv_get_integral.setText(data.getMoney());
				mHolder.tv_get_integral.setTextColor(context.getResources().getColor(R.color.app_green_alpha));
			}
			mHolder.item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mOnItemButtonClick != null) {
						// The record is looked up again by the bound position when the click
						// happens, not taken from the captured data.
						mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
					}
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		// A null list and an empty list both give 0 rows.
		return (mVlaues != null && mVlaues.size() > 0) ? mVlaues.size() : 0;
	}

	public class MyViewHolder extends RecyclerView.ViewHolder {
		TextView tv_get_integral;
		TextView tv_total_integral;
		TextView tv_des;
		TextView tv_time;
		ImageView iv_header;
		LinearLayout item;

		public MyViewHolder(View convertView) {
			super(convertView);
			tv_get_integral = (TextView) convertView.findViewById(R.id.tv_get_integral);
			tv_total_integral = (TextView) convertView.findViewById(R.id.tv_total_integral);
			tv_des = (TextView) convertView.findViewById(R.id.tv_des);
			tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
			item = (LinearLayout) convertView.findViewById(R.id.item);
		}
	}

	public void setOnItemButtonClick(OnItemButtonClick OnItemButtonClick) {
		this.mOnItemButtonClick = OnItemButtonClick;
	}

	/**
	 * Receives the clicked record and the clicked row view.
	 */
	public interface OnItemButtonClick {
		void onButtonClickDes(SpecialMoneyRecordListResponse.InfoBean info, View view);
	}
}
