/*
 * Turns MCTradingOrderFailed messages into centred plain-text rows. The message text drives both
 * the row and its preview, and clicks are delegated with the content URL to the shared base
 * handler.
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
import io.rong.mcenter.messages.MCTradingOrderFailed;
import io.rong.mcenter.messages.provider.base.MCPlainTextBaseProvider;

/**
 * Ties the provider to MCTradingOrderFailed, with the portrait, sender-name summary and read state
 * switched off.
 */
@ProviderTag(messageContent = MCTradingOrderFailed.class, showPortrait = false, centerInHorizontal = true, showSummaryWithName = false, showReadState = false)
public class MCTradingOrderFailedProvider extends MCPlainTextBaseProvider<MCTradingOrderFailed> {
    @Override
    public void bindView(View v, int position, MCTradingOrderFailed content, UIMessage message) {
        bindViewHolder(v, content.getContent());
    }

    @Override
    public Spannable getContentSummary(Context context, MCTradingOrderFailed data) {
        Spannable spannable = null;

        if (data == null || TextUtils.isEmpty(data.getContent())) {
            return spannable;
        }

        // The text goes through AndroidEmoji.ensure before it is wrapped as the preview Spannable;
        // null or empty text has already returned null above.
        spannable = new SpannableString(AndroidEmoji.ensure(data.getContent()));
        return spannable;
    }

    @Override
    public void onItemClick(View view, int position, MCTradingOrderFailed content, UIMessage message) {
        performItemClick(view, content.getContentUrl());
    }
}
