/*
 * Shows one brand's details and lets the user post a text comment with four ratings. onCreate
 * loads the details under SH_LIST_DATA and keeps them in sRes. Tapping tv_comment either submits
 * at once or, when the brand charges points (is_integral "1"), runs a chain of steps. The chain
 * confirms the cost, fetches the payment-password state (GET_LINGQIAN_PSW), asks for the password,
 * verifies it (CHECK_LINGQIAN_PSW) and only then submits (SUBMIT_DATA). Each step's result arrives
 * in onSuccess under its request code, and that handler starts the next step. A successful submit
 * broadcasts "BRAND_ENTRY_LIST" and closes the screen.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.BrandEntryDetailsResponse;
import cn.rongcloud.zhongxingtong.server.response.BrandEntryDetailsSubmitResponse;
import cn.rongcloud.zhongxingtong.server.response.CheckLingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.LingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.PayPasswordDialog;

import com.aliyun.svideo.common.utils.ToastUtils;

import io.rong.imageloader.core.ImageLoader;

//品牌点评-品牌详情页,用户发表点评
public class BrandEntryDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes. Each one selects a branch in doInBackground, onSuccess and onFailure, and the
     * last two drive the payment-password step.
     */
    private static final int SH_LIST_DATA = 11;
    private static final int SUBMIT_DATA = 12;
    public static final int GET_LINGQIAN_PSW = 13;
    public static final int CHECK_LINGQIAN_PSW = 15;
    private SharedPreferences sp;

    private ImageView iv_bg;
    private TextView tv_be_title,tv_des,tv_com_pay,tv_comment;
    private EditText et_content;
    private RatingBar ratingBar1,ratingBar2,ratingBar3,ratingBar4;
    /**
     * Set by the details load and read later when submitting. Until the details request succeeds
     * it is null, and a comment tapped earlier is not sent.
     */
    private BrandEntryDetailsResponse sRes;

    private String user_id;
    private String brand_id;


    public void initView() {
        iv_bg = (ImageView) findViewById(R.id.iv_bg);
        tv_be_title = (TextView) findViewById(R.id.tv_be_title);
        tv_des = (TextView) findViewById(R.id.tv_des);
        et_content = (EditText) findViewById(R.id.et_content);
        ratingBar1 = (RatingBar) findViewById(R.id.ratingBar1);
        ratingBar2 = (RatingBar) findViewById(R.id.ratingBar2);
        ratingBar3 = (RatingBar) findViewById(R.id.ratingBar3);
        ratingBar4 = (RatingBar) findViewById(R.id.ratingBar4);
        tv_com_pay = (TextView) findViewById(R.id.tv_com_pay);
        tv_comment = (TextView) findViewById(R.id.tv_comment);
        // The comment button is the only view wired to onClick, which handles only
        // R.id.tv_comment.
        tv_comment.setOnClickListener(this);

    }

    public void initData() {
    }

    public void initConrtol() {
        // Details load only for a logged-in user; otherwise sRes stays null and onClick refuses to
        // submit.
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(SH_LIST_DATA, true);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_entry_details);
        setTitle("品牌点评");
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);

        // This is empty when no user is logged in, which stops the details load in initConrtol.
        user_id = sp.getString("loginid", "");

        brand_id = getIntent().getStringExtra("brand_id");

        initView();
        initData();
        initConrtol();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if(requestCode==SH_LIST_DATA)
            return new SealAction(this).getBrandEntryDetails(user_id,brand_id);
        else if(requestCode==SUBMIT_DATA){
            // Content and ratings are read from the views when the submit request runs, not when
            // the button was tapped.
            String str_content = et_content.getText().toString().trim();
            // Ratings are sent as float strings: four stars become "4.0" and three and a half
            // become "3.5".
            String str_rat1 = String.valueOf(ratingBar1.getRating());
            String str_rat2 = String.valueOf(ratingBar2.getRating());
            String str_rat3 = String.valueOf(ratingBar3.getRating());
            String str_rat4 = String.valueOf(ratingBar4.getRating());
            // The points amount comes from the loaded details and is sent whether or not the brand
            // charges points.
            String str_integral = sRes.getData().getInfo().getIntegral();
            return new SealAction(this).getBrandEntryDetailsSubmit(user_id,brand_id,str_content,str_rat1,str_rat2,str_rat3,str_rat4,str_integral);
        }else if(requestCode==GET_LINGQIAN_PSW){//获取零钱密码
            return action.getLingqianPsw(user_id);

        }else if(requestCode==CHECK_LINGQIAN_PSW){//检查密码
            // Here id is the password typed into PayPasswordDialog, passed along by
            // request(password, CHECK_LINGQIAN_PSW).
            return action.checkLingqianPsw(user_id,id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SH_LIST_DATA:
                LoadDialog.dismiss(mContext);
                // The response is stored before its code is checked, so a later submit reads
                // whatever this response holds.
                sRes = (BrandEntryDetailsResponse) result;
                if (sRes.getCode() == 200) {
                    ImageLoader.getInstance().displayImage(sRes.getData().getInfo().getLogo_url(), iv_bg, App.getOptions());
                    tv_be_title.setText(sRes.getData().getInfo().getName());
                    tv_des.setText("品牌简介："+sRes.getData().getInfo().getIntro()+"");
                    // Only the string "1" marks a paid comment; any other value, null included,
                    // hides the cost line.
                    if("1".equals(sRes.getData().getInfo().getIs_integral())){
                        tv_com_pay.setVisibility(View.VISIBLE);
                        tv_com_pay.setText("*此次点评须支付"+sRes.getData().getInfo().getIntegral()+"积分");
                    }else{
                        tv_com_pay.setVisibility(View.GONE);
                    }
                } else {
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            case SUBMIT_DATA:
                LoadDialog.dismiss(mContext);
                // This local sRes shadows the field, so the loaded brand details stay available
                // for another attempt.
                BrandEntryDetailsSubmitResponse sRes = (BrandEntryDetailsSubmitResponse) result;
                if (sRes.getCode() == 200) {
                    ToastUtils.show(mContext,sRes.getMsg());
                    // The broadcast lets any screen listening for this action react to the new
                    // comment before this one closes.
                    BroadcastManager.getInstance(mContext).sendBroadcast("BRAND_ENTRY_LIST");
                    finish();
                } else {
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            case GET_LINGQIAN_PSW://获取密码
                LingqianPswResponse lqPswResponse = (LingqianPswResponse) result;
                if (lqPswResponse.getCode() == 200) {
                     // Code 200 opens the password prompt, and its confirm button starts the check
                     // with the typed text.
                     PayPasswordDialog dialog = new PayPasswordDialog(mContext, R.style.mydialog);
                    dialog.setDialogClick(new PayPasswordDialog.DialogClick() {
                        @Override
                        public void doConfirm(String password) {
                            dialog.dismiss();
                            // The arguments here are the id and then the code, unlike
                            // request(code) elsewhere, so the password reaches doInBackground as
                            // id.
                            request(password, CHECK_LINGQIAN_PSW);
                        }

                        @Override
                        public void doForget() {
                            // Choosing the forgotten-password option opens the password screen,
                            // and the pending comment is not sent.
                            startActivity(new Intent(mContext, LingqianPswCodeActivity.class));
                            dialog.dismiss();
                        }
                    });
                    dialog.show();


                } else if(lqPswResponse.getCode() == 401) {
                    // Code 401 asks the user to set a payment password first; yes opens the same
                    // password screen, and either choice ends this attempt.
                    final DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(mContext);
                    dialogDesYesNo.show();
                    dialogDesYesNo.setContent("请先设置支付密码");
                    dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogDesYesNo.dismiss();
                            startActivity(new Intent(mContext, LingqianPswCodeActivity.class));
                        }

                        @Override
                        public void onButtonClickNo(View view) {
                            dialogDesYesNo.dismiss();
                        }
                    });
                }else {
                    // Any other code only shows the server message, and nothing is submitted.
                    Toast.makeText(mContext,lqPswResponse.getMsg(),Toast.LENGTH_SHORT).show();
                }
                break;

            case CHECK_LINGQIAN_PSW://检查密码
                CheckLingqianPswResponse chResponse = (CheckLingqianPswResponse) result;
                // Only a verified password moves on to the actual submit; otherwise the server
                // message is shown and the typed comment stays in place.
                if (chResponse.getCode() == 200) {
                    request(SUBMIT_DATA);
                } else {
                    ToastUtils.show(mContext,chResponse.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Dismissed up front for every request code, since GET_LINGQIAN_PSW has no case below.
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case SH_LIST_DATA:
                LoadDialog.dismiss(mContext);
                if (result instanceof BrandEntryDetailsResponse) {
                    BrandEntryDetailsResponse sRes = (BrandEntryDetailsResponse) result;
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            case SUBMIT_DATA:
                LoadDialog.dismiss(mContext);
                if (result instanceof BrandEntryDetailsSubmitResponse) {
                    BrandEntryDetailsSubmitResponse sRess = (BrandEntryDetailsSubmitResponse) result;
                    NToast.shortToast(mContext, sRess.getMsg());
                }
                break;
            case CHECK_LINGQIAN_PSW://检查密码失败
                // A failed password check ends the chain without submitting.
                if (result instanceof CheckLingqianPswResponse) {
                    CheckLingqianPswResponse chResponse = (CheckLingqianPswResponse) result;
                    ToastUtils.show(mContext,chResponse.getMsg());
                }
                break;

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_comment:
                if (sRes == null || sRes.getData() == null || sRes.getData().getInfo() == null) {
                    ToastUtils.show(mContext, "品牌详情未加载");
                    break;
                }
                String str_content = et_content.getText().toString().trim();
                // Blank or whitespace-only content is rejected before any request is made.
                if(TextUtils.isEmpty(str_content)){
                    ToastUtils.show(mContext, "请输入评价内容");
                }else {
                    // For paid brands the user must first confirm the points cost, and the yes
                    // button starts the chain at GET_LINGQIAN_PSW.
                    if("1".equals(sRes.getData().getInfo().getIs_integral())){
                        final DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(mContext);
                        dialogDesYesNo.show();
                        dialogDesYesNo.setContent("*此次点评须支付"+sRes.getData().getInfo().getIntegral()+"积分");
                        dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
                            @Override
                            public void onButtonClickYes(View view) {
                                dialogDesYesNo.dismiss();
                                request(GET_LINGQIAN_PSW);
                            }

                            @Override
                            public void onButtonClickNo(View view) {
                                dialogDesYesNo.dismiss();
                            }
                        });
                    }else{
                        // Brands that charge no points submit at once, with no password step.
                        request(SUBMIT_DATA);
                    }
                }
                break;
        }
    }
}
