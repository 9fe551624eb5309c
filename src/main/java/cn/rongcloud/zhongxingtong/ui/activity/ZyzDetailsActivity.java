/*
 * Shows the signed-in user's volunteer-team details. On create, if a login id is stored, it
 * requests the details through SealAction and fills the profile, star rating, coin figures, invite
 * counts, group task text and progress bar from a 200 response. The response is kept in a field so
 * the agreement button can show its text later, and before that it does nothing. The base title
 * bar is hidden, and the layout's own back and agreement buttons take its place. Two other buttons
 * open the group application and group task record screens.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.rongcloud.updataversion.ToastUtils;
import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ZyzDetailsResponse;
import cn.rongcloud.zhongxingtong.server.widget.CircleImageView;
import cn.rongcloud.zhongxingtong.server.widget.DialogActivityIntegralShopDetails;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

import io.rong.imageloader.core.ImageLoader;

//志愿者详情
public class ZyzDetailsActivity extends BaseActivity implements View.OnClickListener {
    private final static String TAG = "ZyzDetailsActivity";
    /**
     * Request code used by request(), doInBackground and onSuccess; the result for this code is
     * cast to ZyzDetailsResponse.
     */
    private static final int ASAFE_DATA = 10;
    private SharedPreferences sp;
    private String user_id;

    /**
     * Package-private view fields, all bound in initViews and written only in onSuccess.
     */
    CircleImageView civ_header;
    TextView tv_username;
    TextView tv_addrs;
    ImageView iv_zyz;
    RatingBar ratingBar;
    TextView tv_one_1;
    TextView tv_one_2;
    TextView tv_one_3;
    TextView tv_one_4;
    TextView tv_one_5;
    TextView tv_one_6;
    TextView tv_one_7;
    TextView tv_two_1;
    TextView tv_two_2;
    TextView tv_two_3;
    TextView tv_two_4;
    TextView tv_two_5;
    TextView tv_two_6;
    TextView tv_three_1;
    TextView tv_three_2;
    TextView tv_apply;
    ProgressBar progressBar;
    TextView text_right_body;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zyz_details);
        setTitle("国品事业服务队");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // Empty when no login is stored, which makes initConrtol skip the request.
        user_id = sp.getString("loginid", "");
        initViews();
        initData();
        // initViews must run before initConrtol, because onSuccess writes into the views it binds.
        initConrtol();
        // Hides the base class header; btn_left_body and text_right_body in this layout stand in
        // for its back and right-side actions.
        setHeadVisibility(View.GONE);
    }

    private void initData() {

    }

    ImageView btn_left_body;
    private void initViews() {
        btn_left_body = findViewById(R.id.btn_left_body);
        btn_left_body.setOnClickListener(this);

        text_right_body = findViewById(R.id.text_right_body);
        text_right_body.setOnClickListener(this);

        civ_header = (CircleImageView) findViewById(R.id.civ_header);
        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_addrs = (TextView) findViewById(R.id.tv_addrs);

        iv_zyz = (ImageView) findViewById(R.id.iv_zyz);
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);

        tv_one_1 = (TextView) findViewById(R.id.tv_one_1);
        tv_one_2 = (TextView) findViewById(R.id.tv_one_2);
        tv_one_3 = (TextView) findViewById(R.id.tv_one_3);
        tv_one_4 = (TextView) findViewById(R.id.tv_one_4);
        tv_one_5 = (TextView) findViewById(R.id.tv_one_5);
        tv_one_6 = (TextView) findViewById(R.id.tv_one_6);
        tv_one_7 = (TextView) findViewById(R.id.tv_one_7);

        tv_two_1 = (TextView) findViewById(R.id.tv_two_1);
        tv_two_2 = (TextView) findViewById(R.id.tv_two_2);
        tv_two_3 = (TextView) findViewById(R.id.tv_two_3);
        tv_two_4 = (TextView) findViewById(R.id.tv_two_4);
        tv_two_5 = (TextView) findViewById(R.id.tv_two_5);
        tv_two_6 = (TextView) findViewById(R.id.tv_two_6);

        tv_three_1 = (TextView) findViewById(R.id.tv_three_1);
        tv_three_1.setOnClickListener(this);
        tv_three_2 = (TextView) findViewById(R.id.tv_three_2);

        tv_apply = (TextView) findViewById(R.id.tv_apply);
        tv_apply.setOnClickListener(this);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
    }

    public void initConrtol() {
        // Without a login id no request is made, so the views keep their layout defaults and
        // response stays null.
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(ASAFE_DATA, true);
        }
    }

    /**
     * Holds the last response, whatever its code; the agreement click reads its data.
     */
    ZyzDetailsResponse response;
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case ASAFE_DATA:
                return new SealAction(mContext).getZyzDetailsData(user_id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // A null result updates nothing and leaves the loading dialog open.
        if (result != null) {
            switch (requestCode) {
                case ASAFE_DATA:
                    LoadDialog.dismiss(mContext);
                    response = (ZyzDetailsResponse) result;
                    if (response.getCode() == 200) {
                        tv_username.setText(response.getData().getInfo().getReal_name());
                        // Province, city and area names are joined without separators, as on the
                        // apply screen.
                        tv_addrs.setText(response.getData().getInfo().getPrive_name()+response.getData().getInfo().getCity_name()+response.getData().getInfo().getArea_name());

                        ImageLoader.getInstance().displayImage(response.getData().getInfo().getFace(), civ_header, App.getOptions());
                        ImageLoader.getInstance().displayImage(response.getData().getInfo().getLevel_img(), iv_zyz, App.getOptions());
                        // star_num must be a numeric string: "3.5" gives three and a half stars,
                        // and anything non-numeric makes Float.valueOf throw.
                        ratingBar.setRating(Float.valueOf(response.getData().getInfo().getStar_num()));

                        tv_one_1.setText(response.getData().getInfo().getNow_gold_coin());
                        tv_one_2.setText(response.getData().getInfo().getMoney());
                        tv_one_3.setText(response.getData().getInfo().getGold_coin());
                        // Fixed text is wrapped around the amount before and after it.
                        tv_one_4.setText("约"+response.getData().getInfo().getNow_money()+"红包");

                        tv_one_5.setText(response.getData().getInfo().getNow_gold_coin());
                        // The target is shown with a leading slash, so a current count of 30 in
                        // tv_one_5 and a target of 120 read as "30" and "/120".
                        tv_one_6.setText("/"+response.getData().getInfo().getTarget_gold_coin());
                        tv_one_7.setText(response.getData().getInfo().getTarget_gold_coin());

                        // The direct and indirect invite counts get a fixed suffix; the day, week,
                        // month and team totals are shown as received.
                        tv_two_1.setText(response.getData().getInfo().getDirect_invite_num()+"人");
                        tv_two_2.setText(response.getData().getInfo().getIndirect_num()+"人");
                        tv_two_3.setText(response.getData().getInfo().getDay_num());
                        tv_two_4.setText(response.getData().getInfo().getWeek_num());
                        tv_two_5.setText(response.getData().getInfo().getMonth_num());
                        tv_two_6.setText(response.getData().getInfo().getTeam_total_num());

                        tv_three_1.setText(response.getData().getInfo().getSub_wx_group());
                        // The coin reward for joining a group is shown with a fixed suffix.
                        tv_three_2.setText(response.getData().getInfo().getAdd_wx_group_gold_coin()+"志愿积分");

                        // Progress is a whole percentage: 30 coins of a 120 target gives 3000/120
                        // = 25. Both values must parse as integers, a target of 0 gives 0, and
                        // the *100 can overflow for counts above about 21
                        // million.
                        int nowCoinsTimes100=Integer.valueOf(response.getData().getInfo().getNow_gold_coin())*100;
                        int targetCoins=Integer.valueOf(response.getData().getInfo().getTarget_gold_coin());
                        int percent=targetCoins==0?0:nowCoinsTimes100/targetCoins;
                        progressBar.setProgress(percent);
                    } else {
                        // A non-200 code leaves all views unchanged and only shows the server
                        // message.
                        ToastUtils.showToast(mContext, response.getMsg());
                    }
                    break;

            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left_body://返回
                finish();
                break;
            case R.id.text_right_body://志愿者协议
                // details not loaded yet, nothing to show
                if (response == null || response.getData() == null) {
                    break;
                }
                DialogActivityIntegralShopDetails dialogActivityIntegralShopDetails = new DialogActivityIntegralShopDetails(mContext);
                dialogActivityIntegralShopDetails.show();
                // The agreement text comes from the loaded details, not from an intent extra as on
                // the apply screen.
                dialogActivityIntegralShopDetails.setData("服务协议",response.getData().getAgreement());
                dialogActivityIntegralShopDetails.setOnItemButtonClick(new DialogActivityIntegralShopDetails.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View view) {
                        dialogActivityIntegralShopDetails.dismiss();
                    }
                });
                break;
            case R.id.tv_apply:
                // Opens the group application screen without extras.
                startActivity(new Intent(mContext,ZyzGroupApplyActivity.class));
                break;
            case R.id.tv_three_1:
                // tv_three_1 shows the group task text and is the only data view that reacts to a
                // click.
                startActivity(new Intent(mContext,ZyzGroupRecordListActivity.class));//拉群任务记录
                break;
        }
    }


}
