/*
 * Shows randsBean news entries in a RecyclerView, one news-photo row per entry. The list given to
 * the constructor or to setList is held by reference and must not be null, because getItemCount
 * and onBindViewHolder read it directly. onCreateViewHolder builds a tuijianHolder for view type
 * 1, which getItemViewType returns for every position. onBindViewHolder then copies the entry's
 * title, profile text, view count, photo URL and formatted creation time into the holder through
 * its setters. A listener registered with setOnItemClickLitener receives the clicked view and its
 * position.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.db.randsBean;
import cn.rongcloud.zhongxingtong.utils.DateUtils;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class RandsRecycyleAdapater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of the news-photo row, and the only value onCreateViewHolder turns into a holder.
     */
    private final int type = 1;
    private LayoutInflater inflaters;
    private List<randsBean> commentBean;
    private Context context;

    /**
     * Swaps in the new list by reference and asks RecyclerView to rebind every visible row, since
     * no finer change notification is sent.
     */
    public void setList(List<randsBean> datas) {
        commentBean = datas;
        notifyDataSetChanged();

    }

    public RandsRecycyleAdapater(Context context, List<randsBean> commentBean) {
        inflaters = LayoutInflater.from(context);
        this.commentBean = commentBean;
        this.context = context;
    }

    /**
     * Every position maps to type, whether or not the list is empty, so all rows share one layout
     * and any holder can be recycled for any position.
     */
    @Override
    public int getItemViewType(int position) {
        if (commentBean.size() == 0) {
            return 1;
        }
        return 1;

    }

    /**
     * 创建ViewHolder
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The holder stays null unless viewType equals type; the inflater comes from the context
        // passed to the constructor.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case type:
                holder = new tuijianHolder(inflaters.inflate(R.layout.item_recyclerview_news_photo,
                        parent, false));
                break;
            default:
                break;
        }

        return holder;
    }

    /**
     * 设置值
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof tuijianHolder) {
            tuijianHolder holder1 = (tuijianHolder) holder;
            // Each field is read from the entry at position. The view count is turned into text
            // with String.valueOf, so 42 becomes "42", and the creation time goes through
            // DateUtils.getNormalYMDTime before display.
            holder1.setTitle(commentBean.get(position).getTitle());
            Log.i("Bingo", "titile:" + commentBean.get(position).getTitle());
            holder1.setTv_content(commentBean.get(position).getProfiles());
            holder1.setTv_look(String.valueOf(commentBean.get(position).getViews()));
            holder1.setImgOne(commentBean.get(position).getPhoto());
            holder1.setTv_time(DateUtils.getNormalYMDTime(commentBean.get(position).getCreate_time()));
        }

        // The click listener is attached only if one is already registered when the row binds, so
        // a listener set later reaches a row only after it is bound again; the position passed on
        // is the one captured at this bind.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(v, position);
                }
            });

        }
    }

    /**
     * 定义recyclerview的点击监听
     */

    private RandsRecycyleAdapater.OnItemClickLitener mOnItemClickLitener;


    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

    }

    public void setOnItemClickLitener(RandsRecycyleAdapater.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public int getItemCount() {
        return commentBean.size();
    }

    /**
     * Holds the views of one news-photo row, looked up once here so that binding does not search
     * the view tree again.
     */
    class tuijianHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_content, tv_cate, tv_look, tv_talk, tv_time;
        ImageView iv1;


        public tuijianHolder(View itemView) {
            super(itemView);

            tv_title = (TextView) itemView.findViewById(R.id.newslist_title_p);
            tv_content = (TextView) itemView.findViewById(R.id.newslist_content_p);
            tv_cate = (TextView) itemView.findViewById(R.id.newslist_cate_p);
            tv_look = (TextView) itemView.findViewById(R.id.newslist_looked_num_p);
            tv_talk = (TextView) itemView.findViewById(R.id.newslist_talk_num_p);
            tv_time = (TextView) itemView.findViewById(R.id.newslist_time_num_p);

            iv1 = (ImageView) itemView.findViewById(R.id.china_iv_photo);
        }

        /**
         * Each setter skips its view when the lookup found no view with that id in the layout,
         * leaving the row as it is instead of failing.
         */
        public void setTitle(String title) {
            if (tv_title != null) {
                tv_title.setText(title);
            }
        }

        public void setTv_content(String content) {
            if (tv_content != null) {
                tv_content.setText(content);
            }
        }

        public void setTv_cate(String cate) {
            if (tv_cate != null) {
                tv_cate.setText(cate);
            }
        }

        public void setTv_look(String look) {
            if (tv_look != null) {
                tv_look.setText(look);
            }
        }

        public void setTv_talk(String talk) {
            if (tv_talk != null) {
                tv_talk.setText(talk);
            }
        }

        public void setTv_time(String time) {
            if (tv_time != null) {
                tv_time.setText(time);
            }
        }


        /**
         * The photo URL is loaded asynchronously into iv1 using the shared display options from
         * ImageUtil.
         */
        public void setImgOne(String imgUrl) {
            if (iv1 == null) {
                iv1.setVisibility(View.GONE);
            } else {
                ImageLoader.getInstance().displayImage(imgUrl, iv1, ImageUtil.MyDisplayImageOptions());
            }
        }
    }

}
