/*
 * Checks that both message classes survive the kit's two transport forms: JSON bytes through
 * encode and the byte[] constructor, and an Android Parcel through writeToParcel and CREATOR.
 * describe flattens content, extra, sender and mention into one pipe-separated string, so a single
 * assertEquals compares all four. For the emoji message the unset fields come out as the word
 * null. The test also checks that a null content is left out of the JSON, checks both message
 * tags, and checks that bytes which are not JSON leave the fields null rather than throwing.
 */
package com.ixdetec.bqmmplugin.rc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** GifMessage and EmojiMessage: JSON encode/decode and parcel keep text, emoji data, sender and mentions. */
@RunWith(RobolectricTestRunner.class)
public class BqmmMessagesTest {
    private static final String EXTRA = "{\"txt_msgType\":\"emojitype\",\"msg_data\":[[\"hi\",\"0\"],[\"smile\",\"1\"]]}";

    /**
     * Writes the message, rewinds to position 0 so reading starts at the first written byte, and
     * rebuilds the message through the given creator; without the rewind the read would begin past
     * the data.
     */
    private static <T extends Parcelable> T parcel(T message, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        message.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    /**
     * String concatenation turns null values into "null", so an absent sender or mention appears
     * as null in the expected string; the user's id, name and portrait and the mention's type, ids
     * and text are joined by commas.
     */
    private static String describe(MessageContent m, String content, String extra) {
        UserInfo user = m.getUserInfo();
        MentionedInfo mention = m.getMentionedInfo();
        return content + "|" + extra + "|" + (user == null ? null : user.getUserId() + "," + user.getName() + "," + user.getPortraitUri())
                + "|" + (mention == null ? null : mention.getType() + "," + mention.getMentionedUserIdList() + "," + mention.getMentionedContent());
    }

    @Test
    public void bothKindsRoundTrip() throws Exception {
        GifMessage gif = GifMessage.obtain("hi[smile]");
        gif.setBqmmExtra(EXTRA);
        gif.setUserInfo(new UserInfo("u1", "Ann", Uri.parse("http://localhost/a.png")));
        gif.setMentionedInfo(new MentionedInfo(MentionedInfo.MentionedType.PART, Arrays.asList("u2", "u3"), "@Bob"));
        // The id list prints through toString as [u2, u3], and the portrait Uri prints as its
        // string form.
        String expected = "hi[smile]|" + EXTRA + "|u1,Ann,http://localhost/a.png|PART,[u2, u3],@Bob";
        GifMessage decoded = new GifMessage(gif.encode());
        assertEquals(expected, describe(decoded, decoded.getBqmmContent(), decoded.getBqmmExtra()));
        GifMessage parceled = parcel(gif, GifMessage.CREATOR);
        assertEquals(expected, describe(parceled, parceled.getBqmmContent(), parceled.getBqmmExtra()));

        EmojiMessage emoji = EmojiMessage.obtain("[party]");
        EmojiMessage emojiDecoded = new EmojiMessage(emoji.encode());
        // No extra, sender or mention was set, so three of the four parts are null after decoding.
        assertEquals("[party]|null|null|null", describe(emojiDecoded, emojiDecoded.getBqmmContent(), emojiDecoded.getBqmmExtra()));
        EmojiMessage emojiParceled = parcel(emoji, EmojiMessage.CREATOR);
        assertEquals("[party]|null|null|null", describe(emojiParceled, emojiParceled.getBqmmContent(), emojiParceled.getBqmmExtra()));

        // Absent values are left out of the JSON; each kind has its own tag.
        assertFalse(new JSONObject(new String(new EmojiMessage((String) null).encode(), "UTF-8")).has("bqmmContent"));
        assertEquals("RCBQMM:GifMsg", GifMessage.class.getAnnotation(MessageTag.class).value());
        assertEquals("RCBQMM:EmojiMsg", EmojiMessage.class.getAnnotation(MessageTag.class).value());

        // Bytes that are no JSON leave every field empty.
        EmojiMessage broken = new EmojiMessage("not json".getBytes("UTF-8"));
        assertNull(broken.getBqmmContent());
        assertNull(broken.getBqmmExtra());
    }
}
