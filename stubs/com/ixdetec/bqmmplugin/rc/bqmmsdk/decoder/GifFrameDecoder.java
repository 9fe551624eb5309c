// Small working replacement for the emoji SDK's GIF decoder (not served): decodes each frame with the served GIF decoder (com.bumptech.glide.gifdecoder), stores the frames as PNG files and caches where they are.
package com.ixdetec.bqmmplugin.rc.bqmmsdk.decoder;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.data.GifFrameInfo;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.loader.DecodedGif;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.GifCache;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.GifFrameCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class GifFrameDecoder {
    private static final GifDecoder.BitmapProvider BITMAPS = new GifDecoder.BitmapProvider() {
        @Override
        public Bitmap obtain(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(Bitmap bitmap) {
        }

        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(byte[] bytes) {
        }

        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(int[] array) {
        }
    };

    /** The folder that decoded frames and fetched images go in. */
    public static File storeDir(String kind, String packageId, String guid) {
        File dir = new File(new File(System.getProperty("java.io.tmpdir"), "bqmm/" + kind),
                safe(packageId) + "/" + safe(guid));
        dir.mkdirs();
        return dir;
    }

    private static String safe(String name) {
        return String.valueOf(name).replaceAll("[^A-Za-z0-9_.-]", "_").replace("..", "_");
    }

    /**
     * Decodes the GIF in in (and closes it). The frames go to GifCache, their PNG files and
     * durations to GifFrameCache. Null when in holds no GIF.
     */
    public DecodedGif decode(InputStream in, String guid, String packageId, boolean isWebEmoji) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            in.close();

            StandardGifDecoder decoder = new StandardGifDecoder(BITMAPS);
            if (decoder.read(bytes.toByteArray()) != GifDecoder.STATUS_OK || decoder.getFrameCount() == 0) return null;
            File dir = storeDir(isWebEmoji ? "web" : "emoji", packageId, guid);
            List<Bitmap> frames = new ArrayList<>();
            List<Integer> durations = new ArrayList<>();
            List<String> paths = new ArrayList<>();
            for (int i = 0; i < decoder.getFrameCount(); i++) {
                decoder.advance();
                Bitmap frame = decoder.getNextFrame();
                if (frame == null) return null;
                File file = new File(dir, i + ".png");
                try (OutputStream out = new FileOutputStream(file)) {
                    frame.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                frames.add(frame);
                durations.add(decoder.getDelay(i));
                paths.add(file.getPath());
            }
            GifFrameInfo info = new GifFrameInfo();
            info.setGuid(guid);
            info.setPackageId(packageId);
            info.setFrameCount(frames.size());
            info.setFramePaths(paths);
            info.setFrameDurations(durations);
            GifFrameCache.getInstance().putFrameInfo(info);
            DecodedGif gif = new DecodedGif(frames, durations);
            GifCache.getInstance().put(packageId, guid, gif);
            return gif;
        } catch (IOException e) {
            return null;
        }
    }
}
