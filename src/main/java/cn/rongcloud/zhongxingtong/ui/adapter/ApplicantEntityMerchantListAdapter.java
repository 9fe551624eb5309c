/*
 * Shows recommended merchants in a RecyclerView as cards with a photo, claim status, name,
 * address, distance and recommendation time. setData swaps the list and redraws it. Tapping a card
 * passes its merchant and the tapped view to onButtonClickClaim of the OnItemButtonClick listener,
 * which is read at click time and may be set after binding.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityMerchantListResponse;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class ApplicantEntityMerchantListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private Context         context;
    OnItemButtonClick mOnItemButtonClick;
    /**
     * Backing list, held by reference. It may be null, which getItemCount reports as zero rows.
     */
    private  List<ApplicantEntityMerchantListResponse.InfoData> mVlaues;

    public ApplicantEntityMerchantListAdapter(Context context) {
        this.context = context;
    }

    public ApplicantEntityMerchantListAdapter(Context context, List<ApplicantEntityMerchantListResponse.InfoData> list) {
        this.context = context;
        this.mVlaues=list;
    }

    /**
     * Replaces the list and calls notifyDataSetChanged, so every visible card rebinds.
     */
    public void setData(List<ApplicantEntityMerchantListResponse.InfoData> mList){
        this.mVlaues = mList;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        return new ApplicantEntityMerchantListAdapter.MyViewHolder(mInflater.inflate(R.layout.item_applicant_entity_merchant_list, parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int postion) {
        if (viewHolder instanceof ApplicantEntityMerchantListAdapter.MyViewHolder) {
            ApplicantEntityMerchantListAdapter.MyViewHolder holder = (ApplicantEntityMerchantListAdapter.MyViewHolder) viewHolder;
            ApplicantEntityMerchantListResponse.InfoData item = mVlaues.get(postion);
            //加载数据
             ImageLoader.getInstance().displayImage(item.getImg(), holder.iv_bg ,ImageUtil.MyDisplayImageOptions());

            // Only status "0" counts as unclaimed and shows the claim button; any other value,
            // null included, shows the claimed label and hides the button. Both branches set the
            // button's visibility, because a recycled card would otherwise keep the state of the
            // merchant it showed before.
            if("0".equals(item.getStatus())){
                holder.tv_status_bg.setText("待认领");
                holder.tv_body_claim.setText("立即认领");
                holder.tv_body_claim.setVisibility(View.VISIBLE);
            }else{
                holder.tv_status_bg.setText("已认领");
                holder.tv_body_claim.setVisibility(View.GONE);
            }

            // The juli value is appended to KM as given, with no formatting, so 2.3 shows as
            // 2.3KM.
            holder.tv_body_distance.setText(item.getJuli()+"KM");
            holder.tv_body_name.setText(item.getShop_name());
            holder.tv_body_address.setText(item.getAddress());
            holder.tv_body_time.setText("推荐时间："+item.getAddtime());

            // Not just the claim button but the whole card triggers the callback, and it does so
            // for claimed merchants as well. A listener that should act only on unclaimed
            // merchants has to check the status itself.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemButtonClick!=null){
                        mOnItemButtonClick.onButtonClickClaim(mVlaues.get(postion),v);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no card is bound before data is supplied.
        return (mVlaues != null && mVlaues.size() > 0) ? mVlaues.size() : 0;
    }

    /**
     * Looks up every child view of item_applicant_entity_merchant_list once per inflated card. A
     * missing id leaves its field null.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_bg;
        TextView  tv_status_bg;
        TextView  tv_body_name;
        TextView  tv_body_claim;
        TextView  tv_body_time;
        TextView  tv_body_distance;
        TextView  tv_body_address;
        CardView  item;
        public MyViewHolder(View itemView) {
            super(itemView);
            iv_bg = (ImageView) itemView.findViewById(R.id.iv_bg);
            tv_status_bg = (TextView) itemView.findViewById(R.id.tv_status_bg);
            tv_body_name = (TextView) itemView.findViewById(R.id.tv_body_name);
            tv_body_claim = (TextView) itemView.findViewById(R.id.tv_body_claim);
            tv_body_time = (TextView) itemView.findViewById(R.id.tv_body_time);
            tv_body_distance = (TextView) itemView.findViewById(R.id.tv_body_distance);
            tv_body_address = (TextView) itemView.findViewById(R.id.tv_body_address);
            item = (CardView) itemView.findViewById(R.id.item);

        }
    }


    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    /**
     * The single callback receives the merchant behind the tapped card and the card view.
     */
    public interface OnItemButtonClick {
        void onButtonClickClaim(ApplicantEntityMerchantListResponse.InfoData objects, View view);
    }





}
