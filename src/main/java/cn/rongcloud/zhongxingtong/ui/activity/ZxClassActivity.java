/*
 * Shows a class screen with an image slider and a tabbed list. With no "_id" extra it runs a main
 * variant that can share; with an "_id" extra it runs a second variant that calls the
 * getZxClassData3/getZxClassAdv3 endpoints and hides sharing. onCreate starts two requests, one
 * for the list of the current tab and one for the banner, and onSuccess handles each reply by its
 * request code. The type field sets the tab sent to the server and the adapter that shows the
 * reply: tab 1 uses the video list, and tabs 2 and 3 share the plain list. Tapping an item opens a
 * video screen on tab 1 and a web screen otherwise. Sharing uses the last list reply's image and
 * message.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.ZxClassData;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ZxClassAdvResponse;
import cn.rongcloud.zhongxingtong.server.response.ZxClassResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.CardViewtemDecortion;
import cn.rongcloud.zhongxingtong.ui.adapter.ZxClassAdapter;
import cn.rongcloud.zhongxingtong.ui.adapter.ZxClassVideoAdapter;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;

import java.util.List;

public class ZxClassActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes for the list and the banner, matched in doInBackground, onSuccess and
     * onFailure.
     */
    private static final int ZX_DATA = 33;
    private static final int ZX_ADV_DATA = 34;
    /**
     * Tab values, sent to the server as "1", "2" or "3" and compared in the item click handlers
     * and onSuccess.
     */
    private static final int TYPE_1 = 1;
    private static final int TYPE_2 = 2;
    private static final int TYPE_3 = 3;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private RecyclerView listView_video;
    private SliderLayout mSliderLayout;
    private TextView tv_zx_title;

    private ZxClassAdapter adapter;
    private ZxClassVideoAdapter adapter_video;
    /**
     * Entries from the last successful banner reply; initSlider builds one slide per entry.
     */
    private List<ZxClassAdvResponse.AdvList> mBanner;
    private LinearLayout ll_1, ll_2, ll_3, ll_zx_title_notice;
    private TextView tv_1, tv_2, tv_3;
    private View view_1, view_2, view_3;
    private SharedPreferences sp;
    private String user_id;
    /**
     * The last non-null list reply, whatever its code. The share action reads its face and msg.
     */
    private ZxClassResponse rResponse;

    /**
     * Sent with every list request. This class only ever sets it to 1, at start and on refresh.
     */
    private int page = 1;
    private int type = 1;
    /**
     * Selects the variant: empty or absent means the main variant, any other value the second one,
     * for endpoints, title, share button and chat room.
     */
    String _id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zx_class);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        // getStringExtra gives null when the extra is missing, and TextUtils.isEmpty treats null
        // as empty, so a missing extra selects the main variant.
        _id = getIntent().getStringExtra("_id");
        initView();
        initData();
        initConrtol();
        // Unlike initConrtol, the banner request does not depend on user_id.
        request(ZX_ADV_DATA, true);
        if (TextUtils.isEmpty(_id)) {
            // The share text appears only in the main variant, and its taps reach onClick through
            // this listener.
            mHeadRightText.setVisibility(View.VISIBLE);
            mHeadRightText.setText("分享");
            mHeadRightText.setOnClickListener(this);
            setTitle("众兴课堂");
        } else {
            mHeadRightText.setVisibility(View.GONE);
            setTitle("公社课堂");
        }

        // type starts as TYPE_1, so the video list is the one shown first.
        listView_video.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // stopAutoCycle halts the slider's automatic paging before the activity is torn down.
        mSliderLayout.stopAutoCycle();
        super.onDestroy();
    }

    private void initView() {

        ll_zx_title_notice = (LinearLayout) findViewById(R.id.ll_zx_title_notice);
        mSliderLayout = (SliderLayout) findViewById(R.id.slider);
        tv_zx_title = (TextView) findViewById(R.id.tv_zx_title);
        ll_1 = (LinearLayout) findViewById(R.id.ll_1);
        ll_2 = (LinearLayout) findViewById(R.id.ll_2);
        ll_3 = (LinearLayout) findViewById(R.id.ll_3);
        tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_2 = (TextView) findViewById(R.id.tv_2);
        tv_3 = (TextView) findViewById(R.id.tv_3);
        view_1 = findViewById(R.id.view_1);
        view_2 = findViewById(R.id.view_2);
        view_3 = findViewById(R.id.view_3);
        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        ll_3.setOnClickListener(this);
        ll_zx_title_notice.setOnClickListener(this);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        listView.addItemDecoration(new CardViewtemDecortion());
        // With no item animator, new data from setData is redrawn without change animations.
        listView.setItemAnimator(null);
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));


        listView_video = (RecyclerView) findViewById(R.id.listView_video);
        listView_video.addItemDecoration(new CardViewtemDecortion());
        listView_video.setItemAnimator(null);
        listView_video.setLayoutManager(new GridLayoutManager(mContext, 1));

    }

    public void initData() {
        adapter = new ZxClassAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new ZxClassAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(ZxClassData info, View view) {
                // Items with an empty url ignore taps.
                if (!TextUtils.isEmpty(info.getUrl())) {

                    // type is read at tap time, so the selected tab decides the screen. The video
                    // screen gets the id under "_id" and the web screen under "id".
                    if (type == TYPE_1) {
                        //视频
                        Intent intent = new Intent(mContext, ZxClassDetailsVideoActivity.class);
                        intent.putExtra("_id", info.getId());
                        intent.putExtra("content", info.getUrl());
                        intent.putExtra("fx_url", info.getFx_url());
                        intent.putExtra("title", info.getTitle());
                        intent.putExtra("introduction", info.getIntroduction());
                        intent.putExtra("img_url", info.getImg_url());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, WebZxClassActivity.class);
                        intent.putExtra("id", info.getId());
                        intent.putExtra("content", info.getUrl());
                        intent.putExtra("fx_url", info.getFx_url());
                        intent.putExtra("title", info.getTitle());
                        intent.putExtra("introduction", info.getIntroduction());
                        intent.putExtra("img_url", info.getImg_url());
                        startActivity(intent);
                    }
                }
            }
        });

        adapter_video = new ZxClassVideoAdapter(this);
        listView_video.setAdapter(adapter_video);
        adapter_video.setOnItemButtonClick(new ZxClassVideoAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(ZxClassData info, View view) {
                // Same routing as the plain list's listener, for taps in the video list.
                if (!TextUtils.isEmpty(info.getUrl())) {

                    if (type == TYPE_1) {
                        //视频
                        Intent intent = new Intent(mContext, ZxClassDetailsVideoActivity.class);
                        intent.putExtra("_id", info.getId());
                        intent.putExtra("content", info.getUrl());
                        intent.putExtra("fx_url", info.getFx_url());
                        intent.putExtra("title", info.getTitle());
                        intent.putExtra("introduction", info.getIntroduction());
                        intent.putExtra("img_url", info.getImg_url());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, WebZxClassActivity.class);
                        intent.putExtra("id", info.getId());
                        intent.putExtra("content", info.getUrl());
                        intent.putExtra("fx_url", info.getFx_url());
                        intent.putExtra("title", info.getTitle());
                        intent.putExtra("introduction", info.getIntroduction());
                        intent.putExtra("img_url", info.getImg_url());
                        startActivity(intent);
                    }
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Refresh reloads the current tab from page 1.
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)) {
            // With an empty user_id neither the dialog nor the list request happens.
            LoadDialog.show(mContext);
            request(ZX_DATA, true);
        }
    }

    /**
     * Adds one slide per banner entry, with its photo and title, and then sets the indicator,
     * animation, page transformer and the 3000 ms time between automatic slides. When mBanner is
     * null no slide is added, but the slider settings are still applied.
     */
    private void initSlider() {

        if (mBanner != null) {
            // banner is final so each click listener captures its own entry's link.
            for (final ZxClassAdvResponse.AdvList banner : mBanner) {
                TextSliderView textSliderView = new TextSliderView(mContext);
                textSliderView.image(banner.getPhoto());
                textSliderView.description(banner.getTitle());
                textSliderView.setScaleType(BaseSliderView.ScaleType.CenterInside);
                textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(BaseSliderView slider) {
                        String url = banner.getLink_url();
                        // A slide with an empty link ignores taps. Otherwise the link opens in
                        // WebMemberCenterActivity.
                        if (!TextUtils.isEmpty(url)) {
                            Intent intent = new Intent(mContext, WebMemberCenterActivity.class);
                            intent.putExtra("content", url);
                            startActivity(intent);
                        }
                    }
                });
                mSliderLayout.addSlider(textSliderView);
            }
        }
        mSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mSliderLayout.setCustomAnimation(new DescriptionAnimation());
        mSliderLayout.setPresetTransformer(SliderLayout.Transformer.RotateUp);
        mSliderLayout.setDuration(3000);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {

        switch (requestCode) {
            case ZX_DATA:
                // The variant picks the endpoint; tab and page go as decimal strings, e.g. tab 2,
                // page 1 sends "2" and "1".
                if (TextUtils.isEmpty(_id)) {
                    return action.getZxClassData(user_id, String.valueOf(type), String.valueOf(page));
                } else {
                    return action.getZxClassData3(user_id, String.valueOf(type), String.valueOf(page));
                }
            case ZX_ADV_DATA:
                if (TextUtils.isEmpty(_id)) {
                    return action.getZxClassAdv();
                } else {
                    return action.getZxClassAdv3();
                }
        }
        // Any other code is passed to the base class.
        return super.doInBackground(requestCode, id);
    }


    @Override
    public void onSuccess(int requestCode, Object result) {
        // Replies are handled only when the result is non-null.
        if (result != null) {
            switch (requestCode) {
                case ZX_DATA:
                    rResponse = (ZxClassResponse) result;
                    LoadDialog.dismiss(mContext);
                    if (rResponse.getCode() == 200) {
                        // The reply's msg becomes the heading text above the list.
                        tv_zx_title.setText(rResponse.getData().getMsg());
                        // The reply goes to the adapter of the tab selected when it arrives: the
                        // video adapter for tab 1, the plain adapter for tabs 2 and 3.
                        if (type == TYPE_1) {
                            adapter_video.setData(rResponse.getData().getList());
                        } else {
                            adapter.setData(rResponse.getData().getList());
                        }
                    } else {
                        NToast.shortToast(mContext, rResponse.getMsg());
                    }
                    break;
                case ZX_ADV_DATA:
                    ZxClassAdvResponse aRes = (ZxClassAdvResponse) result;
                    LoadDialog.dismiss(mContext);
                    if (aRes.getCode() == 200) {
                        // The banner list is replaced first, and then initSlider builds the slides
                        // from it.
                        mBanner = aRes.getData().getList();
                        initSlider();
                    } else {
                        NToast.shortToast(mContext, aRes.getMsg());
                    }

                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        switch (requestCode) {
            case ZX_DATA:
                // Only list failures are handled; they close the loading dialog and show the
                // message of a list reply.
                LoadDialog.dismiss(mContext);
                // instanceof is false for null, so a null failure result closes the dialog with no
                // toast.
                if (result instanceof ZxClassResponse) {
                    ZxClassResponse response = (ZxClassResponse) result;
                    NToast.shortToast(mContext, response.getMsg());
                }
                break;
        }
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_1:
                // Each tab highlights its own label, shows only its own underline, sets type,
                // reloads and switches the visible list. Tabs 2 and 3 differ only in the type
                // value sent to the server.
                tv_1.setTextColor(getResources().getColor(R.color.blue_pice));
                tv_2.setTextColor(getResources().getColor(R.color.gray666));
                tv_3.setTextColor(getResources().getColor(R.color.gray666));
                view_1.setVisibility(View.VISIBLE);
                view_2.setVisibility(View.INVISIBLE);
                view_3.setVisibility(View.INVISIBLE);
                type = TYPE_1;
                initConrtol();
                listView_video.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                break;
            case R.id.ll_2:
                tv_1.setTextColor(getResources().getColor(R.color.gray666));
                tv_2.setTextColor(getResources().getColor(R.color.blue_pice));
                tv_3.setTextColor(getResources().getColor(R.color.gray666));
                view_1.setVisibility(View.INVISIBLE);
                view_2.setVisibility(View.VISIBLE);
                view_3.setVisibility(View.INVISIBLE);
                type = TYPE_2;
                initConrtol();
                listView_video.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_3:
                tv_1.setTextColor(getResources().getColor(R.color.gray666));
                tv_2.setTextColor(getResources().getColor(R.color.gray666));
                tv_3.setTextColor(getResources().getColor(R.color.blue_pice));
                view_1.setVisibility(View.INVISIBLE);
                view_2.setVisibility(View.INVISIBLE);
                view_3.setVisibility(View.VISIBLE);
                type = TYPE_3;
                initConrtol();
                listView_video.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_zx_title_notice:

                // The variant chooses the chat room title and id passed to
                // ZxClassChatRoomActivity.
                if (TextUtils.isEmpty(_id)) {
                    Intent intent2 = new Intent(mContext, ZxClassChatRoomActivity.class);
                    intent2.putExtra("title", "众兴课堂");
                    intent2.putExtra("chatroomId", "zxt100000000001");
                    startActivity(intent2);
                } else {
                    Intent intent2 = new Intent(mContext, ZxClassChatRoomActivity.class);
                    intent2.putExtra("title", "国品会公社讨论组");
                    intent2.putExtra("chatroomId", "zxt100000000002");
                    startActivity(intent2);
                }

                break;

            case R.id.text_right:
                // nothing to share until the list data has been loaded
                if (rResponse == null || rResponse.getData() == null) {
                    break;
                }
                // The reply's face string is parsed into the Uri sent as the shared stream, and
                // the reply's msg is the subject.
                Uri uri2 = Uri.parse(rResponse.getData().getFace());
                shareImg("众兴课堂", rResponse.getData().getMsg(), "https://share.example", uri2);
                break;
        }
    }

    /**
     * Builds a text/plain ACTION_SEND carrying the uri as EXTRA_STREAM, a "my_type" marker and
     * title, content and face extras. It reads rResponse directly for face, so it relies on
     * onClick having checked rResponse and its data. A null uri sends nothing.
     */
    private void shareImg(String dlgTitle, String subject, String content, Uri uri) {

        if (uri != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra("my_type", "SHARE_ZXCLASS_LIST");
            intent.putExtra("title", dlgTitle);
            intent.putExtra("content", subject);
            intent.putExtra("face", rResponse.getData().getFace());

            // The subject and text extras are added only when non-empty.
            if (subject != null && !"".equals(subject)) {
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }

            if (content != null && !"".equals(content)) {
                intent.putExtra(Intent.EXTRA_TEXT, content);
            }

            // Naming the component makes the intent go to this app's SharedReceiverActivity rather
            // than to any app that accepts text/plain.
            intent.setClassName("cn.rongcloud.zhongxingtong",
                    "cn.rongcloud.zhongxingtong.ui.activity.SharedReceiverActivity");

            // A non-empty dialog title wraps the intent in a chooser with that title; otherwise
            // the intent starts directly.
            if (dlgTitle != null && !"".equals(dlgTitle)) {
                startActivity(Intent.createChooser(intent, dlgTitle));
            } else {
                startActivity(intent);
            }
        }
    }
}
