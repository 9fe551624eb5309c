/*
 * Lets a logged-in user pick a quantity and a four-level address, shows how many remain for that
 * address, and submits a paid exchange after a payment-password check. Each network call goes
 * through the inherited request method: doInBackground maps its request code to a SealAction call,
 * and onSuccess handles the typed response for the same code. Address picking is a chain:
 * GET_SHENG loads the top level and opens a picker dialog, whose callbacks request each lower
 * level and feed it back into that same dialog. Purchase is another chain, GET_LINGQIAN_PSW then
 * CHECK_LINGQIAN_PSW then SUBMIT_DATA, each started by the previous success. The activity's fields
 * carry the state between these steps.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.rongcloud.updataversion.ToastUtils;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.CityNew;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.CheckLingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.LingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.YuanAddsListResponse;
import cn.rongcloud.zhongxingtong.server.response.YuanCunNumResponse;
import cn.rongcloud.zhongxingtong.server.response.YuanIntroResponse;
import cn.rongcloud.zhongxingtong.server.response.YuanResponse;
import cn.rongcloud.zhongxingtong.server.response.YuanSubmitResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogActivityIntegralShopDetails;
import cn.rongcloud.zhongxingtong.server.widget.DialogAddressAddYuan;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.DialogYuanApply;
import cn.rongcloud.zhongxingtong.server.widget.DialogYuanPay;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.PayPasswordDialog;

import com.jmf.addsubutils.AddSubUtils;

import java.util.ArrayList;

/**
 * Fields hold state shared between click handlers and response handlers, so a value set in one
 * callback is read later by another.
 */
