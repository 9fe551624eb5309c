/*
 * Shows the signed-in user's territory summary and a paged list of their territories, and runs the
 * sell and withdraw actions on list rows. Each request goes through mAsyncTaskManager with a
 * request code. doInBackground turns that code into a SealAction call, and onSuccess or onFailure
 * handles the reply by the same code. The list request reads the shared fields page and mType when
 * it runs, so callers set both before calling initConrtol. Selling is a chain of replies: the sell
 * dialog stores sell_id and sell_tg_num, then GET_LINGQIAN_PSW, CHECK_LINGQIAN_PSW and SUBMIT_DATA
 * follow in turn, and a successful submit or withdraw reloads both the list and the summary.
 */
package cn.rongcloud.zhongxingtong.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.async.AsyncTaskManager;
import cn.rongcloud.zhongxingtong.server.network.async.OnDataListener;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.CheckLingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.FwzMyListResponse;
import cn.rongcloud.zhongxingtong.server.response.FwzSellResponse;
import cn.rongcloud.zhongxingtong.server.response.LingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.TerritoryMyListResponse;
import cn.rongcloud.zhongxingtong.server.response.TerritoryMyTopResponse;
import cn.rongcloud.zhongxingtong.server.response.TerritoryZhuanRangBackResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.DialogFwzNo;
import cn.rongcloud.zhongxingtong.server.widget.DialogFwzSell;
import cn.rongcloud.zhongxingtong.server.widget.DialogTerritoryHome;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.PayPasswordDialog;
import cn.rongcloud.zhongxingtong.ui.activity.FwzMyListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.FwzRecordListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.FwzZhuanDetailsMyActivity;
import cn.rongcloud.zhongxingtong.ui.activity.LingqianPswCodeActivity;
import cn.rongcloud.zhongxingtong.ui.activity.TerritoryJfActivity;
import cn.rongcloud.zhongxingtong.ui.activity.TerritoryKTStep1Activity;
import cn.rongcloud.zhongxingtong.ui.activity.TerritoryKTStep2Activity;
import cn.rongcloud.zhongxingtong.ui.activity.TerritoryLlActivity;
import cn.rongcloud.zhongxingtong.ui.activity.TerritorySyListActivity;
import cn.rongcloud.zhongxingtong.ui.adapter.TerritoryMyLdListAdapter;

import com.aliyun.svideo.common.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for its own header views and as the single OnDataListener for all of
 * its requests, so every reply arrives in one onSuccess switch.
 */
public class TerritoryMyFragment extends LazyLoadFragment implements View.OnClickListener, OnDataListener {

    CircleImageView civ_header;
    TextView tv_name, tv_lord_num, tv_jf, tv_sy_all, tv_sy_ld, tv_sy_jy, tv_sy_zr;
    LinearLayout ll_buy_record, ll_my_ld;
    LinearLayout ll_sy_ld, ll_sy_jy, ll_sy_zr;
    LinearLayout ll_jf;

    LinearLayout ll_ld_left, ll_ld_right;
    TextView tv_ld_left, tv_ld_right;
    View view_ld_left, view_ld_right;

    /**
     * Tab selector sent as the third argument of the list request: TYPE1 is the left tab, labelled
     * with the held count, and TYPE2 is the right tab, labelled with the sold count.
     */
    String mType = "1";
    public static final String TYPE1 = "1";
    public static final String TYPE2 = "2";

    /**
     * Held-territory count as a string, copied from the summary reply; it stays null until the
     * first successful INFO_DATA reply.
     */
    String ld_num;

    private NestedScrollView nestedScrollView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView listView;
    private TerritoryMyLdListAdapter adapter;
    private List<TerritoryMyListResponse.InfoData> mList = new ArrayList<>();
    private TextView tv_nodata;
    /**
     * 1-based page of the list request. Refresh, tab switch, broadcast and a successful sell or
     * withdraw all reset it to 1, and a bottom scroll raises it.
     */
    private int page = 1;
    /**
     * Set by initConrtol and cleared by the SH_LIST_DATA reply or failure; only the scroll
     * listener checks it.
     */
    private boolean isLoading = false;

