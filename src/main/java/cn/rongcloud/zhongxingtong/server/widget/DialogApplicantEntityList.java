/*
 * Shows a bottom-anchored dialog, half the screen tall, where the user picks a region from the
 * two-level hierarchy in an AddressBeanApplicantEntity. setData copies the first-level entries
 * into cities1 and hands them to the AddressSelector. A click on tab 0 records id1, and
 * getCity1Data records name1 and rebuilds cities2 from that entry's children before the selector
 * switches to it. A click on tab 1 records id2 and name2. The confirm button passes the chosen
 * names and ids to the listener. setData uses the selector view, so the dialog must already be
 * created (shown) before it is called.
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
import android.view.ViewGroup;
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

public class DialogApplicantEntityList extends Dialog implements View.OnClickListener {

    private Context context;
    OnItemButtonClick mOnItemButtonClick;
    private TextView dialog_yes;
    private TextView dialog_no;
    private AddressSelector addressSelector;
    /**
     * Per-level candidate lists: cities1 is filled by setData, cities2 by getCity1Data and cities3
     * by getCity2Data; the tab listener swaps the first two into the selector.
     */
    private ArrayList<CityNew> cities1 = new ArrayList<CityNew>();
    private ArrayList<CityNew> cities2 = new ArrayList<CityNew>();
    private ArrayList<CityNew> cities3 = new ArrayList<CityNew>();
    /**
     * Current selection, filled by the selector's item clicks and read by the confirm button.
     */
    private String name1;
    private String name2;
    private String name3;
    private String id1;
    private String id2;
    private String id3;

    private AddressBeanApplicantEntity addressBean;

    /**
     * Every constructor stores the context; onCreate reads it for the window service and the
     * toast.
     */
    public DialogApplicantEntityList(Context context) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    public DialogApplicantEntityList(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public DialogApplicantEntityList(Context context, String cans, String cens) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    public DialogApplicantEntityList(Context context, String cans, String cens, String cls) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    /**
     * Each call adds entries to cities1, which is not cleared here, so calling setData twice lists
     * every first-level entry twice; the bean is also kept for the later child lookups.
     */
    public void setData(AddressBeanApplicantEntity addressBean) {
        this.addressBean = addressBean;
        // Copies name, id, parent id and type of each first-level entry into a fresh CityNew,
        // which is the type the selector displays.
        for (int i = 0; i < addressBean.getPro_child().size(); i++) {
            String region_name = addressBean.getPro_child().get(i).getRegion_name();
            String region_id = addressBean.getPro_child().get(i).getRegion_id();
            String parent_id = addressBean.getPro_child().get(i).getParent_id();
            String region_type = addressBean.getPro_child().get(i).getRegion_type();
            CityNew cityBean = new CityNew();
            cityBean.setParent_id(parent_id);
            cityBean.setRegion_name(region_name);
            cityBean.setRegion_id(region_id);
            cityBean.setRegion_type(region_type);
            cities1.add(cityBean);
        }
        // addressSelector is only assigned in onCreate, so this line needs onCreate to have run
        // first.
        addressSelector.setCities(cities1);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_applicant_entity_dialog);
        dialog_yes = (TextView) findViewById(R.id.dialog_yes);
        dialog_no = (TextView) findViewById(R.id.dialog_no);
        addressSelector = (AddressSelector) findViewById(R.id.address);
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        // Assigning the flags replaces any existing window flags with just the dim flag; the dim
        // amount darkens whatever is behind the dialog by half.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        win.setGravity(Gravity.BOTTOM);
        win.setAttributes(lp);
        // Display height sets the dialog height, e.g. a 1920 px tall screen gives a full-width
        // window 960 px tall.
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height / 2);
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick != null) {
                    // name1 is only set through getCity1Data after a tab-0 click, so confirming
                    // before any choice shows a toast instead. With no listener set, neither
                    // button does anything, not even the toast.
                    if (TextUtils.isEmpty(name1)){
                        ToastUtils.show(context, "请选择地址");
                    }else {
                        // name2 and id2 are null when only the first level was picked, or when the
                        // first level changed after a second-level pick.
                        mOnItemButtonClick.onButtonClickYes(v, name1, name2, name3, id1,id2,id3);
                    }
                }
            }
        });
        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickNo(v);
                }
            }
        });
        addressSelector.setTabAmount(2);
        addressSelector.setCities(cities1);
        addressSelector.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(AddressSelector selector, CityInterface city, int tabPosition) {
                // tabPosition is the level that was clicked; the case for 2 does nothing.
                switch (tabPosition) {
                    case 0:
                        id1 = city.getCityId();
                        // A new first-level choice clears the second-level pick, so an old city is
                        // not reported under a different province.
                        name2 = null;
                        id2 = null;
                        getCity1Data(city.getCityName());//解析市级数据
                        selector.setCities(cities2);
                        break;
                    case 1:
                        id2 = city.getCityId();
                        name2=city.getCityName();
                        break;
                    case 2:
                        break;
                }

            }
        });
        addressSelector.setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {
            @Override
            public void onTabSelected(AddressSelector selector, AddressSelector.Tab tab) {
                // Reselecting a tab shows the stored list for that level again, so going back to
                // tab 0 shows cities1 and not the city list.
                switch (tab.getIndex()) {
                    case 0:
                        selector.setCities(cities1);
                        break;
                    case 1:
                        selector.setCities(cities2);
                        break;
                    case 2:
                        break;

                }

            }

            @Override
            public void onTabReselected(AddressSelector selector, AddressSelector.Tab tab) {

            }
        });
    }

    /**
     * Any touch that reaches the dialog itself rather than a child view closes it and is consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dismiss();
        return true;
    }


    @Override
    public void onClick(View v) {
        int ids = v.getId();

    }


    //回调的接口方法//
    public interface OnItemButtonClick {
        /**
         * Gets the selection on confirm; name2 and id2 may be null, as described at the confirm
         * handler.
         */
        void onButtonClickYes(View v, String name1, String name2, String name3, String id1, String id2, String id3);

        void onButtonClickNo(View v);
    }

    /**
     * Replaces any earlier listener; passing null makes both buttons do nothing.
     */
    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClickTest) {
        mOnItemButtonClick = onItemButtonClickTest;
    }

    /**
     * Sets name1, then rebuilds cities2 from the city_child lists of every first-level entry whose
     * region_name equals city_name. The match is by name, not id, so two entries with the same
     * name would both add their children. Each region_name must be non-null because equals is
     * called on it.
     */
    private void getCity1Data(String city_name) {
        name1 = city_name;
        cities2.clear();
        for (int i = 0; i < addressBean.getPro_child().size(); i++) {
            String area_name = addressBean.getPro_child().get(i).getRegion_name();
            if (area_name.equals(city_name)) {
                for (int k = 0; k < addressBean.getPro_child().get(i).getCity_child().size(); k++) {
                    String region_name = addressBean.getPro_child().get(i).getCity_child().get(k).getRegion_name();
                    String region_id = addressBean.getPro_child().get(i).getCity_child().get(k).getRegion_id();
                    String parent_id = addressBean.getPro_child().get(i).getCity_child().get(k).getParent_id();
                    String region_type = addressBean.getPro_child().get(i).getCity_child().get(k).getRegion_type();
                    CityNew cityBean = new CityNew();
                    cityBean.setParent_id(parent_id);
                    cityBean.setRegion_name(region_name);
                    cityBean.setRegion_id(region_id);
                    cityBean.setRegion_type(region_type);
                    cities2.add(cityBean);
                }
            }
        }
        // When no children were found, one fallback entry with fixed values is added, so the
        // second tab always has something to pick.
        if (cities2.size() == 0) {
            CityNew cityBean = new CityNew();
            cityBean.setParent_id("36");
            cityBean.setRegion_name("其他");
            cityBean.setRegion_id("566");
            cityBean.setRegion_type("2");
            cities2.add(cityBean);
        }
    }

    /**
     * Sets name2 and rebuilds cities3 from the area_child list of the city whose name equals
     * name2, under the province named name1. A null or empty area_child list adds nothing here.
     */
    private void getCity2Data(String city_name) {
        name2 = city_name;
        cities3.clear();
        for (int i = 0; i < addressBean.getPro_child().size(); i++) {
            String area_name = addressBean.getPro_child().get(i).getRegion_name();
            if (area_name.equals(name1)) {
                for (int k = 0; k < addressBean.getPro_child().get(i).getCity_child().size(); k++) {
                    String region_name = addressBean.getPro_child().get(i).getCity_child().get(k).getRegion_name();
                    if (region_name.equals(name2)) {
                        if (addressBean.getPro_child().get(i).getCity_child().get(k).getArea_child() != null &&
                                addressBean.getPro_child().get(i).getCity_child().get(k).getArea_child().size() != 0) {
                            for (int z = 0; z < addressBean.getPro_child().get(i).getCity_child().get(k).getArea_child().size(); z++) {
                                String region_name1 = addressBean.getPro_child().get(i).getCity_child().get(k).getArea_child().get(z).getRegion_name();
                                String region_id = addressBean.getPro_child().get(i).getCity_child().get(k).getArea_child().get(z).getRegion_id();
                                String parent_id = addressBean.getPro_child().get(i).getCity_child().get(k).getArea_child().get(z).getParent_id();
                                String region_type = addressBean.getPro_child().get(i).getCity_child().get(k).getArea_child().get(z).getRegion_type();
                                CityNew cityBean = new CityNew();
                                cityBean.setParent_id(parent_id);
                                cityBean.setRegion_name(region_name1);
                                cityBean.setRegion_id(region_id);
                                cityBean.setRegion_type(region_type);
                                cities3.add(cityBean);
                            }
                        }

                    }
                }
            }
        }
        // The same fixed fallback entry as for the city level, so cities3 is never empty after
        // this method.
        if (cities3.size() == 0) {
            CityNew cityBean = new CityNew();
            cityBean.setParent_id("36");
            cityBean.setRegion_name("其他");
            cityBean.setRegion_id("566");
            cityBean.setRegion_type("2");
            cities3.add(cityBean);
        }
    }


}
