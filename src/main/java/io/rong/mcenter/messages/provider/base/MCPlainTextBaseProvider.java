/*
 * Base item provider for messages shown as a single block of text. newView inflates the layout and
 * keeps its one TextView in a ViewHolder set as the view's tag. bindViewHolder fills that TextView
 * from a string. performItemClick turns a link string into an activity launch inside this app. The
 * overridden bindView and onItemClick are empty and the summary is null, leaving real behaviour to
 * subclasses.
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

public class MCPlainTextBaseProvider<K extends MessageContent> extends IContainerItemProvider.MessageProvider<K> {


    /**
     * 只会绑定一次View、当View第一次创建的时候会被调用、作用是通常在此缓存子组件View。
     *
     * @param context 应用上下文。
     * @param group 需要绑定View的父容器。
     * @return View。
     */
    @Override
    public View newView(Context context, ViewGroup group) {
        // The null parent means the root's XML layout parameters are not resolved against group.
        View view = LayoutInflater.from(context).inflate(R.layout.mc_item_plain_text, null);
        ViewHolder holder = new ViewHolder();
        holder.textView = (TextView) view.findViewById(R.id.tv_content);
        // bindViewHolder depends on this tag being a ViewHolder; a view inflated elsewhere would
        // fail its cast.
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
     * Empty or null content clears the text, so a recycled view does not show its previous
     * item's text.
     */
    protected void bindViewHolder(View v, String content) {
        ViewHolder holder = (ViewHolder) v.getTag();
        if (!TextUtils.isEmpty(content)) {
            // Here the String form of ensure is used and its returned text is wrapped in a
            // SpannableString before display.
            holder.textView.setText(new SpannableString(AndroidEmoji.ensure(content)));
        } else {
            holder.textView.setText(null);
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
                // This launch sits outside the try, so its exceptions reach the caller.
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
     * Caches the text child so each bind reuses it without looking it up again.
     */
    protected class ViewHolder {
        TextView textView;
    }
}
