/*
 * Lists ApplicantEntityDetailsGuanListResponse.InfoData entries as rows with an avatar and a
 * nickname, and passes taps on a row to an optional OnItemButtonClick. Data comes in through the
 * constructor or setData, each change redraws the full list, and a null list counts as empty.
 * Avatars load through the shared ImageLoader with App.getOptions() display options.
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
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityDetailsGuanListResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class ApplicantEntityDetailsGuanListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ApplicantEntityDetailsGuanListResponse.InfoData> mVlaues;
    private LayoutInflater mInflater;


    public ApplicantEntityDetailsGuanListAdapter(Context context) {
        super();
        this.context = context;
    }

    public ApplicantEntityDetailsGuanListAdapter(Context context, List<ApplicantEntityDetailsGuanListResponse.InfoData> mVlaues) {
        super();
        this.context = context;
        this.mVlaues = mVlaues;
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so all rows rebind.
     */
    public void setData(List<ApplicantEntityDetailsGuanListResponse.InfoData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // applies the layout params from the XML.
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_applicant_entity_details_guan_list, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            final ApplicantEntityDetailsGuanListResponse.InfoData data = mVlaues.get(position);
            ImageLoader.getInstance().displayImage(data.getFace(), viewHolder.iv_header, App.getOptions());
            viewHolder.tv_name.setText(data.getNickname());

            // The tap handler looks up mVlaues.get(position) at click time and is skipped while no
            // listener has been set.
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null)
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, otherwise the list size.
        return mVlaues == null || mVlaues.size() <= 0 ? 0 : mVlaues.size();
    }

    /**
     * Caches the row's views; onBindViewHolder writes only iv_header, tv_name and item.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_header;
        TextView tv_name;
        TextView tv_num;
        TextView tv_time;

        LinearLayout item;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_header = (CircleImageView) itemView.findViewById(R.id.iv_header);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);

            item = (LinearLayout) itemView.findViewById(R.id.item);
        }
    }

    /**
     * Tap receiver; null until setOnItemButtonClick is called.
     */
    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick mOnItemButtonClick) {
        this.mOnItemButtonClick = mOnItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickDes(ApplicantEntityDetailsGuanListResponse.InfoData bean, View v);
    }
}
