/*
 * Runs the emoji plugin end to end under Robolectric and prints the result rather than asserting
 * anything. Registering each provider records its message class under that class's tag, so a
 * received payload can be rebuilt by name. Two emoji codes are added to the SDK's table, both
 * pointing at one test GIF. Three messages are then encoded, rebuilt from their bytes through the
 * class found by tag, and bound by the provider the kit returns for that class. Finally the item's
 * emoji text view is dumped with its animated spans and the provider's summary.
 */
package com.ixdetec.bqmmplugin.rc;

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
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.gif.BQMMAnimatedImageSpan;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * The chat kit's part, and no more: registers the emoji and GIF message kinds and their
 * providers, fills the emoji SDK's code table, makes an emoji text, a sticker and a web GIF
 * message, sends each through its bytes as the kit would, and has its provider bind it to an
 * item view; prints what the view shows. Run: mvn -B -q test -Dtest=BqmmExample
 */
@RunWith(RobolectricTestRunner.class)
public class BqmmExample {
    private static final String GIF = BqmmExample.class.getResource("/bqmm/smile.gif").getPath();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Maps a tag string to a message class; register fills it and the loop reads it when
     * rebuilding received messages, so a tag with no entry makes kinds.get return null and the
     * loop fail.
     */
    private final Map<String, Class<? extends MessageContent>> kinds = new HashMap<>();

    private void register(IContainerItemProvider.MessageProvider provider) {
        // The provider's ProviderTag names the message class it draws, and that class's MessageTag
        // value is the tag the message travels under.
        Class<? extends MessageContent> kind = provider.getClass().getAnnotation(ProviderTag.class).messageContent();
        kinds.put(kind.getAnnotation(MessageTag.class).value(), kind);
        // Registering with the kit as well lets getMessageTemplate find this provider later by
        // message class.
        RongIM.getInstance().registerMessageTemplate(provider);
    }

    /**
     * Adds one entry to the SDK's emoji table under code, with small passed as the is-emoji flag;
     * every entry uses the same local GIF as its image file.
     */
    private static void addEmoji(String code, boolean small) {
        Emoji emoji = new Emoji();
        emoji.setEmoCode(code);
        emoji.setGuid("guid-" + code);
        emoji.setPackageId("demo");
        emoji.setMainImage(code + ".gif");
        emoji.setPathofImage(GIF);
        emoji.setIsEmoji(small);
        BQMM.getInstance().addEmoji(emoji);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void run() throws Exception {
        register(new EmojiMessageItemProvider());
        register(new GifMessageItemProvider());
        // These codes must be in the table before binding, because the messages' extra data refers
        // to them by code.
        addEmoji("smile", true);
        addEmoji("party", false);

        EmojiMessage text = EmojiMessage.obtain("hello[smile]");
        // The emojitype extra splits the content into its pieces, the plain word and the smile
        // code, each paired with a second value in msg_data.
        text.setBqmmExtra("{\"txt_msgType\":\"emojitype\",\"msg_data\":[[\"hello\",\"0\"],[\"smile\",\"1\"]]}");
        EmojiMessage sticker = EmojiMessage.obtain("[party]");
        // The facetype extra carries the single party code, which was added with the is-emoji flag
        // off.
        sticker.setBqmmExtra("{\"txt_msgType\":\"facetype\",\"msg_data\":[[\"party\",\"2\"]]}");
        GifMessage web = GifMessage.obtain("[GIF]");
        // The webtype extra carries an object rather than pairs: an id, a sticker address pointing
        // at the local GIF, a width and height, and an is_gif flag.
        web.setBqmmExtra("{\"txt_msgType\":\"webtype\",\"msg_data\":{\"data_id\":\"web-1\",\"sticker_url\":\"file://" + GIF
                + "\",\"w\":120,\"h\":80,\"is_gif\":1}}");

        FrameLayout list = new FrameLayout(app);
        for (MessageContent sent : new MessageContent[]{text, sticker, web}) {
            String objectName = sent.getClass().getAnnotation(MessageTag.class).value();
            // Simulates delivery: the message is encoded to bytes, and a new instance of the class
            // registered under its tag is built through its byte[] constructor, with the cast
            // making the array the single constructor argument.
            MessageContent received = kinds.get(objectName).getConstructor(byte[].class).newInstance((Object) sent.encode());
            IContainerItemProvider.MessageProvider provider = RongIM.getInstance().getMessageTemplate(received.getClass());
            View item = provider.newView(app, list);
            // The content is wrapped as a private-conversation message from u2, the form that
            // bindView takes.
            provider.bindView(item, 0, UIMessage.obtain(Message.obtain("u2", Conversation.ConversationType.PRIVATE, received)));
            TextView view = (TextView) item.findViewById(R.id.emoji_text);
            // Runs the main looper's queued tasks, so that work the provider posted during binding
            // reaches the view.
            shadowOf(Looper.getMainLooper()).idle();
            // A web sticker shows a loading placeholder ("ahhhh") until it is fetched.
            for (int i = 0; i < 100 && view.getText().toString().equals("ahhhh"); i++) {
                // Waits up to 100 rounds of 20 ms, about two seconds, for the fetch to replace the
                // placeholder; if it never does, the placeholder is printed as it is.
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println(objectName + " -> " + provider.getClass().getSimpleName() + ": " + shown(view)
                    + "  (summary: " + provider.getContentSummary(app, received) + ")");
        }
    }

    /** The text, and each animated image as "[start,end) GIF of n frames, w x h". */
    private static String shown(TextView view) {
        // The cast requires the provider to have set spanned text; plain text would throw here.
        Spanned text = (Spanned) view.getText();
        StringBuilder shown = new StringBuilder("\"" + text + "\"");
        // Only BQMMAnimatedImageSpan spans are listed; for each one, the text it covers is printed
        // along with the pixel size of its drawable's bounds.
        for (BQMMAnimatedImageSpan span : text.getSpans(0, text.length(), BQMMAnimatedImageSpan.class)) {
            shown.append(", \"").append(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)))
                    .append("\" drawn as an animated image ").append(span.getDrawable().getBounds().width()).append('x')
                    .append(span.getDrawable().getBounds().height()).append(" px");
        }
        return shown.toString();
    }
}
