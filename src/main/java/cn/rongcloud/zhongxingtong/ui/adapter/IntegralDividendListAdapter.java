/*
 * Binds a list of dividend product entries into RecyclerView cards. Each card shows a banner sized
 * from the screen width, a title, a sold percentage with a progress bar, a current price and a
 * struck-through price, optional reward rows and a buy label. The list comes from the constructor
 * or setData, which also triggers a full rebind, and getItemCount treats a null list as empty, so
 * binding only runs when entries exist. A title set through setProTitle is shared by every card,
 * and the listener from setOnItemButtonClick receives the bound entry when a card is tapped.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.IntegralDividendListResponse;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class IntegralDividendListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used in onBindViewHolder to read the screen width, so it must be an Activity.
     */
    private Context context;
    private List<IntegralDividendListResponse.InfoBean> mVlaues;
    private LayoutInflater mInflater;
    /**
     * Shared label for every card; null or empty hides the label.
     */
    private String pro_name;
    /**
     * Null until setOnItemButtonClick is called; taps are ignored while it is null.
     */
    OnItemButtonClick mOnItemButtonClick;

    public IntegralDividendListAdapter(Context context) {
        this.context = context;
    }

    public IntegralDividendListAdapter(Context context, List<IntegralDividendListResponse.InfoBean> list) {
        this.context = context;
        mVlaues = list;
    }

    public void setData(List<IntegralDividendListResponse.InfoBean> mList) {
        mVlaues = mList;
        notifyDataSetChanged();
    }

    /**
     * No refresh is triggered here, so only cards bound afterwards show the new title; call it
     * before setData to have every card pick it up.
     */
    public void setProTitle(String title) {
        pro_name = title;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is taken from the parent's context on each creation; the adapter's own
        // context is not used for inflation.
        mInflater = LayoutInflater.from(parent.getContext());

        return new MyViewHolder(mInflater.inflate(R.layout.item_integral_dividend_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            // The position is always below the list size because getItemCount reports that size.
            IntegralDividendListResponse.InfoBean data = mVlaues.get(position);

            // Casting context to Activity throws ClassCastException if the adapter was built with
            // any other Context.
            DisplayMetrics metric = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
            int width = metric.widthPixels;
            // The banner keeps a 702:304 width-to-height ratio against the full screen width,
            // using integer division; for example, a 1080-pixel-wide screen gives 1080 * 304 / 702
            // = 467 pixels of height.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width * 304 / 702);
            viewHolder.iv_header.setLayoutParams(params);

            ImageLoader.getInstance().displayImage(data.getFeng(), viewHolder.iv_header, ImageUtil.MyDisplayImageOptions());

            viewHolder.tv_title.setText(data.getTitle());
            viewHolder.tv_shouchu.setText("已售" + data.getShou() + "%");
            viewHolder.tv_price.setText(data.getMall_price());
            viewHolder.tv_price_mail.setText(data.getPrice());
            // Draws the original price with a line through it, next to the current price.
            viewHolder.tv_price_mail.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            // Each optional row is shown only when its value is neither "0" nor null or empty. The
            // else branch hides the row, so a recycled card never keeps a row from the entry it
            // showed before.
            if (!"0".equals(data.getBonus_integral()) && !TextUtils.isEmpty(data.getBonus_integral())) {
                viewHolder.tv_bonus_integral.setText(data.getBonus_integral());
                viewHolder.ll_bonus_integral.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ll_bonus_integral.setVisibility(View.GONE);
            }
            if (!"0".equals(data.getFan_tg()) && !TextUtils.isEmpty(data.getFan_tg())) {
                viewHolder.tv_tg.setText(data.getFan_tg());
                viewHolder.ll_tg.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ll_tg.setVisibility(View.GONE);
            }
            if (!"0".equals(data.getGxz()) && !TextUtils.isEmpty(data.getGxz())) {
                viewHolder.tv_cv.setText(data.getGxz());
                viewHolder.ll_cv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ll_cv.setVisibility(View.GONE);
            }
            if (!"0".equals(data.getFx_money()) && !TextUtils.isEmpty(data.getFx_money()) && !"0".equals(data.getIs_fen())) {
                viewHolder.tv_fx_money.setText(data.getFx_money() + "元");
                viewHolder.ll_fx.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ll_fx.setVisibility(View.GONE);
            }
            viewHolder.ll_fx.setVisibility(View.GONE);
            if (!"0".equals(data.getFan_integral()) && !TextUtils.isEmpty(data.getFan_integral())) {
                viewHolder.tv_integral.setText(data.getFan_integral());
                viewHolder.ll_integral.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ll_integral.setVisibility(View.GONE);
            }

            // The sold percentage must be a decimal integer string; a null or non-numeric value
            // throws NumberFormatException during binding. The parsed number feeds both the
            // progress bar and the sold-out check below.
            int shou = Integer.valueOf(data.getShou());
            viewHolder.progressBar.setProgress(shou);

            // Both branches set visibility, so recycled cards follow the current title.
            if(!TextUtils.isEmpty(pro_name)){
                viewHolder.tv_pro_name.setVisibility(View.VISIBLE);
                viewHolder.tv_pro_name.setText(pro_name);
            }else{
                viewHolder.tv_pro_name.setVisibility(View.GONE);
            }

            // A fresh listener is attached on every bind. It reads mVlaues at the position
            // captured here, and the lookup happens when the card is tapped.
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), view);
                    }
                }
            });

            // Only exactly 100 switches to the sold-out text and grey background; every other
            // value, including any above 100, shows the red buy text.
            if(100 == shou){
                viewHolder.tv_bug_btn.setText("已售罄");
                viewHolder.tv_bug_btn.setBackgroundResource(R.drawable.bg_circle_shape_grey3);
            }else{
                viewHolder.tv_bug_btn.setText("立即抢购");
                viewHolder.tv_bug_btn.setBackgroundResource(R.drawable.bg_circle_shape_red3);
            }

            // The activity title row appears only for a non-empty title; otherwise it is hidden so
            // it does not carry over from a recycled card.
            if (!TextUtils.isEmpty(data.getBonus_act_title())) {
                viewHolder.tv_left_day.setVisibility(View.VISIBLE);
                viewHolder.tv_left_day.setText(data.getBonus_act_title());
            } else {
                viewHolder.tv_left_day.setVisibility(View.GONE);
            }

            viewHolder.tv_dr_txt.setText(data.getSend_type());
        }
    }

    /**
     * Looks up every child view once per inflated card, so binding only sets values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_header;
        TextView tv_title, tv_shouchu, tv_price, tv_price_mail, tv_bonus_integral,
                tv_tg, tv_fx_money, tv_integral, tv_left_day, tv_bug_btn, tv_pro_name, tv_dr_txt, tv_cv;
        ProgressBar progressBar;
        LinearLayout ll_bonus_integral, ll_integral, ll_tg, ll_fx, ll_cv;
        CardView item;

        public MyViewHolder(View convertView) {
            super(convertView);
            ll_tg = (LinearLayout) convertView.findViewById(R.id.ll_tg);
            ll_bonus_integral = (LinearLayout) convertView.findViewById(R.id.ll_bonus_integral);
            ll_integral = (LinearLayout) convertView.findViewById(R.id.ll_integral);
            ll_fx = (LinearLayout) convertView.findViewById(R.id.ll_fx);
            iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
            tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            tv_tg = (TextView) convertView.findViewById(R.id.tv_tg);
            tv_bonus_integral = (TextView) convertView.findViewById(R.id.tv_bonus_integral);
            tv_integral = (TextView) convertView.findViewById(R.id.tv_integral);
            tv_shouchu = (TextView) convertView.findViewById(R.id.tv_shouchu);
            tv_left_day = (TextView) convertView.findViewById(R.id.tv_left_day);
            progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
            tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            tv_fx_money = (TextView) convertView.findViewById(R.id.tv_fx_money);
            tv_price_mail = (TextView) convertView.findViewById(R.id.tv_price_mail);
            tv_bug_btn = (TextView) convertView.findViewById(R.id.tv_bug_btn);
            tv_pro_name = (TextView) convertView.findViewById(R.id.tv_pro_name);
            tv_dr_txt = (TextView) convertView.findViewById(R.id.tv_dr_txt);
            tv_cv = (TextView) convertView.findViewById(R.id.tv_cv);
            ll_cv = (LinearLayout) convertView.findViewById(R.id.ll_cv);

            item = (CardView) convertView.findViewById(R.id.item);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which keeps onBindViewHolder from calling get on null.
        if (mVlaues != null && mVlaues.size() > 0) {
            return mVlaues.size();
        } else {
            return 0;
        }
    }

    /**
     * 设置按钮点击事件的接口对象
     *
     * @param onItemButtonClick
     */
    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    /**
     * 按钮点击事件接口
     */
    public interface OnItemButtonClick {
        public void onButtonClickDes(IntegralDividendListResponse.InfoBean bean, View view);
    }

}
