/*
 * Feeds a RecyclerView with news rows built from a list of NewsListBean, picking one of three row
 * kinds for each position. The kinds are a text row with up to three images (NOFOOT), a row with
 * one photo (PHOTO) and, while the footer flag is on, one extra trailing row that shows the footer
 * View handed to the constructor (YESFOOT). getItemViewType picks the kind, onCreateViewHolder
 * turns it into MyHolder, PhotoHolder or MyHolder_foot, and onBindViewHolder fills in titles,
 * counts, a formatted creation date and Glide images. getItemCount and getItemViewType both read
 * isFooterView, so they agree on whether the last position is the footer. Row taps are reported by
 * position to the listener set through setOnItemClickLitener.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.db.NewsListBean;
import cn.rongcloud.zhongxingtong.server.response.NewsListResponse;
import cn.rongcloud.zhongxingtong.utils.DateUtils;

import com.bumptech.glide.Glide;

import java.util.List;

public class NewsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read on every bind and replaced wholesale by setList.
     */
    List<NewsListBean> listBeans;
    LayoutInflater inflaters;
    /**
     * The single footer View, which MyHolder_foot wraps as it is rather than inflating a layout;
     * getItemCount adds at most one footer row.
     */
    View footView;
    Context context;
    /**
     * View-type codes that getItemViewType returns and onCreateViewHolder switches on; NOFOOT
     * marks the multi-image text row, not the absence of a footer.
     */
    final int NOFOOT = 0x0001;
    final int YESFOOT = 0x0002;
    final int PHOTO = 0x0003;

    private OnItemClickLitener mOnItemClickLitener;

    private OnLoadListener mOnLoadListener;
    /**
     * Starts true, so a new adapter counts one footer row past the list until setFooterView(false)
     * is called.
     */
    private boolean isFooterView = true;
    /**
     * Scratch reference to the picture list of the MyHolder row being bound, overwritten on each
     * such bind.
     */
    private List<NewsListResponse.DataBean.ListBean.PicListBean> listS;

    public NewsRecyclerViewAdapter(Context context, List<NewsListBean> listBeans, View footView) {
        this.inflaters = LayoutInflater.from(context);
        this.listBeans = listBeans;
        this.footView = footView;
        this.context = context;
    }


    @Override
    public int getItemViewType(int position) {

        if (isFooterView) {
            // The position equals the list size only for the extra slot that getItemCount adds
            // while the footer is on.
            if (position == listBeans.size()) {
                return YESFOOT;
            }
            // With the footer on, two pictures give NOFOOT, one picture with photo "a.jpg" gives
            // PHOTO, and any row whose photo is empty gives NOFOOT. A row with no pictures but a
            // non-empty photo also lands on PHOTO here.
            if (listBeans.get(position).getPic_list().size() > 1 || "".equals(listBeans.get(position).getPhoto())) {
                return NOFOOT;
            } else {
                return PHOTO;
            }

        } else {
            // With the footer off, PHOTO needs exactly one picture and a non-empty photo, so a row
            // with no pictures and a photo becomes NOFOOT here, unlike the branch above.
            if (listBeans.get(position).getPic_list().size() == 1 && !"".equals(listBeans.get(position).getPhoto())) {
                return PHOTO;
            } else {
                return NOFOOT;
            }
        }
    }


    /**
     * Stores the given list itself and rebinds every row; the footer flag is left as it was.
     */
    public void setList(List<NewsListBean> list) {
        listBeans = list;
        notifyDataSetChanged();
    }

    /**
     * Counts only the news items, never the footer slot.
     */
    public int getListSize() {
        int size = listBeans.size();
        return size;
    }

    @NonNull
    @Override

    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // getItemViewType only returns the three codes handled below, so none of the types it
        // produces leaves the holder null.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case NOFOOT:
                holder = new MyHolder(inflaters.inflate(R.layout.item_recyclerview_news, parent, false));
                break;
            case YESFOOT:
                holder = new MyHolder_foot(footView);
                break;
            case PHOTO:
                holder = new PhotoHolder(inflaters.inflate(R.layout.item_recyclerview_news_photo, parent, false));
                break;
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // MyHolder_foot matches neither branch, so the footer row is never bound here.
        if (holder instanceof MyHolder) {
            MyHolder holder1 = (MyHolder) holder;
            holder1.setTitle(listBeans.get(position).getTitle());
            holder1.setTv_cate(listBeans.get(position).getCate());
            holder1.setTv_content(listBeans.get(position).getProfiles());
            holder1.setTv_look(listBeans.get(position).getViews());
            holder1.setTv_talk(listBeans.get(position).getComment());
            holder1.setTv_time(DateUtils.getNormalYMDTime(listBeans.get(position).getCreate_time()));
            // First pass at the visibility of the image strip. The size checks below set it again
            // in every case except three or more pictures, where this VISIBLE stands.
            if ("".equals(listBeans.get(position).getPhoto()) &&
                    listBeans.get(position).getPic_list().size() == 0) {
                holder1.china_news_imagell.setVisibility(View.GONE);
            } else {
                holder1.china_news_imagell.setVisibility(View.VISIBLE);
            }

            listS = listBeans.get(position).getPic_list();
            int size = listS.size();
            // A recycled holder may still carry GONE or INVISIBLE images from an earlier row, so
            // all three are reset before the cases below hide the ones this row does not use.
            holder1.iv1.setVisibility(View.VISIBLE);
            holder1.iv2.setVisibility(View.VISIBLE);
            holder1.iv3.setVisibility(View.VISIBLE);
            // With zero or one picture the single image comes from getPhoto, not from the picture
            // list. With no photo either, the strip and all three images are GONE.
            if (size == 1 || size == 0) {
                if (!"".equals(listBeans.get(position).getPhoto())) {
                    holder1.china_news_imagell.setVisibility(View.VISIBLE);
                    holder1.setImgOne(listBeans.get(position).getPhoto());
                    // INVISIBLE keeps the empty slots taking up space, unlike GONE.
                    holder1.iv2.setVisibility(View.INVISIBLE);
                    holder1.iv3.setVisibility(View.INVISIBLE);
                } else {
                    holder1.china_news_imagell.setVisibility(View.GONE);
                    holder1.iv1.setVisibility(View.GONE);
                    holder1.iv2.setVisibility(View.GONE);
                    holder1.iv3.setVisibility(View.GONE);
                }
            } else if (size == 2) {
                // Two pictures p0 and p1 fill iv1 and iv2, and iv3 keeps its space but shows
                // nothing.
                holder1.china_news_imagell.setVisibility(View.VISIBLE);
                holder1.setImgOne(listS.get(0).getPic_id());
                holder1.setImgTwo(listS.get(1).getPic_id());
                holder1.iv3.setVisibility(View.INVISIBLE);
            } else {
                // With three or more pictures only the first three are shown and any further ones
                // are ignored.
                holder1.setImgOne(listS.get(0).getPic_id());
                holder1.setImgTwo(listS.get(1).getPic_id());
                holder1.setImgThir(listS.get(2).getPic_id());
            }
            //如果设置了回调，则设置点击事件
            if (mOnItemClickLitener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickLitener.onItemClick(v, position);
                    }
                });
            }
        } else if (holder instanceof PhotoHolder) {
            PhotoHolder holder1 = (PhotoHolder) holder;
            holder1.setTitle(listBeans.get(position).getTitle());
            holder1.setTv_cate(listBeans.get(position).getCate());
            holder1.setTv_content(listBeans.get(position).getProfiles());
            holder1.setTv_look(listBeans.get(position).getViews());
            holder1.setTv_talk(listBeans.get(position).getComment());
            // The photo row always draws getPhoto and ignores the picture list.
            holder1.setImgOne(listBeans.get(position).getPhoto());
            holder1.setTv_time(DateUtils.getNormalYMDTime(listBeans.get(position).getCreate_time()));
            if (mOnItemClickLitener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickLitener.onItemClick(v, position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // For example, 10 items give 11 rows with the footer on and 10 with it off.
        return isFooterView ? listBeans.size() + 1 : listBeans.size();
    }

    /**
     * Holder for the multi-image row; each setter skips its view when the layout lacks that id.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView

                tv_title, tv_content, tv_cate,   //标题  内容
                tv_look,      //点击量
                tv_talk,      //评论量
                tv_time;      //发表时间
        ImageView iv1, iv2, iv3;
        LinearLayout china_news_imagell;

        public MyHolder(View itemView) {
            super(itemView);
            china_news_imagell = itemView.findViewById(R.id.china_news_imagell);
            tv_title = itemView.findViewById(R.id.newslist_title_p);
            tv_content = itemView.findViewById(R.id.newslist_content);
            tv_cate = itemView.findViewById(R.id.newslist_cate);
            tv_look = itemView.findViewById(R.id.newslist_looked_num);
            tv_talk = itemView.findViewById(R.id.newslist_talk_num);
            tv_time = itemView.findViewById(R.id.newslist_time_num);
            iv1 = itemView.findViewById(R.id.newslist_image1);
            iv2 = itemView.findViewById(R.id.newslist_image2);
            iv3 = itemView.findViewById(R.id.newslist_image3);
        }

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

        public void setImgOne(String imgUrl) {
            if (iv1 != null) {
                // Glide is bound to the adapter's context, not to the row's view.
                Glide.with(context).load(imgUrl).into(iv1);
            }
        }

        public void setImgTwo(String imgUrl) {
            if (iv2 != null) {
                Glide.with(context).load(imgUrl).into(iv2);
            }
        }

        public void setImgThir(String imgUrl) {
            if (iv3 != null) {
                Glide.with(context).load(imgUrl).into(iv3);
            }
        }

    }

    /**
     * Holder for the single-photo row. Apart from the title it looks up the _p variants of the
     * ids, and only iv1 is assigned, so iv2 and iv3 stay null.
     */
    class PhotoHolder extends RecyclerView.ViewHolder {
        TextView

                tv_title, tv_content, tv_cate,   //标题  内容
                tv_look,      //点击量
                tv_talk,      //评论量
                tv_time;      //发表时间
        ImageView iv1, iv2, iv3;
        LinearLayout china_news_imagell;

        public PhotoHolder(View itemView) {
            super(itemView);
            china_news_imagell = itemView.findViewById(R.id.china_news_imagell);
            tv_title = itemView.findViewById(R.id.newslist_title_p);
            tv_content = itemView.findViewById(R.id.newslist_content_p);
            tv_cate = itemView.findViewById(R.id.newslist_cate_p);
            tv_look = itemView.findViewById(R.id.newslist_looked_num_p);
            tv_talk = itemView.findViewById(R.id.newslist_talk_num_p);
            tv_time = itemView.findViewById(R.id.newslist_time_num_p);
            iv1 = itemView.findViewById(R.id.china_iv_photo);
        }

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

        public void setImgOne(String imgUrl) {
            if (iv1 == null) {
                iv1.setVisibility(View.GONE);
            } else {
                Glide.with(context).load(imgUrl).into(iv1);
            }
        }
    }

    /**
     * Wraps the footer View without binding any data to it.
     */
    class MyHolder_foot extends RecyclerView.ViewHolder {

        public MyHolder_foot(View itemView) {
            super(itemView);

        }

    }

    /**
     * 获取更多
     */
    public interface OnLoadListener {
        public void onLoad();
    }

    /**
     * 点击事件回调接口
     */
    public interface OnItemClickLitener {
        /**
         * The position is the adapter position captured when the row was bound.
         */
        void onItemClick(View view, int position);
    }

    //设置回调监听
    public void setOnItemClickLitener(OnItemClickLitener listener) {
        this.mOnItemClickLitener = listener;
    }


    //设置回调监听
    public void setOnLoadListener(OnLoadListener listener) {
        this.mOnLoadListener = listener;
    }

    /**
     * Changes both getItemCount and getItemViewType but does not notify the RecyclerView. The
     * footer only appears or disappears after a later refresh such as setList.
     */
    public void setFooterView(boolean footerView) {
        isFooterView = footerView;
    }
}
