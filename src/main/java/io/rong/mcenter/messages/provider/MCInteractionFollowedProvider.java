/*
 * Renders follow notices as a row with a portrait and a nickname. The row text is the localized
 * string R.string.mc_someone_followed_you rather than anything the message carries. bindView shows
 * the operator's portrait and name beside that string. getContentSummary builds the preview as the
 * operator's name, a space, then the same string. A tap forwards the message's content URL to the
 * base class's click handling.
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
import io.rong.mcenter.messages.MCInteractionFollowed;
import io.rong.mcenter.messages.provider.base.MCPortraitNickNameBaseProvider;

/**
 * Binds this provider to MCInteractionFollowed content with centred layout and no portrait, read
 * state or sender name in the summary.
 */
@ProviderTag(
        messageContent = MCInteractionFollowed.class,
        showReadState = false,
        showSummaryWithName = false,
        showPortrait = false,
        centerInHorizontal = true
)
public class MCInteractionFollowedProvider extends MCPortraitNickNameBaseProvider<MCInteractionFollowed> {


    @Override
    public void bindView(View view, int i, MCInteractionFollowed mcInteractionFollowed, UIMessage uiMessage) {
        Context context = view.getContext();
        // The text is read from resources via the view's context, so the bound row always shows
        // the same wording whatever the message contains.
        String content = context.getString(R.string.mc_someone_followed_you);
        bindViewHolder(view, mcInteractionFollowed.getOpreatorPortraitUrl(), mcInteractionFollowed.getOpreatorName(),
                content);
    }

    @Override
    public Spannable getContentSummary(Context context, MCInteractionFollowed mcInteractionFollowed) {
        Spannable result = null;
        // A null message gives a null summary; there is no check on the operator name.
        if (mcInteractionFollowed == null) {
        } else {
            String content = context.getString(R.string.mc_someone_followed_you);
            // For example, the operator name Ann yields "Ann " followed by the followed-you
            // resource text.
            content = mcInteractionFollowed.getOpreatorName() + " " + content;
            result = new SpannableString(AndroidEmoji.ensure(content));
        }
        return result;
    }

    @Override
    public void onItemClick(View view, int i, MCInteractionFollowed mcInteractionFollowed, UIMessage uiMessage) {
        performItemClick(view, mcInteractionFollowed.getContentUrl());
    }

}
