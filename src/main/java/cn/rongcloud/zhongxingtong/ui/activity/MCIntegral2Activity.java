/*
 * Shows the signed-in user's integral balance, a list of integral tasks and buttons to related
 * screens. On each resume, if a login id is stored, three requests go out: member data (balance
 * plus verification and status flags), the task list, and transfer settings. doInBackground turns
 * each request code into the matching SealAction call, and onSuccess stores or displays each
 * result. The kept responses dRes and duiTbResponse are read later by the ll_3 click flow, so that
 * flow depends on those responses having arrived. Views are bound in onCreate, which runs before
 * onResume, so onSuccess always has its views to write to.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.IntegralTaskListResponse;
import cn.rongcloud.zhongxingtong.server.response.MCIntegral2Response;
import cn.rongcloud.zhongxingtong.server.response.MCIntegralDuiTbResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesSpecialMoney;
import cn.rongcloud.zhongxingtong.server.widget.DialogMCIntegralZhuan;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.IntegralTaskListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MCIntegral2Activity extends BaseActivity implements View.OnClickListener {

    private Button body_btn_left;
    private TextView body_text_right;
    /**
     * user_id is read once in onCreate from the "config" preferences key "loginid". It defaults to
     * an empty string, and an empty id stops initConrtol from sending any request.
     */
    private SharedPreferences sp;
    private String user_id;

    private TextView tv_integral;
    private LinearLayout ll_1, ll_2, ll_3, ll_4;

    /**
     * Replaced, not appended to, by each successful task-list response that has items.
     */
    private List<IntegralTaskListResponse.InfoData> mList = new ArrayList<>();
    private IntegralTaskListAdapter adapter;
    private RecyclerView listView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    /**
     * Last member-data response, kept even when its code is not 200. The ll_3 flow reads is_ren
     * and status from it.
     */
    private MCIntegral2Response dRes;
    /**
     * Last response for the JF_TB request, kept whatever its code. It supplies is_open, bfb and
     * integral to the transfer path.
     */
    private MCIntegralDuiTbResponse duiTbResponse;

    /**
     * Request codes passed to request() and matched again in doInBackground and onSuccess, so the
     * three values must stay distinct.
     */
    private static final int MEMBER_CENTER_DATA = 10;
    private static final int SH_LIST_DATA = 11;
    private static final int JF_TB = 12;

    public void initView() {
        body_btn_left = (Button) findViewById(R.id.body_btn_left);
        body_text_right = (TextView) findViewById(R.id.body_text_right);
        tv_integral = (TextView) findViewById(R.id.tv_integral);
        ll_1 = (LinearLayout) findViewById(R.id.ll_1);
        ll_2 = (LinearLayout) findViewById(R.id.ll_2);
        ll_3 = (LinearLayout) findViewById(R.id.ll_3);
        ll_4 = (LinearLayout) findViewById(R.id.ll_4);
        body_btn_left.setOnClickListener(this);
        body_text_right.setOnClickListener(this);
        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        ll_3.setOnClickListener(this);
        ll_4.setOnClickListener(this);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // A span count of 1 makes the grid a single-column list.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
    }

    public void initData() {
        adapter = new IntegralTaskListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new IntegralTaskListAdapter.OnItemButtonClick() {

            // Routes a tapped task by its url_type. "0" leads to verification: the completed
            // screen when is_ok is "1", with is_ren "1" and is_aux "0", otherwise the verification
            // form with is_ren "0". "1", "2" and "3" open the draw, activity shop and assistance
            // screens, and any other value does nothing.
            @Override
            public void onButtonClickDes(IntegralTaskListResponse.InfoData cData, View view) {
                if ("0".equals(cData.getUrl_type())) {
                    if ("1".equals(cData.getIs_ok())) {
                        Intent intent = new Intent(mContext, UpdateVipCompletedActiviy.class);
                        intent.putExtra("is_ren", "1");
                        intent.putExtra("is_aux", "0");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, UpdateVipActiviy.class);
                        intent.putExtra("is_ren", "0");
                        startActivity(intent);
                    }
                } else if ("1".equals(cData.getUrl_type())) {
                    startActivity(new Intent(mContext, CouponNineDrawActivity.class));
                } else if ("2".equals(cData.getUrl_type())) {
                    startActivity(new Intent(mContext, ActivityIntegralShopActivity.class));
                } else if ("3".equals(cData.getUrl_type())) {
                    startActivity(new Intent(mContext, AssistanceActivity.class));
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only the task list is reloaded on pull, so balance and transfer settings keep
                // their last values. The spinner is stopped straight away rather than when the
                // response arrives.
                request(SH_LIST_DATA, true);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    public void initConrtol() {
        // With no stored login id nothing is requested, and the balance and list keep their layout
        // defaults.
        if (!TextUtils.isEmpty(user_id)) {
            // One LoadDialog covers three requests, and every response and failure calls dismiss.
            // The dialog therefore does not wait for all three to return.
            LoadDialog.show(mContext);
            request(MEMBER_CENTER_DATA, true);
            request(SH_LIST_DATA, true);
            request(JF_TB, true);
        }
    }

    @Override
    protected void onResume() {

        // Because this runs on every resume, values changed on the verification, exchange or
        // transfer screens are fetched again when the user comes back.
        initConrtol();
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mc_integral2);
        setTitle("我的积分(HI)");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");

        setHeadVisibility(View.GONE);

        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.body_btn_left:
                finish();
                break;
            // The header's right text and ll_1 both open the same record screen.
            case R.id.body_text_right:
                startActivity(new Intent(mContext, MCIntegralActivity.class));
                break;
            case R.id.ll_1:
                startActivity(new Intent(mContext, MCIntegralActivity.class));
                break;
            case R.id.ll_2:
                startActivity(new Intent(mContext, MCSignActivity.class));
                break;
            case R.id.ll_3:
                // dRes is only set by a MEMBER_CENTER_DATA response, so this tap does nothing
                // until that response has arrived. A user who is not verified (is_ren other than
                // "1") is sent to verification instead of the transfer choice.
                if (dRes == null) {
                    break;
                }
                if (!"1".equals(dRes.getData().getIs_ren())) {
                    final DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                    dialogDesYes.show();
                    dialogDesYes.setContent("去实名认证");
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {

                        @Override
                        public void onButtonClickYes(View v) {
                            startActivity(new Intent(mContext, UpdateVipActiviy.class));
                            dialogDesYes.dismiss();
                        }
                    });
                } else {
                    // This dialog offers two choices, each handled by its own callback below: TG
                    // leads to exchange and TB leads to transfer.
                    final DialogMCIntegralZhuan dialogZhuan = new DialogMCIntegralZhuan(mContext);
                    dialogZhuan.show();
                    dialogZhuan.setOnItemButtonClick(new DialogMCIntegralZhuan.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYesTG(View v) {
                            dialogZhuan.dismiss();
                            // Only status "1" opens the exchange screen. Any other value shows a
                            // notice whose confirm re-requests member data, so a later tap sees
                            // the refreshed status.
                            if ("1".equals(dRes.getData().getStatus())){
                                startActivity(new Intent(mContext, IntegralExchangeActivity.class));
                            } else {
                                DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                                dialogDesYes.show();
                                dialogDesYes.setContent("活动暂未开始");
                                dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {

                                    @Override
                                    public void onButtonClickYes(View v) {
                                        request(MEMBER_CENTER_DATA, true);
                                        dialogDesYes.dismiss();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onButtonClickYesTB(View v) {
                            dialogZhuan.dismiss();
                            // Reads the JF_TB response, so it does nothing until that has arrived;
                            // is_open "1" opens the transfer screen with the server's bfb and
                            // integral values.
                            if (duiTbResponse == null) {
                                return;
                            }
                            if ("1".equals(duiTbResponse.getData().getInfo().getIs_open())) {
                                Intent intent = new Intent();
                                intent.setClass(mContext, MCIntegralZhuanTbActivity.class);
                                intent.putExtra("bfb", duiTbResponse.getData().getInfo().getBfb());
                                // send_type is fixed to "HI" on this path.
                                intent.putExtra("send_type", "HI");
                                intent.putExtra("bonus_integral", duiTbResponse.getData().getInfo().getIntegral());
                                startActivity(intent);
                            } else {
                                DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                                dialogDesYes.show();
                                dialogDesYes.setContent("活动暂未开始");
                                // Confirming re-fetches member data only, not the JF_TB settings,
                                // so duiTbResponse keeps the is_open value it already has.
                                dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {

                                    @Override
                                    public void onButtonClickYes(View v) {
                                        request(MEMBER_CENTER_DATA, true);
                                        dialogDesYes.dismiss();
                                    }
                                });
                            }
                        }
                    });
                }
                break;
            case R.id.ll_4:
                startActivity(new Intent(mContext, IntegralShopActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Maps each request code to one SealAction call for user_id; any other code returns null.
        if (requestCode == MEMBER_CENTER_DATA) {
            return new SealAction(this).getMCIntegral(user_id);
        } else if (requestCode == SH_LIST_DATA) {
            return new SealAction(this).getIntegralTaskList(user_id);
        } else if (requestCode == JF_TB) {
            return new SealAction(this).getMCIntegralDuiTb(user_id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case MEMBER_CENTER_DATA:
                // Stored before the code check, so a non-200 response still leaves dRes non-null
                // for the ll_3 flow.
                dRes = (MCIntegral2Response) result;
                LoadDialog.dismiss(mContext);
                if (dRes.getCode() == 200) {
                    tv_integral.setText(dRes.getData().getIntegral());
                } else {
                    NToast.shortToast(mContext, dRes.getMsg());
                }
                break;
            case JF_TB:
                // Kept whatever its code; a non-200 result only adds a toast.
                duiTbResponse = (MCIntegralDuiTbResponse) result;
                LoadDialog.dismiss(mContext);
                if (duiTbResponse.getCode() != 200) {
                    NToast.shortToast(mContext, duiTbResponse.getMsg());
                }
                break;
            case SH_LIST_DATA:
                LoadDialog.dismiss(mContext);
                IntegralTaskListResponse sRes = (IntegralTaskListResponse) result;
                // A 200 with items replaces mList and hands it to the adapter. An empty or missing
                // list, or a non-200 code, hides the whole refresh layout instead.
                if (sRes.getCode() == 200) {
                    List<IntegralTaskListResponse.InfoData> list = sRes.getData().getList();
                    if (list != null && list.size() > 0) {
                        mList = list;
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        adapter.setData(mList);
                    } else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                    }
                } else {
                    swipeRefreshLayout.setVisibility(View.GONE);
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Every failure, whatever its request code, closes the dialog and shows the same message.
        // dRes and duiTbResponse keep their earlier values, or stay null if nothing has arrived
        // yet.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据获取失败");
    }
}
