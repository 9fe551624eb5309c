/*
 * Shows a fixed order layout with a title; its three init hooks and its click switch contain no
 * statements, so the screen loads no data and reacts to no clicks.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.os.Bundle;
import android.view.View;

import cn.rongcloud.zhongxingtong.R;

public class InvestmentRecordDetails1Activity extends BaseActivity implements View.OnClickListener {

    public void initView() {

    }

    public void initData() {

    }

    public void initConrtol() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investement_record_details1);
        setTitle("参与项目订单");
        initView();
        initData();
        initConrtol();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }
}
