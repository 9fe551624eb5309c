/*
 * Displays one service station record, which arrives whole as the serializable "data" intent
 * extra, so no request is made here and the request callbacks do nothing beyond the dialog
 * dismissal in onFailure. initData builds a banner list from the record's image URLs and hands it
 * to initSlider. It then loads the header and iv_body images, fills the text fields and lays a
 * watermark over rl_content. Tapping a slide or tv_wx shows an image in one shared
 * BigFullHeaderDialog. The header's right text opens ApplicantEntityCommentActivity for this
 * record.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityDetailsResponse;
import cn.rongcloud.zhongxingtong.server.widget.BigFullHeaderDialog;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.Watermark;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;

import io.rong.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ApplicantEntityDetailsDetailsActivity extends BaseActivity implements View.OnClickListener {


    private RelativeLayout rl_content;

    private ImageView header;
    private TextView tv_niciname;


    private List<String> mBanner;
    private RelativeLayout rl_banner;

    private TextView tv_service_name;
    private TextView tv_tel;
    private TextView tv_wx;


    private TextView tv_txt;
    private ImageView iv_body;

    /**
     * Built on the first tap and reused afterwards, so the slider clicks and tv_wx share one
     * dialog instance.
     */
    private BigFullHeaderDialog dialogBig;

    private ApplicantEntityDetailsResponse.InfoData data;

    private SharedPreferences sp;
    private String user_id;

    public void initView() {
        rl_content = findViewById(R.id.rl_content);
        header = findViewById(R.id.header);
        tv_niciname = findViewById(R.id.tv_niciname);
        rl_banner = findViewById(R.id.rl_banner);
        tv_service_name = findViewById(R.id.tv_service_name);
        tv_tel = findViewById(R.id.tv_tel);
        tv_wx = findViewById(R.id.tv_wx);
        tv_wx.setOnClickListener(this);
        tv_txt = findViewById(R.id.tv_txt);
        iv_body = findViewById(R.id.iv_body);
    }

    public void initData() {
        // Every field below and both click paths read from this record, which the intent supplies.
        data = (ApplicantEntityDetailsResponse.InfoData) getIntent().getSerializableExtra("data");

        mBanner = new ArrayList<>();
        // getMt, getQj, getSn1 and getSn2 are always added, while getQj2 and getSn4 are added only
        // when non-empty, so the slider gets four to six slides in this order.
        mBanner.add(data.getMt());
        mBanner.add(data.getQj());
        if (!TextUtils.isEmpty(data.getQj2())){
            mBanner.add(data.getQj2());
        }
        mBanner.add(data.getSn1());
        mBanner.add(data.getSn2());
        if (!TextUtils.isEmpty(data.getSn4())){
            mBanner.add(data.getSn4());
        }

        // Must run after mBanner is filled, because initSlider turns each entry into one slide.
        initSlider();

        ImageLoader.getInstance().displayImage(data.getFace(),header, ImageUtil.MyDisplayImageOptions());
        ImageLoader.getInstance().displayImage(data.getYyzz(),iv_body, App.getOptions());
        tv_niciname.setText(data.getNickname());
        tv_service_name.setText(data.getService_name());
        tv_tel.setText(data.getPhone());
        tv_wx.setText(data.getWx_number());
        tv_txt.setText(data.getFooter());

        // Drawn over rl_content after the fields are filled.
        Watermark.getInstance().show(ApplicantEntityDetailsDetailsActivity.this, rl_content,"仅供星云服务站审核使用");
    }

    public void initConrtol() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applicant_entitiy_details_details);
        setTitle("服务站详情");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();
        // The right header text is set up after initData, and its clicks go to this activity's
        // onClick.
        mHeadRightText.setText("我要点评");
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Passes the record's id as "_id" and its service user id as "_user_id".
            case R.id.text_right:
                Intent intent2 = new Intent();
                intent2.setClass(mContext, ApplicantEntityCommentActivity.class);
                intent2.putExtra("_id",data.getId());
                intent2.putExtra("_user_id",data.getService_user_id());
                startActivity(intent2);
                break;
            case R.id.tv_wx:
                // The dialog is created on first use and shown again only if it is not already on
                // screen. The image is set in either case, so a tap while it is open just swaps
                // the picture.
                if (dialogBig==null){
                    dialogBig = new BigFullHeaderDialog(mContext);
                    dialogBig.show();
                }else {
                    if (!dialogBig.isShowing()){
                        dialogBig.show();
                    }
                }
                dialogBig.setHeaerBg(data.getWx_url());
                break;
        }
    }

    private void initSlider() {

        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels; // 屏幕宽度（像素）
        // Slider height is two thirds of the screen width; a 1080 px wide screen gives a 720 px
        // tall slider.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width * 2 / 3);
        SliderLayout mSliderLayout = new SliderLayout(mContext);
        mSliderLayout.setLayoutParams(params);
        mSliderLayout.requestLayout();
        if (mBanner != null) {
            for (final String banner : mBanner) {
                DefaultSliderView textSliderView = new DefaultSliderView(mContext);
                textSliderView
                        .image(banner.toString());
                textSliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);
                textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(BaseSliderView slider) {
                        // Same dialog handling as tv_wx, but this shows the slide's own URL with
                        // surrounding whitespace trimmed.
                        if (dialogBig==null){
                            dialogBig = new BigFullHeaderDialog(mContext);
                            dialogBig.show();
                        }else {
                            if (!dialogBig.isShowing()){
                                dialogBig.show();
                            }
                        }
                        dialogBig.setHeaerBg(banner.toString().trim());
                    }
                });
                mSliderLayout.addSlider(textSliderView);
            }
        }
        mSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mSliderLayout.setCustomAnimation(new DescriptionAnimation());
        mSliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        // A 3000 ms interval is set, but auto-cycling is stopped on the next line, so slides
        // change only when the user swipes.
        mSliderLayout.setDuration(3000);
        mSliderLayout.stopAutoCycle();
        // The slider is created in code and attached to rl_banner, not declared in the layout.
        rl_banner.addView(mSliderLayout);
    }
}
