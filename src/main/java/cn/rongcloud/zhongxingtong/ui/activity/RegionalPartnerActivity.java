/*
 * Runs the regional partner pre-registration screen: a paged list of enterprises, a header block
 * with videos, counts, HTML content, a photo and the agreement text, and the user's registration
 * state and area. Each load calls request with a code, doInBackground picks the server call for
 * that code, and onSuccess or onFailure updates the views and the shared page counter. Meanwhile a
 * handler starts one worker thread that parses a bundled region JSON file, and the region picker
 * opens only after that parse has finished. Pull-to-refresh and the update broadcast both reset
 * page to 1 before reloading. Scrolling to the bottom asks for the next page.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.AddressBeanApplicantEntity;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.MinQiListResponse;
import cn.rongcloud.zhongxingtong.server.response.RegionalPartnerResponse;
import cn.rongcloud.zhongxingtong.server.response.RegionalPartnerSubmitResponse;
import cn.rongcloud.zhongxingtong.server.utils.CommonUtils;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogActivityIntegralShopDetails;
import cn.rongcloud.zhongxingtong.server.widget.DialogAddressAdd3;
import cn.rongcloud.zhongxingtong.server.widget.DialogRegionalPartner;
import cn.rongcloud.zhongxingtong.server.widget.DialogRegionalPartnerNo;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.RegionalPartnerQiYeAdapter;
import cn.rongcloud.zhongxingtong.ui.adapter.RegionalPartnerVideoAdapter;
import cn.rongcloud.zhongxingtong.utils.JSONUtil;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imageloader.core.assist.FailReason;
import io.rong.imageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 区域合伙预注册登记
 */
public class RegionalPartnerActivity extends BaseActivity implements View.OnClickListener{
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    RegionalPartnerVideoAdapter adapter_video;
    private RecyclerView listView_video;
    private RecyclerView listView;
    private RegionalPartnerQiYeAdapter adapter;
    /**
     * Holds the enterprise rows shown by the list adapter; after a successful first page it is the
     * list object from the response, and later pages are appended into it.
     */
    private List<MinQiListResponse.InfoBean> mList = new ArrayList<>();
    /**
     * One-based page sent with each list request; refresh and the broadcast reset it, reaching the
     * bottom increments it, and failures on later pages step it back.
     */
    private int page = 1;
    private SharedPreferences sp;
    private String user_id;
    /**
     * Request codes passed to request and matched again in doInBackground and onSuccess to choose
     * the server call and the response type.
     */
    private static final int SH_LIST_DATA = 11;
    private static final int TOP_LIST_DATA = 12;
    private static final int SUBMIT_DATA = 13;
    ImageView iv_top;
    TextView tv_dengji;
    TextView tv_adds_dj;
    LinearLayout ll_dengji;
    LinearLayout ll_dengji_adds;
    TextView tv_dj_num;
    TextView tv_gs_num;
    WebView webView;
    DialogAddressAdd3 dialogAddressAddNew;

