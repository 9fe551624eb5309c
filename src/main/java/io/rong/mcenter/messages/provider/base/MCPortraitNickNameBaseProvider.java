/*
 * Base item provider for messages shown as a portrait, a nickname and a content line. newView
 * inflates the layout and caches the three children in a ViewHolder set as the view's tag.
 * bindViewHolder reads the holder back and loads the portrait URL and both texts into it.
 * performItemClick turns a link into an activity launch inside this app. The overridden bindView
 * and onItemClick are empty and the summary is null, so subclasses decide what data is shown and
 * when clicks act.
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
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.MessageContent;
import io.rong.mcenter.R;

public class MCPortraitNickNameBaseProvider<K extends MessageContent> extends IContainerItemProvider.MessageProvider<K> {

    /**
     * 只会绑定一次View、当View第一次创建的时候会被调用、作用是通常在此缓存子组件View。
     *
     * @param context 应用上下文。
     * @param group 需要绑定View的父容器。
     * @return View。
     */
    @Override
    public View newView(Context context, ViewGroup group) {
        // A null parent means the root's XML layout parameters are not resolved against group.
        View view = LayoutInflater.from(context).inflate(R.layout.mc_item_portrait_nickname, null);
        ViewHolder holder = new ViewHolder();
        holder.imgPortrait = (AsyncImageView) view.findViewById(R.id.img_portrait);
        holder.tvName = (TextView) view.findViewById(R.id.tv_name);
        holder.tvContent = (TextView) view.findViewById(R.id.tv_content);

        // bindViewHolder relies on this tag holding a ViewHolder; a view without it fails the cast
        // there.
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
     */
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
     * Null or empty arguments reset their child, so a recycled view shows no previous portrait,
     * name or content.
     */
    protected void bindViewHolder(View v, String imgUrl, String name, String content) {
        ViewHolder holder = (ViewHolder) v.getTag();
        if (!TextUtils.isEmpty(imgUrl)) {
            // The square placeholder drawable is passed along with imgUrl; it is shown alone when
            // imgUrl is empty.
            holder.imgPortrait.setAvatar(imgUrl, R.drawable.mc_default_place_holder_square);
        } else {
            holder.imgPortrait.setImageResource(R.drawable.mc_default_place_holder_square);
        }

        if (!TextUtils.isEmpty(name)) {
            // ensure's result is ignored, so the emoji spans have to be placed on ss itself.
            SpannableString ss = new SpannableString(name);
            AndroidEmoji.ensure(ss);
            holder.tvName.setText(ss);
        } else {
            // Cleared with an empty string rather than null; TextView shows both as no text.
            holder.tvName.setText("");
        }

        if (!TextUtils.isEmpty(content)) {
            SpannableString ss = new SpannableString(content);
            AndroidEmoji.ensure(ss);
            holder.tvContent.setText(ss);
        } else {
            holder.tvContent.setText("");
        }
    }

    protected void performItemClick(View v, String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent();
            if (url.startsWith("http") || url.startsWith("https")) {
                intent.setAction("io.rong.imkit.intent.action.webview");
                intent.setPackage(v.getContext().getPackageName());
                intent.putExtra("url", url);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().startActivity(intent);
            } else {
                try {
                    if (url.endsWith("/")) {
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
     * Children cached by newView; imgPortrait loads the avatar asynchronously from the URL passed
     * in.
     */
    protected class ViewHolder {
        AsyncImageView imgPortrait;

        TextView tvName;

        TextView tvContent;
    }
}
