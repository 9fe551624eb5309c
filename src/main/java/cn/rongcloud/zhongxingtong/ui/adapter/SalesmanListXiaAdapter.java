/*
 * Lists SalesmanXiaListResponse.InfoData entries, one row each, with an avatar, a nickname and
 * three figures taken from sale_money, sale_num and end_money. Row taps go to an optional
 * listener. The list arrives through a constructor or setData, and getItemCount returns zero until
 * it is non-empty. onBindViewHolder reads entries by position, and the tap handler re-reads the
 * current list when clicked. Avatars load through ImageLoader with
 * ImageUtil.MyDisplayImageOptions().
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
import cn.rongcloud.zhongxingtong.server.response.SalesmanXiaListResponse;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

/**
 * 业务员下级列表
 */
public class SalesmanListXiaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    private List<SalesmanXiaListResponse.InfoData> mVlaues;

    /**
     * The list is null after this constructor, so the adapter shows nothing until setData.
     */
    public SalesmanListXiaAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list by reference, without copying it.
     */
    public SalesmanListXiaAdapter(Context context, List<SalesmanXiaListResponse.InfoData> mVlaues) {
        this.context = context;
        this.mVlaues = mVlaues;
    }

    /**
     * Stores the list reference as-is and rebinds all visible rows.
     */
    public void setData(List<SalesmanXiaListResponse.InfoData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the parent view's context on each call.
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_salesman_list_xia, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // This is always true for holders built by onCreateViewHolder, which only creates
        // MyViewHolder.
        if (holder instanceof MyViewHolder) {
            MyViewHolder mHolder = (MyViewHolder) holder;
            final SalesmanXiaListResponse.InfoData data = mVlaues.get(position);

            ImageLoader.getInstance().displayImage(data.getFace(), mHolder.iv_header, ImageUtil.MyDisplayImageOptions());
            mHolder.tv_name.setText(data.getNickname());
            // tv_price1, tv_price2 and tv_price3 receive sale_money, sale_num and end_money, in
            // that order. Any change to which view shows which figure must be made here.
            mHolder.tv_price1.setText(data.getSale_money());
            mHolder.tv_price2.setText(data.getSale_num());
            mHolder.tv_price3.setText(data.getEnd_money());
            mHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap is dropped when no listener is set. A listener set later still
                    // applies to rows already bound.
                    if (mOnItemButtonClick != null) {
                        // Passes the element at the bound position in whatever list mVlaues holds
                        // at tap time.
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields 0. For example, 7 entries give 7 rows.
        return (mVlaues != null && mVlaues.size() > 0) ? mVlaues.size() : 0;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_header;
        TextView tv_name;
        TextView tv_price1;
        TextView tv_price2;
        TextView tv_price3;
        LinearLayout item;

        public MyViewHolder(View convertView) {
            super(convertView);
            item = convertView.findViewById(R.id.item);
            iv_header = convertView.findViewById(R.id.iv_header);
            tv_name = convertView.findViewById(R.id.tv_name);
            tv_price1 = convertView.findViewById(R.id.tv_price1);
            tv_price2 = convertView.findViewById(R.id.tv_price2);
            tv_price3 = convertView.findViewById(R.id.tv_price3);
        }
    }

    /**
     * Stays null until setOnItemButtonClick is called.
     */
    OnItemButtonClick mOnItemButtonClick;

    public interface OnItemButtonClick {
        void onButtonClickDes(SalesmanXiaListResponse.InfoData item, View view);
    }

    public void setOnItemButtonClick(OnItemButtonClick mOnItemButtonClick) {
        this.mOnItemButtonClick = mOnItemButtonClick;
    }
}
