/*
 * Lists the current user's records from getMCMMTongShares and lets a record be withdrawn after a
 * yes/no confirmation dialog. onCreateView finds the views, wires pull-to-refresh, fetches the
 * list and registers a receiver for "MC_TS_MTONGSHARESLIST_UPDATA" that fetches it again;
 * onDestroyView removes that receiver. A confirmed withdrawal stores the item id in backId and
 * issues the second request code. When that succeeds, the fragment reloads its own list and
 * broadcasts two update actions for other screens. user_id is read from the "config" preferences
 * in initData, before the first request runs.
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
import cn.rongcloud.zhongxingtong.model.MmtongsharesData;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.async.AsyncTaskManager;
import cn.rongcloud.zhongxingtong.server.network.async.OnDataListener;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.MCTsMTongsharesBackResponse;
import cn.rongcloud.zhongxingtong.server.response.MCTsMTongsharesResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.ui.adapter.MmTongsharesAdapter;

import java.util.ArrayList;
import java.util.List;

public class MMTongSharesFragment extends Fragment implements View.OnClickListener, OnDataListener {
    private Context context;
    private AsyncTaskManager atm = AsyncTaskManager.getInstance(getActivity());
    private SharedPreferences sp;
    private List<MmtongsharesData> list = new ArrayList<MmtongsharesData>();
    private MmTongsharesAdapter adapter;
    private String user_id;
    /**
     * Request codes route each call in doInBackground and onSuccess: the first loads the list, the
     * second withdraws the record whose id is in backId.
     */
    private static final int MM_TONGSHARES_DATA = 11;
    private static final int MM_BACK_TS_DATA = 12;
    private ListView listView;
    private TextView tv_nodata;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set on the UI thread just before the withdrawal request is queued, then read by
     * doInBackground. It is cleared to "" each time a dialog opens, so a dialog answered with no
     * keeps no id.
     */
    private String backId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View mView = inflater.inflate(R.layout.mmtongshares_fragment, container, false);
        initViews(mView);
        initData();
        // Runs after initData, so user_id is already loaded when doInBackground builds the call.
        atm.request(MM_TONGSHARES_DATA, this);
        BroadcastManager.getInstance(context).addAction("MC_TS_MTONGSHARESLIST_UPDATA", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                atm.request(MM_TONGSHARES_DATA, MMTongSharesFragment.this);
            }
        });
        return mView;
    }

    @Override
    public void onDestroyView() {
        // Removes what onCreateView registered, so no receiver outlives the view.
        BroadcastManager.getInstance(context).destroy("MC_TS_MTONGSHARESLIST_UPDATA");
        super.onDestroyView();
    }

    private void initData() {
        sp = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                atm.request(MM_TONGSHARES_DATA, MMTongSharesFragment.this);
                BroadcastManager.getInstance(context).sendBroadcast("UPDATA_TONGSHARE_USABLE");
                // The spinner is switched off right away, before the reload completes. The
                // broadcast asks other listeners to refresh too.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // Pull-to-refresh is only enabled while the list is scrolled to the top
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Same top-of-list check as the order screen: child 0 is read only when
                // firstVisibleItem is 0, and a missing child counts as the top.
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

    private void initViews(View mView) {
        listView = (ListView) mView.findViewById(R.id.listView);
        tv_nodata = (TextView) mView.findViewById(R.id.tv_nodata);
        swipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipeRefreshLayout);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    @Override
    public Object doInBackground(int requestCode, String parameter) throws HttpException {
        if(requestCode == MM_TONGSHARES_DATA) {
            return new SealAction(context).getMCMMTongShares(user_id);
        }
        if(requestCode == MM_BACK_TS_DATA) {
            return new SealAction(context).getMCMMTongSharesBack(backId, user_id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (requestCode == MM_TONGSHARES_DATA) {
            MCTsMTongsharesResponse sRes = (MCTsMTongsharesResponse) result;
            if (sRes.getCode() == 200) {
                list = sRes.getData().getList();
                if(list != null && list.size() > 0) {
                    listView.setVisibility(View.VISIBLE);
                    tv_nodata.setVisibility(View.GONE);
                    // Each non-empty load builds a new adapter over the new list and sets it on
                    // the ListView. The button handler is attached to each new adapter again.
                    adapter = new MmTongsharesAdapter(context, list);
                    listView.setAdapter(adapter);
                    adapter.setOnItemButtonClick(new MmTongsharesAdapter.OnItemButtonClick() {
                        @Override
                        public void onButtonClick(final String id, View view) {
                            // The id comes from the tapped row and is captured as final. It
                            // reaches backId only if the user confirms.
                            backId = "";
                            final DialogDesYesNo dialog = new DialogDesYesNo(context);
                            dialog.show();
                            dialog.setContent("确认撤回吗？");
                            dialog.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
                                @Override
                                public void onButtonClickYes(View view) {
                                    backId = id;
                                    dialog.dismiss();
                                    // backId is assigned first, so doInBackground sees this row's
                                    // id when it runs.
                                    atm.request(MM_BACK_TS_DATA, MMTongSharesFragment.this);
                                }

                                @Override
                                public void onButtonClickNo(View view) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                } else {
                    // An empty or null list only hides the ListView. The adapter already set keeps
                    // its old rows.
                    listView.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                }
            } else {
                NToast.shortToast(context, sRes.getMsg());
            }
        }
        // On success the server message is shown, the list is fetched again so the withdrawn
        // record drops out, and two broadcasts let other screens refresh.
        if(requestCode == MM_BACK_TS_DATA) {
            MCTsMTongsharesBackResponse sRes = (MCTsMTongsharesBackResponse) result;
            if (sRes.getCode() == 200) {
                NToast.shortToast(context, sRes.getMsg());
                atm.request(MM_TONGSHARES_DATA, this);
                BroadcastManager.getInstance(context).sendBroadcast("MC_TONGSHARES_UPDATA");
                BroadcastManager.getInstance(context).sendBroadcast("MC_TS_USABLE_SELLLIST_UPDATA");
            } else {
                NToast.shortToast(context, sRes.getMsg());
            }
        }
    }

    /**
     * Failures of either request give no feedback: the list, the no-data text and backId all stay
     * as they were.
     */
    @Override
    public void onFailure(int requestCode, int state, Object result) {

    }
}
