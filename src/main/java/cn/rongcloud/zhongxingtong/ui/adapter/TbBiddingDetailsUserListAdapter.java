/*
 * Shows the users of a bidding's details as a ranked RecyclerView list, with an avatar, nickname,
 * bid amount with a TB suffix, a time and a two-digit rank taken from the row position. Rows
 * alternate background colors by position. The list is swapped in through setData, which redraws
 * every row, and a null or empty list yields no rows. A row click passes that row's entry and view
 * to the optional listener.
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
import cn.rongcloud.zhongxingtong.server.response.TbBiddingdetailsUserListResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

public class TbBiddingDetailsUserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private LayoutInflater mInflater;
	private Context                                   context;
	/**
	 * Null after the one-argument constructor, so no rows are shown until setData is called.
	 */
	private List<TbBiddingdetailsUserListResponse.InfoData> mVlaues;
	OnItemButtonClick mOnItemButtonClick;

	public TbBiddingDetailsUserListAdapter(Context context) {
		this.context = context;
	}

	public TbBiddingDetailsUserListAdapter(Context context, List<TbBiddingdetailsUserListResponse.InfoData> mList) {
		this.context = context;
		mVlaues = mList;
	}

	public void setData(List<TbBiddingdetailsUserListResponse.InfoData> mList) {
		mVlaues = mList;
		notifyDataSetChanged();
	}

	//  创建ViewHolder
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The inflater comes from the parent's context, so this field stays null until the first
		// holder is created.
		mInflater = LayoutInflater.from(parent.getContext());
		MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_tb_bidding_details_user_list, parent, false));
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		if (holder instanceof MyViewHolder) {
			MyViewHolder mHolder = (MyViewHolder) holder;
			final TbBiddingdetailsUserListResponse.InfoData data = mVlaues.get(position);
			ImageLoader.getInstance().displayImage(data.getFace(), mHolder.iv_header, App.getOptions());
			mHolder.tv_name.setText(data.getNickname());
			mHolder.tv_num.setText(data.getTb() + "TB");
			mHolder.tv_time.setText(data.getCtime());
			// Odd positions get white and even positions get color_bg, so the first row (position
			// 0) uses color_bg and the second row uses white.
			if (position % 2 != 0) {
				mHolder.item.setBackgroundResource(R.color.white);
			} else {
				mHolder.item.setBackgroundResource(R.color.color_bg);
			}
			// The rank is one-based and zero-padded to at least two digits, so position 0 shows
			// "01", position 8 shows "09" and position 99 shows "100".
			int i = position + 1;
			DecimalFormat df = new DecimalFormat("00");
			mHolder.tv_pos.setText(df.format(i));
			mHolder.item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mOnItemButtonClick != null) {
						// The entry is looked up again by the bound position when the click
						// happens.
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
		CircleImageView iv_header;
		TextView        tv_pos;
		TextView        tv_name;
		TextView        tv_num;
		TextView        tv_time;
		LinearLayout item;


		public MyViewHolder(View convertView) {
			super(convertView);
			iv_header = (CircleImageView) convertView.findViewById(R.id.iv_header);
			tv_pos = (TextView) convertView.findViewById(R.id.tv_pos);
			tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			tv_num = (TextView) convertView.findViewById(R.id.tv_num);
			tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			item = (LinearLayout) convertView.findViewById(R.id.item);
		}
	}

	public void setOnItemButtonClick(OnItemButtonClick OnItemButtonClick) {
		this.mOnItemButtonClick = OnItemButtonClick;
	}

	public interface OnItemButtonClick {
		/**
		 * Receives the clicked user entry and the clicked row view.
		 */
		void onButtonClickDes(TbBiddingdetailsUserListResponse.InfoData info, View view);
	}
}
