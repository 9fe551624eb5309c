/*
 * Renders comment-interaction notices as a row with a portrait and a nickname. The row's text is
 * the fixed localized string R.string.mc_someone_mentioned_you, not any content the message
 * carries. bindView and getContentSummary both load that string, so the row and the preview show
 * the same wording; the preview also puts the operator's name in front. A tap forwards the
 * message's content URL to the base class.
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
import io.rong.mcenter.messages.MCInteractionComment;
import io.rong.mcenter.messages.provider.base.MCPortraitNickNameBaseProvider;

/**
 * Binds this provider to MCInteractionComment content: centred, with no portrait, read state or
 * sender name in the summary.
 */
@ProviderTag(
        messageContent = MCInteractionComment.class,
        showReadState = false,
        showSummaryWithName = false,
        showPortrait = false,
        centerInHorizontal = true)
public class MCInteractionCommentProvider extends MCPortraitNickNameBaseProvider<MCInteractionComment> {


    @Override
    public void bindView(View view, int i, MCInteractionComment mcInteractionComment, UIMessage uiMessage) {
        Context context = view.getContext();
        // The text is resolved through the view's context, so it follows the app's current locale
        // resources.
        String content = context.getString(R.string.mc_someone_mentioned_you);
        bindViewHolder(view, mcInteractionComment.getOpreatorPortraitUrl(), mcInteractionComment.getOpreatorName(),
                content);
    }

    @Override
    public Spannable getContentSummary(Context context, MCInteractionComment mcInteractionComment) {
        Spannable result = null;
        // A null message gives a null summary; any non-null message always produces one.
        if (mcInteractionComment == null) {
        } else {
            String content = context.getString(R.string.mc_someone_mentioned_you);
            // The operator name, one space, then the localized text. For example, the name Ann
            // gives "Ann " followed by the resource string.
            content = mcInteractionComment.getOpreatorName() + " " + content;
            result = new SpannableString(AndroidEmoji.ensure(content));
        }
        return result;
    }

    @Override
    public void onItemClick(View view, int i, MCInteractionComment mcInteractionComment, UIMessage uiMessage) {
        performItemClick(view, mcInteractionComment.getContentUrl());
    }

}
