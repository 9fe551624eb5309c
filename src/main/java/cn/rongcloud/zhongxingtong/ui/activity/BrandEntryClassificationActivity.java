/*
 * Shows a two-pane brand category browser: a list of top-level categories on the left and a grid
 * of subcategories on the right. On creation it reads the login id, fetches the top-level list
 * with an empty id, and then automatically fetches the subcategories of the first entry. Tapping a
 * left entry highlights it and fetches its subcategories. Tapping a grid cell opens a listing
 * screen for that subcategory. Both fetches use the same server call and differ only in the id
 * passed.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.BrandEntryClassificationResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.BrandEntryClassificationLeftAdapter;
import cn.rongcloud.zhongxingtong.ui.adapter.BrandEntryClassificationRightItemAdapter;
import cn.rongcloud.zhongxingtong.ui.widget.DemoGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌分类
 */

public class BrandEntryClassificationActivity extends BaseActivity implements View.OnClickListener {
    private ListView lv_be_left;
    /**
     * The left list is replaced by the response list on each top-level load; the click handler
     * reads cate_id from it by position.
     */
    private List<BrandEntryClassificationResponse.InfoBean> leftList = new ArrayList<>();
    private List<BrandEntryClassificationResponse.InfoBean> rightList = new ArrayList<>();
    private DemoGridView gridView_right;
    private BrandEntryClassificationLeftAdapter leftAdapter;
    private BrandEntryClassificationRightItemAdapter rightAdapter;
    /**
     * SH_LIST_DATA fetches the top level, and SH_LIST_DATA2 fetches the children of the id passed
     * with the request.
     */
    private static final int SH_LIST_DATA = 11;
    private static final int SH_LIST_DATA2 = 12;

    TextView tv_nodata;
    private SharedPreferences sp;
    private String user_id;

    public void initView() {
        lv_be_left = findViewById(R.id.lv_be_left);
        gridView_right = findViewById(R.id.gridView_right);
        tv_nodata = findViewById(R.id.tv_nodata);
        leftAdapter = new BrandEntryClassificationLeftAdapter(this, leftList);
        lv_be_left.setAdapter(leftAdapter);
        rightAdapter = new BrandEntryClassificationRightItemAdapter(this, rightList);
        gridView_right.setAdapter(rightAdapter);
        lv_be_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped row and redraws the list so that the highlight moves before the
                // subcategories arrive.
                leftAdapter.setSelectItem(position);
                leftAdapter.notifyDataSetInvalidated();
                if (!TextUtils.isEmpty(user_id)) {
                    LoadDialog.show(mContext);
                    // The category id goes in as the request id, and doInBackground passes it on
                    // for the SH_LIST_DATA2 fetch.
                    request(leftList.get(position).getCate_id(), SH_LIST_DATA2);
                }
            }
        });
        gridView_right.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // rightList holds the latest subcategory response, so positions line up with the
                // grid the adapter shows.
                BrandEntryClassificationResponse.InfoBean data = rightList.get(position);
                Intent intent = new Intent(mContext, PinpaiClassifyListActivity.class);
                intent.putExtra("_title", data.getCate_name());
                // The target screen receives the subcategory name under "_title" and its id under
                // "_id".
                intent.putExtra("_id", data.getCate_id());
                startActivity(intent);

            }
        });
    }

    public void initData() {
    }

    public void initConrtol() {
        // With no stored login id nothing is fetched, and both panes stay empty.
        if (!TextUtils.isEmpty(user_id)) {
            request(SH_LIST_DATA, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_entry_classification);
        setTitle("品牌分类");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // Read before initView and initConrtol, because both the first fetch and the left-click
        // handler test user_id.
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == SH_LIST_DATA) {
            // An empty id asks for the top-level categories; a category id asks for that
            // category's children.
            return new SealAction(this).getBrandEntryClassification(user_id, "");
        } else if (requestCode == SH_LIST_DATA2) {
            return new SealAction(this).getBrandEntryClassification(user_id, id);
        }
        return null;
    }


    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SH_LIST_DATA: {
                LoadDialog.dismiss(mContext);
                BrandEntryClassificationResponse categoryBean = (BrandEntryClassificationResponse) result;
                if (categoryBean.getCode() == 200) {
                    // Both leftList and the left adapter are given the new list, so clicks and
                    // display use the same rows.
                    leftList = categoryBean.getData().getList();
                    leftAdapter.setData(categoryBean.getData().getList());
                    leftAdapter.notifyDataSetChanged();
                    // Auto-loads the first category's subcategories so the grid is not empty at
                    // first; the left highlight is not changed here.
                    if (leftList.size() > 0 && !TextUtils.isEmpty(user_id)) {
                        LoadDialog.show(mContext);
                        request(leftList.get(0).getCate_id(), SH_LIST_DATA2);
                    }
                } else {
                    NToast.shortToast(mContext, categoryBean.getMsg());
                }
            }
            break;
            case SH_LIST_DATA2: {
                LoadDialog.dismiss(mContext);
                BrandEntryClassificationResponse categoryBean = (BrandEntryClassificationResponse) result;
                if (categoryBean.getCode() == 200) {
                    rightList.clear();
                    rightList = categoryBean.getData().getList();
                    // A non-empty list fills and shows the grid. An empty list hides the grid and
                    // shows the no-data text instead.
                    if (rightList.size() > 0) {
                        rightAdapter.setData(categoryBean.getData().getList());
                        rightAdapter.notifyDataSetChanged();
                        gridView_right.setVisibility(View.VISIBLE);
                        tv_nodata.setVisibility(View.GONE);
                    } else {
                        gridView_right.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A non-200 code also switches to the no-data view and shows the server
                    // message.
                    gridView_right.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                    NToast.shortToast(mContext, categoryBean.getMsg());
                }
            }
            break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case SH_LIST_DATA:
            case SH_LIST_DATA2: {
                LoadDialog.dismiss(mContext);
                // A server message is shown only when the failure result is a category response;
                // otherwise the dialog just closes with no message.
                if (result instanceof BrandEntryClassificationResponse) {
                    BrandEntryClassificationResponse sRes = (BrandEntryClassificationResponse) result;
                    NToast.shortToast(mContext, sRes.getMsg());
                }
            }
            break;
        }

    }

    @Override
    public void onClick(View view) {
        // No click cases are handled here; the list and grid use their own item listeners.
        switch (view.getId()) {

        }
    }
}
