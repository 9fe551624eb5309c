/*
 * Binds a RecyclerView of merchant records. Each card shows an image, a status label derived from
 * a numeric status string, the shop name, address and recommendation time, and optionally the
 * owner's phone number. setData replaces the list and refreshes the whole adapter, while
 * setShowTel only flips a flag read in onBindViewHolder. Taps on a card go to one
 * OnItemButtonClick listener, which picks between its two methods by the record's status.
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
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityMerchantMyListResponse.InfoData;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class ApplicantEntityMerchantMyListAdapter extends
    RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private Context context;
  private List<InfoData> mVlaues;
  private LayoutInflater mInflater;
  /**
   * Defaults to showing the phone row. setShowTel does not notify, so call it before setData or
   * refresh the adapter afterwards.
   */
  private boolean isShow=true;

  public ApplicantEntityMerchantMyListAdapter(Context context) {
    this.context = context;
  }

  public ApplicantEntityMerchantMyListAdapter(Context context, List<InfoData> list) {
    this.context = context;
    this.mVlaues = list;
  }

  public void setData(List<InfoData> mList) {
    this.mVlaues = mList;
    notifyDataSetChanged();
  }

  public void setShowTel(boolean isShow) {
    this.isShow = isShow;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflates from the parent's context. Passing parent with attachToRoot false gives the card
    // layout params from the RecyclerView without adding it to the parent here.
    mInflater = LayoutInflater.from(parent.getContext());
    return new MyViewHolder(
        mInflater
            .inflate(R.layout.item_applicant_entity_merchant_my_list, parent,
                false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    if (holder instanceof MyViewHolder) {

      final MyViewHolder viewHolder = (MyViewHolder) holder;
      final InfoData data = mVlaues.get(position);
      ImageLoader.getInstance().displayImage(data.getImg()
          , viewHolder.iv_bg, ImageUtil.MyDisplayImageOptions());
      // Status strings "0" to "3" each map to a label. Any other value sets no text, so a recycled
      // card keeps the label it had before.
      if ("0".equals(data.getStatus())) {
        viewHolder.tv_status_bg.setText("待认领");
      } else if ("1".equals(data.getStatus())) {
        viewHolder.tv_status_bg.setText("已认领");
      } else if ("2".equals(data.getStatus())) {
        viewHolder.tv_status_bg.setText("认领审核");
      } else if ("3".equals(data.getStatus())) {
        viewHolder.tv_status_bg.setText("认领失败");
      }
      viewHolder.tv_body_name.setText(data.getShop_name());
      viewHolder.tv_body_address.setText(data.getAddress());
      // Prefixes the raw addtime string unchanged; no date formatting is applied here.
      viewHolder.tv_body_time.setText("推荐时间：" + data.getAddtime());
      if (isShow) {
        viewHolder.tv_body_tel.setVisibility(View.VISIBLE);
        viewHolder.tv_body_tel.setText("店主电话：" + data.getAccount());
      } else {
        // Uses GONE rather than INVISIBLE so the hidden phone row takes no space in the card.
        viewHolder.tv_body_tel.setVisibility(View.GONE);
      }
      viewHolder.item.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (mOnItemButtonClick != null) {
            // Status "3" goes to onButtonClickDes, and every other status, including unknown ones,
            // goes to onButtonClickDes2. The status is read from the record bound to this card,
            // while the record passed is looked up again in the current list by the bound
            // position.
            if ("3".equals(data.getStatus())) {
              mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), view);
            } else {
              mOnItemButtonClick.onButtonClickDes2(mVlaues.get(position), view);
            }
          }
        }
      });

    }
  }

  @Override
  public int getItemCount() {
    // Returns the list size, counting a null list as 0.
    return mVlaues == null ? 0 : mVlaues.size() <= 0 ? 0 : mVlaues.size();
  }


  OnItemButtonClick mOnItemButtonClick;

  public interface OnItemButtonClick {

    void onButtonClickDes(InfoData data, View view);

    void onButtonClickDes2(InfoData data, View view);
  }

  public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
    mOnItemButtonClick = onItemButtonClick;
  }

  public class MyViewHolder extends RecyclerView.ViewHolder {

    ImageView iv_bg;
    TextView tv_status_bg;
    TextView tv_body_name;
    TextView tv_body_time;
    TextView tv_body_address;
    TextView tv_body_tel;
    CardView item;

    public MyViewHolder(View convertView) {
      super(convertView);
      iv_bg = (ImageView) convertView.findViewById(R.id.iv_bg);
      tv_status_bg = (TextView) convertView.findViewById(R.id.tv_status_bg);
      tv_body_name = (TextView) convertView.findViewById(R.id.tv_body_name);
      tv_body_time = (TextView) convertView.findViewById(R.id.tv_body_time);
      tv_body_address = (TextView) convertView.findViewById(R.id.tv_body_address);
      tv_body_tel = (TextView) convertView.findViewById(R.id.tv_body_tel);
      item = (CardView) convertView.findViewById(R.id.item);
    }
  }

}
