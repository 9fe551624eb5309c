/*
 * Fills the shared paged-list screen with contribution entries. loadPage fetches one page, onPage
 * unwraps the list and hands code, message and rows to showRows, and bind gives the rows to the
 * adapter.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.os.Bundle;

import java.util.List;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ContributionListResponse;
import cn.rongcloud.zhongxingtong.ui.adapter.ContributionListAdapter;

/**
 * The user's contribution points, entry by entry, page by page.
 */
public class ContributionListActivity extends PagedListActivity<ContributionListResponse.InfoData> {

    private ContributionListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpList(R.layout.activity_paged_list_s1, "贡献值明细");
        adapter = new ContributionListAdapter(this);
        listView.setAdapter(adapter);
        // load runs only after the adapter is attached, because bind writes into that adapter.
        load();
    }

    @Override
    protected Object loadPage(int page) throws HttpException {
        // The page number goes to the server as a string, after the user id.
        return action.getContributionList(user_id, String.valueOf(page));
    }

    @Override
    protected void onPage(Object result) {
        ContributionListResponse response = (ContributionListResponse) result;
        // A missing data block is passed on as null rows instead of being read.
        showRows(response.getCode(), response.getMsg(), response.getData() == null ? null : response.getData().getList());
    }

    @Override
    protected void bind(List<ContributionListResponse.InfoData> rows) {
        adapter.setData(rows);
    }
}
