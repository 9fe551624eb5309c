/*
 * Shows one of the user's own certificates from the passed-in list row and can take its sale back
 * with a single request. BACK is the only request code, so doInBackground does not branch on it. A
 * 200 reply sends the territory and hall refresh broadcasts and closes the screen.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.TerritoryMyListResponse;
import cn.rongcloud.zhongxingtong.server.response.TerritoryZhuanRangBackResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

/**
 * One of the user's own service certificates ("data"): place, number, prices, operating money
 * and state. One on sale (with a "sell_id") can be taken back from the hall.
 */
public class FwzZhuanDetailsMyActivity extends BaseActivity implements View.OnClickListener {

    private static final int BACK = 10;
    private TerritoryMyListResponse.InfoData data;
    private String user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fwz_zhuan_details_my);
        setTitle("我的服务证");
        user_id = getSharedPreferences("config", MODE_PRIVATE).getString("loginid", "");
        // The extra is required: the lines below read it at once and throw a NullPointerException
        // without it.
        data = (TerritoryMyListResponse.InfoData) getIntent().getSerializableExtra("data");
        setText(R.id.tv_id, "编号：" + data.getShou_num());
        setText(R.id.tv_adds, data.getPrive_name() + data.getCity_name() + data.getArea_name() + data.getRegion_name() + data.getCun_name());
        // The sale price is added only when sell_price is non-empty: price "100" with sell_price
        // "120" shows both prices, while sell_price "" shows only the first.
        setText(R.id.tv_price, "价格：￥" + data.getPrice() + (TextUtils.isEmpty(data.getSell_price()) ? "" : "  挂售价：￥" + data.getSell_price()));
        // Only is_activation "0" adds the not-activated mark; any other value, null included, adds
        // nothing.
        setText(R.id.tv_run_money, "运营费：￥" + data.getRun_money() + ("0".equals(data.getIs_activation()) ? "（未激活）" : ""));
        setText(R.id.tv_status, data.getStatus_name());
        View btn_back = findViewById(R.id.btn_back);
        // With no sell_id nothing is on sale, so the button is hidden; the take-back request needs
        // that id.
        btn_back.setVisibility(TextUtils.isEmpty(data.getSell_id()) ? View.GONE : View.VISIBLE);
        btn_back.setOnClickListener(this);
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    public void onClick(View v) {
        LoadDialog.show(mContext);
        request(BACK);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // requestCode is ignored because BACK is the only code this screen sends.
        return action.getTerritroyZhuanRangBack(user_id, data.getSell_id());
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        LoadDialog.dismiss(mContext);
        TerritoryZhuanRangBackResponse response = (TerritoryZhuanRangBackResponse) result;
        // The server's message is shown on success and failure alike; only 200 closes the screen.
        NToast.shortToast(mContext, response.getMsg());
        if (response.getCode() == 200) {
            BroadcastManager.getInstance(mContext).sendBroadcast("UPDATA_TERRITORY_MY");
            BroadcastManager.getInstance(mContext).sendBroadcast("UPDATA_FWZ_ZHUAN_LIST");
            finish();
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Any failed request leaves the screen open with a generic toast.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常");
    }
}
