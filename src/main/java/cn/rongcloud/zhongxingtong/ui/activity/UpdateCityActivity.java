/*
 * Lets the user pick a province and a city from two linked spinners, filled from a bundled XML
 * resource, and saves the choice to the server and to the config prefs. onCreate loads the saved
 * province and city values. initData parses the raw city resource into provs, and initControl
 * wires the spinners and preselects the saved province. Choosing a province rebuilds the city
 * adapter, and choosing a city sets city_id. The header confirm button sends both values through
 * setName; on code 200 they are written back to "pro" and "city", CHANGEINFO is broadcast and the
 * activity closes.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.City;
import cn.rongcloud.zhongxingtong.model.ParserTool;
import cn.rongcloud.zhongxingtong.model.Province;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.SetNameResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.CityAdapter;
import cn.rongcloud.zhongxingtong.ui.adapter.ProvinceAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class UpdateCityActivity extends BaseActivity implements View.OnClickListener {

    private Spinner sp_prov, sp_city, sp_diQu;

    private ProvinceAdapter prov_adapter;
    private CityAdapter city_adapter;

    private List<Province> provs;
    private List<City> cityList;
    private int prov_position;

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * private_id and city_id start as the saved values and are overwritten by spinner selections;
     * confirm needs both to be non-empty.
     */
    private String user_id, private_id, city_id;

    private static final int UPDATE_CITY = 8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_city);
        setTitle(getString(R.string.update_city));

        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setText(getString(R.string.confirm));
        mHeadRightText.setOnClickListener(this);

        sp = getSharedPreferences("config", MODE_PRIVATE);
        editor = sp.edit();
        user_id = sp.getString("loginid", "");
        private_id = sp.getString("pro", "");
        city_id = sp.getString("city", "");
        initView();
        initData();
        initControl();

    }

    public void initView() {
        sp_prov = (Spinner) findViewById(R.id.provinceSpinner);
        sp_city = (Spinner) findViewById(R.id.citySpinner);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Every request here is UPDATE_CITY, so requestCode is not checked; the current province
        // and city values are passed with the other setName arguments left null.
        return action.setName(user_id, null, null, private_id, city_id, null, null);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        SetNameResponse sRes = (SetNameResponse) result;
        if (sRes.getCode() == 200) {
            editor.putString("pro", private_id);
            editor.putString("city", city_id);
            // Prefs are updated only after the server accepts the change, so a failed save leaves
            // the stored region as it was.
            editor.commit();
            BroadcastManager.getInstance(mContext).sendBroadcast("CHANGEINFO");
            LoadDialog.dismiss(mContext);
            NToast.shortToast(mContext, "地区更改成功");
            finish();
        } else {
            LoadDialog.dismiss(mContext);
            NToast.shortToast(mContext, "地区更改失败");
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "地区更改失败");
    }

    public void initData() {
        InputStream in = getResources().openRawResource(R.raw.city);
        try {
            // Parse exceptions are printed and not rethrown, which leaves provs unassigned.
            provs = ParserTool.parserProvince(in);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void initControl() {

        prov_adapter = new ProvinceAdapter(this, provs);
        sp_prov.setAdapter(prov_adapter);

        sp_prov.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                prov_position = position;
                // private_id takes the String.valueOf of the selected Province object, not a call
                // to getName.
                String pro = String.valueOf(provs.get(position));
                private_id = pro;
                // A new city adapter is built on each province change, so the city spinner lists
                // only the cities of the chosen province.
                city_adapter = new CityAdapter(UpdateCityActivity.this, provs.get(position).getCitys());
                sp_city.setAdapter(city_adapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        sp_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // city_id is the city's name, read through whichever city_adapter is current.
                city_id = city_adapter.getItem(position).getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //判断用户当前地区
        for (int i = 0; i < provs.size(); i++) {
            if (private_id.equals(provs.get(i).getName())) {
                prov_position = i;
            }
        }

        sp_prov.setSelection(prov_position);

    }

    @Override
    public void onClick(View v) {
        // Confirm is ignored while either value is empty.
        if (!TextUtils.isEmpty(private_id) && !TextUtils.isEmpty(city_id)) {
            LoadDialog.show(mContext);
            request(UPDATE_CITY, true);
        }
    }
}
