/*
 * Shows a list of money transfer records in a RecyclerView, drawing each row on either its left or
 * its right half depending on the record's type. Callers pass the records through the constructor
 * or setData. onCreateViewHolder inflates one row layout that holds both halves, and
 * onBindViewHolder shows one half, hides the other, and fills in time, status, avatar, name,
 * amount and note. A tap on a row is passed, with that row's record, to the listener set through
 * setOnItemButtonClick.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.TransferListResponse;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class TransferListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The caller's list itself is held, not a copy; it may be null, in which case getItemCount
     * reports zero rows.
     */
    private List<TransferListResponse.InfoBean> mVlaues;
    private LayoutInflater mInflater;
    /**
     * With this constructor the list stays null, so the adapter shows nothing until setData is
     * called.
     */
    public TransferListAdapter(Context aContext) {
        context = aContext;
    }

    public TransferListAdapter(Context aContext, List<TransferListResponse.InfoBean> mData) {
        context = aContext;
        this.mVlaues = mData;
    }
    /**
     * Swapping the list alone would not redraw anything; notifyDataSetChanged makes the
     * RecyclerView rebind every visible row against the new list.
     */
    public void setData(List<TransferListResponse.InfoBean> mList){
        mVlaues = mList;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // The inflater comes from the parent's context rather than the stored one; attachToRoot is
        // false because the RecyclerView attaches the row view itself.
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_transfer_list,parent,false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof MyViewHolder) {
            final MyViewHolder holder = (MyViewHolder) viewHolder;
            // position is always below getItemCount, so this lookup stays in range as long as the
            // list is not changed without a notify call.
            final TransferListResponse.InfoBean listBeanList = mVlaues.get(position);

            // A type of exactly "1" selects the left-hand layout with the "转出" labels; any other
            // value, null included, falls through to the right-hand layout.
            if("1".equals(listBeanList.getType())){
                holder.tv_left_time.setText(listBeanList.getCtime());
                // Status picks both label and background: "1" gets the yellow8 shape, while "2"
                // and "3" share the yellow10 shape and differ only in text.
                if("1".equals(listBeanList.getStatus())){
                    holder.tv_left_status.setText("待领取");
                    holder.ll_body_left.setBackgroundResource(R.drawable.bg_circle_shape_yellow8);
                }else if("2".equals(listBeanList.getStatus())){
                    holder.tv_left_status.setText("已领取");
                    holder.ll_body_left.setBackgroundResource(R.drawable.bg_circle_shape_yellow10);
                }else if("3".equals(listBeanList.getStatus())){
                    holder.tv_left_status.setText("已退还");
                    holder.ll_body_left.setBackgroundResource(R.drawable.bg_circle_shape_yellow10);
                }
                // Both halves are set explicitly on every bind because holders are recycled. For
                // example, a holder first bound to a type "1" row and later to a type "2" row must
                // hide its left views again.
                holder.ll_ff_left.setVisibility(View.VISIBLE);
                holder.ll_ff_right.setVisibility(View.GONE);
                holder.ll_body_left.setVisibility(View.VISIBLE);
                holder.ll_body_right.setVisibility(View.GONE);
                holder.ll_bottom_left.setVisibility(View.VISIBLE);
                holder.ll_bottom_right.setVisibility(View.GONE);
                // The left half shows the to_face avatar and to_nickname, while the right half
                // uses face and nickname.
                ImageLoader.getInstance().displayImage(listBeanList.getTo_face(),holder.iv_body_left_header,ImageUtil.MyDisplayImageOptions());
                holder.tv_body_left_name.setText(listBeanList.getTo_nickname());
                holder.tv_body_left_money.setText(listBeanList.getMoney());
                // An empty or null message clears the description view, so a recycled row does
                // not show an earlier record's note.
                if(TextUtils.isEmpty(listBeanList.getMsg())){
                    holder.tv_body_left_type.setText("转出");
                    holder.tv_body_left_des.setText("");
                }else{
                    holder.tv_body_left_type.setText("转出备注 ：");
                    holder.tv_body_left_des.setText(listBeanList.getMsg());
                }
            }else{
                // Mirrors the left branch field by field, writing to the right-hand views instead.
                holder.tv_right_time.setText(listBeanList.getCtime());
                if("1".equals(listBeanList.getStatus())){
                    holder.tv_right_status.setText("待领取");
                    holder.ll_body_right.setBackgroundResource(R.drawable.bg_circle_shape_yellow8);
                }else if("2".equals(listBeanList.getStatus())){
                    holder.tv_right_status.setText("已领取");
                    holder.ll_body_right.setBackgroundResource(R.drawable.bg_circle_shape_yellow10);
                }else if("3".equals(listBeanList.getStatus())){
                    holder.tv_right_status.setText("已退还");
                    holder.ll_body_right.setBackgroundResource(R.drawable.bg_circle_shape_yellow10);
                }
                holder.ll_ff_left.setVisibility(View.GONE);
                holder.ll_ff_right.setVisibility(View.VISIBLE);
                holder.ll_body_left.setVisibility(View.GONE);
                holder.ll_body_right.setVisibility(View.VISIBLE);
                holder.ll_bottom_left.setVisibility(View.GONE);
                holder.ll_bottom_right.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(listBeanList.getFace(),holder.iv_body_right_header,ImageUtil.MyDisplayImageOptions());
                holder.tv_body_right_name.setText(listBeanList.getNickname());
                holder.tv_body_right_money.setText(listBeanList.getMoney());
                // Same rule as the left side: with no message the label reads "转入" and the
                // description is cleared; otherwise the label gains the note prefix and the
                // message is shown.
                if(TextUtils.isEmpty(listBeanList.getMsg())){
                    holder.tv_body_right_type.setText("转入");
                    holder.tv_body_right_des.setText("");
                }else{
                    holder.tv_body_right_type.setText("转入备注 : ");
                    holder.tv_body_right_des.setText(listBeanList.getMsg());
                }
            }
            // A new listener replaces the old one on each bind. It passes the record captured at
            // bind time, so the callback gets the data this row was drawn from.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes(view, listBeanList);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero for both a null and an empty list, so onBindViewHolder is never asked to
        // read from a missing list.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }
    /**
     * Stays null until setOnItemButtonClick is called, and while null, row taps are ignored.
     */
    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    /**
     * Receives the tapped view and the record bound to that row.
     */
    public interface OnItemButtonClick {
        void onButtonClickDes(View view, TransferListResponse.InfoBean listBeanList);
    }
    /**
     * Looks up every view of both halves once per inflated row, so binding only sets values and
     * visibility.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_left_time,tv_left_status,tv_right_time,tv_right_status;
        LinearLayout ll_ff_left,ll_ff_right,ll_body_left,ll_body_right,ll_bottom_left,ll_bottom_right,item;
        ImageView iv_body_left_header,iv_body_right_header;
        TextView tv_body_left_name,tv_body_left_money,tv_body_left_type,tv_body_left_des;
        TextView tv_body_right_money,tv_body_right_type,tv_body_right_des,tv_body_right_name;

        public MyViewHolder(View root) {
            super(root);
            item = root.findViewById(R.id.item);
            tv_left_time = root.findViewById(R.id.tv_left_time);
            tv_left_status = root.findViewById(R.id.tv_left_status);
            tv_right_time = root.findViewById(R.id.tv_right_time);
            tv_right_status = root.findViewById(R.id.tv_right_status);
            ll_ff_left = root.findViewById(R.id.ll_ff_left);
            ll_ff_right = root.findViewById(R.id.ll_ff_right);
            ll_body_left = root.findViewById(R.id.ll_body_left);
            ll_body_right = root.findViewById(R.id.ll_body_right);
            ll_bottom_left = root.findViewById(R.id.ll_bottom_left);
            ll_bottom_right = root.findViewById(R.id.ll_bottom_right);
            iv_body_left_header = root.findViewById(R.id.iv_body_left_header);
            iv_body_right_header = root.findViewById(R.id.iv_body_right_header);
            tv_body_left_name = root.findViewById(R.id.tv_body_left_name);
            tv_body_left_money = root.findViewById(R.id.tv_body_left_money);
            tv_body_left_type = root.findViewById(R.id.tv_body_left_type);
            tv_body_left_des = root.findViewById(R.id.tv_body_left_des);
            tv_body_right_money = root.findViewById(R.id.tv_body_right_money);
            tv_body_right_type = root.findViewById(R.id.tv_body_right_type);
            tv_body_right_des = root.findViewById(R.id.tv_body_right_des);
            tv_body_right_name = root.findViewById(R.id.tv_body_right_name);
        }
    }
}
