/*
 * Runs two lists on one paged-list base whose row type is Object, so each adapter gets its rows
 * cast back to its own type. The groups flag is the shared state: it picks the request in
 * loadPage, the reply type accepted in onPage and the adapter in bind. Switching tabs swaps the
 * list's adapter and reloads, and a page that arrives for the tab no longer shown is dropped.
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
import cn.rongcloud.zhongxingtong.server.response.HaoWuListResponse;
import cn.rongcloud.zhongxingtong.server.response.HaoWuShopListResponse;
import cn.rongcloud.zhongxingtong.server.widget.DialogHaoWu;
import cn.rongcloud.zhongxingtong.ui.adapter.HaoWuListAdapter;
import cn.rongcloud.zhongxingtong.ui.adapter.HaoWuShopListAdapter;

/**
 * Good things, in two tabs, page by page: the shops (a shop opens its page) and the groups that
 * share them (a group shows its number to join by).
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class HaoWuListActivity extends PagedListActivity<Object> implements View.OnClickListener {

    private HaoWuListAdapter shopAdapter;
    private HaoWuShopListAdapter groupAdapter;
    // false shows the shops tab, true the groups tab.
    private boolean groups;
    private TextView tv_tab_shop, tv_tab_group;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpList(R.layout.activity_haowu_list_s1, "好物推荐");
        tv_tab_shop = findViewById(R.id.tv_tab_shop);
        tv_tab_group = findViewById(R.id.tv_tab_group);
        tv_tab_shop.setOnClickListener(this);
        tv_tab_group.setOnClickListener(this);
        shopAdapter = new HaoWuListAdapter(this);
        shopAdapter.setOnItemButtonClick(new HaoWuListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(HaoWuListResponse.InfoData bean, View view) {
                Intent intent = new Intent(mContext, ShopBusinessDetailsActivity.class);
                intent.putExtra("shop_id", bean.getShop_id());
                startActivity(intent);
            }
        });
        groupAdapter = new HaoWuShopListAdapter(this);
        groupAdapter.setOnItemButtonClick(new HaoWuShopListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(HaoWuShopListResponse.InfoData bean, View view) {
                final DialogHaoWu dialog = new DialogHaoWu(mContext);
                dialog.show();
                // Group name, then the group number on a new line, with a single button that only
                // closes the dialog.
                dialog.setTitle(bean.getGroup_name() + "\n群号：" + bean.getGroup_number(), "知道了");
                dialog.setOnItemButtonClick(new DialogHaoWu.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
        // Opens on the shops tab; this also attaches the first adapter and makes the first load.
        showTab(false);
    }

    private void showTab(boolean groups) {
        this.groups = groups;
        tv_tab_shop.setTextColor(groups ? Color.DKGRAY : Color.RED);
        tv_tab_group.setTextColor(groups ? Color.RED : Color.DKGRAY);
        // The adapter is swapped before reload, so the new rows land in the list that is shown.
        listView.setAdapter(groups ? groupAdapter : shopAdapter);
        reload();
    }

    @Override
    public void onClick(View v) {
        // Only the group tab selects groups; any other clicked view means shops.
        showTab(v.getId() == R.id.tv_tab_group);
    }

    @Override
    protected Object loadPage(int page) throws HttpException {
        // Each tab has its own request; both send the page number as a string.
        return groups ? action.getHaoWuShopList(user_id, String.valueOf(page)) : action.getHaoWuList(user_id, String.valueOf(page));
    }

    @Override
    protected void onPage(Object result) {
        // Drops a page for the tab not shown: a shops reply arriving after a switch to groups
        // gives false != true and returns, so its rows never reach the group adapter.
        if (result instanceof HaoWuShopListResponse != groups) {
            return;
        }
        if (groups) {
            HaoWuShopListResponse response = (HaoWuShopListResponse) result;
            // The raw List cast lets either reply's row type pass as List<Object>; bind casts it
            // back.
            showRows(response.getCode(), response.getMsg(), response.getData() == null ? null : (List) response.getData().getList());
        } else {
            HaoWuListResponse response = (HaoWuListResponse) result;
            showRows(response.getCode(), response.getMsg(), response.getData() == null ? null : (List) response.getData().getList());
        }
    }

    @Override
    protected void bind(List<Object> rows) {
        // Chooses the adapter by the same flag onPage checked, so the rows match its type.
        if (groups) {
            groupAdapter.setData((List) rows);
        } else {
            shopAdapter.setData((List) rows);
        }
    }
}
