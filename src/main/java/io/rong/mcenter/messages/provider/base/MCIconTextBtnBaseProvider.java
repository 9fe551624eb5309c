/*
 * Base provider for rows made of an icon, an emoji-aware text line and a button label. newView
 * inflates mc_item_icon_text_btn and stores a ViewHolder of the three views as the view's tag.
 * bindViewHolder casts that tag back, so it works only on views created by newView. Subclasses
 * override bindView and onItemClick and call bindViewHolder and performItemClick; the defaults
 * here bind nothing, return a null summary and ignore taps.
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

public class MCIconTextBtnBaseProvider<K extends MessageContent> extends IContainerItemProvider.MessageProvider<K> {
    @Override
    public void bindView(View v, int position, K data, UIMessage message) {

    }

    @Override
    public Spannable getContentSummary(K data) {
        return null;
    }

    @Override
    public void onItemClick(View view, int position, K data, UIMessage message) {

    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.mc_item_icon_text_btn, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.image = (AsyncImageView) view.findViewById(R.id.img_icon);
        viewHolder.text = (TextView) view.findViewById(R.id.tv_text);
        viewHolder.button = (TextView) view.findViewById(R.id.tv_btn);

        // Keeping the holder in the tag lets each rebind of a recycled row reach its views without
        // looking them up again.
        view.setTag(viewHolder);
        return view;
    }

    protected void bindViewHolder(View v, String imgUrl, String title, String btnTitle) {
        ViewHolder viewHolder = (ViewHolder) v.getTag();

        // An empty image URL shows the placeholder and an empty title clears the text, so a
        // recycled row does not keep the previous message's image or text.
        if (!TextUtils.isEmpty(imgUrl)) {
            viewHolder.image.setResource(imgUrl, R.drawable.mc_default_place_holder_square);
        } else {
            viewHolder.image.setImageResource(R.drawable.mc_default_place_holder_square);
        }

        if (!TextUtils.isEmpty(title)) {
            Spannable spannable = new SpannableString(AndroidEmoji.ensure(title));
            viewHolder.text.setText(spannable);
        } else {
            viewHolder.text.setText(null);
        }

        // The button label is set exactly as given, with no emoji conversion and no empty check.
        viewHolder.button.setText(btnTitle);
    }

    /**
     * Holds the child views, found once in newView and reused for every bind of that row.
     */
    protected class ViewHolder {
        AsyncImageView image;
        TextView text;
        TextView button;
    }

    /**
     * Does nothing for a null or empty URL. Links starting with http go to the web view action
     * inside this package, with the URL in the 'url' extra; anything else is parsed as a URI and
     * sent as a data intent to this package.
     */
    protected void performItemClick(View view, String contentUrl) {
        if (!TextUtils.isEmpty(contentUrl)) {
            Intent intent = new Intent();

            if (contentUrl.startsWith("http") || contentUrl.startsWith("https")) {
                intent.setAction("io.rong.imkit.intent.action.webview");
                intent.setPackage(view.getContext().getPackageName());
                intent.putExtra("url", contentUrl);
                // NEW_TASK allows the activity to start when the view's context is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().startActivity(intent);
            } else {
                try {
                    // drop a trailing slash before parsing the in-app link
                    String url = contentUrl;
                    if (contentUrl.endsWith("/")) {
                        url = contentUrl.substring(0, contentUrl.length() - 1);
                    }

                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    intent.setPackage(view.getContext().getPackageName());
                    view.getContext().startActivity(intent);
                } catch (Exception e) {
                    // If no activity in this package matches, or starting fails for another
                    // reason, the exception is printed and the tap has no effect.
                    e.printStackTrace();
                }
            }
        }


    }
}
