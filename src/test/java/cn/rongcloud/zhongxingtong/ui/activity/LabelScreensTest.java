/*
 * Walks the label screens through Robolectric with canned server replies, using the ScreensDtoM
 * helpers to start or open activities, read rows and check shown text. The picker returns its
 * choice through a broadcast, which the details screen picks up. The full-flow test therefore
 * chains list, details, picker and save, then checks the edit request and how often the list was
 * fetched. The last test covers the two checks the details screen makes before it saves.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.open;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.row;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.sent;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensDtoM.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.LabelDetailsResponse;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** The contact labels: the list, a label's details and members, and picking members. */
@RunWith(RobolectricTestRunner.class)
public class LabelScreensTest {

    /**
     * Three friends, u1 to u3, are shared by the picker tests. They are listed in this order, so
     * row 2 is Zhao (u3).
     */
    private static final String FRIENDS = "{\"code\":200,\"data\":{\"list\":["
            + "{\"user_id\":\"u1\",\"nickname\":\"Lee\"},{\"user_id\":\"u2\",\"nickname\":\"Wang\"},"
            + "{\"user_id\":\"u3\",\"nickname\":\"Zhao\"}]}}";

    private ApiTestSupport api;

    @Before
    public void setUp() throws Exception {
        api = ApiTestSupport.start();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void addMemberListHandsBackTheMembersAndThePicked() {
        api.server.reply("getLabelMemberList", FRIENDS);
        // Extras are given as name/value pairs. user_arr "u1" marks u1 as already chosen, which is
        // why the handed-back list holds u1 ahead of the newly ticked Zhao.
        LabelDetailsAddMemberListActivity screen = start(api, LabelDetailsAddMemberListActivity.class, "_id", "l1", "user_arr", "u1");
        assertShows(screen, "Lee", "Wang", "Zhao");
        // The request sends the logged-in user 1001, the label id, an empty search, the current
        // user_arr and page 1.
        assertEquals("{\"user_id\":\"1001\",\"_id\":\"l1\",\"search\":\"\",\"user_arr\":\"u1\",\"page\":\"1\"}",
                api.server.last("getLabelMemberList").body);

        ((CheckBox) row(screen, R.id.listView, 2).findViewById(R.id.checkbox)).setChecked(true);
        screen.findViewById(R.id.text_right).performClick();

        // The picker answers with a broadcast whose action is UPDATA_MEMBER_LIST, carrying the
        // chosen users under LIST. The test reads the last broadcast sent by the application.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent back = sent.get(sent.size() - 1);
        assertEquals("UPDATA_MEMBER_LIST", back.getAction());
        List<LabelDetailsResponse.UserData> picked = (List<LabelDetailsResponse.UserData>) back.getSerializableExtra("LIST");
        // Two entries come back: the preselected u1 first, then row 2's Zhao.
        assertEquals(2, picked.size());
        assertEquals("u1", picked.get(0).getFriend_id());
        assertEquals("Zhao", picked.get(1).getNickname());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void addMemberListThatFailsShowsTheServersWord() {
        start(api, LabelDetailsAddMemberListActivity.class, "_id", "l1");

        // No reply is registered for getLabelMemberList, so the toast must repeat the failure text
        // word for word.
        assertEquals("no reply for getLabelMemberList", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void labelGetsAnotherMemberAndIsSavedAndTheListReloads() {
        api.server.reply("getLabelList", "{\"code\":200,\"data\":{\"list\":["
                + "{\"id\":\"l1\",\"name\":\"Family\",\"num\":\"2\"},{\"id\":\"l2\",\"name\":\"Work\",\"num\":\"5\"}]}}");
        api.server.reply("getLabelDetails", "{\"code\":200,\"data\":{\"info\":{\"name\":\"Family\",\"user_arr\":\"u1,u2\"},"
                + "\"list\":[{\"friend_id\":\"u1\",\"nickname\":\"Lee\"},{\"friend_id\":\"u2\",\"nickname\":\"Wang\"}]}}");
        api.server.reply("getLabelMemberList", FRIENDS);
        api.server.reply("getLabelDetailsEdit", "{\"code\":200}");
        LabelListActivity labels = start(api, LabelListActivity.class);
        assertShows(labels, "Family", "2", "Work", "5");

        // Row 0 is Family (l1). Its click starts LabelDetailsActivity, which the test then opens
        // from the captured intent.
        row(labels, R.id.listView, 0).findViewById(R.id.item).performClick();
        LabelDetailsActivity label = open(api, LabelDetailsActivity.class, shadowOf(labels).getNextStartedActivity());
        assertShows(label, "Lee", "Wang");
        // Grid position 2 comes after the two members, Lee and Wang, and clicking it starts the
        // member picker.
        row(label, R.id.gridview, 2).findViewById(R.id.item).performClick();
        LabelDetailsAddMemberListActivity picker = open(api, LabelDetailsAddMemberListActivity.class, shadowOf(label).getNextStartedActivity());
        ((CheckBox) row(picker, R.id.listView, 2).findViewById(R.id.checkbox)).setChecked(true);
        picker.findViewById(R.id.text_right).performClick();
        // Once the picker's broadcast is handled, the details grid lists Zhao as well.
        api.finish();
        assertShows(label, "Lee", "Wang", "Zhao");

        label.findViewById(R.id.text_right).performClick();
        api.finish();

        // The save posts the label's existing name and the members joined by commas: u1,u2 plus
        // the picked u3.
        assertEquals("{\"user_id\":\"1001\",\"_id\":\"l1\",\"name\":\"Family\",\"user_arr\":\"u1,u2,u3\"}",
                api.server.last("getLabelDetailsEdit").body);
        assertTrue(label.isFinishing());
        // Two list requests are expected: one when the list opened and one after the save.
        assertEquals(2, sent(api, "getLabelList"));
    }

    @Test
    public void newLabelWantsANameAndMembers() {
        LabelDetailsActivity label = start(api, LabelDetailsActivity.class);

        // Saving a new label checks the name first and the members second, and each failed check
        // stops the save with its own toast.
        label.findViewById(R.id.text_right).performClick();
        assertEquals("请输入标签名字", ShadowToast.getTextOfLatestToast());
        ((EditText) label.findViewById(R.id.et_name)).setText("Friends");
        label.findViewById(R.id.text_right).performClick();
        assertEquals("请添加成员", ShadowToast.getTextOfLatestToast());
    }
}
