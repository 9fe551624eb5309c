/*
 * Reads a QR code from a picture instead of the camera. The album button opens the system picker,
 * onActivityResult loads the chosen image into a bitmap, and decode runs zxing's multi-format
 * reader over its pixels. Found text is passed to the result screen as the "result" extra, and
 * this screen then closes. A picture that can't be loaded, or that holds no code, leaves the
 * screen open with a toast.
 */
package cn.rongcloud.zhongxingtong.zxing.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.ui.activity.BaseActivity;
import cn.rongcloud.zhongxingtong.ui.activity.CaptureShowActivity;

/**
 * Scanning a QR code. The camera is a device: its preview here is a plain stand-in area. A code
 * is read from an image the user picks, decoded by the zxing core; its text goes on to
 * CaptureShowActivity ("result").
 */
public class CaptureActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code that ties the picker launch to its result.
     */
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_s1);
        setTitle("扫一扫");
        findViewById(R.id.btn_album).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only btn_album is registered, so every click opens the image picker.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request or an empty result returns silently, with no toast.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap bitmap = null;
        // try-with-resources closes the stream. decodeStream returns null for undecodable data,
        // and open failures are caught, so both cases end with a null bitmap.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            // unreadable: reported below
        }
        // A null bitmap skips decoding and takes the same toast path as an image without a code.
        String text = bitmap == null ? null : decode(bitmap);
        if (text == null) {
            NToast.shortToast(mContext, "未识别到二维码");
            return;
        }
        Intent intent = new Intent(mContext, CaptureShowActivity.class);
        intent.putExtra("result", text);
        startActivity(intent);
        // Closing after starting the result screen means Back from there skips past the scanner.
        finish();
    }

    /** The text of the code in the image, or null when it holds none. */
    static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel, so a 4000 x 3000 photo needs 12 million ints, about 48 MB.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // UTF-8 sets how byte-mode text in the code is read. TRY_HARDER makes the reader search
        // longer, which helps with codes that are small or skewed in a photo.
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
