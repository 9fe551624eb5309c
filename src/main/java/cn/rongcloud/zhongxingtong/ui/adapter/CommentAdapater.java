/*
 * Lists comments in a RecyclerView. Each row shows an avatar loaded with Glide, a masked nickname,
 * the content and time, zan and cai counts with icons that reflect is_zan and is_cai, and a more
 * control. The more control is visible only for the current user's own comments or when isKf is
 * set. Taps on more, zan, cai and huifu each pass the comment id as a string to the matching
 * OnItemButtonClick method and are dropped while no listener is registered. The list is set in the
 * constructor and replaced through setList, which redraws every row.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.db.CommentBean;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 评论
 */
public class CommentAdapater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int type = 1;
    private LayoutInflater inflaters;
    /**
     * Must not be null, because getItemCount calls size() on it directly.
     */
    private List<CommentBean> commentBean;
    private Context context;
    OnItemButtonClick mOnItemButtonClick;
    private boolean isKf=false;


    public CommentAdapater(List<CommentBean> commentBean, Context context) {
        // The inflater is built once from the constructor's context and reused for every row.
        this.inflaters = LayoutInflater.from(context);
        this.commentBean = commentBean;
        this.context = context;
    }

    /**
     * Does not refresh the list. Rows already on screen keep their more-control visibility until
     * they are bound again, for example after setList.
     */
    public void setKf(boolean kf){
        this.isKf=kf;
    }

    /**
     * Swaps the reference and redraws every row. Click handlers read the new list at the positions
     * bound afterwards.
     */
    public void setList(List<CommentBean> list) {
        this.commentBean = list;
        notifyDataSetChanged();
    }


    // 定义接口
    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = new CommentHolder(inflaters.inflate(R.layout.item_recyclerview_news_rands, parent, false));

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof CommentHolder) {
            CommentHolder holder1 = (CommentHolder) holder;

            holder1.setImgOne(String.valueOf(commentBean.get(position).getFace()));

            // This raw nickname is always replaced by one of the masked forms below.
            holder1.setTitle(commentBean.get(position).getNickname());
            // A null or empty nickname shows only "***".
            if (TextUtils.isEmpty(commentBean.get(position).getNickname())){
                holder1.setTitle("***");
            }else {
                // Nicknames of three or more characters keep the first and last character, so
                // "Alice" becomes "A***e".
                if (commentBean.get(position).getNickname().length()>=3){
                    String firstChar = commentBean.get(position).getNickname().substring(0, 1);
                    String lastChar = commentBean.get(position).getNickname().substring(commentBean.get(position).getNickname().length()-1, commentBean.get(position).getNickname().length());
                    holder1.setTitle(firstChar+"***"+lastChar);
                }else {
                    String firstChar = commentBean.get(position).getNickname().substring(0, 1);
                    holder1.setTitle("***"+firstChar);
                }
            }

            holder1.setTv_content(commentBean.get(position).getContent());
            holder1.setTv_time(commentBean.get(position).getCtime());
            // String.valueOf turns the counts into text. An int passed straight to setText would
            // be taken as a string resource id.
            holder1.item_zan_num.setText(String.valueOf(commentBean.get(position).getZan()));
            holder1.item_cai_num.setText(String.valueOf(commentBean.get(position).getCai_count()));
            // Only the exact string "1" selects the pressed icon. Null or any other value shows
            // the normal one, and "1".equals cannot throw on null.
            if ("1".equals(commentBean.get(position).getIs_zan())) {
                holder1.iv_zan.setBackgroundResource(R.drawable.zan_pressed);
            } else {
                holder1.iv_zan.setBackgroundResource(R.drawable.zan);
            }

            if ("1".equals(commentBean.get(position).getIs_cai())) {
                holder1.iv_cai.setBackgroundResource(R.drawable.icon_di_pressed);
            } else {
                holder1.iv_cai.setBackgroundResource(R.drawable.icon_di_normal);
            }

            // The logged-in id is read from the private "config" preferences on every bind. When
            // it is absent it is null, the equals below is false, and only isKf can show the
            // control.
            String user_id = this.context.getSharedPreferences("config", this.context.MODE_PRIVATE).getString("loginid", null);
            // String.valueOf lets the comment's user id be compared as text with the stored id.
            if (isKf||String.valueOf(commentBean.get(position).getUser_id()).equals(user_id)){
                holder1.china_more.setVisibility(View.VISIBLE);
            }else {
                holder1.china_more.setVisibility(View.GONE);
            }

            holder1.china_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        // The comment id is read from the list at tap time, at the bound position,
                        // and passed on as a String.
                        mOnItemButtonClick.onButtonClickDel(String.valueOf(commentBean.get(position).getComment_id()), v);
                    }
                }
            });

            holder1.item_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickZan(String.valueOf(commentBean.get(position).getComment_id()), v);
                    }
                }
            });


            holder1.item_cai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickCai(String.valueOf(commentBean.get(position).getComment_id()), v);
                    }
                }
            });

            holder1.item_huifu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        mOnItemButtonClick.onButtonClickHuifu(String.valueOf(commentBean.get(position).getComment_id()), v);
                    }
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        return commentBean.size();
    }


    /**
     * Finds every row view once. The setters below skip a view whose lookup returned null, but the
     * count, icon, more, zan, cai and huifu views are used without that check, so the layout must
     * provide them.
     */
    public class CommentHolder extends RecyclerView.ViewHolder {
        private ImageView rands_icon;
        private TextView rands_nickname;
        private TextView rands_time;
        private TextView rands_content;
        private TextView china_more;
        private LinearLayout item_zan;
        private TextView item_huifu;
        private TextView item_zan_num;
        private LinearLayout  item_cai;
        private TextView  item_cai_num;
        private ImageView  iv_zan;
        private ImageView  iv_cai;


        public CommentHolder(View itemView) {
            super(itemView);
            rands_icon = (ImageView) itemView.findViewById(R.id.china_rands_icon);
            rands_nickname = (TextView) itemView.findViewById(R.id.china_rands_nickname);
            rands_time = (TextView) itemView.findViewById(R.id.china_rands_time);
            rands_content = (TextView) itemView.findViewById(R.id.china_rands_content);
            china_more = (TextView) itemView.findViewById(R.id.china_more);
            item_zan = (LinearLayout) itemView.findViewById(R.id.item_zan);
            item_huifu = (TextView) itemView.findViewById(R.id.item_huifu);
            item_zan_num = (TextView) itemView.findViewById(R.id.item_zan_num);
            item_cai = (LinearLayout) itemView.findViewById(R.id.item_cai);
            item_cai_num = (TextView) itemView.findViewById(R.id.item_cai_num);
            iv_zan = (ImageView) itemView.findViewById(R.id.iv_zan);
            iv_cai = (ImageView) itemView.findViewById(R.id.iv_cai);
        }

        public void setTitle(String title) {
            if (rands_nickname != null) {
                rands_nickname.setText(title);
            }
        }


        public void setTv_content(String content) {
            if (rands_content != null) {
                rands_content.setText(content);
            }
        }

        public void setTv_time(String time) {
            if (rands_time != null) {
                rands_time.setText(time);
            }
        }


        public void setImgOne(String imgUrl) {
            if (rands_icon != null) {
                // Glide is tied to the adapter's context rather than to the view's.
                Glide.with(context)
                        .load(imgUrl)
                        .into(rands_icon);
            }
        }
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    /**
     * Each method receives the tapped comment's id as a string plus the view that was tapped.
     */
    public interface OnItemButtonClick {
        void onButtonClickDel(String commentId, View view);

        void onButtonClickZan(String commentId, View view);

        void onButtonClickCai(String commentId, View view);

        void onButtonClickHuifu(String commentId, View view);

    }
}
