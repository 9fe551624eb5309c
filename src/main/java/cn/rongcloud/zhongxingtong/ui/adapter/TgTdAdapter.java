/*
 * Fills a ListView-style adapter with stage records from TgTdDataResponse.TdList, one row per
 * stage. getView reuses rows through a ViewHolder stored as the view's tag, then writes the
 * stage's time, counts, price and completion percentage. The percentage string drives both the
 * progress bar and the status badge, and the badge rotates while a stage is partly complete. Row
 * titles come from the position, so the list order decides which stage label each row gets.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.TgTdDataResponse;

import java.util.ArrayList;
import java.util.List;

public class TgTdAdapter extends BaseAdapters {
    private Context context;
    /**
     * Starts empty so getCount works before any data arrives. It must never become null, because
     * getCount calls size() on it directly.
     */
    private List<TgTdDataResponse.TdList> list = new ArrayList<>();

    public TgTdAdapter(Context context) {
        this.context = context;

    }

    public TgTdAdapter(Context context, List<TgTdDataResponse.TdList> list) {
        this.context = context;

        this.list = list;
    }

    /**
     * Swaps the list reference only. No change notification is sent here, so the caller decides
     * when the list view redraws.
     */
    public void upData(List<TgTdDataResponse.TdList> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public TgTdDataResponse.TdList getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an id does not stay with its record when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TgTdAdapter.ViewHolder holder;
        // A null convertView means no row is available for reuse: inflate one, look up its
        // children once and keep them in the tag. Otherwise the holder already attached to the
        // reused row is taken.
        if (convertView == null) {
            holder = new TgTdAdapter.ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_tg_td, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            holder.tv_song_tg = (TextView) convertView.findViewById(R.id.tv_song_tg);
            holder.tv_sheng_tg = (TextView) convertView.findViewById(R.id.tv_sheng_tg);
            holder.tv_tg_price = (TextView) convertView.findViewById(R.id.tv_tg_price);
            holder.tv_baifenbi = (TextView) convertView.findViewById(R.id.tv_baifenbi);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
            holder.item = (LinearLayout) convertView.findViewById(R.id.item);
            holder.tv_tg_status = (TextView) convertView.findViewById(R.id.tv_tg_status);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final TgTdDataResponse.TdList data = list.get(position);
        holder.tv_time.setText(data.getTime());
        holder.tv_num.setText("注册人数：" + data.getNum());
        holder.tv_song_tg.setText("已送通股：" + data.getSong_tg());
        holder.tv_sheng_tg.setText("剩余通股：" + data.getSheng_tg());
        holder.tv_tg_price.setText("通股价格：" + data.getPrice() + "元/股");
        holder.tv_baifenbi.setText(data.getZhi() + "%");
        // getZhi must hold a decimal integer string, otherwise Integer.valueOf throws. For
        // example, "45" shows "45%" and sets the bar to 45.
        holder.progressBar.setProgress(Integer.valueOf(data.getZhi()));

        // "0" and "100" each pick a fixed badge. Any other value, such as "45", picks the third
        // badge and starts the rotate animation loaded from resources.
        if (data.getZhi().equals("0")) {
            holder.tv_tg_status.setBackgroundResource(R.drawable.tg_status3);
        } else if (data.getZhi().equals("100")) {
            holder.tv_tg_status.setBackgroundResource(R.drawable.tg_status2);
        } else {
            holder.tv_tg_status.setBackgroundResource(R.drawable.tg_status1);
            Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
            if (operatingAnim != null) {
                holder.tv_tg_status.startAnimation(operatingAnim);
            } else {
                holder.tv_tg_status.setAnimation(operatingAnim);
                holder.tv_tg_status.startAnimation(operatingAnim);
            }
        }

        // Positions 0 to 5 get one of six stage titles; from position 6 on, no title is written.
        switch (position) {
            case 0:
                holder.tv_name.setText("第一阶段目标");
                break;
            case 1:
                holder.tv_name.setText("第二阶段目标");
                break;
            case 2:
                holder.tv_name.setText("第三阶段目标");
                break;
            case 3:
                holder.tv_name.setText("第四阶段目标");
                break;
            case 4:
                holder.tv_name.setText("第五阶段目标");
                break;
            case 5:
                holder.tv_name.setText("第六阶段目标");
                break;
            default:
                break;
        }


        return convertView;
    }


    public class ViewHolder {
        LinearLayout item;
        TextView tv_name;
        TextView tv_time;
        TextView tv_num;
        TextView tv_song_tg;
        TextView tv_sheng_tg;
        TextView tv_tg_price;
        TextView tv_baifenbi;
        TextView tv_tg_status;
        ProgressBar progressBar;
    }
}
