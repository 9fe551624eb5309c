/*
 * Renders MCTradingPaid messages using the plain-text base provider, with the text as both row
 * body and preview and the content URL as the tap target.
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
import io.rong.mcenter.messages.MCTradingPaid;
import io.rong.mcenter.messages.provider.base.MCPlainTextBaseProvider;

/**
 * Registers for MCTradingPaid and centres the row horizontally, leaving out the portrait and read
 * state.
 */
@ProviderTag(messageContent = MCTradingPaid.class, showPortrait = false, centerInHorizontal = true, showSummaryWithName = false, showReadState = false)
public class MCTradingPaidProvider extends MCPlainTextBaseProvider<MCTradingPaid> {
    @Override
    public void bindView(View v, int position, MCTradingPaid content, UIMessage message) {
        bindViewHolder(v, content.getContent());
    }

    @Override
    public Spannable getContentSummary(Context context, MCTradingPaid data) {
        Spannable spannable = null;

        // Null data or empty text returns null, so no preview Spannable is built.
        if (data == null || TextUtils.isEmpty(data.getContent())) {
            return spannable;
        }

        spannable = new SpannableString(AndroidEmoji.ensure(data.getContent()));
        return spannable;
    }

    @Override
    public void onItemClick(View view, int position, MCTradingPaid content, UIMessage message) {
        // The content URL goes to the base click handler unchanged.
        performItemClick(view, content.getContentUrl());
    }
}
