/*
 * Renders chat message text that holds emoji codes, stickers and web GIFs, and drives the animated
 * GIF drawable and span frame by frame. Emojis are registered in the BQMM singleton, each pointing
 * at the same three-frame test GIF, so that lookups by code find them. Work that the view and span
 * post to the main looper only runs when the test idles it. Web GIF decoding finishes off the main
 * thread, so that test polls with sleeps. Frames are told apart by the colour of one pixel.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.Spanned;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.gif.BQMMAnimatedGifDrawable;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.gif.BQMMAnimatedImageSpan;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Emoji and GIF message text, and the animated GIF span that draws its frames. */
@RunWith(RobolectricTestRunner.class)
public class BQMMMessageTextTest {
    /** smile.gif: three 12x8 frames, red 50 ms, green 120 ms, blue 200 ms. */
    private static final String GIF = BQMMMessageTextTest.class.getResource("/bqmm/smile.gif").getPath();

    /**
     * Registers the emoji under its code and guid, with its image path set to the test GIF; small
     * marks it as an emoji rather than a big sticker.
     */
    private static Emoji emoji(String code, String guid, boolean small) {
        Emoji emoji = new Emoji();
        emoji.setEmoCode(code);
        emoji.setGuid(guid);
        emoji.setPackageId("pkg");
        emoji.setMainImage(code + ".gif");
        emoji.setPathofImage(GIF);
        emoji.setIsEmoji(small);
        BQMM.getInstance().addEmoji(emoji);
        return emoji;
    }

    /** The text, then each span as "Class[start,end]". */
    private static String shown(CharSequence text) {
        // Image spans are listed in the order getSpans returns them, after the text with a space
        // before each; other span types are left out.
        StringBuilder shown = new StringBuilder(text);
        for (Object span : ((Spanned) text).getSpans(0, text.length(), Object.class)) {
            if (span instanceof BQMMAnimatedImageSpan || span instanceof DrawableImageSpan || span instanceof android.text.style.ImageSpan) {
                shown.append(' ').append(span.getClass().getSimpleName()).append('[').append(((Spanned) text).getSpanStart(span))
                        .append(',').append(((Spanned) text).getSpanEnd(span)).append(']');
            }
        }
        return shown.toString();
    }

    private static void idle() {
        // Runs everything posted to the main looper so far, which the view uses to swap
        // placeholders for loaded images.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void emojiCodesBecomeSpansOnceFetched() throws Exception {
        emoji("smile", "g-smile", true);
        emoji("party", "g-party", false);
        BQMMMessageText view = new BQMMMessageText(RuntimeEnvironment.getApplication());

        // A code of the table: a loading placeholder over the code, then its animated image over "[code]".
        view.showMessage("hi[smile]!", "emojitype", new JSONArray("[[\"hi\",\"0\"],[\"smile\",\"1\"],[\"!\",\"0\"]]"));
        // Before loading, the text is the bare code "smile" at 2..7 under a placeholder; once
        // loaded it becomes "[smile]" at 2..9 under the animated span.
        assertEquals("hismile! DrawableImageSpan[2,7]", shown(view.getText()));
        idle();
        assertEquals("hi[smile]! BQMMAnimatedImageSpan[2,9]", shown(view.getText()));
        CharSequence rendered = view.getText();
        view.showMessage("hi[smile]!", "emojitype", new JSONArray("[[\"hi\",\"0\"],[\"smile\",\"1\"],[\"!\",\"0\"]]"));
        idle();
        // Showing the same message again keeps the same CharSequence instance, so an unchanged
        // message is not rebuilt.
        assertSame(rendered, view.getText());

        // A code the table does not hold: the failed placeholder.
        view.showMessage("oh[frown]", "emojitype", new JSONArray("[[\"oh\",\"0\"],[\"frown\",\"1\"]]"));
        idle();
        // "frown" was never registered, so it keeps a placeholder over the bare code.
        assertEquals("ohfrown DrawableImageSpan[2,7]", shown(view.getText()));

        // A sticker keeps only its first code and shows as a big image.
        view.showSticker(new JSONArray("[[\"party\",\"2\"]]"));
        idle();
        assertEquals("[party] BQMMAnimatedImageSpan[0,7]", shown(view.getText()));

        // Plain text without codes is shown as it is.
        view.showMessage("just text", "", null);
        idle();
        assertEquals("just text", view.getText().toString());
    }

