package cn.rongcloud.zhongxingtong.zxing.encoding;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/** QR codes (zxing). */
public class EncodingUtils {

    /**
     * The content as a width x height QR code, with the logo (may be null) drawn at a fifth of
     * its size in the middle; null for empty content or content that can't be encoded.
     */
    public static Bitmap createQRCode(String content, int width, int height, Bitmap logo) {
        // Null or empty content gives null without encoding anything.
        if (content == null || content.isEmpty()) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Level H still reads with roughly 30% of the code covered, which leaves room for the
        // logo. A logo of a fifth by a fifth covers about 4%.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A quiet zone of one module keeps the code large within the bitmap.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            // The matrix is at least width x height, so every get below is in range.
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            return null;
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Each pixel is pure black or white, with no grey.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        // A logo with no width or height is skipped.
        if (logo != null && logo.getWidth() > 0 && logo.getHeight() > 0) {
            Bitmap scaled = Bitmap.createScaledBitmap(logo, width / 5, height / 5, true);
            // Centered: a 500x500 code gets a 100x100 logo drawn at (200, 200).
            new Canvas(bitmap).drawBitmap(scaled, (width - scaled.getWidth()) / 2f, (height - scaled.getHeight()) / 2f, null);
        }
        return bitmap;
    }
}
