/*
 * Shows the user's short-video red packet wallet and runs its cash-out flow. onCreate reads the
 * login id from the "config" preferences and fires two requests: the wallet list with its totals
 * (SH_LIST_DATA) and the payout binding status (GET_BINGDING_ALI_DATA). doInBackground maps each
 * request code to one SealAction call, and onSuccess handles the result by the same code. Tapping
 * an amount in the grid makes it the only selected item and copies its id and money into _id and
 * _money, while the two payout rows set payTypeCode. Cashing out is a chain of three requests,
 * each started only when the previous one succeeds: fetch the payment password status, check the
 * entered password, then submit _id, _money and payTypeCode, after which the list is reloaded.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.BingdingAliResponse;
import cn.rongcloud.zhongxingtong.server.response.CheckLingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.LingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.RedPacketVideoQianBaoResponse;
import cn.rongcloud.zhongxingtong.server.response.RedPacketVideoQianBaoTiXianResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.CircleImageView;
import cn.rongcloud.zhongxingtong.server.widget.DialogActivityIntegralShopDetails;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesSpecialMoney;
import cn.rongcloud.zhongxingtong.server.widget.DialogVideoQianBao;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.PayPasswordDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.RedPacketVideoQianBaoListAdapter;

import com.aliyun.svideo.common.utils.ToastUtils;

import io.rong.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 短视频钱包
 */
public class RedPacketVideoQianBaoActivity extends BaseActivity implements View.OnClickListener {

    Button body_btn_left;
    TextView tv_name;
    CircleImageView civ_header;
    TextView tv_tixian;
    LinearLayout ll_ali;
    LinearLayout ll_money;
    ImageView iv_ali;
    ImageView iv_money;
    TextView tv_mingxi;
    TextView tv_body1;
    TextView tv_body2;
    TextView tv_body3;
    TextView tv_body4;
    TextView tv_guize;
    /**
     * Rule text from the last successful wallet load, shown by the dialog opened from tv_guize;
     * null until a load returns code 200.
     */
    String guize;


    /**
     * Pay type values sent with the submit request; payTypeCode is only ever assigned one of these
     * two.
     */
    static final String AliCode = "alipay";
    static final String MoneyCode = "money";
    private SharedPreferences sp;
    /**
     * Login id read once in onCreate; an empty value makes initConrtol skip the list request, but
     * the binding and password requests are still sent with it.
     */
    private String user_id;


    private RecyclerView listView;//红包列表展示


    private RedPacketVideoQianBaoListAdapter adapter;
    /**
     * Replaced by the server's list on every successful load, so the selection flags live on those
     * response objects.
     */
    private List<RedPacketVideoQianBaoResponse.InfoData> mList = new ArrayList<>();

    /**
     * Request codes that doInBackground and onSuccess switch on; they must stay distinct from
     * GET_LINGQIAN_PSW (15) and CHECK_LINGQIAN_PSW (16), which are declared at the end of the
     * class.
     */
    private static final int GET_BINGDING_ALI_DATA = 13;
    private static final int SH_LIST_DATA = 11;
    private static final int SUBMIT_DATA = 10;
    /**
     * _id and _money describe the selected amount and are sent with SUBMIT_DATA; they are set by
     * the auto-selection after a load or by a tap, and keep their last values when a reload
     * selects nothing.
     */
    String _id;
    String _money;
    /**
     * Last binding result, stored whatever its code so onClick can read is_ali; null until a
     * GET_BINGDING_ALI_DATA result arrives.
     */
    BingdingAliResponse bingdingAliResponse;


