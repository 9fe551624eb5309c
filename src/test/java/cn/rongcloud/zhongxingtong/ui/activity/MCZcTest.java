package cn.rongcloud.zhongxingtong.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** The member's own space: invitation code, poster, promotion text, team. */
@RunWith(RobolectricTestRunner.class)
public class MCZcTest {
    private ApiTestSupport api;

    @Before
    public void setUp() throws Exception {
        api = ApiTestSupport.start();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    private static String qr(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    @Test
    public void codeCarriesTheUsersRegistrationLink() throws Exception {
        MCZcCodeActivity activity = Robolectric.setupActivity(MCZcCodeActivity.class);
        assertTrue(McViews.shown(activity).contains("Tester 邀请您扫码注册"));
        assertTrue(qr(activity.findViewById(R.id.my_card)).endsWith("/fuid/1001.html"));
    }

    @Test
    public void posterCarriesTheUsersShopLink() throws Exception {
        MCZcPosterActivity activity = Robolectric.setupActivity(MCZcPosterActivity.class);
        assertTrue(McViews.shown(activity).contains("Tester"));
        assertTrue(qr(activity.findViewById(R.id.my_card)).endsWith("?pid=1001"));
    }

    @Test
    public void promotionTextIsLoadedAndCopied() {
        api.server.reply("getPromoteData", "{\"code\":200,\"data\":{\"info\":\"快来加入 邀请码1001\"}}");
        MCZcPromoteActivity activity = Robolectric.setupActivity(MCZcPromoteActivity.class);
        api.finish();
        assertEquals("{\"user_id\":\"1001\"}", api.server.last("getPromoteData").body);
        activity.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("快来加入 邀请码1001", clipboard.getText().toString());
        assertEquals("复制成功，可以发给朋友们了。", ShadowToast.getTextOfLatestToast());
    }
}
