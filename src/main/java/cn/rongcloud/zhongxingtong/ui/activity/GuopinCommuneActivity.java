/*
 * Fills the paged-list base with the commune's goods: loadPage asks for one page, onPage unpacks
 * the reply into rows and bind gives them to the adapter. The first load starts once the adapter
 * is attached.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.List;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.IntegralDividendListResponse;
import cn.rongcloud.zhongxingtong.ui.adapter.GuopinCommuneGoodsListAdapter;

/**
 * The fruit commune: its goods page by page; a good opens its details.
 */
public class GuopinCommuneActivity extends PagedListActivity<IntegralDividendListResponse.InfoBean> {

    private GuopinCommuneGoodsListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpList(R.layout.activity_paged_list_s1, "果品公社");
        adapter = new GuopinCommuneGoodsListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new GuopinCommuneGoodsListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(IntegralDividendListResponse.InfoBean data, View view) {
                // The details screen is opened with the goods id and shop id taken from the tapped
                // row.
                Intent intent = new Intent(mContext, ProjectSpecialGoodsDetailActivity.class);
                intent.putExtra("goods_id", data.getGoods_id());
                intent.putExtra("shop_id", data.getShop_id());
                startActivity(intent);
            }
        });
        // Started only after the adapter is attached, since bind writes the rows into it.
        load();
    }

    @Override
    protected Object loadPage(int page) throws HttpException {
        // The page number is sent as a string.
        return action.getGuopinCommuneList(user_id, String.valueOf(page));
    }

    @Override
    protected void onPage(Object result) {
        IntegralDividendListResponse response = (IntegralDividendListResponse) result;
        // A missing data block becomes null rows, leaving the code, message and empty case to
        // showRows.
        showRows(response.getCode(), response.getMsg(), response.getData() == null ? null : response.getData().getList());
    }

    @Override
    protected void bind(List<IntegralDividendListResponse.InfoBean> rows) {
        adapter.setData(rows);
    }
}
