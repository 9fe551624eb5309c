package cn.rongcloud.zhongxingtong.ui.activity;

/** Shorthand for the Q-S screens' tests. */
final class ScreensQtoS {

    private ScreensQtoS() {
    }

    /** JSON written with single quotes. */
    static String j(String json) {
        // Every single quote becomes a double quote, so no value written this way can hold an
        // apostrophe.
        return json.replace('\'', '"');
    }
}
