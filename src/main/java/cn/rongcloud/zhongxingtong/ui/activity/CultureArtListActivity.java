/*
 * Fills the shared paged-list screen with culture and art projects. loadPage fetches a page,
 * onPage unwraps it for showRows, and bind feeds the adapter. Two listeners set in onCreate lead
 * to other screens: one on the header's right text and one on each row's button.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.List;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.InvestmentListResponse;
import cn.rongcloud.zhongxingtong.ui.adapter.CultureArtListAdapter;

/**
 * The culture and art projects open to exchange, page by page, with their progress: a project opens its details, the header the user's own projects.
 */
public class CultureArtListActivity extends PagedListActivity<InvestmentListResponse.InfoData> {

    private CultureArtListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpList(R.layout.activity_paged_list_s1, "文化艺术");
        adapter = new CultureArtListAdapter(this);
        listView.setAdapter(adapter);
        // The right header text is set and made visible here, before the first page loads.
        mHeadRightText.setText("我的项目");
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, CultureArtMyListActivity.class));
            }
        });
        adapter.setOnItemButtonClick(new CultureArtListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(InvestmentListResponse.InfoData data, View view) {
                Intent intent = new Intent(mContext, CultureArtDetailsActivity.class);
                // The row's goods id is passed under the key "id".
                intent.putExtra("id", data.getGoods_id());
                startActivity(intent);
            }
        });
        load();
    }

    @Override
    protected Object loadPage(int page) throws HttpException {
        // Unlike the other lists, this call takes the page first and the user id second.
        return action.getCultureArtList(String.valueOf(page), user_id);
    }

    @Override
    protected void onPage(Object result) {
        InvestmentListResponse response = (InvestmentListResponse) result;
        // A missing data block becomes null rows.
        showRows(response.getCode(), response.getMsg(), response.getData() == null ? null : response.getData().getList());
    }

    @Override
    protected void bind(List<InvestmentListResponse.InfoData> rows) {
        adapter.setData(rows);
    }
}
