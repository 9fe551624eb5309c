/*
 * Shows saved collection entries in a RecyclerView and lays out each row by the entry's type
 * string, with the author's nickname and time under it. Data comes from a constructor or from
 * setData and is read by position during binding. A tap on a row goes to onButtonClickDes and a
 * long press goes to onButtonClickDel of the registered OnItemButtonClick; nothing is reported
 * while no listener is set. A null or empty list yields zero rows.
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
import cn.rongcloud.zhongxingtong.server.response.CollectionListResponse;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class CollectionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read by reference. It stays null after the Context-only constructor until setData supplies a
     * list.
     */
    private List<CollectionListResponse.InfoData> mVlaues;
    private Context context;
    private LayoutInflater mInflater;
    OnItemButtonClick mOnItemButtonClick;

    //带参数的构造方法
    public CollectionListAdapter(Context context, List<CollectionListResponse.InfoData> mVlaues){
        this.context=context;
        this.mVlaues = mVlaues;
    }

    public void setData(List<CollectionListResponse.InfoData> list) {
        this.mVlaues = list;
        notifyDataSetChanged();
    }

    public CollectionListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_collection_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            CollectionListResponse.InfoData infoData = mVlaues.get(position);
            // A recycled holder keeps the previous row's image and text. The image is hidden and
            // both texts are cleared first, so the type branch below fills only what it needs.
            viewHolder.iv_bg.setVisibility(View.GONE);
            viewHolder.tv_title.setText("");
            viewHolder.tv_content.setText("");
            // getType() is dereferenced directly, so a null type throws here. Any value other than
            // "1" to "4" leaves the title and content text views empty.
            if (infoData.getType().equals("1")){
                // Type "1" shows the content as plain text with no image.
                viewHolder.tv_content.setText(infoData.getContent());
            }else if (infoData.getType().equals("2")){
                // Type "2" treats the content string as an image source for iv_bg and shows no
                // text.
                viewHolder.iv_bg.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(infoData.getContent(),viewHolder.iv_bg,  App.getOptions());
            }else if (infoData.getType().equals("3")){
                // Type "3" takes its image from getImg_send rather than from the content, and also
                // shows the content as text.
                viewHolder.iv_bg.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(infoData.getImg_send(),viewHolder.iv_bg,  App.getOptions());
                // Only type "3" sets tv_title; other types keep it empty.
                viewHolder.tv_title.setText(infoData.getTitle());
                viewHolder.tv_content.setText(infoData.getContent());
            }else if (infoData.getType().equals("4")){
                // Type "4" shows the content as text with no image, the same as type "1".
                viewHolder.tv_content.setText(infoData.getContent());
            }
            // Nickname and time are set for every type, including unrecognised ones.
            viewHolder.tv_user.setText(infoData.getNickname());
            viewHolder.tv_time.setText(infoData.getAddtime());

            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClick != null) {
                        // The entry is fetched from mVlaues at tap time, at the position captured
                        // during this bind.
                        mOnItemButtonClick.onButtonClickDes(mVlaues.get(position), v);
                    }
                }
            });

            viewHolder.item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnItemButtonClick != null) {
                        // A long press hands the entry to onButtonClickDel instead of the tap
                        // callback.
                        mOnItemButtonClick.onButtonClickDel(mVlaues.get(position), v);
                    }
                    // Returning true consumes the long click, so the normal click does not follow.
                    return true;
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give 0, so onBindViewHolder is never asked for a row.
        return mVlaues != null && mVlaues.size() > 0 ? mVlaues.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_bg;
        TextView tv_title,tv_content,tv_user,tv_time;
        LinearLayout item;


        public MyViewHolder(View convertView) {
            super(convertView);
            iv_bg = (ImageView) convertView.findViewById(R.id.iv_bg);
            tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            tv_user = (TextView) convertView.findViewById(R.id.tv_user);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            item = (LinearLayout) convertView.findViewById(R.id.item);

        }
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    /**
     * Implementers must supply both methods. onButtonClickDes receives taps and onButtonClickDel
     * receives long presses, each with the row's entry and view.
     */
    public interface OnItemButtonClick {
        void onButtonClickDes(CollectionListResponse.InfoData infoData, View view);
        void onButtonClickDel(CollectionListResponse.InfoData infoData, View view);
    }
}
