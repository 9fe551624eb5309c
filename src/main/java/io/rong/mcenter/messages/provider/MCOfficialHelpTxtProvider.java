/*
 * Renders official help messages as plain text with a button. bindView passes the content and the
 * button title to the base class. getContentSummary previews the content alone. A tap forwards the
 * content URL to the base class.
 */
package io.rong.mcenter.messages.provider;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.mcenter.messages.MCOfficialHelpTxt;
import io.rong.mcenter.messages.provider.base.MCPlainTextBtnBaseProvider;

/**
 * Binds this provider to MCOfficialHelpTxt content: centred, with no portrait, read state or
 * sender name in the summary.
 */
@ProviderTag(
        messageContent = MCOfficialHelpTxt.class,
        showReadState = false,
        showSummaryWithName = false,
        showPortrait = false,
        centerInHorizontal = true
)
public class MCOfficialHelpTxtProvider extends MCPlainTextBtnBaseProvider<MCOfficialHelpTxt> {


    @Override
    public void bindView(View view, int i, MCOfficialHelpTxt mcOfficialHelpTxt, UIMessage uiMessage) {
        bindViewHolder(view, mcOfficialHelpTxt.getContent(), mcOfficialHelpTxt.getButtonTitle());
    }

    @Override
    public Spannable getContentSummary(MCOfficialHelpTxt mcOfficialHelpTxt) {
        // A null message or empty content gives null. The button title never appears in the
        // preview.
        return (mcOfficialHelpTxt == null || TextUtils.isEmpty(mcOfficialHelpTxt.getContent())) ? null : new SpannableString(AndroidEmoji.ensure(mcOfficialHelpTxt.getContent()));
    }

    @Override
    public void onItemClick(View view, int i, MCOfficialHelpTxt mcOfficialHelpTxt, UIMessage uiMessage) {
        performItemClick(view, mcOfficialHelpTxt.getContentUrl());
    }
}
