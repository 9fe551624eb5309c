/*
 * Collects a dispatch application: the kinds are fetched on open and shown in a grid, a tap picks
 * one, and the form sends kind, address and head count. Two request codes share the base's
 * background cycle. The chosen kind is kept in type, and the list behind the grid in types, which
 * item taps index into. A successful submit closes the screen.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.HealthStationPaiDuTypeListResponse;
import cn.rongcloud.zhongxingtong.server.response.StatusResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.HealthStationPaiDuApplyAdapter;

/**
 * Applying for a health-station dispatch: its kind (from the server's list), where, and for how
 * many people.
 */
public class HealthStationApplyActivity extends BaseActivity implements View.OnClickListener {

    private static final int TYPES = 10;
    private static final int SUBMIT = 11;
    /**
     * type stays null until a kind is tapped; onClick refuses to submit without it.
     */
    private String user_id, type;
    private HealthStationPaiDuApplyAdapter adapter;
    /**
     * Replaced by the server's list; grid positions index into it, so it must be the same list the
     * adapter shows.
     */
    private List<HealthStationPaiDuTypeListResponse.InfoData> types = new ArrayList<>();
    private EditText et_address, et_people_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_station_apply);
        setTitle("健康小屋派单申请");
        user_id = getSharedPreferences("config", MODE_PRIVATE).getString("loginid", "");
        et_address = findViewById(R.id.et_address);
        et_people_num = findViewById(R.id.et_people_num);
        GridView gridView = findViewById(R.id.gridView);
        adapter = new HealthStationPaiDuApplyAdapter(mContext);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position comes from the grid, whose data is types, so it is in range.
                type = types.get(position).getType();
                // The adapter is given the chosen position and redrawn.
                adapter.setPosData(position);
                adapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(this);
        LoadDialog.show(mContext);
        // The kinds are fetched at once, with the load dialog up until the reply.
        request(TYPES);
    }

    @Override
    public void onClick(View v) {
        // Checked in order (kind, address, head count); the first missing one is reported and
        // nothing is sent. Inputs are trimmed, so blank text counts as empty.
        if (TextUtils.isEmpty(type)) {
            NToast.shortToast(mContext, "请选择派单类型");
        } else if (TextUtils.isEmpty(et_address.getText().toString().trim())) {
            NToast.shortToast(mContext, "请输入地址");
        } else if (TextUtils.isEmpty(et_people_num.getText().toString().trim())) {
            NToast.shortToast(mContext, "请输入人数");
        } else {
            LoadDialog.show(mContext);
            request(SUBMIT);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == TYPES) {
            return action.getHealthStationPaiDuTypeList(user_id);
        }
        // Any code other than TYPES is the submit; the fields are read again at send time with the
        // same trimming as the checks.
        return action.submitHealthStationPaiDuApply(user_id, type, et_address.getText().toString().trim(),
                et_people_num.getText().toString().trim());
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        LoadDialog.dismiss(mContext);
        if (requestCode == TYPES) {
            HealthStationPaiDuTypeListResponse response = (HealthStationPaiDuTypeListResponse) result;
            // The kinds are replaced only on a 200 reply that carries a list; otherwise the
            // server's message is shown and the grid keeps what it had.
            if (response.getCode() == 200 && response.getData() != null && response.getData().getList() != null) {
                types = response.getData().getList();
                adapter.setDataSet(types);
                adapter.notifyDataSetChanged();
            } else {
                NToast.shortToast(mContext, response.getMsg());
            }
            return;
        }
        StatusResponse response = (StatusResponse) result;
        // The message is shown either way; only 200 closes the screen.
        NToast.shortToast(mContext, response.getMsg());
        if (response.getCode() == 200) {
            finish();
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Either request's failure shows one generic toast and leaves the form as it was.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常");
    }
}
