/*
 * Shows pages of merchants for the signed-in user in a list fed by
 * ApplicantEntityMerchantListAdapter, and a tap on a row's button either claims that merchant or
 * opens its details. Pages come from loadPage and are handed to the parent's showRows through
 * onPage, which passes the rows back to bind. A claim goes through the id-carrying request, then
 * doInBackground and onSuccess, and a claim the server accepts reloads the list.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.List;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityMerchantListResponse;
import cn.rongcloud.zhongxingtong.server.response.StatusResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.ui.adapter.ApplicantEntityMerchantListAdapter;

/**
 * Merchants recommended to the user's service station, page by page: one not yet claimed
 * (status "0") is claimed by a tap, a claimed one opens its details.
 */
public class ApplicantEntityMerchantListActivity extends PagedListActivity<ApplicantEntityMerchantListResponse.InfoData> {

    /**
     * Request code of a claim; doInBackground and onSuccess handle it themselves and pass every
     * other code on to the parent class.
     */
    private static final int CLAIM = 11;
    private ApplicantEntityMerchantListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpList(R.layout.activity_paged_list_s1, "商户认领");
        adapter = new ApplicantEntityMerchantListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new ApplicantEntityMerchantListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickClaim(ApplicantEntityMerchantListResponse.InfoData data, View view) {
                // Only status "0" counts as unclaimed; any other value, null included, opens the
                // details screen with the merchant id as "_id".
                if ("0".equals(data.getStatus())) {
                    request(data.getId(), CLAIM);
                } else {
                    Intent intent = new Intent(mContext, ApplicantEntityMerchantDetailsActivity.class);
                    intent.putExtra("_id", data.getId());
                    startActivity(intent);
                }
            }
        });
        load();
    }

    @Override
    protected Object loadPage(int page) throws HttpException {
        // The page number goes to the server as a string, e.g. page 2 as "2".
        return action.getApplicantEntityMerchantList(user_id, String.valueOf(page));
    }

    @Override
    protected void onPage(Object result) {
        ApplicantEntityMerchantListResponse response = (ApplicantEntityMerchantListResponse) result;
        // A reply without data gives null rows to showRows rather than failing on getList.
        showRows(response.getCode(), response.getMsg(), response.getData() == null ? null : response.getData().getList());
    }

    @Override
    protected void bind(List<ApplicantEntityMerchantListResponse.InfoData> rows) {
        adapter.setData(rows);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == CLAIM) {
            // The merchant id arrives here as id, from request(data.getId(), CLAIM).
            return action.getApplicantEntityMerchantClaim(user_id, id);
        }
        return super.doInBackground(requestCode, id);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (requestCode == CLAIM) {
            StatusResponse response = (StatusResponse) result;
            // The server's message shows whether or not the claim went through; only code 200
            // reloads, so the row's new status appears.
            NToast.shortToast(mContext, response.getMsg());
            if (response.getCode() == 200) {
                reload();
            }
            // return keeps the claim reply out of the parent's onSuccess.
            return;
        }
        super.onSuccess(requestCode, result);
    }
}
