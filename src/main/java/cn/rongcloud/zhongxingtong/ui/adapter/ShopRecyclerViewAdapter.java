/*
 * Binds a list of shop entries into cards inflated from fragment_vip, one card per list element,
 * and passes taps on to a listener. setData replaces the list and rebinds every row. Each bind
 * reads the entry at its position for the name, logo, details, address and background photo, then
 * picks a heart icon from the favorites value and a badge from the brand flag. A tap on the follow
 * label and a tap on the whole card both pass the whole current list and the bound position, so
 * the receiver looks the entry up itself.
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
import cn.rongcloud.zhongxingtong.server.response.shopList;

import com.facebook.drawee.view.DraweeView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link RecyclerView.Adapter} that displays shops and reports clicks to the
 * specified {@link OnListFragmentInteractionListener}.
 */
public class ShopRecyclerViewAdapter extends RecyclerView.Adapter<ShopRecyclerViewAdapter.ViewHolder> {

    /**
     * The empty list is overwritten by the constructor argument, and getItemCount calls size() on
     * whatever is stored, so a list passed in here or through setData must not be null.
     */
    private List<shopList.DataBean.ListBean> mValues=new ArrayList<>();
    private OnListFragmentInteractionListener mListener;
    private Context mContext;
    public ShopRecyclerViewAdapter(List<shopList.DataBean.ListBean> items, OnListFragmentInteractionListener listener, Context context) {
        mValues = items;
        mListener = listener;
        mContext=context;
    }

    /**
     * Stores the caller's list reference as is, then notifyDataSetChanged rebinds every visible
     * row.
     */
    public void setData(List<shopList.DataBean.ListBean> items) {
        mValues = items;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_vip, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.textView_title.setText(mValues.get(position).getShop_name());
        // Logo and photo both go through the shared ImageLoader singleton with the options from
        // App, so how images load is set in one place.
        ImageLoader.getInstance().displayImage(mValues.get(position).getLogo(),holder.circleImageView, App.getOptions());
        holder.textView_content.setText(mValues.get(position).getDetails());
        holder.textView_addr.setText(mValues.get(position).getAddr());
        ImageLoader.getInstance().displayImage(mValues.get(position).getPhoto(),holder.draweeView_back, App.getOptions());
        // Only a favorites value of exactly 0 shows the not-followed label and the normal heart;
        // any other number, negatives included, gives the followed label and the pressed heart.
        if(mValues.get(position).getFavorites()==0){
            holder.textView_guanzhu.setText("未关注");
            holder.item_atten_iv.setBackgroundResource(R.drawable.icon_heart_normal);
        }
        else {
            holder.textView_guanzhu.setText("已关注");
            holder.item_atten_iv.setBackgroundResource(R.drawable.icon_heart_pressed);
        }

        // The brand flag is compared as a string with the literal first, so only "1" shows the
        // brand badge, and null or any other value falls to the ordinary badge without an
        // exception.
        if("1".equals(mValues.get(position).getIs_brand())){
            holder.iv_brand.setBackgroundResource(R.drawable.icon_shop_business_brand);
        }
        else{
            holder.iv_brand.setBackgroundResource(R.drawable.icon_shop_business_ordinary);
        }


        // Listeners are set again on every bind, replacing the ones a recycled holder carried, and
        // they capture the position from this bind.
        holder.textView_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (null != mListener) {
                    // Passes the whole list and the index instead of the single entry, so the
                    // listener reads the entry or updates it in place.
                    mListener.onListFragmentVolunteer(mValues, position);

                }
            }
        });

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mListener) {
                    mListener.onListFragmentInteraction(mValues, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }


    /**
     * Caches the child views of one card, looked up by id once when the card is inflated, so each
     * bind only sets content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public TextView textView_title;
        public CircleImageView circleImageView;
        public TextView textView_content;
        public TextView textView_guanzhu;
        public DraweeView draweeView_back;
        public TextView textView_addr;
        public shopList mItem;
        private ImageView item_atten_iv;
        private ImageView iv_brand;
        public ViewHolder(View view) {
            super(view);
            mView = view;
            textView_title=view.findViewById(R.id.shop_title);
            circleImageView=view.findViewById(R.id.list_item_user_avater);
            textView_content=view.findViewById(R.id.shop_content);
            textView_guanzhu=view.findViewById(R.id.item_atten_tv);
            draweeView_back=view.findViewById(R.id.item_ff);
            textView_addr=view.findViewById(R.id.shop_addr);
            item_atten_iv=view.findViewById(R.id.item_atten_iv);
            iv_brand=view.findViewById(R.id.iv_brand);
        }
    }

    /**
     * Implemented by the host. Both callbacks receive the adapter's current list and the tapped
     * index: the first for a tap anywhere on the card, the second for the follow label.
     */
    public interface OnListFragmentInteractionListener {

        void onListFragmentInteraction(List<shopList.DataBean.ListBean> item, int position);

        void onListFragmentVolunteer(List<shopList.DataBean.ListBean>item, int i);
    }

}
