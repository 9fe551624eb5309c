/*
 * Exercises the brand, comment, reply and preferred-product screens with replies built by the ok
 * and answer helpers of ScreensMtoP, written as single-quoted JSON. Each test queues replies per
 * API path, starts a screen with its extras, then compares the texts shown, the body sent for a
 * path and the next started intent. When a click sends a request, api.finish() is called before
 * that request's body or toast is read. User id 1001 is in every request body. In the comment data
 * it is also the author of c1, the comment the delete test removes as the user's own.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.answer;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.assertShows;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.click;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.dialog;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.next;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.ok;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.row;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.scrollToBottom;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.sent;
import static cn.rongcloud.zhongxingtong.ui.activity.ScreensMtoP.start;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowToast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.testutil.ApiTestSupport;

/** Brands (品牌), comments on an article and their replies, and the preferred products. */
@RunWith(RobolectricTestRunner.class)
public class PinScreensTest {

    /**
     * Comments on one article: c1 by user 1001 and c2 by user 2002. The title and click_count feed
     * the header, shown as "文章标题：Spring tea" and "7".
     */
    private static final String COMMENTS = ok("{'title':'Spring tea','is_click':'0','click_count':'7','list':["
            + "{'comment_id':'c1','nickname':'Alice','content':'Fresh leaves','user_id':'1001','zan':2,'cai_count':'0'},"
            + "{'comment_id':'c2','nickname':'Bo','content':'Too dear','user_id':'2002','zan':0,'cai_count':'1'}]}");

    private ApiTestSupport api;

    @Before
    public void setUp() throws Exception {
        api = ApiTestSupport.start();
    }

    @After
    public void tearDown() {
        ScreensMtoP.stop(api);
    }

    @Test
    public void brandDetailsShowTheBrandAndLikeIt() {
        api.server.reply("getBrandEntryPinpaiDetails", ok("{'info':{'name':'Green Farm','logo_url':'http://localhost:9/logo.png','ping_fen':'4','intro':'Teas since 1990',"
                + "'ping_num':'12','click_num':'30','is_zan':'0','brand_audio':''}}"));
        api.server.reply("getBrandEntryDetailsZan", answer(200, "ok"));

        // a media player started before it has a source reports an error, as on a device
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(InvalidStateBehavior.EMULATE));
        // The media player create listener is set before start so it covers the players the brand
        // screen makes.
        PinPaiDetailsActivity brand = start(api, PinPaiDetailsActivity.class, "brand_id", "b5");
        // The name, intro, ping_num "12" and click_num "30" from the info reply appear on screen.
        assertShows(brand, "Green Farm", "Teas since 1990", "12", "30");
        assertEquals("{'user_id':'1001','brand_id':'b5'}", sent(api, "getBrandEntryPinpaiDetails"));

        brand.findViewById(R.id.ll_zan).performClick();
        api.finish();
        // The like request sends the brand id under the key "id", not "brand_id".
        assertEquals("{'user_id':'1001','id':'b5'}", sent(api, "getBrandEntryDetailsZan"));
        // click_num 30 plus this one like gives the 31 now shown.
        assertShows(brand, "31");