    private SharedPreferences sp;
    /**
     * Read once from the "config" preferences in initData, with "" as the default; an empty userId
     * stops initConrtol from loading the list.
     */
    private String face, name, userId;

    /**
     * Request codes shared by request, doInBackground and onSuccess; each value must stay distinct
     * so that replies are told apart.
     */
    private static final int SH_LIST_DATA = 20;//我的领地列表
    private static final int INFO_DATA = 19;//获取领地信息

    /**
     * Its request carries the typed password as the id argument, which doInBackground passes to
     * checkLingqianPsw.
     */
    public static final int CHECK_LINGQIAN_PSW = 15;//校验支付密码，成功后再调用上架接口
    public static final int GET_LINGQIAN_PSW = 13;//请求用户是否设置支付密码
    private static final int SUBMIT_DATA = 12;//领地转让上架

    /**
     * Its request carries the row's sell id as the id argument.
     */
    private static final int BACK_DATA = 21;//领地转让撤回

    @Override
    protected void injectPresenter() {
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_territory_my;
    }

    @Override
    protected void initView(View mView) {
        swipeRefreshLayout = mView.findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = mView.findViewById(R.id.nestedScrollView);
        listView = mView.findViewById(R.id.listView);
        // A GridLayoutManager with a span count of 1 lays the rows out as a single column.
        listView.setLayoutManager(new GridLayoutManager(context, 1));

        tv_nodata = mView.findViewById(R.id.tv_nodata);

        civ_header = mView.findViewById(R.id.civ_header);
        tv_name = mView.findViewById(R.id.tv_name);
        tv_lord_num = mView.findViewById(R.id.tv_lord_num);
        tv_jf = mView.findViewById(R.id.tv_jf);
        tv_sy_all = mView.findViewById(R.id.tv_sy_all);
        tv_sy_ld = mView.findViewById(R.id.tv_sy_ld);
        tv_sy_jy = mView.findViewById(R.id.tv_sy_jy);
        tv_sy_zr = mView.findViewById(R.id.tv_sy_zr);

        ll_buy_record = mView.findViewById(R.id.ll_buy_record);
        ll_buy_record.setOnClickListener(this);

        ll_my_ld = mView.findViewById(R.id.ll_my_ld);
        ll_my_ld.setOnClickListener(this);

        ll_jf = mView.findViewById(R.id.ll_jf);
        ll_jf.setOnClickListener(this);

        ll_sy_ld = mView.findViewById(R.id.ll_sy_ld);
        ll_sy_ld.setOnClickListener(this);
        ll_sy_jy = mView.findViewById(R.id.ll_sy_jy);
        ll_sy_jy.setOnClickListener(this);
        ll_sy_zr = mView.findViewById(R.id.ll_sy_zr);
        ll_sy_zr.setOnClickListener(this);

        ll_ld_left = mView.findViewById(R.id.ll_ld_left);
        ll_ld_left.setOnClickListener(this);
        ll_ld_right = mView.findViewById(R.id.ll_ld_right);
        ll_ld_right.setOnClickListener(this);

        tv_ld_left = mView.findViewById(R.id.tv_ld_left);
        tv_ld_right = mView.findViewById(R.id.tv_ld_right);
        view_ld_left = mView.findViewById(R.id.view_ld_left);
        view_ld_right = mView.findViewById(R.id.view_ld_right);
    }

    String jifen;

    @Override
    protected void initData() throws NullPointerException {
        // context is set from the host activity here, before the task manager, preferences and
        // adapter that all depend on it.
        context = getActivity();
        mAsyncTaskManager = AsyncTaskManager.getInstance(context);
        action = new SealAction(context);

        sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        userId = sp.getString("loginid", "");
        face = sp.getString("loginPortrait", "");
        name = sp.getString("loginnickname", "");

        adapter = new TerritoryMyLdListAdapter(context);
        listView.setAdapter(adapter);

        // Row callbacks: withdraw a listing, put a territory up for sale, start site operation,
        // and open the detail screen.
        adapter.setOnItemButtonClick(new TerritoryMyLdListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes1_che(TerritoryMyListResponse.InfoData data, View v) {
                // Asks for confirmation before withdrawing. The text says a listed territory can
                // be changed only once an hour; that limit is not checked here.
                DialogTerritoryHome dialogTerritoryHome = new DialogTerritoryHome(context);
                dialogTerritoryHome.show();
                dialogTerritoryHome.setBtnYesText("确认");
                dialogTerritoryHome.setContent("出售状态的领地一个小时内只能修改一次，确定关闭领地转让");
                dialogTerritoryHome.setOnItemButtonClick(new DialogTerritoryHome.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View view) {
                        dialogTerritoryHome.dismiss();
                        // The row's sell id goes in as the id argument, which doInBackground hands
                        // to getTerritroyZhuanRangBack.
                        mAsyncTaskManager.request(data.getSell_id(), BACK_DATA, TerritoryMyFragment.this);
                    }
                });
            }

