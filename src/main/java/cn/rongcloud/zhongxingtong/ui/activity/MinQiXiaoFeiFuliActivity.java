/*
 * Loads one shop's project welfare figures for the logged-in user, shows them in header fields and
 * a horizontal card list, and routes taps to list screens or transfer dialogs. onCreate reads the
 * login id from the "config" preferences. initView then binds views and click listeners, initData
 * reads the shop id and attaches the adapter and refresh listener, and initConrtol shows a loading
 * dialog and issues the LIST_DATA request. doInBackground answers that code with a server call,
 * and onSuccess or onFailure handle the outcome. Shared state is the last response sRes, which the
 * click handlers read, together with page and mList, which decide whether results replace or
 * extend the list.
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
import cn.rongcloud.zhongxingtong.server.response.MinQiXiaoFeiFuliResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesSpecialMoney;
import cn.rongcloud.zhongxingtong.server.widget.DialogProjectZhuan;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.CardViewtemDecortion;
import cn.rongcloud.zhongxingtong.ui.adapter.MinQiXiaoFeiFuliListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 消费福利
 *
 */

public class MinQiXiaoFeiFuliActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code shared by initConrtol, doInBackground and onSuccess. It is the only code these
     * methods handle.
     */
    private static final int LIST_DATA = 12;
    private TextView tv_dr_title,tv_dr_num;
    private TextView tv_center,tv_dr_mx,tv_dr_zc,tv_goon;

    private Button body_btn_left;
    private TextView body_tv_title;
    private TextView tv_id, tv_name;
    private TextView tv_dr;
    LinearLayout ll_left,ll_right;
    private TextView tv_top_left, tv_top_right;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    /**
     * The list currently handed to the adapter. On page 1 it is replaced by the response's own
     * list object, and on later pages new items are appended to it.
     */
    private List<MinQiXiaoFeiFuliResponse.ListData> mList = new ArrayList<>();
    private MinQiXiaoFeiFuliListAdapter adapter;

    private SharedPreferences sp;
    private String user_id;
    /**
     * Set back to 1 by pull-to-refresh. onSuccess replaces the list when page is 1 and appends
     * otherwise.
     */
    private int page = 1;
    private String shop_id;

    public void initView() {
        tv_dr_title = (TextView) findViewById(R.id.tv_dr_title);
        tv_dr_num = (TextView) findViewById(R.id.tv_dr_num);
        tv_center = (TextView) findViewById(R.id.tv_center);
        tv_dr_mx = (TextView) findViewById(R.id.tv_dr_mx);
        tv_dr_mx.setOnClickListener(this);
        tv_dr_zc = (TextView) findViewById(R.id.tv_dr_zc);
        tv_dr_zc.setOnClickListener(this);
        tv_goon = (TextView) findViewById(R.id.tv_goon);
        tv_goon.setOnClickListener(this);
        body_btn_left = (Button) findViewById(R.id.body_btn_left);
        body_btn_left.setOnClickListener(this);
        body_tv_title = (TextView) findViewById(R.id.body_tv_title);
        ll_left= (LinearLayout) findViewById(R.id.ll_left);
        ll_right= (LinearLayout) findViewById(R.id.ll_right);
        ll_left.setOnClickListener(this);
        ll_right.setOnClickListener(this);
        tv_id= (TextView) findViewById(R.id.tv_id);
        tv_name= (TextView) findViewById(R.id.tv_name);
        tv_dr= (TextView) findViewById(R.id.tv_dr);
        tv_top_left = (TextView) findViewById(R.id.tv_top_left);
        tv_top_right = (TextView) findViewById(R.id.tv_top_right);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // A one-span grid with horizontal orientation lays the cards out as a single row that
        // scrolls sideways.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        listView.setLayoutManager(gridLayoutManager);
        listView.addItemDecoration(new CardViewtemDecortion());
    }

    public void initData() {
        // Read here so it is set before initConrtol runs in onCreate. doInBackground sends it with
        // the request, and the tv_goon tap passes it on.
        shop_id = getIntent().getStringExtra("shop_id");
        adapter = new MinQiXiaoFeiFuliListAdapter(this);
        listView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the next response replace mList instead of being
                // appended. The refresh spinner is cleared at once, not when the response arrives,
                // because loading is shown by LoadDialog.
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    public void initConrtol() {
        // With no stored login id nothing is requested. The views keep their layout text, and sRes
        // stays null, so every tap except back is ignored.
        if(!TextUtils.isEmpty(user_id)){
            LoadDialog.show(mContext);
            request(LIST_DATA, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minqi_xiaofeifuli);
        setHeadVisibility(View.GONE);
        // user_id must be read before initConrtol runs, since an empty id skips the request.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == LIST_DATA) {
            return new SealAction(this).getMinQiXiaoFeiFuli(user_id,shop_id);
        }
        return null;
    }

    /**
     * sRes holds the last successful response, and every click handler except back reads it. A
     * click before a response arrives, or when no request was made, is ignored while sRes is null.
     */
    MinQiXiaoFeiFuliResponse sRes;
    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case LIST_DATA:
                // The loading dialog is dismissed before the code is checked, so it closes for
                // both accepted and rejected replies.
                LoadDialog.dismiss(mContext);
                // sRes is assigned before the code check, so a non-200 reply still enables the tap
                // handlers that read it.
                sRes= (MinQiXiaoFeiFuliResponse) result;
                // Only code 200 fills the views. Any other code shows the server message as a
                // toast and leaves the earlier content on screen.
                if(sRes.getCode()==200){
                    body_tv_title.setText(sRes.getData().getInfo().getShop_name()+"消费福利");
                    tv_id.setText("项目编号："+sRes.getData().getInfo().getPro_number());
                    tv_name.setText("项目名称："+sRes.getData().getInfo().getPro_name());
                    // send_type is shown in this label and is later passed on to the tb transfer
                    // screen.
                    tv_dr_title.setText("已获得"+sRes.getData().getInfo().getSend_type()+"：");
                    tv_dr.setText(sRes.getData().getInfo().getBonus_integral());
                    tv_top_left.setText(sRes.getData().getInfo().getBonus_money());
                    tv_top_right.setText(sRes.getData().getInfo().getManor_coin());
                    tv_dr_num.setText(sRes.getData().getInfo().getCan_count());
                    tv_center.setText(sRes.getData().getInfo().getPro_bonus_int());
                    List<MinQiXiaoFeiFuliResponse.ListData> list = sRes.getData().getInfo().getInt1();
                    // A null or empty first page leaves the previous cards in place rather than
                    // clearing them. On later pages an empty list shows the server message
                    // instead.
                    if (page == 1) {
                        if (list != null && list.size() > 0) {
                            mList = list;
                            adapter.setData(mList);
                        }
                    } else {
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            adapter.setData(mList);
                        } else {
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                }else{
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;

        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Runs for every failing request with a generic message, and sRes keeps its earlier value.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常");
    }
    @Override
    public void onClick(View view) {
        if (sRes == null && view.getId() != R.id.body_btn_left) {
            return;
        }
        switch (view.getId()) {
            case R.id.body_btn_left://返回
                finish();
                break;
            // The three list screens reached from here each receive only the project id, under the
            // key "_id".
            case R.id.ll_left://分红信息
                Intent intent = new Intent();
                intent.setClass(mContext, ProjectDividendMoneyListActivity.class);
                intent.putExtra("_id", sRes.getData().getInfo().getProject_id());
                startActivity(intent);
                break;
            case R.id.ll_right://庄园金币
                Intent intent_mj = new Intent();
                intent_mj.setClass(mContext, ManorCoinListActivity.class);
                intent_mj.putExtra("_id", sRes.getData().getInfo().getProject_id());
                startActivity(intent_mj);
                break;
            case R.id.tv_dr_mx:
                Intent intentjifen = new Intent();
                intentjifen.setClass(mContext, ProjectDividendBonusIntegralListActivity.class);
                intentjifen.putExtra("_id", sRes.getData().getInfo().getProject_id());
                startActivity(intentjifen);
                break;
            case R.id.tv_dr_zc:
                // bfb, move_xian and tb_bfb each control one transfer option. When all three are
                // "0", only the move_intro text is shown in a single-button dialog. For example,
                // bfb "5", move_xian "0" and tb_bfb "0" opens the option dialog with
                // setViewProjectFalse and setViewTbFalse called on it.
                if("0".equals(sRes.getData().getInfo().getBfb())&&"0".equals(sRes.getData().getInfo().getMove_xian())&&"0".equals(sRes.getData().getInfo().getTb_bfb())){//项目集团同种都为0
                    final DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                    dialogDesYes.show();
                    dialogDesYes.setContent(sRes.getData().getInfo().getMove_intro());
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View v) {
                            dialogDesYes.dismiss();
                        }
                    });
                }else{
                    final DialogProjectZhuan dialogProjectZhuan = new DialogProjectZhuan(mContext);
                    dialogProjectZhuan.show();
                    // The dialog is shown first, and then one setter is called for each flag equal
                    // to "0".
                    if("0".equals(sRes.getData().getInfo().getBfb())){
                        dialogProjectZhuan.setViewTgFalse();
                    }
                    if("0".equals(sRes.getData().getInfo().getMove_xian())){
                        dialogProjectZhuan.setViewProjectFalse();
                    }
                    if("0".equals(sRes.getData().getInfo().getTb_bfb())){
                        dialogProjectZhuan.setViewTbFalse();
                    }
                    dialogProjectZhuan.setOnItemButtonClick(new DialogProjectZhuan.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes1(View v) {
                            dialogProjectZhuan.dismiss();
                            // Button 1 opens the transfer screen only when move_xian is exactly
                            // "1". Any other value, not just "0", falls back to the move_intro
                            // dialog, unlike buttons 2 and 3, which only test for "0".
                            if("1".equals(sRes.getData().getInfo().getMove_xian())){
                                Intent intent = new Intent();
                                intent.setClass(mContext, ProjectZhuangChuActivity.class);
                                intent.putExtra("_id", sRes.getData().getInfo().getProject_id());
                                startActivity(intent);
                            }else{
                                final DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                                dialogDesYes.show();
                                dialogDesYes.setContent(sRes.getData().getInfo().getMove_intro());
                                dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                                    @Override
                                    public void onButtonClickYes(View v) {
                                        dialogDesYes.dismiss();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onButtonClickYes2(View v) {
                            dialogProjectZhuan.dismiss();
                            // Any bfb other than "0" opens the screen with bfb and sm passed
                            // along, and "0" shows move_intro instead.
                            if(!"0".equals(sRes.getData().getInfo().getBfb())){
                                Intent intent = new Intent();
                                intent.setClass(mContext, ProjectZhuangTgActivity.class);
                                intent.putExtra("_id", sRes.getData().getInfo().getProject_id());
                                intent.putExtra("bfb", sRes.getData().getInfo().getBfb());
                                intent.putExtra("sm", sRes.getData().getInfo().getSm());
                                startActivity(intent);
                            }else{
                                final DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                                dialogDesYes.show();
                                dialogDesYes.setContent(sRes.getData().getInfo().getMove_intro());
                                dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                                    @Override
                                    public void onButtonClickYes(View v) {
                                        dialogDesYes.dismiss();
                                    }
                                });
                            }

                        }

                        @Override
                        public void onButtonClickYes3(View v) {
                            dialogProjectZhuan.dismiss();
                            // Sends tb_bfb and tb_sm under the same "bfb" and "sm" keys that
                            // button 2 uses, plus send_type and bonus_integral. A "0" tb_bfb shows
                            // move_intro.
                            if(!"0".equals(sRes.getData().getInfo().getTb_bfb())){
                                Intent intent = new Intent();
                                intent.setClass(mContext, ProjectZhuangTbActivity.class);
                                intent.putExtra("_id", sRes.getData().getInfo().getProject_id());
                                intent.putExtra("bfb", sRes.getData().getInfo().getTb_bfb());
                                intent.putExtra("sm", sRes.getData().getInfo().getTb_sm());
                                intent.putExtra("send_type", sRes.getData().getInfo().getSend_type());
                                intent.putExtra("bonus_integral", sRes.getData().getInfo().getBonus_integral());
                                startActivity(intent);
                            }else{
                                final DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                                dialogDesYes.show();
                                dialogDesYes.setContent(sRes.getData().getInfo().getMove_intro());
                                dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                                    @Override
                                    public void onButtonClickYes(View v) {
                                        dialogDesYes.dismiss();
                                    }
                                });
                            }
                        }
                    });
                }
                break;
            // Passes on the shop_id from the starting intent together with the shop name from the
            // last response.
            case R.id.tv_goon:
                Intent intentgoon = new Intent();
                intentgoon.setClass(mContext, MinQiGoodsListActivity.class);
                intentgoon.putExtra("shop_id", shop_id);
                intentgoon.putExtra("shop_name", sRes.getData().getInfo().getShop_name());
                startActivity(intentgoon);
                break;
        }
    }
}
