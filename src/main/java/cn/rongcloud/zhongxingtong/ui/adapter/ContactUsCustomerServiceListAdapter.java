/*
 * Shows customer-service contacts, each row with an avatar, a name, a department and four contact
 * fields. Taps on the whole row, on the second field and on the third field each go to a different
 * callback. Data arrives through a constructor or setData, and each bind copies the entry at the
 * row's position into a MyViewHolder inflated from contactus_customerservice_item. All three
 * callbacks belong to the single OnItemButtonClick set by setOnItemButtonClick, and without one,
 * taps do nothing.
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

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.CustomerServiceListResponse;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class ContactUsCustomerServiceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Backing list, null until it is passed to the constructor or setData; a null list counts as
     * zero rows.
     */
    private List<CustomerServiceListResponse.InfoBean> mVlaues;
    private LayoutInflater mInflater;

    public ContactUsCustomerServiceListAdapter(Context context) {
        this.context = context;
    }

    public ContactUsCustomerServiceListAdapter(Context context, List<CustomerServiceListResponse.InfoBean> values) {
        this.context = context;
        this.mVlaues = values;
    }

    /**
     * Stores the given list reference as it is and triggers a full rebind of the visible rows.
     */
    public void setData(List<CustomerServiceListResponse.InfoBean> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is taken again from the parent's context each time a holder is created.
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.contactus_customerservice_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        if(holder instanceof ContactUsCustomerServiceListAdapter.MyViewHolder) {
            ContactUsCustomerServiceListAdapter.MyViewHolder myViewHolder = (ContactUsCustomerServiceListAdapter.MyViewHolder) holder;
            final CustomerServiceListResponse.InfoBean cl = mVlaues.get(i);

            // The avatar is loaded asynchronously by the shared ImageLoader with the app-wide
            // display options from App.getOptions.
            ImageLoader.getInstance().displayImage(cl.getFace(), myViewHolder.iv_header, App.getOptions());
            myViewHolder.tv_name.setText(cl.getNickname());
            myViewHolder.tv_bumen.setText(cl.getBumen());
            // The four fields show getWx, getMobile, getMsn and getEmail in that order; only the
            // first two also get their own click listeners below.
            myViewHolder.tv_des1.setText(cl.getWx());
            myViewHolder.tv_des2.setText(cl.getMobile());
            myViewHolder.tv_des3.setText(cl.getMsn());
            myViewHolder.tv_des4.setText(cl.getEmail());

            // Listeners are replaced on every bind, so a recycled holder reports the position it
            // is bound to now and not the one it had before.
            myViewHolder.ll_body.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(i), v);
                    }
                }
            });
            // A tap on the getWx field goes to onButtonClickWx instead of the whole-row callback.
            myViewHolder.tv_des1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickWx(mVlaues.get(i), v);
                    }
                }
            });
            // A tap on the getMobile field goes to onButtonClickTel, with the entry and the tapped
            // view.
            myViewHolder.tv_des2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickTel(mVlaues.get(i), v);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Returns zero for both a null and an empty list, so binding never indexes a missing list.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_header;
        LinearLayout item;
        LinearLayout ll_body;
        TextView tv_name,tv_bumen,tv_des1,tv_des2,tv_des3,tv_des4;

        public MyViewHolder(View convertView) {
            super(convertView);
            iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_bumen = (TextView) convertView.findViewById(R.id.tv_bumen);
            tv_des1 = (TextView) convertView.findViewById(R.id.tv_des1);
            tv_des2 = (TextView) convertView.findViewById(R.id.tv_des2);
            tv_des3 = (TextView) convertView.findViewById(R.id.tv_des3);
            tv_des4 = (TextView) convertView.findViewById(R.id.tv_des4);
            item = (LinearLayout) convertView.findViewById(R.id.item);
            ll_body = (LinearLayout) convertView.findViewById(R.id.ll_body);

        }
    }

    /**
     * Holds a single listener; each call replaces the previous one, and null turns all three tap
     * routes into no-ops.
     */
    public void setOnItemButtonClick(ContactUsCustomerServiceListAdapter.OnItemButtonClick mOnItemButtonClick) {
        this.mOnItemButtonClick = mOnItemButtonClick;
    }

    ContactUsCustomerServiceListAdapter.OnItemButtonClick mOnItemButtonClick;

    /**
     * Implementers must supply all three methods, one for each tappable area set up in
     * onBindViewHolder.
     */
    public interface OnItemButtonClick {
        public void onButtonClickDes(CustomerServiceListResponse.InfoBean bean, View view);
        public void onButtonClickWx(CustomerServiceListResponse.InfoBean bean, View view);
        public void onButtonClickTel(CustomerServiceListResponse.InfoBean bean, View view);
    }
}
