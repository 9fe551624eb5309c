/*
 * Shows the logged-in user's profit summary and the first five profit records, then gates a
 * deposit action on the user's account data. onCreate reads the user id, nickname and portrait
 * from the "config" preferences, binds the views, shows the name and avatar, and then initConrtol
 * starts two background requests. doInBackground maps each request code to a SealAction call, and
 * onSuccess handles each result by its code. The profit result fills the header texts and the
 * list. The account result is kept in the data field, which the list item button reads later.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.TGMCProfit;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.MCRMBAccountResponse;
import cn.rongcloud.zhongxingtong.server.response.TGMCProfitResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.CircleImageView;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.TGMCProfit2Adapter;

import com.aliyun.svideo.common.utils.ToastUtils;

import io.rong.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MCVolunteerDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes given to request() and matched again in doInBackground and onSuccess to tell
     * the two replies apart.
     */
    private static final int MC_ACCOUNT = 10;// 获取钱包数据
    private static final int PROFIT_DATA = 12;// 获取收益列表
    private ImageView iv_left;
    private TextView tv_right;
    private TextView tv_money;
    private TextView tv_name;
    private TextView tv_tg_title;
    private TextView tv_tg_tj1;
    private TextView tv_tg_tj2;
    private RecyclerView pListView;
    private CircleImageView mine_header;
    private TGMCProfit2Adapter pAdapter;
    private SharedPreferences sp;
    private String user_id;
    private String nickname;
    private String img_header_bg;
    private List<TGMCProfit> pList=new ArrayList<>();
    /**
     * Stays null until the MC_ACCOUNT request succeeds with code 200; until then the item button
     * does nothing.
     */
    private MCRMBAccountResponse.MCRMBAccountData data;// 获取用户信息
    /**
     * Never changed in this activity, so only the first page of records is ever requested.
     */
    private int page=1;

    public void initView() {
        pListView = (RecyclerView) findViewById(R.id.listView);
        // A grid layout manager with a span count of 1 lays the records out in a single column.
        pListView.setLayoutManager(new GridLayoutManager(mContext, 1));
        mine_header = (CircleImageView) findViewById(R.id.mine_header);
        tv_tg_title = (TextView) findViewById(R.id.tv_tg_title);
        tv_tg_tj1 = (TextView) findViewById(R.id.tv_tg_tj1);
        tv_tg_tj2 = (TextView) findViewById(R.id.tv_tg_tj2);
        tv_right = (TextView) findViewById(R.id.tv_right);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_name = (TextView) findViewById(R.id.tv_name);
        iv_left.setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    public void initData() {
        tv_name.setText(nickname);
        ImageLoader.getInstance().displayImage(img_header_bg, mine_header, App.getOptions());
    }

    public void initConrtol() {
        // With an empty user id, for example when nothing was stored under "loginid", no request
        // is sent and no dialog is shown.
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            // Both requests share one LoadDialog, and each success path calls dismiss on it
            // independently.
            request(PROFIT_DATA, true);
            request(MC_ACCOUNT, true);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == PROFIT_DATA) {
            return new SealAction(this).getTGMCProfitList(user_id,String.valueOf(page));
        } else if (requestCode == MC_ACCOUNT) {
            return new SealAction(this).getMCRMBAccount(user_id);
        }
        // Any other request code yields a null result.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (requestCode == PROFIT_DATA) {
            TGMCProfitResponse dRes = (TGMCProfitResponse) result;
            LoadDialog.dismiss(mContext);
            // Only code 200 counts as success; any other code shows the server's message and
            // leaves the views as they were.
            if (dRes.getCode() == 200) {
                tv_tg_title.setText(dRes.getData().getTitle());
                tv_money.setText(dRes.getData().getLeiji_money());
                tv_tg_tj1.setText(dRes.getData().getTiaoj_ge());
                tv_tg_tj2.setText(dRes.getData().getTiaoj_zong());
                // Replaces the field with the server's list, which may be null; the check below
                // covers both null and empty.
                pList = dRes.getData().getList();
                if (pList != null && pList.size() > 0) {
                    pListView.setVisibility(View.VISIBLE);
                    pAdapter = new TGMCProfit2Adapter(mContext, pList);
                    pListView.setAdapter(pAdapter);
                    pAdapter.setOnItemButtonClick(new TGMCProfit2Adapter.OnItemButtonClick() {
                        @Override
                        public void onButtonClickDes(View view) {
                            // Only an is_ren value of exactly "1" opens the deposit screen,
                            // passing the fenhong and real_name values from the account data; any
                            // other value shows the verification prompt.
                            if(data!=null){
                                if("1".equals(data.getIs_ren())){
                                    Intent intent = new Intent();
                                    intent.setClass(mContext, MCApplyDepositActivity.class);
                                    intent.putExtra("fenhong", data.getFenhong());
                                    intent.putExtra("real_name", data.getReal_name());
                                    startActivity(intent);
                                }else{
                                    ToastUtils.show(mContext,"请先去实名认证");
                                }
                            }
                        }
                    });
                    //返回前五条数据
                    if(pList.size()>5){
                        // Worked example: with 8 records, indices 0 to 4 are copied and the
                        // adapter shows 5 rows; with 3 records the whole list is passed unchanged.
                        List<TGMCProfit> list=new ArrayList<>();
                        for (int i = 0; i < 5; i++) {
                            list.add(pList.get(i));
                        }
                        pAdapter.setData(list);
                    }else {
                        pAdapter.setData(pList);
                    }
                } else {
                    // A null or empty list hides the list view entirely rather than showing an
                    // empty list.
                    pListView.setVisibility(View.GONE);
                }
            } else {
                NToast.shortToast(mContext, dRes.getMsg());
            }
        }
        // The account reply only stores data; it changes no view, so its effect shows only when an
        // item button is pressed.
        if (requestCode == MC_ACCOUNT) {
            MCRMBAccountResponse dRes = (MCRMBAccountResponse) result;
            LoadDialog.dismiss(mContext);
            if (dRes.getCode() == 200) {
                data=dRes.getData();
            } else {
                NToast.shortToast(mContext, dRes.getMsg());
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Any failure, whichever request caused it, dismisses the dialog and shows the same
        // generic message.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据获取失败");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mc_volunteer_detail);
        setHeadVisibility(View.GONE);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // Missing keys fall back to empty strings, which initConrtol treats as not logged in.
        user_id = sp.getString("loginid", "");
        nickname = sp.getString("loginnickname", "");
        img_header_bg = sp.getString("loginPortrait", "");
        // Views must be bound before initData writes the name and avatar into them.
        initView();
        initData();
        initConrtol();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                // The back icon closes the screen; the right header text opens the full record
                // list.
                finish();
                break;
            case R.id.tv_right:
                startActivity(new Intent(mContext,MCVolunteerListActivity.class));
                break;
        }
    }

}
