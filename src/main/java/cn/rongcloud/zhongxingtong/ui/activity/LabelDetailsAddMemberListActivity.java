/*
 * Shows the logged-in user's friends in a searchable list for adding to a label, marks the ones
 * already passed in, and broadcasts the chosen set back to the caller. onCreate reads the login id
 * from the "config" preferences and the "_id" and "user_arr" extras, then runs initView, initData
 * and initConrtol in that order, so the adapter exists before the first request. A request sends
 * the search text, user_arr and page to the server. onSuccess replaces or extends mList, flags the
 * preselected ids through setSelectData and hands the list to the adapter. The right header button
 * broadcasts the adapter's selection as "UPDATA_MEMBER_LIST" and closes the screen.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.LabelDetailsResponse;
import cn.rongcloud.zhongxingtong.server.response.LabelListResponse;
import cn.rongcloud.zhongxingtong.server.response.LabelMemberListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.LabelMemberListAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 标签详情-添加成员
 */
public class LabelDetailsAddMemberListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code that routes doInBackground and onSuccess to the label member list call.
     */
    private static final int SH_LIST_DATA = 11;//好友列表
    private String user_id;
    private SharedPreferences sp;
    private String _id;
    private String user_arr;
    private ListView listView;
    private TextView tv_nodata;
    private LabelMemberListAdapter adapter;
    private List<LabelMemberListResponse.InfoData> mList = new ArrayList<>();
    private int page = 1;
    /**
     * User ids already in the label, parsed from the comma-separated user_arr extra; setSelectData
     * matches list entries against them.
     */
    private List<String> arrList = new ArrayList<>();
    private EditText et_search;
    private LinearLayout ll_btn_search;

    public void initView() {
        listView = (ListView) findViewById(R.id.listView);
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        et_search = (EditText) findViewById(R.id.et_search);
        ll_btn_search = (LinearLayout) findViewById(R.id.ll_btn_search);
        ll_btn_search.setOnClickListener(this);
    }

    public void initData() {
        adapter = new LabelMemberListAdapter(this);
        listView.setAdapter(adapter);
    }

    /**
     * Requests only when a login id is stored; with an empty id there is no loading dialog and no
     * request. Runs once at startup and again on each search.
     */
    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(SH_LIST_DATA, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label_member_list);
        setTitle("好友列表");
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setText("确定");
        mHeadRightText.setOnClickListener(this);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        _id = getIntent().getStringExtra("_id");
        user_arr = getIntent().getStringExtra("user_arr");
        // A null or empty extra leaves arrList empty. "12,34" becomes "12" and "34", and a single
        // id without a comma is added as is.
        if (!TextUtils.isEmpty(user_arr)) {
            if (user_arr.contains(",")) {
                String[] strs = user_arr.split(",");
                for (int i = 0; i < strs.length; i++) {
                    arrList.add(strs[i]);
                }
            } else {
                arrList.add(user_arr);
            }
        }
        initView();
        initData();
        initConrtol();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case SH_LIST_DATA:
                // The search box is read and trimmed at request time, so a search sends whatever
                // is typed when the button is pressed; user_arr goes to the server unchanged and
                // page as a string.
                return new SealAction(this).getLabelMemberList(user_id, _id, et_search.getText().toString().trim(), user_arr, page + "");
        }
        return null;
    }

    /**
     * Compares every preselected id with every loaded entry and sets type "1" on each match. For
     * example, arrList ["12"] with users 12 and 34 flags only 12; others keep the type the server
     * sent.
     */
    private void setSelectData() {
        for (int i = 0; i < arrList.size(); i++) {
            for (int j = 0; j < mList.size(); j++) {
                if (arrList.get(i).equals(mList.get(j).getUser_id())) {
                    mList.get(j).setType("1");
                }
            }
        }
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SH_LIST_DATA:
                LoadDialog.dismiss(mContext);
                LabelMemberListResponse sRes = (LabelMemberListResponse) result;
                if (sRes.getCode() == 200) {
                    List<LabelMemberListResponse.InfoData> list = sRes.getData().getList();
                    // The first page replaces the list. An empty first page only shows the no-data
                    // text and does not call adapter.setData.
                    if (page == 1) {
                        if (list != null && list.size() > 0) {
                            // mList now points at the server's list object, and later pages are
                            // appended to that same object.
                            mList = list;
                            tv_nodata.setVisibility(View.GONE);
                            setSelectData();
                            adapter.setData(mList);
                        } else {
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Later pages are appended, and the flags are reapplied over the whole
                        // list before it goes back to the adapter.
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            setSelectData();
                            adapter.setData(mList);
                        } else {
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                } else {
                    tv_nodata.setVisibility(View.VISIBLE);
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // The dialog is dismissed for any request code before the switch.
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case SH_LIST_DATA:
                LoadDialog.dismiss(mContext);
                if (result instanceof LabelMemberListResponse) {
                    LabelMemberListResponse sRes = (LabelMemberListResponse) result;
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_right://确定
                // The adapter decides which entries count as selected. Receivers of
                // "UPDATA_MEMBER_LIST" get the list under the "LIST" key.
                List<LabelDetailsResponse.UserData> uList = adapter.getDataSelect();//选中的好友
                Intent intent = new Intent();
                intent.setAction("UPDATA_MEMBER_LIST");
                intent.putExtra("LIST", (Serializable) uList);
                mContext.sendBroadcast(intent);
                finish();
                break;
            case R.id.ll_btn_search:
                // A new search starts again from page 1, so its results replace the current list
                // rather than being appended.
                page = 1;
                initConrtol();
                break;
        }
    }
}
