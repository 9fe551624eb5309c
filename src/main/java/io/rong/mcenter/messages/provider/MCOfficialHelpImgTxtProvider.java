/*
 * Renders official help cards with an image, text and a button. bindView passes the image URL, the
 * help title and the button title to the base class. getContentSummary previews the help title
 * only. A tap forwards the message's content URL to the base class.
 */
package io.rong.mcenter.messages.provider;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.mcenter.messages.MCOfficialHelpImgTxt;
import io.rong.mcenter.messages.provider.base.MCImageTextBtnBaseProvider;

/**
 * Binds this provider to MCOfficialHelpImgTxt content with centred layout and no portrait, read
 * state or sender name in the summary.
 */
@ProviderTag(
        messageContent = MCOfficialHelpImgTxt.class,
        showReadState = false,
        showSummaryWithName = false,
        showPortrait = false,
        centerInHorizontal = true)
public class MCOfficialHelpImgTxtProvider extends MCImageTextBtnBaseProvider<MCOfficialHelpImgTxt> {


    @Override
    public void bindView(View view, int i, MCOfficialHelpImgTxt mcOfficialHelpImgTxt, UIMessage uiMessage) {
        // The third argument is the button's label, so no body content is bound here.
        bindViewHolder(view, mcOfficialHelpImgTxt.getImageUrl(), mcOfficialHelpImgTxt.getHelpTitle(),
                mcOfficialHelpImgTxt.getButtonTitle());
    }

    @Override
    public Spannable getContentSummary(MCOfficialHelpImgTxt mcOfficialHelpImgTxt) {
        // A null message or empty help title returns null. Otherwise the emoji-processed title
        // becomes the preview.
        return (mcOfficialHelpImgTxt == null || TextUtils.isEmpty(mcOfficialHelpImgTxt.getHelpTitle()))
                ? null : new SpannableString(AndroidEmoji.ensure(mcOfficialHelpImgTxt.getHelpTitle()));
    }


    @Override
    public void onItemClick(View view, int i, MCOfficialHelpImgTxt mcOfficialHelpImgTxt, UIMessage uiMessage) {
        performItemClick(view, mcOfficialHelpImgTxt.getContentUrl());
    }
}
