/*
 * Shows a page built from one server response: header, footer and background images, plus a list
 * of goods whose rows open a detail screen. onCreate hides the standard header, reads the login
 * id, finds the views and wires the adapter. It then calls initConrtol, which requests
 * SH_LIST_DATA only when a login id is stored. onSuccess keeps the response in sRes, starts three
 * ImageLoader loads whose callbacks size and apply the images, and fills the adapter. The share
 * button later reads sRes and hands its data to shareImg, which starts a send intent aimed at this
 * app's SharedReceiverActivity.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.MayActListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.MayActListAdapter;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imageloader.core.assist.FailReason;
import io.rong.imageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class MayActListActivity extends BaseActivity implements View.OnClickListener{
    private ScrollView scrollView;

    private RecyclerView listView;
    private MayActListAdapter adapter;

    /**
     * Rows shown by the adapter. Each non-empty list from the first page replaces them.
     */
    private List<MayActListResponse.InfoData> mList=new ArrayList<>();
    private static final int SH_LIST_DATA=11;
    private int page = 1;
    /**
     * Login id from the config preferences. When none is stored it is empty, and initConrtol then
     * sends no request.
     */
    private String user_id;
    private SharedPreferences sp;
    /**
     * Last response received by onSuccess, kept for the share button and shareImg. It is null
     * until the first success arrives.
     */
    private MayActListResponse sRes;
    private TextView tv_right_share;
    private TextView tv_left_back;
    private ImageView iv_1;
    private ImageView iv_3;
    private LinearLayout ll_body;

    public void initView(){
        tv_right_share= (TextView) findViewById(R.id.tv_right_share);
        tv_left_back= (TextView) findViewById(R.id.tv_left_back);
        scrollView= (ScrollView) findViewById(R.id.scrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // A one-column grid gives a single vertical list.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_left_back.setOnClickListener(this);
        tv_right_share.setOnClickListener(this);
        iv_1= (ImageView) findViewById(R.id.iv_1);
        iv_3= (ImageView) findViewById(R.id.iv_3);

        ll_body=(LinearLayout)findViewById(R.id.ll_body);
    }

    public void initData(){
        adapter=new MayActListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new MayActListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(MayActListResponse.InfoData infoData, View button) {
                Intent intent = new Intent(mContext, ShopDetailMayActActivity.class);
                intent.putExtra("goods_id", Integer.valueOf(infoData.getGoods_id()));
                intent.putExtra("shop_id", Integer.valueOf(infoData.getShop_id()));
                startActivity(intent);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_may_act_list);
        // The layout draws its own back and share buttons, so the shared header is hidden.
        setHeadVisibility(View.GONE);

        sp = getSharedPreferences("config",MODE_PRIVATE);
        user_id = sp.getString("loginid", "");


        initView();
        initData();
        initConrtol();
    }

    public void initConrtol(){
        if(!TextUtils.isEmpty(user_id)){
            LoadDialog.show(mContext);
            request(SH_LIST_DATA,true);
        }

    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        SealAction sealAction=new SealAction(this);
        switch (requestCode) {
            case SH_LIST_DATA:
                // This request takes no page or user argument.
                return sealAction.getMayActList();
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SH_LIST_DATA:
                LoadDialog.dismiss(mContext);
                // Stored before the code check, so a non-200 response is kept too. The share
                // button then still guards against missing data.
                sRes= (MayActListResponse) result;
                if(sRes.getCode()==200){

                    //加载图片
                    ImageLoader.getInstance().loadImage(sRes.getData().getImg_header(),new ImageLoadingListener(){
                        // The started, failed and cancelled callbacks do nothing, so a failed
                        // header load leaves iv_1 at its layout size with no image.
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view,
                                                    FailReason failReason) {
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // 按屏幕宽度以 750:790 的比例设置头图高度
                            DisplayMetrics metric = new DisplayMetrics();
                            getWindowManager().getDefaultDisplay().getMetrics(metric);
                            int width = metric.widthPixels;
                            // Integer arithmetic truncates the result. On a 1080 px wide screen
                            // the height is 1080*790/750 = 1137.6, which becomes 1137 px.
                            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (width*790)/750);
                            iv_1.setLayoutParams(linearParams);
                            Drawable drawable = new BitmapDrawable(loadedImage);
                            // The bitmap is set as a background, so it is stretched to the new
                            // bounds rather than scaled by an ImageView scale type.
                            iv_1.setBackground(drawable);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                        }
                    });
                    ImageLoader.getInstance().loadImage(sRes.getData().getImg_footer(),new ImageLoadingListener(){
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view,
                                                    FailReason failReason) {
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // 按屏幕宽度以 750:300 的比例设置底图高度
                            DisplayMetrics metric = new DisplayMetrics();
                            getWindowManager().getDefaultDisplay().getMetrics(metric);
                            int width = metric.widthPixels;
                            // On a 1080 px wide screen the footer height is 1080*300/750 = 432 px.
                            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (width*300)/750);
                            iv_3.setLayoutParams(linearParams);
                            Drawable drawable = new BitmapDrawable(loadedImage);
                            iv_3.setBackground(drawable);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                        }
                    });
                    ImageLoader.getInstance().loadImage(sRes.getData().getImg_content(),new ImageLoadingListener(){
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view,
                                                    FailReason failReason) {
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            Drawable drawable = new BitmapDrawable(loadedImage);
                            // No height is computed for the content image; it is simply stretched
                            // over ll_body as its background.
                            ll_body.setBackground(drawable);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                        }
                    });


                    // The list is handled right after the three loads are started, so rows can
                    // appear before any image callback runs.
                    List<MayActListResponse.InfoData> list=sRes.getData().getList();

                    if(page==1){
                        // An empty first page leaves the adapter as it was and shows no message.
                        if(list!=null&&list.size()>0) {
                            mList=list;
                            adapter.setData(mList);
                            // Each new first page returns the scroll position to the top.
                            scrollView.smoothScrollTo(0,0);
                        }
                    }else{
                        if(list!=null&&list.size()>0) {
                            mList.addAll(list);
                            adapter.setData(mList);
                        }else{
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                }else{
                    // For a non-200 code only the server message is shown, and the images and list
                    // stay as they were.
                    NToast.shortToast(mContext, sRes.getMsg());
                }

                break;
        }
    }



    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case SH_LIST_DATA:
                LoadDialog.dismiss(mContext);
                // The failure result is a response only when the server sent a readable reply.
                if (result instanceof MayActListResponse) {
                    MayActListResponse sRes= (MayActListResponse) result;
                    NToast.shortToast(mContext, sRes.getMsg());
                }

                break;
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left_back:
                MayActListActivity.this.finish();
                break;
            case R.id.tv_right_share:
                // 数据尚未加载时无可分享内容
                if (sRes == null || sRes.getData() == null) {
                    break;
                }
                // The response's image URL becomes the shared stream uri and, inside shareImg, the
                // face extra.
                Uri uri = Uri.parse(sRes.getData().getImg());
                // The arguments map to shareImg's title, subject and content in that order, so the
                // fixed third argument becomes EXTRA_TEXT.
                shareImg(sRes.getData().getTitle(), sRes.getData().getContent(), "https://share.example", uri);
                break;
        }
    }

    /**
     * Builds an ACTION_SEND intent with a text/plain type and the image uri as EXTRA_STREAM. It
     * also carries custom my_type, title, content and face extras for the receiving activity.
     * Nothing is started when uri is null.
     */
    private void shareImg(String dlgTitle, String subject, String content, Uri uri) {
        if (uri != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain"); // 纯文本
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra("my_type", "SHARE_MAYACT_LIST");
            intent.putExtra("title", dlgTitle);
            intent.putExtra("content",subject);
            // This reads sRes directly instead of a parameter, so it depends on onClick having
            // checked that sRes and its data are present.
            intent.putExtra("face",sRes.getData().getImg());
            // A null or empty subject or content is left out of the standard extras.
            if (subject != null && !"".equals(subject)) {
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (content != null && !"".equals(content)) {
                intent.putExtra(Intent.EXTRA_TEXT, content);
            }

            // setClassName makes the intent explicit, so it goes to this app's receiver activity
            // rather than to another app.
            intent.setClassName("cn.rongcloud.zhongxingtong", "cn.rongcloud.zhongxingtong.ui.activity.SharedReceiverActivity");
            if (dlgTitle != null && !"".equals(dlgTitle)) { // 自定义标题
                startActivity(Intent.createChooser(intent, dlgTitle));
            } else { // 系统默认标题
                startActivity(intent);
            }
        }
    }

}
