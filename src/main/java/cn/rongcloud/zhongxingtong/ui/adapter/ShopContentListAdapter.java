/*
 * Shows content entries in a RecyclerView, each with a photo, title, profile text and time.
 * setData swaps the list and redraws every row at once. onCreateViewHolder inflates rows that
 * MyViewHolder caches, and onBindViewHolder fills them from the entry at the row's position. Row
 * clicks go to the listener set through setOnItemButtonClick, if one is set.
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
import cn.rongcloud.zhongxingtong.server.response.ShopContentListResponse;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class ShopContentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    /**
     * Null until it is passed to the two-argument constructor or to setData. getItemCount treats
     * null as zero rows.
     */
    private List<ShopContentListResponse.InfoBean> mVlaues;

    private Context context;

    private LayoutInflater mInflater;
    OnItemButtonClick mOnItemButtonClick;

    /**
     * Leaves the list null, so the adapter shows no rows until setData is called.
     */
    public ShopContentListAdapter(Context context)
    {
        this.context = context;
    }

    public ShopContentListAdapter(Context context, List<ShopContentListResponse.InfoBean> list)
    {
        this.context = context;
        this.mVlaues = list;
    }


    public void setData( List<ShopContentListResponse.InfoBean> mList){

        this.mVlaues=mList;
        // Redraws every row, because any entry may have changed with the new list.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // 得到行布局对象
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_shop_content_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        if (holder instanceof MyViewHolder)
        {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            // The entry for this row supplies the photo URL, title, profile text and time, which
            // are set in that order.
            final ShopContentListResponse.InfoBean data = mVlaues.get(position);
            ImageLoader.getInstance().displayImage(data.getPhoto(), viewHolder.iv_header, ImageUtil.MyDisplayImageOptions());
            viewHolder.tv_title.setText(data.getTitle());
            viewHolder.tv_content.setText(data.getProfiles());
            viewHolder.tv_time.setText(data.getC_time());

            // The handler reads mVlaues again at click time instead of using data. After setData,
            // it therefore reports whatever entry now sits at the bound position.
            viewHolder.item.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The click is ignored when no listener is set.
                    if (mOnItemButtonClick != null)
                    {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
                    }
                }
            });
        }


    }

    @Override
    public int getItemCount()
    {
        // A null or empty list yields zero rows.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    /**
     * Keeps the row's image, text views and click container, found once per inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {

        ImageView iv_header;
        TextView tv_title, tv_content, tv_time;
        LinearLayout item;

        public MyViewHolder(View convertView)
        {
            super(convertView);


            iv_header = convertView.findViewById(R.id.iv_header);
            tv_title = convertView.findViewById(R.id.tv_title);
            tv_content = convertView.findViewById(R.id.tv_content);
            tv_time = convertView.findViewById(R.id.tv_time);
            item = convertView.findViewById(R.id.item);
        }
    }


    /**
     * Stores a single listener; calling it again replaces the previous one.
     */
    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick)
    {
        this.mOnItemButtonClick = onItemButtonClick;

    }

    /**
     * Callback for a row click, receiving the clicked entry and the view that was tapped.
     */
    public interface OnItemButtonClick
    {
        void onButtonClickDes(ShopContentListResponse.InfoBean data, View v);

    }


}
