/*
 * Renders start-live notices as a single block of text. bindView hands the message content to the
 * plain-text base class. getContentSummary uses the same content as the preview. A tap forwards
 * the content URL to the base class. The provider keeps no fields, so each call depends only on
 * the message it receives.
 */
package io.rong.mcenter.messages.provider;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.mcenter.messages.MCInteractionStartLive;
import io.rong.mcenter.messages.provider.base.MCPlainTextBaseProvider;

/**
 * Binds this provider to MCInteractionStartLive content, shown centred with no portrait, read
 * state or sender name in the summary.
 */
@ProviderTag(
        messageContent = MCInteractionStartLive.class,
        showReadState = false,
        showSummaryWithName = false,
        showPortrait = false,
        centerInHorizontal = true)
public class MCInteractionStartLiveProvider extends
        MCPlainTextBaseProvider<MCInteractionStartLive> {

    @Override
    public void bindView(View view, int position, MCInteractionStartLive mcInteractionStartLive, UIMessage uiMessage) {
        bindViewHolder(view, mcInteractionStartLive.getContent());
    }

    @Override
    public Spannable getContentSummary(MCInteractionStartLive mcInteractionStartLive) {
        // A null message or empty content yields null. Otherwise the content is passed through
        // AndroidEmoji.ensure and returned as a SpannableString.
        return (mcInteractionStartLive == null || TextUtils.isEmpty(mcInteractionStartLive.getContent()))
                ? null : new SpannableString(AndroidEmoji.ensure(mcInteractionStartLive.getContent()));
    }

    @Override
    public void onItemClick(View view, int position, MCInteractionStartLive mcInteractionStartLive, UIMessage uiMessage) {
        performItemClick(view, mcInteractionStartLive.getContentUrl());
    }
}
