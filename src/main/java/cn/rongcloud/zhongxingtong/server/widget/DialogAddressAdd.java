/*
 * Shows a bottom dialog where the user picks an address four levels deep from the region tree in
 * an AddressBeanApplicantEntity, then passes the chosen names and ids to a callback. onCreate sets
 * up the window and an AddressSelector with four tabs, and setData fills the first tab's list.
 * Clicking an item on a tab records that level's choice, clears every deeper choice, rebuilds the
 * next level's list by walking the tree by name, and shows that list. Switching tabs only shows a
 * list that is already stored. The confirm button calls onButtonClickYes only once all four names
 * are set; otherwise it shows a toast.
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

public class DialogAddressAdd extends Dialog implements View.OnClickListener {
    OnItemButtonClick mOnItemButtonClick;
    private TextView dialog_yes, dialog_no;
    private AddressSelector addressSelector;
    /**
     * Lists shown on tabs 0 to 3. cities1 is filled by setData, and cities2 to cities4 are cleared
     * and refilled in place each time the level above is picked.
     */
    private ArrayList<CityNew> cities1 = new ArrayList<>();
    private ArrayList<CityNew> cities2 = new ArrayList<>();
    private ArrayList<CityNew> cities3 = new ArrayList<>();
    private ArrayList<CityNew> cities4 = new ArrayList<>();
    /**
     * The current choice per level: name1/id1 belong to tab 0 and name4/id4 to tab 3. A null value
     * means that level has not been picked since its parent last changed.
     */
    private String name1,name2,name3,name4;
    private String id1,id2,id3,id4;
    /**
     * The region tree. The getCityNData lookups read it, so it must be set before any item click.
     */
    private AddressBeanApplicantEntity addressBean;
    private Context context;

    public DialogAddressAdd(Context context) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    /**
     * The only constructor that uses the caller's theme; the others all use
     * R.style.dialogFullscreen.
     */
    public DialogAddressAdd(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public DialogAddressAdd(Context context, String confirmText, String middleText) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    public DialogAddressAdd(Context context, String confirmText, String middleText, String cancelText) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    /**
     * Copies every top-level node into a CityNew and shows the result on the selector.
     * addressSelector is assigned in onCreate, so this must run after the dialog has been created,
     * for example after show().
     */
    public void setData(AddressBeanApplicantEntity addressBean){
        this.addressBean = addressBean;
        for (int i = 0; i < addressBean.getPro_child().size(); i++){
            String region_name = addressBean.getPro_child().get(i).getRegion_name();
            String region_id = addressBean.getPro_child().get(i).getRegion_id();
            String parent_id = addressBean.getPro_child().get(i).getParent_id();
            String region_type = addressBean.getPro_child().get(i).getRegion_type();
            CityNew country = new CityNew();
            country.setParent_id(parent_id);
            country.setRegion_name(region_name);
            country.setRegion_id(region_id);
            country.setRegion_type(region_type);
            cities1.add(country);
        }
        addressSelector.setCities(cities1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_applicant_entity_dialog);

        dialog_yes = findViewById(R.id.dialog_yes);
        dialog_no = findViewById(R.id.dialog_no);
        addressSelector = findViewById(R.id.address);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // This is an assignment rather than an OR, so it replaces all existing window flags with
        // just the dim-behind flag.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        //透明度
        lp.dimAmount = 0.5f;

        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // full width, half the screen height
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height / 2);

        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, the confirm button does nothing, not even the
                // toast.
                if (mOnItemButtonClick != null) {
                    // Only the names are checked. Every case below sets an id together with its
                    // name, so four names imply four ids. name4 is set only by a click on tab 3,
                    // so the user has to reach the last level to confirm.
                    if (!TextUtils.isEmpty(name1) && !TextUtils.isEmpty(name2) && !TextUtils.isEmpty(name3) && !TextUtils.isEmpty(name4)){
                        mOnItemButtonClick.onButtonClickYes(v,name1,name2,name3,name4,id1,id2,id3,id4);
                    }else {
                        ToastUtils.show(context,"请选择完整地址");
                    }

                }
            }
        });

        // Cancel just forwards to the callback; the dialog is not dismissed here.
        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickNo(v);
                }
            }
        });

        // Four tabs, one for each list cities1 to cities4 and each name/id pair.
        addressSelector.setTabAmount(4);
        // The list shown here can only be filled by setData, which needs addressSelector and so
        // runs after onCreate; at this point the list is therefore empty.
        addressSelector.setCities(cities1);

        addressSelector.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(AddressSelector selector, CityInterface city, int tabPosition) {
                // tabPosition is the level that was clicked. Each case stores that level and
                // prepares the next one.
                switch (tabPosition) {
                    case 0:
                        id1 = city.getCityId();
                        // Deeper choices are cleared so a stale pick from a different branch
                        // cannot be confirmed together with the new parent.
                        name2 = name3 = name4 = null;
                        id2 = id3 = id4 = null;
                        // getCity1Data sets name1 and rebuilds cities2 in place, so it must run
                        // before cities2 is handed to the selector.
                        getCity1Data(city.getCityName());
                        selector.setCities(cities2);
                        break;
                    case 1:
                        id2 = city.getCityId();
                        name3 = name4 = null;
                        id3 = id4 = null;
                        getCity2Data(city.getCityName());
                        selector.setCities(cities3);
                        break;
                    case 2:
                        id3 = city.getCityId();
                        name4 = null;
                        id4 = null;
                        getCity3Data(city.getCityName());
                        selector.setCities(cities4);
                        break;
                    // The last level has no child list, so the click only stores the final name
                    // and id.
                    case 3:
                        id4 = city.getCityId();
                        name4 = city.getCityName();
                        break;
                    default:
                        break;
                }
            }
        });

        addressSelector.setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {

            @Override
            public void onTabSelected(AddressSelector selector, AddressSelector.Tab tab) {
                // Redisplays the stored list for the selected tab without touching any saved names
                // or ids.
                switch (tab.getIndex()) {
                    case 0:
                        selector.setCities(cities1);
                        break;
                    case 1:
                        selector.setCities(cities2);
                        break;
                    case 2:
                        selector.setCities(cities3);
                        break;
                    case 3:
                        selector.setCities(cities4);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabReselected(AddressSelector selector, AddressSelector.Tab tab) {
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dismiss();
        return true;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    /**
     * Both argument groups are ordered from level 1 to level 4: four names first, then the
     * matching four ids.
     */
    public interface OnItemButtonClick {
        void onButtonClickYes(View v,String name1,String name2,String name3,String name4,String id1,String id2,String id3,String id4);

        void onButtonClickNo(View v);
    }

    /**
     * Finds children by region name, not id. Every top-level node whose name equals cityName adds
     * its city_child entries, so two nodes with the same name would merge their children. For
     * example, a match with three children gives cities2 three entries, while no match or no
     * children gives only the fallback entry below.
     */
    private void getCity1Data(String cityName){
        name1 = cityName;
        cities2.clear();
        for (int i = 0; i < addressBean.getPro_child().size(); i++){
            String region_name = addressBean.getPro_child().get(i).getRegion_name();
            if (region_name.equals(cityName)){
                for (int j= 0; j < addressBean.getPro_child().get(i).getCity_child().size(); j++){
                    String region_name1 = addressBean.getPro_child().get(i).getCity_child().get(j).getRegion_name();
                    String region_id1 = addressBean.getPro_child().get(i).getCity_child().get(j).getRegion_id();
                    String parent_id1 = addressBean.getPro_child().get(i).getCity_child().get(j).getParent_id();
                    String region_type1 = addressBean.getPro_child().get(i).getCity_child().get(j).getRegion_type();
                    CityNew country = new CityNew();
                    country.setParent_id(parent_id1);
                    country.setRegion_name(region_name1);
                    country.setRegion_id(region_id1);
                    country.setRegion_type(region_type1);
                    cities2.add(country);
                }
            }
        }
        // When nothing matches, one fixed entry named 其他 is added so the next tab is never empty.
        // Because lookups go by name, picking it on the next tab finds children only if the tree
        // has a node of that name under the current parent. Otherwise the next level gets this
        // same fallback, which still lets the user reach tab 3 and confirm.
        if (cities2.size() == 0){
            CityNew country = new CityNew();
            country.setParent_id("36");
            country.setRegion_name("其他");
            country.setRegion_id("566");
            country.setRegion_type("2");
            cities2.add(country);
        }
    }

    /**
     * Walks two levels: a top-level node named name1, which must already be set by getCity1Data,
     * then a child named cityName. It collects that child's area_child entries, skipping a child
     * whose area_child list is null or empty.
     */
    private void getCity2Data(String cityName){
        name2 = cityName;
        cities3.clear();
        for (int i = 0; i < addressBean.getPro_child().size(); i++){
            String region_name = addressBean.getPro_child().get(i).getRegion_name();
            if (region_name.equals(name1)){
                for (int j= 0; j < addressBean.getPro_child().get(i).getCity_child().size(); j++){
                    String region_name1 = addressBean.getPro_child().get(i).getCity_child().get(j).getRegion_name();
                    if (region_name1.equals(name2)&&addressBean.getPro_child().get(i).getCity_child().get(j).getArea_child() != null&&addressBean.getPro_child().get(i).getCity_child().get(j).getArea_child().size() != 0){
                        for (int p= 0; p < addressBean.getPro_child().get(i).getCity_child().get(j).getArea_child().size(); p++){
                            String region_name2 = addressBean.getPro_child().get(i).getCity_child().get(j).getArea_child().get(p).getRegion_name();
                            String region_id2 = addressBean.getPro_child().get(i).getCity_child().get(j).getArea_child().get(p).getRegion_id();
                            String parent_id2 = addressBean.getPro_child().get(i).getCity_child().get(j).getArea_child().get(p).getParent_id();
                            String region_type2 = addressBean.getPro_child().get(i).getCity_child().get(j).getArea_child().get(p).getRegion_type();
                            CityNew country = new CityNew();
                            country.setParent_id(parent_id2);
                            country.setRegion_name(region_name2);
                            country.setRegion_id(region_id2);
                            country.setRegion_type(region_type2);
                            cities3.add(country);
                        }
                    }
                }
            }
        }
        // The same fallback as at level 2, so tab 2 always has at least one entry.
        if (cities3.size() == 0){
            CityNew country = new CityNew();
            country.setParent_id("36");
            country.setRegion_name("其他");
            country.setRegion_id("566");
            country.setRegion_type("2");
            cities3.add(country);
        }
    }

    /**
     * Follows the path name1, name2 and cityName down three levels and collects the region_child
     * entries of the matching area. At each level, a null or empty child list is skipped instead
     * of being read.
     */
    private void getCity3Data(String cityName){
        name3 = cityName;
        cities4.clear();
        for (int i = 0; i < addressBean.getPro_child().size(); i++){
            String region_name = addressBean.getPro_child().get(i).getRegion_name();
            if (region_name.equals(name1)){
                for (int j= 0; j < addressBean.getPro_child().get(i).getCity_child().size(); j++){
                    String region_name1 = addressBean.getPro_child().get(i).getCity_child().get(j).getRegion_name();
                    if (region_name1.equals(name2)&&addressBean.getPro_child().get(i).getCity_child().get(j).getArea_child() != null&&addressBean.getPro_child().get(i).getCity_child().get(j).getArea_child().size() != 0) {
                        for (int p = 0; p < addressBean.getPro_child().get(i).getCity_child().get(j).getArea_child().size(); p++) {
                            String region_name2 = addressBean.getPro_child().get(i).getCity_child().get(j).getArea_child().get(p).getRegion_name();
                            if (region_name2.equals(name3)&&addressBean.getPro_child().get(i).getCity_child().get(j).getArea_child().get(p).getRegion_child() != null && addressBean.getPro_child().get(i).getCity_child().get(j).getArea_child().get(p).getRegion_child().size() != 0) {
                                for (int n = 0; n < addressBean.getPro_child().get(i).getCity_child().get(j).getArea_child().get(p).getRegion_child().size(); n++) {

                                    String region_name3 = addressBean.getPro_child().get(i).getCity_child().get(j).getArea_child().get(p).getRegion_child().get(n).getRegion_name();
                                    String region_id3 = addressBean.getPro_child().get(i).getCity_child().get(j).getArea_child().get(p).getRegion_child().get(n).getRegion_id();
                                    String parent_id3 = addressBean.getPro_child().get(i).getCity_child().get(j).getArea_child().get(p).getRegion_child().get(n).getParent_id();
                                    String region_type3 = addressBean.getPro_child().get(i).getCity_child().get(j).getArea_child().get(p).getRegion_child().get(n).getRegion_type();
                                    CityNew country = new CityNew();
                                    country.setParent_id(parent_id3);
                                    country.setRegion_name(region_name3);
                                    country.setRegion_id(region_id3);
                                    country.setRegion_type(region_type3);
                                    cities4.add(country);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The same fallback again, so tab 3 always has an entry and a complete four-level
        // selection can be reached.
        if (cities4.size() == 0){
            CityNew country = new CityNew();
            country.setParent_id("36");
            country.setRegion_name("其他");
            country.setRegion_id("566");
            country.setRegion_type("2");
            cities4.add(country);
        }
    }


}
