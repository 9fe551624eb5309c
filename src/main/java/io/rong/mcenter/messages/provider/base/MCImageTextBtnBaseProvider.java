/*
 * Base item provider for messages shown as a cover image, a title and an action label. newView
 * inflates the layout and caches its three children in a ViewHolder stored as the view's tag.
 * bindViewHolder reads that tag back, so it needs a view made by newView. Subclasses pass plain
 * strings to bindViewHolder and a link to performItemClick. Here bindView and onItemClick do
 * nothing and getContentSummary returns null.
 */
package io.rong.mcenter.messages.provider.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.MessageContent;
import io.rong.mcenter.R;
import io.rong.mcenter.messages.views.MCImageView;

public class MCImageTextBtnBaseProvider<K extends MessageContent> extends IContainerItemProvider.MessageProvider<K> {

    /**
     * 只会绑定一次View、当View第一次创建的时候会被调用、作用是通常在此缓存子组件View。
     *
     * @param context 应用上下文。
     * @param group 需要绑定View的父容器。
     * @return View。
     */
    @Override
    public View newView(Context context, ViewGroup group) {
        // With a null parent, the root's XML layout parameters are not resolved against group; the
        // list container sizes the item instead.
        View view = LayoutInflater.from(context).inflate(R.layout.mc_item_img_txt_btn, null);
        ViewHolder holder = new ViewHolder();
        holder.imgCover = (MCImageView) view.findViewById(R.id.img_cover);
        holder.title = (TextView) view.findViewById(R.id.tv_title);
        holder.button =(TextView) view.findViewById(R.id.tv_action);

        // bindViewHolder casts this tag back, so a view without it would fail there.
        view.setTag(holder);

        return view;
    }

    /**
     * 绑定View、对View中的组件进行实际的赋值。
     *
     * @param v View 如果是自定义消息、会在bindView调用前就将该View给调用好。
     * @param position 该消息位于ListView的Item位置。
     * @param data 消息的实体内容。
     * @param message 消息的实体。
     * */
    @Override
    public void bindView(View v, int position, K data, UIMessage message) { }

    /**
     * 获取消息的相关摘要。
     */
    @Override
    public Spannable getContentSummary(K data) {
        return null;
    }

    /**
     * 消息点击后的事件。
     * @param view 被点击的View。
     * @param position 被点击的View在ListView所处的位置。
     * @param content 被点击Item的消息内容。
     * @param message 被点击Item的消息实体。
     */
    @Override
    public void onItemClick(View view, int position, K content, UIMessage message) {
    }

    /**
     * Empty or null arguments reset the matching child, so a recycled view keeps no text or
     * image of the item it last showed.
     */
    protected void bindViewHolder(View v, String img, String title, String action) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // A non-empty img is loaded with the banner placeholder. An empty or null one gets the
        // placeholder alone, so an old cover never stays.
        if (!TextUtils.isEmpty(img))
            holder.imgCover.setResource(img, R.drawable.mc_default_place_holder_banner);
        else
            holder.imgCover.setImageResource(R.drawable.mc_default_place_holder_banner);

        if (!TextUtils.isEmpty(title)) {
            SpannableString ss = new SpannableString(title);
            // The return value of ensure is dropped, so emoji spans must be applied to ss itself
            // before it is set.
            AndroidEmoji.ensure(ss);
            holder.title.setText(ss);
        } else {
            holder.title.setText(null);
        }

        if (!TextUtils.isEmpty(action)) {
            SpannableString ss = new SpannableString(action);
            AndroidEmoji.ensure(ss);
            holder.button.setText(ss);
        } else {
            holder.button.setText(null);
        }

    }

    protected void performItemClick(View v, String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent();
            if (url.startsWith("http") || url.startsWith("https")) {
                intent.setAction("io.rong.imkit.intent.action.webview");
                intent.setPackage(v.getContext().getPackageName());
                intent.putExtra("url", url);
                // NEW_TASK lets startActivity work when the view's context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().startActivity(intent);
            } else {
                try {
                    if (url.endsWith("/")) {
                        // Only one slash is cut: "a//" becomes "a/".
                        url = url.substring(0, url.length() - 1);
                    }
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    intent.setPackage(v.getContext().getPackageName());
                    v.getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Children found once in newView and reused on every bind, so binding needs no findViewById.
     */
    protected class ViewHolder {
        MCImageView imgCover;

        TextView title;

        TextView button;

    }
}
