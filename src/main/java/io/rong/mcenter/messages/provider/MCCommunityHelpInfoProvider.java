/*
 * Renders community-help notices as a row with a portrait and a nickname. bindView passes the
 * operator's portrait URL, the operator's name and the message content to the base class.
 * getContentSummary builds the one-line preview from that same name and content. A tap forwards
 * the message's content URL to the base class's click handling. Every callback reads only fields
 * of the message it is given and keeps no state of its own.
 */
package io.rong.mcenter.messages.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.mcenter.messages.MCCommunityHelpInfo;
import io.rong.mcenter.messages.provider.base.MCPortraitNickNameBaseProvider;

/**
 * Binds this provider to MCCommunityHelpInfo content and sets the kit's display flags: centred,
 * with no portrait, no read state and no sender name in the summary.
 */
@ProviderTag(
        messageContent = MCCommunityHelpInfo.class,
        showReadState = false,
        showSummaryWithName = false,
        showPortrait = false,
        centerInHorizontal = true)
public class MCCommunityHelpInfoProvider extends MCPortraitNickNameBaseProvider<MCCommunityHelpInfo> {


    @Override
    public void bindView(View view, int i, MCCommunityHelpInfo mcCommunityHelpInfo, UIMessage uiMessage) {
        bindViewHolder(view, mcCommunityHelpInfo.getOpreatorPortraitUrl(), mcCommunityHelpInfo.getOpreatorName(),
                mcCommunityHelpInfo.getContent());
    }

    @Override
    public Spannable getContentSummary(Context context, MCCommunityHelpInfo mcCommunityHelpInfo) {
        Spannable result = null;
        // A null message gives a null summary. No emptiness check is made here, so empty content
        // still yields the operator name followed by a space.
        if (mcCommunityHelpInfo == null) {
        } else {
            String content = mcCommunityHelpInfo.getContent();
            // For example, the name Ann and the content "joined" give "Ann joined".
            content = mcCommunityHelpInfo.getOpreatorName() + " " + content;
            result = new SpannableString(AndroidEmoji.ensure(content));
        }
        return result;
    }

    @Override
    public void onItemClick(View view, int i, MCCommunityHelpInfo mcCommunityHelpInfo, UIMessage uiMessage) {
        performItemClick(view, mcCommunityHelpInfo.getContentUrl());
    }

}
