/*
 * Shows a ranked list of users in a RecyclerView: avatar, nickname, points with a suffix, a rank
 * number taken from the row position, and the user id. setData replaces the list and refreshes
 * every row, and a null list shows nothing. Rank comes purely from list order, as the adapter does
 * no sorting of its own.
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
import cn.rongcloud.zhongxingtong.server.response.AssistanceAssListResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class AssistanceAssListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Kept by reference from the constructor or setData; the order of this list decides the ranks
     * shown.
     */
    private List<AssistanceAssListResponse.InfoBean> mVlaues;
    private Context context;

    public AssistanceAssListAdapter(Context context) {
        this.context = context;
    }

    public AssistanceAssListAdapter(Context context, List<AssistanceAssListResponse.InfoBean> values) {
        this.context = context;
        this.mVlaues = values;
    }

    public void setData(List<AssistanceAssListResponse.InfoBean> mList) {
        this.mVlaues = mList;
        // A full refresh is needed because every rank label depends on the row's position.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Takes the inflater from the parent on each call, so rows inflate with the parent's
        // context.
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_assistance_ass_list, parent, false));

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            final AssistanceAssListResponse.InfoBean bs = mVlaues.get(position);
            // The avatar uses the display options from App.getOptions, not ImageUtil's.
            ImageLoader.getInstance().displayImage(bs.getFace(), viewHolder.iv_header, App.getOptions());
            viewHolder.tv_name.setText(bs.getNickname());
            // The points value gets a fixed suffix by string concatenation.
            viewHolder.tv_num.setText(bs.getHelp_integral() + "分");
            // The position counts from zero, so the first row reads "NO.1" and the tenth "NO.10";
            // a row's number changes when rows are inserted or reordered and then rebound.
            viewHolder.tv_id.setText("NO." + (position + 1));
            viewHolder.tv_user_id.setText("ID:" + bs.getUser_id());

        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        public void onButtonClickDes(AssistanceAssListResponse.InfoBean bean, View v);
    }

    /**
     * The avatar view is cast to CircleImageView, so the layout's R.id.iv_header must be that
     * type.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_header;
        TextView tv_id;
        TextView tv_name;
        TextView tv_num;
        TextView tv_user_id;
        LinearLayout item;

        public MyViewHolder(View convertView) {
            super(convertView);
            iv_header = (CircleImageView) convertView.findViewById(R.id.iv_header);
            tv_id = (TextView) convertView.findViewById(R.id.tv_id);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            tv_user_id = (TextView) convertView.findViewById(R.id.tv_user_id);
            item = (LinearLayout) convertView.findViewById(R.id.item);
        }
    }
}