public class YuanActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "YuanActivity";
    /**
     * Request codes passed to request and matched in doInBackground and onSuccess. Each must stay
     * distinct, since the handler is chosen by the code alone.
     */
    private static final int GET_DATA = 11;
    private static final int GET_INTRO_DATA = 10;
    private static final int GET_CUN_NUM_DATA = 13;
    private static final int SUBMIT_DATA = 14;
    public static final int GET_LINGQIAN_PSW = 15;
    public static final int CHECK_LINGQIAN_PSW = 16;
    private static final int GET_SHENG = 17;
    private static final int GET_SHI = 18;
    private static final int GET_QU = 19;
    private static final int GET_XIAN = 20;

    TextView tv_my_yuan_list;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private String user_id;
    private String phone;
    private String name;
    private String face;
    TextView tv_top_1;
    TextView tv_top_2;
    TextView tv_top_3;
    TextView tv_adds;
    TextView tv_duihuan;
    TextView tv_num_yu;
    TextView tv_my_quan_num;
    AddSubUtils add_sub;
    Button body_btn_left;
    DialogAddressAddYuan dialogAddressAddNew;
    YuanIntroResponse yuanIntroResponse;

    /**
     * Ids of the four chosen address levels, all set together when the picker is confirmed.
     * region_id is the finest level; it gates the exchange button and keys the remaining-count
     * query.
     */
    private String prive_id;
    private String city_id;
    private String area_id;
    private String region_id;
    String address_name;
    /**
     * cun_num starts at "0", which blocks the exchange until GET_CUN_NUM_DATA reports a count for
     * the chosen region. yuanNum starts at "1" to match the stepper's initial value.
     */
    String cun_num = "0";
    String payType = "1";
    String yuanNum = "1";
    /**
     * These three come from GET_DATA and stay null until it succeeds.
     */
    String xieyi;
    String dh_num;
    String tg_num;

    /**
     * Views are bound before any request so response handlers can write to them. The login id is
     * read before initConrtol decides whether to fetch user data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yuan);
        setTitle("");
        setHeadVisibility(View.GONE);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        editor = sp.edit();
        user_id = sp.getString("loginid", "");
        initViews();
        initData();
        initConrtol();

        user_id = sp.getString("loginid", "");
        phone = sp.getString("loginphone", "");
        name = sp.getString("loginnickname", "");
        face = sp.getString("loginPortrait", "");
        // An empty yuanyuzhou value means the apply dialog was never accepted. Accepting stores
        // "1" so it is skipped on later launches; declining closes the screen.
        String sign_ad = sp.getString("yuanyuzhou", "");
        if (TextUtils.isEmpty(sign_ad)) {
            DialogYuanApply dialogYuanApply = new DialogYuanApply(mContext);
            dialogYuanApply.show();
            dialogYuanApply.setData(name, phone, face);
            dialogYuanApply.setOnItemButtonClick(new DialogYuanApply.OnItemButtonClick() {
                @Override
                public void onButtonClickYes(View v) {
                    dialogYuanApply.dismiss();
                    editor.putString("yuanyuzhou", "1");
                    // commit writes synchronously, so the flag is stored before the dialog flow
                    // returns.
                    editor.commit();
                }

                @Override
                public void onButtonClickNo(View v) {
                    dialogYuanApply.dismiss();
                    finish();
                }
            });
        }

        // Intro data is fetched even when not logged in. The three top tabs read
        // yuanIntroResponse, so tapping one before this request succeeds does nothing.
        request(GET_INTRO_DATA, true);
    }

    /**
     * Fetches the user's data only when logged in. It shows the loading dialog that the GET_DATA
     * handler dismisses.
     */
    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(GET_DATA, true);
        }
    }

    private void initData() {
    }

    /**
     * A new picker is built for each top-level load and kept in dialogAddressAddNew so the
     * GET_SHI, GET_QU and GET_XIAN handlers can fill its lower columns. Each level callback passes
     * the parent region id as the request's id argument.
     */
    private void selectAddress(ArrayList<CityNew> cities) {
        dialogAddressAddNew = new DialogAddressAddYuan(mContext);
        dialogAddressAddNew.show();
        dialogAddressAddNew.setData1(cities);
        dialogAddressAddNew.setOnItemButtonClick(new DialogAddressAddYuan.OnItemButtonClick() {
            @Override
            public void onButtonClickYes(View v, String a, String b, String c, String d, String a_id, String b_id, String c_id, String d_id) {
                dialogAddressAddNew.dismiss();
                // The label joins the four names with no separator, while address_name puts a
                // space after each. For example, names A, B, C and D give "ABCD" and "A B C D ".
                tv_adds.setText(a + b + c + d);
                prive_id = a_id;
                city_id = b_id;
                area_id = c_id;
                region_id = d_id;
                address_name = a + " " + b + " " + c + " " + d + " ";
                // The remaining count depends on region_id, so it is fetched again after every
                // confirmed selection.
                request(GET_CUN_NUM_DATA, true);
            }

            @Override
            public void onButtonClickNo(View v) {
                dialogAddressAddNew.dismiss();
            }

            @Override
            public void onButtonClickData2(String id) {
                request(id, GET_SHI);
            }

            @Override
            public void onButtonClickData3(String id) {
                request(id, GET_QU);
            }

            @Override
            public void onButtonClickData4(String id) {
                request(id, GET_XIAN);
            }
        });
    }

    private void initViews() {
        tv_top_1 = (TextView) findViewById(R.id.tv_top_1);
        tv_top_1.setOnClickListener(this);
        tv_top_2 = (TextView) findViewById(R.id.tv_top_2);
        tv_top_2.setOnClickListener(this);
        tv_top_3 = (TextView) findViewById(R.id.tv_top_3);
        tv_top_3.setOnClickListener(this);
        body_btn_left = (Button) findViewById(R.id.body_btn_left);
        body_btn_left.setOnClickListener(this);
        tv_adds = (TextView) findViewById(R.id.tv_adds);
        tv_adds.setOnClickListener(this);
        tv_my_yuan_list = (TextView) findViewById(R.id.tv_my_yuan_list);
        tv_my_yuan_list.setOnClickListener(this);
        tv_duihuan = (TextView) findViewById(R.id.tv_duihuan);
        tv_duihuan.setOnClickListener(this);
        tv_my_quan_num = (TextView) findViewById(R.id.tv_my_quan_num);
        tv_num_yu = (TextView) findViewById(R.id.tv_num_yu);

        // Stepper limited to 1..500 in steps of 1. Every change is copied into yuanNum as a
        // string, which the pay amount and SUBMIT_DATA read.
        add_sub = (AddSubUtils) findViewById(R.id.add_sub);
        add_sub.setBuyMax(500)
                .setInventory(500)
                .setCurrentNumber(1)
                .setBuyMin(1)
                .setStep(1)
                .setOnChangeValueListener(new AddSubUtils.OnChangeValueListener() {
                    @Override
                    public void onChangeValue(int currentNum, int type) {
                        yuanNum = String.valueOf(currentNum);
                    }
                })
                .setOnWarnListener(new AddSubUtils.OnWarnListener() {
                    @Override
                    public void onWarningForInventory(int inventory) {
                        ToastUtils.showToast(mContext, "当前库存" + inventory);
                    }

                    @Override
                    public void onWarningForBuyMax(int buyMax) {
                        ToastUtils.showToast(mContext, "超过最大库存" + buyMax);
                        // Going past the maximum pins the value at it. For example, 500 stays 500
                        // rather than rising.
                        if (buyMax > 0)
                            add_sub.setCurrentNumber(buyMax);
                    }

                    @Override
                    public void onWarningForBuyMin(int buyMin) {
                        ToastUtils.showToast(mContext, "低于最小数" + buyMin);
                    }
                });
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Each code builds a fresh SealAction. The id argument carries the typed password for
        // CHECK_LINGQIAN_PSW and the parent region id for the three lower address levels. An
        // unmatched code returns null.
        if (requestCode == GET_INTRO_DATA) {
            return new SealAction(this).getYuanYuZhouIntroData(user_id);
        } else if (requestCode == GET_DATA) {
            return new SealAction(this).getYuanYuZhouData(user_id);
        } else if (requestCode == GET_CUN_NUM_DATA) {
            return new SealAction(this).getYuanYuZhouCunNumData(user_id, region_id);
        } else if (requestCode == CHECK_LINGQIAN_PSW) {
            return new SealAction(this).checkLingqianPsw(user_id, id);
        } else if (requestCode == GET_LINGQIAN_PSW) {
            return new SealAction(this).getLingqianPsw(user_id);
        } else if (requestCode == SUBMIT_DATA) {
            // Submit reads the current field values. payType comes from the pay dialog, yuanNum
            // from the stepper, and the four ids from the picker, so all must be set before this
            // runs.
            return new SealAction(this).getYuanYuZhouSubmitData(user_id, city_id, area_id, region_id, payType, yuanNum, prive_id);
        } else if (requestCode == GET_SHENG) {
            // Top-level regions use parent id "0". The three lower levels make the same call with
            // a different parent id; only onSuccess decides which picker column receives the list.
            return new SealAction(mContext).getYuanYuZhouAdds(user_id, "0");
        } else if (requestCode == GET_SHI) {
            return new SealAction(mContext).getYuanYuZhouAdds(user_id, id);
        } else if (requestCode == GET_QU) {
            return new SealAction(mContext).getYuanYuZhouAdds(user_id, id);
        } else if (requestCode == GET_XIAN) {
            return new SealAction(mContext).getYuanYuZhouAdds(user_id, id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // Each response carries a code where 200 means success; other codes mostly just show the
        // server message.
        switch (requestCode) {
            case GET_INTRO_DATA:///获取介绍数据
                LoadDialog.dismiss(mContext);
                // On a non-200 code no message is shown and yuanIntroResponse keeps its previous
                // value.
                if (((YuanIntroResponse) result).getCode() == 200) {
                    yuanIntroResponse = (YuanIntroResponse) result;
                }
                break;
            case GET_DATA:///获取我的券
                LoadDialog.dismiss(mContext);
                YuanResponse yuanResponse = (YuanResponse) result;
                if (yuanResponse.getCode() == 200) {
                    tv_my_quan_num.setText(yuanResponse.getData().getUser_have_count());
                    // The agreement text, price per item and coupon count stored here are what
                    // onClick needs before it opens the pay dialog.
                    xieyi = yuanResponse.getData().getCooperation_agreement();
                    tg_num = yuanResponse.getData().getTg_num();
                    dh_num = yuanResponse.getData().getUniverse_coupon();
                } else {
                    NToast.shortToast(mContext, yuanResponse.getMsg());
                }
                break;
            case GET_CUN_NUM_DATA:///获取剩余数据
                LoadDialog.dismiss(mContext);
                YuanCunNumResponse yuanCunNumResponse = (YuanCunNumResponse) result;
                if (yuanCunNumResponse.getCode() == 200) {
                    tv_num_yu.setText(yuanCunNumResponse.getData().getCount());
                    // onClick compares this string to "0" to refuse an address that has nothing
                    // left.
                    cun_num = yuanCunNumResponse.getData().getCount();
                } else {
                    NToast.shortToast(mContext, yuanCunNumResponse.getMsg());
                }
                break;
            case GET_LINGQIAN_PSW:
                LingqianPswResponse lqPswResponse = (LingqianPswResponse) result;
                // A 200 code opens the password entry dialog. A 401 code means no payment password
                // is set yet, so the user is offered the screen to set one.
                if (lqPswResponse.getCode() == 200) {
                    lqPswResponse.getData().getPay_pwd();
                    final PayPasswordDialog dialog = new PayPasswordDialog(mContext, R.style.mydialog);
                    dialog.setDialogClick(new PayPasswordDialog.DialogClick() {
                        @Override
                        public void doConfirm(String psw) {
                            dialog.dismiss();
                            // The typed password is sent as the id argument and verified by
                            // CHECK_LINGQIAN_PSW before anything is submitted.
                            request(psw, CHECK_LINGQIAN_PSW);
                        }

                        @Override
                        public void doForget() {
                            // Forgot-password opens the reset screen; the purchase does not resume
                            // on its own afterward.
                            startActivity(new Intent(mContext, LingqianPswCodeActivity.class));
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else if (lqPswResponse.getCode() == 401) {
                    DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(mContext);
                    dialogDesYesNo.show();
                    dialogDesYesNo.setContent("请先设置支付密码");
                    dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View v) {
                            dialogDesYesNo.dismiss();
                            startActivity(new Intent(mContext, LingqianPswCodeActivity.class));
                        }

                        @Override
                        public void onButtonClickNo(View v) {
                            dialogDesYesNo.dismiss();
                        }
                    });
                } else {
                    NToast.shortToast(mContext, lqPswResponse.getMsg());
                }
                break;
            case SUBMIT_DATA:///购买
                LoadDialog.dismiss(mContext);
                YuanSubmitResponse submitResponse = (YuanSubmitResponse) result;
                // The server message is shown for both outcomes. On success a "num_territroy"
                // broadcast is sent, the list screen opens and this screen closes.
                NToast.shortToast(mContext, submitResponse.getMsg());
                if (submitResponse.getCode() == 200) {
                    BroadcastManager.getInstance(mContext).sendBroadcast("num_territroy");
                    startActivity(new Intent(mContext, YuanListActivity.class));
                    finish();
                }
                break;
            case CHECK_LINGQIAN_PSW:
                CheckLingqianPswResponse chResponse = (CheckLingqianPswResponse) result;
                if (chResponse.getCode() == 200) {
                    // Only a verified password starts the submit, and the submit handler dismisses
                    // the loading dialog.
                    request(SUBMIT_DATA);
                } else {
                    NToast.shortToast(mContext, chResponse.getMsg());
                }
                break;
            case GET_SHENG:
                LoadDialog.dismiss(mContext);
                YuanAddsListResponse yuanAddsListResponse = (YuanAddsListResponse) result;
                if (yuanAddsListResponse.getCode() == 200) {

                    // An empty list opens no picker and shows no message.
                    if (yuanAddsListResponse.getData().getList().size() > 0) {
                        ArrayList<CityNew> mList = new ArrayList<>();
                        // Each server entry becomes a CityNew with its name and id, in server
                        // order, which is the form the picker consumes.
                        for (int i = 0; i < yuanAddsListResponse.getData().getList().size(); i++) {
                            String region_name = yuanAddsListResponse.getData().getList().get(i).getName();
                            String region_id = yuanAddsListResponse.getData().getList().get(i).getId();
                            CityNew city = new CityNew();
                            city.setRegion_name(region_name);
                            city.setRegion_id(region_id);
                            mList.add(city);
                        }
                        selectAddress(mList);
                    }

                } else {
                    NToast.shortToast(mContext, yuanAddsListResponse.getMsg());
                }
                break;
            case GET_SHI:
                LoadDialog.dismiss(mContext);
                YuanAddsListResponse yuanAddsListResponse2 = (YuanAddsListResponse) result;
                if (yuanAddsListResponse2.getCode() == 200) {

                    // Lower levels reuse the open picker; this list fills its second column.
                    if (yuanAddsListResponse2.getData().getList().size() > 0) {
                        ArrayList<CityNew> mList = new ArrayList<>();
                        for (int i = 0; i < yuanAddsListResponse2.getData().getList().size(); i++) {
                            String region_name = yuanAddsListResponse2.getData().getList().get(i).getName();
                            String region_id = yuanAddsListResponse2.getData().getList().get(i).getId();
                            CityNew city = new CityNew();
                            city.setRegion_name(region_name);
                            city.setRegion_id(region_id);
                            mList.add(city);
                        }
                        dialogAddressAddNew.setData2(mList);
                    }

                } else {
                    NToast.shortToast(mContext, yuanAddsListResponse2.getMsg());
                }
                break;
            case GET_QU:
                LoadDialog.dismiss(mContext);
                YuanAddsListResponse yuanAddsListResponse3 = (YuanAddsListResponse) result;
                if (yuanAddsListResponse3.getCode() == 200) {

                    // The third-level list goes into the picker's third column.
                    if (yuanAddsListResponse3.getData().getList().size() > 0) {
                        ArrayList<CityNew> mList = new ArrayList<>();
                        for (int i = 0; i < yuanAddsListResponse3.getData().getList().size(); i++) {
                            String region_name = yuanAddsListResponse3.getData().getList().get(i).getName();
                            String region_id = yuanAddsListResponse3.getData().getList().get(i).getId();
                            CityNew city = new CityNew();
                            city.setRegion_name(region_name);
                            city.setRegion_id(region_id);
                            mList.add(city);
                        }
                        dialogAddressAddNew.setData3(mList);
                    }

                } else {
                    NToast.shortToast(mContext, yuanAddsListResponse3.getMsg());
                }
                break;
            case GET_XIAN:
                LoadDialog.dismiss(mContext);
                YuanAddsListResponse yuanAddsListResponse4 = (YuanAddsListResponse) result;
                if (yuanAddsListResponse4.getCode() == 200) {

                    // The finest-level list fills the fourth column, whose id becomes region_id on
                    // confirm.
                    if (yuanAddsListResponse4.getData().getList().size() > 0) {
                        ArrayList<CityNew> mList = new ArrayList<>();
                        for (int i = 0; i < yuanAddsListResponse4.getData().getList().size(); i++) {
                            String region_name = yuanAddsListResponse4.getData().getList().get(i).getName();
                            String region_id = yuanAddsListResponse4.getData().getList().get(i).getId();
                            CityNew city = new CityNew();
                            city.setRegion_name(region_name);
                            city.setRegion_id(region_id);
                            mList.add(city);
                        }
                        dialogAddressAddNew.setData4(mList);
                    }

                } else {
                    NToast.shortToast(mContext, yuanAddsListResponse4.getMsg());
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks for the views registered in initViews.
        switch (v.getId()) {
            case R.id.body_btn_left:
                finish();
                break;
            case R.id.tv_top_1:
                // Each tab opens WebShellActivity with a fixed title and one field of the intro
                // data as the content extra.
                if (yuanIntroResponse == null) break;
                Intent intent = new Intent(mContext, WebShellActivity.class);
                intent.putExtra("title", "元宇宙介绍");
                intent.putExtra("content", yuanIntroResponse.getData().getIntroduce());
                startActivity(intent);
                break;
            case R.id.tv_top_2:
                if (yuanIntroResponse == null) break;
                Intent intent2 = new Intent(mContext, WebShellActivity.class);
                intent2.putExtra("title", "内侧体验");
                intent2.putExtra("content", yuanIntroResponse.getData().getInternal_test_experience());
                startActivity(intent2);
                break;
            case R.id.tv_top_3:
                if (yuanIntroResponse == null) break;
                Intent intent3 = new Intent(mContext, WebShellActivity.class);
                intent3.putExtra("title", "开发进度");
                intent3.putExtra("content", yuanIntroResponse.getData().getSpeed());
                startActivity(intent3);
                break;
            case R.id.tv_adds:
                // Selection restarts from the top level on each tap. Earlier ids are replaced only
                // when the new picker is confirmed.
                request(GET_SHENG);
                break;
            case R.id.tv_my_yuan_list:
                startActivity(new Intent(mContext, YuanListActivity.class));
                break;
            case R.id.tv_duihuan:
                // Checks run in order: an address must be chosen, it must have a nonzero remaining
                // count, and user data must be loaded.
                if (TextUtils.isEmpty(region_id)) {
                    ToastUtils.showToast(mContext, "请选择地址");
                    break;
                }
                if (cun_num.equals("0")) {
                    ToastUtils.showToast(mContext, "请选择其他地址");
                    break;
                }
                // tg_num stays null until GET_DATA succeeds (it never runs when user_id is
                // empty), and the exchange waits for it.
                if (tg_num == null) {
                    break;
                }
                DialogYuanPay dialogYuanPay = new DialogYuanPay(mContext);
                dialogYuanPay.show();
                // payAmount is the amount shown in the pay dialog: the selected count times tg_num. For
                // example, yuanNum "3" and tg_num "200" give 600. Integer.valueOf throws if tg_num
                // is not a plain integer.
                int payAmount = Integer.valueOf(yuanNum) * Integer.valueOf(tg_num);
                dialogYuanPay.setMoney(String.valueOf(payAmount));
                // dh_num was set from the same GET_DATA response as tg_num. A value of "0" hides
                // the coupon row; any other value shows it with that number.
                if ("0".equals(dh_num)) {
                    dialogYuanPay.setJuanV(View.GONE);
                } else {
                    dialogYuanPay.setJuanV(View.VISIBLE);
                    dialogYuanPay.setJuanN(dh_num);
                }
                dialogYuanPay.setOnItemButtonClick(new DialogYuanPay.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View v, String type) {
                        dialogYuanPay.dismiss();
                        // The payment type picked in the dialog is stored for SUBMIT_DATA before
                        // the password flow starts.
                        payType = type;
                        request(GET_LINGQIAN_PSW);
                    }

                    @Override
                    public void onButtonClickXieYi(View v) {
                        // Shows the agreement text loaded by GET_DATA; only a close action is
                        // wired.
                        DialogActivityIntegralShopDetails dialogDesYesNo = new DialogActivityIntegralShopDetails(mContext);
                        dialogDesYesNo.show();
                        dialogDesYesNo.setData("元宇宙协议", xieyi);
                        dialogDesYesNo.setOnItemButtonClick(new DialogActivityIntegralShopDetails.OnItemButtonClick() {
                            @Override
                            public void onButtonClickYes(View v) {
                                dialogDesYesNo.dismiss();
                            }
                        });
                    }
                });
                break;
        }
    }
}
