/*
 * Backs a ListView-style list of TGMCProfit entries, showing a balance and a change amount in 元, a
 * time and a type name, and coloring the change by its sign. getView inflates a row only when no
 * recycled view is supplied. It stores that row's child views in a ViewHolder set as the view's
 * tag and rebinds every field on each call. Row clicks go to the optional listener together with
 * the entry at that position.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.TGMCProfit;

import java.util.ArrayList;
import java.util.List;

public class TGMCProfitAdapter extends BaseAdapters {
	private Context context;
	/**
	 * Starts as an empty list, so getCount returns 0 before any data arrives. The two-argument
	 * constructor and setData replace it by reference.
	 */
	private List<TGMCProfit> list=new ArrayList<>();
	OnItemButtonClick mOnItemButtonClick;

	public TGMCProfitAdapter(Context context) {
		this.context = context;
	}

	public TGMCProfitAdapter(Context context, List<TGMCProfit> list) {
		this.context = context;
		this.list = list;
	}

	public void setData(List<TGMCProfit> mList) {
		this.list = mList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public TGMCProfit getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id, so an id refers to a row position, not to a particular
		// entry across setData calls.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A fresh row is inflated and its child views are looked up once. Later calls reuse the
		// holder found in the tag and skip the findViewById calls.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_mc_profit, null);
			holder.item = (LinearLayout) convertView.findViewById(R.id.item);
			holder.money = (TextView) convertView.findViewById(R.id.money);
			holder.tv_pay = (TextView) convertView.findViewById(R.id.tv_pay);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final TGMCProfit data = list.get(position);
		holder.money.setText(data.getBalance() + "元");
		holder.tv_pay.setText(data.getMoney() + "元");
		holder.tv_time.setText("时间：" + data.getCtime());
		// A "-" in the amount marks a debit, so "-5" is drawn in red_member_title and "5" in
		// app_green_alpha. The color is set in both branches, so a reused row is not left with the
		// previous color.
		if (data.getMoney().contains("-")) {
			holder.tv_pay.setTextColor(context.getResources().getColor(R.color.red_member_title));
		} else {
			holder.tv_pay.setTextColor(context.getResources().getColor(R.color.app_green_alpha));
		}
		holder.tv_type.setText(data.getType_name());
		// A new listener replaces the old one on each call, so a reused view reports the position
		// it is currently bound to.
		holder.item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnItemButtonClick != null) {
					mOnItemButtonClick.onButtonClickDes(list.get(position), v);
				}
			}
		});
		return convertView;
	}

	public void setOnItemButtonClick(OnItemButtonClick OnItemButtonClick) {
		this.mOnItemButtonClick = OnItemButtonClick;
	}

	public interface OnItemButtonClick {
		/**
		 * Receives the entry at the clicked position and the clicked row view.
		 */
		void onButtonClickDes(TGMCProfit info, View view);
	}

	/**
	 * Caches the row's child views so a recycled row can be rebound without searching the view
	 * tree again.
	 */
	public class ViewHolder {
		LinearLayout  item;
		TextView      money;
		TextView      tv_pay;
		TextView      tv_time;
		TextView      tv_type;
	}
}
