/*
 * Shows the logged-in user's orders for one status filter in a pull-to-refresh list, and opens an
 * order's detail screen on tap. onCreate turns the "title" argument into a status code. createView
 * sets up the HTTP helper and preferences, then fetches. The reply is parsed into a per-order list
 * and a flattened goods list, and both feed the adapter. The click listener built in init reads
 * the same order list the reply filled, so adapter positions index into it. Refresh and load-more
 * only close their indicators after a delay and request nothing new.
 */
package obnodex.vc.view.ui.fragment.mine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import obnodex.http.OkHttpHelper;
import obnodex.http.SpotsCallBack;
import obnodex.model.bean.MyOrder;
import obnodex.vc.adapter.OrderRecyclerViewAdapter;
import obnodex.vc.view.ui.activity.mine.OrderDetailActivity;
import obnodex.vc.view.ui.fragment.BaseFragment;
import obnodex.vc.view.ui.fragment.interf.OnItemClickListener;

public class OrderFragment extends BaseFragment {

    OkHttpHelper mOkHttpHelper;
    private List<MyOrder.DataBean.ListBean> listBeans; //订单列表
    /**
     * Goods of every returned order, flattened into one list, rebuilt on each reply and passed to
     * the adapter beside listBeans.
     */
    private ArrayList<MyOrder.DataBean.ListBean.GoodsBean> goodsBeans;
    @Bind(R.id.list)
    XRecyclerView mRecyclerView;

    /**
     * Key taken from the "title" argument; it selects the status filter and is not displayed.
     */
    private String title;
    /**
     * Sent as the "status" query parameter; stays null when title matches none of the mapped keys.
     */
    private String status;
    private SharedPreferences sp;

    /**
     * Handed to the adapter when the reply arrives; nulling it on detach leaves the reference the
     * adapter already holds untouched.
     */
    private OnItemClickListener mListener;//产生的接口变量
    public OrderFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The keys are not a plain shift: "1" to "3" map one lower, "4" and "5" map to themselves,
        // "6" maps to "8", and "0" means no filter; with no arguments, title stays null and no
        // branch matches.
        if (getArguments() != null) {
            title = getArguments().getString("title");
        }
        //标题映射为订单状态筛选，"0" 为全部
        if ("0".equals(title)) {
            status = "";
        } else if ("1".equals(title)) {
            status = "0";
        } else if ("2".equals(title)) {
            status = "1";
        } else if ("3".equals(title)) {
            status = "2";
        } else if ("4".equals(title)) {
            status = "4";
        } else if ("5".equals(title)) {
            status = "5";
        } else if( "6".equals(title)){
            status="8";
        }


    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cir_funslist, container, false);

        // A fresh list each time the view is created, so orders from an earlier view are not
        // repeated when the fetch runs again.
        listBeans = new ArrayList<MyOrder.DataBean.ListBean>();
        mOkHttpHelper = OkHttpHelper.getInstance();
        sp = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
        ButterKnife.bind(this, view);
        // Runs last because getData reads sp, and its reply writes into listBeans and
        // mRecyclerView, all set just above.
        getData();
        return view;
    }

    private void getData() {
        // An empty uid is sent when no login id is stored.
        String uid = sp.getString("loginid", "");
        Map<String, Object> params = new HashMap();
        params.put("uid", uid);
        params.put("status", status);
        mOkHttpHelper.get("https://shop.example/app/my_order/order_list", params, new SpotsCallBack<Object>(getActivity()) {
            @Override
            public void onSuccess(Response response, Object reply) {
                // The reply can arrive after the view is unbound or the fragment detached;
                // returning here keeps the later calls from touching missing views or a null
                // activity.
                if (mRecyclerView == null || getActivity() == null) return;
                Gson gson=new Gson();
                goodsBeans = new ArrayList<MyOrder.DataBean.ListBean.GoodsBean>();
                // reply.toString() is parsed as one whole MyOrder JSON object, and the orders are
                // read from its data part.
                MyOrder orders = gson.fromJson(reply.toString(), MyOrder.class);
                for (MyOrder.DataBean.ListBean order : orders.getData().getList()) {
                    listBeans.add(order);
                    for (MyOrder.DataBean.ListBean.GoodsBean s : order.getGoods()) {
                        goodsBeans.add(s);
                    }
                }

                // The adapter and loading listener are set only when the reply holds at least one
                // order and at least one goods entry in total; otherwise the list keeps no
                // adapter.
                if (listBeans.size() != 0 && goodsBeans.size() != 0) {
                    mRecyclerView.setAdapter(new OrderRecyclerViewAdapter(listBeans, goodsBeans, mListener, getContext()));
                    mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                        @Override
                        public void onRefresh() {
                            // Posts to the activity's main looper so the refresh indicator closes
                            // on the UI thread 3000 ms later; no data is reloaded.
                            new Handler(getActivity().getMainLooper())
                                    .postDelayed(new Runnable() {
                                                     @Override
                                                     public void run() {

                                                         // The view may be unbound by the time the delay
                                                         // ends.
                                                         if (mRecyclerView != null) mRecyclerView.refreshComplete();
                                                     }
                                                 }
                                            , 3000);
                        }

                        @Override
                        public void onLoadMore() {
                            // Same delayed close as refresh, for the load-more footer; no further
                            // page is requested.
                            new Handler(getActivity().getMainLooper())
                                    .postDelayed(new Runnable() {
                                                     @Override
                                                     public void run() {
                                                         if (mRecyclerView != null) mRecyclerView.loadMoreComplete();
                                                     }
                                                 }
                                            , 3000);
                        }
                    });
                    mRecyclerView.setRefreshProgressStyle(17);
                    mRecyclerView.setLoadingMoreProgressStyle(16);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
            @Override
            public void onServerError(Response response, int errorCode, String errorMsg) {

            }
        });

    }

    @Override
    public void init() {
        mListener = new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Looks up the tapped position in listBeans and passes the order_id of that
                // order's first goods entry as an int extra to the detail screen.
                int order_id = listBeans.get(position).getGoods().get(0).getOrder_id();
                //点击跳转详情页面
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("order_id", order_id);
                startActivity(intent);
            }
        };

        // Only the layout manager is set here; the adapter comes later from the fetch reply.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }


    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
