/*
 * Shows the signed-in user's partner profit summary: the total from the partner center, up to five
 * recent profit records, and account data used by the withdraw button. initConrtol fires three
 * independent requests. doInBackground dispatches them by request code and onSuccess handles each
 * response as it arrives; no request is sent when no login id is stored. The user id, nickname and
 * portrait are read from the config preferences in onCreate before the views are built. The
 * account response is kept in data and read later by the adapter's button callback.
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

import cn.rongcloud.updataversion.ToastUtils;
import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.MCPartnerCenter;
import cn.rongcloud.zhongxingtong.model.MCPartnerProfit;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.MCPartnerCenterResponse;
import cn.rongcloud.zhongxingtong.server.response.MCPartnerProfitResponse;
import cn.rongcloud.zhongxingtong.server.response.MCRMBAccountResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.CircleImageView;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.MCPartnerProfit2Adapter;

import io.rong.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 合伙人收益
 */
public class MCPartner2Activity extends BaseActivity implements View.OnClickListener {


	private SharedPreferences sp;
	private String user_id;
	private String nickname;
	private RecyclerView listView3;

	private MCPartnerProfit2Adapter adapter3;

	private List<MCPartnerCenter> list1 = new ArrayList<>();
	private List<MCPartnerProfit> list3 = new ArrayList<>();

	/**
	 * Request codes for the partner center, the profit list and the account; each has its own
	 * SealAction call and onSuccess branch.
	 */
	private static final int DATA_1 = 11;
	private static final int DATA_3 = 13;
	private static final int MC_ACCOUNT = 10;
	private CircleImageView mine_header;
	private String img_header_bg;
	private TextView tv_right;
	private ImageView iv_left;
	private TextView tv_money;
	private TextView tv_name;
	/**
	 * Null until the MC_ACCOUNT request succeeds; until then the adapter button does nothing.
	 */
	private MCRMBAccountResponse.MCRMBAccountData data;

	public void initView() {
		mine_header = (CircleImageView) findViewById(R.id.mine_header);
		tv_right = (TextView) findViewById(R.id.tv_right);
		iv_left = (ImageView) findViewById(R.id.iv_left);
		tv_money = (TextView) findViewById(R.id.tv_money);
		tv_name = (TextView) findViewById(R.id.tv_name);
		listView3 = (RecyclerView) findViewById(R.id.listView);
		listView3.setLayoutManager(new GridLayoutManager(mContext, 1));
		iv_left.setOnClickListener(this);
		tv_right.setOnClickListener(this);
	}

	public void initData() {
		adapter3 = new MCPartnerProfit2Adapter(this);
		listView3.setAdapter(adapter3);
		adapter3.setOnItemButtonClick(new MCPartnerProfit2Adapter.OnItemButtonClick() {
			@Override
			public void onButtonClickDes(View view) {
				if (data != null) {
					// The button opens MCApplyDepositActivity with fenhong and real_name only when
					// is_ren is "1"; otherwise a toast asks the user to complete real-name
					// verification first.
					if ("1".equals(data.getIs_ren())) {
						Intent intent = new Intent();
						intent.setClass(mContext, MCApplyDepositActivity.class);
						intent.putExtra("fenhong", data.getFenhong());
						intent.putExtra("real_name", data.getReal_name());
						startActivity(intent);
					} else {
						ToastUtils.showToast(mContext, "请先去实名认证");
					}
				}
			}
		});
	}

	public void initConrtol() {
		// An empty loginid means no request and no dialog, so the screen keeps its layout
		// defaults.
		if (!TextUtils.isEmpty(user_id)) {
			LoadDialog.show(mContext);
			request(DATA_1, true);
			request(DATA_3, true);
			request(MC_ACCOUNT, true);
		}
	}

	@Override
	public Object doInBackground(int requestCode, String id) throws HttpException {
		if (requestCode == DATA_1) {
			return new SealAction(this).getMCPartnerCenterList(user_id);
		} else if (requestCode == DATA_3) {
			return new SealAction(this).getMCPartnerProfitList(user_id, "2", "1");
		} else if (requestCode == MC_ACCOUNT) {
			return new SealAction(this).getMCRMBAccount(user_id);
		}
		return null;
	}

	@Override
	public void onSuccess(int requestCode, Object result) {
		if (requestCode == DATA_1) {
			MCPartnerCenterResponse dRes = (MCPartnerCenterResponse) result;
			// Each of the three success branches closes the shared LoadDialog, so it goes away
			// when the first response arrives.
			LoadDialog.dismiss(mContext);
			if (dRes.getCode() == 200) {
				list1 = dRes.getData().getList();
				// The list itself is not displayed; it only gates filling in the total, nickname
				// and portrait, which stay blank when it is empty.
				if (list1 != null && list1.size() > 0) {
					tv_money.setText(dRes.getData().getFenhong_count());
					tv_name.setText(nickname);
					//设置头像
					ImageLoader.getInstance().displayImage(img_header_bg, mine_header, App.getOptions());
				}
			} else {
				NToast.shortToast(mContext, dRes.getMsg());
			}
		}
		if (requestCode == DATA_3) {
			MCPartnerProfitResponse dRes = (MCPartnerProfitResponse) result;
			LoadDialog.dismiss(mContext);
			if (dRes.getCode() == 200) {
				list3 = dRes.getData().getList();
				if (list3 != null && list3.size() > 0) {
					// Only the first five records are shown, e.g. 8 records give items 0 to 4;
					// tv_right opens MCPartnerProfitActivity.
					if (list3.size() > 5) {
						List<MCPartnerProfit> list = new ArrayList<>();
						for (int i = 0; i < 5; i++) {
							list.add(list3.get(i));
						}
						adapter3.setData(list);
					} else {
						adapter3.setData(list3);
					}
				}
			} else {
				NToast.shortToast(mContext, dRes.getMsg());
			}
		}
		if (requestCode == MC_ACCOUNT) {
			MCRMBAccountResponse dRes = (MCRMBAccountResponse) result;
			LoadDialog.dismiss(mContext);
			if (dRes.getCode() == 200) {
				data = dRes.getData();
			} else {
				NToast.shortToast(mContext, dRes.getMsg());
			}
		}
	}

	@Override
	public void onFailure(int requestCode, int state, Object result) {
		// Any failed request, whichever of the three, closes the dialog and shows the same toast.
		LoadDialog.dismiss(mContext);
		NToast.shortToast(mContext, "数据获取失败");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mc_partner2);
		// The base header is hidden; iv_left and tv_right in this layout act as the back and
		// detail buttons.
		setHeadVisibility(View.GONE);
		sp = getSharedPreferences("config", MODE_PRIVATE);
		user_id = sp.getString("loginid", "");
		nickname = sp.getString("loginnickname", "");
		img_header_bg = sp.getString("loginPortrait", "");
		initView();
		initData();
		initConrtol();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_left:
				finish();
				break;
			case R.id.tv_right:
				startActivity(new Intent(mContext, MCPartnerProfitActivity.class));
				break;
		}
	}
}