            @Override
            public void onButtonClickDes1_sell(TerritoryMyListResponse.InfoData data, View v) {
                // Nested scrolling is turned off while the sell dialog is open, and each of its
                // two buttons turns it back on.
                nestedScrollView.setNestedScrollingEnabled(false);
                // Cleared so that no id from an earlier sale remains while the dialog is open.
                sell_id = "";
                FwzMyListResponse.InfoData infoData = new FwzMyListResponse.InfoData();
                infoData.setId(data.getId());
                // The address is built from the region fields joined with no separator, from
                // province down to village.
                infoData.setAdds(data.getPrive_name() + data.getCity_name() + data.getArea_name() + data.getRegion_name() + data.getCun_name());
                infoData.setNow_price(data.getPrice());
                infoData.setSell_price(data.getSell_price());
                infoData.setShou_num(data.getShou_num());

                DialogFwzSell dialogFwzSell = new DialogFwzSell(context);
                dialogFwzSell.show();
                dialogFwzSell.setData(infoData);
                dialogFwzSell.setOnItemButtonClick(new DialogFwzSell.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View v, String sell_id, String tg_num) {
                        dialogFwzSell.dismiss();
                        // Stored in fields because SUBMIT_DATA is requested later without an id;
                        // doInBackground reads sell_id and sell_tg_num when that request runs.
                        TerritoryMyFragment.this.sell_id = sell_id;
                        sell_tg_num = tg_num;
                        //判断是否有支付密码
                        TerritoryMyFragment.this.mAsyncTaskManager.request(GET_LINGQIAN_PSW, TerritoryMyFragment.this);
                        nestedScrollView.setNestedScrollingEnabled(true);
                    }

                    @Override
                    public void onButtonClickNo() {
                        nestedScrollView.setNestedScrollingEnabled(true);
                    }
                });
            }

            @Override
            public void onButtonClickDes2(TerritoryMyListResponse.InfoData data, View v) {
                // run_money must parse as a number. For example, "500" becomes 500.0, and the
                // message then shows "500.0".
                double d_price = Double.valueOf(data.getRun_money());
                // An is_activation value of "0" means the balance must be paid first, so the
                // confirm dialog leads to step 1 with the whole row. Any other value goes straight
                // to step 2 with only the row id.
                if ("0".equals(data.getIs_activation())) {
                    String str = "补齐" + d_price + "元款项后可申请开通站点运营，是否补齐款项开通服务？";
                    // Finds the printed price so that only that part is coloured. With d_price
                    // 500.0, fstart is the index of "500.0" and fend = fstart + 5. The text before
                    // it has no digits, so indexOf lands on the price.
                    int fstart = str.indexOf(String.valueOf(d_price));
                    int fend = fstart + String.valueOf(d_price).length();

                    SpannableStringBuilder style = new SpannableStringBuilder(str);
                    // SPAN_EXCLUSIVE_INCLUSIVE means text inserted just after the price would also
                    // turn red; text inserted before it would not.
                    style.setSpan(new ForegroundColorSpan(Color.RED), fstart, fend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                    DialogTerritoryHome dialogTerritoryHome = new DialogTerritoryHome(context);
                    dialogTerritoryHome.show();
                    dialogTerritoryHome.setBtnYesText("同意");
                    dialogTerritoryHome.setContent1(style);
                    dialogTerritoryHome.setOnItemButtonClick(new DialogTerritoryHome.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogTerritoryHome.dismiss();
                            Intent intent = new Intent(context, TerritoryKTStep1Activity.class);
                            intent.putExtra("data", data);
                            startActivity(intent);
                        }
                    });
                } else {
                    Intent intent = new Intent(context, TerritoryKTStep2Activity.class);
                    intent.putExtra("ss_id", data.getId());
                    startActivity(intent);
                }
            }

            @Override
            public void onButtonClickDes3(TerritoryMyListResponse.InfoData data, View v) {
            }

            @Override
            public void onButtonClickAll(TerritoryMyListResponse.InfoData data, View v) {
                Intent intent = new Intent(context, FwzZhuanDetailsMyActivity.class);
                intent.putExtra("data", data);
                startActivity(intent);
            }
        });

        // Pull-to-refresh reloads page 1 and the summary. The spinner is hidden at once, before
        // either reply, so LoadDialog is the only sign of progress.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {//设置swipeRefreshLayout监听器
            @Override
            public void onRefresh() {
                page = 1;
                initConrtol();
                mAsyncTaskManager.request(INFO_DATA, TerritoryMyFragment.this);
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires the next page when the scroll reaches the very bottom, i.e. child height
                // minus viewport height. For example, a 2400px child in an 1800px view loads the
                // next page at scrollY 600. A repeat page++ waits while a request is still in
                // flight.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) && !isLoading) {
                    page++;
                    initConrtol();
                }
            }
        });

        // Any sender of "UPDATA_TERRITORY_MY" triggers the same reload as a pull. The receiver is
        // removed in onDestroy.
        BroadcastManager.getInstance(context).addAction("UPDATA_TERRITORY_MY", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mAsyncTaskManager.request(INFO_DATA, TerritoryMyFragment.this);
                page = 1;
                initConrtol();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Removes the action registered in initData, so the broadcast no longer reaches a
        // destroyed fragment.
        BroadcastManager.getInstance(context).destroy("UPDATA_TERRITORY_MY");
        super.onDestroy();
    }

    /**
     * The only place that requests the list. It shows the shared LoadDialog, which is closed by
     * either reply handler or by onFailure.
     */
    public void initConrtol() {
        if (!TextUtils.isEmpty(userId)) {
            isLoading = true;
            LoadDialog.show(context);
            mAsyncTaskManager.request(SH_LIST_DATA, this);
        }
    }

    /**
     * The first load requests the summary and the list at the current page, which is 1 unless
     * something changed it earlier.
     */
    @Override
    public void fetchData() {
        mAsyncTaskManager.request(INFO_DATA, this);//个人信息
        initConrtol();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_buy_record://购买记录
                Intent intent_buy = new Intent(context, FwzRecordListActivity.class);
                startActivity(intent_buy);
                break;
            case R.id.ll_my_ld:
                // ld_num is filled only after a successful INFO_DATA reply. A click before that
                // is ignored.
                if (ld_num == null) {
                    break;
                }
                if (ld_num.equals("0")) {
                    DialogFwzNo dialogFwzNo = new DialogFwzNo(context);
                    dialogFwzNo.show();
                } else {
                    Intent intent_ld = new Intent(context, FwzMyListActivity.class);
                    startActivity(intent_ld);
                }
                break;
            case R.id.ll_jf:
                Intent intent_jf = new Intent(context, TerritoryJfActivity.class);
                // jifen is null until the summary has loaded, so an early click sends a null
                // extra.
                intent_jf.putExtra("jifen", jifen);
                startActivity(intent_jf);
                break;
            case R.id.ll_sy_ld:
                Intent intent_sy1 = new Intent(context, TerritoryLlActivity.class);
                // Passes the territory profit string cached from the summary reply.
                intent_sy1.putExtra("shouyi", ld_shouyi);
                startActivity(intent_sy1);
                break;
            case R.id.ll_sy_jy:
                Intent intent_sy2 = new Intent(context, TerritorySyListActivity.class);
                // One list screen serves both profit types: "3" for ll_sy_jy and "1" for ll_sy_zr.
                intent_sy2.putExtra("mType", "3");
                startActivity(intent_sy2);
                break;
            case R.id.ll_sy_zr:
                Intent intent_sy3 = new Intent(context, TerritorySyListActivity.class);
                intent_sy3.putExtra("mType", "1");
                startActivity(intent_sy3);
                break;
            case R.id.ll_ld_left:
                // The active tab gets red09 text and a visible underline, and the other tab gets
                // gray333 text and a hidden underline.
                tv_ld_left.setTextColor(getResources().getColor(R.color.red09));
                view_ld_left.setVisibility(View.VISIBLE);
                tv_ld_right.setTextColor(getResources().getColor(R.color.gray333));
                view_ld_right.setVisibility(View.INVISIBLE);
                // mType and page are changed before initConrtol because the list request reads
                // both when it runs. Page 1 then replaces the old rows instead of adding to them.
                mType = TYPE1;
                adapter.setType(mType);
                page = 1;
                initConrtol();
                break;
            case R.id.ll_ld_right:
                tv_ld_left.setTextColor(getResources().getColor(R.color.gray333));
                view_ld_left.setVisibility(View.INVISIBLE);
                tv_ld_right.setTextColor(getResources().getColor(R.color.red09));
                view_ld_right.setVisibility(View.VISIBLE);
                mType = TYPE2;
                adapter.setType(mType);
                page = 1;
                initConrtol();
                break;
        }
    }

    String ld_shouyi;

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {

        return requestCode == SH_LIST_DATA ? new SealAction(context).getTerritoryMyList(userId, String.valueOf(page), mType) :
                requestCode == INFO_DATA ? new SealAction(context).getTerritoryMyInfo(userId) :
                        requestCode == CHECK_LINGQIAN_PSW ? new SealAction(context).checkLingqianPsw(userId, id) :
                                requestCode == GET_LINGQIAN_PSW ? new SealAction(context).getLingqianPsw(userId) :
                                        requestCode == SUBMIT_DATA ? new SealAction(context).getFwzSell(userId, sell_id, "", sell_tg_num) :
                                                requestCode == BACK_DATA ? new SealAction(context).getTerritroyZhuanRangBack(userId, id) : null;
    }

    String sell_id, sell_tg_num;

    @Override
    public void onSuccess(int requestCode, Object result) {
        // Each case casts result to the reply type that doInBackground returns for that code, and
        // only a code of 200 counts as success.
        switch (requestCode) {
            case SH_LIST_DATA:
                isLoading = false;
                LoadDialog.dismiss(context);
                TerritoryMyListResponse sRes = (TerritoryMyListResponse) result;
                if (sRes.getCode() == 200) {
                    List<TerritoryMyListResponse.InfoData> list = sRes.getData().getList();
                    // An empty first page shows tv_nodata, while an empty later page only shows
                    // the server message and leaves page where it is.
                    if (page == 1) {//刷新
                        if (list == null || list.size() <= 0) {
                            listView.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        } else {
                            // mList becomes the returned list itself, so later pages are added to
                            // that same list with addAll.
                            mList = list;
                            listView.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            adapter.setData(mList);
                        }
                    } else {//加载
                        if (list == null || list.size() <= 0) {
                            NToast.shortToast(context, sRes.getMsg());
                        } else {
                            mList.addAll(list);
                            adapter.setData(mList);
                        }
                    }
                } else {
                    // A non-200 list reply hides the list only on the first page; a later page is asked
                    // for again and the rows already loaded stay.
                    if (page > 1) {
                        // For example, a failed page 3 sets page back to 2, and the next bottom
                        // scroll asks for page 3 again.
                        page--;
                    } else {
                        listView.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                    NToast.shortToast(context, sRes.getMsg());
                }
                break;
            case INFO_DATA:
                // Closes the LoadDialog shared with the list request, even though INFO_DATA never
                // opens one.
                LoadDialog.dismiss(context);
                TerritoryMyTopResponse sRes2 = (TerritoryMyTopResponse) result;
                if (sRes2.getCode() == 200) {
                    // The avatar and name come from the stored login values, not from this reply.
                    ImageLoader.getInstance().displayImage(face, civ_header, App.getOptions());
                    tv_name.setText(name);

                    tv_lord_num.setText(sRes2.getData().getHave_num());
                    tv_jf.setText(sRes2.getData().getIntegral());

                    tv_sy_all.setText(sRes2.getData().getCount_profit());//总收益
                    tv_sy_ld.setText(sRes2.getData().getTerritory_profit());
                    tv_sy_jy.setText(sRes2.getData().getRun_profit());
                    tv_sy_zr.setText(sRes2.getData().getTrade_profit());

                    // These cached values drive later clicks: ld_num controls ll_my_ld, while
                    // jifen and ld_shouyi become extras for their screens.
                    ld_num = sRes2.getData().getHave_num();
                    tv_ld_left.setText("拥有领地(" + sRes2.getData().getHave_num() + ")");
                    tv_ld_right.setText("卖出领地(" + sRes2.getData().getSell_num() + ")");

                    jifen = sRes2.getData().getIntegral();
                    ld_shouyi = sRes2.getData().getTerritory_profit();
                } else {
                    NToast.shortToast(context, sRes2.getMsg());
                }
                break;
            // A correct password moves on to the sale itself, and a wrong one only shows the
            // server message, so the chain ends there.
            case CHECK_LINGQIAN_PSW:
                CheckLingqianPswResponse chResponse = (CheckLingqianPswResponse) result;
                if (chResponse.getCode() == 200) {
                    mAsyncTaskManager.request(SUBMIT_DATA, this);
                } else {
                    ToastUtils.show(context, chResponse.getMsg());
                }
                break;
            case GET_LINGQIAN_PSW:
                LingqianPswResponse lqPswResponse = (LingqianPswResponse) result;
                // 200 means a payment password exists and is asked for; 401 means none is set yet
                // and leads to the screen for setting one.
                if (lqPswResponse.getCode() == 200) {
                    lqPswResponse.getData().getPay_pwd();
                    PayPasswordDialog dialog = new PayPasswordDialog(context, R.style.mydialog);
                    dialog.setDialogClick(new PayPasswordDialog.DialogClick() {
                        @Override
                        public void doConfirm(String password) {
                            dialog.dismiss();
                            // The typed password becomes the id argument of the check request.
                            mAsyncTaskManager.request(password, CHECK_LINGQIAN_PSW, TerritoryMyFragment.this);
                        }

                        @Override
                        public void doForget() {
                            startActivity(new Intent(context, LingqianPswCodeActivity.class));
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else if (lqPswResponse.getCode() == 401) {
                    DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(context);
                    dialogDesYesNo.show();
                    dialogDesYesNo.setContent("请先设置支付密码");
                    dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogDesYesNo.dismiss();
                            startActivity(new Intent(context, LingqianPswCodeActivity.class));
                        }

                        @Override
                        public void onButtonClickNo(View view) {
                            dialogDesYesNo.dismiss();
                        }
                    });
                } else {
                    ToastUtils.show(context, lqPswResponse.getMsg());
                }
                break;
            case SUBMIT_DATA:
                FwzSellResponse fwzSellResponse = (FwzSellResponse) result;
                // The server message is shown whatever the code; only 200 reloads page 1 and the
                // summary, so counts and row states update.
                ToastUtils.show(context, fwzSellResponse.getMsg());
                if (fwzSellResponse.getCode() == 200) {
                    page = 1;
                    initConrtol();
                    mAsyncTaskManager.request(INFO_DATA, this);//个人信息
                }
                break;
            case BACK_DATA:
                TerritoryZhuanRangBackResponse territoryZhuanRangBackResponse = (TerritoryZhuanRangBackResponse) result;
                // Handled the same way as a sale: the message is always shown, and only 200
                // reloads the list and the summary.
                ToastUtils.show(context, territoryZhuanRangBackResponse.getMsg());
                if (territoryZhuanRangBackResponse.getCode() == 200) {
                    page = 1;
                    initConrtol();
                    mAsyncTaskManager.request(INFO_DATA, this);//个人信息
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Every failure takes the same path regardless of request code: the loading dialog is
        // closed and a generic message is shown. page is rolled back after a failed load-more.
        LoadDialog.dismiss(context);
        NToast.shortToast(context, "数据异常");
        // Clearing isLoading lets the next bottom scroll retry. Other request codes never touch
        // page or isLoading.
        if (requestCode == SH_LIST_DATA) isLoading = false;
        if (requestCode == SH_LIST_DATA && page > 1) page--;
    }
}
