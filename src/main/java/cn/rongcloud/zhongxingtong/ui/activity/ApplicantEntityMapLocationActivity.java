/*
 * Shows a Baidu map on which the user picks an address, then returns that address to the calling
 * screen. The caller's address, latitude, longitude and city arrive as intent extras; they fill
 * the back_* fields and centre the map. Tapping a map POI, choosing a row in the suggestion
 * dialog, or tapping a marker overwrites back_addr, back_lat and back_lng and recentres the map.
 * goBack puts those three values into a RESULT_OK intent. onCreate must call initView before
 * initData, because initData writes to tv_addr and mBaiduMap.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.ApplicantEntityMapLoactionData;
import cn.rongcloud.zhongxingtong.server.utils.CommonUtils;
import cn.rongcloud.zhongxingtong.server.widget.DialogApplicantEntityMapLocation;

import com.aliyun.svideo.common.utils.ToastUtils;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;

import java.util.ArrayList;

/**
 *
 * 类说明
 *
 * 地图添加自定义marker
 */

public class ApplicantEntityMapLocationActivity extends BaseActivity implements View.OnClickListener {

    private SharedPreferences sp;
    /**
     * Its lifecycle calls are forwarded from onResume, onPause and onDestroy so the map pauses,
     * resumes and releases its resources along with the activity.
     */
    private MapView mMapView = null;
    private BaiduMap mBaiduMap;

    private TextView tv_body_back,tv_addr;

    private String user_id;

    /**
     * Created on the first suggestion result that has entries and reused after that, so its item
     * listener is attached only once.
     */
    private DialogApplicantEntityMapLocation dialogApplicantEntityMapLocation;

    private LinearLayout ll_search,ll_sure;
    private EditText et_content;

    //从前一个页面传来的数据
    private String addr,lat,lng,city_name;
    //返回给前一个页面的数据
    private String back_addr,back_lat,back_lng;

    /**
     * Created in initData and destroyed in onDestroy; its results arrive through the listener
     * field.
     */
    private SuggestionSearch mSuggestionSearch;

    /**
     * Holds the options of the marker the user chose last. Each selection path clears the map
     * first, so only this marker stays visible.
     */
    private OverlayOptions clickOption;

    /**
     * Shared by the POI tap and the dialog item handler, which each set it before building
     * clickOption.
     */
    private LatLng clickPoint;//点击地图添加的坐标点

