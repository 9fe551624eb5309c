/*
 * Adapts a label's member list for an adapter view in which the last two entries are not members
 * but controls. The second-to-last entry is an "add" tile and the last is a "delete" tile. Tapping
 * the delete tile flips a shared delete mode, which shows a remove badge on every member. In that
 * mode, tapping a member reports it through onButtonClickDel. Tapping the add tile reports through
 * onButtonClickAdd.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.LabelDetailsResponse.UserData;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class LabelDetailsMemberAdapter extends BaseAdapters {
	/**
	 * Starts empty so getCount returns 0 before any data is set.
	 */
	private List <UserData> list = new ArrayList <UserData>();
	/**
	 * Delete mode shared by all rows; toggled only by the last tile and read on each getView.
	 */
	private boolean isDelete = false;
	private Context context;
	OnItemButtonClick mOnItemButtonClick;


	public LabelDetailsMemberAdapter(Context context) {
		this.context = context;
	}

	public LabelDetailsMemberAdapter(Context context, List <UserData> list) {
		this.context = context;
		this.list = list;
	}


	/**
	 * Only swaps the reference; the caller must call notifyDataSetChanged for the change to
	 * appear.
	 */
	public void setData(List <UserData> list) {
		this.list = list;
	}

	public List <UserData> getData() {
		return list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public UserData getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_label_details_member, null);
			viewHolder.item = (LinearLayout) convertView.findViewById(R.id.item);
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
			viewHolder.iv_header_del = (ImageView) convertView.findViewById(R.id.iv_header_del);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final UserData data = list.get(position);
		// With 5 entries, positions 0 to 2 are members, 3 is the add tile and 4 is the delete
		// tile. With exactly 2 entries there are no members, only the two tiles.
		if (position == (list.size() - 1)) {
			viewHolder.tv_name.setText("");
			viewHolder.iv_header_del.setVisibility(View.GONE);
			ImageLoader.getInstance().displayImage("drawable://" + R.drawable.label_details_member_del, viewHolder.iv_header);
		} else if (position == (list.size() - 2)) {
			viewHolder.tv_name.setText("");
			ImageLoader.getInstance().displayImage("drawable://" + R.drawable.label_details_member_add, viewHolder.iv_header);
			viewHolder.iv_header_del.setVisibility(View.GONE);
		} else {
			viewHolder.tv_name.setText(data.getNickname());
			ImageLoader.getInstance().displayImage(data.getFace(), viewHolder.iv_header, ImageUtil.MyDisplayImageOptions());
			// Set on both branches because reused views may carry the badge from an earlier state.
			if (isDelete) {
				viewHolder.iv_header_del.setVisibility(View.VISIBLE);
			} else {
				viewHolder.iv_header_del.setVisibility(View.GONE);
			}
		}
		viewHolder.item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (position == (list.size() - 1)) {     //删除
					// More than 2 entries means at least one real member exists, so with no
					// members the toggle does nothing.
					if (list.size() > 2) {
						isDelete = !isDelete;
						// Redraws all rows so every member's badge follows the new mode.
						LabelDetailsMemberAdapter.this.notifyDataSetChanged();
					}
				} else if (position == (list.size() - 2)) {  //添加成员
					if (mOnItemButtonClick != null) {
						mOnItemButtonClick.onButtonClickAdd(view);
					}
				} else {
					// Outside delete mode, tapping a member does nothing.
					if (mOnItemButtonClick != null && isDelete) {
						mOnItemButtonClick.onButtonClickDel(data, view);
					}
				}
			}
		});

		return convertView;
	}

	/**
	 * Cached in the row view's tag so reused rows skip the findViewById lookups.
	 */
	public class ViewHolder {
		private LinearLayout item;
		TextView tv_name;
		ImageView iv_header;
		ImageView iv_header_del;
	}

	public interface OnItemButtonClick {
		void onButtonClickDel(UserData obj, View view);

		void onButtonClickAdd(View view);
	}

	public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
		this.mOnItemButtonClick = onItemButtonClick;
	}
}
