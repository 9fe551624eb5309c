/*
 * Recycler adapter for member-level goods. Each row shows a product's photo, title and price, the
 * level name, the level discount written in tenths with the 折 suffix, and an estimated saving. The
 * level name and discount percentage come from setDataTxt and apply to every row, while setData
 * supplies the goods and redraws. Taps on a row's item_up layout go to the registered
 * OnItemButtonClick with that product.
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
import cn.rongcloud.zhongxingtong.server.response.MCLvGoodsListResponse;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.util.List;

public class MemberCenterLvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private Context mContext;
    private List<MCLvGoodsListResponse.ListBean> mVlaues;
    private String lvName;
    /**
     * Discount as a percentage string such as "85". It is parsed on every bind, so setDataTxt must
     * run with a numeric value before rows bind, or Double.valueOf throws.
     */
    private String zheKou;

    public MemberCenterLvAdapter(Context context) {
        this.mContext = context;
    }

    public MemberCenterLvAdapter(Context context, List<MCLvGoodsListResponse.ListBean> list) {
        this.mContext = context;
        this.mVlaues = list;
    }

    /**
     * Only stores the two strings. Rows already on screen keep their old values until they are
     * bound again.
     */
    public void setDataTxt(String des1, String des2) {
        this.lvName = des1;
        this.zheKou = des2;
    }

    public void setData(List<MCLvGoodsListResponse.ListBean> shoplist) {
        this.mVlaues = shoplist;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        View view = mInflater.inflate(R.layout.item_member_center_lv_list, parent, false);
        ShopViewHolder holder = new ShopViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Local final reference so the click listener below reads the list that was in effect at
        // bind time.
        final List<MCLvGoodsListResponse.ListBean> goodsListBeans = mVlaues;
        if (holder instanceof ShopViewHolder) {
            final ShopViewHolder homeShopViewHolder = (ShopViewHolder) holder;
            // The mall price is shown as the raw string after the currency sign and is also parsed
            // as a number below, so it must be numeric.
            homeShopViewHolder.homeshop_price.setText("￥" + goodsListBeans.get(position).getMall_price()); /* 现价 */
            homeShopViewHolder.hometitle_tv.setText(goodsListBeans.get(position).getTitle());
            homeShopViewHolder.num_sale.setText("已售：" + goodsListBeans.get(position).getSold_num());
            homeShopViewHolder.tv_vip.setText(lvName);

            // zheKou is a percentage; saving is the amount saved at that rate
            double discountedPrice = Double.valueOf(goodsListBeans.get(position).getMall_price()) * Double.valueOf(zheKou) / 100;
            double price = Double.valueOf(goodsListBeans.get(position).getMall_price());
            double saving = price - discountedPrice;

            // Converts the percentage to tenths: "85" becomes 8.5 and "88" becomes 8.8. The result
            // is then rounded half up to one decimal for display.
            Double tenths = Double.valueOf(zheKou) / 10;
            BigDecimal bg1 = new BigDecimal(tenths);
            double roundedTenths = bg1.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();

            homeShopViewHolder.tv_zk.setText(roundedTenths + "折");

            // Worked case: price "200" at "85" gives discountedPrice 170 and saving 30, which
            // shows as 30.0 after rounding half up to two decimals.
            BigDecimal bg = new BigDecimal(saving);
            double roundedSaving = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

            // The saving is printed as a double, so whole amounts keep one decimal (30 becomes
            // 30.0) and trailing zeros drop (12.50 becomes 12.5).
            homeShopViewHolder.num_sale.setText("预计再省" + roundedSaving + "元");
            ImageLoader.getInstance().displayImage(goodsListBeans.get(position).getPhoto(), homeShopViewHolder.item_homeshop_image, ImageUtil.MyDisplayImageOptions());

            // Forwards the product from the list captured at bind time. A listener must be
            // registered before any row is tapped, because the callback is invoked without a null
            // check.
            homeShopViewHolder.item_up.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemButtonClick.onButtonClickDes(goodsListBeans.get(position), view);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return (mVlaues != null && mVlaues.size() > 0) ? mVlaues.size() : 0;
    }

    public class ShopViewHolder extends RecyclerView.ViewHolder {
        private TextView hometitle_tv;
        private ImageView item_homeshop_image;
        private LinearLayout item_up;
        private TextView homeshop_price;
        private TextView num_sale;
        private TextView tv_vip;
        private TextView tv_zk;

        public ShopViewHolder(View itemView) {
            super(itemView);
            hometitle_tv = (TextView) itemView.findViewById(R.id.hometitle_tv);
            homeshop_price = (TextView) itemView.findViewById(R.id.homeshop_price);
            item_homeshop_image = (ImageView) itemView.findViewById(R.id.item_homeshop_image);
            num_sale = (TextView) itemView.findViewById(R.id.num_sale);
            item_up = (LinearLayout) itemView.findViewById(R.id.item_up);
            tv_vip = (TextView) itemView.findViewById(R.id.tv_vip);
            tv_zk = (TextView) itemView.findViewById(R.id.tv_zk);

        }
    }

    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickDes(MCLvGoodsListResponse.ListBean data, View view);
    }
}