    public void initView()
    {
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        tv_body_back = (TextView) findViewById(R.id.tv_body_back);
        tv_addr = (TextView) findViewById(R.id.tv_addr);
        et_content = (EditText) findViewById(R.id.et_content);

        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        ll_sure = (LinearLayout) findViewById(R.id.ll_sure);

        ll_search.setOnClickListener(this);
        ll_sure.setOnClickListener(this);

        tv_body_back.setOnClickListener(this);

        // Markers can come from a suggestion search, so tapping any of them makes that result the
        // returned address without opening the dialog again.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            /**
             * 地图 Marker 覆盖物点击事件监听函数
             * @param marker 被点击的 marker
             */
            @Override
            public boolean onMarkerClick(Marker marker){
                ToastUtils.show(mContext,marker.getTitle());

                tv_addr.setText(marker.getTitle());

                back_addr = marker.getTitle();
                LatLng ll = marker.getPosition();
                // The position is stored as a string because goBack sends strings; setMapCenter
                // parses it back into a double.
                back_lat = String.valueOf(ll.latitude);

                back_lng = String.valueOf(ll.longitude);

                //以该点为地图中心
                setMapCenter(back_lat,back_lng);
                // Returning false leaves the event unconsumed, so the map's default marker
                // handling still runs.
                return false;
            }
        });
    }

    /**
     * 调转到百度地图，自定义下放大的倍数
     * @param mlat
     * @param mlng
     */
    private void setMapCenter(String mlat, String mlng)
    {
        //新建经纬度
        LatLng cenpt = new LatLng(Double.valueOf(mlat), Double.valueOf(mlng));
        //定义地图状态
        MapStatus.Builder builder1 = new MapStatus.Builder();
        // Zoom is fixed at 18 for every recentre, whatever the user's zoom was before.
        builder1.zoom(18.0f);
        builder1.target(cenpt);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder1.build()));
    }

    /**
     * lat and lng must be numeric strings; if either extra is missing or not a number,
     * Double.valueOf throws and the screen fails to open.
     */
    public void initData()
    {
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid","");

        addr = getIntent().getStringExtra("addr");
        lat = getIntent().getStringExtra("lat");
        lng = getIntent().getStringExtra("lng");
        city_name = getIntent().getStringExtra("city_name");

        tv_addr.setText(addr);
        // The back_* fields start as the incoming values, so leaving without a selection returns
        // the original location unchanged.
        back_addr = addr;
        back_lat = lat;
        back_lng = lng;

        //定位地址附近
        setMapCenter(lat,lng);
        // Because setMyLocationEnabled was called in initView, this draws the location indicator
        // at the caller's coordinates rather than the device's position.
        MyLocationData locData = new MyLocationData.Builder()
                .latitude(Double.valueOf(lat))
                .longitude(Double.valueOf(lng)).build();
        //设置定位数据
        mBaiduMap.setMyLocationData(locData);

        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(listener);

        // Only POI taps select a place; onMapClick has an empty body, so tapping blank map does
        // nothing.
        mBaiduMap.setOnMapClickListener(listener1);
    }

    public void initConrtol()
    {

    }

    /**
     * Handles taps on the map. Plain taps are ignored; a POI tap becomes the current selection.
     */
    BaiduMap.OnMapClickListener listener1 = new BaiduMap.OnMapClickListener() {
        /**
         * 地图单击事件回调函数
         * @param latLng 点击的地理坐标
         */
        @Override
        public void onMapClick(LatLng latLng) {
        }
        /**
         * 地图内 Poi 单击事件回调函数
         * @param mapPoi 点击的 poi 信息
         */
        @Override
        public boolean onMapPoiClick(MapPoi mapPoi) {
            //清空所有的标点
            et_content.setText("");
            // Clearing also removes any suggestion markers, leaving only the tapped POI's marker.
            mBaiduMap.clear();
            clickPoint =  mapPoi.getPosition();
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.schedule_end_icon1);

            //在地图上添加Marker，并显示
            clickOption = new MarkerOptions()
                    .position(clickPoint)
                    .title(mapPoi.getName())
                    .icon(bitmap);

            mBaiduMap.addOverlay(clickOption);
            ToastUtils.show(mContext,mapPoi.getName());
            tv_addr.setText(mapPoi.getName());
            back_addr = mapPoi.getName();
            LatLng ll = clickPoint;
            back_lat = String.valueOf(ll.latitude);
            back_lng = String.valueOf(ll.longitude);
            setMapCenter(back_lat,back_lng);
            return false;
        }
    };

    /**
     * Receives the answer to the request sent from onClick. It puts a marker on the map for every
     * usable suggestion and lists the same places in the dialog.
     */
    OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
        //获取suggestion检索结果
        public void onGetSuggestionResult(SuggestionResult suggestionResult)
        {
            // A null result or list shows a "nothing found" toast and leaves the map as it was.
            if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
                ToastUtils.show(mContext,"未搜索到相关信息");
                return;
            }

            ArrayList<ApplicantEntityMapLoactionData> mList = new ArrayList<ApplicantEntityMapLoactionData>();

            // An empty list falls through silently: no toast, the map is not cleared and no dialog
            // appears.
            if(suggestionResult.getAllSuggestions().size() > 0)
            {
                mBaiduMap.clear();
                for(int i = 0; i< suggestionResult.getAllSuggestions().size();i++)
                {
                    // Entries without a name or a point are skipped, so the list can be shorter
                    // than the suggestions. For example, 10 suggestions with 3 lacking points give
                    // 7 markers and 7 dialog rows.
                    if(suggestionResult.getAllSuggestions().get(i).getKey() != null && suggestionResult.getAllSuggestions().get(i).getPt() != null)
                    {
                        LatLng point=suggestionResult.getAllSuggestions().get(i).getPt();

                        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.schedule_end_icon1);

                        //在地图上添加Marker，并显示
                        OverlayOptions option = new MarkerOptions()
                                .position(point)
                                .title(suggestionResult.getAllSuggestions().get(i).getKey())
                                .icon(bitmap);

                        mBaiduMap.addOverlay(option);

                        ApplicantEntityMapLoactionData data = new ApplicantEntityMapLoactionData(point,suggestionResult.getAllSuggestions().get(i).getKey());
                        mList.add(data);
                    }
                }


                // The first time, the listener is attached once. After that the dialog is hidden,
                // given the new list and shown again.
                if(dialogApplicantEntityMapLocation == null)
                {
                    dialogApplicantEntityMapLocation = new DialogApplicantEntityMapLocation(mContext);
                    dialogApplicantEntityMapLocation.show();
                    dialogApplicantEntityMapLocation.setData(mList);
                    dialogApplicantEntityMapLocation.setOnItemButtonClick(new DialogApplicantEntityMapLocation.OnItemButtonClick() {
                        @Override
                        public void onButtonClickNo(ApplicantEntityMapLoactionData data, View view) {
                            // Picking a row repeats the POI-tap steps: clear the map, add one
                            // marker, update the label and return fields, and recentre.
                            dialogApplicantEntityMapLocation.dismiss();

                            //清空所有的标点
                            et_content.setText("");
                            mBaiduMap.clear();
                            clickPoint =  data.getLatLng();
                            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.schedule_end_icon1);

                            //在地图上添加Marker，并显示
                            clickOption = new MarkerOptions()
                                    .position(clickPoint)
                                    .title(data.getKey())
                                    .icon(bitmap);

                            mBaiduMap.addOverlay(clickOption);
                            ToastUtils.show(mContext,data.getKey());
                            tv_addr.setText(data.getKey());
                            back_addr = data.getKey();
                            // The position is copied to strings the same way as in the other
                            // selection paths, so goBack always sends the same format.
                            LatLng ll = clickPoint;
                            back_lat = String.valueOf(ll.latitude);
                            back_lng = String.valueOf(ll.longitude);
                            setMapCenter(back_lat,back_lng);

                        }
                    });
                }
                else
                {
                    // Dismissing before setData and showing afterwards makes the reused dialog
                    // reappear with the new rows.
                    dialogApplicantEntityMapLocation.dismiss();
                    dialogApplicantEntityMapLocation.setData(mList);
                    dialogApplicantEntityMapLocation.show();
                }
            }
        }
    };

    /**
     * 调用map的onResume,恢复地图的绘制
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * 调用map的onPause,充分释放mapview,暂停地图的绘制
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }
    /**
     * 调用map的onDestory，充分释放mapview，销毁地图资源
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Releases the suggestion search together with the map so neither outlives the activity.
        mSuggestionSearch.destroy();
    }

    /**
     * 点击返回键时
     */
    @Override
    public void onBackPressed() {
        // goBack sets the result and calls finish before the default back handling, so the caller
        // receives the current selection rather than a cancelled result.
        goBack();
        super.onBackPressed();
    }

    /**
     * 返回
     */
    private void goBack() {
        Intent intent = new Intent();
        // The caller reads the extras back_addr, back_lat and back_lng; all three are strings.
        intent.putExtra("back_addr",back_addr);
        intent.putExtra("back_lat",back_lat);
        intent.putExtra("back_lng",back_lng);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applicant_entity_map_location);
        // The base header is hidden because this layout has its own back control, tv_body_back.
        setHeadVisibility(View.GONE);
        initView();
        initData();
        initConrtol();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.ll_search:
                // Blank or whitespace-only input shows a prompt and sends no request.
                if(TextUtils.isEmpty(et_content.getText().toString().trim()))
                {
                    ToastUtils.show(mContext,"请输入检索内容");
                    return;
                }
                CommonUtils.hideKeyboard((Activity)mContext);
                // The search is limited to the caller's city_name. Results arrive asynchronously
                // in the suggestion listener.
                mSuggestionSearch
                        .requestSuggestion(new SuggestionSearchOption().city(city_name).keyword(et_content.getText().toString().trim()));
                break;
            // The back text and the confirm button both return the current selection, the same as
            // the system back key.
            case R.id.tv_body_back:
            case R.id.ll_sure:
                goBack();
                break;
        }
    }
}
