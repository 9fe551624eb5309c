/*
 * Lists followed shops from MyFollowListResponse.InfoData, with each row from item_my_follow_list
 * showing a round logo, shop name, goods count and new-goods count. The list arrives through the
 * two-argument constructor or setData, and getItemCount is zero while it is null or empty. Each
 * row has two tap targets that hand the row's record to the OnItemButtonClick listener: the item
 * view calls onButtonClickDes and ll_atten calls onButtonClickCancleF. The adapter never changes
 * its list after a cancel tap; a row only goes away once the caller passes a new list to setData.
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
import cn.rongcloud.zhongxingtong.server.response.MyFollowListResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

/**
 * 关注的店铺
 */
public class MyFollowListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    private List<MyFollowListResponse.InfoData> mVlaues;
    private LayoutInflater mInflater;

    public MyFollowListAdapter(Context context, List<MyFollowListResponse.InfoData> mVlaues) {
        this.context = context;
        this.mVlaues = mVlaues;
    }

    public MyFollowListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list by reference and rebinds all rows; null is accepted and empties the
     * view.
     */
    public void setData(List<MyFollowListResponse.InfoData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        mInflater = LayoutInflater.from(parent.getContext());

        return new MyViewHolder(mInflater.inflate(R.layout.item_my_follow_list, parent, false));

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {


        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            MyFollowListResponse.InfoData data = mVlaues.get(position);
            // The logo is loaded asynchronously through the shared ImageLoader using
            // App.getOptions.
            ImageLoader.getInstance().displayImage(data.getLogo(), viewHolder.list_item_user_avater, App.getOptions());

            viewHolder.shop_title.setText(data.getShop_name());
            viewHolder.tv_goods_num.setText(data.getGoods_count());
            viewHolder.tv_new_goods_num.setText(data.getNew_count());


            //跳转按钮
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                // Reads the record at the bound position when tapped, so a recycled row reports
                // its current data.
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
                    }
                }
            });

            //取消关注
            viewHolder.ll_atten.setOnClickListener(new View.OnClickListener() {
                // Goes to the same listener as the row tap, so one implementation handles both
                // actions, and only the method called differs. Nothing happens when no listener is
                // set.
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickCancleF(mVlaues.get(position), v);
                    }
                }
            });


        }

    }

    @Override
    public int getItemCount() {
        // Null or empty list gives zero rows.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }


    /**
     * Optional; while it is null, both tap targets do nothing.
     */
    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick mOnItemButtonClick) {
        this.mOnItemButtonClick = mOnItemButtonClick;
    }

    /**
     * Both methods receive the tapped record and the view that was tapped, so implementers can
     * tell the row apart from the cancel control.
     */
    public interface OnItemButtonClick {
        void onButtonClickDes(MyFollowListResponse.InfoData data, View view);

        void onButtonClickCancleF(MyFollowListResponse.InfoData data, View view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView list_item_user_avater;
        public TextView shop_title, tv_goods_num, tv_new_goods_num;
        /**
         * It is private, yet onBindViewHolder can reach it because the holder is an inner class of
         * the adapter.
         */
        private LinearLayout ll_atten;
        LinearLayout item;

        /**
         * Six views are found once per holder; each id must exist in item_my_follow_list with the
         * type it is cast to.
         */
        public MyViewHolder(View convertView) {
            super(convertView);
            list_item_user_avater = (CircleImageView) convertView.findViewById(R.id.list_item_user_avater);
            shop_title = (TextView) convertView.findViewById(R.id.shop_title);
            tv_goods_num = (TextView) convertView.findViewById(R.id.tv_goods_num);
            tv_new_goods_num = (TextView) convertView.findViewById(R.id.tv_new_goods_num);
            ll_atten = (LinearLayout) convertView.findViewById(R.id.ll_atten);
            item = (LinearLayout) convertView.findViewById(R.id.item);

        }

    }


}
