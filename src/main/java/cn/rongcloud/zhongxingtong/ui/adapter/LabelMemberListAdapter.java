/*
 * Lists candidate members with checkboxes and tracks each row's check state in mCBFlag, keyed by
 * position. Entries of type "1" are locked as checked and greyed. setData must run before rows are
 * drawn, because it clears and rebuilds mCBFlag through init, and getView unboxes
 * mCBFlag.get(position) directly. getDataSelect then turns every checked or locked row into a
 * UserData entry.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.LabelDetailsResponse.UserData;
import cn.rongcloud.zhongxingtong.server.response.LabelMemberListResponse.InfoData;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LabelMemberListAdapter extends BaseAdapter {
	private List <InfoData> mVlaues = new ArrayList <>();
	private Context context;
	/**
	 * Per-position flag: 0 unchecked, 1 checked by the user, 2 locked checked. init fills keys 0
	 * to size-1.
	 */
	public Map <Integer, Integer> mCBFlag;

	OnItemButtonClick mOnItemButtonClick;

	public LabelMemberListAdapter(Context context) {
		this.context = context;
		mCBFlag = new HashMap <>();
	}

	/**
	 * 初始化mCBFlag
	 */
	void init() {
		// Type "1" rows start locked at 2; all others start unchecked at 0.
		for (int i = 0; i < mVlaues.size(); i++) {
			if ("1".equals(mVlaues.get(i).getType())) {
				//灰色
				mCBFlag.put(i, 2);
			} else {
				mCBFlag.put(i, 0);
			}
		}
	}

	@Override
	public int getCount() {
		return mVlaues.size();
	}

	@Override
	public Object getItem(int position) {
		return mVlaues.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_label_member_list, parent, false);
			viewHolder.iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
			viewHolder.item = (LinearLayout) convertView.findViewById(R.id.item);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		InfoData data = mVlaues.get(position);
		viewHolder.tv_name.setText(data.getNickname());
		// Set before the listener and setChecked below. When setChecked fires the listener during
		// binding, it reads this row's position and writes back the flag it already has, not the
		// previous row's.
		viewHolder.checkbox.setTag(position);
		viewHolder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				int pos = (int) compoundButton.getTag();
				// Locked rows never change flag, even though the checkbox still reports changes.
				if (2 != mCBFlag.get(pos)) {
					if (b) {
						mCBFlag.put(pos, 1);
					} else {
						mCBFlag.put(pos, 0);
					}
				}
			}
		});

		// Flag 2 gives checked, not clickable, grey drawable. Flag 1 gives a checked normal box.
		// Anything else gives an unchecked normal box. Clickable and drawable are reset in each
		// branch because views are reused.
		if (2 == mCBFlag.get(position)) {
			viewHolder.checkbox.setChecked(true);
			viewHolder.checkbox.setClickable(false);
			viewHolder.checkbox.setButtonDrawable(R.drawable.pic_btn_selected_gray);
		} else if (1 == mCBFlag.get(position)) {
			viewHolder.checkbox.setClickable(true);
			viewHolder.checkbox.setButtonDrawable(R.drawable.de_pic_checkbox);
			viewHolder.checkbox.setChecked(true);
		} else {
			viewHolder.checkbox.setClickable(true);
			viewHolder.checkbox.setButtonDrawable(R.drawable.de_pic_checkbox);
			viewHolder.checkbox.setChecked(false);
		}
		ImageLoader.getInstance().displayImage(data.getFace(), viewHolder.iv_header, ImageUtil.MyDisplayImageOptions());
		return convertView;
	}

	final class ViewHolder {
		ImageView iv_header;
		TextView tv_name;
		CheckBox checkbox;
		LinearLayout item;
	}

	/**
	 * Clearing before init drops flags left over from a longer previous list.
	 */
	public void setData(List <InfoData> list) {
		mVlaues = list;
		mCBFlag.clear();
		init();
		notifyDataSetChanged();
	}

	public List <UserData> getDataSelect() {
		List <UserData> uList = new ArrayList <>();
		// Relies on keys 0 to size-1 from init. For types ["1","0","0"] with row 2 checked, the
		// flags are {0:2, 1:0, 2:1}, so rows 0 and 2 are returned.
		for (int i=0;i<mCBFlag.size();i++) {
			if (1 == mCBFlag.get(i) || 2 == mCBFlag.get(i)) {
				// Copies only user id (as friend id), nickname and face into a new UserData.
				UserData uData = new UserData();
				uData.setFriend_id(mVlaues.get(i).getUser_id());
				uData.setNickname(mVlaues.get(i).getNickname());
				uData.setFace(mVlaues.get(i).getFace());
				uList.add(uData);
			}
		}
		return uList;
	}

	public interface OnItemButtonClick {
		void onButtonClickDes(InfoData obj, View view);
	}

	public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
		this.mOnItemButtonClick = onItemButtonClick;
	}
}
