/*
 * Shows a list of InfoData items as cards with a name, a status and prices, and shows or hides the
 * action buttons based on two inputs: the adapter-wide mode in mType and each item's own type. The
 * screen hands over data through setData, which replaces the list and redraws it, and sets the
 * mode through setType, which only affects rows bound after the call. Every button press and card
 * press goes to one OnItemButtonClick listener, which receives the item at the row's index; until
 * a listener is set, clicks do nothing.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.TerritoryMyListResponse;

import java.util.List;

public class TerritoryMyLdListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list currently shown, held by reference as passed in; it may be null, which getItemCount
     * treats as an empty list.
     */
    private List<TerritoryMyListResponse.InfoData> mVlaues;
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Display mode: "1" shows the bottom bar and the transfer-in price, and lets card clicks
     * through; any other value shows the sell price instead and ignores card clicks.
     */
    private String mType = "1";

    public TerritoryMyLdListAdapter(Context context) {
        this.context = context;
    }

    public TerritoryMyLdListAdapter(Context context, List<TerritoryMyListResponse.InfoData> struts) {
        this.context = context;
        mVlaues = struts;
    }


    /**
     * The mode must not be null, because onBindViewHolder calls mType.equals. Rows already on
     * screen keep their old layout until they are rebound.
     */
    public void setType(String type) {
        this.mType = type;
    }

    public void setData(List<TerritoryMyListResponse.InfoData> mList) {
        this.mVlaues = mList;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the parent's context on each creation, not from the
        // constructor's context.
        mInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        MyViewHolder myViewHolder = new MyViewHolder(mInflater.inflate(R.layout.item_territory_my_ld_list, parent, false));
        return myViewHolder;
    }

    @Override

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            final TerritoryMyListResponse.InfoData data = mVlaues.get(position);
            // The mode decides the starting visibility, and the type branches below then override
            // parts of it. For example, in mode "1" with type "2", tv_price is hidden here and
            // then shown again, so both prices appear; type "4" hides ll_bottom even in mode "1".
            if (mType.equals("1")) {
                viewHolder.ll_bottom.setVisibility(View.VISIBLE);
                viewHolder.tv_price_old.setVisibility(View.VISIBLE);
                viewHolder.tv_price.setVisibility(View.GONE);
            } else {
                viewHolder.ll_bottom.setVisibility(View.GONE);
                viewHolder.tv_price_old.setVisibility(View.GONE);
                viewHolder.tv_price.setVisibility(View.VISIBLE);
            }
            viewHolder.tv_name.setText(data.getCun_name());
            viewHolder.tv_status.setText(data.getStatus_name());
            viewHolder.tv_price.setText("￥" + data.getSell_price());
            viewHolder.tv_price_old.setText("(转入价 ￥ " + data.getPrice() + ")");
            // Type "2" shows one button with the label for not transferring and shows the sell
            // price. Type "1" shows the listing button and the second button. Type "3" shows only
            // the second button. Type "4" hides the whole bottom bar.
            if ("2".equals(data.getType())) {
                viewHolder.tv_btn1.setVisibility(View.VISIBLE);
                viewHolder.tv_btn1.setText("暂不转让");
                viewHolder.tv_price.setVisibility(View.VISIBLE);
                viewHolder.tv_btn2.setVisibility(View.GONE);
            } else if ("1".equals(data.getType())) {
                viewHolder.tv_btn1.setVisibility(View.VISIBLE);
                viewHolder.tv_btn1.setText("立即挂卖");
                viewHolder.tv_price.setVisibility(View.GONE);
                viewHolder.tv_btn2.setVisibility(View.VISIBLE);
            } else if ("3".equals(data.getType())) {
                viewHolder.tv_btn1.setVisibility(View.GONE);
                viewHolder.tv_price.setVisibility(View.GONE);
                viewHolder.tv_btn2.setVisibility(View.VISIBLE);
            } else if ("4".equals(data.getType())) {
                viewHolder.ll_bottom.setVisibility(View.GONE);
                viewHolder.tv_price.setVisibility(View.GONE);
            }

            // The callback is chosen by the item's type when the click happens: "2" calls
            // onButtonClickDes1_che, "1" calls onButtonClickDes1_sell, and any other type does
            // nothing. The position is fixed at bind time, and the item is read from mVlaues again
            // on click.
            viewHolder.tv_btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemButtonClick) {
                        if ("2".equals(data.getType())) {
                            mOnItemButtonClick.onButtonClickDes1_che(mVlaues.get(position), v);
                        } else if ("1".equals(data.getType())) {
                            mOnItemButtonClick.onButtonClickDes1_sell(mVlaues.get(position), v);
                        }
                    }
                }
            });
            // Forwards whatever item type is bound to the row; visibility alone decides whether
            // this button can be pressed.
            viewHolder.tv_btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemButtonClick) {
                        mOnItemButtonClick.onButtonClickDes2(mVlaues.get(position), v);
                    }
                }
            });
            viewHolder.tv_btn3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemButtonClick) {
                        mOnItemButtonClick.onButtonClickDes3(mVlaues.get(position), v);
                    }
                }
            });
            // The mode is checked at click time, so a setType call after binding changes whether
            // card clicks are forwarded.
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemButtonClick && mType.equals("1")) {
                        mOnItemButtonClick.onButtonClickAll(mVlaues.get(position), v);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list or an empty list both count as zero rows.
        if (null == mVlaues || mVlaues.size() <= 0) {
            return 0;
        } else {
            return mVlaues.size();
        }
    }

    /**
     * Looks up the row's child views by id once per inflated layout, so later binds reuse them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_status;
        public TextView tv_price;
        public TextView tv_price_old;
        public TextView tv_btn1;
        public TextView tv_btn2;
        public TextView tv_btn3;
        public TextView tv_name;
        public LinearLayout ll_bottom;
        public CardView item;

        public MyViewHolder(View convertView) {
            super(convertView);

            tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            tv_price_old = (TextView) convertView.findViewById(R.id.tv_price_old);
            tv_btn1 = (TextView) convertView.findViewById(R.id.tv_btn1);
            tv_btn2 = (TextView) convertView.findViewById(R.id.tv_btn2);
            tv_btn3 = (TextView) convertView.findViewById(R.id.tv_btn3);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            ll_bottom = (LinearLayout) convertView.findViewById(R.id.ll_bottom);
            item = (CardView) convertView.findViewById(R.id.item);
        }

    }

    /**
     * Package-private and null until setOnItemButtonClick is called; every click handler checks it
     * before calling.
     */
    OnItemButtonClick mOnItemButtonClick;

    public interface OnItemButtonClick {

        void onButtonClickDes1_sell(TerritoryMyListResponse.InfoData item, View view); //立即挂卖

        void onButtonClickDes1_che(TerritoryMyListResponse.InfoData item, View view); //暂不转让

        /**
         * Called by tv_btn2, whatever the item type.
         */
        void onButtonClickDes2(TerritoryMyListResponse.InfoData item, View view);

        /**
         * Called by tv_btn3.
         */
        void onButtonClickDes3(TerritoryMyListResponse.InfoData item, View view);

        /**
         * Called by a press on the whole card, only while the mode is "1".
         */
        void onButtonClickAll(TerritoryMyListResponse.InfoData item, View view);
    }

    public void setOnItemButtonClick(OnItemButtonClick item) {
        this.mOnItemButtonClick = item;
    }
}
