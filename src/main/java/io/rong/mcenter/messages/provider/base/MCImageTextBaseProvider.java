/*
 * Base provider for image-and-text cards made of a cover image, a title and a body. newView
 * inflates mc_item_image_text and stores the three views in a ViewHolder tag that bindViewHolder
 * casts back, so binding needs a view produced by newView. Subclasses override bindView,
 * getContentSummary and onItemClick and call bindViewHolder and performItemClick; the base
 * versions bind nothing, return null and ignore taps.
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

public class MCImageTextBaseProvider<K extends MessageContent> extends IContainerItemProvider.MessageProvider<K> {
    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.mc_item_image_text, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.imgCover = (MCImageView) view.findViewById(R.id.img_cover);
        viewHolder.title = (TextView) view.findViewById(R.id.tv_title);
        viewHolder.content = (TextView) view.findViewById(R.id.tv_content);

        // The holder rides on the tag, so each rebind of a reused row skips the view lookups.
        view.setTag(viewHolder);
        return view;
    }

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

    protected void bindViewHolder(View v, String imgUrl, String title, String content) {
        ViewHolder viewHolder = (ViewHolder) v.getTag();

        // Empty values reset the matching view, so a recycled row does not keep the previous
        // message's image, title or body.
        if (!TextUtils.isEmpty(imgUrl)) {
            viewHolder.imgCover.setResource(imgUrl, R.drawable.mc_default_place_holder_banner);
        } else {
            // An empty URL shows the banner placeholder directly, the same drawable passed as the
            // default to setResource above.
            viewHolder.imgCover.setImageResource(R.drawable.mc_default_place_holder_banner);
        }
        if (!TextUtils.isEmpty(title)) {
            // Title and body each become a SpannableString passed to AndroidEmoji.ensure before
            // display; an empty value sets null, which TextView shows as no text.
            Spannable spannable = new SpannableString(title);
            AndroidEmoji.ensure(spannable);
            viewHolder.title.setText(spannable);
        } else {
            viewHolder.title.setText(null);
        }
        if (!TextUtils.isEmpty(content)) {
            Spannable spannable = new SpannableString(content);
            AndroidEmoji.ensure(spannable);
            viewHolder.content.setText(spannable);
        } else {
            viewHolder.content.setText(null);
        }
    }

    /**
     * Holds the views found once in newView and reused on every bind of the row.
     */
    protected class ViewHolder {
        MCImageView imgCover;
        TextView title;
        TextView content;
    }

    /**
     * Ignores a null or empty URL. URLs starting with http open the web view action in this
     * package, carrying the URL in the 'url' extra; other strings are parsed into a URI and
     * started as a data intent restricted to this package.
     */
    protected void performItemClick(View view, String contentUrl) {
        if (!TextUtils.isEmpty(contentUrl)) {
            Intent intent = new Intent();

            if (contentUrl.startsWith("http") || contentUrl.startsWith("https")) {
                intent.setAction("io.rong.imkit.intent.action.webview");
                intent.setPackage(view.getContext().getPackageName());
                intent.putExtra("url", contentUrl);
                // NEW_TASK lets startActivity work from a context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().startActivity(intent);
            } else {
                try {
                    String url = contentUrl;
                    if (contentUrl.endsWith("/")) {
                        url = contentUrl.substring(0, contentUrl.length() - 1); // drop a trailing slash
                    }

                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    intent.setPackage(view.getContext().getPackageName());
                    view.getContext().startActivity(intent);
                } catch (Exception e) {
                    // No matching activity, or any other start failure, is printed and dropped, so
                    // the tap does nothing.
                    e.printStackTrace();
                }
            }
        }
    }
}
