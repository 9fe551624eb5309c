/*
 * Shows a bottom dialog where the user picks an address in four levels, one level per tab of an
 * AddressSelector. The caller supplies each level's list through setData1 to setData4. When the
 * user picks an item at one level, the dialog stores that item's id and name and clears every
 * deeper level. It then asks the listener for the next level's list through onButtonClickData2 to
 * 4, passing the picked id, and the caller answers by calling the matching setData. Switching tabs
 * re-shows that level's cached list, and confirm hands all four names and ids to the listener only
 * when every level has a name.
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

public class DialogAddressAddYuan  extends Dialog implements View.OnClickListener{

    private TextView dialog_yes;
    private TextView dialog_no;

    /**
     * One cached list per level, in tab order 0 to 3; each stays empty until its setData call
     * replaces it.
     */
    private ArrayList<CityNew> cities1 = new ArrayList<>();
    private ArrayList<CityNew> cities2 = new ArrayList<>();
    private ArrayList<CityNew> cities3 = new ArrayList<>();
    private ArrayList<CityNew> cities4 = new ArrayList<>();

    private Context context;
    private AddressBeanApplicantEntity addressBean;
    OnItemButtonClick mOnItemButtonClick;
    private AddressSelector addressSelector;
    /**
     * Id and name of the picked item at each level. Any pick nulls all deeper pairs, so they never
     * mix children of an earlier parent choice.
     */
    private String id1;
    private String name1;
    private String name2;
    private String name3;
    private String name4;
    private String id2;
    private String id3;
    private String id4;

    public DialogAddressAddYuan(Context context) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }
    public DialogAddressAddYuan(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public DialogAddressAddYuan(Context context, String confirmText, String middleText) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    public DialogAddressAddYuan(Context context, String confirmText, String middleText, String cancelText) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }
    /**
     * Replaces the level-0 cache and shows it at once. addressSelector is only assigned in
     * onCreate, so setData1 to 4 must be called after the dialog has been created, for example
     * after show().
     */
    public void setData1(ArrayList<CityNew> arrayList){
        cities1 = arrayList;
        addressSelector.setCities(cities1);
    }

    /**
     * Normally called from the listener's onButtonClickData2 with the children of id1; setData3
     * and setData4 follow the same pattern one level down.
     */
    public void setData2(ArrayList<CityNew> arrayList){
        cities2 = arrayList;
        addressSelector.setCities(cities2);
    }

    public void setData3(ArrayList<CityNew> arrayList){
        cities3 = arrayList;
        addressSelector.setCities(cities3);
    }

    public void setData4(ArrayList<CityNew> arrayList){
        cities4 = arrayList;
        addressSelector.setCities(cities4);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_applicant_entity_dialog);

        dialog_yes = (TextView)findViewById(R.id.dialog_yes);
        dialog_no = (TextView)findViewById(R.id.dialog_no);
        addressSelector = (AddressSelector) findViewById(R.id.address);


        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Assigning flags replaces all window flags with FLAG_DIM_BEHIND alone; the content behind
        // is dimmed to half.
        wl.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wl.dimAmount = 0.5f; // 遮罩层透明度
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(wl);
        // 设置窗口的大小
        WindowManager wm = (WindowManager) context .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int x = dm.widthPixels; // 获取屏幕宽度
        // -1 is MATCH_PARENT, so the window is full width and half the screen height, for example
        // 960 px tall on a 1920 px display.
        window.setLayout(-1, dm.heightPixels / 2); // 设置窗口大小（宽,高）
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, confirm does nothing, not even the toast.
                if (mOnItemButtonClick != null) {
                    // Only the names are checked; each id is set together with its name in
                    // itemClick.
                    if (!TextUtils.isEmpty(name1) &&  !TextUtils.isEmpty(name2) && !TextUtils.isEmpty(name3) && !TextUtils.isEmpty(name4)){
                        mOnItemButtonClick.onButtonClickYes(v,name1,name2,name3,name4,id1,id2,id3,id4);

                    }else {
                        ToastUtils.show(context,"请选择完整地址");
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

        //初始化显示个数
        addressSelector.setTabAmount(4);

        addressSelector.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(AddressSelector selector, CityInterface city, int position) {

                // position is the level of the tapped item: 0 province, 1 city, 2 district, 3 the
                // last level.
                switch (position){
                    case 0:
                        //获取当前点击省级ID
                        id1 = city.getCityId();
                        name1 = city.getCityName();
                        // Clearing deeper picks means confirm cannot pass with a city or district
                        // left over from a previously chosen province.
                        id2 = id3 = id4 = name2 = name3 = name4 = null;
                        if (mOnItemButtonClick != null) {
                            // The caller answers by loading the children of id1 and passing them
                            // to setData2.
                            mOnItemButtonClick.onButtonClickData2(id1);
                        }
                        break;
                    case 1:
                        //获取当前点击市级ID
                        id2 = city.getCityId();
                        name2 = city.getCityName();
                        id3 = id4 = name3 = name4 = null;
                        if (mOnItemButtonClick != null) {
                            mOnItemButtonClick.onButtonClickData3(id2);
                        }
                        break;
                    case 2:
                        //获取当前点击区级ID
                        id3 = city.getCityId();
                        name3 = city.getCityName();
                        id4 = name4 = null;
                        if (mOnItemButtonClick != null) {
                            mOnItemButtonClick.onButtonClickData4(id3);
                        }
                        break;
                    // The last level requests no further data; once name4 is set, confirm can
                    // succeed.
                    case 3:
                        id4 = city.getCityId();
                        name4 = city.getCityName();
                        break;
                }



            }
        });
        addressSelector.setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {
            @Override
            public void onTabSelected(AddressSelector addressSelector, AddressSelector.Tab tab) {

                // Going back to an earlier tab shows its cached list again without asking the
                // listener for data.
                switch (tab.getIndex()){
                    case 0:
                        addressSelector.setCities(cities1);
                        break;
                    case 1:
                        addressSelector.setCities(cities2);
                        break;
                    case 2:
                        addressSelector.setCities(cities3);
                        break;
                    case 3:
                        addressSelector.setCities(cities4);
                        break;
                }

            }

            @Override
            public void onTabReselected(AddressSelector addressSelector, AddressSelector.Tab tab) {

            }
        });
    }

    /**
     * Any touch the dialog's views do not consume dismisses the dialog, and the event is reported
     * as handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.dismiss();
        return true;

    }
    public void onClick(View v) {
        int viewID = v.getId();
        switch (viewID) {
            default:
                break;
        }
    }


    /*
    * 声明 interface
    *
    * **/
    public interface OnItemButtonClick {
        /**
         * Names come first, then ids, each in level order from province to the last level.
         */
        public void onButtonClickYes(View view,String name1,String name2,String name3,String name4,String id1,String id2,String id3,String id4);
        public void onButtonClickNo(View view);
        /**
         * Each Data callback asks for the next level's list, keyed by the parent id that was just
         * picked.
         */
        public void onButtonClickData2(String id1);
        public void onButtonClickData3(String id2);
        public void onButtonClickData4(String id3);
    }

    /**
     * Without a listener, picks are still recorded, but no next-level data is requested and
     * confirm and cancel do nothing.
     */
    public void setOnItemButtonClick(OnItemButtonClick listener) {
        this.mOnItemButtonClick = listener;
    }
}
