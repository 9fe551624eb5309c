/*
 * Shows the user's regional registration list under a header with the address, vote count, rank
 * and head count, and a like button on each row. initConrtol sends SH_LIST_DATA, and
 * doInBackground fetches the current page for the stored login id. onSuccess fills the header on
 * page 1 and then replaces or appends the rows. A row's like starts a ZAN_DATA request; when it
 * succeeds, the page resets to 1 and everything is reloaded. The loading flag and the page counter
 * are shared by the refresh, scroll and response paths.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.rongcloud.updataversion.ToastUtils;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.RegionalPartnerMyResponse;
import cn.rongcloud.zhongxingtong.server.response.RegionalPartnerMyZanResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.RegionalPartnerMyAdapter;

import java.util.ArrayList;
import java.util.List;

public class RegionalPartnerMyActivity extends BaseActivity implements View.OnClickListener{
    private RecyclerView listView;
    private NestedScrollView nestedScrollView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private List<RegionalPartnerMyResponse.InfoData> mList=new ArrayList<>();
    private int page = 1;
    /**
     * Guards the scroll listener. It is set in initConrtol and cleared only by SH_LIST_DATA
     * responses and failures, not by ZAN_DATA.
     */
    private boolean loading;
    private RegionalPartnerMyAdapter adapter;
    private SharedPreferences sp;
    private String user_id;
    /**
     * Request codes that route the callbacks: 11 for a list page and 13 for a like.
     */
    private static final int SH_LIST_DATA=11;
    private static final int ZAN_DATA=13;
    TextView  tv_adds,tv_piao_num,tv_pai_num,tv_ben_num;

    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
        nestedScrollView =(NestedScrollView)findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_piao_num=(TextView)findViewById(R.id.tv_piao_num);
        tv_pai_num=(TextView)findViewById(R.id.tv_pai_num);
        tv_ben_num=(TextView)findViewById(R.id.tv_ben_num);
        tv_adds=(TextView)findViewById(R.id.tv_adds);
        tv_adds.setOnClickListener(this);

    }

    public void initData() {
        adapter = new RegionalPartnerMyAdapter(RegionalPartnerMyActivity.this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new RegionalPartnerMyAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickZan(RegionalPartnerMyResponse.InfoData data, View view,int pos) {
                // Starts a request with this row's id and ZAN_DATA. The list reloads from page 1
                // once the like succeeds.
                request(data.getId(), ZAN_DATA);
            }
        });
        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes onSuccess rewrite the header and replace the rows. The
                // swipe spinner stops at once while LoadDialog shows progress.
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);

            }
        });
        //监听滑动
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only at the exact bottom. For example, with 1500 px of content in a 600 px
                // view, it fires at scrollY 900.
                if(scrollY == v.getChildAt(0).getMeasuredHeight()-v.getMeasuredHeight()){
                    //加载更多
                    if (!loading) {
                        // The page advances before the request and is rolled back if the page
                        // comes back empty or fails.
                        page++;
                        initConrtol();
                    }
                }
            }
        });
    }

    public void initConrtol() {
        // Without a stored login id, no request is sent and loading stays false.
        if(!TextUtils.isEmpty(user_id)){
            LoadDialog.show(mContext);
            loading = true;
            request(SH_LIST_DATA, true);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regional_partner_my);
        setTitle("区域登记列表");
        setHeadColor(getResources().getColor(R.color.title_reg_bg));
        sp=getSharedPreferences("config",MODE_PRIVATE);
        user_id=sp.getString("loginid","");
        initView();
        initData();
        initConrtol();

    }
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
       if(requestCode==SH_LIST_DATA){
           // Reads page when it runs, so the value just raised by the scroll listener is the one
           // fetched.
           return new SealAction(mContext).getRegionalPartnerMyList(user_id,String.valueOf(page));
       }else if(requestCode == ZAN_DATA){
           // Sends the like for the given id on behalf of the stored user.
           return new SealAction(mContext).getRegionalPartnerMyZan(user_id,id);
       }
       return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result)  {
        switch (requestCode) {
            case SH_LIST_DATA:
                LoadDialog.dismiss(mContext);
                loading = false;
                RegionalPartnerMyResponse sRes = (RegionalPartnerMyResponse)result;
                if(sRes.getCode() == 200){
                    List<RegionalPartnerMyResponse.InfoData> list = sRes.getData().getList() ;
                    if(page == 1){
                        // The header is written only from page 1, so it changes only on the first
                        // load, a refresh, or after a like.
                        tv_adds.setText(sRes.getData().getInfo().getAddress_name());
                        tv_piao_num.setText("票数"+sRes.getData().getInfo().getZan());
                        tv_pai_num.setText("排名"+sRes.getData().getInfo().getPai());
                        tv_ben_num.setText(sRes.getData().getInfo().getQy()+"人");
                        // An empty first page leaves the earlier rows in mList and in the adapter
                        // as they were.
                        if(list != null && list.size() > 0){
                            mList = list;
                            adapter.setData(mList);
                        }
                    }else{
                        if(list != null && list.size() > 0){
                            mList.addAll(list);
                            adapter.setData(mList);
                        }else{
                            //已加载全部
                            page--;
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                }else{
                    // A non-200 code keeps page from moving past the last page that loaded; page 1
                    // stays at 1.
                    if(page > 1) page--;
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            case ZAN_DATA:
                LoadDialog.dismiss(mContext);
                RegionalPartnerMyZanResponse sRes1 = (RegionalPartnerMyZanResponse)result;
                if(sRes1.getCode() == 200){
                    ToastUtils.showToast(mContext, sRes1.getMsg());
                    // A successful like resets to page 1 and reloads, so the vote count and rank
                    // are fetched anew and the rows are replaced.
                    page=1;
                    initConrtol();
                }else{
                    NToast.shortToast(mContext, sRes1.getMsg());
                }
                break;

        }

    }

        @Override
    public void onFailure(int requestCode, int state, Object result) {
            // Only SH_LIST_DATA failures touch loading and page. A failed like just closes the
            // dialog and shows the toast.
            LoadDialog.dismiss(mContext);
            if(requestCode == SH_LIST_DATA){
                loading = false;
                if(page > 1) page--;
            }
            NToast.shortToast(mContext, "数据异常");
    }

    @Override
    public void onClick(View view) {
        int id=view.getId();
        switch (id){

        }
    }
}
