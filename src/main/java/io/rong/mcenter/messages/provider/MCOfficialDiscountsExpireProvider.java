/*
 * Renders discount-expiry notices as an image-and-text card. bindView gives the base class the
 * image URL, the title and the body content. The preview, by contrast, is built from the title
 * alone, so a message with an empty title has no summary even if its body has text. A tap hands
 * the message's content URL to the base class.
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
import io.rong.mcenter.messages.MCOfficialDiscountsExpire;
import io.rong.mcenter.messages.provider.base.MCImageTextBaseProvider;

/**
 * Binds this provider to MCOfficialDiscountsExpire content with centred layout and no portrait,
 * read state or sender name in the summary.
 */
@ProviderTag(
        messageContent = MCOfficialDiscountsExpire.class,
        showReadState = false,
        showSummaryWithName = false,
        showPortrait = false,
        centerInHorizontal = true)
public class MCOfficialDiscountsExpireProvider extends MCImageTextBaseProvider<MCOfficialDiscountsExpire> {


    @Override
    public void bindView(View view, int i, MCOfficialDiscountsExpire mcOfficialDiscountsExpire, UIMessage uiMessage) {
        // The argument order is image URL, title, then body.
        bindViewHolder(view, mcOfficialDiscountsExpire.getImageUrl(),
                mcOfficialDiscountsExpire.getContentTitle(), mcOfficialDiscountsExpire.getContent());
    }

    @Override
    public Spannable getContentSummary(Context context, MCOfficialDiscountsExpire mcOfficialDiscountsExpire) {
        // A null message or empty title returns null. The Context parameter is not used.
        return (mcOfficialDiscountsExpire == null || TextUtils.isEmpty(mcOfficialDiscountsExpire.getContentTitle()))
                ? null : new SpannableString(AndroidEmoji.ensure(mcOfficialDiscountsExpire.getContentTitle()));
    }

    @Override
    public void onItemClick(View view, int i, MCOfficialDiscountsExpire mcOfficialDiscountsExpire, UIMessage uiMessage) {
        performItemClick(view, mcOfficialDiscountsExpire.getContentUrl());
    }

}
