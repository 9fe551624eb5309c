/*
 * Shows a list of order beans in rows of item_minqi_fuli_jf_order_list: order id and time with
 * label prefixes, a product image, title, unit integral cost, quantity, shop name and integral
 * paid. The constructor or setData supplies the backing list, and setData replaces it and rebinds
 * every row. A null list yields no rows. Binding keeps no per-row state outside the beans, so each
 * rebind of a recycled holder overwrites every view it sets. A tap on a row's item layout goes to
 * an optional OnItemButtonClick with the bean at that index.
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
import cn.rongcloud.zhongxingtong.server.response.MinQiDistributorFulijfOrderListResponse;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class MinQiDistributorFuliJfOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context      context;
        private List<MinQiDistributorFulijfOrderListResponse.InfoBean> mVlaues;
        private LayoutInflater mInflater;
    


        public MinQiDistributorFuliJfOrderListAdapter(Context context) {
            this.context = context;
        }

        /**
         * Keeps the caller's list by reference; after changing that list, call setData or
         * notifyDataSetChanged so the rows match it.
         */
        public MinQiDistributorFuliJfOrderListAdapter(Context context, List<MinQiDistributorFulijfOrderListResponse.InfoBean> mVlaues) {
            this.context = context;
            this.mVlaues = mVlaues;

        }

        public void setData(List<MinQiDistributorFulijfOrderListResponse.InfoBean> mList) {
            this.mVlaues = mList;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            mInflater = LayoutInflater.from(parent.getContext());
            return new MyViewHolder(mInflater.inflate(R.layout.item_minqi_fuli_jf_order_list, parent, false));

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof MyViewHolder) {
                MyViewHolder viewHolder = (MyViewHolder) holder;
                // RecyclerView passes a position below getItemCount, so get stays in range as long
                // as the list is not changed without notifying.
                final MinQiDistributorFulijfOrderListResponse.InfoBean data = mVlaues.get(position);

                viewHolder.tv_id.setText("订单ID："+data.getOrder_id());
                viewHolder.tv_time.setText("订单时间："+data.getCreate_time());
                // The ImageLoader singleton loads the photo asynchronously, using the shared
                // options from App.getOptions().
                ImageLoader.getInstance().displayImage(data.getPhoto(),  viewHolder.iv_header, App.getOptions());
                viewHolder.tv_name.setText(data.getTitle());
                // The unit cost and the paid amount get the same unit suffix. For need_integral 50
                // and num 2, the price line shows "50" plus the suffix and the count line "x2".
                // The paid line shows integral exactly as sent, not a product computed here.
                viewHolder.tv_money.setText(data.getNeed_integral()+"积分");
                viewHolder.tv_num.setText("x"+data.getNum()+"");
                viewHolder.tv_shop_name.setText(data.getShop_name());
                viewHolder.tv_pay_money.setText("实际支付："+data.getIntegral()+"积分");




                // Captures the bind-time position and reads the current list on click, so the
                // callback gets the bean now at that index.
                viewHolder.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemButtonClick!=null){
                            mOnItemButtonClick.onButtonClickDes(mVlaues.get(position),v);
                        }
                    }
                });
            }
        }


        @Override
        public int getItemCount() {
            // A null list counts as empty, so nothing is bound until a list is supplied.
            return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
        }

        /**
         * Optional and read at each click, so it can be set after rows are bound; taps are ignored
         * while it is null.
         */
        MinQiDistributorFuliJfOrderListAdapter.OnItemButtonClick mOnItemButtonClick;
        public interface OnItemButtonClick {
            void onButtonClickDes(MinQiDistributorFulijfOrderListResponse.InfoBean model, View view);
        }
        public void setOnItemButtonClick(MinQiDistributorFuliJfOrderListAdapter.OnItemButtonClick onItemButtonClick) {
            this.mOnItemButtonClick = onItemButtonClick;
        }

        /**
         * Relies on the generic findViewById for typing instead of casts; each id must exist in
         * item_minqi_fuli_jf_order_list with a matching view type.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder{
            ImageView iv_header;
            TextView tv_id,tv_time,tv_name,tv_money,tv_num,tv_pay_money,tv_shop_name;
            LinearLayout item;
            public MyViewHolder(View convertView) {
                super(convertView);

                iv_header = convertView.findViewById(R.id.iv_header);
                tv_id = convertView.findViewById(R.id.tv_id);
                tv_time = convertView.findViewById(R.id.tv_time);
                tv_name = convertView.findViewById(R.id.tv_name);
                tv_money = convertView.findViewById(R.id.tv_money);
                tv_num = convertView.findViewById(R.id.tv_num);
                tv_shop_name = convertView.findViewById(R.id.tv_shop_name);
                tv_pay_money = convertView.findViewById(R.id.tv_pay_money);
                item = convertView.findViewById(R.id.item);
            }
        }
    }
