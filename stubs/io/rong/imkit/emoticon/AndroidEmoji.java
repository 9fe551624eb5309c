// Small working replacement for the chat kit's emoji helper (not served): hands text back as a Spannable; emoji characters stay as they are, drawn by the system font.
package io.rong.imkit.emoticon;

import android.text.Spannable;
import android.text.SpannableString;

public class AndroidEmoji {
    /** The text as a Spannable (null for null). */
    public static Spannable ensure(String input) {
        return input == null ? null : new SpannableString(input);
    }

    /** Emoji need no spans of their own here: the same Spannable comes back. */
    public static Spannable ensure(Spannable spannable) {
        return spannable;
    }
}
