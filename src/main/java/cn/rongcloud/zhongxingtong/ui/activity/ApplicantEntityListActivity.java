/*
 * Plugs the station list into PagedListActivity: loadPage fetches a page, onPage unpacks it into
 * showRows, and bind hands the rows to the adapter. It also adds one request of its own, ZAN, for
 * liking a station.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.List;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.request.ApplicantEntityZanRequest;
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityListResponse;
import cn.rongcloud.zhongxingtong.server.response.StatusResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.ui.adapter.ApplicantEntityListAdapter;

/**
 * The service stations, page by page: a station opens its details, its message count its
 * comments, and its thumb likes it (the list then reloads).
 */
public class ApplicantEntityListActivity extends PagedListActivity<ApplicantEntityListResponse.InfoData> {

    /**
     * This screen's own request code. doInBackground and onSuccess hand every other code to the
     * paging base.
     */
    private static final int ZAN = 11;
    private ApplicantEntityListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpList(R.layout.activity_paged_list_s1, "服务站");
        // The adapter is set before load() so that bind has somewhere to put the first page.
        adapter = new ApplicantEntityListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new ApplicantEntityListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(ApplicantEntityListResponse.InfoData data, View view) {
                Intent intent = new Intent(mContext, ApplicantEntityDetailsActivity.class);
                intent.putExtra("_id", data.getId());
                // The details screen gets both the station id and its owner's user id.
                intent.putExtra("_user_id", data.getUser_id());
                startActivity(intent);
            }

            @Override
            public void onButtonClickComment(ApplicantEntityListResponse.InfoData data, View view) {
                Intent intent = new Intent(mContext, ApplicantEntityCommentListActivity.class);
                intent.putExtra("_id", data.getId());
                startActivity(intent);
            }

            @Override
            public void onButtonClickZan(ApplicantEntityListResponse.InfoData data, View view) {
                // The station id travels as the request's id argument and becomes the second field
                // of ApplicantEntityZanRequest.
                request(data.getId(), ZAN);
            }
        });
        load();
    }

    @Override
    protected Object loadPage(int page) throws HttpException {
        // The page number goes as a string, so page 2 is sent as "2".
        return action.getApplicantEntityList(user_id, String.valueOf(page));
    }

    @Override
    protected void onPage(Object result) {
        ApplicantEntityListResponse response = (ApplicantEntityListResponse) result;
        // A response without data passes null rows along with the code and message.
        showRows(response.getCode(), response.getMsg(), response.getData() == null ? null : response.getData().getList());
    }

    @Override
    protected void bind(List<ApplicantEntityListResponse.InfoData> rows) {
        adapter.setData(rows);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == ZAN) {
            return action.getApplicantEntityZan(new ApplicantEntityZanRequest(user_id, id));
        }
        return super.doInBackground(requestCode, id);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (requestCode == ZAN) {
            StatusResponse response = (StatusResponse) result;
            NToast.shortToast(mContext, response.getMsg());
            if (response.getCode() == 200) {
                // Only a successful like reloads the list so its counts refresh; a failure just
                // shows the message.
                reload();
            }
            return;
        }
        super.onSuccess(requestCode, result);
    }
}
