/*
 * Drives the address list and add/edit screens against the server of ApiTestSupport, which answers
 * each API path with a canned reply and records each request body. List tests check display order,
 * masked phones, the 500 result carrying the chosen address, and a reload after deleting. Form
 * tests walk the four region levels and the village list of the picker, then compare the exact
 * body sent to getAddAddress, or check that a locally refused form sends nothing. api.finish()
 * follows each action that makes a request, before its body is read.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.awaitThread;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.row;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** Delivery addresses: the list that hands one back, and the add/edit form. */
@RunWith(RobolectricTestRunner.class)
public class AddressScreensTest {

    /**
     * Two addresses, the second marked default; area_str ends in a space, so joined with info it
     * reads "Hebei Baoding No.5".
     */
    private static final String ADDRESSES = "{\"code\":200,\"data\":{\"list\":["
            + "{\"id\":7,\"xm\":\"Ann\",\"tel\":\"13812345678\",\"area_str\":\"Hebei Baoding \",\"info\":\"No.5\",\"defaultx\":0},"
            + "{\"id\":8,\"xm\":\"Bob\",\"tel\":\"13987654321\",\"area_str\":\"Shandong Jinan \",\"info\":\"No.9\",\"defaultx\":1}]}}";

    private ApiTestSupport api;

