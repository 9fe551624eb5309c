/*
 * Registers five message providers with the chat kit, recording each one's message class under its
 * tag, and builds one message of each family with a few fields set. Each message is encoded and
 * rebuilt from the bytes through the byte[] constructor of the class found by tag. It is then
 * bound by the provider the kit returns for that class and printed together with the provider's
 * summary. Nothing is asserted; the printed lines show how each provider lays out its fields.
 */
package io.rong.mcenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.mcenter.messages.MCCommunityHelpInfo;
import io.rong.mcenter.messages.MCInteractionComment;
import io.rong.mcenter.messages.MCOfficialNews;
import io.rong.mcenter.messages.MCTradingPaid;
import io.rong.mcenter.messages.MCWelfareGift;
import io.rong.mcenter.messages.provider.MCCommunityHelpInfoProvider;
import io.rong.mcenter.messages.provider.MCInteractionCommentProvider;
import io.rong.mcenter.messages.provider.MCOfficialNewsProvider;
import io.rong.mcenter.messages.provider.MCTradingPaidProvider;
import io.rong.mcenter.messages.provider.MCWelfareGiftProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * The chat kit's part, and no more: registers the message kinds and their providers, makes a
 * message of each family (interaction, community, official, trading, welfare), sends it through
 * its bytes as the kit would, and has its provider bind it to an item view; prints what the view
 * shows. Run: mvn -B -q test -Dtest=McenterExample
 */
@RunWith(RobolectricTestRunner.class)
public class McenterExample {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Maps a tag to a message class; a message whose tag was never registered would make kinds.get
     * return null.
     */
    private final Map<String, Class<? extends MessageContent>> kinds = new HashMap<>();

    private void register(IContainerItemProvider.MessageProvider provider) {
        // The ProviderTag on the provider names its message class, whose MessageTag value becomes
        // the key.
        Class<? extends MessageContent> kind = provider.getClass().getAnnotation(ProviderTag.class).messageContent();
        kinds.put(kind.getAnnotation(MessageTag.class).value(), kind);
        // Registering with the kit lets getMessageTemplate find the provider by the received
        // message's class.
        RongIM.getInstance().registerMessageTemplate(provider);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void run() throws Exception {
        register(new MCInteractionCommentProvider());
        register(new MCCommunityHelpInfoProvider());
        register(new MCOfficialNewsProvider());
        register(new MCTradingPaidProvider());
        register(new MCWelfareGiftProvider());

        // Each message sets only some of its fields, so the printed item also shows what the
        // provider does with the ones left unset.
        MCInteractionComment comment = new MCInteractionComment();
        comment.setOpreatorName("小林");
        comment.setOpreatorPortraitUrl("http://localhost/lin.png");
        MCCommunityHelpInfo help = new MCCommunityHelpInfo();
        help.setOpreatorName("王阿姨");
        help.setContent("求助：小区门口的快递柜打不开");
        MCOfficialNews news = new MCOfficialNews();
        news.setNewsTitle("新版上线");
        news.setContent("本周更新了商城和积分");
        news.setImageUrl("http://localhost/news.png");
        MCTradingPaid paid = new MCTradingPaid();
        paid.setContent("订单 1024 已支付 ¥36.00");
        MCWelfareGift gift = new MCWelfareGift();
        gift.setWelfareTitle("新人礼包");
        gift.setWelfareContent("三张满减券已到账");
        // The image fields hold localhost addresses; shown prints whatever drawable each image
        // view holds, by resource entry name.
        gift.setImageUrl("http://localhost/gift.png");

        FrameLayout list = new FrameLayout(app);
        for (MessageContent sent : new MessageContent[]{comment, help, news, paid, gift}) {
            String objectName = sent.getClass().getAnnotation(MessageTag.class).value();
            // Rebuilding from the encoded bytes means the item shows only what survives transport.
            MessageContent received = kinds.get(objectName).getConstructor(byte[].class).newInstance((Object) sent.encode());
            IContainerItemProvider.MessageProvider provider = RongIM.getInstance().getMessageTemplate(received.getClass());
            View item = provider.newView(app, list);
            // The content is wrapped as a system-conversation message from mc, the form that
            // bindView takes.
            provider.bindView(item, 0, UIMessage.obtain(Message.obtain("mc", Conversation.ConversationType.SYSTEM, received)));
            System.out.println(objectName + " -> " + provider.getClass().getSimpleName() + ": " + shown(item)
                    + "  (summary: " + provider.getContentSummary(app, received) + ")");
        }
    }

    /** The item's views in order: texts as they are, images as their placeholder's name. */
    private String shown(View item) {
        StringBuilder shown = new StringBuilder();
        // The cast assumes the item's root is a ViewGroup, and only its direct children are read,
        // so nested views are not printed.
        ViewGroup group = (ViewGroup) item;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) shown.append(" | ").append(((TextView) child).getText());
            if (child instanceof ImageView) {
                Drawable image = ((ImageView) child).getDrawable();
                // An image view without a drawable prints []; otherwise the Robolectric shadow
                // gives the resource id the drawable was created from, and that id's entry name is
                // printed.
                shown.append(" | [").append(image == null ? "" : app.getResources().getResourceEntryName(shadowOf(image).getCreatedFromResId())).append(']');
            }
        }
        // Each part begins with " | ", so dropping the first three characters removes the leading
        // separator; an item with no text or image children would make substring(3) throw.
        return shown.substring(3);
    }
}
