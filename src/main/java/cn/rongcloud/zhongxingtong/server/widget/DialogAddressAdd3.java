/*
 * Shows a bottom-anchored, half-screen dialog where the user picks a three-level address
 * (province, city, district) from an AddressBeanApplicantEntity tree, then confirms or cancels
 * through an OnItemButtonClick callback. setData copies the top level into cities1. Each pick on
 * tab 0 or 1 walks the tree by name to rebuild the next level's list and hands it to the
 * AddressSelector, while switching tabs just redisplays the stored list. The id and name fields
 * for each level hold the current selection, and lower levels are cleared whenever a higher level
 * changes.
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

public class DialogAddressAdd3 extends Dialog implements View.OnClickListener {
    private Context context;
    /**
     * Region id of the chosen item at each level: id1 is set on a province pick, id2 on a city
     * pick and id3 on a district pick.
     */
    private String id1,id2,id3;
    /**
     * Chosen name at each level. name1 and name2 are assigned inside getCity1Data and
     * getCity2Data, and name3 directly in the click handler; all three must be non-empty before
     * confirm reports them.
     */
    private String name1,name2,name3;
    private TextView dialog_yes, dialog_no;
    private AddressBeanApplicantEntity addressBean;
    /**
     * Lists shown on tabs 0, 1 and 2. The same instances are reused, so cities2 and cities3 are
     * cleared and refilled rather than replaced.
     */
    private ArrayList<CityNew> cities1 = new ArrayList<>();
    private ArrayList<CityNew> cities2 = new ArrayList<>();
    private ArrayList<CityNew> cities3 = new ArrayList<>();
    private AddressSelector addressSelector;
    /**
     * Receives confirm and cancel; while it is null, both buttons do nothing, not even the
     * incomplete-address toast.
     */
    OnItemButtonClick mOnItemButtonClick;

    public DialogAddressAdd3(Context context) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    public DialogAddressAdd3(Context context, String confirmText, String middleText) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    public DialogAddressAdd3(Context context, String confirmText, String middleText, String cancelText) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    /**
     * Uses the caller's theme instead of the full-screen style the other constructors apply.
     */
    public DialogAddressAdd3(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Converts each province of the tree into a CityNew and shows them as the first tab's choices,
     * keeping the tree for the later lookups by name. addressSelector is only found in onCreate,
     * so this must run after the dialog has been created.
     */
    public void setData(AddressBeanApplicantEntity addressBean) {
        this.addressBean = addressBean;
       for (int i=0;i<addressBean.getPro_child().size();i++){
           String region_name=addressBean.getPro_child().get(i).getRegion_name();
           String region_id=addressBean.getPro_child().get(i).getRegion_id();
           String parent_id=addressBean.getPro_child().get(i).getParent_id();
           String region_type=addressBean.getPro_child().get(i).getRegion_type();

           CityNew city = new CityNew();
           city.setParent_id(parent_id);
           city.setRegion_name(region_name);
           city.setRegion_id(region_id);
           city.setRegion_type(region_type);
           cities1.add(city);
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
        // Plain assignment replaces every existing window flag with just FLAG_DIM_BEHIND, which
        // the 0.5 dim amount below relies on.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f; //背景遮罩
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        // Full screen width and half the display height; for example, on a 1080x2340 display the
        // dialog is 1080x1170 pixels, pinned to the bottom by the gravity above.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, dm.heightPixels / 2);

        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick != null) {
                    // Confirmation needs all three names, and the placeholder 其他 entries count
                    // because picking one sets the name. The dialog is not dismissed here, so
                    // closing it is left to the callback.
                    if (!TextUtils.isEmpty(name1)&&!TextUtils.isEmpty(name2)&&!TextUtils.isEmpty(name3)){
                       mOnItemButtonClick.onButtonClickYes(v,name1,name2,name3,id1,id2,id3);
                    }else {
                        ToastUtils.show(context, "请选择完整地址");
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

        // Three tabs match the three list levels and the tabPosition values 0 to 2 handled below.
        addressSelector.setTabAmount(3);
        // Shows whatever cities1 holds now; setData pushes the filled list to the selector again.
        addressSelector.setCities(cities1);
        addressSelector.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(AddressSelector selector, CityInterface city, int tabPosition) {
                switch (tabPosition) {
                    case 0:
                        id1=city.getCityId();
                        //业务逻辑处理，省对应的市
                        getCity1Data(city.getCityName());
                        // Picking a new province rebuilds cities2 and clears id2, name2, id3 and
                        // name3, so city and district must be chosen again; cities3 stays until
                        // the next city is tapped.
                        id2=null;
                        name2=null;
                        id3=null;
                        name3=null;
                        selector.setCities(cities2);
                        break;
                    case 1:
                        // Picking a city keeps the province choice but clears the district, since
                        // cities3 is rebuilt for the new city before the selector switches to it.
                        id2=city.getCityId();
                        //业务逻辑，市对应区县
                        getCity2Data(city.getCityName());
                        id3=null;
                        name3=null;
                        selector.setCities(cities3);
                        break;
                    case 2:
                        // District is the last level, so no list is rebuilt; id3 and name3
                        // complete the selection.
                        id3=city.getCityId();
                        name3=city.getCityName();
                        break;
                    default:
                        break;
                }
            }
        });
        addressSelector.setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {
            @Override
            public void onTabSelected(AddressSelector addressSelector, AddressSelector.Tab tab) {
                // Switching tabs only redisplays the stored list for that level; the selected ids
                // and names stay as they are.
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

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Dialog receives the touches that no view in its window handled, including taps outside
        // the content, so any such touch closes the dialog and is consumed.
        dismiss();
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickYes(View v, String name1,String name2,String name3,String id1,String id2,String id3);
        void onButtonClickNo(View v);
    }

    //根据省获取对应的市
    private void  getCity1Data(String cityName) {
        // Records the province name, then rebuilds cities2 from the city_child list of every
        // province whose name equals it. Matching is by name, so two provinces with the same name
        // would both add their cities.
        this.name1=cityName;
        cities2.clear();
        for (int i=0;i<addressBean.getPro_child().size();i++){
            String region_name=addressBean.getPro_child().get(i).getRegion_name();
            if (region_name.equals(cityName)){
               for (int j=0;j<addressBean.getPro_child().get(i).getCity_child().size();j++){
                   String region_name2=addressBean.getPro_child().get(i).getCity_child().get(j).getRegion_name();
                   String region_id2=addressBean.getPro_child().get(i).getCity_child().get(j).getRegion_id();
                   String parent_id2=addressBean.getPro_child().get(i).getCity_child().get(j).getParent_id();
                   String region_type2=addressBean.getPro_child().get(i).getCity_child().get(j).getRegion_type();

                   CityNew city2 = new CityNew();
                   city2.setParent_id(parent_id2);
                   city2.setRegion_name(region_name2);
                   city2.setRegion_id(region_id2);
                   city2.setRegion_type(region_type2);
                   cities2.add(city2);
               }
            }
        }
        // A province with no cities still gets one selectable entry, the placeholder 其他 with fixed
        // ids, so the next tab is never empty.
        if (cities2.size()==0){
            CityNew city2 = new CityNew();
            city2.setParent_id("36");
            city2.setRegion_name("其他");
            city2.setRegion_id("566");
            city2.setRegion_type("2");
            cities2.add(city2);
        }

    }

    //根据市获取对应的县
    private void getCity2Data(String cityName) {
        // Finds the district list by walking province, then city, by name, using name1 from the
        // earlier province pick; a null or empty area_child adds nothing.
        this.name2=cityName;
        cities3.clear();
        for (int i=0;i<addressBean.getPro_child().size();i++){
            String region_name=addressBean.getPro_child().get(i).getRegion_name();
            if (region_name.equals(this.name1)){
                for (int j=0;j<addressBean.getPro_child().get(i).getCity_child().size();j++){
                    String region_name2=addressBean.getPro_child().get(i).getCity_child().get(j).getRegion_name();
                    if (region_name2.equals(name2)){
                        //判断这个市是否有区县对应
                        if (addressBean.getPro_child().get(i).getCity_child().get(j).getArea_child()!=null
                                &&addressBean.getPro_child().get(i).getCity_child().get(j).getArea_child().size()!=0){
                            for (int z=0;z<addressBean.getPro_child().get(i).getCity_child().get(j).getArea_child().size();z++){
                                String region_name3=addressBean.getPro_child().get(i).getCity_child().get(j).getArea_child().get(z).getRegion_name();
                                String region_id3=addressBean.getPro_child().get(i).getCity_child().get(j).getArea_child().get(z).getRegion_id();
                                String parent_id3=addressBean.getPro_child().get(i).getCity_child().get(j).getArea_child().get(z).getParent_id();
                                String region_type3=addressBean.getPro_child().get(i).getCity_child().get(j).getArea_child().get(z).getRegion_type();

                                CityNew city3 = new CityNew();
                                city3.setParent_id(parent_id3);
                                city3.setRegion_name(region_name3);
                                city3.setRegion_id(region_id3);
                                city3.setRegion_type(region_type3);
                                cities3.add(city3);
                            }
                        }
                    }
                }
            }
        }
        // Same fallback as for cities: for example, a city whose area_child is null leaves cities3
        // empty, so the single 其他 entry is added, and choosing it sets name3.
        if (cities3.size()==0){
            CityNew city3 = new CityNew();
            city3.setParent_id("36");
            city3.setRegion_name("其他");
            city3.setRegion_id("566");
            city3.setRegion_type("2");
            cities3.add(city3);
        }
    }
}
