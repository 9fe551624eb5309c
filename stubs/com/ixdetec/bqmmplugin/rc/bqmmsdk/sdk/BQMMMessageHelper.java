// Small working replacement for the emoji SDK's message helper (not served): reads a message's msg_data, a list of [text, type] entries where type "1" is a small emoji's code, "2" a sticker's and anything else plain text.
package com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class BQMMMessageHelper {
    private static boolean isCode(JSONArray entry) {
        String type = entry.optString(1);
        return "1".equals(type) || "2".equals(type);
    }

    /** The message as text: codes in brackets, e.g. [["hi","0"],["smile","1"]] gives "hi[smile]". */
    public static String getMsgCodeString(JSONArray msgData) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; msgData != null && i < msgData.length(); i++) {
            JSONArray entry = msgData.optJSONArray(i);
            if (entry == null) continue;
            text.append(isCode(entry) ? "[" + entry.optString(0) + "]" : entry.optString(0));
        }
        return text.toString();
    }

    /** The emoji and sticker codes of the message, in order. */
    public static List<String> getMsgEmojiCodes(JSONArray msgData) {
        List<String> codes = new ArrayList<>();
        for (int i = 0; msgData != null && i < msgData.length(); i++) {
            JSONArray entry = msgData.optJSONArray(i);
            if (entry != null && isCode(entry)) codes.add(entry.optString(0));
        }
        return codes;
    }

    /**
     * Splits a message text (as getMsgCodeString gives it) into the emojis whose bracketed codes
     * it holds and the plain text between them (Strings). A bracketed code of no given emoji stays
     * text.
     */
    public static List<Object> parseMixedMsg(String msgCode, List<Emoji> emojis) {
        List<Object> parts = new ArrayList<>();
        StringBuilder text = new StringBuilder();
        int at = 0;
        while (msgCode != null && at < msgCode.length()) {
            int open = msgCode.indexOf('[', at);
            int close = open < 0 ? -1 : msgCode.indexOf(']', open);
            Emoji emoji = close < 0 ? null : find(emojis, msgCode.substring(open + 1, close));
            if (emoji == null) {
                int end = open < 0 ? msgCode.length() : open + 1;
                text.append(msgCode, at, end);
                at = end;
                continue;
            }
            text.append(msgCode, at, open);
            if (text.length() > 0) parts.add(text.toString());
            text.setLength(0);
            parts.add(emoji);
            at = close + 1;
        }
        if (text.length() > 0) parts.add(text.toString());
        return parts;
    }

    private static Emoji find(List<Emoji> emojis, String code) {
        for (Emoji emoji : emojis) if (code.equals(emoji.getEmoCode())) return emoji;
        return null;
    }

    /**
     * The message as text (see getMsgCodeString) where each code of an emoji in the table whose
     * image file decodes is drawn as that image, size x size pixels.
     */
    public static Spannable getSpannable(JSONArray msgData, int size) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (int i = 0; msgData != null && i < msgData.length(); i++) {
            JSONArray entry = msgData.optJSONArray(i);
            if (entry == null) continue;
            if (!isCode(entry)) {
                text.append(entry.optString(0));
                continue;
            }
            int start = text.length();
            text.append("[").append(entry.optString(0)).append("]");
            Emoji emoji = BQMM.getInstance().getEmoji(entry.optString(0));
            Bitmap image = emoji == null || emoji.getPathofImage() == null ? null : BitmapFactory.decodeFile(emoji.getPathofImage());
            if (image != null) {
                BitmapDrawable drawable = new BitmapDrawable(image);
                drawable.setBounds(0, 0, size, size);
                text.setSpan(new ImageSpan(drawable), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return text;
    }
}
