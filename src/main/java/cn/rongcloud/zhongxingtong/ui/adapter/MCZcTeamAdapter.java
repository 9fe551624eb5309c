/*
 * A ListView-style adapter, built on BaseAdapters, that renders MCZcTeam members as cards showing
 * ID, invite time, phone, nickname, balance, invite count, points, rating and locked and activated
 * TG amounts. getView inflates item_mc_zcteam once per new row, caches the child views in a
 * ViewHolder stored as the view's tag, and rebinds on every call. The four tappable views are
 * routed to the six methods of OnItemButtonClick. The label and handler of the activate button
 * both check lock_stock, and the label and handler of the friend button both check the friend
 * code, so what a view says matches what it does.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.MCZcTeam;
import cn.rongcloud.zhongxingtong.server.widget.SelectableRoundedImageView;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class MCZcTeamAdapter extends BaseAdapters {

    private Context context;
    private List<MCZcTeam> list;
    OnItemButtonClick mOnItemButtonClick;

    public MCZcTeamAdapter(Context context, List<MCZcTeam> list) {
        this.context = context;
        // The list is kept by reference and must not be null, because getCount and getView call it
        // directly.
        this.list = list;
    }

    @Override
    public int getCount() {
        // Calls list.size() with no null check, so a null list throws here.
        return list.size();
    }

    @Override
    public MCZcTeam getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is just the position, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means a new row: it is inflated and its children are looked up once.
        // A recycled view instead returns the ViewHolder stored in its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mc_zcteam, null);

            viewHolder.tv_id = (TextView) convertView.findViewById(R.id.tv_id);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_nickname = (TextView) convertView.findViewById(R.id.tv_nickname);
            viewHolder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            viewHolder.tv_integral = (TextView) convertView.findViewById(R.id.tv_integral);
            viewHolder.tv_prestige = (TextView) convertView.findViewById(R.id.tv_prestige);
            viewHolder.tv_unlock_stock = (TextView) convertView.findViewById(R.id.tv_unlock_stock);
            viewHolder.tv_lock_stock = (TextView) convertView.findViewById(R.id.tv_lock_stock);
            viewHolder.tv_invite = (TextView) convertView.findViewById(R.id.tv_invite);
            viewHolder.tv_register = (TextView) convertView.findViewById(R.id.tv_register);
            viewHolder.tv_jh = (TextView) convertView.findViewById(R.id.tv_jh);
            viewHolder.tv_add_friend = (TextView) convertView.findViewById(R.id.tv_add_friend);
            viewHolder.user_header = (SelectableRoundedImageView) convertView.findViewById(R.id.user_header);
            viewHolder.user_phone = (TextView) convertView.findViewById(R.id.user_phone);
            viewHolder.user_nickname = (TextView) convertView.findViewById(R.id.user_nickname);
            viewHolder.tv_xiezhuyaoqing = (TextView) convertView.findViewById(R.id.tv_xiezhuyaoqing);
            viewHolder.tv_xiezhujihuo = (TextView) convertView.findViewById(R.id.tv_xiezhujihuo);
            viewHolder.tv_sub_count = (TextView) convertView.findViewById(R.id.tv_sub_count);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // The row object taken here is captured by the click handlers below; the handlers pass
        // list.get(position) to the listener, read at tap time.
        final MCZcTeam data = list.get(position);
        ImageLoader.getInstance().displayImage(data.getFace(), viewHolder.user_header, App.getOptions());
        // Each field gets a label prefix and, for money, counts and shares, a unit suffix. For
        // example, money "12.5" shows as "余额：12.5元".
        viewHolder.tv_id.setText("ID " + data.getUser_id());
        viewHolder.tv_time.setText("邀请时间：" + data.getReg_time());
        viewHolder.user_phone.setText(data.getMobile());
        viewHolder.user_nickname.setText("昵称：" + data.getNickname());
        viewHolder.tv_money.setText("余额：" + data.getMoney() + "元");
        viewHolder.tv_sub_count.setText("已邀请：" + data.getSub_count() + "人");
        viewHolder.tv_integral.setText("积分：" + data.getIntegral());
        viewHolder.tv_prestige.setText("给力指数：" + data.getPrestige());
        viewHolder.tv_lock_stock.setText("锁定TG：" + data.getLock_stock() + "份");
        viewHolder.tv_unlock_stock.setText("已激活TG：" + data.getUnlock_stock() + "份");

        // The assist-invite button is shown only when app_register is "1" and hidden for any other
        // value, null included.
        if ("1".equals(data.getApp_register())) {
            viewHolder.tv_xiezhuyaoqing.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_xiezhuyaoqing.setVisibility(View.GONE);
        }
        // Label and behavior stay in step: when lock_stock is "0", the same check in the click
        // handler below ignores taps.
        if ("0".equals(data.getLock_stock())) {
            viewHolder.tv_xiezhujihuo.setText("没有锁定TG可激活");
        } else {
            viewHolder.tv_xiezhujihuo.setText("协助激活");
        }

        // friend: 0 invite to download the app, 1 send a message, 2 add as friend
        if ("0".equals(data.getFriend())) {
            viewHolder.tv_add_friend.setVisibility(View.VISIBLE);
            viewHolder.tv_add_friend.setText("邀请下载APP");
        } else if ("1".equals(data.getFriend())) {
            viewHolder.tv_add_friend.setVisibility(View.VISIBLE);
            viewHolder.tv_add_friend.setText("发送消息");
        } else if ("2".equals(data.getFriend())) {
            viewHolder.tv_add_friend.setVisibility(View.VISIBLE);
            viewHolder.tv_add_friend.setText("加为好友");
        }

        // A tap on tv_invite goes to onButtonClick with the current entry at this position.
        viewHolder.tv_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemButtonClick != null)
                    mOnItemButtonClick.onButtonClick(list.get(position), view);
            }
        });

        viewHolder.tv_xiezhujihuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This repeats the lock_stock check from binding, so onButtonClickJh is called
                // only for members with something to activate.
                if (!"0".equals(data.getLock_stock())) {

                    if (mOnItemButtonClick != null)
                        mOnItemButtonClick.onButtonClickJh(list.get(position), view);
                }
            }
        });

        viewHolder.tv_xiezhuyaoqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemButtonClick != null)
                    mOnItemButtonClick.onButtonClickRegister(list.get(position), view);
            }
        });

        viewHolder.tv_add_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the tap is dropped before the friend code is checked.
                if (mOnItemButtonClick == null)
                    return;
                // The branches follow the same friend codes that set the label: "0" calls
                // onButtonClickYqFriend, "1" calls onButtonClickSendMsgFriend and "2" calls
                // onButtonClickAddFriend; any other code calls nothing.
                if ("0".equals(data.getFriend()))
                    mOnItemButtonClick.onButtonClickYqFriend(list.get(position), view);
                else if ("1".equals(data.getFriend()))
                    mOnItemButtonClick.onButtonClickSendMsgFriend(list.get(position), view);
                else if ("2".equals(data.getFriend()))
                    mOnItemButtonClick.onButtonClickAddFriend(list.get(position), view);
            }
        });

        return convertView;
    }

    /**
     * The listener is read at tap time, so it can be set after the list is shown.
     */
    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    /**
     * Holds the child views looked up once per inflated row and stored in the row's tag, so that
     * recycled rows skip findViewById.
     */
    public class ViewHolder {

        TextView tv_id;
        TextView tv_time;
        TextView tv_nickname;
        TextView tv_money;
        TextView tv_integral;
        TextView tv_prestige;
        TextView tv_unlock_stock;
        TextView tv_lock_stock;
        TextView tv_invite;
        TextView tv_register;
        TextView tv_sub_count;
        TextView tv_jh;
        TextView tv_add_friend;
        SelectableRoundedImageView user_header;
        TextView user_phone;
        TextView user_nickname;
        TextView tv_xiezhuyaoqing;
        TextView tv_xiezhujihuo;
    }

    /**
     * Each callback receives the member for the tapped row and the view that was tapped.
     */
    public interface OnItemButtonClick {

        void onButtonClick(MCZcTeam mCZcTeam, View view);

        void onButtonClickJh(MCZcTeam mCZcTeam, View view);

        void onButtonClickRegister(MCZcTeam mCZcTeam, View view);

        void onButtonClickAddFriend(MCZcTeam mCZcTeam, View view);

        void onButtonClickYqFriend(MCZcTeam mCZcTeam, View view);

        void onButtonClickSendMsgFriend(MCZcTeam mCZcTeam, View view);

    }

}
