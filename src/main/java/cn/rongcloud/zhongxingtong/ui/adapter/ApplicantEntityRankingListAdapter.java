/*
 * Binds a RecyclerView ranking in which list order is the rank itself. Each card shows an image, a
 * place badge or number, a star rating or text level label, and one or two score rows whose labels
 * depend on mType. The first three positions get their own background drawable, while later ones
 * show a numeric rank. setType and setPastDes only set fields read during binding and do not
 * notify, whereas setData replaces the list and refreshes everything. Call the first two before
 * setData.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityRankingListResponse.InfoData;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class ApplicantEntityRankingListAdapter extends
    RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private Context context;
  private List<InfoData> mVlaues;
  private LayoutInflater mInflater;
  /**
   * Chooses the score layout in onBindViewHolder. Values 0 and 4 show one row, and 1 to 3 add a
   * second row fed from getBz, getBy or getBj. Any other value matches no case and leaves those
   * views as the recycled holder had them.
   */
  private int mType = 0;//1本周
  private String des1 = "";
  private String des2 = "";
  /**
   * Once set by setPastDes it stays true for the adapter's lifetime, and it only affects mType 0.
   */
  private boolean isPast = false;//是否显示往期描述

  public ApplicantEntityRankingListAdapter(Context context) {
    this.context = context;
  }

  public ApplicantEntityRankingListAdapter(Context context, List<InfoData> list) {
    this.context = context;
    this.mVlaues = list;
  }

  public void setData(List<InfoData> mList) {
    this.mVlaues = mList;
    notifyDataSetChanged();
  }

  public void setType(int type) {
    this.mType = type;
  }

  /**
   * Stores two fragments that are joined into tv_des1 for mType 0; for example, "A" and "B" give
   * "AB".
   */
  public void setPastDes(String des1, String des2) {
    this.isPast = true;
    this.des1 = des1;
    this.des2 = des2;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    mInflater = LayoutInflater.from(parent.getContext());
    return new MyViewHolder(
        mInflater
            .inflate(R.layout.item_applicant_entity_ranking_list, parent,
                false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    if (holder instanceof MyViewHolder) {

      final MyViewHolder viewHolder = (MyViewHolder) holder;
      final InfoData data = mVlaues.get(position);
      ImageLoader.getInstance().displayImage(data.getImg()
          , viewHolder.iv_header, ImageUtil.MyDisplayImageOptions());
      viewHolder.tv_addr.setText(data.getPaddlist());
      viewHolder.tv_zhishu.setText(data.getLevel());
      // Positions 0, 1 and 2 show a drawable badge and hide the numeric rank block. Both views are
      // set in every branch, so a recycled holder never shows both.
      if (position == 0) {
        viewHolder.iv_lv.setVisibility(View.VISIBLE);
        viewHolder.ll_body_lv.setVisibility(View.GONE);
        viewHolder.iv_lv.setBackgroundResource(R.drawable.applicant_entity_ranking_list_bg1);
      } else if (position == 1) {
        viewHolder.iv_lv.setVisibility(View.VISIBLE);
        viewHolder.ll_body_lv.setVisibility(View.GONE);
        viewHolder.iv_lv.setBackgroundResource(R.drawable.applicant_entity_ranking_list_bg2);
      } else if (position == 2) {
        viewHolder.iv_lv.setVisibility(View.VISIBLE);
        viewHolder.ll_body_lv.setVisibility(View.GONE);
        viewHolder.iv_lv.setBackgroundResource(R.drawable.applicant_entity_ranking_list_bg3);
      } else {
        viewHolder.iv_lv.setVisibility(View.GONE);
        viewHolder.ll_body_lv.setVisibility(View.VISIBLE);
        // Rank is one-based, so position 3 displays "4".
        int rank = position + 1;
        viewHolder.tv_lv.setText(String.valueOf(rank));
      }
      String level = data.getLev();
      // Level "0" shows a text label instead of stars. Any other value must be a parseable number,
      // since Float.valueOf throws for null or non-numeric strings; "3" gives a rating of 3.
      if ("0".equals(level)) {
        viewHolder.tv_level.setVisibility(View.VISIBLE);
        viewHolder.tv_level.setText("初级服务站");
        viewHolder.ratingBar.setVisibility(View.GONE);
      } else {
        viewHolder.tv_level.setVisibility(View.GONE);
        viewHolder.ratingBar.setVisibility(View.VISIBLE);
        viewHolder.ratingBar.setRating(Float.valueOf(level));
      }
      switch (mType) {
        case 0://本年
          // The second row's visibility is set in every listed case because a holder bound under
          // an earlier mType may still have it visible.
          viewHolder.ll_body2.setVisibility(View.GONE);
          if (isPast) {
            // With past descriptions, the label is des1 followed directly by des2, replacing the
            // current-year label.
            viewHolder.tv_des1.setText(des1 + des2);
          } else {
            viewHolder.tv_des1.setText("本年：");
          }
          break;
        case 1://本周
          viewHolder.ll_body2.setVisibility(View.VISIBLE);
          viewHolder.tv_des1.setText("本年：");
          viewHolder.tv_des2.setText("本周：");
          viewHolder.tv_zhishu2.setText(data.getBz());
          break;
        case 2://本月
          viewHolder.ll_body2.setVisibility(View.VISIBLE);
          viewHolder.tv_des1.setText("本年：");
          viewHolder.tv_des2.setText("本月：");
          viewHolder.tv_zhishu2.setText(data.getBy());
          break;
        case 3://本季
          viewHolder.ll_body2.setVisibility(View.VISIBLE);
          viewHolder.tv_des1.setText("本年：");
          viewHolder.tv_des2.setText("本季：");
          viewHolder.tv_zhishu2.setText(data.getBj());
          break;
        case 4://本年
          // Same layout as case 0, but ignores isPast and always shows the current-year label.
          viewHolder.ll_body2.setVisibility(View.GONE);
          viewHolder.tv_des1.setText("本年：");
          break;
      }
      viewHolder.item.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (mOnItemButtonClick != null) {
            // Reads the list again at tap time with the bind-time position, so the listener gets
            // the record currently at that index.
            mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), view);
          }
        }
      });
    }
  }

  @Override
  public int getItemCount() {
    return mVlaues == null ? 0 : mVlaues.size() <= 0 ? 0 : mVlaues.size();
  }


  OnItemButtonClick mOnItemButtonClick;

  public interface OnItemButtonClick {

    void onButtonClickDes(InfoData data, View view);

  }

  public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
    mOnItemButtonClick = onItemButtonClick;
  }

  public class MyViewHolder extends RecyclerView.ViewHolder {

    ImageView iv_lv;
    ImageView iv_header;
    TextView tv_level;
    RatingBar ratingBar;
    TextView tv_addr;
    TextView tv_lv;
    TextView tv_zhishu;
    TextView tv_zhishu2;
    LinearLayout ll_body_lv;
    TextView tv_des1;
    TextView tv_des2;
    LinearLayout ll_body2;
    CardView item;

    /**
     * Looks up all thirteen child views once per holder. ll_body_lv and ll_body2 are containers
     * that binding shows or hides as a whole.
     */
    public MyViewHolder(View convertView) {
      super(convertView);
      iv_lv = (ImageView) convertView.findViewById(R.id.iv_lv);
      iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
      tv_level = (TextView) convertView.findViewById(R.id.tv_level);
      ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
      tv_addr = (TextView) convertView.findViewById(R.id.tv_addr);
      tv_lv = (TextView) convertView.findViewById(R.id.tv_lv);
      tv_zhishu = (TextView) convertView.findViewById(R.id.tv_zhishu);
      tv_zhishu2 = (TextView) convertView.findViewById(R.id.tv_zhishu2);
      ll_body_lv = (LinearLayout) convertView.findViewById(R.id.ll_body_lv);
      tv_des1 = (TextView) convertView.findViewById(R.id.tv_des1);
      tv_des2 = (TextView) convertView.findViewById(R.id.tv_des2);
      ll_body2 = (LinearLayout) convertView.findViewById(R.id.ll_body2);
      item = (CardView) convertView.findViewById(R.id.item);
    }
  }

}
