/*
 * Renders official news as an image-and-text card. bindView gives the base class the image URL,
 * the news title and the body content. The preview is built from the news title only. A tap
 * forwards the message's content URL to the base class.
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
import io.rong.mcenter.messages.MCOfficialNews;
import io.rong.mcenter.messages.provider.base.MCImageTextBaseProvider;

/**
 * Binds this provider to MCOfficialNews content with centred layout and no portrait, read state or
 * sender name in the summary.
 */
@ProviderTag(
        messageContent = MCOfficialNews.class,
        showReadState = false,
        showSummaryWithName = false,
        showPortrait = false,
        centerInHorizontal = true)

public class MCOfficialNewsProvider extends MCImageTextBaseProvider<MCOfficialNews> {


    @Override
    public void bindView(View view, int i, MCOfficialNews mcOfficialNews, UIMessage uiMessage) {
        bindViewHolder(view, mcOfficialNews.getImageUrl(), mcOfficialNews.getNewsTitle(), mcOfficialNews.getContent());
    }

    @Override
    public Spannable getContentSummary(Context context, MCOfficialNews mcOfficialNews) {
        // A null message or empty news title returns null regardless of the body. The Context
        // argument is not read.
        return (mcOfficialNews == null || TextUtils.isEmpty(mcOfficialNews.getNewsTitle()))
                ? null : new SpannableString(AndroidEmoji.ensure(mcOfficialNews.getNewsTitle()));
    }

    @Override
    public void onItemClick(View view, int i, MCOfficialNews mcOfficialNews, UIMessage uiMessage) {
        performItemClick(view, mcOfficialNews.getContentUrl());
    }

}
