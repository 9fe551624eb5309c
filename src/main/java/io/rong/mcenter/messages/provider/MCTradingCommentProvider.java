/*
 * Renders trading-comment notices as plain text. bindView passes the content to the base class.
 * getContentSummary previews the same content. A tap forwards the content URL to the base class.
 * Unlike the other plain-text providers here, its summary override takes a Context.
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
import io.rong.mcenter.messages.MCTradingComment;
import io.rong.mcenter.messages.provider.base.MCPlainTextBaseProvider;

/**
 * Binds this provider to MCTradingComment content: centred, with no portrait, read state or sender
 * name in the summary.
 */
@ProviderTag(
        messageContent = MCTradingComment.class,
        showReadState = false,
        showSummaryWithName = false,
        showPortrait = false,
        centerInHorizontal = true)
public class MCTradingCommentProvider extends MCPlainTextBaseProvider<MCTradingComment> {

    @Override
    public void bindView(View view, int i, MCTradingComment mcTradingComment, UIMessage uiMessage) {
        bindViewHolder(view, mcTradingComment.getContent());
    }

    @Override
    public Spannable getContentSummary(Context context, MCTradingComment mcTradingComment) {
        // A null message or empty content returns null. The Context argument is never read.
        return (mcTradingComment == null || TextUtils.isEmpty(mcTradingComment.getContent()))
                ? null : new SpannableString(AndroidEmoji.ensure(mcTradingComment.getContent()));

    }

    @Override
    public void onItemClick(View view, int i, MCTradingComment mcTradingComment, UIMessage uiMessage) {
        performItemClick(view, mcTradingComment.getContentUrl());
    }
}
