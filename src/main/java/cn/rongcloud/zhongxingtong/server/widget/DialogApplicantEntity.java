/*
 * Shows a bottom-anchored, half-screen dialog in which the user picks a three-level address from a
 * nested region tree and confirms or cancels through an OnItemButtonClick callback. The caller
 * shows the dialog so onCreate binds the views, then passes the tree to setData, which fills the
 * first-level list. Each pick in the AddressSelector runs itemClick, which records that level's id
 * and name and rebuilds the next level's list by matching names down the tree. Confirm hands the
 * three names and ids to the callback only when every level has a name; otherwise it shows a
 * toast.
 */
package cn.rongcloud.zhongxingtong.server.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.AddressBeanApplicantEntity;
import cn.rongcloud.zhongxingtong.model.CityNew;

import com.aliyun.svideo.common.utils.ToastUtils;
import com.mic.adressselectorlib.AddressSelector;
import com.mic.adressselectorlib.CityInterface;
import com.mic.adressselectorlib.OnItemClickListener;

import java.util.ArrayList;

/**
 * 申请入驻地址选择
 */
public class DialogApplicantEntity extends Dialog implements View.OnClickListener {

    /**
     * Both buttons are bound in onCreate; their listeners forward to mOnItemButtonClick rather
     * than to this class's own onClick.
     */
    private TextView dialog_yes, dialog_no;
    /**
     * Kept for the system window service lookup and for the toast shown when the address is
     * incomplete.
     */
    private Context context;
    /**
     * Null until onCreate runs, so setData needs the dialog to have been created first or it
     * throws a NullPointerException.
     */
    private AddressSelector addressSelector;
    /**
     * The full region tree from setData, which getCity1Data and getCity2Data walk by name to build
     * the lower levels.
     */
    private AddressBeanApplicantEntity addressBean;
    /**
     * Current selection per level. name1 and name2 are set by the fetch helpers and name3 by the
     * third tab. A new pick on a level resets the levels below it, so confirm never sees a stale
     * lower choice.
     */
    private String name1, name2, name3, id1, id2, id3;
    /**
     * One list per tab. The same instances are cleared and refilled, and the tab listener swaps
     * them back into the selector.
     */
    private ArrayList<CityNew> cities1 = new ArrayList<>();
    private ArrayList<CityNew> cities2 = new ArrayList<>();
    private ArrayList<CityNew> cities3 = new ArrayList<>();