    @Before
    public void setUp() throws Exception {
        // A fresh server for every test, stopped after it.
        api = ApiTestSupport.start();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void listShowsTheDefaultFirstAndHandsTheChosenAddressBack() {
        api.server.reply("getAddressList", ADDRESSES);
        AddressListActivity screen = start(api, AddressListActivity.class, "uid", "1001");
        // The default address is listed first with its label; phones keep the first three and last
        // four digits, so "13987654321" gives "139****4321".
        assertShows(screen, "Bob", "139****4321", "Shandong Jinan No.9", "默认地址", "Ann", "138****5678", "Hebei Baoding No.5");
        // The list request sends only the uid passed in.
        assertEquals("{\"uid\":\"1001\"}", api.server.last("getAddressList").body);

        // Row 1 is the non-default address with id 7, because the default one comes first.
        row(screen, R.id.recycler_view, 1).performClick();

        Intent back = shadowOf(screen).getResultIntent();
        // 500 is the result code the list uses for a chosen address.
        assertEquals(500, shadowOf(screen).getResultCode());
        assertEquals("Ann", back.getStringExtra("name"));
        assertEquals("Hebei Baoding No.5", back.getStringExtra("address"));
        assertEquals(7, back.getIntExtra("addr_id", 0));
    }

    @Test
    public void goingBackHandsTheDefaultAddressBack() {
        api.server.reply("getAddressList", ADDRESSES);
        AddressListActivity screen = start(api, AddressListActivity.class, "uid", "1001");

        // Leaving without choosing returns the default address, id 8.
        screen.findViewById(R.id.core_back).performClick();

        assertEquals(8, shadowOf(screen).getResultIntent().getIntExtra("addr_id", 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void deletingAnAddressReloadsTheList() {
        api.server.reply("getAddressList", ADDRESSES);
        api.server.reply("getAddressDelete", "{\"code\":200}");
        AddressListActivity screen = start(api, AddressListActivity.class, "uid", "1001");

        // Deletes row 1, so the request carries its id 7 as a string.
        row(screen, R.id.recycler_view, 1).findViewById(R.id.txt_del).performClick();
        api.finish();

        assertEquals("{\"id\":\"7\"}", api.server.last("getAddressDelete").body);
        // One load on start and one after the delete.
        assertEquals(2, api.server.requests().stream().filter(r -> r.path.equals("getAddressList")).count());
    }

    @Test
    public void addFormPicksTheRegionAndVillageAndSavesTheAddress() throws Exception {
        api.server.reply("getApplicantEntitySelectCun", "{\"code\":200,\"data\":{\"list\":["
                + "{\"id\":\"v1\",\"name\":\"North village\"},{\"id\":\"v2\",\"name\":\"South village\"}]}}");
        api.server.reply("getAddAddress", "{\"code\":200}");
        AddressListActivity list = start(api, AddressListActivity.class, "uid", "1001");
        list.findViewById(R.id.text_right).performClick();
        assertEquals(AddressAddActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // The form is started directly, since the started intent is only recorded.
        AddressAddActivity screen = start(api, AddressAddActivity.class, "uid", "1001");
        awaitThread(api, screen, "thread");

        ((EditText) screen.findViewById(R.id.edittxt_consignee)).setText("Ann");
        ((EditText) screen.findViewById(R.id.edittxt_phone)).setText("13812345678");
        ((EditText) screen.findViewById(R.id.edittxt_add)).setText("No.5");
        screen.findViewById(R.id.ll_city_picker).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView levels = (ListView) ((ViewGroup) picker.findViewById(R.id.address)).getChildAt(1);
        // Picks the first entry on each of the four region levels; the village list is requested
        // after the last one and answered by api.finish().
        for (int level = 0; level < 4; level++) {
            levels.performItemClick(null, 0, 0);
        }
        api.finish();
        // Chooses the second village, v2.
        levels.performItemClick(null, 1, 1);
        picker.findViewById(R.id.dialog_yes).performClick();
        screen.findViewById(R.id.text_right).performClick();
        api.finish();

        // The village lookup sends the id of the fourth level picked.
        assertEquals("{\"user_id\":\"1001\",\"id\":\"130602001\",\"type\":\"\"}", api.server.last("getApplicantEntitySelectCun").body);
        // A new address sends addr_id "0", all four level ids, cun_id v2, and an area_str built
        // from the four names plus the village name.
        assertEquals("{\"uid\":\"1001\",\"tel\":\"13812345678\",\"xm\":\"Ann\",\"prive_id\":\"13\",\"city_id\":\"1306\","
                + "\"area_id\":\"130602\",\"region_id\":\"130602001\",\"cun_id\":\"v2\",\"area_str\":\"河北省保定市竞秀区东风街道South village\","
                + "\"addr_id\":\"0\",\"info\":\"No.5\"}", api.server.last("getAddAddress").body);
        // 500 is returned after a successful save as well.
        assertEquals(500, shadowOf(screen).getResultCode());
    }

    @Test
    public void pickingAnotherProvinceAsksForTheRestOfTheAddressAgain() throws Exception {
        api.server.reply("getApplicantEntitySelectCun", "{\"code\":200,\"data\":{\"list\":[{\"id\":\"v1\",\"name\":\"North village\"}]}}");
        AddressAddActivity screen = start(api, AddressAddActivity.class, "uid", "1001");
        awaitThread(api, screen, "thread");
        screen.findViewById(R.id.ll_city_picker).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup selector = (ViewGroup) picker.findViewById(R.id.address);
        ListView levels = (ListView) selector.getChildAt(1);
        for (int level = 0; level < 4; level++) {
            levels.performItemClick(null, 0, 0);
        }
        api.finish();
        // Completes the pick with the first village.
        levels.performItemClick(null, 0, 0);
        ((ViewGroup) selector.getChildAt(0)).getChildAt(0).performClick();
        // After reopening the first level tab, a different first-level entry is chosen, so the
        // lower levels must be picked again.
        levels.performItemClick(null, 1, 1);
        picker.findViewById(R.id.dialog_yes).performClick();

        // Confirming is refused with the incomplete-address toast.
        assertEquals("请选择完整地址", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editingOnlyTheNameSendsNoRegionIds() {
        api.server.reply("getAddAddress", "{\"code\":200}");
        // Edit mode: the extras fill the form and give addr_id 7; the picker is never opened.
        AddressAddActivity screen = start(api, AddressAddActivity.class,
                "name", "Ann", "tel", "13812345678", "address", "Hebei Baoding ", "info", "No.5", "addr_id", 7);

        ((EditText) screen.findViewById(R.id.edittxt_consignee)).setText("Anna");
        screen.findViewById(R.id.text_right).performClick();
        api.finish();

        // Without a new region pick, the ids and cun_id are left out and area_str is the one
        // passed in.
        assertEquals("{\"uid\":\"1001\",\"tel\":\"13812345678\",\"xm\":\"Anna\",\"area_str\":\"Hebei Baoding \","
                + "\"addr_id\":\"7\",\"info\":\"No.5\"}", api.server.last("getAddAddress").body);
    }

    @Test
    public void aPhoneOfOtherThanElevenCharactersIsRefused() {
        // Ten digits, one short of eleven.
        AddressAddActivity screen = start(api, AddressAddActivity.class,
                "name", "Ann", "tel", "1381234567", "address", "Hebei", "info", "No.5", "addr_id", 7);

        screen.findViewById(R.id.text_right).performClick();
        api.finish();

        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
        // No save request is sent when the phone is refused.
        assertNull(api.server.last("getAddAddress"));
    }
}
