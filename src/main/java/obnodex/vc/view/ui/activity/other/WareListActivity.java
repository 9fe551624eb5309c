/*
 * Lists the goods of one campaign in a two-column grid. onCreate asks for page 0 of the goods for
 * the compaigin_id extra. When the reply arrives it is parsed into HomeShopList, an adapter is
 * built from it, and a tap opens WareDetailActivity with the tapped item's goods_id. Until a reply
 * arrives the grid has no adapter and stays empty.
 */
package obnodex.vc.view.ui.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.rongcloud.zhongxingtong.R;

import com.google.gson.Gson;
import com.squareup.okhttp.Response;

import java.util.Map;

import obnodex.http.SpotsCallBack;
import obnodex.model.bean.HomeShopList;
import obnodex.model.bean.Param;
import obnodex.vc.adapter.HomeCatgoryAdapter;
import obnodex.vc.adapter.HomeShopAdapter;
import obnodex.vc.base.BaseActivity;

/**
 * The goods of one home campaign (extra "compaigin_id"), two a row; a tap opens the ware.
 */
public class WareListActivity extends BaseActivity {

    private RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.obnodex_activity_ware_list);
        mRecyclerView = (RecyclerView) findViewById(R.id.obnodex_ware_list);
        // The second argument to GridLayoutManager is the span count, so two items share each row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        Map<String, Object> params = new Param();
        // A missing extra sends campaign id 0.
        params.put("compaigin_id", getIntent().getIntExtra("compaigin_id", 0));
        // Only page 0 is requested, and nothing here asks for later pages.
        params.put("page", 0);
        mHttpHelper.get("https://www.mall.example/app/my_index/get_goods", params, new SpotsCallBack<Object>(this) {
            @Override
            public void onSuccess(Response response, Object object) {
                // The reply's string form is parsed with Gson, so its keys must match
                // HomeShopList's field names.
                final HomeShopList wares = new Gson().fromJson(object.toString(), HomeShopList.class);
                HomeShopAdapter adapter = new HomeShopAdapter(WareListActivity.this, wares.getData());
                // Reuses the campaign click listener type from HomeCatgoryAdapter to receive taps
                // on the grid.
                adapter.setOnCampaignClickListener(new HomeCatgoryAdapter.OnCampaignClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        Intent intent = new Intent(WareListActivity.this, WareDetailActivity.class);
                        // The position is used as an index into this same reply's goods_list, so
                        // this relies on the adapter showing the goods in list order.
                        intent.putExtra("goods_id", wares.getData().getGoods_list().get(position).getGoods_id());
                        startActivity(intent);
                    }
                });
                // The adapter is set only inside the success callback, after each reply has been
                // parsed.
                mRecyclerView.setAdapter(adapter);
            }

            // On either kind of failure nothing is shown, and the grid stays without an adapter.
            @Override
            public void onError(Response response, int code, Exception e) {
            }

            @Override
            public void onServerError(Response response, int code, String errmsg) {
            }
        });
    }
}