    @Test
    public void webGifIsFetchedAndDecoded() throws Exception {
        BQMMMessageText view = new BQMMMessageText(RuntimeEnvironment.getApplication());
        // Shows the GIF at 60x40, with "ahhhh" under the span until the file is fetched.
        view.showBQMMGif("web-1", "file://" + GIF, 60, 40, 1);
        assertEquals("ahhhh BQMMAnimatedImageSpan[0,5]", shown(view.getText()));
        // Polls for up to 100 rounds of 20 ms, about two seconds, because decoding finishes off
        // the main thread and only then posts the final text.
        for (int i = 0; i < 100 && !view.getText().toString().equals("bqmmGif"); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals("bqmmGif BQMMAnimatedImageSpan[0,7]", shown(view.getText()));
        BQMMAnimatedImageSpan span = ((Spanned) view.getText()).getSpans(0, 7, BQMMAnimatedImageSpan.class)[0];
        assertEquals(60, span.getDrawable().getBounds().width());
        assertEquals(40, span.getDrawable().getBounds().height());
    }

    private static int colour(Drawable drawable) {
        // Pixel (1,1) lies inside every frame of the 12x8 test GIF, so it identifies the frame by
        // its colour.
        return ((BitmapDrawable) drawable).getBitmap().getPixel(1, 1);
    }

    @Test
    public void animatedSpanCyclesTheFramesAtTheirDurations() throws Exception {
        Emoji smile = emoji("wink", "g-wink", true);
        // 14 is the width the frame is scaled to and 100 the shortest frame duration, as the
        // assertions on width and the clamped red frame show.
        BQMMAnimatedGifDrawable drawable = new BQMMAnimatedGifDrawable(smile, "1", 14, 100, null);
        drawable.loadFirstFrame();
        // The frame after the current one is loaded ahead; durations under 100 ms count as 100.
        assertEquals(3, drawable.getNumberOfFrames());
        // After loadFirstFrame the drawable holds the green second frame, because the frame after
        // the current one is already loaded.
        assertEquals(0xFF00FF00, colour(drawable.getDrawable()));
        assertEquals(120, drawable.getFrameDuration());
        drawable.nextFrame();
        drawable.loadNextFrame();
        assertEquals(0xFF0000FF, colour(drawable.getDrawable()));
        assertEquals(200, drawable.getFrameDuration());
        drawable.nextFrame();
        drawable.loadNextFrame();
        assertEquals(0xFFFF0000, colour(drawable.getDrawable()));
        // Red lasts 50 ms in the file, but is raised to the 100 ms minimum.
        assertEquals(100, drawable.getFrameDuration());
        assertEquals(14, drawable.getDrawable().getBounds().width());

        // The span runs the cycle: each tick shows the next frame and asks for a redraw.
        final List<Integer> shown = new ArrayList<>();
        final BQMMAnimatedImageSpan[] span = new BQMMAnimatedImageSpan[1];
        // The array lets the listener reach the span that is still being built when the listener
        // is created.
        span[0] = new BQMMAnimatedImageSpan(new BQMMAnimatedGifDrawable(smile, "2", 14, 100, null), new UpdateListener() {
            @Override
            public void update() {
                shown.add(colour(span[0].getDrawable()));
            }
        });
        span[0].startDraw();
        // Up to 200 rounds: a short real sleep for the decoding thread, then 50 ms of looper time
        // for the tick, until four redraws are seen.
        for (int i = 0; i < 200 && shown.size() < 4; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        span[0].stopDraw();
        assertTrue(shown.toString(), shown.size() >= 4);
        int stopped = shown.size();
        // Each frame is shown in turn (a redraw may come before the next frame is decoded).
        List<Integer> order = new ArrayList<>();
        // Collapses repeated redraws of the same frame, so only changes of frame remain.
        for (int c : shown) if (order.isEmpty() || order.get(order.size() - 1) != c) order.add(c);
        for (int i = 1; i < order.size(); i++) {
            int previous = order.get(i - 1);
            // Each change must go red to green, green to blue, or blue to red.
            assertEquals(previous == 0xFFFF0000 ? 0xFF00FF00 : previous == 0xFF00FF00 ? 0xFF0000FF : 0xFFFF0000, (int) order.get(i));
        }
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After stopDraw, a full second of looper time brings no more redraws.
        assertEquals(stopped, shown.size());

        // A drawable with no frames tells its listener, by message id.
        final List<String> lost = new ArrayList<>();
        // No image path is set, so there is nothing to decode.
        Emoji missing = new Emoji();
        missing.setEmoCode("gone");
        missing.setGuid("g-gone");
        missing.setMainImage("gone.gif");
        missing.setIsEmoji(true);
        new BQMMAnimatedGifDrawable(missing, "42", 14, 100, new EmojiResourceListener() {
            @Override
            public void onEmojiResourceLost(String messageId) {
                lost.add(messageId);
            }
        }).loadFirstFrame();
        idle();
        // The listener gets the message id given to the drawable, "42", once.
        assertEquals("[42]", lost.toString());
    }

    @Test
    public void aPngEmojiShowsItsThumbnail() {
        Emoji star = new Emoji();
        star.setEmoCode("star");
        star.setGuid("g-star");
        star.setPackageId("pkg");
        star.setMainImage("star.png");
        // The main image is a PNG, so the thumbnail path is decoded instead; it points at the GIF,
        // which yields one red frame.
        star.setPathofThumb(GIF);
        star.setIsEmoji(true);
        BQMMAnimatedGifDrawable drawable = new BQMMAnimatedGifDrawable(star, "3", 14, 100, null);
        drawable.loadFirstFrame();
        assertEquals(1, drawable.getNumberOfFrames());
        assertEquals(0xFFFF0000, colour(drawable.getDrawable()));
    }
}
