/*
 * Shows a paged list of notices, titled as official notices when no cate_id extra is given and as
 * site messages otherwise. Pages come from SealAction.getMCNoticeList in doInBackground and arrive
 * in onSuccess, where page 1 replaces the list and later pages are appended to it. page and
 * isLoading are shared by pull-to-refresh, the bottom-of-scroll loader and the MC_CENTER_UPDATA
 * receiver, and each of them sets page before calling initConrtol. Tapping a notice with a usable
 * link first sends a detail request, whose success sends update broadcasts and reloads from page
 * 1, then opens the link in a web screen.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.MCNotice;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.MCNoticeDetailsResponse;
import cn.rongcloud.zhongxingtong.server.response.MCNoticeResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.CardViewtemDecortion;
import cn.rongcloud.zhongxingtong.ui.adapter.MCNoticeOfficialAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 官方公告，站点消息
 */
public class MCNoticeOfficialActivity extends BaseActivity {

	private RecyclerView listView;
	private MCNoticeOfficialAdapter adapter;
	private List<MCNotice> mList = new ArrayList<>();
	/**
	 * 1-based page number sent with each list request; it is raised before loading more and
	 * lowered again when that load fails, so a retry asks for the same page.
	 */
	private int page = 1;
	/**
	 * True from initConrtol (or a detail success) until the list request succeeds or fails; the
	 * scroll listener skips loading while it is set, so reaching the bottom twice does not skip a
	 * page.
	 */
	private boolean isLoading = false;
	/**
	 * Request codes that tell list and detail calls apart in doInBackground, onSuccess and
	 * onFailure.
	 */
	public static final int NOTICE_OFFICIAL_DATA = 11;
	private final static int NOTICE_DETALS_DATA = 10;
	private String user_id;
	private SharedPreferences sp;
	/**
	 * Null or empty when started without a cate_id extra; it chooses the title in onCreate and is
	 * passed unchanged to every list request.
	 */
	private String cate_id;
	private SwipeRefreshLayout swipeRefreshLayout;
	private TextView tv_nodata;//加载失败
	private NestedScrollView nestedScrollView;

	public void initView() {
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
		nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
		listView = (RecyclerView) findViewById(R.id.listView);
		listView.addItemDecoration(new CardViewtemDecortion());
		listView.setLayoutManager(new GridLayoutManager(mContext, 1));
		tv_nodata = (TextView) findViewById(R.id.tv_nodata);
	}