    /**
     * Binds the views and registers this activity as click listener for the back button, the
     * cash-out text, both payout rows, the details text and the rules text; the grid lays items
     * out three per row.
     */
    public void initView() {

        listView = (RecyclerView) findViewById(R.id.listView);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        listView.setLayoutManager(layoutManager);
        body_btn_left = (Button) findViewById(R.id.body_btn_left);
        body_btn_left.setOnClickListener(this);
        civ_header = (CircleImageView) findViewById(R.id.civ_header);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_tixian = (TextView) findViewById(R.id.tv_tixian);
        tv_tixian.setOnClickListener(this);
        ll_ali = (LinearLayout) findViewById(R.id.ll_ali);
        ll_ali.setOnClickListener(this);
        ll_money = (LinearLayout) findViewById(R.id.ll_money);
        ll_money.setOnClickListener(this);
        iv_ali = (ImageView) findViewById(R.id.iv_ali);
        iv_money = (ImageView) findViewById(R.id.iv_money);
        tv_mingxi = (TextView) findViewById(R.id.tv_mingxi);
        tv_mingxi.setOnClickListener(this);
        tv_body1 = (TextView) findViewById(R.id.tv_body1);
        tv_body2 = (TextView) findViewById(R.id.tv_body2);
        tv_body3 = (TextView) findViewById(R.id.tv_body3);
        tv_body4 = (TextView) findViewById(R.id.tv_body4);
        tv_guize = (TextView) findViewById(R.id.tv_guize);
        tv_guize.setOnClickListener(this);

    }

