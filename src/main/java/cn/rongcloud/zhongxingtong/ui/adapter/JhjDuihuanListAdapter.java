/*
 * Shows a list of InfoData records as RecyclerView rows: time, amount, shop name, a quota and
 * ratio line, an icon picked by the record's code, and a coloured status label. The rejection
 * reason row is shown only for status "2". setData or the two-argument constructor supplies the
 * list. Tapping a row hands that row's record and the tapped view to the listener set through
 * setOnItemButtonClick.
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

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.ActivityJhjDuihuanListResponse.InfoData;

import java.util.List;

public class JhjDuihuanListAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder> {
	private LayoutInflater mInflater;
	/**
	 * Null until setData or the two-argument constructor supplies a list; getItemCount treats null
	 * as zero rows, so no bind happens before data arrives.
	 */
	private List<InfoData> mVlaues;
	private Context context;

	/**
	 * Optional; while null, row taps do nothing.
	 */
	OnItemButtonClick mOnItemButtonClick;

	public JhjDuihuanListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Keeps the given list reference and redraws every row.
	 */
	public void setData(List<InfoData> list) {
		mVlaues = list;
		notifyDataSetChanged();
	}

	public JhjDuihuanListAdapter(Context context, List<InfoData> list) {
		this.context = context;
		this.mVlaues = list;
	}

	public class MyViewHolder extends RecyclerView.ViewHolder {
		ImageView iv_header;
		TextView tv_time;
		TextView tv_money;
		TextView tv_gongsi;
		TextView tv_des;
		TextView tv_status;
		TextView tv_jj;
		LinearLayout item;

		public MyViewHolder(View view) {
			super(view);
			item = (LinearLayout) view.findViewById(R.id.item);
			iv_header = (ImageView) view.findViewById(R.id.iv_header);
			tv_time = (TextView) view.findViewById(R.id.tv_time);
			tv_money = (TextView) view.findViewById(R.id.tv_money);
			tv_gongsi = (TextView) view.findViewById(R.id.tv_gongsi);
			tv_des = (TextView) view.findViewById(R.id.tv_des);
			tv_status = (TextView) view.findViewById(R.id.tv_status);
			tv_jj = (TextView) view.findViewById(R.id.tv_jj);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		mInflater = LayoutInflater.from(parent.getContext());
		// attachToRoot is false because RecyclerView attaches the row itself.
		return new MyViewHolder(mInflater.inflate(R.layout.item_jhj_duihuan_list, parent, false));
	}


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		if (holder instanceof MyViewHolder) {
			final MyViewHolder viewHolder = (MyViewHolder) holder;
			final InfoData data = mVlaues.get(position);
			viewHolder.tv_time.setText(data.getCreate_time());
			viewHolder.tv_money.setText(data.getMoney());
			viewHolder.tv_gongsi.setText(data.getShop_name());
			// Built by concatenation, so quota "100" and bili "0.5" render as 使用:100TG,比例:0.5元.
			viewHolder.tv_des.setText("使用:"+data.getQuota()+"TG,比例:"+data.getBili()+"元");
			// Only the four listed codes set an icon; any other code leaves the image the view
			// already holds.
			if ("bank".equals(data.getCode())) {
				viewHolder.iv_header.setImageResource(R.drawable.pay_card_bg);
			} else if ("weixin".equals(data.getCode())) {
				viewHolder.iv_header.setImageResource(R.drawable.pay_wx_bg);
			} else if ("alipay".equals(data.getCode())) {
				viewHolder.iv_header.setImageResource(R.drawable.pay_ali_bg);
			} else if ("money".equals(data.getCode())) {
				viewHolder.iv_header.setImageResource(R.drawable.pay_money_bg);
			}
			// Hidden on every bind because holders are reused; only the status "2" branch below
			// shows it again.
			viewHolder.tv_jj.setVisibility(View.GONE);
			// Status "0", "1" and "2" each set text and colour; any other value leaves both as
			// they were.
			if ("0".equals(data.getStatus())) {
				viewHolder.tv_status.setText("打款中");
				viewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.app_color));
			} else if ("1".equals(data.getStatus())) {
				viewHolder.tv_status.setText("已到账");
				viewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.color_1bfd00));
			} else if ("2".equals(data.getStatus())) {
				viewHolder.tv_status.setText("已拒绝");
				viewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.gray999));
				viewHolder.tv_jj.setVisibility(View.VISIBLE);
				viewHolder.tv_jj.setText("拒绝理由："+data.getReason());
			}
			// A new listener is attached on each bind. It reads the record at the position
			// captured here, at click time.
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
