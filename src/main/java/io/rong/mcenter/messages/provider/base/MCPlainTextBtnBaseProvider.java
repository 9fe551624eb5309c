/*
 * Base item provider for messages shown as a text line with an action label. newView inflates the
 * layout and caches both TextViews in a ViewHolder kept as the view's tag. bindViewHolder takes
 * the two strings and writes them into those views, so it needs a view from newView.
 * performItemClick maps a link string to an activity in this app. The overridden bindView and
 * onItemClick do nothing and getContentSummary returns null, so subclasses supply the real binding
 * and click handling.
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

public class MCPlainTextBtnBaseProvider<K extends MessageContent> extends IContainerItemProvider.MessageProvider<K> {

    /**
     * 只会绑定一次View、当View第一次创建的时候会被调用、作用是通常在此缓存子组件View。
     *
     * @param context 应用上下文。
     * @param group 需要绑定View的父容器。
     * @return View。
     */
    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflating with a null parent leaves the root's XML layout parameters unresolved; the
        // list container sizes the item.
        View view = LayoutInflater.from(context).inflate(R.layout.mc_item_plain_text_btn, null);
        ViewHolder holder = new ViewHolder();
        holder.text = (TextView) view.findViewById(R.id.tv_content);
        holder.action =(TextView) view.findViewById(R.id.tv_action);

        // The tag is the only link from the view to its holder; bindViewHolder casts it back.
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
     * Each field is set from its value when non-empty. Otherwise the field is cleared so the
     * recycled view shows nothing from before.
     */
    protected void bindViewHolder(View v, String text, String action) {
        ViewHolder holder = (ViewHolder) v.getTag();
        if (!TextUtils.isEmpty(text)) {
            // ensure returns the text with emoji spans; it is wrapped in a new SpannableString and
            // set.
            holder.text.setText(new SpannableString(AndroidEmoji.ensure(text)));
        } else {
            holder.text.setText(null);
        }

        // The action label is handled independently of text, so one can be empty while the other
        // shows.
        if (!TextUtils.isEmpty(action)) {
            holder.action.setText(new SpannableString(AndroidEmoji.ensure(action)));
        } else {
            holder.action.setText(null);
        }
    }

    protected void performItemClick(View v, String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent();
            if (url.startsWith("http") || url.startsWith("https")) {
                intent.setAction("io.rong.imkit.intent.action.webview");
                intent.setPackage(v.getContext().getPackageName());
                intent.putExtra("url", url);
                // NEW_TASK is needed when startActivity is called from a context that is not an
                // Activity.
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
     * Found once in newView; text is the body and action the label beside it.
     */
    protected class ViewHolder {
        TextView text;
        TextView action;
    }
}
