/*
 * Renders official event notices as an image-and-text card. bindView passes the image URL, the
 * event title and the body content to the image-text base class. getContentSummary builds the
 * preview from the event title only. A tap forwards the content URL to the base class.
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
import io.rong.mcenter.messages.MCOfficialEvent;
import io.rong.mcenter.messages.provider.base.MCImageTextBaseProvider;

/**
 * Binds this provider to MCOfficialEvent content: centred, with no portrait, read state or sender
 * name in the summary.
 */
@ProviderTag(
        messageContent = MCOfficialEvent.class,
        showReadState = false,
        showSummaryWithName = false,
        showPortrait = false,
        centerInHorizontal = true)
public class MCOfficialEventProvider extends MCImageTextBaseProvider<MCOfficialEvent> {


    @Override
    public void bindView(View view, int i, MCOfficialEvent mcOfficialEvent, UIMessage uiMessage) {
        bindViewHolder(view, mcOfficialEvent.getImageUrl(), mcOfficialEvent.getEventTitle(),
                mcOfficialEvent.getContent());
    }

    @Override
    public Spannable getContentSummary(Context context, MCOfficialEvent mcOfficialEvent) {
        // A null message or empty event title gives no preview, even when the body content is
        // present. The Context argument is unused.
        return (mcOfficialEvent == null || TextUtils.isEmpty(mcOfficialEvent.getEventTitle()))
                ? null : new SpannableString(AndroidEmoji.ensure(mcOfficialEvent.getEventTitle()));
    }

    @Override
    public void onItemClick(View view, int i, MCOfficialEvent mcOfficialEvent, UIMessage uiMessage) {
        performItemClick(view, mcOfficialEvent.getContentUrl());
    }

}
