/*
 * Shows a paged list of exchange-shop goods under an image banner and a balance figure, and opens
 * a goods detail screen when a row is tapped. onCreate reads the login id from preferences and
 * wires views and listeners. It then fires the first list request and a separate banner request
 * through BaseActivity's request, doInBackground, onSuccess and onFailure cycle, with the request
 * code telling the two apart. The fields page and isLoading are shared by the refresh and scroll
 * listeners and the callbacks: the listeners move page, doInBackground reads it, and the callbacks
 * clear isLoading and roll page back when a load fails. List requests are made only when a
 * non-empty login id is present.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.TgShopAdvListResponse;
import cn.rongcloud.zhongxingtong.server.response.TgShopListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.CardViewtemDecortion;
import cn.rongcloud.zhongxingtong.ui.adapter.TgShopListAdapter;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;

import java.util.ArrayList;
import java.util.List;

public class TgShopActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView listView;
    private NestedScrollView nestedScrollView;

    private SwipeRefreshLayout swipeRefreshLayout;
    private TgShopListAdapter adapter;
    private SharedPreferences sp;
    private String user_id;

    /**
     * Rows shown by the adapter; replaced when page 1 loads and appended to on later pages.
     */
    private List<TgShopListResponse.InfoBean> mList = new ArrayList<>();
    /**
     * 1-based page sent with each list request; doInBackground reads it when the work runs, so it
     * must be set before initConrtol is called.
     */
    private int page = 1;
    /**
     * Set when a list request starts and cleared in both callbacks; while it is set, the scroll
     * listener does not fire another page load.
     */
    private boolean isLoading = false;
    /**
     * Keyword sent with every list request; it evaluates to the string "0" and is never changed
     * here.
     */
    private String keyword = 0 + "";
    private TextView tv_nodata;
    /**
     * Request codes that route doInBackground and both callbacks to either the list load or the
     * banner load.
     */
    private static final int INTEGRAL_DATA = 11;
    private static final int ADV_DATA = 12;

    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // A one-column grid lays the rows out as a single vertical list.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        listView.addItemDecoration(new CardViewtemDecortion());
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        // rl_banner and tv_money are package-visible fields declared further down, next to
        // initSlider.
        rl_banner = (RelativeLayout) findViewById(R.id.rl_banner);
        tv_money = (TextView) findViewById(R.id.tv_money);
    }

    public void initData() {
        adapter = new TgShopListAdapter(this);
        listView.setAdapter(adapter);
        // Tapping a row opens the detail screen with that row's goods id, which
        // TgShopDetailActivity reads back as the "goods_id" extra.
        adapter.setOnItemButtonClick(new TgShopListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(TgShopListResponse.InfoBean data, View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, TgShopDetailActivity.class);
                intent.putExtra("goods_id", data.getGoods_id());
                startActivity(intent);
            }

        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1, so onSuccess replaces the list instead of
                // appending to it.
                page = 1;
                initConrtol();
                // The spinner is cleared as soon as the request is queued, not when it completes;
                // progress is shown by the loading dialog from initConrtol.
                swipeRefreshLayout.setRefreshing(false);//刷新完毕，让刷新图标消失
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // reached the bottom: load the next page
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) && !isLoading) {
                    // Bottom means scrollY equals the content height minus the viewport height;
                    // for example, 3000 px of content in an 1800 px viewport reaches bottom at
                    // scrollY 1200.
                    page++;
                    initConrtol();
                }
            }
        });
    }

    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)){
            // isLoading is raised before the request, so scroll events that arrive in the meantime
            // are ignored.
            isLoading = true;
            LoadDialog.show(mContext);
            request(INTEGRAL_DATA,true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tg_shop_list);
        setTitle("TG兑换商城");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // With an empty login id, every initConrtol call does nothing and the list stays empty.
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setText("兑换记录");
        mHeadRightText.setOnClickListener(this);
        // The banner request runs apart from the list load and does not touch isLoading or page.
        request(ADV_DATA,true);

    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == INTEGRAL_DATA) {
            // page and keyword are read here, when the background work runs, not when the request
            // was queued.
            return new SealAction(this).getTgShopList(
                    String.valueOf(page), keyword);
        }else if (requestCode == ADV_DATA){
            return new SealAction(this).getTgShopAdvList(

            );
        }
        // Unknown request codes yield null.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode){
            case INTEGRAL_DATA:
                isLoading = false;
                LoadDialog.dismiss(mContext);
                TgShopListResponse sRes = (TgShopListResponse) result;
                // Only code 200 counts as success. Any other code on page 1 hides the list and
                // shows the no-data text.
                if (sRes.getCode() == 200) {
                    List<TgShopListResponse.InfoBean> list = sRes.getData().getGoods_list();
                    // Page 1 replaces mList; an empty first page hides the refresh layout and
                    // shows the no-data text instead.
                    if (page == 1) {
                        if (list != null && list.size() > 0) {
                            mList = list;
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            adapter.setData(mList);
                        } else {
                            swipeRefreshLayout.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Later pages are appended to mList and the whole list is pushed to the
                        // adapter again; an empty later page only shows the server message.
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            adapter.setData(mList);
                        } else {
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                } else {
                    // A rejected later page rolls page back: a failed page 3 returns page to 2, so
                    // the next bottom scroll asks for page 3 again.
                    if (page > 1) {
                        page--;
                    } else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            case ADV_DATA:
                // Only the dialog is dismissed here; isLoading belongs to the list request alone.
                LoadDialog.dismiss(mContext);
                TgShopAdvListResponse nres = (TgShopAdvListResponse) result;
                if (nres.getCode() == 200) {
                    initSlider(nres.getData().getList());
                    tv_money.setText(nres.getData().getNow_price());
                }
                break;
        }

    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        switch (requestCode){
            case INTEGRAL_DATA:
                isLoading = false;
                // Same rollback as for a rejected response, so paging retries the failed page; a
                // message is shown only when the result is a list response.
                if (page > 1) page--;
                if (result instanceof TgShopListResponse) {
                    TgShopListResponse sRes = (TgShopListResponse) result;
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            case ADV_DATA:
                if (result instanceof TgShopAdvListResponse) {
                    TgShopAdvListResponse nRes = (TgShopAdvListResponse) result;
                    NToast.shortToast(mContext, nRes.getMsg());
                }
                break;

            default:
                break;
        }

    }

    RelativeLayout rl_banner;
    TextView tv_money;

    private void initSlider(List<TgShopAdvListResponse.InfoBean> mBanner) {
        DisplayMetrics metric = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;

        // Banner height keeps a 150:350 ratio to screen width, using integer division; for
        // example, 1080 px wide gives 1080*150/350 = 462 px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 150 / 350);
        // The SliderLayout is built in code and added to rl_banner at the end, not taken from the
        // layout file.
        SliderLayout mSliderLayout = new SliderLayout(mContext);
        mSliderLayout.setLayoutParams(params);
        mSliderLayout.requestLayout();
        // A null banner list still builds and adds an empty slider.
        if (mBanner != null) {
            for (TgShopAdvListResponse.InfoBean banner : mBanner) {
                DefaultSliderView textSliderView = new DefaultSliderView(this);
                textSliderView.image(banner.getPhoto());
                textSliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);

                mSliderLayout.addSlider(textSliderView);
            }
        }
        mSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mSliderLayout.setCustomAnimation(new DescriptionAnimation());

        mSliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        mSliderLayout.setDuration(3000);
        // With auto cycling stopped, slides do not advance on their own.
        mSliderLayout.stopAutoCycle();

        rl_banner.addView(mSliderLayout);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The header's right text got this listener in onCreate; its id is matched here to
            // open the exchange record list.
            case R.id.text_right:
                startActivity(new Intent(mContext,TgShopOrderListActivity.class));
                break;
        }
    }

}
