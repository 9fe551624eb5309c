/*
 * Renders GifMessage rows in a Rong IM conversation and builds their summaries, in the same steps
 * as the emoji provider. newView inflates the same layout, sets the web sticker size and keeps a
 * holder in the row's tag. bindView reads that holder, parses the extra JSON into a type and a
 * payload, and shows either a web sticker or text with parsed data. getContentSummary prefers an
 * emojitype rendering, otherwise truncated plain content.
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

@ProviderTag(messageContent = GifMessage.class, showReadState = true)
public class GifMessageItemProvider extends IContainerItemProvider.MessageProvider<GifMessage> {
    private static final String TAG = "GifMessageItemProvider";


    class GifViewHolder {
        BQMMMessageText emojiText;
    }

    @Override
    public void bindView(View v, int position, GifMessage content, UIMessage message) {
        // The cast only holds for views built by newView, which stored this holder as the tag.
        GifViewHolder viewHolder = (GifViewHolder) v.getTag();
        String emoji = content.getBqmmExtra();


        String msgType = "";
        org.json.JSONArray msgData = null;
        org.json.JSONObject webMsgData = null;
        // Any failure here resets msgType in the catch, so "webtype" survives only with a parsed
        // webMsgData, and other types only with a parsed msgData.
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
        // When content, msgData and webMsgData are all null, the widget is left untouched.
        if (content.getBqmmContent() != null || msgData != null || webMsgData != null) {
            // The layout background is cleared for facetype and webtype only.
            if (TextUtils.equals(msgType, "facetype") || TextUtils.equals(msgType, "webtype")) {
                viewHolder.emojiText.setBackgroundResource(0);
            }
            if (TextUtils.equals(msgType, "webtype")) {
                // webMsgData is non-null whenever this runs; missing keys give "" for strings and
                // 0 for numbers, so an absent "w" reads as width 0.
                viewHolder.emojiText.showBQMMGif(
                        webMsgData.optString("data_id"), webMsgData.optString("sticker_url"),
                        webMsgData.optInt("w"), webMsgData.optInt("h"), webMsgData.optInt("is_gif"));
            } else {
                // Covers all types but webtype, and also an empty msgType after a failed parse,
                // with msgData then null.
                viewHolder.emojiText.showMessage(content.getBqmmContent(), msgType, msgData);
            }
        }
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.bqmm_item_emoji_message, null);
        GifViewHolder emojiViewHolder = new GifViewHolder();
        emojiViewHolder.emojiText = (BQMMMessageText) view.findViewById(R.id.emoji_text);
        // Only the web sticker size is set, from 80 through dip2px, where the emoji provider sets
        // the ordinary sticker size from 140.
        emojiViewHolder.emojiText.setWebStickerSize(DensityUtils.dip2px(80.0F));
        view.setTag(emojiViewHolder);
        return view;
    }

    @Override
    public Spannable getContentSummary(GifMessage data) {
        if (data == null)
            return null;

        String msgType = "";
        // Any type other than emojitype, an empty extra, or bad JSON falls through to the content
        // string.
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
            // Keeps at most 100 characters: a 130-character content is cut to its first 100.
            if (content.length() > 100) {
                content = content.substring(0, 100);
            }
            return new SpannableString(AndroidEmoji.ensure(content));
        }
        return null;
    }

    @Override
    public void onItemClick(View view, int position, GifMessage content, UIMessage message) {

    }

    /**
     * Concatenates each [text, flag] pair in order, bracketing the text only when the flag equals
     * the string "1": [["Hi ","0"],["wave","1"],["!","0"]] gives "Hi [wave]!". A non-array element
     * or a pair without index 1 throws JSONException.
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
