/*
 * Presents MCWelfareGift messages as image-and-text cards via MCImageTextBaseProvider. The image
 * URL, welfare title and welfare body fill the cover, title and content views, the title alone
 * becomes the preview, and a tap opens the content URL.
 */
package io.rong.mcenter.messages.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.mcenter.messages.MCWelfareGift;
import io.rong.mcenter.messages.provider.base.MCImageTextBaseProvider;

@ProviderTag(messageContent = MCWelfareGift.class, showPortrait = false, centerInHorizontal = true, showSummaryWithName = false, showReadState = false)
public class MCWelfareGiftProvider extends MCImageTextBaseProvider<MCWelfareGift> {

    @Override
    public void bindView(View v, int position, MCWelfareGift content, UIMessage message) {
        // Argument order matters: image URL, then title, then body, matching the imgUrl, title and
        // content parameters of bindViewHolder.
        bindViewHolder(v, content.getImageUrl(), content.getWelfareTitle(), content.getWelfareContent());
    }

    @Override
    public Spannable getContentSummary(Context context, MCWelfareGift data) {
        Spannable spannable = null;

        // The preview is built from the welfare title only, so an empty title gives null even when
        // the body has text.
        if (data == null || TextUtils.isEmpty(data.getWelfareTitle())) {
            return spannable;
        }

        spannable = new SpannableString(AndroidEmoji.ensure(data.getWelfareTitle()));
        return spannable;
    }

    @Override
    public void onItemClick(View view, int position, MCWelfareGift content, UIMessage message) {
        performItemClick(view, content.getContentUrl());
    }
}
