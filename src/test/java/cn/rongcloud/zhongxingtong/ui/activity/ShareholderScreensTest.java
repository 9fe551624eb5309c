/*
 * Robolectric tests that drive the shareholder screens against canned API replies. Each test
 * registers a JSON reply per request path on api.server, starts a screen and taps its views. It
 * then checks three things: the text shown, the request bodies the server recorded, and the
 * intents the screen fired. A fresh ApiTestSupport is started before each test and stopped after
 * it, so replies and recorded requests never carry over between tests. After every tap that sends
 * a request, the test calls api.finish() before it reads api.server.last or the latest toast.
 * Every expected body carries user_id 1001.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.row;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensAtoC.start;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensQtoS.j;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.RichContentMessage;

/** The shareholders' centre: votes and their records, proposals, their comments and their review. */
@RunWith(RobolectricTestRunner.class)
public class ShareholderScreensTest {

    /**
     * Two proposals shared by the centre and review tests. The info block marks the user as admin
     * with is_admin '1', which is the case where the centre test expects tv_guanli to open the
     * review screen. Only p2 carries an image, and the num values 2 and 0 are the per-proposal
     * counts the rows display.
     */
    private static final String PROPOSALS = "{'code':200,'data':{'info':{'is_admin':'1'},'list':["
            + "{'id':'p1','content':'多办活动','addtime':'05-01','nickname':'甲','num':'2'},"
            + "{'id':'p2','content':'降低运费','addtime':'05-02','nickname':'乙','num':'0','img':'http://i/2.jpg'}]}}";

