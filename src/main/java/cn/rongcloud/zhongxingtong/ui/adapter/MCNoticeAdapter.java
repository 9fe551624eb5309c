/*
 * Shows a list of MCNotice entries in a RecyclerView, one item_mc_notice row per entry, and
 * forwards taps on a row to a single listener. The list comes in through the constructor or
 * setData, and setData refreshes the whole list. getItemCount reports zero until a non-empty list
 * is set, so onBindViewHolder only runs against a list that exists. Each bind fills the title and
 * time, toggles the message/delete controls and the unread marker, and attaches click handlers
 * that look the notice up again by the bound position before calling the listener.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.MCNotice;

import java.util.List;

public class MCNoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Backing list, held by reference; changes made to it elsewhere only show after setData or
     * another notify call.
     */
    private List<MCNotice> mVlaues;
    private LayoutInflater mInflater;
    /**
     * Package-private callback that may stay null, in which case every tap is ignored.
     */
    OnItemButtonClick mOnItemButtonClick;

    public MCNoticeAdapter(Context context) {
        this.context = context;
    }

    public MCNoticeAdapter(Context context, List<MCNotice> mPictureCommentList) {
        this.context = context;
        this.mVlaues = mPictureCommentList;
    }

    public void setData(List<MCNotice> mList) {
        this.mVlaues = mList;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself.
        View view = mInflater.inflate(R.layout.item_mc_notice, parent, false);
        RecyclerView.ViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder mHolder = (MyViewHolder) holder;
            final MCNotice data = mVlaues.get(position);
            mHolder.name.setText(data.getTitle());
            mHolder.time.setText(data.getCreate_time());
            // A user id of 0 marks an official notice, so its message and delete controls are
            // hidden. Both branches set visibility explicitly because holders are reused across
            // rows.
            if (!TextUtils.isEmpty(String.valueOf(data.getUser_id())) && data.getUser_id() == 0) {//官宣
                mHolder.tv_message.setVisibility(View.GONE);
                mHolder.tv_del.setVisibility(View.GONE);
            } else {
                mHolder.tv_message.setVisibility(View.VISIBLE);
                mHolder.tv_del.setVisibility(View.VISIBLE);
            }
            // A views count of 0 means the notice is unread, so the unread label and its
            // background are shown. Any other count hides both.
            if (!TextUtils.isEmpty(String.valueOf(data.getViews())) && data.getViews() == 0) {//未读
                mHolder.tv_unread.setVisibility(View.VISIBLE);
                mHolder.tv_unreadbg.setVisibility(View.VISIBLE);
            } else {
                mHolder.tv_unread.setVisibility(View.GONE);
                mHolder.tv_unreadbg.setVisibility(View.GONE);
            }
            // Delete and description taps both report the notice at the position captured in this
            // bind.
            mHolder.tv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDel(mVlaues.get(position), v);
                    }
                }
            });
            mHolder.tv_des.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
                    }
                }
            });
            // A tap on the whole row reports the same onButtonClickDes event as the description
            // view, so the listener can only tell them apart by the View argument.
            mHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null or empty list yields 0 rows; for example, setData(null) clears the list on
        // screen.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }


    /**
     * Caches the row's views once per inflated layout, so binding avoids repeated findViewById
     * lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name, time, tv_unread, tv_message, tv_del, tv_des, tv_unreadbg;
        LinearLayout item;

        public MyViewHolder(View convertView) {
            super(convertView);
            this.item = convertView.findViewById(R.id.item);
            this.name = convertView.findViewById(R.id.name);
            this.time = convertView.findViewById(R.id.time);
            this.tv_unread = convertView.findViewById(R.id.tv_unread);
            this.tv_message = convertView.findViewById(R.id.tv_message);
            this.tv_del = convertView.findViewById(R.id.tv_del);
            this.tv_des = convertView.findViewById(R.id.tv_des);
            this.tv_unreadbg = convertView.findViewById(R.id.tv_unreadbg);
        }
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    /**
     * Implemented by the hosting screen: onButtonClickDel serves the delete control, and
     * onButtonClickDes serves both description and row taps.
     */
    public interface OnItemButtonClick {

        public void onButtonClickDel(MCNotice data, View v);

        public void onButtonClickDes(MCNotice data, View v);
    }
}
