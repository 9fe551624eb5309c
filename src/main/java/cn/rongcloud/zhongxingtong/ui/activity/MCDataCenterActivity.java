/*
 * Shows a data page with two totals and two line charts, all filled from one server response.
 * onCreate reads the login id, binds the views, and makes both charts display-only. It then
 * requests the data, but only when a login id is stored. On a 200 response, onSuccess sets both
 * titles and handles each list in turn: it first gives that list to the chart's x-axis label
 * formatter, then turns the same list into entries. Chart 1 plots each item's count and chart 2
 * plots each item's money, each at an x equal to the item's position in its list.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.DataCenterResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class MCDataCenterActivity extends BaseActivity {
    /**
     * Request code matched in doInBackground and onSuccess for the data-center fetch.
     */
    private static final int DATA_CENTER_DATA = 11;
    private TextView tv_title_1;
    private TextView tv_title_2;
    private SharedPreferences sp;
    private String user_id;

    private LineChart mLineChar1;
    private ArrayList<Entry> values1;
    private ArrayList<Entry> values2;
    private LineChart mLineChar2;

    public void initView() {
        tv_title_1 = findViewById(R.id.tv_title_1);
        tv_title_2 = findViewById(R.id.tv_title_2);
        mLineChar1 = findViewById(R.id.mLineChar1);
        mLineChar2 = findViewById(R.id.mLineChar2);

    }

    public void initData() {
        mLineChar1.setDrawGridBackground(false);
        mLineChar1.getDescription().setEnabled(false);
        // With touch, drag and scaling all off, the chart cannot be panned or zoomed, so the fixed
        // axis range set later stays as it is.
        mLineChar1.setTouchEnabled(false);
        mLineChar1.setDragEnabled(false);
        mLineChar1.setScaleEnabled(false);

        mLineChar2.setDrawGridBackground(false);
        mLineChar2.getDescription().setEnabled(false);
        mLineChar2.setTouchEnabled(false);
        mLineChar2.setDragEnabled(false);
        mLineChar2.setScaleEnabled(false);

    }

    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(DATA_CENTER_DATA, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_center);
        setTitle("数据中心");
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        // Empty when nobody has logged in, and then initConrtol skips the request.
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Any other request code gives a null result.
        return requestCode == DATA_CENTER_DATA ? new SealAction(MCDataCenterActivity.this).getDataCenter() : null;
    }


    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case DATA_CENTER_DATA:
                // The dialog is closed before the status check, so both branches close it.
                LoadDialog.dismiss(mContext);
                DataCenterResponse sRes = (DataCenterResponse) result;
                if (sRes.getCode() == 200) {
                    tv_title_1.setText("会员注册总数："+sRes.getData().getUser_count());
                    tv_title_2.setText("本周消费总额："+sRes.getData().getMoney_count());
                    // Each list is used twice: the axis formatter keeps a reference to it for
                    // labels, and the list step turns its items into plotted points.
                    setLineChar1Data(sRes.getData().getList1());
                    setLineChar1List(sRes.getData().getList1());
                    setLineChar2Data(sRes.getData().getList2());
                    setLineChar2List(sRes.getData().getList2());
                } else {
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Every failure closes the dialog, but only the DATA_CENTER_DATA code shows the fixed
        // failure toast.
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case DATA_CENTER_DATA:
                NToast.shortToast(mContext, "数据获取失败");
                break;
        }
    }

    private void setLineChar1List(List<DataCenterResponse.List1Data> list) {
        values1 = new ArrayList<>();
        // Point i takes x = i and y = the item's count converted with Float.valueOf, so counts 3
        // and 5 give the points (0,3) and (1,5).
        for (int i = 0; i < list.size(); i++) {
            values1.add(new Entry(Float.valueOf(i), Float.valueOf(list.get(i).getCount())));
        }
        setData1(values1);
        // A zero-length x animation redraws the chart with no visible sweep.
        mLineChar1.animateX(0);
        // hide the legend form
        Legend l = mLineChar1.getLegend();
        // With the form set to NONE and the data set's label empty, the legend shows nothing.
        l.setForm(Legend.LegendForm.NONE);
    }


    private void setData1(ArrayList<Entry> values) {
        LineDataSet set1;
        // On a later call the first data set is reused: its values are replaced and both the data
        // and the chart are told to recompute. On the first call, a new styled set is built
        // instead.
        if (mLineChar1.getData() != null && mLineChar1.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) mLineChar1.getData().getDataSetByIndex(0);
            set1.setValues(values);
            mLineChar1.getData().notifyDataChanged();
            mLineChar1.notifyDataSetChanged();
        } else {
            set1 = new LineDataSet(values, "");
            set1.enableDashedLine(10f, 5f, 0f);
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            set1.setColor(Color.BLACK);
            set1.setCircleColor(Color.BLACK);
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setDrawCircleHole(false);
            set1.setValueTextSize(9f);
            // Shades the area under the line.
            set1.setDrawFilled(true);
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15.f);
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            LineData data = new LineData(dataSets);
            mLineChar1.setData(data);
        }
    }


    private void setLineChar1Data(final List<DataCenterResponse.List1Data> list) {
        XAxis xAxis = mLineChar1.getXAxis();
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        // The x range 0 to 6 fixes seven slots, e.g. one per day of a week; a slot past the end
        // of a shorter list has no label.
        xAxis.setAxisMaximum(6);

        xAxis.setAxisMinimum(0);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // label each x position with the time of the matching entry
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int index = (int) value;
                // The cast truncates the axis value to an index. With a five-item list, slot 6 has
                // no item, so its label is empty.
                return index >= 0 && index < list.size() ? list.get(index).getTime() : "";
            }

            @Override
            public int getDecimalDigits() {
                return 0;
            }
        });
        YAxis yAxis = mLineChar1.getAxisLeft();
        // Both y axes are hidden, so only the x labels and the plotted values are shown.
        yAxis.setEnabled(false);
        mLineChar1.getAxisRight().setEnabled(false);
    }

    private void setLineChar2List(List<DataCenterResponse.List2Data> list) {
        values2 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Same mapping as chart 1, but y comes from each item's money value converted with
            // Float.valueOf.
            values2.add(new Entry(Float.valueOf(i), Float.valueOf(list.get(i).getMoney())));
        }
        setData2(values2);
        mLineChar2.animateX(0);
        // hide the legend form
        Legend l = mLineChar2.getLegend();
        l.setForm(Legend.LegendForm.NONE);
    }


    /**
     * Same reuse-or-create logic and styling as setData1, applied to the second chart.
     */
    private void setData2(ArrayList<Entry> values) {
        LineDataSet set1;
        if (mLineChar2.getData() != null && mLineChar2.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) mLineChar2.getData().getDataSetByIndex(0);
            set1.setValues(values);
            mLineChar2.getData().notifyDataChanged();
            mLineChar2.notifyDataSetChanged();
        } else {
            set1 = new LineDataSet(values, "");
            set1.enableDashedLine(10f, 5f, 0f);
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            set1.setColor(Color.BLACK);
            set1.setCircleColor(Color.BLACK);
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setDrawCircleHole(false);
            set1.setValueTextSize(9f);
            set1.setDrawFilled(true);
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15.f);
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            LineData data = new LineData(dataSets);
            mLineChar2.setData(data);
        }
    }


    private void setLineChar2Data(final List<DataCenterResponse.List2Data> list) {
        XAxis xAxis = mLineChar2.getXAxis();
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        // Same seven-slot x range, 0 to 6, as chart 1.
        xAxis.setAxisMaximum(6);

        xAxis.setAxisMinimum(0);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // label each x position with the time of the matching entry
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int index = (int) value;
                // Same bounds check as chart 1: out-of-range positions get an empty label.
                return index >= 0 && index < list.size() ? list.get(index).getTime() : "";
            }

            @Override
            public int getDecimalDigits() {
                return 0;
            }
        });
        YAxis yAxis = mLineChar2.getAxisLeft();
        yAxis.setEnabled(false);
        mLineChar2.getAxisRight().setEnabled(false);
    }


}
