/*
 * Renders interaction-awaken notices as one block of text. bindView passes only the message
 * content to the plain-text base class. getContentSummary reuses that same content as the preview.
 * A tap hands the message's content URL to the base class. No state is kept between calls.
 */
package io.rong.mcenter.messages.provider;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.mcenter.messages.MCInteractionAwaken;
import io.rong.mcenter.messages.provider.base.MCPlainTextBaseProvider;

/**
 * Binds this provider to MCInteractionAwaken content, with the same centred and portrait-less
 * flags as its sibling providers.
 */
@ProviderTag(
        messageContent = MCInteractionAwaken.class,
        showReadState = false,
        showSummaryWithName = false,
        showPortrait = false,
        centerInHorizontal = true)
public class MCInteractionAwakenProvider extends MCPlainTextBaseProvider<MCInteractionAwaken> {


    @Override
    public void bindView(View view, int i, MCInteractionAwaken mcInteractionAwaken, UIMessage uiMessage) {
        bindViewHolder(view, mcInteractionAwaken.getContent());
    }

    @Override
    public Spannable getContentSummary(MCInteractionAwaken mcInteractionAwaken) {
        // A null message or empty content gives no preview (null). Otherwise the content is passed
        // through AndroidEmoji.ensure and wrapped as a SpannableString.
        return (mcInteractionAwaken == null || TextUtils.isEmpty(mcInteractionAwaken.getContent()))
                ? null : new SpannableString(AndroidEmoji.ensure(mcInteractionAwaken.getContent()));

    }

    @Override
    public void onItemClick(View view, int i, MCInteractionAwaken mcInteractionAwaken, UIMessage uiMessage) {
        performItemClick(view, mcInteractionAwaken.getContentUrl());
    }
}
