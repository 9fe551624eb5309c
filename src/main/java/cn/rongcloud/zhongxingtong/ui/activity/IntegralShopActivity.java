/*
 * Shows the points-mall goods a page at a time on top of PagedListActivity. onCreate sets up the
 * list and adapter and then calls load. loadPage fetches one page for the stored user_id, onPage
 * unpacks the response for showRows, and bind hands the rows to the adapter. A good's button opens
 * IntegralShopDetailActivity with that good's goods_id.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.List;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.IntegralShopListResponse;
import cn.rongcloud.zhongxingtong.ui.adapter.IntegralShopListAdapter;

/**
 * The points mall: goods exchanged for points, page by page; a good opens its details.
 */
public class IntegralShopActivity extends PagedListActivity<IntegralShopListResponse.InfoBean> {

    private IntegralShopListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpList(R.layout.activity_paged_list_s1, "积分商城");
        // The adapter is created before load() is called, so bind always has an adapter to fill.
        adapter = new IntegralShopListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new IntegralShopListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(IntegralShopListResponse.InfoBean data, View view) {
                Intent intent = new Intent(mContext, IntegralShopDetailActivity.class);
                intent.putExtra("goods_id", data.getGoods_id());
                startActivity(intent);
            }
        });
        load();
    }

    @Override
    protected Object loadPage(int page) throws HttpException {
        // The page number is sent to the server as a string, e.g. page 2 becomes "2".
        return action.getIntegralShopList(user_id, String.valueOf(page));
    }

    @Override
    protected void onPage(Object result) {
        IntegralShopListResponse response = (IntegralShopListResponse) result;
        // A response without a data block passes null rows on to showRows instead of reading into
        // the missing block.
        showRows(response.getCode(), response.getMsg(), response.getData() == null ? null : response.getData().getList());
    }

    @Override
    protected void bind(List<IntegralShopListResponse.InfoBean> rows) {
        adapter.setData(rows);
    }
}
