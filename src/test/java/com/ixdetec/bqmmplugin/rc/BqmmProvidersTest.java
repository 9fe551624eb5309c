/*
 * Binds real provider views under Robolectric and compares what the emoji text view shows with a
 * compact string. shown appends each replacement span's class and offsets after the text. settle
 * polls that string until it begins with the expected text, because images are applied after
 * bindView returns. One emoji code is added to the SDK table with the bundled GIF. An emoji text
 * message, a long plain message and a web sticker are then bound in turn, and each provider's
 * summary is checked as well.
 */
package com.ixdetec.bqmmplugin.rc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixdetec.bqmmplugin.R;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMM;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The emoji and GIF item providers bind their messages to the emoji text view, and sum them up. */
@RunWith(RobolectricTestRunner.class)
public class BqmmProvidersTest {
    private static final String GIF = BqmmProvidersTest.class.getResource("/bqmm/smile.gif").getPath();
    private final Application app = RuntimeEnvironment.getApplication();

    private static UIMessage ui(MessageContent content) {
        return UIMessage.obtain(Message.obtain("u2", Conversation.ConversationType.PRIVATE, content));
    }

    /** The text shown, then the kinds of its spans. */
    private static String shown(View item) {
        // Because the builder starts from the text itself, plain non-Spanned text still yields
        // just the text; only ReplacementSpan subclasses are listed, so image spans appear and
        // style spans do not.
        TextView text = (TextView) item.findViewById(R.id.emoji_text);
        StringBuilder shown = new StringBuilder(text.getText());
        if (text.getText() instanceof Spanned) {
            Spanned spanned = (Spanned) text.getText();
            for (Object span : spanned.getSpans(0, spanned.length(), android.text.style.ReplacementSpan.class)) {
                shown.append(' ').append(span.getClass().getSimpleName()).append('[').append(spanned.getSpanStart(span))
                        .append(',').append(spanned.getSpanEnd(span)).append(']');
            }
        }
        return shown.toString();
    }

    /**
     * Polls at most 100 times with 20 ms sleeps, running the main looper each time, and returns
     * the last state even if it never matched, so a timeout surfaces as a failed assertEquals
     * showing the actual text.
     */
    private static String settle(View item, String until) throws InterruptedException {
        for (int i = 0; i < 100 && !shown(item).startsWith(until); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shown(item);
    }

    @Test
    public void emojiAndGifMessagesAreShownAndSummedUp() throws Exception {
        Emoji smile = new Emoji();
        smile.setEmoCode("smile");
        smile.setGuid("g-smile-p");
        smile.setPackageId("pkg");
        smile.setMainImage("smile.gif");
        smile.setPathofImage(GIF);
        smile.setIsEmoji(true);
        // The emoji must be known to the SDK before binding, so that its code in the text can be
        // drawn as an image.
        BQMM.getInstance().addEmoji(smile);
        FrameLayout parent = new FrameLayout(app);

        EmojiMessageItemProvider emojis = new EmojiMessageItemProvider();
        EmojiMessage mixed = EmojiMessage.obtain("hi[smile]");
        mixed.setBqmmExtra("{\"txt_msgType\":\"emojitype\",\"msg_data\":[[\"hi\",\"0\"],[\"smile\",\"1\"]]}");
        View item = emojis.newView(app, parent);
        emojis.bindView(item, 0, ui(mixed));
        // The span covers offsets 2 to 9, exactly the seven characters of [smile], while "hi"
        // stays plain text.
        assertEquals("hi[smile] BQMMAnimatedImageSpan[2,9]", settle(item, "hi[smile]"));
        // The summary draws the emoji's image over its code.
        assertEquals("hi[smile] ImageSpan[2,9]", shownSummary(emojis.getContentSummary(mixed)));

        // A message with no emoji data shows its text; its summary keeps 100 characters.
        StringBuilder longText = new StringBuilder();
        // Builds 120 digits cycling through 0 to 9, longer than the summary's limit.
        for (int i = 0; i < 120; i++) longText.append(i % 10);
        EmojiMessage plain = EmojiMessage.obtain(longText.toString());
        View plainItem = emojis.newView(app, parent);
        emojis.bindView(plainItem, 0, ui(plain));
        // Waits only for the first digits to appear; the full 120 characters are then expected
        // unchanged in the item.
        assertEquals(longText.toString(), settle(plainItem, "0123"));
        // The summary cuts the 120 characters down to 100.
        assertEquals(100, emojis.getContentSummary(plain).length());
        // A null message gives a null summary rather than an exception.
        assertNull(emojis.getContentSummary(null));

        // A web sticker is fetched from its address and shown as an animated GIF.
        GifMessageItemProvider gifs = new GifMessageItemProvider();
        GifMessage sticker = GifMessage.obtain("[sticker]");
        sticker.setBqmmExtra("{\"txt_msgType\":\"webtype\",\"msg_data\":{\"data_id\":\"w-7\",\"sticker_url\":\"file://" + GIF
                + "\",\"w\":60,\"h\":40,\"is_gif\":1}}");
        View gifItem = gifs.newView(app, parent);
        gifs.bindView(gifItem, 0, ui(sticker));
        // The sticker item shows the text bqmmGif with one animated span over all seven of its
        // characters, not the message's [sticker] content, while the summary below still returns
        // that content.
        assertEquals("bqmmGif BQMMAnimatedImageSpan[0,7]", settle(gifItem, "bqmmGif"));
        assertEquals("[sticker]", gifs.getContentSummary(sticker).toString());
    }

    private static String shownSummary(CharSequence summary) {
        // The cast requires the summary to be Spanned; only ImageSpan spans and their offsets are
        // appended after the text.
        StringBuilder shown = new StringBuilder(summary);
        Spanned spanned = (Spanned) summary;
        for (Object span : spanned.getSpans(0, spanned.length(), android.text.style.ImageSpan.class)) {
            shown.append(" ImageSpan[").append(spanned.getSpanStart(span)).append(',').append(spanned.getSpanEnd(span)).append(']');
        }
        return shown.toString();
    }
}
