package cn.rongcloud.zhongxingtong.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads JSON data files shipped in the app's assets. */
public class JSONUtil {

    /** The text of the asset file, or "" if it can't be read. */
    public String getJson(Context context, String fileName) {
        // The stream is closed on success and on failure alike.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Stops at the end of the stream, where read returns -1.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            // The file is decoded as UTF-8.
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A missing or unreadable file gives "", the same as an empty file.
            return "";
        }
    }
}
