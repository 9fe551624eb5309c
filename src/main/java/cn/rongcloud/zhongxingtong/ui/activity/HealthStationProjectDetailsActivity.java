/*
 * Lists one project's dispatches through the paged-list base and adds a state-change request
 * alongside the page loads. Its own code CLOSED carries the dispatch id and the new state packed
 * into the id string; every other code, and its result, goes to the base. A successful change
 * reloads the list so the rows come back with their new state.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.List;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.HealthStationPaiDuManageListResponse;
import cn.rongcloud.zhongxingtong.server.response.StatusResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.ui.adapter.HealthStationPaiDuManageListAdapter;

/**
 * The dispatches of a health-station project ("_id"), page by page. A dispatch takes bookings
 * ("closed" 0) until they are ended (1), then it is started and finished (2): the third button
 * moves it one step on, the second finishes it, the first applies for another dispatch.
 */
public class HealthStationProjectDetailsActivity extends PagedListActivity<HealthStationPaiDuManageListResponse.InfoData> {

    /**
     * Code for a state change; it must not equal any code the base uses for page loads, since
     * those are passed to super.
     */
    private static final int CLOSED = 11;
    private String _id;
    private HealthStationPaiDuManageListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read first; loadPage sends it with every page request.
        _id = getIntent().getStringExtra("_id");
        setUpList(R.layout.activity_paged_list_s1, "健康小屋派单管理");
        adapter = new HealthStationPaiDuManageListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new HealthStationPaiDuManageListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickBtn1(HealthStationPaiDuManageListResponse.InfoData bean, View view) {
                // Opens an empty application; the tapped row is not passed on.
                startActivity(new Intent(mContext, HealthStationApplyActivity.class));
            }

            @Override
            public void onButtonClickBtn2(HealthStationPaiDuManageListResponse.InfoData bean, View view) {
                // Finishes the dispatch at once, from any state.
                setClosed(bean, "2");
            }

            @Override
            public void onButtonClickBtn3(HealthStationPaiDuManageListResponse.InfoData bean, View view) {
                // Moves one state on: 0 becomes 1, 1 becomes 2; any other value, 2 included, does
                // nothing.
                if ("0".equals(bean.getClosed())) {
                    setClosed(bean, "1");
                } else if ("1".equals(bean.getClosed())) {
                    setClosed(bean, "2");
                }
            }
        });
        load();
    }

    private void setClosed(HealthStationPaiDuManageListResponse.InfoData bean, String closed) {
        // Packs the id and the state into the one string that request carries, e.g. id 37 and "1"
        // give "37,1"; no load dialog is shown for this request.
        request(bean.getId() + "," + closed, CLOSED);
    }

    @Override
    protected Object loadPage(int page) throws HttpException {
        return action.getHealthStationPaiDuManageList(user_id, _id, String.valueOf(page));
    }

    @Override
    protected void onPage(Object result) {
        HealthStationPaiDuManageListResponse response = (HealthStationPaiDuManageListResponse) result;
        showRows(response.getCode(), response.getMsg(), response.getData() == null ? null : response.getData().getList());
    }

    @Override
    protected void bind(List<HealthStationPaiDuManageListResponse.InfoData> rows) {
        adapter.setData(rows);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == CLOSED) {
            // Undoes the packing from setClosed: the first part is the dispatch id, the second the
            // new state.
            String[] idAndClosed = id.split(",");
            return action.setHealthStationPaiDuClosed(user_id, idAndClosed[0], idAndClosed[1]);
        }
        // Page loads and any other codes stay with the base.
        return super.doInBackground(requestCode, id);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (requestCode == CLOSED) {
            StatusResponse response = (StatusResponse) result;
            NToast.shortToast(mContext, response.getMsg());
            if (response.getCode() == 200) {
                // The list is fetched again so each row shows the state just set; on failure only
                // the server's message is shown.
                reload();
            }
            return;
        }
        // Results of page loads go to the base, which hands them to onPage.
        super.onSuccess(requestCode, result);
    }
}
