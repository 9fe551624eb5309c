/*
 * Renders category cells, each a name plus an image loaded through ImageLoader, and turns one cell
 * into a "more" or collapse control depending on isClickMore. When isClickMore is true the cell at
 * position 7 becomes the more entry. When it is false the last cell becomes the collapse entry,
 * and every other cell shows its InfoBean. Taps go to the single OnItemButtonClick listener, whose
 * three methods match these three kinds of cell. setData and setClickMore only change fields, so
 * the owner must refresh the view afterwards for them to show.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityMerchantClassifyResponse.InfoBean;

import io.rong.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ApplicantEntityMerchantListClassifyAdapter extends BaseAdapters {

  /**
   * Starts empty so getCount returns 0 before data arrives. setData must not pass null, since
   * getCount and getView call methods on this list directly.
   */
  private List<InfoBean> list = new ArrayList<>();
  private Context context;

  private boolean isClickMore = false;

  public ApplicantEntityMerchantListClassifyAdapter(Context context) {
    this.context = context;
  }

  public ApplicantEntityMerchantListClassifyAdapter(Context context, List<InfoBean> list) {
    this.context = context;
    this.list = list;
  }

  public void setData(List<InfoBean> list) {
    this.list = list;
  }

  /**
   * Selects which control cell getView draws. With 10 items, true puts the more entry at position
   * 7 and false puts the collapse entry at position 9.
   */
  public void setClickMore(boolean isTrue){
    isClickMore = isTrue;
  }

  @Override
  public int getCount() {
    return list.size();
  }

  @Override
  public InfoBean getItem(int position) {
    return list.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    ViewHolder viewHolder;
    // Inflates and caches child views only for new rows; recycled rows reuse the ViewHolder stored
    // in the tag.
    if (convertView == null) {
      viewHolder = new ViewHolder();
      convertView = LayoutInflater.from(context)
          .inflate(R.layout.item_applicant_entity_merchant_list_classify, null);
      viewHolder.item = (LinearLayout) convertView.findViewById(R.id.item);
      viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
      viewHolder.iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }

    // Fetched for every row, but the two control branches below ignore it and show a fixed label
    // instead.
    final InfoBean data = list.get(position);

    if (isClickMore&&position==7){
      viewHolder.tv_name.setText("更多");
      // Clears any bitmap left by a recycled category row before drawing the control's background
      // drawable.
      viewHolder.iv_header.setImageBitmap(null);
      viewHolder.iv_header.setBackgroundResource(R.drawable.applicant_entity_merchant_classify_more);
    }else if (!isClickMore&&position==(list.size()-1)){
      viewHolder.tv_name.setText("收起");
      viewHolder.iv_header.setImageBitmap(null);
      viewHolder.iv_header.setBackgroundResource(R.drawable.applicant_entity_merchant_classify_retract);
    }else {
      viewHolder.tv_name.setText(data.getCate_name());
      ImageLoader.getInstance().displayImage(data.getPhoto(), viewHolder.iv_header, App.getOptions());
    }


    viewHolder.item.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Re-evaluates the same tests at tap time, reading the current isClickMore and list size,
        // so a tap follows whatever mode is set when it happens rather than the mode at bind time.
        if (isClickMore&&position==7){
          if (mOnItemButtonClick != null) {
            mOnItemButtonClick.onButtonClickMore(view);
          }
        }else if (!isClickMore&&position==(list.size()-1)){
          if (mOnItemButtonClick != null) {
            mOnItemButtonClick.onButtonClickRetract(view);
          }
        }else {
          if (mOnItemButtonClick != null) {
            mOnItemButtonClick.onButtonClickDes(list.get(position), view);
          }
        }

      }
    });

    return convertView;
  }

  OnItemButtonClick mOnItemButtonClick;

  public interface OnItemButtonClick {

    void onButtonClickDes(InfoBean data, View view);

    void onButtonClickMore(View view);

    void onButtonClickRetract(View view);
  }

  public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
    mOnItemButtonClick = onItemButtonClick;
  }


  public class ViewHolder {

    private LinearLayout item;
    TextView tv_name;
    ImageView iv_header;
  }
}
