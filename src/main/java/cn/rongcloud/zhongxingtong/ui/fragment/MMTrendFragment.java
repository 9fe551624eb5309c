/*
 * Shows a price trend line chart with market figures, a paged list of records below it, and buy
 * and sell entry points. Every network call goes through atm.request with one of four request
 * codes. doInBackground picks the SealAction call for that code from shared fields (strKLine,
 * page, Strincrease, Strnum), and onSuccess branches on the same code to update the views. A timer
 * reloads the chart every minute through the handler. The page and isLoading pair is shared by the
 * scroll listener, pull-to-refresh, the list broadcast, onSuccess and onFailure. Selling takes two
 * requests: the base price is fetched to fill a dialog, and the dialog's confirm then sends the
 * sell request.
 */
package cn.rongcloud.zhongxingtong.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.async.AsyncTaskManager;
import cn.rongcloud.zhongxingtong.server.network.async.OnDataListener;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.MCTSTrendBasePriceResponse;
import cn.rongcloud.zhongxingtong.server.response.MCTSTrendLineKResponse;
import cn.rongcloud.zhongxingtong.server.response.MCTSTrendSellResponse;
import cn.rongcloud.zhongxingtong.server.response.MCTsMTongsharesAllResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogMCTSTrendOrder;
import cn.rongcloud.zhongxingtong.ui.adapter.MmTongsharesAllAdapter;

import com.aliyun.svideo.common.utils.ToastUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own click listener for the interval tabs and the buy and sell buttons, and as the
 * data listener for every request it starts.
 */
