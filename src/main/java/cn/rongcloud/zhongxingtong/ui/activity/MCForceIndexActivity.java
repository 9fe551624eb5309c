/*
 * Lists the logged-in user's MCForceIndex entries, fetched from the server in a single request
 * with no paging. onCreate reads the login id and finds the views. onResume sends the request each
 * time the screen comes back into view, so the list reloads after returning from other screens.
 * onSuccess builds a new adapter from the returned list, or shows the no-data text when the list
 * is empty.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.MCForceIndex;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.MCForceIndexResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.MCForceIndexAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Description: 给力指数
 * 
 *
 */
public class MCForceIndexActivity extends BaseActivity {

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private String user_id;
    private static final int FORCEINDEX_DATA = 11;//给力指数列表
    private ListView listView;
    private MCForceIndexAdapter adapter;
    private List<MCForceIndex> list = new ArrayList<>();
    private TextView tv_nodata;

    @Override
    protected void onResume() {
        // onCreate has already set user_id by the first onResume, so the first display also loads.
        // With an empty id nothing is requested and no dialog is shown.
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(FORCEINDEX_DATA, true);
        }
        super.onResume();
    }

    public void initView() {
        listView = (ListView)findViewById(R.id.listView);
        tv_nodata = (TextView)findViewById(R.id.tv_nodata);
    }

    public void initData() {

    }

    public void initConrtol() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mc_force_index);
        setTitle("给力指数");
        sp = getSharedPreferences("config", this.MODE_PRIVATE);
        editor = sp.edit();
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Only FORCEINDEX_DATA has a call; any other code yields null.
        return requestCode == FORCEINDEX_DATA ?
                new SealAction(this).getMCForceIndexList(user_id) :
                null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case FORCEINDEX_DATA:
                LoadDialog.dismiss(mContext);
                MCForceIndexResponse sRes = (MCForceIndexResponse) result;
                // On code 200 the field list is replaced by the server's list, and a new adapter
                // is built on every load. A non-200 reply shows the server message and leaves
                // visibility as it was.
                if (sRes.getCode() == 200) {
                    list = sRes.getData().getList();
                    if (list != null && list.size() > 0) {
                        listView.setVisibility(View.VISIBLE);
                        tv_nodata.setVisibility(View.GONE);
                        adapter = new MCForceIndexAdapter(this,list);
                        listView.setAdapter(adapter);
                    } else {
                        listView.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                } else {
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case FORCEINDEX_DATA:
                // Every failure shows the same fixed message, whatever the result holds, and the
                // list views keep their current visibility.
                NToast.shortToast(mContext, "数据获取失败");
                break;

        }
    }
}
