/*
 * Renders liked-interaction notices, carried as MCInteractionLiked, as a row with a portrait and a
 * nickname. The row's text is the localized string R.string.mc_someone_praised_you, not content
 * from the message. bindView pairs that string with the operator's portrait and name.
 * getContentSummary prefixes the same string with the operator's name and a space. A tap passes
 * the message's content URL to the base class.
 */
package io.rong.mcenter.messages.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.mcenter.R;
import io.rong.mcenter.messages.MCInteractionLiked;
import io.rong.mcenter.messages.provider.base.MCPortraitNickNameBaseProvider;

/**
 * Binds this provider to MCInteractionLiked content: centred, without portrait, read state or
 * sender name in the summary.
 */
@ProviderTag(
        messageContent = MCInteractionLiked.class,
        showReadState = false,
        showSummaryWithName = false,
        showPortrait = false,
        centerInHorizontal = true
)
public class MCInteractionPraiseProvider extends MCPortraitNickNameBaseProvider<MCInteractionLiked> {


    @Override
    public void bindView(View view, int i, MCInteractionLiked mcInteractionLiked, UIMessage uiMessage) {
        Context context = view.getContext();
        // Loaded through the view's context, so it tracks the app's locale rather than message
        // data.
        String content = context.getString(R.string.mc_someone_praised_you);
        bindViewHolder(view, mcInteractionLiked.getOpreatorPortraitUrl(), mcInteractionLiked.getOpreatorName(),
                content);
    }

    @Override
    public Spannable getContentSummary(Context context, MCInteractionLiked mcInteractionLiked) {
        Spannable result = null;
        // A null message gives a null summary.
        if (mcInteractionLiked == null) {
        } else {
            String content = context.getString(R.string.mc_someone_praised_you);
            // For example, the name Ann gives "Ann " followed by the praised-you resource text.
            content = mcInteractionLiked.getOpreatorName() + " " + content;
            result = new SpannableString(AndroidEmoji.ensure(content));
        }
        return result;
    }

    @Override
    public void onItemClick(View view, int i, MCInteractionLiked mcInteractionLiked, UIMessage uiMessage) {
        performItemClick(view, mcInteractionLiked.getContentUrl());
    }


}
