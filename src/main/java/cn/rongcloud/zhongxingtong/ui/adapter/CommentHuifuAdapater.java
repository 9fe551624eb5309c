/*
 * Lists replies to a comment in a RecyclerView. Rows are bound like CommentAdapater's, without the
 * cai count and icons: an avatar via Glide, a masked nickname, the content and time, the zan
 * count, and a more control. The more control is shown to the reply's author or when isKf is set.
 * Taps on more, zan and huifu pass the reply's comment id as a string to OnItemButtonClick and are
 * ignored while no listener is set. setList swaps the list and redraws, while setKf only affects
 * rows bound afterwards.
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
 * 评论的回复
 */
public class CommentHuifuAdapater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int type = 1;
    private LayoutInflater inflaters;
    /**
     * Must not be null, because getItemCount calls size() on it without a check.
     */
    private List<CommentBean> commentBean;
    private Context context;
    OnItemButtonClick mOnItemButtonClick;
    private boolean isKf=false;


    public CommentHuifuAdapater(List<CommentBean> commentBean, Context context) {
        this.inflaters = LayoutInflater.from(context);
        this.commentBean = commentBean;
        this.context = context;
    }

    /**
     * Does not call notifyDataSetChanged, so rows on screen keep their current more-control
     * visibility until rebound.
     */
    public void setKf(boolean kf){
        this.isKf=kf;
    }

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

        // Rows use the inflater built from the constructor's context, and attachToRoot is false
        // because RecyclerView attaches them.
        RecyclerView.ViewHolder viewHolder = new CommentHolder(inflaters.inflate(R.layout.item_recyclerview_news_huifu_rands, parent, false));

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof CommentHolder) {
            CommentHolder holder1 = (CommentHolder) holder;

            holder1.setImgOne(String.valueOf(commentBean.get(position).getFace()));

            // A null or empty nickname is shown as "***" alone.
            if (TextUtils.isEmpty(commentBean.get(position).getNickname())){
                holder1.setTitle("***");
            }else {
                // Three or more characters keep the first and last character around the mask, so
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
            // The count is converted to text, since an int given to setText would be treated as a
            // resource id.
            holder1.item_zan_num.setText(String.valueOf(commentBean.get(position).getZan()));

            // The logged-in id comes from the private "config" preferences and is null when it is
            // missing, which leaves isKf as the only way to show the control.
            String user_id = this.context.getSharedPreferences("config", this.context.MODE_PRIVATE).getString("loginid", null);
            if (isKf||String.valueOf(commentBean.get(position).getUser_id()).equals(user_id)){
                holder1.china_more.setVisibility(View.VISIBLE);
            }else {
                holder1.china_more.setVisibility(View.GONE);
            }

            holder1.china_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        // The id is read from the list when tapped, at the position captured
                        // during this bind.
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
     * Views are looked up once per row. Only the text and image setters guard against a missing
     * view; more, zan, huifu and the count are used directly, so the layout must contain them.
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
                // Glide loads with the adapter's context, not the row view's.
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
     * Each callback gets the reply's comment id as a string and the view that was tapped.
     */
    public interface OnItemButtonClick {
        void onButtonClickDel(String commentId, View view);

        void onButtonClickZan(String commentId, View view);

        void onButtonClickHuifu(String commentId, View view);

    }
}
