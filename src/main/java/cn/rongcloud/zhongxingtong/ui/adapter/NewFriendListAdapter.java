/*
 * Backs a list view of friend requests and reuses row views through a ViewHolder stored as each
 * view's tag. Each row shows a nickname, a message and an avatar whose address is resolved through
 * SealUserInfoManager. The record's status code decides the buttons: "3" shows the agree button
 * plus a second button, while "1" and "2" show a grey label reading accepted or refused. Taps and
 * long presses go to an OnItemButtonClick that the caller registers. The adapter changes the row's
 * look itself before calling back, but it never changes the record's status.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.SealUserInfoManager;
import cn.rongcloud.zhongxingtong.server.response.UserRelationshipResponse;

import io.rong.imageloader.core.ImageLoader;

public class NewFriendListAdapter extends BaseAdapters<UserRelationshipResponse.DataBean.ListBean> {

    public NewFriendListAdapter(Context context) {
        super(context);
    }

    /**
     * The row id is just the position, so ids do not stay with a record when the data changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A new view is inflated and its children looked up only when there is no view to reuse. A
        // reused view brings its holder back through the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.rs_ada_user_ship, parent, false);
            holder.mName = (TextView) convertView.findViewById(R.id.ship_name);
            holder.mMessage = (TextView) convertView.findViewById(R.id.ship_message);
            holder.mHead = (ImageView) convertView.findViewById(R.id.new_header);
            holder.mState = (TextView) convertView.findViewById(R.id.ship_state);
            holder.mState2 = (TextView) convertView.findViewById(R.id.ship_state2);
            holder.item = (LinearLayout) convertView.findViewById(R.id.item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // dataSet and mInflater come from BaseAdapters.
        final UserRelationshipResponse.DataBean.ListBean listBeanList = dataSet.get(position);

        holder.mName.setText(listBeanList.getNickname());


        String portraitUri = null;
        String name = null;
        // The UserInfo id is the mail_list_id as a string. When face is null, the manager gets a
        // null portrait, and getPortraitUri decides the address to use.
        if (listBeanList != null) {
            name = String.valueOf(listBeanList.getMail_list_id());
            String face = listBeanList.getFace();
            if (face != null) {
                Uri portraitUrii = Uri.parse (face);
                portraitUri = SealUserInfoManager.getInstance().getPortraitUri(new io.rong.imlib.model.UserInfo(name, listBeanList.getNickname(), portraitUrii));
            } else {
                portraitUri = SealUserInfoManager.getInstance().getPortraitUri(new io.rong.imlib.model.UserInfo(name, listBeanList.getNickname(), null));
            }
        }

        // The three separate checks set the label, its background and the second button, so a
        // recycled row matching any of these codes is fully redrawn.
        if ("3".equals(listBeanList.getStatus())) {
            holder.mState.setText(R.string.agree);
            holder.mState.setBackgroundResource(R.drawable.bg_circle_shape_blue);
            holder.mState2.setVisibility(View.VISIBLE);
        }

        if ("1".equals(listBeanList.getStatus())) {
            holder.mState.setText("已接受");
            holder.mState.setBackgroundResource(R.drawable.bg_circle_shape_grey1);
            holder.mState2.setVisibility(View.GONE);
        }

        if ("2".equals(listBeanList.getStatus())) {
            holder.mState.setText("已拒绝");
            holder.mState.setBackgroundResource(R.drawable.bg_circle_shape_grey1);
            holder.mState2.setVisibility(View.GONE);
        }

        ImageLoader.getInstance().displayImage(portraitUri, holder.mHead,
                App.getOptions());

        holder.mMessage.setText("" + listBeanList.getMessage());
        // A final copy lets the listeners below reach this row's views.
        final ViewHolder holder1 = holder;
        holder.mState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record's status stays "3" after a tap, so the second button's visibility is
                // what marks the request as still pending. Once the request is accepted or
                // refused, that button is gone and later taps here do nothing.
                if ("3".equals(listBeanList.getStatus()) && holder1.mState2.getVisibility() == View.VISIBLE) {
                    if (mOnItemButtonClick != null) {
                        holder1.mState2.setVisibility(View.GONE);
                        holder1.mState.setText("已接受");
                        holder1.mState.setBackgroundResource(R.drawable.bg_circle_shape_grey1);
                        // Passes the position, the tapped view and mail_list_id. The boolean the
                        // callback returns is not used.
                        mOnItemButtonClick.onButtonClick(position, v, listBeanList.getMail_list_id());
                    }
                }
            }
        });

        holder.mState2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusing hides the second button right away, as accepting, above, does.
                if ("3".equals(listBeanList.getStatus())) {
                    if (mOnItemButtonClick != null) {
                        holder1.mState.setText("已拒绝");
                        holder1.mState.setBackgroundResource(R.drawable.bg_circle_shape_grey1);
                        holder1.mState2.setVisibility(View.GONE);
                        mOnItemButtonClick.onButtonRefuseClick(listBeanList, v);
                    }
                }
            }
        });

        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemButtonClick != null) {
                    // Accepted rows ("1") open a chat and pending rows ("3") open details. Refused
                    // rows ("2") ignore taps.
                    if ("1".equals(listBeanList.getStatus())) {
                        mOnItemButtonClick.onButtonTalkClick(listBeanList, view);
                    }
                    if ("3".equals(listBeanList.getStatus())) {
                        mOnItemButtonClick.onButtonDesClick(listBeanList, view);
                    }
                }
            }
        });

        holder.item.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonDelClick(listBeanList, view);
                }
                // Returning false leaves the long press unconsumed, so the item's click listener
                // may also fire when the finger lifts.
                return false;
            }
        });

        return convertView;
    }

    /**
     * Stays null until setOnItemButtonClick is called. Every handler above checks for null before
     * calling it.
     */
    NewFriendListAdapter.OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(NewFriendListAdapter.OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        /**
         * Called on agree with the row position, the tapped view and the record's mail_list_id as
         * the int.
         */
        boolean onButtonClick(int potion, View view, int type);

        /**
         * 拒绝
         */
        public void onButtonRefuseClick(UserRelationshipResponse.DataBean.ListBean potion, View view);

        /**
         * 删除
         */
        public void onButtonDelClick(UserRelationshipResponse.DataBean.ListBean potion, View view);

        /**
         * 聊天
         */
        public void onButtonTalkClick(UserRelationshipResponse.DataBean.ListBean potion, View view);

        /**
         * 详情
         */
        public void onButtonDesClick(UserRelationshipResponse.DataBean.ListBean potion, View view);
    }

    /**
     * Cached child views of one row, kept in the row view's tag so getView can reuse them.
     */
    class ViewHolder {
        TextView mName;
        TextView mMessage;
        ImageView mHead;
        TextView mState;
        TextView mState2;
        /**
         * item 主条目容器
         */
        LinearLayout item;

    }
}
