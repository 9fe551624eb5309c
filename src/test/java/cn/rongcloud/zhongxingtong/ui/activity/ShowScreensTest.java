/*
 * Checks two display-only screens. The agreement screen shows the content extra as given. The card
 * screen draws a QR code whose decoded text is the user's phone or, when group extras are passed,
 * the group id. The card test reads the drawn image back with ZXing instead of trusting the view's
 * state, and it takes province and city from the "config" preferences.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.shown;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** The screens that only show what they are given: the agreement text and the user's or a group's QR card. */
@RunWith(RobolectricTestRunner.class)
public class ShowScreensTest {

    private ApiTestSupport api;

    @Before
    public void setUp() throws Exception {
        api = ApiTestSupport.start();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    /**
     * Copies the my_card image's pixels into an ARGB array and decodes them with ZXing's QR
     * reader. The image must be a BitmapDrawable, and decode throws if no QR code is found.
     */
    private static String qrCode(ShowCardActivity card) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.my_card)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    @Test
    public void agreementShowsTheTextItIsGiven() {
        assertShows(start(api, ShowAgreementActivity.class, "content", "第一条 会员须知"), "第一条 会员须知");
    }

    @Test
    public void cardCarriesTheUsersPhoneOrAGroupsId() throws Exception {
        // Province and city come from the "config" preferences, so they must be written before the
        // screen starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit().putString("pro", "浙江").putString("city", "杭州").commit();
        ShowCardActivity mine = start(api, ShowCardActivity.class);
        assertShows(mine, "Tester", "浙江", "杭州");
        assertEquals("13800000000", qrCode(mine));

        ShowCardActivity group = start(api, ShowCardActivity.class, "group_id", "g42", "group_name", "读书会");
        assertShows(group, "读书会", "扫一扫二维码，加入群组");
        // With a group_id the city row is GONE, and the province no longer appears among the shown
        // texts.
        assertEquals(View.GONE, group.findViewById(R.id.ll_city).getVisibility());
        assertFalse(shown(group).contains("浙江"));
        assertEquals("g42", qrCode(group));
    }
}
