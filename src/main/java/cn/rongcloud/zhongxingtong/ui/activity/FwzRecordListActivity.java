/*
 * Shows the user's certificate deal records through the paged-list base, which asks this class for
 * each page, passes the reply to onPage and the rows to bind. The tab held in type picks the
 * server filter in loadPage and tells the adapter how to draw rows. Switching tabs stores the new
 * type and reloads, so later page requests carry the new filter.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.FwzZhuanListResponse;
import cn.rongcloud.zhongxingtong.ui.adapter.FwzRecordListAdapter;

/**
 * The user's service-certificate deals, page by page, in two tabs: bought (type "2", paid out)
 * and sold (type "1", paid in). A deal opens its details.
 */
public class FwzRecordListActivity extends PagedListActivity<FwzZhuanListResponse.InfoData> implements View.OnClickListener {

    private FwzRecordListAdapter adapter;
    /**
     * Default "2"; onCreate sets it again through setType, so the buy tab is the first one shown
     * and loaded.
     */
    private String type = "2";
    private TextView tv_tab_buy, tv_tab_sell;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpList(R.layout.activity_fwz_record_list, "交易记录");
        tv_tab_buy = findViewById(R.id.tv_tab_buy);
        tv_tab_sell = findViewById(R.id.tv_tab_sell);
        tv_tab_buy.setOnClickListener(this);
        tv_tab_sell.setOnClickListener(this);
        // The adapter must exist before setType runs at the end of onCreate, because setType
        // passes the type to it.
        adapter = new FwzRecordListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new FwzRecordListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(FwzZhuanListResponse.InfoData data, View v) {
                Intent intent = new Intent(mContext, FwzZhuanDetailsActivity.class);
                // The row goes to the details screen as a Serializable extra; is_record true hides
                // the buy button there.
                intent.putExtra("data", data);
                intent.putExtra("is_record", true);
                startActivity(intent);
            }
        });
        // Called only after the tab views and adapter are ready, since setType uses both and then
        // starts the first load.
        setType("2");
    }

    private void setType(String type) {
        // The field is set before reload so that loadPage, which reads type, asks for the new
        // tab's rows.
        this.type = type;
        tv_tab_buy.setTextColor("2".equals(type) ? Color.RED : Color.DKGRAY);
        tv_tab_sell.setTextColor("1".equals(type) ? Color.RED : Color.DKGRAY);
        adapter.setType(type);
        reload();
    }

    @Override
    public void onClick(View v) {
        // Any view other than the sell tab counts as the buy tab; only the two tabs have this
        // listener.
        setType(v.getId() == R.id.tv_tab_sell ? "1" : "2");
    }

    @Override
    protected Object loadPage(int page) throws HttpException {
        return action.getFwzRecordList(user_id, String.valueOf(page), type);
    }

    @Override
    protected void onPage(Object result) {
        FwzZhuanListResponse response = (FwzZhuanListResponse) result;
        // A missing data block is passed on as null rows, leaving the code, message and empty case
        // to showRows.
        showRows(response.getCode(), response.getMsg(), response.getData() == null ? null : response.getData().getList());
    }

    @Override
    protected void bind(List<FwzZhuanListResponse.InfoData> rows) {
        adapter.setData(rows);
    }
}
