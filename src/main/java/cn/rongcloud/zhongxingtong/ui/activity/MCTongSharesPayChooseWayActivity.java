/*
 * Lets the user pick one of two activation routes and opens the matching payment screen on submit.
 * Tapping either row checks its radio button, unchecks the other and records the choice in code.
 * code starts as "1", so submitting without a tap takes the first route.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;

public class MCTongSharesPayChooseWayActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout rl_1;
	private RelativeLayout rl_2;
	private RadioButton rb_1;
	private RadioButton rb_2;
	private TextView tv_submit;
	private SharedPreferences sp;
	private String user_id;
	/**
	 * Selected route: "1" for the lock-activation pay screen, "2" for the shop TG pay screen. It
	 * is set only by initData and the two row clicks.
	 */
	private String code;


	public void initView() {

		rl_1 = (RelativeLayout) findViewById(R.id.rl_1);
		rl_2 = (RelativeLayout) findViewById(R.id.rl_2);

		rb_1 = (RadioButton) findViewById(R.id.rb_1);
		rb_2 = (RadioButton) findViewById(R.id.rb_2);

		tv_submit =(TextView) findViewById(R.id.tv_submit);

		rl_1.setOnClickListener(this);
		rl_2.setOnClickListener(this);

		tv_submit.setOnClickListener(this);
	}

	public void initData() {
		code  ="1";
	}

	public void initConrtol() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mc_tongshares_pay_choose_way);
		sp = getSharedPreferences("config", MODE_PRIVATE);
		user_id = sp.getString("loginid", "");
		initView();
		initData();
		initConrtol();
		setTitle("选择激活方式");

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.rl_1:
				// The rows, not the radio buttons, carry the listeners, so the checked state is
				// kept in step by hand here.
				rb_1.setChecked(true);
				rb_2.setChecked(false);
				code =  "1";
				break;
			case R.id.rl_2:
				rb_1.setChecked(false);
				rb_2.setChecked(true);
				code =  "2";
				break;


			case R.id.tv_submit:
				// code only ever holds "1" or "2", so each submit opens exactly one screen, and
				// this one stays beneath it.
				if (code.equals("1")){
					Intent intent = new Intent();
					intent.setClass(mContext, MCTongSharesPayActivity.class);
					intent.putExtra("type_by", "TYPE_BY_LOCK");
					startActivity(intent);
				}

				if (code.equals("2")){

					Intent shopIntent = new Intent();
					shopIntent.setClass(mContext, ShopTgPayActivity.class);
					startActivity(shopIntent);
				}
				break;
		}
	}
}
