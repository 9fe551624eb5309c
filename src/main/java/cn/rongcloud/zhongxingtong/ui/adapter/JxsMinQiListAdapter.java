/*
 * Shows a ranked list of InfoBean entries, each with a nickname, a yeji text and a face image
 * loaded through ImageLoader with the app's shared options. The first three positions show a rank
 * image and later positions show their one-based rank as text. The rank comes purely from the
 * row's position, so the list must already be in ranked order.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.JxsMinQiListResponse.InfoBean;
import cn.rongcloud.zhongxingtong.server.widget.CircleImageView;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class JxsMinQiListAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder> {
	private LayoutInflater mInflater;
	/**
	 * Null until data is supplied; getItemCount then reports zero rows.
	 */
	private List<InfoBean> mVlaues;
	private Context context;

	public JxsMinQiListAdapter(Context context) {
		this.context = context;
	}

	public JxsMinQiListAdapter(Context context, List<InfoBean> list) {
		this.context = context;
		this.mVlaues = list;
	}

	/**
	 * Replaces the list reference and redraws all rows.
	 */
	public void setData(List<InfoBean> list) {
		mVlaues = list;
		notifyDataSetChanged();
	}

	public class MyViewHolder extends RecyclerView.ViewHolder {
		TextView tv_des, tv_lv, tv_name;
		CircleImageView civ_header;
		ImageView iv_lv;

		public MyViewHolder(View view) {
			super(view);
			tv_des = (TextView) view.findViewById(R.id.tv_des);
			tv_name = (TextView) view.findViewById(R.id.tv_name);
			tv_lv = (TextView) view.findViewById(R.id.tv_lv);
			civ_header = (CircleImageView) view.findViewById(R.id.civ_header);
			iv_lv = (ImageView) view.findViewById(R.id.iv_lv);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		mInflater = LayoutInflater.from(parent.getContext());
		return new MyViewHolder(mInflater.inflate(R.layout.item_jxs_minqi_list, parent, false));
	}


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		if (holder instanceof MyViewHolder) {
			final MyViewHolder viewHolder = (MyViewHolder) holder;
			final InfoBean data = mVlaues.get(position);
			viewHolder.tv_name.setText(data.getNickname());
			viewHolder.tv_des.setText(data.getYeji());
			// Loaded asynchronously into the circular header view.
			ImageLoader.getInstance().displayImage(data.getFace(), viewHolder.civ_header, App.getOptions());
			// Each branch sets both the text and the image visibility because reused holders may
			// come from a row of the other kind. Positions 0, 1 and 2 get icons lv1 to lv3.
			// Position 3 takes the else branch and shows "4" (position + 1).
			if (position == 0) {
				viewHolder.tv_lv.setVisibility(View.GONE);
				viewHolder.iv_lv.setVisibility(View.VISIBLE);
				viewHolder.iv_lv.setImageResource(R.drawable.icon_minqi_lv1);
			} else if (position == 1) {
				viewHolder.tv_lv.setVisibility(View.GONE);
				viewHolder.iv_lv.setVisibility(View.VISIBLE);
				viewHolder.iv_lv.setImageResource(R.drawable.icon_minqi_lv2);
			} else if (position == 2) {
				viewHolder.tv_lv.setVisibility(View.GONE);
				viewHolder.iv_lv.setVisibility(View.VISIBLE);
				viewHolder.iv_lv.setImageResource(R.drawable.icon_minqi_lv3);
			} else {
				viewHolder.tv_lv.setVisibility(View.VISIBLE);
				viewHolder.iv_lv.setVisibility(View.GONE);
				viewHolder.tv_lv.setText(String.valueOf(position + 1));
			}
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

}
