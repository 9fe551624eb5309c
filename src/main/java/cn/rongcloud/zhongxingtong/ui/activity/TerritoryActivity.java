/*
 * Hosts five territory pages in a ViewPager above a five-item bottom bar, and keeps the
 * highlighted tab and the screen title in step with the page shown. Tab taps, swipes and the
 * MOVE_TERRITORY_HALL broadcast all go through changeSelectedTabState, which resets every tab to
 * gray and then highlights one. The page order built in initMainViewPager must match the indexes
 * used by onClick, the hall broadcast and the switch in changeSelectedTabState. cun_name is shared
 * state: the TERRITORY_HOME_CUN_NAME broadcast fills it, and it is reused as the title whenever
 * page 0 is selected.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.ui.fragment.TerritoryHallFragment;
import cn.rongcloud.zhongxingtong.ui.fragment.TerritoryHomeFragment;
import cn.rongcloud.zhongxingtong.ui.fragment.TerritoryLordRankingFragment;
import cn.rongcloud.zhongxingtong.ui.fragment.TerritoryMyFragment;
import cn.rongcloud.zhongxingtong.ui.fragment.TerritoryValueRankingFragment;

import java.util.ArrayList;
import java.util.List;

public class TerritoryActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {


    private ViewPager mViewPager;
    /**
     * Pages in tab order, so a list index is also the bottom-bar index and the ViewPager item
     * index.
     */
    private List<Fragment> mFragment = new ArrayList<>();
    FragmentPagerAdapter fragmentPagerAdapter;

    LinearLayout ll_bottom1;
    LinearLayout ll_bottom2;
    LinearLayout ll_bottom3;
    LinearLayout ll_bottom4;
    LinearLayout ll_bottom5;


    ImageView iv_tab1;
    ImageView iv_tab2;
    ImageView iv_tab3;
    ImageView iv_tab4;
    ImageView iv_tab5;

    TextView tv_tab1;
    TextView tv_tab2;
    TextView tv_tab3;
    TextView tv_tab4;
    TextView tv_tab5;

    /**
     * The same instance that is added at index 2 of mFragment.
     */
    TerritoryHallFragment territoryHallFragment;

    /**
     * Null until the TERRITORY_HOME_CUN_NAME broadcast arrives; page 0 titles use whatever value
     * it holds at that moment.
     */
    String cun_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_territory);
        // Order matters: initViews binds the pager and the ten tab views that initMainViewPager
        // and changeSelectedTabState dereference.
        initViews();
        initData();
        initMainViewPager();
        // Explicit call so tab 0 is highlighted and titled from the start, without relying on a
        // page-change callback for the initial item.
        changeSelectedTabState(0);
        // Jumps straight to the hall page, index 2, without animation; the tab state is set first
        // so the bar and title match before the page switches.
        BroadcastManager.getInstance(mContext).addAction("MOVE_TERRITORY_HALL", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                changeSelectedTabState(2);
                mViewPager.setCurrentItem(2, false);
            }
        });

        BroadcastManager.getInstance(mContext).addAction("TERRITORY_HOME_CUN_NAME", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The name travels in the extra keyed "String"; the title is set at once, even
                // when another tab is showing.
                cun_name=intent.getStringExtra("String");
                setTitle(cun_name);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters the same two action names that onCreate registered.
        BroadcastManager.getInstance(mContext).destroy("MOVE_TERRITORY_HALL");
        BroadcastManager.getInstance(mContext).destroy("TERRITORY_HOME_CUN_NAME");
        super.onDestroy();
    }

    private void initViews() {
        mViewPager = (ViewPager) findViewById(R.id.main_viewpager);
        ll_bottom1 = findViewById(R.id.ll_bottom1);
        ll_bottom1.setOnClickListener(this);
        ll_bottom2 = findViewById(R.id.ll_bottom2);
        ll_bottom2.setOnClickListener(this);
        ll_bottom3 = findViewById(R.id.ll_bottom3);
        ll_bottom3.setOnClickListener(this);
        ll_bottom4 = findViewById(R.id.ll_bottom4);
        ll_bottom4.setOnClickListener(this);
        ll_bottom5 = findViewById(R.id.ll_bottom5);
        ll_bottom5.setOnClickListener(this);

        iv_tab1 = findViewById(R.id.iv_tab1);
        iv_tab2 = findViewById(R.id.iv_tab2);
        iv_tab3 = findViewById(R.id.iv_tab3);
        iv_tab4 = findViewById(R.id.iv_tab4);
        iv_tab5 = findViewById(R.id.iv_tab5);

        tv_tab1 = findViewById(R.id.tv_tab1);
        tv_tab2 = findViewById(R.id.tv_tab2);
        tv_tab3 = findViewById(R.id.tv_tab3);
        tv_tab4 = findViewById(R.id.tv_tab4);
        tv_tab5 = findViewById(R.id.tv_tab5);
    }

    private void initData() {


    }

    private void initMainViewPager() {
        // Order fixes the indexes: 0 home, 1 value ranking, 2 hall, 3 lord ranking, 4 my
        // territory.
        territoryHallFragment=new TerritoryHallFragment();
        mFragment.add(new TerritoryHomeFragment());
        mFragment.add(new TerritoryValueRankingFragment());
        mFragment.add(territoryHallFragment);
        mFragment.add(new TerritoryLordRankingFragment());
        mFragment.add(new TerritoryMyFragment());
        fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Hands back the prebuilt instance for that index rather than creating a new one.
                return mFragment.get(position);
            }

            @Override
            public int getCount() {
                return mFragment.size();
            }
        };
        mViewPager.setAdapter(fragmentPagerAdapter);
        // A limit of 5 covers the other four pages, so every page stays attached once created.
        mViewPager.setOffscreenPageLimit(5);
        // Swipes reach onPageSelected, which keeps the bottom bar in step with the visible page.
        mViewPager.setOnPageChangeListener(this);
        mViewPager.setCurrentItem(0);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        changeSelectedTabState(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        // Each bar item maps to its page index, e.g. ll_bottom4 goes to index 3;
        // setCurrentItem(..., false) switches without scrolling, and a following onPageSelected
        // repeats the same tab state, which has no further effect.
        switch (v.getId()) {
            case R.id.ll_bottom1:
                changeSelectedTabState(0);
                mViewPager.setCurrentItem(0, false);
                break;

            case R.id.ll_bottom2:
                changeSelectedTabState(1);
                mViewPager.setCurrentItem(1, false);
                break;

            case R.id.ll_bottom3:
                changeSelectedTabState(2);
                mViewPager.setCurrentItem(2, false);
                break;

            case R.id.ll_bottom4:
                changeSelectedTabState(3);
                mViewPager.setCurrentItem(3, false);
                break;

            case R.id.ll_bottom5:
                changeSelectedTabState(4);
                mViewPager.setCurrentItem(4, false);
                break;
        }
    }

    /**
     * Resets all five icons and labels to the plain state, then highlights one; a position outside
     * 0 to 4 leaves every tab gray and the title unchanged.
     */
    private void changeSelectedTabState(int position) {
        iv_tab1.setImageResource(R.drawable.icon_territory_tab1);
        iv_tab2.setImageResource(R.drawable.icon_territory_tab2);
        iv_tab3.setImageResource(R.drawable.icon_territory_tab3);
        iv_tab4.setImageResource(R.drawable.icon_territory_tab4);
        iv_tab5.setImageResource(R.drawable.icon_territory_tab5);

        tv_tab1.setTextColor(getResources().getColor(R.color.gray999));
        tv_tab2.setTextColor(getResources().getColor(R.color.gray999));
        tv_tab3.setTextColor(getResources().getColor(R.color.gray999));
        tv_tab4.setTextColor(getResources().getColor(R.color.gray999));
        tv_tab5.setTextColor(getResources().getColor(R.color.gray999));

        switch (position) {
            case 0:
                iv_tab1.setImageResource(R.drawable.icon_territory_tab1_pressed);
                tv_tab1.setTextColor(getResources().getColor(R.color.app_color));
                // Only page 0 takes a runtime title; pages 1 to 4 use fixed strings.
                setTitle(cun_name);
                break;

            case 1:
                iv_tab2.setImageResource(R.drawable.icon_territory_tab2_pressed);
                tv_tab2.setTextColor(getResources().getColor(R.color.app_color));
                setTitle("价值排行");
                break;
            case 2:
                iv_tab3.setImageResource(R.drawable.icon_territory_tab3_pressed);
                tv_tab3.setTextColor(getResources().getColor(R.color.app_color));
                setTitle("转让大厅");
                break;
            case 3:
                iv_tab4.setImageResource(R.drawable.icon_territory_tab4_pressed);
                tv_tab4.setTextColor(getResources().getColor(R.color.app_color));
                setTitle("领主排行");
                break;
            case 4:
                iv_tab5.setImageResource(R.drawable.icon_territory_tab5_pressed);
                tv_tab5.setTextColor(getResources().getColor(R.color.app_color));
                setTitle("我的领地");
                break;
        }
    }
}
