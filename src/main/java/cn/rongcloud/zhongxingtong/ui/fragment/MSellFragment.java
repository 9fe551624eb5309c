/*
 * Shows the logged-in user's sell entries in a ListView backed by MSellAdapter, loading them
 * through AsyncTaskManager under the single request code SELL_DATA. doInBackground builds the
 * request with SealAction, and onSuccess/onFailure update the list or the no-data text from the
 * outcome. The list reloads on creation, on pull-to-refresh, on the "MC_TS_USABLE_SELLLIST_UPDATA"
 * broadcast, and when setDataUp is called. Tapping an item's button opens MCTongSharesPayActivity
 * with that entry's id, user name and face.
 */
package cn.rongcloud.zhongxingtong.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.MSellData;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.async.AsyncTaskManager;
import cn.rongcloud.zhongxingtong.server.network.async.OnDataListener;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.MCTSSellResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.ui.activity.MCTongSharesPayActivity;
import cn.rongcloud.zhongxingtong.ui.adapter.MSellAdapter;

import java.util.ArrayList;
import java.util.List;

public class MSellFragment extends Fragment implements View.OnClickListener,OnDataListener {
    /**
     * Request code handed to AsyncTaskManager and back to the callbacks; it is the only code this
     * fragment issues, so the callbacks never switch on it.
     */
    private static final int SELL_DATA = 11;

    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView listView;
    private Context context;
    private MSellAdapter adapter;
    private SharedPreferences sp;

    private AsyncTaskManager atm = AsyncTaskManager.getInstance(getActivity());
    /**
     * Login id read from the "config" preferences in initData, or an empty string if none is
     * stored; it is sent unchanged with every request.
     */
    private String user_id;

    private TextView tv_nodata;
    /**
     * Replaced by each successful response rather than appended to, so the adapter shows only the
     * latest response's list.
     */
    private List<MSellData> list = new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View mView = inflater.inflate(R.layout.msell_fragment,container,false);
        initViews(mView);
        initData();
        // The first load comes after initData because doInBackground sends user_id, which initData
        // sets.
        atm.request(SELL_DATA,this);
        // Lets other screens trigger a reload by action name; onDestroy removes the receiver by
        // the same string, so the two must stay identical.
        BroadcastManager.getInstance(context).addAction("MC_TS_USABLE_SELLLIST_UPDATA",new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                atm.request(SELL_DATA,MSellFragment.this);
            }
        });
        return mView;
    }

    /**
     * Public reload hook: the same request as pull-to-refresh, but without the outgoing broadcast.
     */
    public void setDataUp(){
        atm.request(SELL_DATA,MSellFragment.this);
    }

    @Override
    public void onDestroy() {
        BroadcastManager.getInstance(context).destroy("MC_TS_USABLE_SELLLIST_UPDATA");
        super.onDestroy();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        sp = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
        user_id = sp.getString("loginid","");
        // Refresh reloads this list and broadcasts "UPDATA_TONGSHARE_USABLE" to other receivers;
        // the spinner is hidden at once, not when the response arrives.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                atm.request(SELL_DATA,MSellFragment.this);
                BroadcastManager.getInstance(context).sendBroadcast("UPDATA_TONGSHARE_USABLE");
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Pull-to-refresh is enabled only at the top of the list: the first visible
                // position is 0 and its view is missing or flush with the top edge. Anywhere else
                // a downward drag scrolls the list instead of refreshing.
                View firstView = view.getChildAt(firstVisibleItem);
                if (firstVisibleItem == 0
                        && (firstView == null || firstView.getTop() == 0)) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        });
    }

    /**
     * 初始化控件
     */
    private void initViews(View v) {
        listView = (ListView) v.findViewById(R.id.listView);
        tv_nodata = (TextView) v.findViewById(R.id.tv_nodata);
        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    @Override
    public Object doInBackground(int requestCode, String parameter) throws HttpException {
        // requestCode and parameter are ignored, so every request fetches the same list for
        // user_id.
        return new SealAction(context).getMCTSSell(user_id,"0");
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        MCTSSellResponse sRes = (MCTSSellResponse) result;

        // Code 200 means success; any other code only shows the server message and leaves the
        // current views as they are.
        if (sRes.getCode() == 200){
            list = sRes.getData().getList();
            // A null or empty list switches to the no-data text. Otherwise a new adapter is built
            // on each response and the item-button listener is attached again.
            if (list != null && list.size()>0){
                listView.setVisibility(View.VISIBLE);
                tv_nodata.setVisibility(View.GONE);
                adapter = new MSellAdapter(context,list);
                adapter.setUserID(user_id);
                listView.setAdapter(adapter);
                adapter.setOnItemButtonClick(new MSellAdapter.OnItemButtonClick() {
                    @Override
                    public void onButtonClick(MSellData data, View view) {

                        Intent intent = new Intent();
                        intent.setClass(context,MCTongSharesPayActivity.class);
                        intent.putExtra("type_by","TYPE_BY_SELL");
                        intent.putExtra("stock_id",data.getId());
                        intent.putExtra("user_name",data.getUser_name());
                        intent.putExtra("user_face",data.getFace());
                        startActivity(intent);
                    }
                });
            }else {
                listView.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.VISIBLE);
            }
        }else {
            NToast.shortToast(context, sRes.getMsg());
        }

    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // A failure shows a fixed message and keeps the last list on screen.
        NToast.shortToast(context, "数据获取失败");
    }
}
