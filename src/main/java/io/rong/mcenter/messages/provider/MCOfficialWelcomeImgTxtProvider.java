/*
 * Renders welcome messages as an image-and-text card. bindView hands the image URL, the welcome
 * title and the body content to the image-text base class. The preview uses only the welcome
 * title, so an empty title suppresses it. A tap forwards the message's content URL to the base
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
import io.rong.mcenter.messages.MCOfficialWelcomeImgTxt;
import io.rong.mcenter.messages.provider.base.MCImageTextBaseProvider;

/**
 * Binds this provider to MCOfficialWelcomeImgTxt content: centred, with no portrait, read state or
 * sender name in the summary.
 */
@ProviderTag(
        messageContent = MCOfficialWelcomeImgTxt.class,
        showReadState = false,
        showSummaryWithName = false,
        showPortrait = false,
        centerInHorizontal = true
)
public class MCOfficialWelcomeImgTxtProvider extends MCImageTextBaseProvider<MCOfficialWelcomeImgTxt> {

    @Override
    public void bindView(View view, int i, MCOfficialWelcomeImgTxt mcOfficialWelcomeImgTxt, UIMessage uiMessage) {
        bindViewHolder(view, mcOfficialWelcomeImgTxt.getImageUrl(), mcOfficialWelcomeImgTxt.getWelcomeTitle(),
                mcOfficialWelcomeImgTxt.getContent());
    }

    @Override
    public Spannable getContentSummary(Context context, MCOfficialWelcomeImgTxt mcOfficialWelcomeImgTxt) {
        // A null message or empty welcome title returns null. The Context argument is unused.
        return (mcOfficialWelcomeImgTxt == null || TextUtils.isEmpty(mcOfficialWelcomeImgTxt.getWelcomeTitle()))
                ? null : new SpannableString(AndroidEmoji.ensure(mcOfficialWelcomeImgTxt.getWelcomeTitle()));
    }

    @Override
    public void onItemClick(View view, int i, MCOfficialWelcomeImgTxt mcOfficialWelcomeImgTxt, UIMessage uiMessage) {
        performItemClick(view, mcOfficialWelcomeImgTxt.getContentUrl());
    }


}
