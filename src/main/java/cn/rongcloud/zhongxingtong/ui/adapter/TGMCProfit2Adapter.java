/*
 * Lists TGMCProfit entries in a RecyclerView, with each row showing the amount with a 元 suffix and
 * the time after a 时间： label. Data arrives through setData, which replaces the list reference and
 * redraws all rows. The adapter reports zero rows until a non-empty list is set. A row click
 * notifies the optional listener, passing only the clicked view and not the entry.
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
import cn.rongcloud.zhongxingtong.model.TGMCProfit;

import java.util.List;

public class TGMCProfit2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private LayoutInflater mInflater;
	private Context        context;
	/**
	 * Null after the one-argument constructor until setData is called.
	 */
	private List<TGMCProfit> mVlaues;
	OnItemButtonClick mOnItemButtonClick;

	public TGMCProfit2Adapter(Context context) {
		this.context = context;
	}

	public TGMCProfit2Adapter(Context context, List<TGMCProfit> mList) {
		this.context = context;
		mVlaues = mList;
	}
	public void setData(List<TGMCProfit> mList) {
		mVlaues = mList;
		notifyDataSetChanged();
	}

	//  创建ViewHolder
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		mInflater = LayoutInflater.from(parent.getContext());
		MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_mc_tg_profit, parent, false));
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		if (holder instanceof MyViewHolder) {
			MyViewHolder mHolder = (MyViewHolder) holder;
			final TGMCProfit data = mVlaues.get(position);
			// Both texts are built by string concatenation; for example, an amount of 12.5 renders
			// as "12.5元".
			mHolder.tv_money.setText(data.getMoney() + "元");
			mHolder.tv_time.setText("时间：" + data.getCtime());
			mHolder.item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mOnItemButtonClick != null) {
						// Only the view is passed, so a listener that needs the entry has to work
						// it out from the view.
						mOnItemButtonClick.onButtonClickDes(v);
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
		LinearLayout item;
		TextView tv_money;
		TextView tv_time;


		public MyViewHolder(View convertView) {
			super(convertView);
			item = (LinearLayout) convertView.findViewById(R.id.item);
			tv_money = (TextView) convertView.findViewById(R.id.tv_money);
			tv_time = (TextView) convertView.findViewById(R.id.tv_time);
		}
	}

	public void setOnItemButtonClick(OnItemButtonClick OnItemButtonClick) {
		this.mOnItemButtonClick = OnItemButtonClick;
	}

	public interface OnItemButtonClick {
		/**
		 * Receives only the clicked row view.
		 */
		void onButtonClickDes(View view);
	}
}