    /**
     * Every constructor only stores the context. The extra string arguments of the other overloads
     * are not kept.
     */
    public DialogApplicantEntity(Context context) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    public DialogApplicantEntity(Context context, String message, String toName) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    public DialogApplicantEntity(Context context, String message, String toName, String sourceName) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    public DialogApplicantEntity(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Copies each top-level node into a CityNew with the same name, id, parent id and type, then
     * shows them on the first tab.
     */
    public void setData(AddressBeanApplicantEntity addressBean) {
        this.addressBean = addressBean;
        // cities1 is never cleared, so a second call appends the new top-level entries after the
        // old ones.
        for (int i = 0; i < addressBean.getPro_child().size(); i++) {
            String cityName = addressBean.getPro_child().get(i).getRegion_name();
            String cityId = addressBean.getPro_child().get(i).getRegion_id();
            String parendId = addressBean.getPro_child().get(i).getParent_id();
            String region_type = addressBean.getPro_child().get(i).getRegion_type();
            CityNew city = new CityNew();
            city.setParent_id(parendId);
            city.setRegion_name(cityName);
            city.setRegion_id(cityId);
            city.setRegion_type(region_type);
            cities1.add(city);
        }
        addressSelector.setCities(cities1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_applicant_entity_dialog);
        dialog_yes = (TextView) findViewById(R.id.dialog_yes);
        dialog_no = (TextView) findViewById(R.id.dialog_no);
        addressSelector = (AddressSelector) findViewById(R.id.address);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Assigning rather than OR-ing replaces every existing window flag with just the dim flag.
        // dimAmount 0.5 darkens what lies behind the dialog to half.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.dimAmount = 0.5f;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(layoutParams);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // Full width and half the screen height in pixels. For example, a 1920-pixel-high display
        // gives a 960-pixel dialog, which the bottom gravity pins to the lower edge.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, dm.heightPixels / 2);

        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback registered, confirm does nothing at all, not even the toast.
                if (mOnItemButtonClick != null) {
                    // Only names are checked. The ids are passed as they stand, and id1 is never
                    // cleared when the selection changes.
                    if (!TextUtils.isEmpty(name1) && !TextUtils.isEmpty(name2) && !TextUtils.isEmpty(name3)) {
                        mOnItemButtonClick.onButtonClickYes(view, name1, name2, name3, id1, id2, id3);
                    } else {
                        ToastUtils.show(context, "请选择完整地址");
                    }
                }
            }
        });

        // Cancel does not dismiss the dialog itself; closing it is left to the callback.
        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickNo(view);
                }
            }
        });


        //设置地址联动选择器3级
        addressSelector.setTabAmount(3);
        //设置数据源
        addressSelector.setCities(cities1);
        //设置回调
        addressSelector.setOnItemClickListener(new OnItemClickListener() {
            // tabPosition is the level of the tapped entry. Each case stores that level and
            // prepares the next tab's list before the selector moves on.
            @Override
            public void itemClick(AddressSelector addressSelector, CityInterface city, int tabPosition) {
                switch (tabPosition) {
                    case 0:
                        id1 = city.getCityId();
                        // Choosing a new first level invalidates the second and third levels, so
                        // their names and ids are cleared before the second list is rebuilt.
                        name2 = name3 = id2 = id3 = null;
                        // This sets name1 as a side effect. cities2 must be refilled here, before
                        // setCities, so the second tab shows the children of this pick.
                        getCity1Data(city.getCityName());
                        //显示二级数据
                        addressSelector.setCities(cities2);
                        break;
                    case 1:
                        id2 = city.getCityId();
                        // Only the third level is reset here; the first-level choice stays.
                        name3 = id3 = null;
                        getCity2Data(city.getCityName());
                        //显示三级数据
                        addressSelector.setCities(cities3);
                        break;
                    case 2:
                        // The last level needs no lookup. Storing name3 is what finally lets
                        // confirm pass the completeness check.
                        id3 = city.getCityId();
                        name3 = city.getCityName();
                        break;
                    default:
                        break;
                }
            }
        });

        addressSelector.setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {
            @Override
            public void onTabSelected(AddressSelector addressSelector, AddressSelector.Tab tab) {
                // Going back to an earlier tab only redisplays that level's cached list. Nothing
                // is recomputed, so the list matches the last pick made above it.
                switch (tab.getIndex()) {
                    case 0:
                        addressSelector.setCities(cities1);
                        break;
                    case 1:
                        addressSelector.setCities(cities2);
                        break;
                    case 2:
                        addressSelector.setCities(cities3);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabReselected(AddressSelector addressSelector, AddressSelector.Tab tab) {

            }
        });
    }

    /**
     * Dialog receives touches here only when no view inside the window handled them, such as taps
     * on the dimmed area. Any such touch closes the dialog and is consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dismiss();
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    /**
     * Package-private and may stay null; both button listeners check it before calling.
     */
    OnItemButtonClick mOnItemButtonClick;

    /**
     * Yes gets the names and ids in top-to-bottom level order. No carries only the clicked view.
     */
    public interface OnItemButtonClick {
        void onButtonClickYes(View view, String name1, String name2, String name3, String id1, String id2, String id3);

        void onButtonClickNo(View view);
    }

    /**
     * Can be called before or after show, because the listeners read the field when they are
     * clicked.
     */
    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    /**
     * Stores the picked first-level name and rebuilds cities2 from the children of the matching
     * top-level node.
     */
    private void getCity1Data(String city1Name) {
        name1 = city1Name;
        cities2.clear();
        for (int i = 0; i < addressBean.getPro_child().size(); i++) {
            String cityName = addressBean.getPro_child().get(i).getRegion_name();
            // Matching is by name, not id. If two top-level nodes shared a name, cities2 would
            // hold the children of both.
            if (cityName.equals(city1Name)) {
                for (int j = 0; j < addressBean.getPro_child().get(i).getCity_child().size(); j++) {
                    String cityName2 = addressBean.getPro_child().get(i).getCity_child().get(j).getRegion_name();
                    String cityId2 = addressBean.getPro_child().get(i).getCity_child().get(j).getRegion_id();
                    String parendId2 = addressBean.getPro_child().get(i).getCity_child().get(j).getParent_id();
                    String region_type2 = addressBean.getPro_child().get(i).getCity_child().get(j).getRegion_type();
                    CityNew city2 = new CityNew();
                    city2.setParent_id(parendId2);
                    city2.setRegion_name(cityName2);
                    city2.setRegion_id(cityId2);
                    city2.setRegion_type(region_type2);
                    cities2.add(city2);
                }
            }
        }

        // When the match has no children, one fixed placeholder entry is added, so the second tab
        // is never empty and the user can still reach the third level.
        if (cities2.size() == 0) {
            CityNew city = new CityNew();
            city.setParent_id("36");
            city.setRegion_name("其他");
            city.setRegion_id("566");
            city.setRegion_type("2");
            cities2.add(city);
        }
    }

    /**
     * Stores the picked second-level name and rebuilds cities3 by first matching name1 among the
     * top-level nodes and then name2 among that node's children.
     */
    private void getCity2Data(String city2Name) {
        name2 = city2Name;
        cities3.clear();
        for (int i = 0; i < addressBean.getPro_child().size(); i++) {
            String cityName = addressBean.getPro_child().get(i).getRegion_name();
            if (cityName.equals(name1)) {
                for (int j = 0; j < addressBean.getPro_child().get(i).getCity_child().size(); j++) {
                    String cityName2 = addressBean.getPro_child().get(i).getCity_child().get(j).getRegion_name();
                    if (cityName2.equals(name2)) {
                        // A null or empty third-level list is skipped here, so cities3 stays empty
                        // and the fallback below supplies the placeholder.
                        if (addressBean.getPro_child().get(i).getCity_child().get(j).getArea_child() != null && addressBean.getPro_child().get(i).getCity_child().get(j).getArea_child().size() != 0) {
                            for (int z = 0; z < addressBean.getPro_child().get(i).getCity_child().get(j).getArea_child().size(); z++) {
                                String cityName3 = addressBean.getPro_child().get(i).getCity_child().get(j).getArea_child().get(z).getRegion_name();
                                String cityId3 = addressBean.getPro_child().get(i).getCity_child().get(j).getArea_child().get(z).getRegion_id();
                                String parentId3 = addressBean.getPro_child().get(i).getCity_child().get(j).getArea_child().get(z).getParent_id();
                                String region_type3 = addressBean.getPro_child().get(i).getCity_child().get(j).getArea_child().get(z).getRegion_type();
                                CityNew city3 = new CityNew();
                                city3.setParent_id(parentId3);
                                city3.setRegion_name(cityName3);
                                city3.setRegion_id(cityId3);
                                city3.setRegion_type(region_type3);
                                cities3.add(city3);
                            }
                        }
                    }
                }
            }
        }

        // The same placeholder as in getCity1Data, so picking it on the third tab still sets name3
        // and allows confirm.
        if (cities3.size() == 0) {
            CityNew city = new CityNew();
            city.setParent_id("36");
            city.setRegion_name("其他");
            city.setRegion_id("566");
            city.setRegion_type("2");
            cities3.add(city);
        }
    }

    private void getCity3Data(String city3Name) {
        name3 = city3Name;
        for (int i = 0; i < addressBean.getPro_child().size(); i++) {
            String cityName = addressBean.getPro_child().get(i).getRegion_name();
            if (cityName.equals(name1)) {
                for (int j = 0; j < addressBean.getPro_child().get(i).getCity_child().size(); j++) {
                    String cityName2 = addressBean.getPro_child().get(i).getCity_child().get(j).getRegion_name();
                    if (cityName2.equals(name2)) {
                        if (addressBean.getPro_child().get(i).getCity_child().get(j).getArea_child() != null && addressBean.getPro_child().get(i).getCity_child().get(j).getArea_child().size() != 0) {
                            for (int z = 0; z < addressBean.getPro_child().get(i).getCity_child().get(j).getArea_child().size(); z++) {
                                String cityName3 = addressBean.getPro_child().get(i).getCity_child().get(j).getArea_child().get(z).getRegion_name();
                                if (cityName3.equals(name3)) {
                                    if (addressBean.getPro_child().get(i).getCity_child().get(j).getArea_child().get(z).getRegion_child() != null && addressBean.getPro_child().get(i).getCity_child().get(j).getArea_child().get(z).getRegion_child().size() != 0) {
                                        for (int q = 0; q < addressBean.getPro_child().get(i).getCity_child().get(j).getArea_child().get(z).getRegion_child().size(); q++) {
                                            String cityName4 = addressBean.getPro_child().get(i).getCity_child().get(j).getArea_child().get(z).getRegion_child().get(q).getRegion_name();
                                            String cityId4 = addressBean.getPro_child().get(i).getCity_child().get(j).getArea_child().get(z).getRegion_child().get(q).getRegion_id();
                                            String parentId4 = addressBean.getPro_child().get(i).getCity_child().get(j).getArea_child().get(z).getRegion_child().get(q).getParent_id();
                                            String region_type4 = addressBean.getPro_child().get(i).getCity_child().get(j).getArea_child().get(z).getRegion_child().get(q).getRegion_type();
                                            CityNew city4 = new CityNew();
                                            city4.setParent_id(parentId4);
                                            city4.setRegion_name(cityName4);
                                            city4.setRegion_id(cityId4);
                                            city4.setRegion_type(region_type4);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
