/*
 * Lets the user pick a town inside an area and hands the chosen region id and name back to the
 * activity that started it. onCreate reads the login id and the intent's area id, binds the views
 * and adapter, then shows a loading dialog and requests the town list. A successful reply fills
 * the grid. Tapping a town that can be chosen stores it and finishes at once. Cancel, back and the
 * header's left button also finish with RESULT_OK, carrying whatever selection is held, which may
 * be null.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntitySelectTownResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.ApplicantEntitySelectTownAdapter;

import com.aliyun.svideo.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ApplicantEntitySelectTownActivity  extends BaseActivity implements View.OnClickListener {

    private TextView tv_cancel,tv_sure;
    private GridView gridView;
    private ApplicantEntitySelectTownAdapter adapter;
    private List<ApplicantEntitySelectTownResponse.InfoData> sList = new ArrayList<>();
    /**
     * Request code tying request(), doInBackground and the success and failure callbacks together
     * for the town list fetch.
     */
    private static final int GET_DATA = 10;
    private SharedPreferences sp;
    /**
     * region_id and region_name stay null until a grid item is accepted, and goBack returns them
     * as they are.
     */
    private String user_id,area_id,region_id,region_name;

    public void initView() {
        tv_cancel = (TextView)findViewById(R.id.tv_cancel);
        tv_sure = (TextView)findViewById(R.id.tv_sure);
        gridView = (GridView)findViewById(R.id.gridView);
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    public void initData() {
        adapter = new ApplicantEntitySelectTownAdapter(mContext);
        gridView.setAdapter(adapter);

        adapter.setOnItemButtonClick(new ApplicantEntitySelectTownAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickYes(ApplicantEntitySelectTownResponse.InfoData s, View view) {
                // Items whose status is "1" are refused with a toast and leave the current
                // selection unchanged.
                if ("1".equals(s.getStatus())) {
                    ToastUtils.show(mContext, "该地区已被选择");
                } else {
                    region_id =  s.getId();
                    region_name =  s.getName();
                    // A valid tap returns right away, so the confirm button is only reached when
                    // no tap has happened.
                    goBack();
                }
            }
        });
    }

    public void initConrtol() {
        LoadDialog.show(mContext);
        request(GET_DATA);

    }

    @Override
    public void onHeadLeftButtonClick(View v) {
        goBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applicant_entity_select_town);
        setTitle("服务站选择镇");
        // A missing "loginid" yields an empty string, which is still sent as the user id in the
        // request.
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        area_id = getIntent().getStringExtra("area_id");
        // initView must run before initData, because initData attaches the adapter to the gridView
        // found there; initConrtol comes last since its reply fills that adapter.
        initView();
        initData();
        initConrtol();
    }

    @Override
    public void onBackPressed() {
        // goBack already sets the result and calls finish before the default back handling runs.
        goBack();
        super.onBackPressed();
    }

    private void goBack(){
        Intent intent = new Intent();
        //把返回数据存入Intent
        intent.putExtra("back_region_id", region_id);
        intent.putExtra("back_region_name", region_name);
        //设置返回数据
        this.setResult(RESULT_OK, intent);
        //关闭Activity
        this.finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_cancel:
                // Cancel does not clear the selection, so it returns RESULT_OK with any region
                // already stored.
                goBack();
                break;
            case R.id.tv_sure:
                // isEmpty is true for both null and "", so confirming without a pick only shows a
                // toast.
                if (TextUtils.isEmpty(region_id)){
                    ToastUtils.show(mContext,"请选择镇");
                }else {
                    goBack();
                }
                break;
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Only GET_DATA triggers a fetch, keyed by the user id and area id; any other code yields
        // null.
        switch (requestCode) {
            case GET_DATA:
                return new SealAction(this).getApplicantEntitySelectTown(user_id,area_id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case GET_DATA:
                LoadDialog.dismiss(mContext);
                ApplicantEntitySelectTownResponse sRes = (ApplicantEntitySelectTownResponse) result;
                // Code 200 replaces the adapter's data with the returned list; any other code
                // shows the server message.
                if (sRes.getCode() == 200) {
                    adapter.setDataSet(sRes.getData().getList());
                    adapter.notifyDataSetChanged();
                } else {
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;

        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // The dialog is dismissed for every request code, while the message is shown only when the
        // result is a town response.
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case GET_DATA:
                LoadDialog.dismiss(mContext);
                if (result instanceof ApplicantEntitySelectTownResponse) {
                    ApplicantEntitySelectTownResponse sRes = (ApplicantEntitySelectTownResponse) result;
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
        }

    }
}
