/*
 * Shows MCWelfareRedPacket messages as an image banner with text via MCImageBannerTxtBaseProvider.
 * The image URL and content text fill the row, and the content URL is the tap target.
 */
package io.rong.mcenter.messages.provider;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.mcenter.messages.MCWelfareRedPacket;
import io.rong.mcenter.messages.provider.base.MCImageBannerTxtBaseProvider;

@ProviderTag(messageContent = MCWelfareRedPacket.class, showPortrait = false, centerInHorizontal = true, showSummaryWithName = false, showReadState = false)
public class MCWelfareRedPacketProvider extends MCImageBannerTxtBaseProvider<MCWelfareRedPacket> {

    @Override
    public void bindView(View v, int position, MCWelfareRedPacket content, UIMessage message) {
        // An empty image URL makes the base hide the banner, leaving only the text.
        bindViewHolder(v, content.getImageUrl(), content.getContent());
    }

    @Override
    public Spannable getContentSummary(MCWelfareRedPacket data) {
        Spannable spannable = null;

        if (data == null || TextUtils.isEmpty(data.getContent())) {
            return spannable;
        }

        spannable = new SpannableString(AndroidEmoji.ensure(data.getContent()));
        return spannable;
    }

    @Override
    public void onItemClick(View view, int position, MCWelfareRedPacket content, UIMessage message) {
        performItemClick(view, content.getContentUrl());
    }
}
