/*
 * Shows the user's TG holdings, price, increase figures and platform totals, plus a line chart of
 * ratio history, and reloads them every 30 seconds. onCreate reads the login id, sets up the
 * header's right text, binds views, configures the chart and timer, and then runs the first load.
 * A Timer task posts message 1 to the Handler, which calls request again without the load dialog.
 * doInBackground fetches the data for userId. onSuccess stores the result in data, animates the
 * number views, sets the texts and the progress bar, and passes the increase list to the chart
 * methods. The "MC_TONGSHARES_UPDATA" broadcast also reloads the data, and onDestroy removes that
 * receiver and cancels the timer.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.MyTgResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogActivityIntegralShopDetails;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.view.NumberRunView;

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
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class MyTgActivity extends BaseActivity implements View.OnClickListener {
    private LineChart mLineChar;
    private static final int MC_TONGSHARE = 10;
    private SharedPreferences sp;
    private String userId;
    private TextView tv_7_zhangfu, tv_zhangfu, tv_zong_zhangfu, tv_30_zhangfu;
    /**
     * Chart entries rebuilt on each load: the x value is the list index and the y value is that
     * item's ratio.
     */
    private ArrayList<Entry> values;
    /**
     * The "MM-dd" formatter used by the x-axis labels; it is created again on each chart load.
     */
    private SimpleDateFormat formatter;
    private DialogActivityIntegralShopDetails dialogActivityIntegralShopDetails;
    /**
     * The last successful payload. onClick checks it for null, so taps that need it do nothing
     * before the first load succeeds.
     */
    private MyTgResponse.Data data;
    List<MyTgResponse.InData> xlist;
    TextView tv_price_tg_all, tv_tg_yu, tv_tg_xiaohao, tv_wei_zengsong;
    NumberRunView tv_tg_2, tv_bili;
    NumberRunView tv_tg_1;
    LinearLayout ll_tg_des;
    private ProgressBar progressBar;
    TextView tv_7_zhangfu_txt;
    private TextView tv_zhuanzeng, tv_duixian;
    /**
     * Created with the activity. It is scheduled in initData and cancelled in onDestroy, and after
     * cancel it cannot be scheduled again.
     */
    private final Timer timer = new Timer();
    private TimerTask task;
    /**
     * Created with the activity on the main thread, so handleMessage runs there and not on the
     * Timer's background thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    // No LoadDialog.show happens here, so the periodic refresh is silent;
                    // onSuccess still calls dismiss.
                    request(MC_TONGSHARE, true);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public void initView(){
        GifImageView gifImageView = (GifImageView) findViewById(R.id.iv_jinbi);
        // The cast requires the layout's image source to be a GIF; playback starts as soon as the
        // views are bound.
        GifDrawable gifDrawable = (GifDrawable)gifImageView.getDrawable();
        gifDrawable.start();
        tv_7_zhangfu_txt = (TextView) findViewById(R.id.tv_7_zhangfu_txt);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        tv_tg_1 = (NumberRunView) findViewById(R.id.tv_tg_1);
        tv_tg_2 = (NumberRunView) findViewById(R.id.tv_tg_2);
        tv_zhuanzeng = (TextView) findViewById(R.id.tv_zhuanzeng);
        tv_zhuanzeng.setOnClickListener(this);
        tv_duixian = (TextView) findViewById(R.id.tv_duixian);
        tv_duixian.setOnClickListener(this);
        tv_bili = (NumberRunView) findViewById(R.id.tv_bili);
        tv_zhangfu = (TextView) findViewById(R.id.tv_zhangfu);
        tv_zong_zhangfu = (TextView) findViewById(R.id.tv_zong_zhangfu);
        tv_7_zhangfu = (TextView) findViewById(R.id.tv_7_zhangfu);
        tv_30_zhangfu = (TextView) findViewById(R.id.tv_30_zhangfu);
        tv_tg_yu = (TextView) findViewById(R.id.tv_tg_yu);
        tv_tg_xiaohao = (TextView) findViewById(R.id.tv_tg_xiaohao);
        tv_wei_zengsong = (TextView) findViewById(R.id.tv_wei_zengsong);
        tv_price_tg_all = (TextView) findViewById(R.id.tv_price_tg_all);
        mLineChar = (LineChart) findViewById(R.id.mLineChar);
        ll_tg_des = (LinearLayout) findViewById(R.id.ll_tg_des);
        ll_tg_des.setOnClickListener(this);
    }

    public void initData() {
        mLineChar.setDrawGridBackground(false);
        mLineChar.getDescription().setEnabled(false);
        mLineChar.setTouchEnabled(true);
        mLineChar.setDragEnabled(true);
        mLineChar.setScaleEnabled(true);
        // The task only posts a message, so the request itself starts from the Handler rather than
        // from the timer thread.
        task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        // The first run comes 30000 ms after the first load and then repeats every 30000 ms until
        // onDestroy.
        timer.schedule(task, 30000, 30000);
    }

    public void initConrtol() {
        // With an empty stored id, neither the dialog nor the request is started.
        if(!TextUtils.isEmpty(userId)){
            LoadDialog.show(mContext);
            request(MC_TONGSHARE, true);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case MC_TONGSHARE:
                return new SealAction(this).getMyTgData(userId);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {

            case MC_TONGSHARE:
                MyTgResponse dRes = (MyTgResponse) result;
                // Dismissed before the code check, so the dialog closes on both outcomes.
                LoadDialog.dismiss(mContext);
                if (dRes.getCode() == 200) {
                    data = dRes.getData();
                    tv_tg_1.setShowNum(data.getMy_tg(), 6);
                    tv_tg_1.setRunCount(100);
                    tv_tg_1.startRun();
                    tv_tg_2.setShowNum(data.getMy_tg_price(), 12);
                    tv_tg_2.setRunCount(100);
                    tv_tg_2.startRun();

                    tv_bili.setShowNum(data.getPrice(), 12);
                    tv_bili.setRunCount(100);
                    tv_bili.startRun();

                    // The percent sign is appended to the raw server string, for example "2.5"
                    // shows as "2.5%".
                    tv_zhangfu.setText(data.getNow_increase() + "%");
                    tv_zong_zhangfu.setText(data.getCount_increase() + "%");
                    tv_7_zhangfu.setText(data.getIncrease7() + "%");
                    tv_30_zhangfu.setText(data.getIncrease30() + "%");
                    // The ratio must parse as a whole number; "45" sets the bar's progress to 45.
                    int bai = Integer.valueOf(data.getRatio());
                    progressBar.setProgress(bai);
                    tv_tg_yu.setText(data.getAll_platform_tg());
                    tv_tg_xiaohao.setText(data.getConsume_tg());
                    tv_wei_zengsong.setText(data.getNot_presented_tg());
                    tv_price_tg_all.setText(data.getCount_price());
                    // The chart is filled only when history exists; otherwise the chart and its
                    // caption are hidden.
                    if (data.getIncrease_list() != null && data.getIncrease_list().size() > 0) {
                        setLineCharData(data.getIncrease_list());
                        setLineCharList(data.getIncrease_list());
                    }else{
                        tv_7_zhangfu_txt.setVisibility(View.GONE);
                        mLineChar.setVisibility(View.GONE);
                    }
                } else {
                    NToast.shortToast(mContext, dRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据获取失败");
    }

    @Override
    protected void onDestroy() {
        // Removes the broadcast receiver and stops the periodic reload before the activity is torn
        // down.
        BroadcastManager.getInstance(mContext).destroy("MC_TONGSHARES_UPDATA");
        if(timer != null){
            timer.cancel();
        }
        super.onDestroy();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_tg);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        userId = sp.getString("loginid","");
        setTitle("我的TG");
        // The header's right text becomes the "说明" button that onClick handles under
        // R.id.text_right.
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setText("说明");
        mHeadRightText.setOnClickListener(this);
        initView();
        // This depends on initView having found mLineChar, and it starts the 30-second timer
        // before the first load.
        initData();
        initConrtol();

        BroadcastManager.getInstance(mContext).addAction("MC_TONGSHARES_UPDATA", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(!TextUtils.isEmpty(userId)){
                    LoadDialog.show(mContext);
                    request(MC_TONGSHARE, true);
                }

            }
        });
    }



    /**
     * Sets up the x axis so each integer position maps to a list index and is labelled with that
     * item's date. The y axes are hidden.
     */
    private void setLineCharData(final List<MyTgResponse.InData> list) {
        xlist = list;
        formatter = new SimpleDateFormat("MM-dd");
        XAxis xAxis = mLineChar.getXAxis();
        xAxis.enableGridDashedLine(10f, 10f, 0f);//x坐标网格虚线样式
        xAxis.setGridColor(getResources().getColor(R.color.black_textview));
        xAxis.setTextColor(Color.BLACK);
        // The axis starts at index 0, and granularity 1 keeps labels on whole indices only.
        xAxis.setAxisMinimum(0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The axis value is truncated to an index. Positions outside the list, which can
                // appear at the edges or while zooming, get an empty label.
                int index = (int) value;
                if (index < 0 || index >= list.size()) {
                    return "";
                }
                // ctime holds seconds, and appending "000" turns it into milliseconds, for example
                // "1700000000" becomes 1700000000000.
                Long millis = Long.valueOf(list.get(index).getCtime() + "000");
                return formatter.format(new Date(millis));
            }

            @Override
            public int getDecimalDigits() {
                return 0;
            }
        });

        YAxis leftY = mLineChar.getAxisLeft();
        YAxis rightY = mLineChar.getAxisRight();
        // Both y axes are hidden, so the values are read from the point labels instead.
        leftY.setEnabled(false);
        rightY.setEnabled(false);
    }

    /**
     * 设置数据集合，生成折线图
     * value 表示Y轴的值
     */
    private void setLineCharList(List<MyTgResponse.InData> list) {
        values = new ArrayList<>();
        // Each ratio string is parsed as a float; index i becomes the x value, so points are
        // evenly spaced whatever the time gaps.
        for (int i = 0; i < list.size(); i++) {
            //X轴是索引i，Y轴是对应的值value ,强制转化成float
            values.add(new Entry(Float.valueOf(i), Float.valueOf(list.get(i).getRatio())));
        }
        //设置数据
        setData(values);
        // A zero-length animation, so the line appears at once.
        mLineChar.animateX(0);
        //隐藏图例
        Legend legend = mLineChar.getLegend();
        // The legend form is set to none, so no marker is drawn for the unlabeled dataset.
        legend.setForm(Legend.LegendForm.NONE);
        legend.setTextColor(Color.BLACK);
    }

    private void setData(ArrayList<Entry> values) {

        // On reloads, including the timer's, the existing dataset keeps its styling and only its
        // entries are replaced, followed by both change notifications.
        if (mLineChar.getData() != null && mLineChar.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mLineChar.getData().getDataSetByIndex(0);
            set1.setValues(values);
            mLineChar.getData().notifyDataChanged();
            mLineChar.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet set1;
            // The first load creates the single styled dataset with an empty label.
            set1 = new LineDataSet(values, "");

            set1.setColor(getResources().getColor(R.color.k_line_color));
            set1.setCircleColor(getResources().getColor(R.color.k_line_color));
            set1.setValueTextColor(getResources().getColor(R.color.k_line_color));
            set1.setLineWidth(1f);
            set1.setHighLightColor(getResources().getColor(R.color.red_partner_title));
            set1.setCircleRadius(3f);
            set1.setMode(LineDataSet.Mode.LINEAR);
            set1.setValueTextSize(9f);
            set1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    // Point labels show two decimals, for example 1.5 becomes "1.50".
                    DecimalFormat df = new DecimalFormat("#0.00");
                    return df.format(value);
                }
            });

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets
            // create a data object with the data sets
            LineData data = new LineData(dataSets);

            // set data
            mLineChar.setData(data);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_right:
                // The explanation text comes from data, so a tap before the first successful load
                // is ignored.
                if (data == null) {
                    break;
                }
                // The dialog is created once and reused. Later taps refresh the intro text from
                // the latest data before showing it again.
                if(dialogActivityIntegralShopDetails == null){
                    dialogActivityIntegralShopDetails = new DialogActivityIntegralShopDetails(mContext);
                    dialogActivityIntegralShopDetails.show();
                    dialogActivityIntegralShopDetails.setData("说明", data.getIntro());
                    dialogActivityIntegralShopDetails.setOnItemButtonClick(new DialogActivityIntegralShopDetails.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogActivityIntegralShopDetails.dismiss();
                        }
                    });
                }else {
                    dialogActivityIntegralShopDetails.setData("说明", data.getIntro());
                    dialogActivityIntegralShopDetails.show();
                }
                break;
            case R.id.tv_duixian:
                if (data == null) {
                    break;
                }
                Intent intent = new Intent();
                // Passes the current TG amount to the detail screen as a string extra.
                intent.putExtra("tg_num", data.getMy_tg());
                intent.setClass(mContext, MyTgDesActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_zhuanzeng:
                // The transfer screen opens without needing loaded data.
                Intent intent_1 = new Intent();
                intent_1.setClass(mContext, TgZhuanRangActivity.class);
                startActivity(intent_1);
                break;
        }
    }
}
