/*
 * Renders system-maintenance notices (MCOfficialMaintenance) as one block of plain text. bindView
 * passes the content to the base class. getContentSummary reuses that content for the preview. A
 * tap forwards the message's content URL to the base class.
 */
package io.rong.mcenter.messages.provider;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.mcenter.messages.MCOfficialMaintenance;
import io.rong.mcenter.messages.provider.base.MCPlainTextBaseProvider;

/**
 * Binds this provider to MCOfficialMaintenance content: centred, with no portrait, read state or
 * sender name in the summary.
 */
@ProviderTag(
        messageContent = MCOfficialMaintenance.class,
        showReadState = false,
        showSummaryWithName = false,
        showPortrait = false,
        centerInHorizontal = true)
public class MCOfficialSysMaintenanceProvider extends
        MCPlainTextBaseProvider<MCOfficialMaintenance> {

    @Override
    public void bindView(View view, int i, MCOfficialMaintenance mcOfficialMaintenance, UIMessage uiMessage) {
        bindViewHolder(view, mcOfficialMaintenance.getContent());
    }

    @Override
    public Spannable getContentSummary(MCOfficialMaintenance mcOfficialMaintenance) {
        // A null message or empty content yields null. Otherwise the emoji-processed content is
        // wrapped as a SpannableString.
        return (mcOfficialMaintenance == null || TextUtils.isEmpty(mcOfficialMaintenance.getContent())) ? null : new SpannableString(AndroidEmoji.ensure(mcOfficialMaintenance.getContent()));

    }

    @Override
    public void onItemClick(View view, int i, MCOfficialMaintenance mcOfficialMaintenance, UIMessage uiMessage) {
        performItemClick(view, mcOfficialMaintenance.getContentUrl());
    }
}
