/*
 * Shows a scrollable list of shops with pull-to-refresh and paged loading. init empties the list
 * and fetches the first page, and a non-empty reply goes to showData. On its first call showData
 * installs the layout manager, adapter, click listener and loading listener; on later calls it
 * only notifies the adapter. Load more fetches the next page by number, appends it to shopLists
 * and calls showData again. Tapping a shop opens the shop screen with its id, logo, photo and
 * name.
 */
package obnodex.vc.view.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.rongcloud.zhongxingtong.R;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.squareup.okhttp.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import obnodex.http.OkHttpHelper;
import obnodex.http.SpotsCallBack;
import obnodex.model.bean.Param;
import cn.rongcloud.zhongxingtong.server.response.shopList;
import obnodex.vc.adapter.ShopRecyclerViewAdapter;
import obnodex.vc.view.ui.activity.vip.ShopActivity;

public class VipFragment extends BaseFragment {

    /**
     * Replaced by the first reply and appended to by each load-more reply; this is the list handed
     * to the adapter.
     */
    private List<shopList.DataBean.ListBean> shopLists;
    /**
     * page starts at 0 and goes up once per showData call; load more asks loadMoreData for it.
     */
    private int page;


    /**
     * Created in showData and cleared in onDetach.
     */
    private ShopRecyclerViewAdapter.OnListFragmentInteractionListener mListener;
    @Bind(R.id.list)
    XRecyclerView mRecyclerView;


    public VipFragment() {
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopmodel_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void init() {
        // Starts non-null so that the size check in the first callback still works when the reply
        // parses to null.
        shopLists = new ArrayList<>();
        initData();
    }


    private void initData() {
        OkHttpHelper.getInstance().get("https://www.mall.example/app/my_shop/shop_list", new SpotsCallBack<Object>(getActivity()) {

                    @Override
                    public void onSuccess(Response response, Object object) {

                        Gson mGson = new Gson();
                        String result = object.toString();
                        Log.e("Bingo", "result：" + result);
                        shopList mshopList = mGson.fromJson(result, shopList.class);
                        // A reply that parses to null keeps the current empty list.
                        if (mshopList != null) shopLists = mshopList.getData().getList();
                        // With no shops, showData is not called, so no adapter or loading listener
                        // is set.
                        if (shopLists.size() > 0) {
                            showData();
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }

                    @Override
                    public void onServerError(Response response, int code, String errmsg) {

                    }
                }
        );

    }

    /**
     * 展示数据
     */
    private void showData() {
        // Trace: the first page makes page 1, so the first load more asks for p=1, and its success
        // makes page 2 for the next request.
        page++;
        // Later calls only refresh the existing adapter; the listeners are set up once.
        if (mRecyclerView.getAdapter() != null) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
            return;
        }
        mListener = new ShopRecyclerViewAdapter.OnListFragmentInteractionListener() {

            @Override
            public void onListFragmentInteraction(List<shopList.DataBean.ListBean> mValues, int position) {
                Intent intent = new Intent(getActivity(), ShopActivity.class);
                // position indexes the list the adapter passes back, and each extra comes from
                // that shop entry.
                intent.putExtra("shop_id", mValues.get(position).getShop_id());
                intent.putExtra("logo", mValues.get(position).getLogo());
                intent.putExtra("photo", mValues.get(position).getPhoto());
                intent.putExtra("name", mValues.get(position).getShop_name());
                startActivity(intent);
            }
        };

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is created on the first call and shows all of shopLists.
        mRecyclerView.setAdapter(new ShopRecyclerViewAdapter(shopLists,
                mListener, getContext()));
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                    // Refresh reloads no data; it only ends the refresh indicator after 3000 ms.
                    new Handler(getActivity().getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mRecyclerView != null) mRecyclerView.refreshComplete();
                        }
                    }, 3000);
            }

            @Override
            public void onLoadMore() {
                    // Passes the current page value; page changes only inside showData, so it
                    // moves on only after a non-empty successful load.
                    loadMoreData(page);
                }
        });
        mRecyclerView.setRefreshProgressStyle(17);// 刷新进度条图片
        mRecyclerView.setLoadingMoreProgressStyle(16);//加载更多进度条图片。
    }

    private void loadMoreData(int page) {
        Map<String, Object> params = new Param();
        // Sent as query key p; the first request in initData sends no page.
        params.put("p", page);
        OkHttpHelper.getInstance().get("https://www.mall.example/app/my_shop/shop_list", params, new SpotsCallBack<Object>(getActivity()) {

                    @Override
                    public void onSuccess(Response response, Object object) {

                        Gson mGson = new Gson();
                        String result = object.toString();
                        Log.e("Bingo", "result：" + result);
                        shopList mshopList = mGson.fromJson(result, shopList.class);
                        // Results are appended rather than replacing shopLists, so earlier pages
                        // stay in the list.
                        if (mshopList != null) shopLists.addAll(mshopList.getData().getList());
                        if (shopLists.size() > 0) {
                            showData();
                            // The load-more indicator is ended after the list has been refreshed.
                            mRecyclerView.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        // Failures end the load-more indicator without changing page, so the next
                        // load more asks for the same page again.
                        if (mRecyclerView != null) mRecyclerView.loadMoreComplete();
                    }

                    @Override
                    public void onServerError(Response response, int code, String errmsg) {
                        if (mRecyclerView != null) mRecyclerView.loadMoreComplete();
                    }
                }
        );

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the click listener when the fragment leaves its activity.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are unbound here, so mRecyclerView is null afterward; a delayed Runnable that
        // runs later checks for that.
        ButterKnife.unbind(this);
    }
}