    /**
     * Must run after initView because it attaches the adapter to listView.
     */
    public void initData() {
        adapter = new RedPacketVideoQianBaoListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new RedPacketVideoQianBaoListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(RedPacketVideoQianBaoResponse.InfoData infoData, View view) {
                // Makes the selection exclusive by matching ids: the tapped item is flagged and
                // copied into _id and _money, and every other item is cleared. Example: with ids
                // a, b, c and a tap on b, only b stays selected and _id becomes b.
                for (int i = 0; i < mList.size(); i++) {
                    if (infoData.getId().equals(mList.get(i).getId())) {
                        mList.get(i).setSelect(true);
                        _id = mList.get(i).getId();
                        _money = mList.get(i).getMoney();
                    } else {
                        mList.get(i).setSelect(false);
                    }
                }
                // The whole list goes back to the adapter so the changed flags are redrawn.
                adapter.setData(mList);
            }
        });


    }

    /**
     * Also called after a successful cash-out to refresh the totals and the selection.
     */
    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(SH_LIST_DATA, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet_video_qianbao);
        setHeadVisibility(View.GONE);

        // user_id is read before initConrtol, which checks it.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initView();

        initData();

        initConrtol();
        // Sent without the loading dialog and without the user_id check; its result sets the
        // default payout option.
        request(GET_BINGDING_ALI_DATA);
    }

    /**
     * id is used only for CHECK_LINGQIAN_PSW, where it goes to checkLingqianPsw; an unknown
     * request code returns null.
     */
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == SH_LIST_DATA) {
            return new SealAction(this).getRedPacketVideoQianBao(user_id);
        } else if (requestCode == GET_BINGDING_ALI_DATA) {
            return new SealAction(this).getBindingAli(user_id);
        } else if (requestCode == GET_LINGQIAN_PSW) {
            return new SealAction(this).getLingqianPsw(user_id);
        } else if (requestCode == CHECK_LINGQIAN_PSW) {
            return new SealAction(this).checkLingqianPsw(user_id, id);
        } else if (requestCode == SUBMIT_DATA) {
            // _id, _money and payTypeCode are read when this request runs, so they reflect the
            // latest tap.
            return new SealAction(this).getRedPacketVideoQianBaoTixian(user_id, _id, _money, payTypeCode);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SH_LIST_DATA:
                LoadDialog.dismiss(mContext);
                RedPacketVideoQianBaoResponse sRes = (RedPacketVideoQianBaoResponse) result;
                if (sRes.getCode() == 200) {
                    List<RedPacketVideoQianBaoResponse.InfoData> list = sRes.getData().getList();
                    mList = list;
                    // Auto-selects the first item whose level_count parses to a non-zero int and
                    // stops there. Example: level counts "0", "2", "5" select only the second
                    // item. If none qualifies nothing is flagged; a level_count that is not an
                    // integer makes Integer.valueOf throw NumberFormatException.
                    if (mList.size() > 0) {
                        for (int i = 0; i < mList.size(); i++) {
                            int levelCount = Integer.valueOf(mList.get(i).getLevel_count());
                            if (levelCount != 0) {
                                mList.get(i).setSelect(true);
                                _id = mList.get(i).getId();
                                _money = mList.get(i).getMoney();
                                break;
                            }
                        }
                    }
                    adapter.setData(mList);
                    // Fills the header from the info block: name, avatar loaded through
                    // ImageLoader with the app's shared options, count and total of red packets
                    // received, amount already cashed out and current cashable money.
                    tv_name.setText(sRes.getData().getInfo().getNickname() + "共收到红包");
                    ImageLoader.getInstance().displayImage(sRes.getData().getInfo().getFace(), civ_header, App.getOptions());
                    tv_body1.setText("累计收到(" + sRes.getData().getInfo().getHongbao_count() + "个)");
                    tv_body2.setText(sRes.getData().getInfo().getHongbao_money() + "元");
                    tv_body3.setText("可提现(已提现" + sRes.getData().getInfo().getHongbao_tx() + ")");
                    tv_body4.setText(sRes.getData().getInfo().getMoney() + "元");

                    // Kept for the rules dialog opened from tv_guize.
                    guize = sRes.getData().getInfo().getHongbao_gz();

                } else {
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            case GET_BINGDING_ALI_DATA:
                LoadDialog.dismiss(mContext);
                bingdingAliResponse = (BingdingAliResponse) result;
                if (bingdingAliResponse.getCode() == 200) {
                    // is_ali equal to "1" preselects AliCode; any other value preselects
                    // MoneyCode.
                    if ("1".equals(bingdingAliResponse.getData().getInfo().getIs_ali())) {
                        iv_ali.setImageResource(R.drawable.icon_check_true);
                        iv_money.setImageResource(R.drawable.pice_check_normal);
                        payTypeCode = AliCode;
                    } else {

                        iv_ali.setImageResource(R.drawable.pice_check_normal);
                        iv_money.setImageResource(R.drawable.icon_check_true);
                        payTypeCode = MoneyCode;
                    }


                } else if (bingdingAliResponse.getCode() == 403) {

                    // Code 403 shows a one-button dialog with the server message; its button opens
                    // UpdateVipActiviy and closes this screen.
                    final DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                    dialogDesYes.show();
                    dialogDesYes.setContent(bingdingAliResponse.getMsg());
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View v) {

                            startActivity(new Intent(mContext, UpdateVipActiviy.class));
                            dialogDesYes.dismiss();
                            finish();

                        }

                    });


                } else if (bingdingAliResponse.getCode() == 402) {
                    // Code 402 falls back to MoneyCode without any message.
                    iv_ali.setImageResource(R.drawable.pice_check_normal);
                    iv_money.setImageResource(R.drawable.icon_check_true);
                    payTypeCode = MoneyCode;

                } else {
                    NToast.shortToast(mContext, bingdingAliResponse.getMsg());
                }

                break;
            case SUBMIT_DATA:
                LoadDialog.dismiss(mContext);
                RedPacketVideoQianBaoTiXianResponse sRes1 = (RedPacketVideoQianBaoTiXianResponse) result;
                if (sRes1.getCode() == 200) {
                    // After a successful submit, two broadcasts tell other screens to refresh
                    // their lists, and initConrtol reloads this wallet so totals and the
                    // auto-selection update.
                    BroadcastManager.getInstance(mContext).sendBroadcast("UPDATA_RED_PACKET_VIDEO_LIST");
                    BroadcastManager.getInstance(mContext).sendBroadcast("UPDATA_RED_PACKET_VIDEO_QUN_LIST");
                    initConrtol();
                    DialogVideoQianBao dialogDesYes = new DialogVideoQianBao(mContext);
                    dialogDesYes.show();
                } else {
                    NToast.shortToast(mContext, sRes1.getMsg());
                }
                break;
            case GET_LINGQIAN_PSW:
                LingqianPswResponse lqPswResponse = (LingqianPswResponse) result;
                LoadDialog.dismiss(mContext);
                if (lqPswResponse.getCode() == 200) {
                    lqPswResponse.getData().getPay_pwd();
                    //弹出密码框
                    final PayPasswordDialog dialog = new PayPasswordDialog(mContext, R.style.mydialog);
                    // doConfirm passes the entered text with CHECK_LINGQIAN_PSW, which
                    // doInBackground forwards as the id to checkLingqianPsw; doForget opens
                    // LingqianPswCodeActivity.
                    dialog.setDialogClick(new PayPasswordDialog.DialogClick() {
                        @Override
                        public void doConfirm(String pwd) {
                            dialog.dismiss();
                            //提交密码判断
                            request(pwd, CHECK_LINGQIAN_PSW);
                        }

                        @Override
                        public void doForget() {
                            //进入设置支付密码的页面
                            startActivity(new Intent(mContext, LingqianPswCodeActivity.class));
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else if (lqPswResponse.getCode() == 401) {
                    //提示
                    final DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(mContext);
                    // Code 401 asks the user to set a payment password first; yes opens
                    // LingqianPswCodeActivity, no only closes the dialog.
                    dialogDesYesNo.show();
                    dialogDesYesNo.setContent("请先设置支付密码");
                    dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogDesYesNo.dismiss();
                            //跳转设置密码页面
                            startActivity(new Intent(mContext, LingqianPswCodeActivity.class));
                        }

                        @Override
                        public void onButtonClickNo(View view) {
                            dialogDesYesNo.dismiss();

                        }
                    });
                } else {
                    Toast.makeText(mContext, lqPswResponse.getMsg(), Toast.LENGTH_SHORT).show();
                }

                break;
            case CHECK_LINGQIAN_PSW:
                CheckLingqianPswResponse chResponse = (CheckLingqianPswResponse) result;
                // This is the only place SUBMIT_DATA is requested, so a submit always follows a
                // password check that returned code 200.
                if (chResponse.getCode() == 200) {
                    request(SUBMIT_DATA);
                } else {
                    ToastUtils.show(mContext, chResponse.getMsg());
                }
                break;
        }
    }

    /**
     * Defaults to AliCode until the binding result or a tap on a payout row replaces it.
     */
    String payTypeCode = AliCode;

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Any failed request dismisses the loading dialog and shows one generic message; nothing
        // is rolled back and the cash-out chain stops at the failed step.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常，请稍后重试！");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.body_btn_left:
                finish();
                break;
            case R.id.ll_ali:

                // AliCode can be chosen only after a binding result with is_ali "1"; before that
                // result arrives, or when it is not "1", a one-button dialog shows a prompt and
                // closes on its button.
                if (bingdingAliResponse != null && "1".equals(bingdingAliResponse.getData().getInfo().getIs_ali())) {
                    iv_ali.setImageResource(R.drawable.icon_check_true);
                    iv_money.setImageResource(R.drawable.pice_check_normal);
                    payTypeCode = AliCode;
                } else {
                    final DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                    dialogDesYes.show();
                    dialogDesYes.setContent("未绑定支付宝，请先去绑定支付宝！");
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View v) {

                            dialogDesYes.dismiss();

                        }

                    });
                }


                break;
            case R.id.ll_money:
                // The money option needs no check and can always be chosen.
                iv_ali.setImageResource(R.drawable.pice_check_normal);
                iv_money.setImageResource(R.drawable.icon_check_true);
                payTypeCode = MoneyCode;
                break;
            case R.id.tv_tixian:
                // Starts the cash-out chain with the password status request; the loading dialog
                // stays until that request's result or failure arrives.
                LoadDialog.show(mContext);
                request(GET_LINGQIAN_PSW);
                break;
            case R.id.tv_mingxi:
                startActivity(new Intent(mContext, RedPacketVideoQianBaoTiXianMxListActivity.class));
                break;

            case R.id.tv_guize:
                final DialogActivityIntegralShopDetails dialogActivityIntegralShopDetails = new DialogActivityIntegralShopDetails(mContext);
                dialogActivityIntegralShopDetails.show();
                // guize is null until the wallet list has loaded with code 200.
                dialogActivityIntegralShopDetails.setData("提现规则", guize);
                dialogActivityIntegralShopDetails.setOnItemButtonClick(new DialogActivityIntegralShopDetails.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View v) {

                        dialogActivityIntegralShopDetails.dismiss();

                    }

                });


                break;

        }
    }

    /**
     * Password step request codes, used by doInBackground and onSuccess together with the private
     * codes 10, 11 and 13.
     */
    public static final int CHECK_LINGQIAN_PSW = 16;
    public static final int GET_LINGQIAN_PSW = 15;

}