        brand.findViewById(R.id.ll_msg).performClick();
        // The message button hands brand id b5 on to the next screen.
        assertEquals("b5", next(brand).getStringExtra("brand_id"));
    }

    @Test
    public void brandRefusalShowsTheServersMessage() {
        // A 404 answer carries a msg, which the screen toasts unchanged.
        api.server.reply("getBrandEntryPinpaiDetails", answer(404, "品牌已下架"));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(InvalidStateBehavior.EMULATE));

        start(api, PinPaiDetailsActivity.class, "brand_id", "b5");

        assertEquals("品牌已下架", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void categoryListsItsBrandsAndOpensOne() {
        api.server.reply("getBrandEntryList", ok("{'list':[{'id':'b5','name':'Green Farm','ping_num':'12','ping_fen':'4','intro':'Teas'},"
                + "{'id':'b6','name':'Blue Sea','ping_num':'3','ping_fen':'5','intro':'Fish'}]}"));

        // The _id extra becomes cate_id in the request, and _title is shown as the screen title.
        PinpaiClassifyListActivity list = start(api, PinpaiClassifyListActivity.class, "_id", "k2", "_title", "Drinks");
        assertShows(list, "Drinks", "Green Farm", "Teas", "Blue Sea", "Fish");
        // Empty id and keys with p "1" ask for the first page of the whole category.
        assertEquals("{'cate_id':'k2','id':'','keys':'','p':'1','user_id':'1001'}", sent(api, "getBrandEntryList"));

        // Row 1 is Blue Sea, so the intent opens its details with brand_id b6.
        row(list, R.id.listView, 1).findViewById(R.id.item).performClick();
        Intent brand = next(list);
        assertEquals(PinPaiDetailsActivity.class.getName(), brand.getComponent().getClassName());
        assertEquals("b6", brand.getStringExtra("brand_id"));
    }

    @Test
    public void categoryFailureShowsTheServersMessage() {
        // No reply is queued, so the list request fails and its error text is toasted.
        start(api, PinpaiClassifyListActivity.class, "_id", "k2", "_title", "Drinks");

        assertEquals("no reply for getBrandEntryList", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentsListFromTheFirstPageAndDeleteTheUsersOwn() {
        api.server.reply("getPinglun", COMMENTS);
        api.server.reply("sendCommentDel", answer(200, "已删除"));

        PinglunActivity comments = start(api, PinglunActivity.class, "article_id", "a9");
        // Nicknames are masked. Five-letter Alice keeps her first and last letters as "A***e",
        // while two-letter Bo shows as "***B".
        assertShows(comments, "文章标题：Spring tea", "7", "A***e", "Fresh leaves", "***B", "Too dear");
        // Comments load from pn "1".
        assertEquals("{'user_id':'1001','article_id':'a9','pn':'1'}", sent(api, "getPinglun"));

        // china_more on row 0, Alice's comment by user 1001, opens a confirm dialog, and
        // dialog_yes sends the delete.
        row(comments, R.id.rv_china_comment, 0).findViewById(R.id.china_more).performClick();
        dialog().findViewById(R.id.dialog_yes).performClick();
        api.finish();
        // Deletion sends the comment id c1 under the key "id".
        assertEquals("{'user_id':'1001','id':'c1'}", sent(api, "sendCommentDel"));
        // The deleted comment leaves the adapter, so one row is left.
        assertEquals(1, ((RecyclerView) comments.findViewById(R.id.rv_china_comment)).getAdapter().getItemCount());

        // Row 0 is now Bo's comment c2, so its reply button opens the reply screen with comment_id
        // c2.
        row(comments, R.id.rv_china_comment, 0).findViewById(R.id.item_huifu).performClick();
        assertEquals("c2", next(comments).getStringExtra("comment_id"));
    }

    @Test
    public void commentIsSentAndAnEmptyOneRefused() {
        api.server.reply("getPinglun", COMMENTS);
        api.server.reply("sendComment", answer(200, "评论成功"));

        PinglunActivity comments = start(api, PinglunActivity.class, "article_id", "a9");
        scrollToBottom(comments, api);
        comments.findViewById(R.id.china_rands_huifu).performClick();
        // Sending while et_content is empty is refused with the toast checked below.
        dialog().findViewById(R.id.tv_send).performClick();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());

        comments.findViewById(R.id.china_rands_huifu).performClick();
        ((EditText) dialog().findViewById(R.id.et_content)).setText("Nice");
        dialog().findViewById(R.id.tv_send).performClick();
        api.finish();
        // The body carries article a9 from the extra, user 1001 and the typed text.
        assertEquals("{'article_id':'a9','user_id':'1001','content':'Nice'}", sent(api, "sendComment"));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The list still shows two rows after the send.
        assertEquals(2, ((RecyclerView) comments.findViewById(R.id.rv_china_comment)).getAdapter().getItemCount());
    }

    @Test
    public void repliesShowTheCommentAndSendAReply() {
        // The header comes from "comment" and the rows from "comment_list".
        api.server.reply("getPinglunHuifu", ok("{'comment':{'nickname':'Alice','content':'Fresh leaves','ctime':'05-01','zan':'2','cai_count':'0'},"
                + "'comment_list':[{'comment_id':'r1','nickname':'Cy','content':'Agreed','user_id':'3003','zan':0},"
                + "{'comment_id':'r2','nickname':'Dan','content':'Not me','user_id':'4004','zan':1}]}"));
        api.server.reply("sendPinglunHuifu", answer(200, "回复成功"));
        api.server.reply("sendCommentZan", answer(200, "点赞成功"));

        // Both extras are used: comment_id for the load and the like, article_id for the reply
        // body.
        PinglunHuifuActivity replies = start(api, PinglunHuifuActivity.class, "comment_id", "c1", "article_id", "a9");
        // Masking again: Cy shows as "***C" and Dan as "D***n".
        assertShows(replies, "A***e", "Fresh leaves", "05-01", "***C", "Agreed", "D***n", "Not me");
        assertEquals("{'user_id':'1001','comment_id':'c1','pn':'1'}", sent(api, "getPinglunHuifu"));

        click(replies, R.id.item_zan);
        api.finish();
        // The like goes out for the parent comment c1, not for reply r1 or r2.
        assertEquals("{'user_id':'1001','id':'c1'}", sent(api, "sendCommentZan"));

        replies.findViewById(R.id.china_rands_huifu).performClick();
        ((EditText) dialog().findViewById(R.id.et_content)).setText("Me too");
        dialog().findViewById(R.id.tv_send).performClick();
        api.finish();
        // The reply body joins both extras with the user and the typed text.
        assertEquals("{'article_id':'a9','comment_id':'c1','user_id':'1001','content':'Me too'}", sent(api, "sendPinglunHuifu"));
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void preferredProductsListAndOpenOne() {
        // Two goods. Row 1 carries goods_id g2 and shop_id s8 for the click below.
        api.server.reply("getPreferredProductsList", ok("{'list':[{'goods_id':'g1','shop_id':'s7','title':'Tea','shou':'30','mall_price':'9.9','fan_integral':'5'},"
                + "{'goods_id':'g2','shop_id':'s8','title':'Rice','shou':'80','mall_price':'20','fan_integral':'8'}]}"));

        PreferredProductsListActivity list = start(api, PreferredProductsListActivity.class);
        // Texts are built from the fields: shou "30" shows as "已售30%" and fan_integral "5" as
        // "赠送5积分". The title "悦品优选" is not in the reply.
        assertShows(list, "悦品优选", "Tea", "已售30%", "赠送5积分", "Rice", "20");
        // The first load asks for page "1".
        assertEquals("{'user_id':'1001','page':'1'}", sent(api, "getPreferredProductsList"));

        // Row 1 is Rice, so the started intent holds g2 and s8.
        row(list, R.id.listView, 1).findViewById(R.id.item).performClick();
        Intent good = next(list);
        assertEquals("g2", good.getStringExtra("goods_id"));
        assertEquals("s8", good.getStringExtra("shop_id"));
    }
}
