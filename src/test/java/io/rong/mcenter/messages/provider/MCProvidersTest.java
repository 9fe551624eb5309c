/*
 * Drives every message-centre provider in CASES through newView, bindView, getContentSummary and
 * onItemClick under Robolectric. Messages are built by reflection so that each String property
 * holds its own name, which makes the expected view text in CASES read as a list of property
 * names. shown() flattens the bound item's direct children into the single string that all
 * expectations use. One test follows a link through to the web screen this app resolves for it.
 * Another rebinds rows with empty messages to catch leftover text, and the last covers empty
 * fields, non-http links and the fixed upgrade label.
 */
package io.rong.mcenter.messages.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.mcenter.messages.MCOfficialNews;
import io.rong.mcenter.messages.MCOfficialUpgrade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/** Each message-centre provider binds its kind of message to its item view, sums it up and opens its link. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class MCProvidersTest {
    /**
     * The application context used for newView and for most clicks; intents started from it are
     * read back through its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Provider, what its view shows (see shown()), its summary. Each field's value is its own name. */
    private static final Object[][] CASES = {
            {new MCCommunityHelpInfoProvider(), "[square] OpreatorName Content", "OpreatorName Content"},
            {new MCInteractionAwakenProvider(), "Content", "Content"},
            {new MCInteractionCommentProvider(), "[square] OpreatorName 评论了你", "OpreatorName 评论了你"},
            {new MCInteractionFollowedProvider(), "[square] OpreatorName 关注了你", "OpreatorName 关注了你"},
            {new MCInteractionPraiseProvider(), "[square] OpreatorName 赞了你", "OpreatorName 赞了你"},
            {new MCInteractionStartLiveProvider(), "Content", "Content"},
            {new MCOfficialDiscountsExpireProvider(), "[banner] ContentTitle Content", "ContentTitle"},
            {new MCOfficialEventProvider(), "[banner] EventTitle Content", "EventTitle"},
            {new MCOfficialHelpImgTxtProvider(), "[banner] HelpTitle ButtonTitle", "HelpTitle"},
            {new MCOfficialHelpTxtProvider(), "Content ButtonTitle", "Content"},
            {new MCOfficialNewsProvider(), "[banner] NewsTitle Content", "NewsTitle"},
            {new MCOfficialSysMaintenanceProvider(), "Content", "Content"},
            {new MCOfficialUpgradeProvider(), "[square] Content 点击领取", "Content"},
            {new MCOfficialWelcomeImgTxtProvider(), "[banner] WelcomeTitle Content", "WelcomeTitle"},
            {new MCOfficialWelcomeTxtProvider(), "Content", "Content"},
            {new MCTradingCommentProvider(), "Content", "Content"},
            {new MCTradingNotPaidProvider(), "Content", "Content"},
            {new MCTradingOrderDistributionProvider(), "Content", "Content"},
            {new MCTradingOrderFailedProvider(), "Content", "Content"},
            {new MCTradingOrderProcessingProvider(), "Content", "Content"},
            {new MCTradingOrderSuccessProvider(), "Content", "Content"},
            {new MCTradingPaidProvider(), "Content", "Content"},
            {new MCWelfareGiftProvider(), "[banner] WelfareTitle WelfareContent", "WelfareTitle"},
            {new MCWelfareRedPacketProvider(), "[rectangle] Content", "Content"},
    };

    /** The item's views in order: texts as they are, images as [placeholder kind] ([] for none). */
    private String shown(View view) {
        // Only direct children are read, so a text or image nested in an inner layout is skipped.
        StringBuilder shown = new StringBuilder();
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Each part gets a leading space and the result is trimmed at the end. An empty text
            // therefore leaves a double space between its neighbours, as in the upgrade label
            // check.
            if (child instanceof TextView) shown.append(' ').append(((TextView) child).getText());
            if (child instanceof ImageView) {
                Drawable image = ((ImageView) child).getDrawable();
                // A null drawable gives an empty name, shown as []. Otherwise the name of the
                // resource the drawable was created from is cut after its last underscore, so an
                // entry ending in _banner shows as [banner].
                String name = image == null ? "" : app.getResources().getResourceEntryName(shadowOf(image).getCreatedFromResId());
                shown.append(" [").append(name.substring(name.lastIndexOf('_') + 1)).append(']');
            }
        }
        return shown.toString().trim();
    }

    private static MessageContent message(Class<?> kind, String url) throws Exception {
        // The content class needs a public no-argument constructor.
        MessageContent message = (MessageContent) kind.newInstance();
        for (Method m : kind.getMethods()) {
            // Every public one-argument String setter except setExtra is called with its own name
            // minus the set prefix, so setContent stores Content, while setContentUrl receives the
            // url instead.
            if (m.getName().startsWith("set") && m.getParameterTypes().length == 1 && m.getParameterTypes()[0] == String.class
                    && !m.getName().equals("setExtra")) {
                m.invoke(message, m.getName().equals("setContentUrl") ? url : m.getName().substring(3));
            }
        }
        return message;
    }

    private static UIMessage ui(MessageContent content) {
        // Wraps the content in a SYSTEM conversation message with target id mc, the form that
        // bindView and onItemClick take.
        return UIMessage.obtain(Message.obtain("mc", Conversation.ConversationType.SYSTEM, content));
    }

    @Test
    public void eachProviderShowsItsMessageAndOpensItsLink() throws Exception {
        FrameLayout parent = new FrameLayout(app);
        for (Object[] c : CASES) {
            IContainerItemProvider.MessageProvider provider = (IContainerItemProvider.MessageProvider) c[0];
            // The content class comes from each provider's ProviderTag, so a row in CASES needs
            // only the provider instance.
            Class<?> kind = provider.getClass().getAnnotation(ProviderTag.class).messageContent();
            // The url ends in the content class's simple name, so each case's intent carries a URL
            // unique to that case.
            String url = "http://localhost/" + kind.getSimpleName();
            MessageContent content = message(kind, url);
            View view = provider.newView(app, parent);
            provider.bindView(view, 0, ui(content));
            // The simple class name is the assertion message, so a failure names the row in CASES
            // that broke.
            assertEquals(kind.getSimpleName(), c[1], shown(view));
            // String.valueOf turns a null summary into the text null, which no row expects.
            assertEquals(kind.getSimpleName(), c[2], String.valueOf(provider.getContentSummary(app, content)));

            // The click comes from the application context with an http URL. The started intent
            // must carry the webview action and that URL as the url extra.
            provider.onItemClick(view, 0, content, ui(content));
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals("io.rong.imkit.intent.action.webview", opened.getAction());
            assertEquals(url, opened.getStringExtra("url"));
        }

        // The link's intent finds the chat kit's web screen in this app, which loads the url.
        String url = "http://localhost/MCOfficialNews";
        new MCOfficialNewsProvider().onItemClick(parent, 0, (MCOfficialNews) message(MCOfficialNews.class, url), null);
        Intent opened = shadowOf(app).getNextStartedActivity();
        // resolveActivity looks the intent up among this app's activities. MATCH_DEFAULT_ONLY
        // keeps only those that declare the default category. The resolved class is then built
        // with the same intent.
        ResolveInfo screen = app.getPackageManager().resolveActivity(opened, PackageManager.MATCH_DEFAULT_ONLY);
        Activity web = Robolectric.buildActivity((Class<Activity>) Class.forName(screen.activityInfo.name), opened).setup().get();
        // The web screen's first content child is expected to be the WebView, and its last loaded
        // URL must be the one the intent carried.
        WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aRecycledRowShowsNoTextOfTheMessageBoundBefore() throws Exception {
        FrameLayout parent = new FrameLayout(app);
        for (Object[] c : CASES) {
            IContainerItemProvider.MessageProvider provider = (IContainerItemProvider.MessageProvider) c[0];
            Class<?> kind = provider.getClass().getAnnotation(ProviderTag.class).messageContent();
            View view = provider.newView(app, parent);
            // A full message is bound first, then a fresh, empty instance of the same class into
            // the same view at the next position, as list recycling does.
            provider.bindView(view, 0, ui(message(kind, "http://localhost/" + kind.getSimpleName())));
            provider.bindView(view, 1, ui((MessageContent) kind.newInstance()));
            String shown = shown(view);
            // Every String setter is checked here, setExtra included, so no property name from the
            // first bind may remain anywhere in the view's text.
            for (Method m : kind.getMethods()) {
                if (m.getName().startsWith("set") && m.getParameterTypes().length == 1 && m.getParameterTypes()[0] == String.class) {
                    assertFalse(kind.getSimpleName() + ": " + shown, shown.contains(m.getName().substring(3)));
                }
            }
        }
    }

    @Test
    public void emptyFieldsClearWhatTheViewShowedAndOtherLinksOpenInThisApp() throws Exception {
        MCOfficialNewsProvider news = new MCOfficialNewsProvider();
        View view = news.newView(app, new FrameLayout(app));
        news.bindView(view, 0, ui(message(MCOfficialNews.class, "app://news/7/")));
        MCOfficialNews empty = new MCOfficialNews();
        // Rebinding an empty message must blank both texts. They are appended as bare spaces, the
        // trim drops them, and only [banner] remains.
        news.bindView(view, 1, ui(empty));
        assertEquals("[banner]", shown(view));
        // The summary property is never set on the empty message, so getContentSummary must return
        // null itself, not an empty string.
        assertNull(news.getContentSummary(app, empty));

        // In a conversation screen, a link that isn't http opens as data, its last slash cut, in
        // this app; an empty one opens nothing.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The row and the click use an Activity here instead of the application context used in
        // the first test.
        View row = news.newView(screen, new FrameLayout(screen));
        news.onItemClick(row, 0, (MCOfficialNews) message(MCOfficialNews.class, "app://news/7/"), null);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals("app://news/7", opened.getDataString());
        assertEquals(app.getPackageName(), opened.getPackage());
        news.onItemClick(row, 0, empty, null);
        // With no URL set, no intent is started at all.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // The upgrade's button label is always its own.
        MCOfficialUpgradeProvider upgrade = new MCOfficialUpgradeProvider();
        View item = upgrade.newView(app, new FrameLayout(app));
        // None of the message's fields are set. The empty content text still adds a space, hence
        // the two spaces before the fixed label.
        upgrade.bindView(item, 0, ui(new MCOfficialUpgrade()));
        assertEquals("[square]  点击领取", shown(item));
    }
}
