/*
 * Lets the user choose male or female with two checkboxes and saves the choice through setName,
 * then updates the stored "loginsex", broadcasts CHANGEINFO and refreshes the RongIM user info.
 * sex is read from prefs with "1" as the default, initControl copies it into the checkboxes, and
 * their listeners keep exactly one of them checked. The header confirm button sends the request,
 * and onSuccess acts only on code 200.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.SetNameResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class UpdateSexAcitviy extends BaseActivity implements View.OnClickListener{
private RadioGroup radopGroup_sex;
	
	private CheckBox cb_man , cb_women;
	
	private SharedPreferences sp;
	
	private SharedPreferences.Editor editor;
	
	/**
	 * sex is "1" while cb_man is checked and "2" while cb_women is checked.
	 */
	private String userId , sex;
	
	private static final int UPDATE_SEX = 66;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_sex_acitviy);
		setTitle(getString(R.string.update_sex));
		
		mHeadRightText.setVisibility(View.VISIBLE);
		mHeadRightText.setText(getString(R.string.confirm));
		mHeadRightText.setOnClickListener(this);
		
		sp = getSharedPreferences("config", MODE_PRIVATE);
		// With no stored login id, the literal "loginId" is used as the user id.
		userId = sp.getString("loginid", "loginId");
		sex = sp.getString("loginsex", "1");
		editor = sp.edit();
		
		initView();
		initControl();
	}
	
	public void initView() {
		cb_man = (CheckBox) findViewById(R.id.male);
		cb_women = (CheckBox) findViewById(R.id.femle);
		radopGroup_sex = (RadioGroup) findViewById(R.id.radopGroup_sex);
	}
	
	public void initControl() {
		// Any stored value other than "1" shows female as checked.
		if (sex.equals("1")) {
			cb_man.setChecked(true);
			cb_women.setChecked(false);
		} else {
			cb_man.setChecked(false);
			cb_women.setChecked(true);
		}
		
		// Unchecking one box checks the other, so one always stays checked. For example, checking
		// cb_man sets sex to "1" and unchecks cb_women; its listener then sets sex to "1" again
		// and calls cb_man.setChecked(true), which is already true, so the chain stops.
		cb_man.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if (b) {
					sex = "1";
					cb_women.setChecked(false);
				} else {
					sex = "2";
					cb_women.setChecked(true);
				}
			}
		});
		
		cb_women.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if (b) {
					sex = "2";
					cb_man.setChecked(false);
				} else {
					sex = "1";
					cb_man.setChecked(true);
				}
			}
		});
	}
	
	@Override
	public Object doInBackground(int requestCode, String id) throws HttpException {
		// requestCode is not checked; only the last setName argument carries a value besides the
		// user id.
		return action.setName(userId, null, null, null, null, null, sex);
	}
	
	@Override
	public void onSuccess(int requestCode, Object result) {
		SetNameResponse sRes = (SetNameResponse) result;
		
		if (sRes.getCode() == 200) {
			// loginsex is saved only after the server accepts the change.
			editor.putString("loginsex", sex);
			editor.commit();
			BroadcastManager.getInstance(mContext).sendBroadcast("CHANGEINFO");
			// A UserInfo is rebuilt from the stored id, nickname and portrait and given to RongIM
			// both as a cache refresh and as the current user.
			RongIM.getInstance().refreshUserInfoCache(new UserInfo(sp.getString("loginid", ""), sp.getString("loginnickname", ""), Uri.parse(sp.getString("loginPortrait", ""))));
			RongIM.getInstance().setCurrentUserInfo(new UserInfo(sp.getString("loginid", ""), sp.getString("loginnickname", ""), Uri.parse(sp.getString("loginPortrait", ""))));
			LoadDialog.dismiss(mContext);
			
			NToast.shortToast(mContext, "更改性别成功");
			finish();
		}
	}
	
	@Override
	public void onFailure(int requestCode, int state, Object result) {
		super.onFailure(requestCode, state, result);
	}
	
	
	@Override
	public void onClick(View v) {
		// Any click on the header text sends the current sex without checking whether it has
		// changed.
		request(UPDATE_SEX);
	}

}
