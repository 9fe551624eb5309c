/*
 * Adds a selling flow to the paged list of certificates. An item's button opens DialogFwzSell with
 * that row. Confirming stores the chosen id and TG amount in fields and starts with the
 * LingqianPswStep.GET request. LingqianPswStep gets the first claim on every request and answer.
 * The SELL answer shows the server message and, on a 200, sends two broadcasts and reloads this
 * list. Codes that neither part handles fall through to PagedListActivity.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.os.Bundle;
import android.view.View;

import java.util.List;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.FwzMyListResponse;
import cn.rongcloud.zhongxingtong.server.response.FwzSellResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogFwzSell;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.FwzMyListAdapter;

/**
 * The user's service certificates, page by page. One not on sale ("is_sell" 0) is put on sale:
 * the TG given with it is typed in the sell dialog, the payment password is checked, then the
 * listing is sent and the hall and the territory page reload.
 */
public class FwzMyListActivity extends PagedListActivity<FwzMyListResponse.InfoData> {

    private static final int SELL = 11;
    private FwzMyListAdapter adapter;
    /**
     * Set from the dialog just before the LingqianPswStep request and read when SELL runs; a later
     * sell overwrites them.
     */
    private String sell_id, sell_tg_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpList(R.layout.activity_paged_list_s1, "我的服务证");
        adapter = new FwzMyListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new FwzMyListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(FwzMyListResponse.InfoData data, View v) {
                final DialogFwzSell dialog = new DialogFwzSell(mContext);
                dialog.show();
                dialog.setData(data);
                dialog.setOnItemButtonClick(new DialogFwzSell.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View v, String id, String tg_num) {
                        // Closes the dialog first and keeps its values for the SELL request.
                        dialog.dismiss();
                        sell_id = id;
                        sell_tg_num = tg_num;
                        LoadDialog.show(mContext);
                        request(LingqianPswStep.GET);
                    }

                    // Cancelling sends nothing and stores no values.
                    @Override
                    public void onButtonClickNo() {
                    }
                });
            }
        });
        load();
    }

    @Override
    protected Object loadPage(int page) throws HttpException {
        return action.getFwzMyList(user_id, String.valueOf(page));
    }

    @Override
    protected void onPage(Object result) {
        FwzMyListResponse response = (FwzMyListResponse) result;
        showRows(response.getCode(), response.getMsg(), response.getData() == null ? null : response.getData().getList());
    }

    @Override
    protected void bind(List<FwzMyListResponse.InfoData> rows) {
        adapter.setData(rows);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == SELL) {
            // The third argument is always sent empty; only the certificate id and the TG amount
            // come from the dialog.
            return action.getFwzSell(user_id, sell_id, "", sell_tg_num);
        }
        // LingqianPswStep answers for its own request codes; null means the code is not one of
        // them, so the base class handles it.
        Object step = LingqianPswStep.doInBackground(action, user_id, requestCode, id);
        return step != null ? step : super.doInBackground(requestCode, id);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // Checked first so that its answers never reach the SELL cast below; SELL is passed in
        // with the answer.
        if (LingqianPswStep.onSuccess(this, requestCode, result, SELL)) {
            return;
        }
        if (requestCode == SELL) {
            LoadDialog.dismiss(mContext);
            FwzSellResponse response = (FwzSellResponse) result;
            NToast.shortToast(mContext, response.getMsg());
            if (response.getCode() == 200) {
                BroadcastManager.getInstance(mContext).sendBroadcast("UPDATA_FWZ_ZHUAN_LIST");
                BroadcastManager.getInstance(mContext).sendBroadcast("UPDATA_TERRITORY_MY");
                // reload starts the list over once the two broadcasts have gone out.
                reload();
            }
            return;
        }
        // Any other answer, such as a page load, goes to the base class.
        super.onSuccess(requestCode, result);
    }
}
