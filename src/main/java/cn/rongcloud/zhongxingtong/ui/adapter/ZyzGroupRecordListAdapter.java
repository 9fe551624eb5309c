/*
 * Shows a RecyclerView list of group record entries, each with up to three QR code images, a
 * creation time, a status name colored by status code and, for status "3", an intro text. The list
 * is held by reference from the constructor or setData, which redraws every row. onBindViewHolder
 * fills a MyViewHolder, loads the images through the shared ImageLoader with App's options, and
 * wires four taps to the optional OnItemButtonClick listener. A row tap sends the record, and each
 * image tap sends that slot's URL. The context given at construction supplies the status colours.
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
import cn.rongcloud.zhongxingtong.server.response.ZyzGroupRecordListResponse.InfoData;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class ZyzGroupRecordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    OnItemButtonClick mOnItemButtonClick;
    private LayoutInflater mInflater;
    /**
     * Record list; null until supplied, which getItemCount treats as zero rows.
     */
    private List<InfoData> mVlaues;

    public ZyzGroupRecordListAdapter(Context context) {
        this.context = context;
    }

    public ZyzGroupRecordListAdapter(Context context, List<InfoData> mlist) {
        this.context = context;
        this.mVlaues = mlist;
    }

    /**
     * Stores the list reference and refreshes every visible row.
     */
    public void setData(List<InfoData> mList) {
        this.mVlaues = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.mInflater = LayoutInflater.from(parent.getContext());
        // The row layout is inflated from the parent's context without attaching it, so the
        // RecyclerView can add it itself.
        return new MyViewHolder(this.mInflater.inflate(R.layout.item_zyz_group_record_list, parent, false));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            // mData is final so the image listeners below keep the record bound here, while the
            // row listener reads the list again by position.
            final InfoData mData = this.mVlaues.get(position);
            // The images load only when the list holds exactly three URLs, so a list of two or
            // four loads none of them in this bind.
            if (mData.getWx_qr_code().size() == 3) {
                ImageLoader.getInstance().displayImage(mData.getWx_qr_code().get(0), viewHolder.iv_1, App.getOptions());
                ImageLoader.getInstance().displayImage(mData.getWx_qr_code().get(1), viewHolder.iv_2, App.getOptions());
                ImageLoader.getInstance().displayImage(mData.getWx_qr_code().get(2), viewHolder.iv_3, App.getOptions());
            }
            viewHolder.tv_time.setText(mData.getCreate_time());
            // The status text comes from status_name, while its colour depends on the separate
            // status code.
            viewHolder.tv_status.setText(mData.getStatus_name());
            // The intro is hidden first so that only status "3" below shows it again.
            viewHolder.tv_intro.setVisibility(View.GONE);
            // Calling equals on the literal means a null status is just treated as no match.
            // Status "1" uses app_color, "2" orangered, "3" app_green, and any other value sets no
            // colour here.
            if ("1".equals(mData.getStatus())) {
                viewHolder.tv_status.setTextColor(this.context.getResources().getColor(R.color.app_color));
            } else if ("2".equals(mData.getStatus())) {
                viewHolder.tv_status.setTextColor(this.context.getResources().getColor(R.color.orangered));
            } else if ("3".equals(mData.getStatus())) {
                viewHolder.tv_status.setTextColor(this.context.getResources().getColor(R.color.app_green));
                viewHolder.tv_intro.setText(mData.getIntro());
                // The intro appears only in this branch, after its text is set.
                viewHolder.tv_intro.setVisibility(View.VISIBLE);
            }
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (ZyzGroupRecordListAdapter.this.mOnItemButtonClick != null) {
                        // The row record is looked up at tap time using the position captured at
                        // bind.
                        ZyzGroupRecordListAdapter.this.mOnItemButtonClick.onButtonClickDes(ZyzGroupRecordListAdapter.this.mVlaues.get(position), v);
                    }
                }
            });
            // The image listeners read the list by fixed index, so each passes its URL only when
            // wx_qr_code holds that many entries when clicked.
            viewHolder.iv_1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (ZyzGroupRecordListAdapter.this.mOnItemButtonClick != null && mData.getWx_qr_code().size() > 0) {
                        ZyzGroupRecordListAdapter.this.mOnItemButtonClick.onButtonClickDesImg1(mData.getWx_qr_code().get(0), v);
                    }
                }
            });
            viewHolder.iv_2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (ZyzGroupRecordListAdapter.this.mOnItemButtonClick != null && mData.getWx_qr_code().size() > 1) {
                        ZyzGroupRecordListAdapter.this.mOnItemButtonClick.onButtonClickDesImg2(mData.getWx_qr_code().get(1), v);
                    }
                }
            });
            viewHolder.iv_3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (ZyzGroupRecordListAdapter.this.mOnItemButtonClick != null && mData.getWx_qr_code().size() > 2) {
                        ZyzGroupRecordListAdapter.this.mOnItemButtonClick.onButtonClickDesImg3(mData.getWx_qr_code().get(2), v);
                    }
                }
            });
        }
    }

    /**
     * Null or empty yields 0, otherwise the list size, so 6 records give 6 rows.
     */
    public int getItemCount() {
        return (this.mVlaues == null || this.mVlaues.size() <= 0) ? 0 : this.mVlaues.size();
    }

    /**
     * A null listener silences all four tap callbacks, since each onClick checks it first.
     */
    public void setOnItemButtonClick(OnItemButtonClick l) {
        this.mOnItemButtonClick = l;
    }


    /**
     * One callback for the whole row and one per image slot. The image callbacks get the URL at
     * index 0, 1 or 2 of wx_qr_code.
     */
    public interface OnItemButtonClick {
        void onButtonClickDes(InfoData infoData, View v);

        void onButtonClickDesImg1(String img, View v);

        void onButtonClickDesImg2(String img, View v);

        void onButtonClickDesImg3(String img, View v);
    }

    /**
     * Caches the row container, the three image slots and three text views, found once per
     * inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item;
        ImageView iv_1;
        ImageView iv_2;
        ImageView iv_3;
        TextView tv_intro;
        TextView tv_status;
        TextView tv_time;

        public MyViewHolder(View convertView) {
            super(convertView);
            this.tv_intro = (TextView) convertView.findViewById(R.id.tv_intro);
            this.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            this.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            this.iv_1 = (ImageView) convertView.findViewById(R.id.iv_1);
            this.iv_2 = (ImageView) convertView.findViewById(R.id.iv_2);
            this.iv_3 = (ImageView) convertView.findViewById(R.id.iv_3);
            this.item = (LinearLayout) convertView.findViewById(R.id.item);
        }
    }
}
