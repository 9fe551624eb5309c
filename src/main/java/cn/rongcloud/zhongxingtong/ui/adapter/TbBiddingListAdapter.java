/*
 * Renders bidding items in a RecyclerView with a countdown, showing a cover image, title, intro
 * and price on each row. Labels, backgrounds and visible panels are then chosen from the item's
 * status string. The caller supplies the list together with a long offset through setData. For
 * unfinished items, the offset is subtracted from the end time minus the now time, and the result
 * is formatted as hh:mm:ss. When that result is zero or below, the listener's onUpdata is called
 * from inside the bind instead of drawing a time. setTypeStatus controls whether the status corner
 * image is shown.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.TbBiddingListResponse;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

public class TbBiddingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private LayoutInflater                            mInflater;
	private Context                                   context;
	/**
	 * Null after the one-argument constructor, so no rows appear until setData is called.
	 */
	private List<TbBiddingListResponse.InfoData> mVlaues;
	OnItemButtonClick       mOnItemButtonClick;
	/**
	 * Subtracted from each row's end-minus-now difference. It starts at 0, and each setData call
	 * replaces it, so a caller can advance every countdown by calling setData again with a larger
	 * value.
	 */
	private long            mLL = 0;
	/**
	 * A value of "1" hides iv_header_top in every row, and any other value, including the default
	 * "-1", shows it.
	 */
	String mType = "-1";

	public TbBiddingListAdapter(Context context) {
		this.context = context;
	}

	public TbBiddingListAdapter(Context context, List<TbBiddingListResponse.InfoData> mList) {
		this.context = context;
		mVlaues = mList;
	}

	/**
	 * Replaces the list and the offset together and then redraws, so every visible countdown is
	 * recalculated from the new offset.
	 */
	public void setData(List<TbBiddingListResponse.InfoData> mList,
						long ll) {
		mVlaues = mList;
		mLL = ll;
		notifyDataSetChanged();
	}

	/**
	 * This does not call notifyDataSetChanged, so the new value only shows when rows are next
	 * bound, for example after the next setData.
	 */
	public void setTypeStatus(String type) {
		mType = type;
	}


	//  创建ViewHolder
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		mInflater = LayoutInflater.from(parent.getContext());
		MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_tb_bidding_list, parent, false));
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		if (holder instanceof MyViewHolder) {
			MyViewHolder mHolder = (MyViewHolder) holder;
			final TbBiddingListResponse.InfoData data = mVlaues.get(position);
			ImageLoader.getInstance().displayImage(data.getFace_pic(), mHolder.iv_header, ImageUtil.MyDisplayImageOptions());
			mHolder.tv_title.setText(data.getTitle());
			mHolder.tv_intro.setText(data.getIntro());
			mHolder.tv_des4.setText(data.getTb_price());
			if ("1".equals(mType)) {
				mHolder.iv_header_top.setVisibility(View.GONE);
			} else {
				mHolder.iv_header_top.setVisibility(View.VISIBLE);
			}
			// Status "0" counts down to the end next to a start-price label, and "1" counts down
			// to the start. Status "2" is finished and shows a final-price label with result
			// panels instead of ll_left and ll_right. Any other status skips all three branches,
			// and these views keep their state from the holder's last binding.
			if ("0".equals(data.getStatus())) {
				mHolder.tv_des1.setText("距竞拍结束");
				mHolder.tv_des3.setText("起拍价");
				mHolder.iv_header_top.setImageResource(R.drawable.icon_tb_bidding2);
				mHolder.ll_left.setBackgroundResource(R.drawable.icon_tb_bidding4);
				mHolder.ll_right.setBackgroundResource(R.drawable.icon_tb_bidding5);
				mHolder.ll_left.setVisibility(View.VISIBLE);
				mHolder.ll_right.setVisibility(View.VISIBLE);
				mHolder.ll_shibai1.setVisibility(View.GONE);
				mHolder.ll_shibai2.setVisibility(View.GONE);
			} else if ("1".equals(data.getStatus())) {
				mHolder.tv_des1.setText("距竞拍开始");
				mHolder.tv_des3.setText("起拍价");
				mHolder.iv_header_top.setImageResource(R.drawable.icon_tb_bidding1);
				mHolder.ll_left.setBackgroundResource(R.drawable.icon_tb_bidding6);
				mHolder.ll_right.setBackgroundResource(R.drawable.icon_tb_bidding7);
				mHolder.ll_left.setVisibility(View.VISIBLE);
				mHolder.ll_right.setVisibility(View.VISIBLE);
				mHolder.ll_shibai1.setVisibility(View.GONE);
				mHolder.ll_shibai2.setVisibility(View.GONE);
			} else if ("2".equals(data.getStatus())) {
				mHolder.tv_des1.setText("竞拍结束");
				mHolder.tv_des3.setText("最终价");
				mHolder.iv_header_top.setImageResource(R.drawable.icon_tb_bidding3);
				mHolder.ll_left.setBackgroundResource(R.drawable.icon_tb_bidding6);
				mHolder.ll_right.setBackgroundResource(R.drawable.icon_tb_bidding7);
				mHolder.ll_left.setVisibility(View.GONE);
				mHolder.ll_right.setVisibility(View.GONE);
				mHolder.ll_shibai1.setVisibility(View.VISIBLE);
				mHolder.ll_shibai2.setVisibility(View.VISIBLE);
				// For a finished item, an Is_yh value of "1" shows only ll_shibai2. Otherwise
				// ll_shibai2 is hidden, and ll_shibai1 shows the winner's face, nickname and TB
				// from getEnd_info, or is hidden too when there is no end info.
				if ("1".equals(data.getIs_yh())) {
					mHolder.ll_shibai1.setVisibility(View.GONE);
					mHolder.ll_shibai2.setVisibility(View.VISIBLE);
				} else {
					mHolder.ll_shibai2.setVisibility(View.GONE);
					if (data.getEnd_info() != null) {
						mHolder.ll_shibai1.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage(data.getEnd_info().getFace(), mHolder.civ_header, ImageUtil.MyDisplayImageOptionsNo());
						mHolder.tv_jp_name.setText(data.getEnd_info().getNickname());
						mHolder.tv_jp_tb.setText(data.getEnd_info().getTb() + "TB");
					} else {
						mHolder.ll_shibai1.setVisibility(View.GONE);
					}
				}
			}
			// Finished items skip the time calculation and show a fixed "00:00:00".
			if (!"2".equals(data.getStatus())) {
				Long l_now = Long.valueOf(data.getNow_time());
				Long l_end = Long.valueOf(data.getTime());
				// remaining seconds, corrected by the elapsed offset
				final Long time = l_end - l_now - mLL;
				// Example: an end value of 10000, a now value of 6000 and an offset of 275 give
				// 3725 seconds. Then hh = 1, mm = 3725/60%60 = 62%60 = 2 and ss = 5, shown as
				// "01:02:05". Hours are not wrapped at 24, so 90000 gives "25:00:00".
				if (time > 0) {
					int hh = (int) (Math.floor(time / 60L / 60L));
					long mm = time / 60 % 60;
					long ss = time % 60;
					DecimalFormat df = new DecimalFormat("00");
					mHolder.tv_des2.setText(df.format(hh) + ":" + df.format(mm) + ":" + df.format(ss));
				} else {
					// When time is up, tv_des2 keeps whatever text it already had and the listener
					// is asked to refresh. Because this runs during binding, it fires for each
					// expired row every time that row is bound.
					if (mOnItemButtonClick != null) {
						mOnItemButtonClick.onUpdata();
					}
				}
			} else {
				mHolder.tv_des2.setText("00:00:00");
			}
			mHolder.item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mOnItemButtonClick != null) {
						// The item is looked up again by the bound position when the click
						// happens.
						mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
					}
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		return (mVlaues != null && mVlaues.size() > 0) ? mVlaues.size() : 0;
	}

	public class MyViewHolder extends RecyclerView.ViewHolder {
		ImageView iv_header;
		ImageView iv_header_top;
		TextView  tv_title;
		TextView  tv_intro;
		TextView  tv_des1;
		TextView  tv_des2;
		TextView  tv_des3;
		TextView  tv_des4;
		LinearLayout ll_left;
		LinearLayout ll_right;
		LinearLayout ll_shibai1;
		LinearLayout ll_shibai2;
		ImageView civ_header;
		TextView tv_jp_name;
		TextView tv_jp_tb;

		/**
		 * R.id.item in item_tb_bidding_list has to be a CardView, or the cast in the constructor
		 * fails.
		 */
		CardView item;


		public MyViewHolder(View convertView) {
			super(convertView);
			iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
			iv_header_top = (ImageView) convertView.findViewById(R.id.iv_header_top);
			tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			tv_intro = (TextView) convertView.findViewById(R.id.tv_intro);

			tv_des1 = (TextView) convertView.findViewById(R.id.tv_des1);
			tv_des2 = (TextView) convertView.findViewById(R.id.tv_des2);
			tv_des3 = (TextView) convertView.findViewById(R.id.tv_des3);
			tv_des4 = (TextView) convertView.findViewById(R.id.tv_des4);

			ll_left = (LinearLayout) convertView.findViewById(R.id.ll_left);
			ll_right = (LinearLayout) convertView.findViewById(R.id.ll_right);

			ll_shibai1 = (LinearLayout) convertView.findViewById(R.id.ll_shibai1);
			ll_shibai2 = (LinearLayout) convertView.findViewById(R.id.ll_shibai2);
			civ_header = (ImageView) convertView.findViewById(R.id.civ_header);
			tv_jp_name = (TextView) convertView.findViewById(R.id.tv_jp_name);
			tv_jp_tb = (TextView) convertView.findViewById(R.id.tv_jp_tb);


			item = (CardView) convertView.findViewById(R.id.item);
		}
	}

	public void setOnItemButtonClick(
		OnItemButtonClick OnItemButtonClick) {
		this.mOnItemButtonClick = OnItemButtonClick;
	}

	/**
	 * onUpdata is called during binding when a countdown has run out, and onButtonClickDes is
	 * called on row clicks with the item and the row view.
	 */
	public interface OnItemButtonClick {
		void onButtonClickDes(TbBiddingListResponse.InfoData info, View view);
		void onUpdata();
	}
}