	public void initData() {
		adapter = new MCNoticeOfficialAdapter(this);
		listView.setAdapter(adapter);
		adapter.setOnItemButtonClick(new MCNoticeOfficialAdapter.OnItemButtonClick() {
			@Override
			public void onButtonClickDes(MCNotice data, View view) {
				// A link of "0" counts as no link, like an empty one, and falls through to the
				// in-app details screen keyed by msg_id.
				if (!TextUtils.isEmpty(data.getLink_url()) && !data.getLink_url().equals("0")) {
					// The detail request runs alongside opening the web page; its success in
					// onSuccess is what refreshes this list.
					request(String.valueOf(data.getMsg_id()),NOTICE_DETALS_DATA);
					Intent intent = new Intent(MCNoticeOfficialActivity.this, WebMemberCenterActivity.class);
					intent.putExtra("content", data.getLink_url());
					startActivity(intent);
				} else {
					Intent intent = new Intent(MCNoticeOfficialActivity.this, MCNoticeDetailsActivity.class);
					intent.putExtra("msg_id", String.valueOf(data.getMsg_id()));
					startActivity(intent);
				}
			}
		});
		//下拉刷新
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				page = 1;
				initConrtol();
				// The swipe spinner is cleared at once, and LoadDialog shows progress instead.
				swipeRefreshLayout.setRefreshing(false);
			}
		});
		//上拉加载
		nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
			@Override
			public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				// scrollY 表示竖直滚动时滑动条距离顶部的高度。
				if(scrollY == (v.getChildAt(0).getMeasuredHeight() -v.getMeasuredHeight()) && !isLoading){
					page++;
					initConrtol();
				}
			}
		});
	}

	public void initConrtol() {
		isLoading = true;
		LoadDialog.show(mContext);
		request(NOTICE_OFFICIAL_DATA, true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mc_notice);
		sp = getSharedPreferences("config", MODE_PRIVATE);
		user_id = sp.getString("loginid", "");
		cate_id = getIntent().getStringExtra("cate_id");
		if (TextUtils.isEmpty(cate_id)) {
			setTitle("官方公告");
		} else {
			setTitle("站点消息");
		}
		initView();
		initData();
		initConrtol();
		// Any MC_CENTER_UPDATA broadcast, including the one this activity sends after a detail
		// success, reloads from page 1.
		BroadcastManager.getInstance(mContext).addAction("MC_CENTER_UPDATA", new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				page = 1;
				initConrtol();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Unregisters the receiver added in onCreate before the activity goes away.
		BroadcastManager.getInstance(mContext).destroy("MC_CENTER_UPDATA");
		super.onDestroy();
	}

	@Override
	public Object doInBackground(int requestCode, String id) throws HttpException {
		if (requestCode == NOTICE_OFFICIAL_DATA) {
			return new SealAction(this).getMCNoticeList(user_id, "1", cate_id, String.valueOf(page));
		} else if (requestCode == NOTICE_DETALS_DATA) {
			return new SealAction(this).getMCNoticeDetails(user_id, id);
		}
		return null;
	}

	@Override
	public void onSuccess(int requestCode, Object result) {
		switch (requestCode) {
			case NOTICE_DETALS_DATA: {
				MCNoticeDetailsResponse deRes = (MCNoticeDetailsResponse) result;
				LoadDialog.dismiss(mContext);
				if (deRes.getCode() == 200) {
					// Both broadcasts go out, then the list reloads directly from page 1; the
					// MC_CENTER_UPDATA receiver above also calls initConrtol, so a second page-1
					// load follows.
					BroadcastManager.getInstance(mContext).sendBroadcast("MC_CENTER_UPDATA");
					BroadcastManager.getInstance(mContext).sendBroadcast("UPDATA_MSG_NUM");
					page = 1;
					isLoading = true;
					request(NOTICE_OFFICIAL_DATA, true);
				} else {
					NToast.shortToast(mContext, deRes.getMsg());
				}
			}
			break;
			case NOTICE_OFFICIAL_DATA: {
				isLoading = false;
				LoadDialog.dismiss(mContext);
				MCNoticeResponse sRes = (MCNoticeResponse) result;
				if (sRes.getCode() == 200) {
					List<MCNotice> list = sRes.getData().getList();
					if (page ==1){
						if (list == null || list.size() <= 0) {
							swipeRefreshLayout.setVisibility(View.GONE);
							tv_nodata.setVisibility(View.VISIBLE);
						} else {
							// The response list becomes mList itself, and later pages are appended
							// to it.
							mList = list;
							swipeRefreshLayout.setVisibility(View.VISIBLE);
							tv_nodata.setVisibility(View.GONE);
							adapter.setData(mList);
						}
					} else {
						if (list == null || list.size() <= 0) {
							// An empty later page keeps the current items and only shows the
							// server message.
							NToast.shortToast(mContext, sRes.getMsg());
						} else {
							mList.addAll(list);
							adapter.setData(mList);
						}
					}
				} else{
					// A rejected later page steps page back, e.g. 3 to 2, so the next scroll asks
					// for 3 again; a rejected first page shows the no-data view.
					if (page > 1) {
						page--;
					} else {
						swipeRefreshLayout.setVisibility(View.GONE);
						tv_nodata.setVisibility(View.VISIBLE);
					}
					NToast.shortToast(mContext, sRes.getMsg());
				}
			}
			break;
			default:
				break;
		}
	}

	@Override
	public void onFailure(int requestCode, int state, Object result) {
		LoadDialog.dismiss(mContext);
		switch (requestCode) {
			case NOTICE_OFFICIAL_DATA: {
				isLoading = false;
				// Same rollback as a rejected page; a failed detail request only closes the
				// dialog.
				if (page > 1) page--;
				NToast.shortToast(mContext, "数据获取失败");
			}
			break;
			default:
				break;
		}
	}
}
