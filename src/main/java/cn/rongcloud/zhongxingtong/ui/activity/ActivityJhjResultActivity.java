/*
 * Shows the outcome screen for an exchange-voucher redemption and keeps the serializable record
 * passed in the launching intent under "data" so it can be handed on. The first button only closes
 * the screen. The second opens the details screen with the same record and then closes this one,
 * so Back from the details does not return here.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.ActivityJhjDuihuanListResponse;

public class ActivityJhjResultActivity extends BaseActivity implements
		View.OnClickListener {
	private static final String TAG = "ActivityJhjResultActivity";
	private String user_id;
	private SharedPreferences sp;
	
	TextView tv_btn1,tv_btn2;
	ActivityJhjDuihuanListResponse.InfoData mData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jhj_result);
		setTitle("交换劵兑换结果");

		sp = getSharedPreferences("config", MODE_PRIVATE);
		user_id = sp.getString("loginid", "");

		initViews();
		initData();
	}
	private void initData() {
		// This is null when the launcher put no "data" extra; the value is forwarded unchanged, so
		// the details screen then receives null too.
		mData = (ActivityJhjDuihuanListResponse.InfoData) getIntent().getSerializableExtra("data");
	}
	private void initViews() {
		tv_btn1 = (TextView) findViewById(R.id.tv_btn1);
		tv_btn1.setOnClickListener(this);
		tv_btn2 = (TextView) findViewById(R.id.tv_btn2);
		  tv_btn2.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_btn1:
			finish();
			break;
		case R.id.tv_btn2:
			Intent intent = new Intent();
			intent.setClass(mContext, JhjDuihuanDetailsActivity.class);
			intent.putExtra("data", mData);
			startActivity(intent);
			finish();

			break;
		default:
			break;
		}
	}
}
