/*
 * Builds the five-page home pager, keeps the bottom-bar labels in step with the visible page and
 * refreshes the unread badge. Tab taps and swipes both reach onPageSelected when the page changes,
 * and it recolors the labels through selectTab. One BroadcastReceiver, registered for every entry
 * in ACTIONS, switches pages, reloads data or signs out, and onDestroy removes those same actions.
 * The badge is fetched at creation and on each refresh broadcast through request(MSG_NUM), and
 * onSuccess adds the result to the chat kit's own unread system count.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.SealConst;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.MsgNoNumResponse;
import cn.rongcloud.zhongxingtong.ui.fragment.ChinaNewsFragment2;
import cn.rongcloud.zhongxingtong.ui.fragment.MinQiFragment;
import cn.rongcloud.zhongxingtong.ui.fragment.MineFragment6;
import cn.rongcloud.zhongxingtong.ui.fragment.PinPaiFragment;
import cn.rongcloud.zhongxingtong.ui.fragment.ShopFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * The main screen: the top-level fragments as the pages of a pager (news home, brands, shop,
 * private enterprises, mine), chosen with the bottom bar. It takes the broadcasts they send:
 * MOVE_SHOP shows the shop tab, UPDATA_MAIN_ACTIVITY reloads the mine tab's member data and the
 * unread badge on the mine tab, UPDATA_MSG_NUM the badge, EXIT signs out and goes back to the
 * login screen. Leaving the private enterprises tab stops its video.
 */
public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Page indexes; they must match the order in which onCreate adds fragments to mFragment and
     * the order of the tab views in ids.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_BRAND = 1;
    public static final int TAB_SHOP = 2;
    public static final int TAB_MINQI = 3;
    public static final int TAB_MINE = 4;
    /**
     * Request code for the badge count; doInBackground ignores the code because this is the only
     * request.
     */
    private static final int MSG_NUM = 10;
    /**
     * Every action the shared receiver handles; onDestroy walks the same array, so an action added
     * here is also unregistered there.
     */
    private static final String[] ACTIONS = {"MOVE_SHOP", SealConst.UPDATA_MAIN_ACTIVITY, SealConst.EXIT, SealConst.UPDATA_MSG_NUM};

    private ViewPager mViewPager;
    private final List<Fragment> mFragment = new ArrayList<>();
    /**
     * Indexed like the pages: tabs[i] carries tag i, which onClick turns into the page to show.
     */
    private final TextView[] tabs = new TextView[5];
    private TextView tv_msg_num;
    private MinQiFragment minQiFragment;
    private MineFragment6 mineFragment;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_main);
        setHeadVisibility(View.GONE);
        // The login id saved in the "config" preferences, read once; it is "" when absent and is
        // still sent with the badge request.
        userId = getSharedPreferences("config", MODE_PRIVATE).getString(SealConst.SEALTALK_LOGIN_ID, "");
        int[] ids = {R.id.tv_main_tab1, R.id.tv_main_tab2, R.id.tv_main_tab3, R.id.tv_main_tab4, R.id.tv_main_tab5};
        for (int i = 0; i < ids.length; i++) {
            tabs[i] = (TextView) findViewById(ids[i]);
            tabs[i].setTag(i);
            tabs[i].setOnClickListener(this);
        }
        tv_msg_num = (TextView) findViewById(R.id.tv_main_msg_num);
        // The order of these adds fixes each page's position, matching TAB_HOME through TAB_MINE.
        mFragment.add(new ChinaNewsFragment2());
        mFragment.add(new PinPaiFragment());
        mFragment.add(new ShopFragment());
        // Also kept in fields because the receiver and onPageSelected call into these two
        // directly.
        minQiFragment = new MinQiFragment();
        mineFragment = new MineFragment6();
        mFragment.add(minQiFragment);
        mFragment.add(mineFragment);
        mViewPager = (ViewPager) findViewById(R.id.vp_main);
        // The adapter hands out the prebuilt instances in mFragment; getItem never creates a new
        // one.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragment.get(position);
            }

            @Override
            public int getCount() {
                return mFragment.size();
            }
        });
        // Every tab stays alive: switching keeps each page's list and position.
        mViewPager.setOffscreenPageLimit(mFragment.size());
        mViewPager.addOnPageChangeListener(this);
        // Colors the first label at start, because onPageSelected is not called for the page shown
        // first.
        selectTab(TAB_HOME);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("MOVE_SHOP".equals(action)) {
                    // false switches without the scroll animation, the same way tab taps do.
                    mViewPager.setCurrentItem(TAB_SHOP, false);
                } else if (SealConst.EXIT.equals(action)) {
                    // Sent from a screen above (a changed phone): every screen closes.
                    LoginActivity.logout(mContext);
                    startActivity(new Intent(mContext, LoginActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    finish();
                } else {
                    // UPDATA_MAIN_ACTIVITY and UPDATA_MSG_NUM both reach this branch, and both
                    // refresh the badge; only the former also reloads the mine page.
                    if (SealConst.UPDATA_MAIN_ACTIVITY.equals(action)) {
                        mineFragment.upData();
                    }
                    request(MSG_NUM);
                }
            }
        };
        for (String action : ACTIONS) {
            BroadcastManager.getInstance(mContext).addAction(action, receiver);
        }
        // First badge load, made after the receivers are registered.
        request(MSG_NUM);
    }

    @Override
    protected void onDestroy() {
        for (String action : ACTIONS) {
            BroadcastManager.getInstance(mContext).destroy(action);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The tag is the boxed index set in onCreate; tapping the tab already showing changes
        // nothing.
        mViewPager.setCurrentItem((Integer) v.getTag(), false);
    }

    @Override
    public void onPageSelected(int position) {
        // Runs for every page except TAB_MINQI, so setStop is called even when the page just left
        // was not the enterprises page.
        if (position != TAB_MINQI) {
            minQiFragment.setStop();
        }
        selectTab(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            // Exactly one label gets app_color; every other label gets gray999.
            tabs[i].setTextColor(getResources().getColor(i == position ? R.color.app_color : R.color.gray999));
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        return action.getMsgNoNum(userId, "");
    }

    /** The badge counts the unread system messages and the server's unread notices. */
    @Override
    public void onSuccess(int requestCode, Object result) {
        MsgNoNumResponse res = (MsgNoNumResponse) result;
        // A failed or empty reply leaves the badge as it was.
        if (res.getCode() != 200 || res.getData() == null || res.getData().getInfo() == null) {
            return;
        }
        String num = res.getData().getInfo().getNum();
        // Example: 3 unread system messages and num "8" give 11; a num of "" counts as 0, giving
        // 3.
        int count = RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.SYSTEM)
                + (TextUtils.isEmpty(num) ? 0 : Integer.parseInt(num));
        tv_msg_num.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // Counts 1 to 9 show as digits, and 10 or more show the no_read_message string; a count of
        // zero hides the badge, though its text is still set.
        tv_msg_num.setText(count < 10 ? String.valueOf(count) : getString(R.string.no_read_message));
    }
}
