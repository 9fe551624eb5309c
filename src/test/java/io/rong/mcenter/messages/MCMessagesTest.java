/*
 * Runs every message-centre content class in KINDS through reflection. Each class must carry its
 * own MessageTag value with the counted and persisted flags. Every one-String setter except
 * setExtra gets text made from its name, and the message is then decoded from its JSON bytes and
 * rebuilt from a Parcel through the static CREATOR. Each String getter declared on the class is
 * checked against the same derived text on both copies, and a last case checks that malformed JSON
 * leaves fields null.
 */
package io.rong.mcenter.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

/** Every message-centre kind: JSON encode/decode and parcel keep each field, and null ones stay null. */
@RunWith(RobolectricTestRunner.class)
public class MCMessagesTest {
    /**
     * Each class listed here needs a MessageTag, a no-arg constructor, a byte[] constructor and a
     * public static CREATOR field, or the loop below throws on it.
     */
    static final Class<?>[] KINDS = {MCCommunityHelpInfo.class, MCInteractionAwaken.class, MCInteractionComment.class,
            MCInteractionFollowed.class, MCInteractionLiked.class, MCInteractionStartLive.class,
            MCOfficialDiscountsExpire.class, MCOfficialEvent.class, MCOfficialHelpImgTxt.class, MCOfficialHelpTxt.class,
            MCOfficialMaintenance.class, MCOfficialNews.class, MCOfficialUpgrade.class, MCOfficialWelcomeImgTxt.class,
            MCOfficialWelcomeTxt.class, MCTradingComment.class, MCTradingNotPaid.class, MCTradingOrderDistribution.class,
            MCTradingOrderFailed.class, MCTradingOrderProcessing.class, MCTradingOrderSuccess.class, MCTradingPaid.class,
            MCWelfareGift.class, MCWelfareRedPacket.class};

    @Test
    public void eachKindRoundTripsThroughJsonAndParcel() throws Exception {
        Set<String> tags = new HashSet<>();
        for (Class<?> kind : KINDS) {
            MessageTag tag = kind.getAnnotation(MessageTag.class);
            // A missing annotation throws NullPointerException here. A value already used by an
            // earlier kind makes add return false, so the assertion fails.
            assertTrue(kind + " tag", tags.add(tag.value()));
            assertEquals(MessageTag.ISCOUNTED | MessageTag.ISPERSISTED, tag.flag());

            // Every field but extra gets a value ("<getter> 值"); extra stays null.
            MessageContent message = (MessageContent) kind.newInstance();
            for (Method m : kind.getMethods()) {
                if (m.getName().startsWith("set") && !m.getName().equals("setExtra") && m.getParameterTypes().length == 1
                        && m.getParameterTypes()[0] == String.class) {
                    // For example, setNewsTitle gets "NewsTitle 值", the same text the check below
                    // builds from getNewsTitle.
                    m.invoke(message, m.getName().substring(3) + " 值");
                }
            }
            MessageContent decoded = (MessageContent) kind.getConstructor(byte[].class).newInstance((Object) message.encode());
            Parcel parcel = Parcel.obtain();
            message.writeToParcel(parcel, 0);
            // Rewinds the parcel so createFromParcel reads from the first byte that writeToParcel
            // wrote.
            parcel.setDataPosition(0);
            MessageContent parceled = (MessageContent) ((Parcelable.Creator<?>) kind.getField("CREATOR").get(null)).createFromParcel(parcel);

            int fields = 0;
            // getDeclaredMethods skips inherited getters, so only the class's own String getters
            // are compared.
            for (Method m : kind.getDeclaredMethods()) {
                if (!m.getName().startsWith("get") || m.getReturnType() != String.class) continue;
                String expected = m.getName().equals("getExtra") ? null : m.getName().substring(3) + " 值";
                assertEquals(kind.getSimpleName() + "." + m.getName(), expected, m.invoke(decoded));
                assertEquals(kind.getSimpleName() + "." + m.getName(), expected, m.invoke(parceled));
                fields++;
            }
            // Makes sure the comparison ran on real fields and did not pass on an empty set of
            // getters.
            assertTrue(kind + " fields", fields >= 3);
        }

        // Bytes that are no JSON leave every field null.
        MCOfficialNews broken = new MCOfficialNews("{oops".getBytes("UTF-8"));
        assertNull(broken.getNewsTitle());
        assertNull(broken.getContentUrl());
    }
}