    /**
     * Handler message codes for loading the region asset.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Parsed region tree from the asset file, handed to the address picker; null until the worker
     * thread has parsed it.
     */
    private AddressBeanApplicantEntity addressBean;
    /**
     * Worker that parses the region asset; the null check in the handler starts at most one per
     * activity instance.
     */
    private Thread thread;
    private String province_name;
    private String city_name;
    private String area_name;
    /**
     * Ids and names of the chosen or previously saved area; the ids go out with the submit request
     * and the names form the "province-city-area" label.
     */
    private String province_id;
    private String city_id;
    private String area_id;
    TextView tv_adds;
    /**
     * Set on the main thread once the asset parse has ended; the address picker opens only after
     * this is true.
     */
    private boolean isLoaded = false;
    /**
     * Agreement text from the header response, shown in the agreement dialog; null until that
     * response arrives.
     */
    String xieyi;
    /**
     * Created on the main thread, so handleMessage runs there; the worker thread only posts
     * messages, and isLoaded is written on the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // A repeated MSG_LOAD_DATA finds the thread already set and does not start a
                    // second parse.
                    if (thread == null) {
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                getAddsData();
                            }
                        });
                        thread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;
            }
        }
    };
    public void initView(){
        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView)findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // A one-column grid lays the enterprise rows out as a plain vertical list; the video list
        // uses two columns.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        listView_video = (RecyclerView) findViewById(R.id.listView_video);
        listView_video.setLayoutManager(new GridLayoutManager(mContext, 2));
        iv_top = (ImageView)findViewById(R.id.iv_top);
        tv_dengji = (TextView)findViewById(R.id.tv_dengji);
        tv_dengji.setOnClickListener(this);
        tv_dj_num = (TextView)findViewById(R.id.tv_dj_num);
        tv_gs_num = (TextView)findViewById(R.id.tv_gs_num);
        webView = (WebView)findViewById(R.id.webView);
        ll_dengji = (LinearLayout) findViewById(R.id.ll_dengji);
        ll_dengji.setOnClickListener(this);
        tv_adds = (TextView)findViewById(R.id.tv_adds);
        tv_adds_dj = (TextView)findViewById(R.id.tv_adds_dj);
        tv_adds_dj.setOnClickListener(this);
        ll_dengji_adds = (LinearLayout) findViewById(R.id.ll_dengji_adds);

    }
    /**
     * Wires both adapters' item clicks to detail screens and installs the refresh and scroll
     * listeners that drive paging.
     */
    public void initData(){
        adapter_video = new RegionalPartnerVideoAdapter(this);
        listView_video.setAdapter(adapter_video);
        adapter_video.setOnItemButtonClick(new RegionalPartnerVideoAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(RegionalPartnerResponse.InfoData data, View view) {
                // The video detail screen gets the URL, title and introduction through extras
                // instead of loading them again.
                Intent intent = new Intent(mContext, RegionalPartnerVideoDetailsActivity.class);
                intent.putExtra("str_video_url",data.getVideourl());
                intent.putExtra("str_title",data.getTitle());
                intent.putExtra("str_content",data.getIntroduction());
                startActivity(intent);
            }
        });

        adapter = new RegionalPartnerQiYeAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new RegionalPartnerQiYeAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(MinQiListResponse.InfoBean data, View view) {
                Intent intent = new Intent(mContext, MinQiDetailsActivity.class);
                intent.putExtra("shop_id",data.getShop_id());
                startActivity(intent);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset to the first page so onSuccess replaces the rows instead of appending.
                page = 1;
                initConrtol();
                initConrtolVideo();
                // The spinner stops at once; LoadDialog covers the wait for the responses.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // True only at the very bottom: with content 3000 px tall in a 1200 px viewport it
                // fires at scrollY 1800 and asks for the next page.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    page++;
                    initConrtol();
                }
            }
        });
    }
    /**
     * With no stored login id nothing happens: no dialog and no request.
     */
    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(SH_LIST_DATA, true);
        }
    }
    public void initConrtolVideo() {
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(TOP_LIST_DATA, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regional_partner);
        setTitle("区域合伙预注册登记");
        setHeadColor(getResources().getColor(R.color.title_reg_bg));
        // The login id comes from the "config" preferences; the empty default keeps both loaders
        // idle.
        sp=getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        // Both loads start only after initView and initData, because onSuccess writes into those
        // views and adapters.
        initConrtol();
        initConrtolVideo();
        // Another screen can post this action to make this one reload from page 1; the receiver is
        // removed in onDestroy.
        BroadcastManager.getInstance(mContext).addAction("UPDATA_REGIONAL_PARTNER", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                page = 1;
                initConrtol();
                initConrtolVideo();
            }
        });

        // Starts the region asset parse off the main thread; the address picker stays locked until
        // it ends.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }
    /**
     * Returns null for malformed JSON after posting MSG_LOAD_FAILED, so callers of the result must
     * allow a null bean.
     */
    public AddressBeanApplicantEntity parseData(String result) {//Gson 解析
        AddressBeanApplicantEntity addressBean = null;
        Gson gson =new Gson();
        try {
            addressBean=gson.fromJson(result, AddressBeanApplicantEntity.class);
        }catch (JsonSyntaxException jsonSyntaxException){
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
            jsonSyntaxException.printStackTrace();
        }
        return  addressBean;
    }

    /**
     * Runs on the worker thread: it reads the asset, parses it, and only then posts
     * MSG_LOAD_SUCCESS so isLoaded is set on the main thread.
     */
    private void getAddsData() {
        String JsonData=new JSONUtil().getJson(this,"ffz_city.json");//获取assets目录下的json文件数据
        addressBean = parseData(JsonData);
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending messages keeps a late MSG_LOAD_SUCCESS from being handled after the
        // screen is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        BroadcastManager.getInstance(mContext).destroy("UPDATA_REGIONAL_PARTNER");
    }
     /**
      * Opens the region picker with the parsed tree. Confirm stores the three ids and names and
      * shows them joined with dashes. Cancel keeps the previous choice.
      */
     private void selectAddress() {
         dialogAddressAddNew = new DialogAddressAdd3(mContext);
         dialogAddressAddNew.show();
         dialogAddressAddNew.setData(addressBean);
         dialogAddressAddNew.setOnItemButtonClick(new DialogAddressAdd3.OnItemButtonClick() {
             @Override
             public void onButtonClickYes(View view,
                     String name1, String name2, String name3,String id1, String id2, String id3) {
                 dialogAddressAddNew.dismiss();
                 province_id = id1;
                 city_id = id2;
                 area_id = id3;
                 province_name = name1;
                 city_name = name2;
                 area_name = name3;
                 tv_adds_dj.setText(province_name + "-" +city_name+"-"+area_name);
             }

             @Override
             public void onButtonClickNo(View view) {
                 dialogAddressAddNew.dismiss();
             }
         });

     }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == SH_LIST_DATA) {
            return new SealAction(mContext).getMinQiList(user_id,String.valueOf(page),"");
        }else if (requestCode == TOP_LIST_DATA) {
            return new SealAction(mContext).getRegionalPartner(user_id);
        }else if (requestCode == SUBMIT_DATA) {
            // The trimmed label text goes along with the three ids.
            return new SealAction(mContext).getRegionalPartneSubmit(user_id,province_id,city_id,area_id,tv_adds_dj.getText().toString().trim());
        }

        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SH_LIST_DATA:
                LoadDialog.dismiss(mContext);
                MinQiListResponse sRes = (MinQiListResponse) result;
                // Code 200 is success. Page 1 replaces the rows only when it has items, so an
                // empty first page leaves the earlier rows on screen. Later pages append, and an
                // empty later page shows the server message.
                if (sRes.getCode() == 200) {
                    List<MinQiListResponse.InfoBean> list = sRes.getData().getList();
                    if (page==1){
                        if (list !=null && list.size()>0){
                            mList = list;
                            adapter.setData(mList);
                        }
                    }else {
                        if (list !=null && list.size()>0){
                            mList.addAll(list);
                            adapter.setData(mList);
                        }else {
                            NToast.shortToast(mContext,sRes.getMsg());
                        }
                    }
                }else {
                    // Stepping back keeps page in line with the rows shown: if page 3 fails, page
                    // returns to 2, and the next bottom scroll asks for 3 again.
                    if (page > 1) page--;
                    NToast.shortToast(mContext,sRes.getMsg());
                }
                break;
            case TOP_LIST_DATA:
                LoadDialog.dismiss(mContext);
                RegionalPartnerResponse sRes_top = (RegionalPartnerResponse) result;
                if (sRes_top.getCode() == 200) {
                    // The agreement text is kept for both dialogs that can show it.
                    xieyi = sRes_top.getData().getInfo().getXieyi();
                    adapter_video.setData(sRes_top.getData().getVideo());
                    tv_dj_num.setText(sRes_top.getData().getInfo().getDj_count());
                    tv_gs_num.setText(sRes_top.getData().getInfo().getGs_count());
                    initWebView(sRes_top.getData().getInfo().getContent());
                    // is_dj "0" means not yet registered: show the register button and area row,
                    // and fill the area from the server if one is stored. Any other value shows
                    // the registered row with its address.
                    if ("0".equals(sRes_top.getData().getInfo().getIs_dj())){
                        tv_dengji.setVisibility(View.VISIBLE);
                        ll_dengji.setVisibility(View.GONE);
                        ll_dengji_adds.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(sRes_top.getData().getInfo().getArea_id())){
                            // Prompt shown when the server has no area for this user yet.
                            tv_adds_dj.setText("请选择登记区域");
                        }else {
                            province_id = sRes_top.getData().getInfo().getProvince_id();
                            city_id = sRes_top.getData().getInfo().getCity_id();
                            area_id = sRes_top.getData().getInfo().getArea_id();
                            province_name = sRes_top.getData().getInfo().getProvince_name();
                            city_name = sRes_top.getData().getInfo().getCity_name();
                            area_name = sRes_top.getData().getInfo().getArea_name();
                            tv_adds_dj.setText(province_name + "-" +city_name+"-"+area_name);
                        }
                    }else {
                        tv_dengji.setVisibility(View.GONE);
                        ll_dengji.setVisibility(View.VISIBLE);
                        tv_adds.setText(sRes_top.getData().getInfo().getDizhi());
                        ll_dengji_adds.setVisibility(View.GONE);
                    }
                    ll_dengji_adds.setVisibility(View.GONE);
                    // The header photo is loaded as a bitmap and set as the view background once
                    // it arrives.
                    ImageLoader.getInstance()
                            .loadImage(sRes_top.getData().getInfo().getPhoto(),
                                    new ImageLoadingListener() {
                                        @Override
                                        public void onLoadingStarted(String s, View view) {}
                                        @Override
                                        public void onLoadingFailed(String s, View view, FailReason failReason) {}
                                        @Override
                                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                            DisplayMetrics metric = new DisplayMetrics();
                                            getWindowManager().getDefaultDisplay().getMetrics(metric);
                                            // Width is the screen width less 40 px, and height
                                            // keeps a 750:1140 ratio in integer math: a 1080 px
                                            // screen gives 1040 by 1040*1140/750 = 1580 px.
                                            int width = metric.widthPixels - 40 ; //window宽度
                                            LinearLayout.LayoutParams  params = new LinearLayout.LayoutParams(width,width*1140/750);
                                            iv_top.setLayoutParams(params);
                                            Drawable drawable = new BitmapDrawable(bitmap);
                                            iv_top.setBackground(drawable);
                                        }
                                        @Override
                                        public void onLoadingCancelled(String s, View view) {}
                                    });
                }
                break;
            case SUBMIT_DATA:
                LoadDialog.dismiss(mContext);
                RegionalPartnerSubmitResponse sRes_submit = (RegionalPartnerSubmitResponse) result;
                // On success the returned is_dj picks the dialog. "1" offers the registration form
                // and the agreement, and any other value leads to the goods list screen.
                if (sRes_submit.getCode() == 200) {
                    if ("1".equals(sRes_submit.getData().getInfo().getIs_dj())){
                        final DialogRegionalPartner dialogRegionalPartner = new DialogRegionalPartner(mContext);
                        dialogRegionalPartner.show();
                        dialogRegionalPartner.setOnItemButtonClick(new DialogRegionalPartner.OnItemButtonClick() {
                            @Override
                            public void onButtonClickYes(View view) {
                                dialogRegionalPartner.dismiss();
                                startActivity(new Intent(mContext, RegionalPartnerRegisterActivity.class));
                            }

                            @Override
                            public void onButtonClickXy(View view) {
                                final DialogActivityIntegralShopDetails dialogDesYesNo = new DialogActivityIntegralShopDetails(mContext);
                                dialogDesYesNo.show();
                                // Shows the agreement text from the latest header response.
                                dialogDesYesNo.setData("区域合伙协议",xieyi);
                                dialogDesYesNo.setOnItemButtonClick(new DialogActivityIntegralShopDetails.OnItemButtonClick() {
                                    @Override
                                    public void onButtonClickYes(View view) {
                                        dialogDesYesNo.dismiss();
                                    }
                                });
                            }
                        });
                    }else {
                        final DialogRegionalPartnerNo dialogRegionalPartnerNo = new DialogRegionalPartnerNo(mContext);
                        dialogRegionalPartnerNo.show();
                        dialogRegionalPartnerNo.setOnItemButtonClick(new DialogRegionalPartnerNo.OnItemButtonClick() {
                            @Override
                            public void onButtonClickYes(View view) {
                                dialogRegionalPartnerNo.dismiss();
                                startActivity(new Intent(mContext, RegionalPartnerApplyGoodsListActivity.class));
                            }

                        });
                    }

                }else {
                    NToast.shortToast(mContext,sRes_submit.getMsg());
                }
                break;
        }

    }
    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // The dialog is dismissed for every code, since each request showed one before it started.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext,"数据异常");
        // Only the list request pages, so only it rolls page back; page must stay above zero.
        if (requestCode == SH_LIST_DATA && page > 1) page--;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_dengji:
                startActivity(new Intent(mContext, RegionalPartnerMyActivity.class));
                break;
            case R.id.tv_adds_dj:
                // The keyboard is hidden before the picker dialog covers the screen.
                CommonUtils.hideKeyboard(this);
                // The picker needs the parsed region tree, so it waits for isLoaded and shows a
                // wait message until then.
                if (isLoaded){
                    selectAddress();
                }else {
                    Toast.makeText(mContext, "读取数据中，请稍等!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_dengji:
                // Same dialog as after a submit that returns is_dj "1": go to the registration
                // form or read the agreement.
                final DialogRegionalPartner dialogRegionalPartner = new DialogRegionalPartner(mContext);
                dialogRegionalPartner.show();
                dialogRegionalPartner.setOnItemButtonClick(new DialogRegionalPartner.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View view) {
                        dialogRegionalPartner.dismiss();
                        startActivity(new Intent(mContext, RegionalPartnerRegisterActivity.class));
                    }

                    @Override
                    public void onButtonClickXy(View view) {
                        final DialogActivityIntegralShopDetails dialogDesYesNo = new DialogActivityIntegralShopDetails(mContext);
                        dialogDesYesNo.show();
                        dialogDesYesNo.setData("区域合伙协议",xieyi);
                        dialogDesYesNo.setOnItemButtonClick(new DialogActivityIntegralShopDetails.OnItemButtonClick() {
                            @Override
                            public void onButtonClickYes(View view) {
                                dialogDesYesNo.dismiss();
                            }
                        });
                    }
                });
                break;

        }

    }

    /**
     * 加载html
     * @param  details html内容
     */

    private void initWebView(String details) {

        // A null base URL loads the string as inline HTML, after its images are rewritten to fit
        // the width.
        webView.loadDataWithBaseURL(null, getNewContent(details),
                "text/html", "UTF-8", null);//防止乱码，遇到#,？等符号当做普通文本处理
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Cached copies are used when present, and the network is used only when they are not.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //设置自适应屏幕，两者合用
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setJavaScriptEnabled(true);//设置对JavaScript的支持
        webSettings.setBlockNetworkImage(false);//设置是否加载网络图片
        webSettings.setAppCacheEnabled(true);//设置是否使用缓存
    }

    //将html里面图片的宽度赋值为100%，高度自适应
    private String getNewContent(String htmlText) {
        // Jsoup builds a full document from the fragment, so the returned string has html, head
        // and body tags around the content.
        Document doc = Jsoup.parse(htmlText);
        Elements elements = doc.getElementsByTag("img");
        // Every img gets width 100% and height auto, replacing any size set in the markup, so
        // images scale to the WebView width.
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }
}
