/*
 * Renders EmojiMessage rows in a Rong IM conversation and builds their one-line summaries. newView
 * inflates the row and stores a holder for its BQMMMessageText in the view tag. bindView reads
 * that holder back, parses the message's extra JSON into a type string and a msg_data payload, and
 * gives the widget either a web sticker or the text with parsed data. getContentSummary reads the
 * same extra and falls back to the plain content.
 */
package com.ixdetec.bqmmplugin.rc;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdetec.bqmmplugin.R;
import com.ixdetec.bqmmplugin.rc.baseframe.utils.DensityUtils;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMMMessageHelper;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.BQMMMessageText;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ProviderTag(messageContent = EmojiMessage.class, showReadState = true)
public class EmojiMessageItemProvider extends IContainerItemProvider.MessageProvider<EmojiMessage> {
    private static final String TAG = "EmojiMessageItemProvider";


    class EmojiViewHolder {
        BQMMMessageText emojiText;
    }

    @Override
    public void bindView(View v, int position, EmojiMessage content, UIMessage message) {
        // Assumes v came from newView, which set this holder as the tag; any other view would fail
        // this cast.
        EmojiViewHolder viewHolder = (EmojiViewHolder) v.getTag();
        String emoji = content.getBqmmExtra();


        String msgType = "";
        org.json.JSONArray msgData = null;
        org.json.JSONObject webMsgData = null;
        // If any step throws, the catch clears msgType. So msgType stays "webtype" only when
        // webMsgData was read, and any other non-empty type only when msgData was read.
        try {
            JSONObject body = new JSONObject(emoji);
            msgType = body.getString("txt_msgType");
            if (TextUtils.equals(msgType, "webtype")) {
                webMsgData = body.getJSONObject("msg_data");
            } else {
                msgData = body.getJSONArray("msg_data");
            }

        } catch (JSONException | NullPointerException ex) {
            msgType = "";
        }
        // Nothing is bound when there is no plain content and no parsed payload.
        if (content.getBqmmContent() != null || msgData != null || webMsgData != null) {
            if (TextUtils.equals(msgType, "facetype") || TextUtils.equals(msgType, "webtype")) {
                viewHolder.emojiText.setBackgroundResource(0);
            }
            if (TextUtils.equals(msgType, "webtype")) {
                // Only reached while msgType is "webtype", so webMsgData is non-null here;
                // optString and optInt yield "" and 0 for absent keys.
                viewHolder.emojiText.showBQMMGif(
                        webMsgData.optString("data_id"), webMsgData.optString("sticker_url"),
                        webMsgData.optInt("w"), webMsgData.optInt("h"), webMsgData.optInt("is_gif"));
            } else {
                // Used for every type but webtype, including an empty msgType after a parse
                // failure, where msgData is null and only the content string goes to the widget.
                viewHolder.emojiText.showMessage(content.getBqmmContent(), msgType, msgData);
            }
        }
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.bqmm_item_emoji_message, null);
        EmojiViewHolder emojiViewHolder = new EmojiViewHolder();
        emojiViewHolder.emojiText = (BQMMMessageText) view.findViewById(R.id.emoji_text);
        emojiViewHolder.emojiText.setStickerSize(DensityUtils.dip2px(140.0F));
        view.setTag(emojiViewHolder);
        return view;
    }

    @Override
    public Spannable getContentSummary(EmojiMessage data) {
        if (data == null)
            return null;

        String msgType = "";
        // Only an emojitype extra gives a rich summary; an empty extra, any other type, or a JSON
        // error falls through to the plain content below.
        if (!TextUtils.isEmpty(data.getBqmmExtra())) {
            try {
                JSONObject body = new JSONObject(data.getBqmmExtra());
                msgType = body.getString("txt_msgType");
                if (TextUtils.equals(msgType, "emojitype")) {
                    Spannable spannable = BQMMMessageHelper.getSpannable(body.getJSONArray("msg_data"), 20);
                    AndroidEmoji.ensure(spannable);
                    return spannable;
                }
            } catch (JSONException ex) {

            }
        }


        String content = data.getBqmmContent();
        if (content != null) {
            // Long text is cut to its first 100 characters: a 250-character content keeps
            // characters 0 to 99.
            if (content.length() > 100) {
                content = content.substring(0, 100);
            }
            return new SpannableString(AndroidEmoji.ensure(content));
        }
        return null;
    }

    @Override
    public void onItemClick(View view, int position, EmojiMessage content, UIMessage message) {

    }

    /**
     * Joins each [text, flag] pair of msgData in order, wrapping the text in square brackets when
     * the flag equals the string "1". For [["hi","0"],["smile","1"]] the result is "hi[smile]". A
     * numeric 1 is not equal to "1" and is appended plainly; an element that is not an array or
     * lacks index 1 throws JSONException.
     */
    public static String parseMsgData(org.json.JSONArray msgData) throws JSONException {
        StringBuilder retStr = new StringBuilder();
        for (int i = 0; i < msgData.length(); i++) {
            org.json.JSONArray item = msgData.getJSONArray(i);
            if (item.get(1).equals("1")) {
                retStr.append("[");
                retStr.append(item.get(0));
                retStr.append("]");
            } else {
                retStr.append(item.get(0));
            }
        }
        return retStr.toString();
    }
}