public class MMTrendFragment extends Fragment implements View.OnClickListener, OnDataListener {
    private LineChart mLineChar;
    private SharedPreferences sp;
    private String user_id;
    /**
     * The four request codes below are passed to atm.request and are the values that
     * doInBackground and onSuccess branch on.
     */
    private AsyncTaskManager atm = AsyncTaskManager.getInstance(getActivity());
    private static final int LINE_K_DATA = 10;
    private static final int BASE_PRICE_DATA = 11;
    private static final int SELL_STOCK_DATA = 12;
    private static final int MM_TONGSHARES_DATA = 13;
    /**
     * Current chart interval, sent to the server with each chart request and used by
     * setLineCharData to pick the time label pattern. onClick assigns the same four strings that
     * the K_TYPE constants hold.
     */
    private String strKLine = "1";
    private static final String K_TYPE1 = "1";
    private static final String K_TYPE15 = "15";
    private static final String K_TYPE1H = "60";
    private static final String K_TYPE1D = "1440";
    private TextView tv_increase;
    private TextView tv_increase_des;
    private TextView tv_money_now;
    private TextView tv_money_max_price;
    private TextView tv_money_min_price;
    private TextView tv_sum_num;
    private TextView tv_buy;
    private TextView tv_sell;
    private LinearLayout ll_time1;
    private TextView tv_time1;
    private View view_line_time1;
    private LinearLayout ll_time15;
    private TextView tv_time15;
    private View view_line_time15;
    private LinearLayout ll_time1h;
    private TextView tv_time1h;
    private View view_line_time1h;
    private LinearLayout ll_time1d;
    private TextView tv_time1d;
    private View view_line_time1d;
    private LinearLayout ll_point;
    private TextView tv_des1;
    private TextView tv_des2;
    /**
     * Chart points rebuilt from scratch on every chart response: x is the list index and y is the
     * price.
     */
    private ArrayList<Entry> values;
    private Context context;
    /**
     * Chosen by setLineCharData for the current interval and shared by the axis labels and the
     * tapped-point popup; it stays null until the first chart response arrives.
     */
    private SimpleDateFormat formatter;
    private RecyclerView listView;
    private TextView tv_nodata;
    private MmTongsharesAllAdapter adapter;
    /**
     * Holds only the most recent page from the server and is replaced on each list response; the
     * adapter keeps the pages accumulated so far.
     */
    private List<MCTsMTongsharesAllResponse.ListData> list = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    TextView tv_jh_all_num;
    /**
     * Quantity and increase entered in the sell dialog, read by doInBackground when
     * SELL_STOCK_DATA runs; both are cleared each time the dialog opens.
     */
    private String Strnum;
    private String Strincrease;
    /**
     * One-based list page number: scrolling to the bottom raises it, refresh sets it back to 1,
     * and a failed list request lowers it again.
     */
    int page = 1;
    /**
     * True while a list request is pending, so that bottom-of-scroll events fired during loading
     * do not stack up further page requests.
     */
    private boolean isLoading = false;
    private final Timer timer = new Timer();
    private TimerTask task;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for toasts, broadcasts and resources in callbacks that run after the view is built.
        context = getActivity();
        View mView = inflater.inflate(R.layout.mmtrend_fragment, container, false);
        // Views must be looked up before initData, which configures the chart and the refresh
        // layout through these fields.
        initViews(mView);
        initData();
        // First chart load, using the default one-minute interval.
        atm.request(LINE_K_DATA, MMTrendFragment.this);
        // The timer runs on its own thread, so the task only posts a message and leaves the chart
        // request to the handler.
        task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        // The first tick comes 60 s after creation and then every 60 s; the load at creation
        // covers the time before the first tick.
        timer.schedule(task, 60000, 60000);
        // First list page; isLoading is set before the request so the scroll listener cannot add a
        // request while it runs.
        isLoading = true;
        atm.request(MM_TONGSHARES_DATA, MMTrendFragment.this);
        //广播更新排队列表
        BroadcastManager.getInstance(context).addAction("MC_TS_MTONGSHARESLIST_UPDATA", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // page is left as it is, so the reply rebuilds the list if page is 1 and otherwise
                // appends to it.
                isLoading = true;
                atm.request(MM_TONGSHARES_DATA, MMTrendFragment.this);
            }
        });
        // Paging is driven by the outer scroll view rather than the RecyclerView, which sits
        // inside it.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only when the scroll lands exactly on the bottom, where the scroll range
                // is the child height minus the viewport height; each hit advances page and asks
                // for the next page of the list, unless a list request is still pending.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    page++;
                    isLoading = true;
                    atm.request(MM_TONGSHARES_DATA, MMTrendFragment.this);
                }
            }
        });

        return mView;
    }

    /**
     * Reloads only the chart with the current interval; the list and page are left unchanged.
     */
    public void upData() {
        atm.request(LINE_K_DATA, MMTrendFragment.this);
    }

    @Override
    public void onDestroy() {
        // Unregisters the list receiver added in onCreateView, then stops the timer so no further
        // ticks post chart reloads.
        BroadcastManager.getInstance(context).destroy("MC_TS_MTONGSHARESLIST_UPDATA");
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * The list behind the chart at the moment, kept so a tapped point's x index can be mapped back
     * to its record's time.
     */
    List<MCTSTrendLineKResponse.MCTSTrendLineKDataList> xlist;
    /**
     * Every message, whatever its what value, triggers one chart reload with the current strKLine.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            atm.request(LINE_K_DATA, MMTrendFragment.this);
            super.handleMessage(msg);
        }
    };

    /**
     * Prices arrive as strings and are parsed with Float.valueOf, so a non-numeric price throws
     * NumberFormatException. For example, prices "1.20" and "1.35" become points (0, 1.20) and (1,
     * 1.35).
     */
    private void setLineCharList(List<MCTSTrendLineKResponse.MCTSTrendLineKDataList> list) {
        values = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            values.add(new Entry(Float.valueOf(i), Float.valueOf(list.get(i).getPrice())));
        }
        setData(values);
        // A zero-length animation, which makes the chart redraw with the new data at once.
        mLineChar.animateX(0);
        Legend l = mLineChar.getLegend();
        // Hides the legend's colour box; the data set label is empty as well.
        l.setForm(Legend.LegendForm.NONE);
        l.setTextColor(Color.WHITE);
    }

    /**
     * Builds and styles the single data set on the first load only. Later loads replace the values
     * of data set 0, so the styling is kept and the chart recalculates its ranges.
     */
    private void setData(ArrayList<Entry> values) {
        LineDataSet set1;
        if (mLineChar.getData() != null &&
                mLineChar.getData().getDataSetCount() > 0) {//如果图表以及显示数据集则直接修改
            set1 = (LineDataSet) mLineChar.getData().
                    getDataSetByIndex(0);
            set1.setValues(values);
            // The data object recomputes its bounds first, then the chart recomputes its axes from
            // those bounds; the redraw comes from the caller's animateX.
            mLineChar.getData().notifyDataChanged();
            mLineChar.notifyDataSetChanged();
        } else {
            set1 = new LineDataSet(values, "");
            set1.setColor(getResources().getColor(R.color.k_line_color)); //折线的颜色
            set1.setCircleColor(Color.WHITE);  //圆点的颜色
            set1.setValueTextColor(Color.WHITE);//字体颜色
            set1.setLineWidth(1f); //折现宽度
            set1.setHighLightColor(getResources().getColor(R.color.red_partner_title)); //高亮线颜色
            set1.setCircleRadius(3f); //圆点的圈的半径
            set1.setMode(LineDataSet.Mode.LINEAR); //折线的样式
            set1.setValueTextSize(9);
            set1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    // Point labels show two decimals, so 1.5 is drawn as "1.50".
                    DecimalFormat df = new DecimalFormat("#0.00");
                    return df.format(value);
                }
            });
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            LineData data = new LineData(dataSets);
            mLineChar.setData(data);
        }
    }

    /**
     * Sets up the x axis for a new list and must run before setLineCharList, as onSuccess does, so
     * that xlist and formatter match the points about to be drawn.
     */
    private void setLineCharData(final List<MCTSTrendLineKResponse.MCTSTrendLineKDataList> list) {
        xlist = list;
        if (strKLine.equals("1")) {
            formatter = new SimpleDateFormat("HH:mm");
        } else if (strKLine.equals("15")) {
            formatter = new SimpleDateFormat("HH:mm");
        } else if (strKLine.equals("60")) {
            formatter = new SimpleDateFormat("HH:mm");
        } else if (strKLine.equals("1440")) {
            // The day interval labels points by month and day; the three shorter intervals use
            // hours and minutes.
            formatter = new SimpleDateFormat("MM-dd");
        }

        XAxis xAxis = mLineChar.getXAxis();
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setGridColor(getResources().getColor(R.color.black_textview));
        xAxis.setTextColor(Color.WHITE);
        // The axis spans x 0..9, or up to the last index of a shorter list, so only the first
        // ten points (indexes 0 to 9) are in view.
        xAxis.setAxisMaximum(Math.min(9f, Math.max(0, list.size() - 1)));
        // Together with the maximum above, the first screen shows indexes 0 to 9; dragging and
        // scaling, enabled in initData, reach the rest.
        xAxis.setAxisMinimum(0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // With granularity 1 labels fall only on whole indexes, so at most nine labels show across
        // the ten visible points.
        xAxis.setLabelCount(9);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Indexes outside the list, which appear when the view is dragged past either end,
                // get an empty label instead of an out-of-range lookup.
                if ((int) value < 0 || (int) value >= list.size()) {
                    return "";
                }
                // The record time is in seconds; appending "000" to its text multiplies it by 1000
                // to get the milliseconds that Date expects, so 123 becomes 123000.
                return formatter.format(new Date(Long.valueOf(list.get((int) (value)).getTime()
                        + "000")));
            }

            @Override
            public int getDecimalDigits() {
                return 0;
            }
        });

        YAxis leftAxis = mLineChar.getAxisLeft();
        // Both y axes are hidden; prices are read from the two-decimal point labels instead.
        leftAxis.setEnabled(false);

        YAxis rightAxis = mLineChar.getAxisRight();
        rightAxis.setEnabled(false);
    }

    private void initData() {
        // The login id from the "config" preferences, or an empty string if none is saved, is sent
        // with every request in doInBackground.
        sp = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        mLineChar.setDrawGridBackground(false);
        mLineChar.getDescription().setEnabled(false);
        mLineChar.setTouchEnabled(true);
        mLineChar.setDragEnabled(true);
        mLineChar.setScaleEnabled(true);

        // Pull-to-refresh restarts the list at page 1, reloads the chart, and broadcasts so other
        // screens refresh too. The spinner is stopped at once rather than when the replies arrive.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                atm.request(LINE_K_DATA, MMTrendFragment.this);
                isLoading = true;
                atm.request(MM_TONGSHARES_DATA, MMTrendFragment.this);
                BroadcastManager.getInstance(context).sendBroadcast("UPDATA_TONGSHARE_USABLE");
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void initViews(View mView) {
        // Fields are filled here in the order the listeners below need them; the chart listener
        // reads ll_point and the popup text views only when a point is tapped, after this method
        // has assigned them.
        mLineChar = (LineChart) mView.findViewById(R.id.mLineChar);
        tv_money_now = (TextView) mView.findViewById(R.id.tv_money_now);
        tv_money_max_price = (TextView) mView.findViewById(R.id.tv_money_max_price);
        tv_money_min_price = (TextView) mView.findViewById(R.id.tv_money_min_price);
        tv_increase = (TextView) mView.findViewById(R.id.tv_increase);
        tv_increase_des = (TextView) mView.findViewById(R.id.tv_increase_des);
        tv_sum_num = (TextView) mView.findViewById(R.id.tv_sum_num);
        tv_buy = (TextView) mView.findViewById(R.id.tv_buy);
        tv_sell = (TextView) mView.findViewById(R.id.tv_sell);
        ll_time1 = (LinearLayout) mView.findViewById(R.id.ll_time1);
        tv_time1 = (TextView) mView.findViewById(R.id.tv_time1);
        view_line_time1 = mView.findViewById(R.id.view_line_time1);
        ll_time15 = (LinearLayout) mView.findViewById(R.id.ll_time15);
        tv_time15 = (TextView) mView.findViewById(R.id.tv_time15);
        view_line_time15 = mView.findViewById(R.id.view_line_time15);
        ll_time1h = (LinearLayout) mView.findViewById(R.id.ll_time1h);
        tv_time1h = (TextView) mView.findViewById(R.id.tv_time1h);
        view_line_time1h = mView.findViewById(R.id.view_line_time1h);
        ll_time1d = (LinearLayout) mView.findViewById(R.id.ll_time1d);
        tv_time1d = (TextView) mView.findViewById(R.id.tv_time1d);
        view_line_time1d = mView.findViewById(R.id.view_line_time1d);
        tv_buy.setOnClickListener(this);
        tv_sell.setOnClickListener(this);
        ll_time1.setOnClickListener(this);
        ll_time15.setOnClickListener(this);
        ll_time1h.setOnClickListener(this);
        ll_time1d.setOnClickListener(this);

        // Tapping a point opens a popup with its time and price. Because x is the list index,
        // xlist.get(x) finds the tapped record, and the time is formatted with the axis pattern.
        mLineChar.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                ll_point.setVisibility(View.VISIBLE);
                tv_des1.setText("时间：" + formatter.format(new Date(Long.valueOf(xlist.get
                        ((int) (e.getX())).getTime() + "000"))));
                tv_des2.setText("价格：" + e.getY());
            }

            @Override
            public void onNothingSelected() {
                // Tapping empty space, or tapping the selected point again, hides the popup.
                ll_point.setVisibility(View.GONE);
            }
        });

        ll_point = (LinearLayout) mView.findViewById(R.id.ll_point);
        tv_des1 = (TextView) mView.findViewById(R.id.tv_des1);
        tv_des2 = (TextView) mView.findViewById(R.id.tv_des2);
        //listview
        listView = (RecyclerView) mView.findViewById(R.id.listView);
        tv_nodata = (TextView) mView.findViewById(R.id.tv_nodata);
        //刷新
        swipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) mView.findViewById(R.id.nestedScrollView);
        // Shows the total count that arrives with the first list page.
        tv_jh_all_num = (TextView) mView.findViewById(R.id.tv_jh_all_num);

    }

    @Override
    public void onClick(View v) {
        // Each interval tab marks itself red, greys out the other three and reloads the chart with
        // its interval. It also hides the point popup, since the old selection belongs to the
        // replaced data.
        switch (v.getId()) {
            case R.id.ll_time1:
                tv_time1.setTextColor(getResources().getColor(R.color.red));
                view_line_time1.setBackgroundResource(R.color.red);

                tv_time15.setTextColor(getResources().getColor(R.color.k_line));
                view_line_time15.setBackgroundResource(R.color.gray666);
                tv_time1h.setTextColor(getResources().getColor(R.color.k_line));
                view_line_time1h.setBackgroundResource(R.color.gray666);
                tv_time1d.setTextColor(getResources().getColor(R.color.k_line));
                view_line_time1d.setBackgroundResource(R.color.gray666);

                strKLine = "1";
                atm.request(LINE_K_DATA, MMTrendFragment.this);
                ll_point.setVisibility(View.GONE);
                break;

            case R.id.ll_time15:
                tv_time1.setTextColor(getResources().getColor(R.color.k_line));
                view_line_time1.setBackgroundResource(R.color.gray666);

                tv_time15.setTextColor(getResources().getColor(R.color.red));
                view_line_time15.setBackgroundResource(R.color.red);

                tv_time1h.setTextColor(getResources().getColor(R.color.k_line));
                view_line_time1h.setBackgroundResource(R.color.gray666);
                tv_time1d.setTextColor(getResources().getColor(R.color.k_line));
                view_line_time1d.setBackgroundResource(R.color.gray666);

                strKLine = "15";
                atm.request(LINE_K_DATA, MMTrendFragment.this);
                ll_point.setVisibility(View.GONE);
                break;
            case R.id.ll_time1d:
                tv_time1.setTextColor(getResources().getColor(R.color.k_line));
                view_line_time1.setBackgroundResource(R.color.gray666);

                tv_time15.setTextColor(getResources().getColor(R.color.k_line));
                view_line_time15.setBackgroundResource(R.color.gray666);
                tv_time1h.setTextColor(getResources().getColor(R.color.k_line));
                view_line_time1h.setBackgroundResource(R.color.gray666);
                tv_time1d.setTextColor(getResources().getColor(R.color.red));
                view_line_time1d.setBackgroundResource(R.color.red);
                strKLine = "1440";
                atm.request(LINE_K_DATA, MMTrendFragment.this);
                ll_point.setVisibility(View.GONE);
                break;
            case R.id.ll_time1h:
                tv_time1.setTextColor(getResources().getColor(R.color.k_line));
                view_line_time1.setBackgroundResource(R.color.gray666);

                tv_time15.setTextColor(getResources().getColor(R.color.k_line));
                view_line_time15.setBackgroundResource(R.color.gray666);
                tv_time1h.setTextColor(getResources().getColor(R.color.red));
                view_line_time1h.setBackgroundResource(R.color.red);
                tv_time1d.setTextColor(getResources().getColor(R.color.k_line));
                view_line_time1d.setBackgroundResource(R.color.gray666);

                strKLine = "60";
                atm.request(LINE_K_DATA, MMTrendFragment.this);
                ll_point.setVisibility(View.GONE);
                break;
            case R.id.tv_buy:
                // Buying is handed to another screen through a broadcast; no request is made here.
                BroadcastManager.getInstance(context).sendBroadcast("MC_TS_USABLE_GOSELLLIST");
                break;
            case R.id.tv_sell:
                // Selling first fetches the base price, and onSuccess then opens the order dialog
                // with it.
                atm.request(BASE_PRICE_DATA, MMTrendFragment.this);
                break;
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == LINE_K_DATA) {
            return new SealAction(context).getMCMMTongSharesLineK(user_id, strKLine);
        }
        if (requestCode == BASE_PRICE_DATA) {
            return new SealAction(context).getMCTSBasePrice(user_id);
        }
        if (requestCode == SELL_STOCK_DATA) {
            return new SealAction(context).getMCMMTongSharesSell(user_id, Strincrease, Strnum, "2");
        }
        if (requestCode == MM_TONGSHARES_DATA) {
            return new SealAction(context).getMCMMTongSharesAll(user_id, String.valueOf(page));
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (requestCode == BASE_PRICE_DATA) {
            MCTSTrendBasePriceResponse sRes = (MCTSTrendBasePriceResponse) result;
            if (sRes.getCode() == 200) {
                // Clears the previous order's inputs so a cancelled dialog cannot leave stale
                // values for a later sell.
                Strincrease = "";
                Strnum = "";
                final DialogMCTSTrendOrder dialog = new DialogMCTSTrendOrder(context);
                dialog.show();
                dialog.setBasePrice(sRes.getData().getBase_price(), sRes.getData().getUser_stock_count(),
                        sRes.getData().getMax_sell(), sRes.getData().getMax_price(), sRes.getData().getDrop(),
                        sRes.getData().getRise(), "");
                dialog.setOnItemButtonClick(new DialogMCTSTrendOrder.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(String str_increase, String str_num, String payType, View view) {
                        // An empty increase is sent as "0". The quantity must be non-empty and is
                        // rejected only when it is exactly the string "0".
                        Strincrease = TextUtils.isEmpty(str_increase) ? "0" : str_increase;
                        if (TextUtils.isEmpty(str_num)) {
                            ToastUtils.show(context, "数量不能为空");
                        } else if ("0".equals(str_num)) {
                            ToastUtils.show(context, "数量不能为0");
                        } else {
                            Strnum = str_num;
                            // The dialog closes only on valid input, and the sell request then
                            // reads the Strincrease and Strnum just set.
                            dialog.dismiss();
                            atm.request(SELL_STOCK_DATA, MMTrendFragment.this);
                        }
                    }
                });
            } else {
                NToast.shortToast(context, sRes.getMsg());
            }
        }
        if (requestCode == SELL_STOCK_DATA) {
            MCTSTrendSellResponse sRes = (MCTSTrendSellResponse) result;
            if (sRes.getCode() == 200) {
                NToast.shortToast(context, sRes.getMsg());
                // On success, other screens are told to refresh. MC_TS_MTONGSHARESLIST_UPDATA is
                // also caught by this fragment's own receiver, which reloads its list.
                BroadcastManager.getInstance(context).sendBroadcast("MC_TONGSHARES_UPDATA");
                BroadcastManager.getInstance(context).sendBroadcast("MC_TS_USABLE_SELLLIST_UPDATA");
                BroadcastManager.getInstance(context).sendBroadcast("MC_TS_MTONGSHARESLIST_UPDATA");
                BroadcastManager.getInstance(context).sendBroadcast("MC_TS_USABLE_GOSELLLIST");
            } else {
                NToast.shortToast(context, sRes.getMsg());
            }
        }
        if (requestCode == LINE_K_DATA) {
            MCTSTrendLineKResponse sRes = (MCTSTrendLineKResponse) result;
            if (sRes.getCode() == 200) {
                // Prices arrive in hundredths and are shown with two decimals, so "12345" is shown
                // as 123.45.
                double d_max = Double.valueOf(sRes.getData().getMarket_info().getMax_price()) / 100;
                double d_min = Double.valueOf(sRes.getData().getMarket_info().getMin_price()) / 100;
                double d_now = Double.valueOf(sRes.getData().getMarket_info().getNow_pic()) / 100;
                DecimalFormat df1 = new DecimalFormat("#0.00");

                // The current price goes into tv_sum_num and sum_num goes into tv_money_now.
                tv_money_now.setText(sRes.getData().getMarket_info().getSum_num());
                tv_money_max_price.setText(String.valueOf(df1.format(d_max)));
                tv_money_min_price.setText(String.valueOf(df1.format(d_min)));
                tv_sum_num.setText(String.valueOf(df1.format(d_now)));
                tv_increase_des.setText("≈" + sRes.getData().getMarket_info().getMy_stock_money() + " CNY");
                // A gain containing "-" is shown as it is in red; any other gain gets a "+"
                // prefix, so "1.2" is shown as "+1.2".
                if (sRes.getData().getMarket_info().getGain().contains("-")) {
                    tv_increase.setText(sRes.getData().getMarket_info().getGain());
                    tv_increase.setTextColor(context.getResources().getColor(R.color.red));
                } else {
                    tv_increase.setText("+" + sRes.getData().getMarket_info().getGain());
                    tv_increase.setTextColor(context.getResources().getColor(R.color.k_line_text));
                }
                // With no list in the response the chart keeps its previous points, while the
                // figures above are still updated.
                if (sRes.getData().getMarket_info().getList() != null) {
                    setLineCharData(sRes.getData().getMarket_info().getList());
                    setLineCharList(sRes.getData().getMarket_info().getList());
                }
            } else {
                NToast.shortToast(context, sRes.getMsg());
            }
        }
        if (requestCode == MM_TONGSHARES_DATA) {
            // Cleared before the code check, so any reply, whether good or bad, lets scrolling
            // request pages again.
            isLoading = false;
            MCTsMTongsharesAllResponse sRes = (MCTsMTongsharesAllResponse) result;
            if (sRes.getCode() == 200) {
                list = sRes.getData().getList();
                // The total count only arrives with page 1 and is left unchanged while later pages
                // load.
                if (page == 1) {
                    tv_jh_all_num.setText(sRes.getData().getCount_trade_num());
                }

                if (list != null && list.size() > 0) {
                    if (page == 1) {
                        listView.setVisibility(View.VISIBLE);
                        tv_nodata.setVisibility(View.GONE);
                        // A one-column vertical grid lays the rows out as a plain list. A new
                        // adapter on page 1 drops any earlier pages, which is how refresh starts
                        // over.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
                        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        listView.setLayoutManager(gridLayoutManager);
                        adapter = new MmTongsharesAllAdapter(context, list);
                        listView.setAdapter(adapter);
                    } else {
                        // Later pages are appended to the adapter's rows, and the whole list is
                        // redrawn.
                        adapter.addData(list);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // An empty first page swaps the list for the no-data text; an empty later page
                    // only shows the server's message and keeps the raised page number.
                    if (page == 1) {
                        listView.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    } else {
                        NToast.shortToast(context, sRes.getMsg());
                    }
                }
            } else {
                // Steps page back so the next bottom scroll asks for the same page again; for
                // example, a failed page 3 sets page to 2, and the next scroll requests 3 again.
                if (page > 1) page--;
                NToast.shortToast(context, sRes.getMsg());
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Any failed request shows the same toast; only a list request also unlocks paging and
        // steps page back, while page 1 is never lowered.
        NToast.shortToast(context, "数据获取失败");
        if (requestCode == MM_TONGSHARES_DATA) isLoading = false;
        if (requestCode == MM_TONGSHARES_DATA && page > 1) page--;
    }
}
