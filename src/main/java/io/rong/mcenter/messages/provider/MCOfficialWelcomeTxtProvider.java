/*
 * Renders plain-text welcome messages. bindView passes the content to the plain-text base class.
 * getContentSummary reuses that content as the preview. A tap forwards the content URL to the base
 * class. No fields are kept between calls.
 */
package io.rong.mcenter.messages.provider;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.mcenter.messages.MCOfficialWelcomeTxt;
import io.rong.mcenter.messages.provider.base.MCPlainTextBaseProvider;

/**
 * Binds this provider to MCOfficialWelcomeTxt content, shown centred with no portrait, read state
 * or sender name in the summary.
 */
@ProviderTag(
        messageContent = MCOfficialWelcomeTxt.class,
        showReadState = false,
        showSummaryWithName = false,
        showPortrait = false,
        centerInHorizontal = true)
public class MCOfficialWelcomeTxtProvider extends MCPlainTextBaseProvider<MCOfficialWelcomeTxt> {


    @Override
    public void bindView(View view, int i, MCOfficialWelcomeTxt mcOfficialWelcomeTxt, UIMessage uiMessage) {
        bindViewHolder(view, mcOfficialWelcomeTxt.getContent());
    }

    @Override
    public Spannable getContentSummary(MCOfficialWelcomeTxt mcOfficialWelcomeTxt) {
        // A null message or empty content gives null. Otherwise the content is passed through
        // AndroidEmoji.ensure and wrapped as a SpannableString.
        return (mcOfficialWelcomeTxt == null || TextUtils.isEmpty(mcOfficialWelcomeTxt.getContent())) ?
                null : new SpannableString(AndroidEmoji.ensure(mcOfficialWelcomeTxt.getContent()));
    }

    @Override
    public void onItemClick(View view, int i, MCOfficialWelcomeTxt mcOfficialWelcomeTxt, UIMessage uiMessage) {
        performItemClick(view, mcOfficialWelcomeTxt.getContentUrl());
    }
}
