/*
 * Binds RegionalPartnerRegisterListResponse.InfoData entries to rows showing an avatar, a
 * nickname, the creation time followed by a fixed suffix, and an address name. Data arrives
 * through a constructor or setData and is read by position in onBindViewHolder. No tap handling is
 * installed on the rows. Avatars load through ImageLoader with
 * ImageUtil.MyDisplayImageOptionsNo().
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
import cn.rongcloud.zhongxingtong.server.response.RegionalPartnerRegisterListResponse;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

/**
 * 市合伙人后台
 * 本区域会员登记
 */
public class RegionalPartnerRegisterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    private List<RegionalPartnerRegisterListResponse.InfoData> mVlaues;

    /**
     * With this constructor the list stays null, so no rows appear until setData supplies one.
     */
    public RegionalPartnerRegisterListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Holds the passed list by reference instead of copying it.
     */
    public RegionalPartnerRegisterListAdapter(Context context, List<RegionalPartnerRegisterListResponse.InfoData> mVlaues) {
        this.context = context;
        this.mVlaues = mVlaues;
    }

    /**
     * Swaps in the new list and rebinds all visible rows. Null or empty input produces an empty
     * view.
     */
    public void setData(List<RegionalPartnerRegisterListResponse.InfoData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is taken from the parent view's context each time a holder is created.
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_regional_partner_register_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // This is always true for holders from onCreateViewHolder, which builds only MyViewHolder.
        if (holder instanceof MyViewHolder) {
            MyViewHolder mHolder = (MyViewHolder) holder;
            final RegionalPartnerRegisterListResponse.InfoData data = mVlaues.get(position);

            ImageLoader.getInstance().displayImage(data.getFace(), mHolder.iv_header, ImageUtil.MyDisplayImageOptionsNo());
            mHolder.tv_name.setText(data.getNickname());
            // String concatenation turns a null creation time into the text "null", followed by
            // the suffix.
            mHolder.tv_time.setText(data.getCreate_time() + "登记了");
            mHolder.tv_adds.setText(data.getAddress_name());
        }
    }

    @Override
    public int getItemCount() {
        // Guards against a null list, so onBindViewHolder is never reached without data. For
        // example, a 5-entry list gives 5 rows, and null or empty gives 0.
        return (mVlaues != null && mVlaues.size() > 0) ? mVlaues.size() : 0;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_header;
        TextView tv_name;
        TextView tv_time;
        TextView tv_adds;
        LinearLayout item;

        public MyViewHolder(View convertView) {
            super(convertView);
            iv_header = convertView.findViewById(R.id.iv_header);
            tv_name = convertView.findViewById(R.id.tv_name);
            tv_time = convertView.findViewById(R.id.tv_time);
            tv_adds = convertView.findViewById(R.id.tv_adds);
            item = convertView.findViewById(R.id.item);
        }
    }
}
