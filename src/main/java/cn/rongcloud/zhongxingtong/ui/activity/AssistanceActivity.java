/*
 * Shows one screen with three tabs: two server-paged lists and an HTML explanation, plus counters,
 * a submit button, a comment entry and sharing. onCreate reads the login id and portrait from the
 * "config" preferences, binds views in initView, wires adapters and listeners in initData, then
 * requests the details record and the first page of tab 1. Each request goes through
 * request(code), is answered by doInBackground, and its result arrives in onSuccess or onFailure,
 * each branching on the same request code. The fields type, page1, page2, isLoading1, isLoading2,
 * content and detailsResponse are shared between the click handlers, the scroll and refresh
 * listeners, and these callbacks.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.AssistanceAssListResponse;
import cn.rongcloud.zhongxingtong.server.response.AssistanceBlessingListResponse;
import cn.rongcloud.zhongxingtong.server.response.AssistanceDetailsResponse;
import cn.rongcloud.zhongxingtong.server.response.AssistanceSendCommentResponse;
import cn.rongcloud.zhongxingtong.server.response.AssistanceSubmitResponse;
import cn.rongcloud.zhongxingtong.server.utils.CommonUtils;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.AssistanceDialog;
import cn.rongcloud.zhongxingtong.server.widget.CircleImageView;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesEvaluate;
import cn.rongcloud.zhongxingtong.server.widget.DialogShare;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.AssistanceAssListAdapter;
import cn.rongcloud.zhongxingtong.ui.adapter.AssistanceBlessingListAdapter;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;
import cn.rongcloud.zhongxingtong.utils.WxShareUtils;

import com.aliyun.svideo.common.utils.ToastUtils;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imageloader.core.assist.FailReason;
import io.rong.imageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class AssistanceActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes passed to request() and matched again in doInBackground, onSuccess and
     * onFailure; they only need to be distinct from one another.
     */
    private static final int DETAILS_DATA = 10;
    private static final int LIST_DATA1 = 11;
    private static final int LIST_DATA2 = 12;
    private static final int COMMENT = 13;
    private static final int ASS_DATA = 14;
    /**
     * Values of type, which records the selected tab: TYPE_1 and TYPE_2 are the paged lists and
     * TYPE_3 is the web content.
     */
    private static final int TYPE_1 = 1;
    private static final int TYPE_2 = 2;
    private static final int TYPE_3 = 3;

    private TextView tv_zhufu_result, tv_left_back, tv_right_share, tv_1, tv_2, tv_3, tv_ass;
    private TextView tv_day, tv_nodata, tv_ass_num, tv_comment_num;
    private CircleImageView civ_myheader;
    private LinearLayout china_rands_huifu, ll_1, ll_2, ll_3, ll_web;
    private View view_line_1, view_line_2, view_line_3;
    private RelativeLayout rl_body2;
    private RecyclerView listView1;
    private RecyclerView listView2;
    private NestedScrollView nestedScrollView1;
    private SwipeRefreshLayout swipeRefreshLayout1;
    private SharedPreferences sp;
    private String user_id;
    private String userPortrait;
    /**
     * Rows shown by adapter1 and adapter2. A page-1 response replaces the list with the response's
     * own list object, and later pages are appended to it.
     */
    private List<AssistanceAssListResponse.InfoBean> mList1 = new ArrayList<>();
    private List<AssistanceBlessingListResponse.InfoBean> mList2 = new ArrayList<>();
    /**
     * Starts at TYPE_1, so the initConrtol call in onCreate loads the first tab's list.
     */
    private int type = 1;
    private AssistanceAssListAdapter adapter1;
    private AssistanceBlessingListAdapter adapter2;
    /**
     * Comment text captured in showHuifu, sent by the COMMENT branch of doInBackground, and reset
     * to an empty string after a successful send.
     */
    private String content;
    /**
     * One-based page numbers, one per paged tab. Each is changed before the request that sends it,
     * because doInBackground reads the field when the request runs. It is stepped back when a
     * later page fails.
     */
    private int page1 = 1;
    private int page2 = 1;
    /**
     * True from initConrtol until that tab's onSuccess or onFailure. This stops repeated
     * bottom-of-scroll events from advancing the page again while a page is still loading.
     */
    private boolean isLoading1 = false;
    private boolean isLoading2 = false;
    /**
     * Latest details result handed to onSuccess. gotoShare and the tv_ass tap read it and do
     * nothing while it is still null.
     */
    private AssistanceDetailsResponse detailsResponse;
    private WebView webView;

    /**
     * Binds every view and registers this activity as the click listener for the comment entry,
     * back, share, the three tab headers and tv_ass. It must run before initData and before any
     * callback, since those use these fields without null checks.
     */
    public void initView() {
        tv_zhufu_result = (TextView) findViewById(R.id.tv_zhufu_result);
        china_rands_huifu = (LinearLayout) findViewById(R.id.china_rands_huifu);
        china_rands_huifu.setOnClickListener(this);
        rl_body2 = (RelativeLayout) findViewById(R.id.rl_body2);
        civ_myheader = (CircleImageView) findViewById(R.id.civ_myheader);
        tv_left_back = (TextView) findViewById(R.id.tv_left_back);
        tv_right_share = (TextView) findViewById(R.id.tv_right_share);
        tv_left_back.setOnClickListener(this);
        tv_right_share.setOnClickListener(this);
        swipeRefreshLayout1 = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout1);
        nestedScrollView1 = (NestedScrollView) findViewById(R.id.nestedScrollView1);
        listView1 = (RecyclerView) findViewById(R.id.listView1);
        // A GridLayoutManager with a span count of 1 lays the items out as a single vertical
        // column. listView2 gets the same layout.
        listView1.setLayoutManager(new GridLayoutManager(mContext, 1));
        listView2 = (RecyclerView) findViewById(R.id.listView2);
        listView2.setLayoutManager(new GridLayoutManager(mContext, 1));
        ll_web = (LinearLayout) findViewById(R.id.ll_web);
        webView = (WebView) findViewById(R.id.webView);
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        ll_1 = (LinearLayout) findViewById(R.id.ll_1);
        tv_1 = (TextView) findViewById(R.id.tv_1);
        view_line_1 = findViewById(R.id.view_line_1);
        ll_2 = (LinearLayout) findViewById(R.id.ll_2);
        tv_2 = (TextView) findViewById(R.id.tv_2);
        view_line_2 = findViewById(R.id.view_line_2);
        ll_3 = (LinearLayout) findViewById(R.id.ll_3);
        tv_3 = (TextView) findViewById(R.id.tv_3);
        view_line_3 = findViewById(R.id.view_line_3);
        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        ll_3.setOnClickListener(this);
        tv_day = (TextView) findViewById(R.id.tv_day);
        tv_ass = (TextView) findViewById(R.id.tv_ass);
        tv_ass_num = (TextView) findViewById(R.id.tv_ass_num);
        tv_comment_num = (TextView) findViewById(R.id.tv_comment_num);
        tv_ass.setOnClickListener(this);
    }

    /**
     * Attaches both adapters and the refresh and scroll listeners. The item click callbacks are
     * registered but empty. The portrait URL read in onCreate is shown in civ_myheader here, so
     * onCreate must read the preferences first.
     */
    public void initData() {
        ImageLoader.getInstance().displayImage(userPortrait, civ_myheader, App.getOptions());
        adapter1 = new AssistanceAssListAdapter(this);
        listView1.setAdapter(adapter1);
        adapter1.setOnItemButtonClick(new AssistanceAssListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(AssistanceAssListResponse.InfoBean data, View view) {
            }
        });
        // Pull-to-refresh reloads page 1 of the current list tab only. On tab 3 it just clears the
        // spinner.
        swipeRefreshLayout1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (type == TYPE_1) {
                    page1 = 1;
                    initConrtol();
                }
                if (type == TYPE_2) {
                    page2 = 1;
                    initConrtol();
                }
                // The swipe spinner is cleared at once, without waiting for the response. Progress
                // is shown by the LoadDialog that initConrtol opens instead.
                swipeRefreshLayout1.setRefreshing(false);
            }
        });
        nestedScrollView1.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when scrollY equals the content height minus the viewport
                // height. For example, a 2400px child in a 1600px view matches at scrollY 800. The
                // test uses exact equality, so an offset that never lands on that value triggers
                // no load.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // Only tabs 1 and 2 page, and only while that tab's last page is not still
                    // loading; tab 3 shows static HTML, so scrolling to the bottom there leaves
                    // both counters unchanged.
                    if (type == TYPE_1 && !isLoading1) {
                        page1++;
                        initConrtol();
                    }
                    if (type == TYPE_2 && !isLoading2) {
                        page2++;
                        initConrtol();
                    }
                }
            }
        });
        adapter2 = new AssistanceBlessingListAdapter(this);
        listView2.setAdapter(adapter2);
        adapter2.setOnItemButtonClick(new AssistanceBlessingListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(AssistanceBlessingListResponse.InfoBean data, View view) {
            }
        });
    }

    /**
     * Requests the current page of the selected list tab. Nothing happens when the stored login id
     * is empty, which is the default when the preference is absent. The LoadDialog opened here is
     * dismissed by the matching onSuccess or onFailure branch.
     */
    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            switch (type) {
                case TYPE_1:
                    // The flag is set before request() so a scroll event arriving during the load
                    // is ignored.
                    isLoading1 = true;
                    request(LIST_DATA1, true);
                    break;

                case TYPE_2:
                    isLoading2 = true;
                    request(LIST_DATA2, true);
                    break;

            }
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == DETAILS_DATA) {
            return new SealAction(this).getAssistanceDetails(user_id);
        } else if (requestCode == ASS_DATA) {
            return new SealAction(this).getAssistanceSubmit(user_id);
        } else if (requestCode == LIST_DATA1) {
            return new SealAction(this).getAssistanceAssList(user_id, String.valueOf(page1));
        } else if (requestCode == LIST_DATA2) {
            return new SealAction(this).getAssistanceBlessingList(user_id, String.valueOf(page2));
        } else if (requestCode == COMMENT) {
            return new SealAction(this).sendAssComment(user_id, content);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (requestCode == DETAILS_DATA) {
            detailsResponse = (AssistanceDetailsResponse) result;
            LoadDialog.dismiss(mContext);
            if (detailsResponse.getCode() == 200) {
                tv_day.setText(detailsResponse.getData().getInfo().getEnd_time());
                tv_ass_num.setText(detailsResponse.getData().getInfo().getAss_count());
                tv_comment_num.setText(detailsResponse.getData().getInfo().getBless());
                // The explanation HTML is passed through getNewContent so that images are sized to
                // the page width. It is loaded with a null base URL as text/html in UTF-8, into
                // the web view that tab 3 shows.
                webView.loadDataWithBaseURL(null, getNewContent(detailsResponse.getData().getInfo().getExplain()), "text/html", "UTF-8", null);
                WebSettings webSettings = webView.getSettings();
                webSettings.setJavaScriptEnabled(true); // 设置JS的 开关
                webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                // An is_zhu value of "1" selects the second button background. onClick applies the
                // same test to choose sharing over submitting.
                if ("1".equals(detailsResponse.getData().getInfo().getIs_zhu())) {
                    tv_ass.setBackgroundResource(R.drawable.assistance_btn_bg2);
                } else {
                    tv_ass.setBackgroundResource(R.drawable.assistance_btn_bg);
                }
            } else {
                NToast.shortToast(mContext, detailsResponse.getMsg());
            }
        }

        if (requestCode == ASS_DATA) {
            AssistanceSubmitResponse aResponse = (AssistanceSubmitResponse) result;
            LoadDialog.dismiss(mContext);
            // After a successful submit, the details are requested again so the counters and
            // is_zhu reflect the submit, and AssistanceDialog is shown. The button is re-enabled
            // on both outcomes.
            if (aResponse.getCode() == 200) {
                tv_ass.setEnabled(true);
                request(DETAILS_DATA);

                AssistanceDialog assistanceDialog = new AssistanceDialog(mContext);
                assistanceDialog.show();
            } else {
                tv_ass.setEnabled(true);
                NToast.shortToast(mContext, aResponse.getMsg());
            }
        }

        // isLoading1 is cleared first so the next scroll can page again, whatever the outcome.
        if (requestCode == LIST_DATA1) {
            isLoading1 = false;
            AssistanceAssListResponse sRes = (AssistanceAssListResponse) result;
            LoadDialog.dismiss(mContext);
            if (sRes.getCode() == 200) {
                List<AssistanceAssListResponse.InfoBean> list = sRes.getData().getList();
                // Page 1 decides what the tab shows: the list when rows arrived, otherwise
                // tv_nodata. The other panels are hidden in both cases.
                if (page1 == 1) {
                    if (list != null && list.size() > 0) {
                        mList1 = list;
                        listView1.setVisibility(View.VISIBLE);
                        rl_body2.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.GONE);
                        ll_web.setVisibility(View.GONE);
                        adapter1.setData(mList1);
                    } else {
                        listView1.setVisibility(View.GONE);
                        rl_body2.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                        ll_web.setVisibility(View.GONE);
                    }
                } else {
                    // On a later page, rows are appended and the whole list is handed to the
                    // adapter again. An empty page only shows the server message.
                    if (list != null && list.size() > 0) {
                        mList1.addAll(list);
                        adapter1.setData(mList1);
                    } else {
                        NToast.shortToast(mContext, sRes.getMsg());
                    }
                }
            } else {
                // On a non-200 code for a later page, the counter goes back one, so page 3 failing
                // leaves page1 at 2 and the next bottom scroll asks for 3 again. On page 1, the
                // empty state is shown.
                if (page1 > 1) {
                    page1--;
                } else {
                    listView1.setVisibility(View.GONE);
                    rl_body2.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                    ll_web.setVisibility(View.GONE);
                }
                NToast.shortToast(mContext, sRes.getMsg());
            }

        }

        // Same page handling as the first list, but a populated page 1 shows rl_body2 instead of
        // listView1.
        if (requestCode == LIST_DATA2) {
            isLoading2 = false;
            AssistanceBlessingListResponse sRes = (AssistanceBlessingListResponse) result;
            LoadDialog.dismiss(mContext);
            if (sRes.getCode() == 200) {
                List<AssistanceBlessingListResponse.InfoBean> list = sRes.getData().getList();
                // tv_zhufu_result shows the response's content text and is hidden when that text
                // is null or empty. This is updated on every page of this list.
                if (TextUtils.isEmpty(sRes.getData().getContent())) {
                    tv_zhufu_result.setVisibility(View.GONE);
                } else {
                    tv_zhufu_result.setVisibility(View.VISIBLE);
                    tv_zhufu_result.setText(sRes.getData().getContent());
                }
                if (page2 == 1) {
                    if (list != null && list.size() > 0) {
                        mList2 = list;
                        listView1.setVisibility(View.GONE);
                        rl_body2.setVisibility(View.VISIBLE);
                        tv_nodata.setVisibility(View.GONE);
                        ll_web.setVisibility(View.GONE);
                        adapter2.setData(mList2);
                    } else {
                        listView1.setVisibility(View.GONE);
                        rl_body2.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                        ll_web.setVisibility(View.GONE);
                    }
                } else {
                    if (list != null && list.size() > 0) {
                        mList2.addAll(list);
                        adapter2.setData(mList2);
                    } else {
                        NToast.shortToast(mContext, sRes.getMsg());
                    }
                }
            } else {
                if (page2 > 1) {
                    page2--;
                } else {
                    listView1.setVisibility(View.GONE);
                    rl_body2.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                    ll_web.setVisibility(View.GONE);
                }
                NToast.shortToast(mContext, sRes.getMsg());
            }
        }


        // After a comment is sent, the details are requested again for the counters and the second
        // list is reloaded from page 1. The stored text is cleared and the comment entry is
        // hidden.
        if (requestCode == COMMENT) {
            AssistanceSendCommentResponse aResponse = (AssistanceSendCommentResponse) result;
            LoadDialog.dismiss(mContext);
            if (aResponse.getCode() == 200) {
                request(DETAILS_DATA);
                page2 = 1;
                initConrtol();
                content = "";
                china_rands_huifu.setVisibility(View.GONE);
            } else {
                NToast.shortToast(mContext, aResponse.getMsg());
            }
        }

    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        if (requestCode == DETAILS_DATA) {
            LoadDialog.dismiss(mContext);
            if (result instanceof AssistanceDetailsResponse) {
                AssistanceDetailsResponse sRes = (AssistanceDetailsResponse) result;
                NToast.shortToast(mContext, sRes.getMsg());
            }
        }

        if (requestCode == ASS_DATA) {
            AssistanceSubmitResponse aResponse = (AssistanceSubmitResponse) result;
            // tv_ass is re-enabled here as well, so a failed submit does not leave the button
            // disabled.
            tv_ass.setEnabled(true);
            LoadDialog.dismiss(mContext);
            if (aResponse != null) {
                NToast.shortToast(mContext, aResponse.getMsg());
            }
        }

        if (requestCode == LIST_DATA1) {
            LoadDialog.dismiss(mContext);
            isLoading1 = false;
            // Same rollback as the non-200 path in onSuccess: the failed later page will be
            // requested again on the next bottom scroll, and page 1 stays at 1.
            if (page1 > 1) page1--;
            if (result instanceof AssistanceAssListResponse) {
                AssistanceAssListResponse sRes = (AssistanceAssListResponse) result;
                NToast.shortToast(mContext, sRes.getMsg());
            }
        }

        if (requestCode == LIST_DATA2) {
            LoadDialog.dismiss(mContext);
            isLoading2 = false;
            if (page2 > 1) page2--;
            if (result instanceof AssistanceBlessingListResponse) {
                AssistanceBlessingListResponse sRes = (AssistanceBlessingListResponse) result;
                NToast.shortToast(mContext, sRes.getMsg());
            }
        }

        if (requestCode == COMMENT) {
            LoadDialog.dismiss(mContext);
            if (result instanceof AssistanceSendCommentResponse) {
                AssistanceSendCommentResponse aResponse = (AssistanceSendCommentResponse) result;
                NToast.shortToast(mContext, aResponse.getMsg());
            }
        }
    }

    /**
     * Parses the HTML with Jsoup and sets width="100%" and height="auto" on every img element, so
     * <img src="a"> becomes <img src="a" width="100%" height="auto">. It returns the serialized
     * Jsoup document, which wraps the fragment in html, head and body elements.
     */
    private String getNewContent(String htmlText) {
        Document doc = Jsoup.parse(htmlText);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assistance);
        setHeadVisibility(View.GONE);
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        userPortrait = sp.getString("loginPortrait", "");
        initView();
        initData();
        request(DETAILS_DATA);
        initConrtol();
    }

    /**
     * Opens the comment dialog and dismisses it on confirm. Empty text only shows a toast.
     * Otherwise the keyboard is hidden, the text is stored in content, and COMMENT is requested.
     */
    private void showHuifu() {
        final DialogDesYesEvaluate dialogDesYesNo = new DialogDesYesEvaluate(mContext);
        dialogDesYesNo.show();
        dialogDesYesNo.setOnItemButtonClick(new DialogDesYesEvaluate.OnItemButtonClick() {
            @Override
            public void onButtonClickYes(String text, View view) {
                dialogDesYesNo.dismiss();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.show(mContext, "评论内容不能为空");
                } else {
                    CommonUtils.hideKeyboard(AssistanceActivity.this);
                    content = text;
                    request(COMMENT);
                }
            }
        });

    }

    /**
     * Does nothing until details have arrived. The dialog hides the option toggled by isShowZxt.
     * Both share buttons load the photo_share image and, when it has loaded, share a web page
     * built from back_url, title and content. They differ only in the last argument to shareWeb: 1
     * for the friend button and 2 for the other.
     */
    private void gotoShare() {
        if (detailsResponse == null) {
            return;
        }
        final DialogShare dShsre = new DialogShare(mContext);
        dShsre.show();
        dShsre.isShowZxt(false);
        dShsre.setOnItemButtonClick(new DialogShare.OnItemButtonClick() {
            @Override
            public void onButtonClickWxFriend(View view) {
                dShsre.dismiss();
                // load image
                ImageLoader.getInstance().loadImage(detailsResponse.getData().getInfo().getPhoto_share(), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        // The loaded bitmap is reduced with createBitmapThumbnail before it is
                        // attached to the share. If loading fails or is cancelled, nothing is
                        // shared and no message appears.
                        Bitmap mBitmap = ImageUtil.createBitmapThumbnail(bitmap, true);
                        WxShareUtils.shareWeb(mContext, "YOUR_WX_APP_ID", detailsResponse.getData().getInfo().getBack_url(), detailsResponse.getData().getInfo().getTitle(),
                                detailsResponse.getData().getInfo().getContent(), mBitmap, 1);

                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {

                    }
                });
            }

            @Override
            public void onButtonClickWxCir(View view) {
                dShsre.dismiss();
                // load image
                ImageLoader.getInstance().loadImage(detailsResponse.getData().getInfo().getPhoto_share(), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        Bitmap mBitmap = ImageUtil.createBitmapThumbnail(bitmap, true);
                        WxShareUtils.shareWeb(mContext, "YOUR_WX_APP_ID", detailsResponse.getData().getInfo().getBack_url(), detailsResponse.getData().getInfo().getTitle(),
                                detailsResponse.getData().getInfo().getContent(), mBitmap, 2);

                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {

                    }
                });

            }

            // Left empty: these two dialog buttons do nothing on this screen.
            @Override
            public void onButtonClickZxt(View view) {

            }

            @Override
            public void onButtonClickFaceToFace(View view) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.china_rands_huifu:
                showHuifu();
                break;
            case R.id.ll_1:
                tv_1.setTextColor(getResources().getColor(R.color.red_dark));
                view_line_1.setBackgroundResource(R.color.red_dark);
                tv_2.setTextColor(getResources().getColor(R.color.gray666));
                view_line_2.setBackgroundResource(R.color.gray_line);
                tv_3.setTextColor(getResources().getColor(R.color.gray666));
                view_line_3.setBackgroundResource(R.color.gray_line);
                type = TYPE_1;
                page1 = 1;
                initConrtol();
                // Visibility is set right after the request starts. The list result may then
                // replace it, for example with tv_nodata when page 1 comes back empty.
                listView1.setVisibility(View.VISIBLE);
                rl_body2.setVisibility(View.GONE);
                ll_web.setVisibility(View.GONE);
                china_rands_huifu.setVisibility(View.GONE);
                break;
            case R.id.ll_2:
                tv_1.setTextColor(getResources().getColor(R.color.gray666));
                view_line_1.setBackgroundResource(R.color.gray_line);
                tv_2.setTextColor(getResources().getColor(R.color.red_dark));
                view_line_2.setBackgroundResource(R.color.red_dark);
                tv_3.setTextColor(getResources().getColor(R.color.gray666));
                view_line_3.setBackgroundResource(R.color.gray_line);
                type = TYPE_2;
                page2 = 1;
                initConrtol();
                listView1.setVisibility(View.GONE);
                rl_body2.setVisibility(View.VISIBLE);
                ll_web.setVisibility(View.GONE);
                china_rands_huifu.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_3:
                tv_1.setTextColor(getResources().getColor(R.color.gray666));
                view_line_1.setBackgroundResource(R.color.gray_line);
                tv_2.setTextColor(getResources().getColor(R.color.gray666));
                view_line_2.setBackgroundResource(R.color.gray_line);
                tv_3.setTextColor(getResources().getColor(R.color.red_dark));
                view_line_3.setBackgroundResource(R.color.red_dark);
                // Tab 3 sends no request: its web view was already filled from the details
                // response. The page counters are left as they were.
                type = TYPE_3;
                listView1.setVisibility(View.GONE);
                rl_body2.setVisibility(View.GONE);
                ll_web.setVisibility(View.VISIBLE);
                china_rands_huifu.setVisibility(View.GONE);
                break;
            case R.id.tv_ass:
                // detailsResponse is assigned only when the details request succeeds. Until then
                // the tap does nothing. An is_zhu value of "1" sends the user to sharing
                // instead of submitting again.
                if (detailsResponse == null) {
                    break;
                }
                if ("1".equals(detailsResponse.getData().getInfo().getIs_zhu())) {
                    gotoShare();
                } else {
                    // The button stays disabled while the submit request is in flight and is
                    // enabled again when the response or failure arrives.
                    tv_ass.setEnabled(false);
                    LoadDialog.show(mContext);
                    request(ASS_DATA);
                }
                break;
            case R.id.tv_left_back:
                finish();
                break;
            case R.id.tv_right_share:
                gotoShare();
                break;
        }
    }

}
