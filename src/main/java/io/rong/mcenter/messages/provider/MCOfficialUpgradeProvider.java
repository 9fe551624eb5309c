/*
 * Renders upgrade notices as an icon, text and button row. The icon URL and the text come from the
 * message, but the button label is always the localized string R.string.mc_click_collect.
 * getContentSummary previews only the message content. A tap forwards the content URL to the base
 * class.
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
import io.rong.mcenter.R;
import io.rong.mcenter.messages.MCOfficialUpgrade;
import io.rong.mcenter.messages.provider.base.MCIconTextBtnBaseProvider;

/**
 * Binds this provider to MCOfficialUpgrade content with centred layout and no portrait, read state
 * or sender name in the summary.
 */
@ProviderTag(
        messageContent = MCOfficialUpgrade.class,
        showReadState = false,
        showSummaryWithName = false,
        showPortrait = false,
        centerInHorizontal = true)
public class MCOfficialUpgradeProvider extends MCIconTextBtnBaseProvider<MCOfficialUpgrade> {


    @Override
    public void bindView(View view, int i, MCOfficialUpgrade mcOfficialUpgrade, UIMessage uiMessage) {
        Context context = view.getContext();
        // The button label is loaded from resources on each bind through the view's context, so it
        // ignores any label the message might carry.
        String btnTitle = context.getString(R.string.mc_click_collect);
        bindViewHolder(view, mcOfficialUpgrade.getImageUrl(), mcOfficialUpgrade.getContent(), btnTitle);
    }

    @Override
    public Spannable getContentSummary(MCOfficialUpgrade mcOfficialUpgrade) {
        // A null message or empty content returns null.
        return (mcOfficialUpgrade == null || TextUtils.isEmpty(mcOfficialUpgrade.getContent()))
                ? null : new SpannableString(AndroidEmoji.ensure(mcOfficialUpgrade.getContent()));
    }


    @Override
    public void onItemClick(View view, int i, MCOfficialUpgrade mcOfficialUpgrade, UIMessage uiMessage) {
        performItemClick(view, mcOfficialUpgrade.getContentUrl());
    }
}
