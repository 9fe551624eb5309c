/*
 * Shows label entries as RecyclerView rows with a name and a count. A tap on a row passes that
 * row's record and view to the listener set through setOnItemButtonClick.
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
import cn.rongcloud.zhongxingtong.server.response.LabelListResponse.InfoData;

import java.util.List;

public class LabelListAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder> {
	private LayoutInflater mInflater;
	/**
	 * Null until setData or the two-argument constructor supplies a list; getItemCount treats null
	 * as empty.
	 */
	private List<InfoData> mVlaues;
	private Context context;

	OnItemButtonClick mOnItemButtonClick;

	public LabelListAdapter(Context context) {
		this.context = context;
	}

	public LabelListAdapter(Context context, List<InfoData> list) {
		this.context = context;
		this.mVlaues = list;
	}

	/**
	 * Keeps the given reference and redraws all rows.
	 */
	public void setData(List<InfoData> list) {
		mVlaues = list;
		notifyDataSetChanged();
	}

	public class MyViewHolder extends RecyclerView.ViewHolder {
		TextView tv_name;
		TextView tv_num;
		LinearLayout item;

		public MyViewHolder(View view) {
			super(view);
			tv_name = (TextView) view.findViewById(R.id.tv_name);
			tv_num = (TextView) view.findViewById(R.id.tv_num);
			item = (LinearLayout) view.findViewById(R.id.item);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		mInflater = LayoutInflater.from(parent.getContext());
		// attachToRoot is false because RecyclerView adds the row itself.
		return new MyViewHolder(mInflater.inflate(R.layout.item_label_list, parent, false));
	}


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		if (holder instanceof MyViewHolder) {
			final MyViewHolder viewHolder = (MyViewHolder) holder;
			InfoData data = mVlaues.get(position);
			viewHolder.tv_name.setText(data.getName());
			// getNum is passed straight to setText.
			viewHolder.tv_num.setText(data.getNum());
			// Rebuilt on each bind. It fetches the record at the bound position when the click
			// happens, and does nothing while no listener is set.
			viewHolder.item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (mOnItemButtonClick != null) {
						mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), view);
					}
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		// Null and empty both give 0 rows.
		if (mVlaues != null && mVlaues.size() > 0) {
			return mVlaues.size();
		} else {
			return 0;
		}
	}

	public interface OnItemButtonClick {
		void onButtonClickDes(InfoData obj, View view);
	}

	public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
		this.mOnItemButtonClick = onItemButtonClick;
	}
}