    /**
     * Replaced in setUp for every test and stopped in tearDown, so no test sees another's replies
     * or requests.
     */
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
    public void centreShowsProposalsToAnAdminAndVotesByTab() {
        // The centre loads its banner, proposals and votes, so all three replies are registered
        // before start; a later tab switch then finds its reply already waiting.
        api.server.reply("getShareHolderAdv", j("{'code':200,'data':{'list':[{'photo':'http://i/ad.jpg'}]}}"));
        api.server.reply("getShareHolderOpinionList", j(PROPOSALS));
        api.server.reply("getShareHolderList", j("{'code':200,'data':{'list':[{'vote_id':'v1','vote_name':'分红方案','vote_acount':'10',"
                + "'vote_ocount':'2','vote_status':'1','vote_endtime':'2099-01-01 00:00:00'}]}}"));
        ShareholderList2Activity screen = start(api, ShareholderList2Activity.class);
        // The proposals tab asks with an empty type, while the review screen asks for the same
        // list with type '1'.
        screen.findViewById(R.id.ll_top_1).performClick();
        api.finish();
        // Each proposal row shows content, time and count, so p1 reads 2 and p2 reads 0.
        assertShows(screen, "多办活动", "05-01", "2", "降低运费", "05-02", "0");
        assertEquals(j("{'user_id':'1001','page':'1','type':''}"), api.server.last("getShareHolderOpinionList").body);
        // Row 1 is p2; the screen passes the proposal's id under the key "_id".
        row(screen, R.id.listView2, 1).findViewById(R.id.item).performClick();
        assertEquals("p2", shadowOf(screen).getNextStartedActivity().getStringExtra("_id"));
        screen.findViewById(R.id.tv_guanli).performClick();
        assertEquals(ShareholdGuanLiListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // The votes tab loads on demand, hence api.finish() before the rows are checked. Each row
        // shows name, end time and the two counts 10 and 2.
        screen.findViewById(R.id.ll_top_2).performClick();
        api.finish();
        assertShows(screen, "分红方案", "2099-01-01 00:00:00", "10", "2");
        row(screen, R.id.listView, 0).findViewById(R.id.item).performClick();
        Intent vote = shadowOf(screen).getNextStartedActivity();
        assertEquals("v1", vote.getStringExtra("_id"));
        // type 1 opens the details screen as a vote to cast; record rows on the home screen send
        // type 2 instead.
        assertEquals(1, vote.getIntExtra("type", 0));
        screen.findViewById(R.id.text_right).performClick();
        assertEquals(ShareholderMyListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeListsVotesAndTheUsersRecordsAndOpensEither() {
        // v1 is open (status '1') with an end time. v2 is closed (status '2') and has no
        // vote_endtime at all.
        api.server.reply("getShareHolderList", j("{'code':200,'data':{'list':["
                + "{'vote_id':'v1','vote_name':'分红方案','vote_acount':'10','vote_ocount':'2','vote_status':'1','vote_endtime':'06-01'},"
                + "{'vote_id':'v2','vote_name':'换届','vote_acount':'7','vote_ocount':'1','vote_status':'2'}]}}"));
        api.server.reply("getShareHolderRecordList", j("{'code':200,'data':{'list':["
                + "{'vote_id':'v2','vote_log_time':'05-01','vote_name':'换届','vote_log_votestate':'1'},"
                + "{'vote_id':'v3','vote_log_time':'04-01','vote_name':'选址','vote_log_votestate':'0'}]}}"));
        ShareholderListActivity screen = start(api, ShareholderListActivity.class);
        // For the closed v2, the slot that holds v1's end time shows 投票结束 instead.
        assertShows(screen, "分红方案", "06-01", "10", "2", "换届", "投票结束", "7", "1");
        row(screen, R.id.listView, 0).findViewById(R.id.item).performClick();
        assertEquals("v1", shadowOf(screen).getNextStartedActivity().getStringExtra("_id"));

        // ll_bottom_2 switches to the records tab, whose list is fetched only then.
        screen.findViewById(R.id.ll_bottom_2).performClick();
        api.finish();
        assertShows(screen, "05-01", "换届", "04-01", "选址");
        // The records request carries only the page and the user, with no type.
        assertEquals(j("{'page':'1','user_id':'1001'}"), api.server.last("getShareHolderRecordList").body);
        row(screen, R.id.listView2, 1).findViewById(R.id.item).performClick();
        Intent record = shadowOf(screen).getNextStartedActivity();
        assertEquals("v3", record.getStringExtra("_id"));
        // Record rows open the same details screen with type 2, which hides its voting bar (see
        // the next test but one).
        assertEquals(2, record.getIntExtra("type", 0));
    }

    @Test
    public void myRecordsListsTheUsersVotes() {
        api.server.reply("getShareHolderRecordList", j("{'code':200,'data':{'list':["
                + "{'vote_id':'v2','vote_log_time':'05-01','vote_name':'换届'},{'vote_id':'v3','vote_log_time':'04-01','vote_name':'选址'}]}}"));
        ShareholderMyListActivity screen = start(api, ShareholderMyListActivity.class);
        assertShows(screen, "05-01", "换届", "04-01", "选址");
    }

    @Test
    public void voteShowsTheCountsAndAYesVoteIsSentAndReloaded() {
        api.server.reply("getShareHolderDetails", j("{'code':200,'data':{'info':{'vote_id':'v1','vote_name':'分红方案',"
                + "'vote_content':'<p>方案</p>','vote_acount':'10','vote_ocount':'2','vote_status':'2'}}}"));
        api.server.reply("getShareHolderDetailsVote", j("{'code':200}"));
        // The extras after the class alternate key and value, so "_id" is "v1" and "type" is the
        // int 1.
        ShareholderDetailsActivity screen = start(api, ShareholderDetailsActivity.class, "_id", "v1", "type", 1);
        assertShows(screen, "分红方案");
        // A vote_status of '2' is shown as 投票已结束.
        assertShows(screen, "投票已结束");
        assertShows(screen, "10");
        assertShows(screen, "2");

        // ll_bottom1 casts the vote: the body names the vote under projectid and sends votecount
        // '1'.
        screen.findViewById(R.id.ll_bottom1).performClick();
        api.finish();
        assertEquals(j("{'projectid':'v1','user_id':'1001','votecount':'1'}"), api.server.last("getShareHolderDetailsVote").body);
        // Two detail loads: the one on start, plus the reload after the vote succeeds.
        assertEquals(2, api.server.requests().stream().filter(r -> r.path.equals("getShareHolderDetails")).count());
        // text_right hands the vote id on under "vote_id", not "_id".
        screen.findViewById(R.id.text_right).performClick();
        assertEquals("v1", shadowOf(screen).getNextStartedActivity().getStringExtra("vote_id"));
    }

    @Test
    public void aVotesRecordHasNoButtonsAndAFailedLoadSaysWhy() {
        api.server.reply("getShareHolderDetails", j("{'code':200,'data':{'info':{'vote_name':'换届','vote_content':'','vote_status':'2'}}}"));
        ShareholderDetailsActivity record = start(api, ShareholderDetailsActivity.class, "_id", "v2", "type", 2);
        // With type 2, the whole ll_bottom bar is GONE, so a record offers no vote buttons.
        assertEquals(View.GONE, record.findViewById(R.id.ll_bottom).getVisibility());

        // The next start receives this second reply for the same path. A code other than 200 makes
        // the screen toast msg and finish itself.
        api.server.reply("getShareHolderDetails", j("{'code':500,'msg':'投票不存在'}"));
        ShareholderDetailsActivity gone = start(api, ShareholderDetailsActivity.class, "_id", "v9", "type", 1);
        assertEquals("投票不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(gone.isFinishing());
    }

    @Test
    public void proposalShowsItsMaskedCommentsTakesANewOneAndSharesToTheGroup() {
        api.server.reply("getShareHolderOpinionDetails", j("{'code':200,'data':{'info':{'content':'多办活动','list':["
                + "{'id':'c1','nickname':'张三丰','content':'赞成','addtime':'05-01'},{'id':'c2','nickname':'李四','content':'反对','addtime':'05-02'}]}}}"));
        api.server.reply("getShareHolderOpinionDetailsEvaluate", j("{'code':200,'msg':'评论成功'}"));
        ShareholderOpinionDetailsActivity screen = start(api, ShareholderOpinionDetailsActivity.class, "_id", "p1");
        // Nicknames are masked. 张三丰 keeps its first and last characters around ***, giving 张***丰.
        // 李四 becomes ***李.
        assertShows(screen, "张***丰", "赞成", "05-01", "***李", "反对", "05-02");
        assertShows(screen, "多办活动");
        // The detail request sends only the proposal id and page 1.
        assertEquals(j("{'_id':'p1','page':'1'}"), api.server.last("getShareHolderOpinionDetails").body);

        // china_rands_huifu opens a comment dialog; pressing tv_send while the box is empty only
        // toasts a warning.
        screen.findViewById(R.id.china_rands_huifu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_send).performClick();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_content)).setText("支持");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_send).performClick();
        api.finish();
        // The comment text travels under the key "id", beside the proposal id under "_id".
        assertEquals(j("{'user_id':'1001','_id':'p1','id':'支持'}"), api.server.last("getShareHolderOpinionDetailsEvaluate").body);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        // After dialog_yes, text_right shares the proposal to a fixed chat room. The test reads
        // the newest message stored for that room.
        screen.findViewById(R.id.text_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        List<Message> sent = RongIMClient.getInstance().getMessages(Conversation.ConversationType.CHATROOM, "zxt100000000003");
        RichContentMessage shared = (RichContentMessage) sent.get(sent.size() - 1).getContent();
        assertEquals("多办活动", shared.getContent());
        // The extra is JSON text in which the proposal id rides under goods_id.
        assertTrue(shared.getExtra().contains("\"goods_id\":\"p1\""));
    }

    @Test
    public void proposalSendsTheCommentTypedInTheBottomBar() {
        api.server.reply("getShareHolderOpinionDetails", j("{'code':200,'data':{'info':{'content':'多办活动','list':[]}}}"));
        api.server.reply("getShareHolderOpinionDetailsEvaluate", j("{'code':200,'msg':'评论成功'}"));
        ShareholderOpinionDetailsActivity screen = start(api, ShareholderOpinionDetailsActivity.class, "_id", "p1");

        // The bottom bar's editText is a second way to comment; it produces the same request body
        // as the dialog.
        EditText comment = screen.findViewById(R.id.editText);
        comment.setText("支持");
        screen.findViewById(R.id.tv_send).performClick();
        api.finish();
        assertEquals(j("{'user_id':'1001','_id':'p1','id':'支持'}"), api.server.last("getShareHolderOpinionDetailsEvaluate").body);
        // After a successful send, the box is emptied.
        assertEquals("", comment.getText().toString());
    }

    @Test
    public void reviewApprovesOrDeletesAProposalAndReloads() {
        api.server.reply("getShareHolderOpinionList", j(PROPOSALS));
        api.server.reply("getShareHolderOpinionGuanli", j("{'code':200}"));
        ShareholdGuanLiListActivity screen = start(api, ShareholdGuanLiListActivity.class);
        // Review rows prefix the proposer's nickname with 提议人：.
        assertShows(screen, "多办活动", "05-01", "提议人：甲", "降低运费", "05-02", "提议人：乙");
        // type '1' is what sets this request apart from the centre's list request, which sends an
        // empty type.
        assertEquals(j("{'user_id':'1001','page':'1','type':'1'}"), api.server.last("getShareHolderOpinionList").body);

        // ll_btn1 sends type '2' and ll_btn3 sends type '3' for the row's id, each only after
        // dialog_yes on a confirm dialog.
        row(screen, R.id.listView, 0).findViewById(R.id.ll_btn1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        api.finish();
        assertEquals(j("{'user_id':'1001','type':'2','_id':'p1'}"), api.server.last("getShareHolderOpinionGuanli").body);
        row(screen, R.id.listView, 1).findViewById(R.id.ll_btn3).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        api.finish();
        assertEquals(j("{'user_id':'1001','type':'3','_id':'p2'}"), api.server.last("getShareHolderOpinionGuanli").body);
        // Three list loads: the first on start, then one reload after each of the two actions.
        assertEquals(3, api.server.requests().stream().filter(r -> r.path.equals("getShareHolderOpinionList")).count());

        // ll_btn2 opens the answer screen with the proposal id and the proposal text under
        // "explain".
        row(screen, R.id.listView, 1).findViewById(R.id.ll_btn2).performClick();
        Intent answer = shadowOf(screen).getNextStartedActivity();
        assertEquals("p2", answer.getStringExtra("_id"));
        assertEquals("降低运费", answer.getStringExtra("explain"));
        row(screen, R.id.listView, 0).findViewById(R.id.item).performClick();
        // A row tap from the review list marks its intent with from_gl true.
        assertTrue(shadowOf(screen).getNextStartedActivity().getBooleanExtra("from_gl", false));
    }

    @Test
    public void reviewListThatFailsToLoadSaysWhy() {
        // No reply is registered, so the load fails and the toast repeats the support's error text
        // for that path.
        start(api, ShareholdGuanLiListActivity.class);
        assertEquals("no reply for getShareHolderOpinionList", ShadowToast.getTextOfLatestToast());
    }
}
