/*
 * Shows a shop screen with an ad banner, a row of goods category tabs, four sort tabs and a paged
 * goods list. Each piece is fetched through a request code that the base activity runs in
 * doInBackground and then passes to onSuccess or onFailure. At startup the screen asks for
 * categories and ads; the category reply adds a "全部" entry, builds the tabs and loads page one of
 * goods. Every later goods fetch goes through initConrtol, which reads the shared page,
 * goodsClassiyId and keyword fields, so any tab, refresh or scroll handler must set those before
 * calling it.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.app.Activity;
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
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.AdData;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.HomeShopList;
import cn.rongcloud.zhongxingtong.server.response.ShopHomeGoodsClassiyesponse;
import cn.rongcloud.zhongxingtong.server.response.TbAdvResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.CardViewtemDecortion;
import cn.rongcloud.zhongxingtong.ui.adapter.TbShopListAdapter;
import cn.rongcloud.zhongxingtong.utils.AdUtils;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;

import java.util.ArrayList;
import java.util.List;

public class TbShopActivity extends BaseActivity implements View.OnClickListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private TbShopListAdapter adapter;
    /**
     * Goods shown in the list. On page one it is replaced by the response list; on later pages it
     * grows with addAll; either way it is handed to the adapter whole.
     */
    private List<HomeShopList.DataBean.GoodsListBean> mList = new ArrayList<>();
    private TextView tv_nodata;
    /**
     * One-based page of goods to fetch next. Every filter change and refresh resets it to 1, a
     * scroll to the bottom raises it, and a failed later page lowers it again.
     */
    private int page = 1;
    /**
     * True from initConrtol until the goods reply or failure arrives; only the scroll listener
     * checks it, so it keeps extra page loads from stacking up.
     */
    private boolean isLoading = false;
    private SharedPreferences sp;
    private String user_id;
    /**
     * Request codes passed to request() and matched in doInBackground, onSuccess and onFailure.
     */
    private static final int INTEGRAL_DATA = 11;
    private static final int ADV_DATA = 12;
    private static final int GET_GOODS_CLASSIY = 13;
    private LinearLayout ll_1, ll_2, ll_3, ll_4;
    private TextView tv_1, tv_2, tv_3, tv_4;
    private ImageView iv_1, iv_2, iv_3, iv_4;
    private LinearLayout ll_top1, ll_top2, ll_top3, ll_top4;
    TextView et_content;
    ImageView iv_search;
    /**
     * Sort code sent with the goods request. The first tab sends "0", the second "1" or "2", the
     * third "3" or "4", the fourth "5" or "6"; the second value of each pair is chosen when that
     * tab is tapped again.
     */
    private String keyword = "0";
    String sousuo = "";
    private RelativeLayout rl_banner;
    private List<AdData> mBanner;
    private HorizontalScrollView sv_title_classiy;
    private LinearLayout ll_goods_classiy;
    /**
     * Category id sent with the goods request; empty is the id given to the prepended "全部" entry,
     * which is selected at start.
     */
    private String goodsClassiyId = "";

    /**
     * Underline views of the category tabs, in the same order as list_goodClassiy, so index j in
     * one matches index j in the other.
     */
    List<View> lv_classiy;
    private List<ShopHomeGoodsClassiyesponse.GoodsClassiy> list_goodClassiy;

    public void initView() {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        listView = findViewById(R.id.listView);
        // A one-column grid, so each goods card takes a full row.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        listView.addItemDecoration(new CardViewtemDecortion());
        tv_nodata = findViewById(R.id.tv_nodata);
        tv_1 = findViewById(R.id.tv_1);
        tv_2 = findViewById(R.id.tv_2);
        tv_3 = findViewById(R.id.tv_3);
        tv_4 = findViewById(R.id.tv_4);
        ll_1 = findViewById(R.id.ll_1);
        ll_2 = findViewById(R.id.ll_2);
        ll_3 = findViewById(R.id.ll_3);
        ll_4 = findViewById(R.id.ll_4);
        iv_1 = findViewById(R.id.iv_1);
        iv_2 = findViewById(R.id.iv_2);
        iv_3 = findViewById(R.id.iv_3);
        iv_4 = findViewById(R.id.iv_4);
        // The four sort tabs and the four top shortcuts all route to onClick in this activity.
        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        ll_3.setOnClickListener(this);
        ll_4.setOnClickListener(this);
        ll_top1 = findViewById(R.id.ll_top1);
        ll_top2 = findViewById(R.id.ll_top2);
        ll_top3 = findViewById(R.id.ll_top3);
        ll_top4 = findViewById(R.id.ll_top4);
        ll_top1.setOnClickListener(this);
        ll_top2.setOnClickListener(this);
        ll_top3.setOnClickListener(this);
        ll_top4.setOnClickListener(this);
        et_content = findViewById(R.id.et_content);
        iv_search = findViewById(R.id.iv_search);
        iv_search.setOnClickListener(this);
        rl_banner = findViewById(R.id.rl_banner);
        ll_goods_classiy = findViewById(R.id.ll_goods_classiy);
        sv_title_classiy = findViewById(R.id.sv_title_classiy);
    }

    public void initData() {
        adapter = new TbShopListAdapter(this);
        listView.setAdapter(adapter);
        // Tapping a goods card opens its detail page, passing the goods id and shop id as extras.
        adapter.setOnItemButtonClick(new TbShopListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(HomeShopList.DataBean.GoodsListBean data, View view) {
                Intent intent = new Intent(mContext, ShopDetailActivity.class);
                intent.putExtra("goods_id", data.getGoods_id());
                intent.putExtra("shop_id", data.getShop_id());
                startActivity(intent);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page one with the current category and sort. The spinner
                // is hidden at once because LoadDialog shows progress instead.
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only when the scroll offset equals the content height minus the viewport
                // height, i.e. the view is at its very bottom; each hit advances the page and
                // requests the next batch; hits before that response arrives are ignored.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) && !isLoading) {
                    page++;
                    initConrtol();
                }

            }
        });
    }

    public void initConrtol() {
        // Without a stored login id nothing is requested and isLoading stays false.
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(INTEGRAL_DATA, true);
        }
    }

    public void initConrtolClassiy() {
        // Categories load only for a logged-in user. Their reply triggers the first goods load, so
        // without a login id no goods are fetched either.
        if (!TextUtils.isEmpty(user_id)) {
            request(GET_GOODS_CLASSIY, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tb_shop_list);
        setTitle("TB商城");
        setHeadColor(getResources().getColor(R.color.tb_title));
        // The login id is read once here; later changes to the stored value are not seen by this
        // screen.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        // Categories are requested before ads. Goods are not requested here; they are requested
        // from the category reply.
        initConrtolClassiy();
        request(ADV_DATA, true);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == INTEGRAL_DATA) {    //积分商城
            // The request sends page, goodsClassiyId, the fixed value "2" and keyword, set by the
            // sort tabs.
            return new SealAction(this).getGoodsByClassiy(String.valueOf(page), goodsClassiyId, "2", keyword);
        } else if (requestCode == ADV_DATA) {
            // Ads are fetched for the stored login id.
            return new SealAction(this).getTbAdv(user_id);
        } else if (requestCode == GET_GOODS_CLASSIY) {
            return new SealAction(mContext).getGoodsClassiy();
        }
        // Unknown request codes yield null.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case INTEGRAL_DATA:
                // Cleared first so the scroll listener can ask for the next page even when the
                // reply is an error.
                isLoading = false;
                LoadDialog.dismiss(mContext);
                HomeShopList sRes = (HomeShopList) result;
                if (sRes.getCode() == 200) {
                    List<HomeShopList.DataBean.GoodsListBean> list = sRes.getData().getGoods_list();
                    // Page one replaces the list, or shows the empty-state text when nothing came
                    // back. Later pages append, and an empty later page only shows the server
                    // message.
                    if (page == 1) {
                        if (list != null && list.size() > 0) {
                            mList = list;
                            listView.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            adapter.setData(mList);
                        } else {
                            listView.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            adapter.setData(mList);
                        } else {
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                } else {
                    // On a non-200 reply a later page steps the counter back: a failed page 3
                    // leaves page at 2, so the next bottom scroll asks for 3 again. A failed page
                    // one shows the empty-state text.
                    if (page > 1) {
                        page--;
                    } else {
                        listView.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            case GET_GOODS_CLASSIY:
                ShopHomeGoodsClassiyesponse cRes = (ShopHomeGoodsClassiyesponse) result;
                LoadDialog.dismiss(mContext);
                if (cRes.getCode() == 200) {
                    // A fresh list is built on each reply. Its first entry is a selected "全部" with
                    // an empty cate_id, placed ahead of the server's categories.
                    list_goodClassiy = new ArrayList<>();
                    ShopHomeGoodsClassiyesponse.GoodsClassiy gc = new ShopHomeGoodsClassiyesponse.GoodsClassiy();
                    gc.setIs_select(true);
                    gc.setCate_id("");
                    gc.setCate_name("全部");
                    list_goodClassiy.add(gc);

                    list_goodClassiy.addAll(cRes.getData().getList());
                    // Tabs are built only when the server sent at least one category, that is,
                    // when the list holds more than the prepended entry.
                    if (list_goodClassiy != null && list_goodClassiy.size() > 1) {
                        setGoodsClassiyView();
                    }
                    // The first goods load starts here, with goodsClassiyId still at its empty
                    // start value.
                    page = 1;
                    initConrtol();
                } else {
                    NToast.shortToast(mContext, cRes.getMsg());
                }
                break;
            case ADV_DATA:
                LoadDialog.dismiss(mContext);
                TbAdvResponse tbAdvResponse = (TbAdvResponse) result;
                if (tbAdvResponse.getCode() == 200) {
                    mBanner = tbAdvResponse.getData().getList();
                    initSlider();
                }
                break;
        }
    }

    private void setGoodsClassiyView() {
        lv_classiy = new ArrayList<>();
        for (int i = 0; i < list_goodClassiy.size(); i++) {
            View view = View.inflate(mContext, R.layout.layout_shop_home_classiy, null);
            final TextView tv_classiy = view.findViewById(R.id.tv_classiy);
            View view_line = view.findViewById(R.id.view_line);
            tv_classiy.setText(list_goodClassiy.get(i).getCate_name());
            if (list_goodClassiy.get(i).isIs_select()) {
                view_line.setVisibility(View.VISIBLE);
            } else {
                view_line.setVisibility(View.INVISIBLE);
            }
            lv_classiy.add(view_line);
            ll_goods_classiy.addView(view);
            view.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = (int) view.getTag();
                    for (int j = 0; j < list_goodClassiy.size(); j++) {
                        if (j == pos) {
                            list_goodClassiy.get(j).setIs_select(true);
                            lv_classiy.get(j).setVisibility(View.VISIBLE);
                            goodsClassiyId = list_goodClassiy.get(j).getCate_id();
                            page = 1;
                            initConrtol();

                        } else {
                            list_goodClassiy.get(j).setIs_select(false);
                            lv_classiy.get(j).setVisibility(View.INVISIBLE);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Any failure closes the dialog. Only the goods request clears isLoading and, past page
        // one, steps page back so the same page is asked for next time.
        LoadDialog.dismiss(mContext);
        if (requestCode == INTEGRAL_DATA) isLoading = false;
        if (requestCode == INTEGRAL_DATA && page > 1) page--;
        NToast.shortToast(mContext, "数据异常");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The first tab resets sorting to "0" and highlights itself; the category filter is
            // kept, so sort and category combine in the next request.
            case R.id.ll_1:
                iv_1.setBackgroundResource(R.drawable.icon_shop_business_arrow_pressed);
                tv_1.setTextColor(getResources().getColor(R.color.blue_pice));
                iv_2.setBackgroundResource(R.drawable.icon_shop_business_arrow_normal);
                tv_2.setTextColor(getResources().getColor(R.color.gray666));
                iv_3.setBackgroundResource(R.drawable.icon_shop_business_arrow_normal);
                tv_3.setTextColor(getResources().getColor(R.color.gray666));
                iv_4.setBackgroundResource(R.drawable.icon_shop_business_arrow_normal);
                tv_4.setTextColor(getResources().getColor(R.color.gray666));
                keyword = "0";
                page = 1;
                initConrtol();
                break;
            case R.id.ll_2:
                iv_1.setBackgroundResource(R.drawable.icon_shop_business_arrow_normal);
                tv_1.setTextColor(getResources().getColor(R.color.gray666));
                iv_3.setBackgroundResource(R.drawable.icon_shop_business_arrow_normal);
                tv_3.setTextColor(getResources().getColor(R.color.gray666));
                iv_4.setBackgroundResource(R.drawable.icon_shop_business_arrow_normal);
                tv_4.setTextColor(getResources().getColor(R.color.gray666));
                // Repeated taps toggle the direction. A first tap sets "1" with the down arrow, a
                // second sets "2" with the up arrow, and a third returns to "1"; each tap reloads
                // page one.
                if (keyword.equals("1")) {
                    keyword = "2";
                    iv_2.setBackgroundResource(R.drawable.icon_shop_business_arrow_pressed_up);
                } else {
                    keyword = "1";
                    iv_2.setBackgroundResource(R.drawable.icon_shop_business_arrow_pressed);
                }
                tv_2.setTextColor(getResources().getColor(R.color.blue_pice));
                page = 1;
                initConrtol();
                break;
            case R.id.ll_3:
                iv_1.setBackgroundResource(R.drawable.icon_shop_business_arrow_normal);
                tv_1.setTextColor(getResources().getColor(R.color.gray666));
                iv_2.setBackgroundResource(R.drawable.icon_shop_business_arrow_normal);
                tv_2.setTextColor(getResources().getColor(R.color.gray666));
                iv_4.setBackgroundResource(R.drawable.icon_shop_business_arrow_normal);
                tv_4.setTextColor(getResources().getColor(R.color.gray666));
                // Same toggle as the second tab, using "3" and "4".
                if (keyword.equals("3")) {
                    keyword = "4";
                    iv_3.setBackgroundResource(R.drawable.icon_shop_business_arrow_pressed_up);
                } else {
                    keyword = "3";
                    iv_3.setBackgroundResource(R.drawable.icon_shop_business_arrow_pressed);
                }
                tv_3.setTextColor(getResources().getColor(R.color.blue_pice));
                page = 1;
                initConrtol();
                break;
            case R.id.ll_4:
                iv_1.setBackgroundResource(R.drawable.icon_shop_business_arrow_normal);
                tv_1.setTextColor(getResources().getColor(R.color.gray666));
                iv_2.setBackgroundResource(R.drawable.icon_shop_business_arrow_normal);
                tv_2.setTextColor(getResources().getColor(R.color.gray666));
                iv_3.setBackgroundResource(R.drawable.icon_shop_business_arrow_normal);
                tv_3.setTextColor(getResources().getColor(R.color.gray666));
                // Same toggle as the second tab, using "5" and "6".
                if (keyword.equals("5")) {
                    keyword = "6";
                    iv_4.setBackgroundResource(R.drawable.icon_shop_business_arrow_pressed_up);
                } else {
                    keyword = "5";
                    iv_4.setBackgroundResource(R.drawable.icon_shop_business_arrow_pressed);
                }
                tv_4.setTextColor(getResources().getColor(R.color.blue_pice));
                page = 1;
                initConrtol();
                break;
            // The first two shortcuts open the same activity and differ only in the keyword extra,
            // "7" or "2".
            case R.id.ll_top1:
                Intent intent = new Intent(mContext, TbShopActActivity.class);
                intent.putExtra("keyword", "7");
                startActivity(intent);
                break;
            case R.id.ll_top2:
                Intent intent1 = new Intent(mContext, TbShopActActivity.class);
                intent1.putExtra("keyword", "2");
                startActivity(intent1);
                break;
            case R.id.ll_top3:
                startActivity(new Intent(mContext, TbMyActivity.class));
                break;
            case R.id.ll_top4:
                startActivity(new Intent(mContext, TbIntegralOrderActivity.class));
                break;
        }
    }

    /**
     * Builds a new SliderLayout with one image slide per ad and adds it to rl_banner. Its height
     * is half the screen width, e.g. a 1080 px wide screen gives a 540 px tall banner. Tapping a
     * slide passes that ad to AdUtils.GoToNext.
     */
    private void initSlider() {
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;     // 屏幕宽度（像素）
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width / 2);

        SliderLayout mSliderLayout = new SliderLayout(mContext);
        mSliderLayout.setLayoutParams(params);
        mSliderLayout.requestLayout();
        // A null ad list still adds an empty slider to the banner.
        if (mBanner != null) {   //判断非空
            for (final AdData banner : mBanner) {
                DefaultSliderView textSliderView = new DefaultSliderView(mContext);
                textSliderView.image(banner.getPhoto());
                textSliderView.description(banner.getTitle());
                textSliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);
                textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(BaseSliderView slider) {
                        AdUtils.GoToNext((Activity) mContext, banner);
                    }
                });
                mSliderLayout.addSlider(textSliderView);
            }
        }
        mSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mSliderLayout.setCustomAnimation(new DescriptionAnimation());
        mSliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        // The duration is set, but auto-cycling is stopped right after, so the slides do not
        // advance on their own.
        mSliderLayout.setDuration(3000);
        mSliderLayout.stopAutoCycle();

        // Each call adds another slider to rl_banner, after any that were added before.
        rl_banner.addView(mSliderLayout);
    }
}
