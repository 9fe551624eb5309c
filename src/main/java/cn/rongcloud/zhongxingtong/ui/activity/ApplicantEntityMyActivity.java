/*
 * Loads the user's service station from the server and fills in its number, address, score, counts
 * and profit, and sends the user from five tappable rows to the screens under it. onCreate reads
 * the signed-in id, takes the station id from the intent, shows the loading dialog and starts the
 * INFO request; doInBackground fetches, then onSuccess or onFailure closes the dialog and fills
 * the labels or shows a toast. The title comes from title(), which a subclass can change.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityInfoResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

/**
 * The user's own service station ("_id"): its number, score, shops, team and profit, and the
 * way to its shop, lease orders, public page, comments and recommended merchants.
 */
public class ApplicantEntityMyActivity extends BaseActivity implements View.OnClickListener {

    private static final int INFO = 10;
    /**
     * user_id is the signed-in id kept under "loginid" in the "config" preferences, "" if none;
     * _id is the station id given by the caller and passed on to every screen opened here.
     */
    private String user_id, _id;

    /**
     * Hook for the header title; the village station screen overrides it.
     */
    protected String title() {
        return "我的服务站";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applicant_entity_my);
        setTitle(title());
        user_id = getSharedPreferences("config", MODE_PRIVATE).getString("loginid", "");
        _id = getIntent().getStringExtra("_id");
        // All five rows share this activity as listener, and onClick tells them apart by view id.
        for (int id : new int[]{R.id.ll_shop, R.id.ll_order, R.id.ll_details, R.id.ll_comment, R.id.ll_merchant}) {
            findViewById(id).setOnClickListener(this);
        }
        LoadDialog.show(mContext);
        request(INFO);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_shop:
                intent = new Intent(mContext, ApplicantEntityShopActivity.class);
                break;
            case R.id.ll_order:
                intent = new Intent(mContext, ApplicantEntityLeaseShopOrderActivity.class);
                break;
            case R.id.ll_details:
                intent = new Intent(mContext, ApplicantEntityDetailsActivity.class);
                intent.putExtra("_user_id", user_id);
                break;
            case R.id.ll_comment:
                intent = new Intent(mContext, ApplicantEntityCommentListActivity.class);
                break;
            // default covers ll_merchant, the only other row given this listener.
            default:
                intent = new Intent(mContext, ApplicantEntityMerchantListActivity.class);
                break;
        }
        // Every target screen gets the station id; the details screen also gets the user id as
        // "_user_id".
        intent.putExtra("_id", _id);
        startActivity(intent);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // INFO is the only request this screen makes, so the request code isn't checked.
        return action.getApplicantEntityInfo(user_id);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        LoadDialog.dismiss(mContext);
        ApplicantEntityInfoResponse response = (ApplicantEntityInfoResponse) result;
        // A non-200 code or a missing data or info object shows the server's message and leaves
        // the labels as the layout has them.
        if (response.getCode() != 200 || response.getData() == null || response.getData().getInfo() == null) {
            NToast.shortToast(mContext, response.getMsg());
            return;
        }
        ApplicantEntityInfoResponse.InfoData info = response.getData().getInfo();
        setText(R.id.tv_num, "编号：" + info.getShou_num());
        // The address parts are joined with no separator, then a space comes before getAdds.
        setText(R.id.tv_adds, info.getPrive_name() + info.getCity_name() + info.getArea_name() + " " + info.getAdds());
        setText(R.id.tv_score, "评分：" + info.getScore());
        setText(R.id.tv_shop_count, "商户：" + info.getShop_count());
        setText(R.id.tv_team_count, "团队：" + info.getTeam_count());
        setText(R.id.tv_profit, "累计收益：" + info.getProfit() + "  本月收益：" + info.getMonth_profit());
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // A failed request closes the loading dialog shown in onCreate and shows a generic toast.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常");
    }
}
