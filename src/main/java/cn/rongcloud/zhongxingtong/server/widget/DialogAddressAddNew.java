/*
 * Shows a bottom-anchored, half-screen dialog in which the user picks a five-level address, one
 * level per tab of an AddressSelector. setData turns the top level of an
 * AddressBeanApplicantEntity tree into the first list. Each pick on tabs 0–2 clears every deeper
 * selection and fills the next list by walking the tree by the chosen names. A pick on tab 3 asks
 * the host, through OnItemButtonClick, for the fifth-level list, which the host supplies with
 * setDataCun. The confirm button hands all five names and ids back only once every name is set.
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
 * The dialog is its own View.OnClickListener, but the buttons get their own anonymous listeners in
 * onCreate.
 */
public class DialogAddressAddNew extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView dialog_no;
    private TextView dialog_yes;
    private AddressSelector addressSelector;
    /**
     * Candidate lists for levels one to five. cities2–cities4 are cleared and refilled in place,
     * so the selector can be given the same list object again after a refill.
     */
    private ArrayList<CityNew> cities1 = new ArrayList<>();
    private ArrayList<CityNew> cities2 = new ArrayList<>();
    private ArrayList<CityNew> cities3 = new ArrayList<>();
    private ArrayList<CityNew> cities4 = new ArrayList<>();
    private ArrayList<CityNew> cities5 = new ArrayList<>();
    /**
     * Chosen names per level. The confirm check tests only these, not the ids.
     */
    private String name1, name2, name3, name4, name5;
    private AddressBeanApplicantEntity addressBean;
    /**
     * Chosen ids per level, set from the picked CityInterface.
     */
    private String id1,id2,id3,id4,id5;
    /**
     * Host callback. When it is null, both buttons and the tab-3 request do nothing.
     */
    OnItemButtonClick mOnItemButtonClick;

    public DialogAddressAddNew(Context context) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    public DialogAddressAddNew(Context context, String titleName, String confirmText) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    public DialogAddressAddNew(Context context, String titleName, String confirmText,
                               String cancelText) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    /**
     * Uses the caller's theme instead of R.style.dialogFullscreen.
     */
    public DialogAddressAddNew(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * addressSelector is only assigned in onCreate, so this must run after the dialog has been
     * created (for example after show()). cities1 is never cleared here, so a second call appends
     * the top level again.
     */
    public void setData(AddressBeanApplicantEntity addressBean) {//首次数据填充
        this.addressBean = addressBean;
        // Copies each top-level node's name, id, parent id and type into a flat CityNew for the
        // selector.
        for (int i = 0; i < addressBean.getPro_child().size();i++){
            String region_name = addressBean.getPro_child().get(i).getRegion_name();
            String region_id = addressBean.getPro_child().get(i).getRegion_id();
            String parent_id = addressBean.getPro_child().get(i).getParent_id();
            String region_type = addressBean.getPro_child().get(i).getRegion_type();
            CityNew city = new CityNew();
            city.setParent_id(parent_id);
            city.setRegion_name(region_name);
            city.setRegion_id(region_id);
            city.setRegion_type(region_type);
            cities1.add(city);
        }
        addressSelector.setCities(cities1);
    }
    /**
     * Stores the caller's list itself as the fifth level and shows it at once. This is the host's
     * reply to onButtonClickCun.
     */
    public void setDataCun(ArrayList<CityNew> listCun){//选择自然村数据重新填充
        this.cities5 = listCun;
        addressSelector.setCities(cities5);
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
        // Plain assignment replaces any flags already in the attributes with just the dim flag.
        // The dimAmount 0.5 darkens the content behind the dialog by half.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕信息
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;//宽度不用
        int screenHeight = dm.heightPixels;
        // 设置窗体宽高：宽度铺满，高度为屏幕一半
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, screenHeight / 2);

        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemButtonClick != null) {
                    // TextUtils.isEmpty treats both null and "" as missing. Deeper names are
                    // nulled whenever a higher level is re-picked, so a changed upper level forces
                    // the lower ones to be picked again before confirm passes.
                    if (!TextUtils.isEmpty(name1)&&!TextUtils.isEmpty(name2)&&!TextUtils.isEmpty(name3)&&!TextUtils.isEmpty(name4)&&!TextUtils.isEmpty(name5)) {
                        mOnItemButtonClick.onButtonClickYes(view, name1, name2, name3, name4, name5, id1, id2, id3, id4, id5);
                    }else {
                        ToastUtils.show(context,"请选择完整地址");
                    }
                }
            }
        });
        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickNo(view);
                }
            }
        });

        // Five tabs, matching tabPosition 0–4 in the listeners below.
        addressSelector.setTabAmount(5);
        // Usually still empty here, because setData cannot fill cities1 before addressSelector
        // exists.
        addressSelector.setCities(cities1);
        addressSelector.setOnItemClickListener(new OnItemClickListener() {//选中监听
            @Override
            public void itemClick(AddressSelector selector, CityInterface city, int tabPosition) {
                // tabPosition is the level of the picked item. Levels 0–2 are resolved locally
                // from addressBean, level 3 goes to the host, and level 4 only records the pick.
                switch (tabPosition) {
                    case 0:
                        id1 = city.getCityId();
                        // Clears every deeper selection first, so a confirm cannot mix a new
                        // province with an old city. getCity1Data then sets name1 and rebuilds
                        // cities2.
                        name2 = name3 = name4 = name5 = id2 = id3 = id4 = id5 = null;
                        getCity1Data(city.getCityName());
                        selector.setCities(cities2);
                        break;
                    case 1:
                        id2 = city.getCityId();
                        name3 = name4 = name5 = id3 = id4 = id5 = null;
                        getCity2Data(city.getCityName());
                        selector.setCities(cities3);
                        break;
                    case 2:
                        id3 = city.getCityId();
                        name4 = name5 = id4 = id5 = null;
                        getCity3Data(city.getCityName());
                        selector.setCities(cities4);
                        break;
                    case 3:
                        id4 = city.getCityId();
                        // This level has no local lookup, so its name is stored directly here
                        // instead of inside a getCityNData helper.
                        name4 = city.getCityName();
                        name5 = id5 = null;
                        //获取第四项 传递给后台 获取对应自然村数据
                        if (mOnItemButtonClick != null) {
                            mOnItemButtonClick.onButtonClickCun(id4);
                        }
                        break;
                    case 4:
                        // Last level. With name5 set, confirm can succeed provided names one to
                        // four are also set.
                        id5 = city.getCityId();
                        name5 = city.getCityName();
                        break;
                }
            }
        });
        addressSelector.setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {//标签监听
            @Override
            public void onTabSelected(AddressSelector selector, AddressSelector.Tab tab) {
                // Switching tabs shows that level's current list without recomputing it. A tab
                // whose list has not been filled yet shows whatever that list still holds.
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
                    case 4:
                        selector.setCities(cities5);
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
        DialogAddressAddNew.this.dismiss();
        return true;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Contract between the dialog and its host: cancel, confirm with the full path, and a request
     * for fifth-level data.
     */
    public interface OnItemButtonClick {
        void onButtonClickNo(View view);

        /**
         * Names and ids arrive in level order, one to five. The ids are not checked for emptiness
         * before this call.
         */
        void onButtonClickYes(View view, String name1, String name2, String name3,String name4,String name5,String id1, String id2, String id3,String id4,String id5);
        /**
         * The host is expected to load the fifth level for this level-four id and pass it back
         * through setDataCun.
         */
        void onButtonClickCun(String id);
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    /**
     * Finds the top-level node by name, not by id, and copies its city children into cities2. If
     * several top-level nodes share the name, the children of all of them are appended.
     */
    private void getCity1Data(String name){
        name1 = name;
        cities2.clear();
        for (int i = 0; i < addressBean.getPro_child().size();i++){
            String name_city1 = addressBean.getPro_child().get(i).getRegion_name();
            // region_name is dereferenced here, so a null name in the data throws.
            if (name_city1.equals(name)){
                for (int a = 0; a < addressBean.getPro_child().get(i).getCity_child().size();a++){
                    String region_name = addressBean.getPro_child().get(i).getCity_child().get(a).getRegion_name();
                    String region_id = addressBean.getPro_child().get(i).getCity_child().get(a).getRegion_id();
                    String parent_id = addressBean.getPro_child().get(i).getCity_child().get(a).getParent_id();
                    String region_type = addressBean.getPro_child().get(i).getCity_child().get(a).getRegion_type();
                    CityNew city = new CityNew();
                    city.setParent_id(parent_id);
                    city.setRegion_name(region_name);
                    city.setRegion_id(region_id);
                    city.setRegion_type(region_type);
                    cities2.add(city);
                }
            }
        }
        // Guarantees that the next tab has at least one item. A node with no children yields a
        // single fixed entry named 其他.
        if (cities2.size() == 0){//如果为空则给其他选项
            CityNew city = new CityNew();
            city.setParent_id("36");
            city.setRegion_name("其他");
            city.setRegion_id("566");
            city.setRegion_type("2");
            cities2.add(city);
        }
    }
    /**
     * Walks the tree by name1 then name2 and copies that city's area children into cities3. name1
     * must already have been set by the level-0 pick.
     */
    private void getCity2Data(String name){
        name2 = name;
        cities3.clear();
        for (int i = 0; i < addressBean.getPro_child().size();i++) {
            String name_city1 = addressBean.getPro_child().get(i).getRegion_name();
            // This level does not null-check getCity_child(), unlike the area and region lists
            // below.
            if (name_city1.equals(name1)) {
                for (int a = 0; a < addressBean.getPro_child().get(i).getCity_child().size(); a++) {
                    String name_city2 = addressBean.getPro_child().get(i).getCity_child().get(a).getRegion_name();
                    if (name_city2.equals(name2)){
                        // Skips the copy when the area list is null or empty, which leaves cities3
                        // empty so the fallback entry is used.
                        if (addressBean.getPro_child().get(i).getCity_child().get(a).getArea_child() != null && addressBean.getPro_child().get(i).getCity_child().get(a).getArea_child().size() != 0){
                            for (int b = 0; b < addressBean.getPro_child().get(i).getCity_child().get(a).getArea_child().size(); b++){
                                String region_name = addressBean.getPro_child().get(i).getCity_child().get(a).getArea_child().get(b).getRegion_name();
                                String region_id = addressBean.getPro_child().get(i).getCity_child().get(a).getArea_child().get(b).getRegion_id();
                                String parent_id = addressBean.getPro_child().get(i).getCity_child().get(a).getArea_child().get(b).getParent_id();
                                String region_type = addressBean.getPro_child().get(i).getCity_child().get(a).getArea_child().get(b).getRegion_type();
                                CityNew city = new CityNew();
                                city.setParent_id(parent_id);
                                city.setRegion_name(region_name);
                                city.setRegion_id(region_id);
                                city.setRegion_type(region_type);
                                cities3.add(city);
                            }
                        }
                    }
                }
            }
        }
        if (cities3.size() == 0){//如果为空则给其他选项
            CityNew city = new CityNew();
            city.setParent_id("36");
            city.setRegion_name("其他");
            city.setRegion_id("566");
            city.setRegion_type("2");
            cities3.add(city);
        }
    }
    /**
     * Same name-based descent three levels deep (name1, name2, name3) into the region children,
     * filling cities4.
     */
    private void getCity3Data(String name){
        name3 = name;
        cities4.clear();
        for (int i = 0; i < addressBean.getPro_child().size();i++) {
            String name_city1 = addressBean.getPro_child().get(i).getRegion_name();
            if (name_city1.equals(name1)) {
                for (int a = 0; a < addressBean.getPro_child().get(i).getCity_child().size(); a++) {
                    String name_city2 = addressBean.getPro_child().get(i).getCity_child().get(a).getRegion_name();
                    if (name_city2.equals(name2)){
                        if (addressBean.getPro_child().get(i).getCity_child().get(a).getArea_child() != null && addressBean.getPro_child().get(i).getCity_child().get(a).getArea_child().size() != 0){
                            for (int b = 0; b < addressBean.getPro_child().get(i).getCity_child().get(a).getArea_child().size(); b++) {
                                String name_city3 = addressBean.getPro_child().get(i).getCity_child().get(a).getArea_child().get(b).getRegion_name();
                                if (name_city3.equals(name3)){
                                    // A missing or empty region list adds nothing, so the fallback
                                    // below supplies the only item.
                                    if (addressBean.getPro_child().get(i).getCity_child().get(a).getArea_child().get(b).getRegion_child() != null && addressBean.getPro_child().get(i).getCity_child().get(a).getArea_child().get(b).getRegion_child().size()!=0){
                                        for (int c = 0; c < addressBean.getPro_child().get(i).getCity_child().get(a).getArea_child().get(b).getRegion_child().size(); c++) {
                                            String region_name = addressBean.getPro_child().get(i).getCity_child().get(a).getArea_child().get(b).getRegion_child().get(c).getRegion_name();
                                            String region_id = addressBean.getPro_child().get(i).getCity_child().get(a).getArea_child().get(b).getRegion_child().get(c).getRegion_id();
                                            String parent_id = addressBean.getPro_child().get(i).getCity_child().get(a).getArea_child().get(b).getRegion_child().get(c).getParent_id();
                                            String region_type = addressBean.getPro_child().get(i).getCity_child().get(a).getArea_child().get(b).getRegion_child().get(c).getRegion_type();
                                            CityNew city = new CityNew();
                                            city.setParent_id(parent_id);
                                            city.setRegion_name(region_name);
                                            city.setRegion_id(region_id);
                                            city.setRegion_type(region_type);
                                            cities4.add(city);
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
        // Same single fixed entry as the other levels. Picking it on tab 3 still sends its id to
        // the host through onButtonClickCun.
        if (cities4.size() == 0){//如果为空则给其他选项
            CityNew city = new CityNew();
            city.setParent_id("36");
            city.setRegion_name("其他");
            city.setRegion_id("566");
            city.setRegion_type("2");
            cities4.add(city);
        }
    }
}
