/*
 * Binds a list of shop entries to rows of the fragment_vip layout in a RecyclerView. The list
 * reference given to the constructor or to setData is the only source for getItemCount and
 * onBindViewHolder, and every row is read from it by index. Each bind fills the title, logo,
 * description, address, background photo and a follow-status label. It also attaches a click
 * listener that hands the whole list and the row's position to the optional listener.
 */
package obnodex.vc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;

import com.facebook.drawee.view.DraweeView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import cn.rongcloud.zhongxingtong.server.response.shopList;

/**
 * {@link RecyclerView.Adapter} that displays shop entries and forwards item clicks to the
 * specified {@link OnListFragmentInteractionListener}.
 */
public class ShopRecyclerViewAdapter extends RecyclerView.Adapter<ShopRecyclerViewAdapter.ViewHolder> {

    private List<shopList.DataBean.ListBean> mValues=  new ArrayList<>();

    private final OnListFragmentInteractionListener mListener;
    private Context mContext;

    /**
     * items is kept by reference, not copied, and it must be non-null because getItemCount calls
     * size() on it; it replaces the field's initial empty list.
     */
    public ShopRecyclerViewAdapter(List<shopList.DataBean.ListBean> items, OnListFragmentInteractionListener listener, Context ctx) {
        mValues = items;
        mListener = listener;
        mContext = ctx;
    }

    public void setData(List<shopList.DataBean.ListBean>  items)
    {
        // notifyDataSetChanged makes the RecyclerView rebind all visible rows against the new list
        // reference.
        mValues = items;
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView, not the inflater, adds the row; parent is
        // still passed so the layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_vip, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.textView_title.setText(mValues.get(position).getShop_name());
        // The logo here and the background photo below both load through the shared ImageLoader
        // with App.getOptions().
        ImageLoader.getInstance().displayImage(mValues.get(position).getLogo(),holder.circleImageView,  App.getOptions());
        holder.textView_content.setText(mValues.get(position).getDetails());
        holder.textView_addr.setText(mValues.get(position).getAddr());
        ImageLoader.getInstance().displayImage(mValues.get(position).getPhoto(), holder.draweeView_back,  App.getOptions());

        // A favorites value of 0 picks the first label; any other value, negatives included, picks
        // the second.
        if(  mValues.get(position).getFavorites() == 0)
            holder.textView_guanzhu.setText("未关注");
        else
            holder.textView_guanzhu.setText("已关注");

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, taps do nothing. The listener gets the list and the
                // position captured at bind time, so it reads the item itself, e.g.
                // mValues.get(position).
                if (null != mListener) {
                    // Notify the listener that an item has been selected.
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
     * Looks up the six child views once per inflated row, so onBindViewHolder can set them without
     * repeated findViewById calls.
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

        public ViewHolder(View view) {
            super(view);
            mView = view;
            textView_title = (TextView) view.findViewById(R.id.shop_title);
            circleImageView = (CircleImageView) view.findViewById(R.id.list_item_user_avater);
            textView_content = (TextView) view.findViewById(R.id.shop_content);
            textView_guanzhu = (TextView) view.findViewById(R.id.item_atten_tv);
            draweeView_back = (DraweeView) view.findViewById(R.id.item_ff);
            textView_addr = (TextView) view.findViewById(R.id.shop_addr);

        }

    }

    /**
     * Implemented by the host to react to a row tap.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(List<shopList.DataBean.ListBean> mValues , int position);
    }
}
