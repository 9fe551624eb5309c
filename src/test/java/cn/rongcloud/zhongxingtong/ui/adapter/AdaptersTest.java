/*
 * Builds each adapter directly from model objects on a bare Robolectric activity and renders its
 * rows. List adapters are rendered through getView with a spare FrameLayout as parent.
 * RecyclerView adapters are hosted in a list that is measured and laid out by hand. Each test then
 * checks the row texts and that taps on buttons or rows reach the listener. Depending on the
 * adapter, the listener receives the row's position, its id or its data object. setUp gives every
 * test a fresh activity and parent.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.db.PhoneInfo;
import cn.rongcloud.zhongxingtong.model.MCTongShares;
import cn.rongcloud.zhongxingtong.model.MSellData;
import cn.rongcloud.zhongxingtong.model.MmtongsharesData;
import cn.rongcloud.zhongxingtong.server.response.AddressBean;
import cn.rongcloud.zhongxingtong.server.response.MJhdListResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The adapters' rows show what their screen hands them, and their buttons call the screen back
 * with the row's data.
 */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private Activity activity;
    private ViewGroup parent;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Used only as the parent argument for getView. The rows are never attached to it.
        parent = new FrameLayout(activity);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * A RecyclerView creates view holders only when laid out. Without the manual layout,
     * findViewHolderForAdapterPosition would return null.
     */
    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        layOut(list);
        return list;
    }

    private static void layOut(RecyclerView list) {
        // Exact 480x800 specs give the list enough room to bind every row these tests use.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    private static PhoneInfo contact(String name, String number) {
        PhoneInfo info = new PhoneInfo();
        info.setName(name);
        info.setNumber(number);
        return info;
    }

    @Test
    public void contactRowInvitesItsNumber() {
        PhoneInfoAdapter adapter = new PhoneInfoAdapter(activity,
                Arrays.asList(contact("Li", "13800000001"), contact("Wang", "13800000002")), "7");
        final List<String> invited = new ArrayList<>();
        adapter.setOnItemButtonClick(new PhoneInfoAdapter.OnItemButtonClick() {
            @Override
            public boolean onButtonClick(int position, View v, String number) {
                invited.add(position + ":" + number);
                return false;
            }
        });
        // A null convertView makes the adapter inflate a fresh row for position 1.
        View row = adapter.getView(1, null, parent);
        assertEquals("Wang", text(row, R.id.tv_name));
        assertEquals("13800000002", text(row, R.id.tv_des));
        row.findViewById(R.id.tv_btn).performClick();
        // The listener receives the row position and the contact's number, so the second row
        // reports "1:13800000002".
        assertEquals(Arrays.asList("1:13800000002"), invited);
        // A search shows its own hits, not the whole list.
        adapter.setData(Arrays.asList(contact("Zhao", "139")));
        // setData replaces the list rather than adding to it, so the count drops from 2 to 1.
        assertEquals(1, adapter.getCount());
        assertEquals("Zhao", text(adapter.getView(0, null, parent), R.id.tv_name));
    }

    @Test
    public void ownShareOrderIsWithdrawnById() {
        MmtongsharesData order = new MmtongsharesData();
        order.setId("42");
        order.setNum("10");
        order.setPrice("3.5");
        MmTongsharesAdapter adapter = new MmTongsharesAdapter(activity, Arrays.asList(order));
        final List<String> ids = new ArrayList<>();
        adapter.setOnItemButtonClick(new MmTongsharesAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClick(String id, View view) {
                ids.add(id);
            }
        });
        View row = adapter.getView(0, null, parent);
        // The share count is shown with the 股 suffix, so "10" renders as "10股".
        assertEquals("10股", text(row, R.id.tv_des));
        row.findViewById(R.id.tv_btn).performClick();
        // The tap reports the order's id "42", not the row position.
        assertEquals(Arrays.asList("42"), ids);
    }

    @Test
    public void citySpinnerFollowsTheChosenProvince() {
        AddressBean.Pro_child.City_child city = new AddressBean.Pro_child.City_child(2, 1, "Hangzhou", 2, null);
        AddressBean.Pro_child province = new AddressBean.Pro_child(1, 0, "Zhejiang", 1,
                new ArrayList<>(Arrays.asList(city)));
        // With -1, no province is chosen and the spinner shows no cities. setShengPos(0) selects
        // the first province, so the count becomes its one city.
        VolunteerSpShiAdapter adapter = new VolunteerSpShiAdapter(activity, Arrays.asList(province), -1);
        assertEquals(0, adapter.getCount());
        adapter.setShengPos(0);
        assertEquals(1, adapter.getCount());
        assertEquals("Hangzhou", text(adapter.getView(0, null, parent), R.id.tv_name));
    }

    @Test
    public void shareEntryShowsItsSignedChangeAndOpensOnTap() {
        MCTongShares in = new MCTongShares();
        in.setNum("5");
        MCTongShares out = new MCTongShares();
        out.setNum("-3");
        MCTongsharesAdapter adapter = new MCTongsharesAdapter(activity);
        final List<MCTongShares> opened = new ArrayList<>();
        adapter.setOnItemButtonClick(new MCTongsharesAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(MCTongShares data, View view) {
                opened.add(data);
            }
        });
        RecyclerView list = show(adapter);
        // The data arrives after the list is shown, so layOut runs again to bind the new rows.
        adapter.setData(Arrays.asList(in, out));
        layOut(list);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        // A positive num gains a leading "+". A negative one is shown as it is and coloured
        // red_member_title.
        assertEquals("+5", text(first, R.id.tv_num));
        assertEquals("-3", text(second, R.id.tv_num));
        assertEquals(activity.getResources().getColor(R.color.red_member_title),
                ((TextView) second.findViewById(R.id.tv_num)).getCurrentTextColor());
        second.performClick();
        assertEquals(1, opened.size());
        // assertSame shows that the listener gets the very object from the data list.
        assertSame(out, opened.get(0));
    }

    @Test
    public void simpleAdapterRowTapReportsItsPosition() {
        SimpleAdapter<String> adapter = new SimpleAdapter<String>(activity, R.layout.spinner_item,
                Arrays.asList("a", "b")) {
            @Override
            protected void convert(BaseViewHolder viewHoder, String item) {
                viewHoder.getTextView(R.id.tv_name).setText(item);
            }
        };
        RecyclerView list = show(adapter);
        final List<Integer> taps = new ArrayList<>();
        // Screens set the listener after the rows exist.
        adapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                taps.add(position);
            }
        });
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("b", text(second, R.id.tv_name));
        // The tap reports adapter position 1 even though the listener was set after binding.
        second.performClick();
        assertEquals(Arrays.asList(1), taps);
    }

    @Test
    public void transferButtonAndRowOpenDifferentThings() {
        MJhdListResponse.InfoData user = new MJhdListResponse.InfoData();
        user.setUser_id("9");
        user.setNickname("Ann");
        MJhdAdapter adapter = new MJhdAdapter(activity, Arrays.asList(user));
        final List<String> calls = new ArrayList<>();
        adapter.setOnItemButtonClick(new MJhdAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClick(MJhdListResponse.InfoData data, View view) {
                calls.add("transfer " + data.getUser_id());
            }

            @Override
            public void onButtonAllClick(MJhdListResponse.InfoData data, View view) {
                calls.add("details " + data.getUser_id());
            }
        });
        View row = show(adapter).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Ann", text(row, R.id.tv_name));
        // The tv_btn tap goes to onButtonClick and the row tap goes to onButtonAllClick. The list
        // holds exactly two entries in this order, so the button tap did not also fire the row
        // callback.
        row.findViewById(R.id.tv_btn).performClick();
        row.performClick();
        assertEquals(Arrays.asList("transfer 9", "details 9"), calls);
    }

    @Test
    public void ownSaleOfferIsMarkedAndOffersReportTheirData() {
        MSellData mine = new MSellData();
        mine.setUser_id("7");
        mine.setPrice("1250");
        MSellData other = new MSellData();
        other.setUser_id("8");
        MSellAdapter adapter = new MSellAdapter(activity, Arrays.asList(mine, other));
        // Rows whose user_id equals the id set here are marked as the user's own. Here that is
        // "7", so the first row shows 等待转入 and the other shows 转入.
        adapter.setUserID("7");
        final List<MSellData> chosen = new ArrayList<>();
        adapter.setOnItemButtonClick(new MSellAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClick(MSellData data, View view) {
                chosen.add(data);
            }
        });
        View mineRow = adapter.getView(0, null, parent);
        assertEquals("等待转入", text(mineRow, R.id.tv_des));
        // The price is shown divided by 100: 1250 becomes 12.50, rendered as "12.5".
        assertEquals("12.5", text(mineRow, R.id.tv_price));
        View otherRow = adapter.getView(1, null, parent);
        assertEquals("转入", text(otherRow, R.id.tv_des));
        // On another user's row, tapping tv_des calls back with that row's data object.
        otherRow.findViewById(R.id.tv_des).performClick();
        assertEquals(Arrays.asList(other), chosen);
    }
}
