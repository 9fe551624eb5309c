/*
 * Fills one merchant's header and pages its comments, as two independent requests. DETAILS, this
 * screen's own code, fetches the header with the user id and "_id". The paging base runs loadPage,
 * onPage and bind for the comment rows, keyed by "_id" alone. Because onSuccess splits by code,
 * the two replies can arrive in either order.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityMerchantDetailsCommentListResponse;
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityMerchantDetailsResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.ui.adapter.ApplicantEntityMerchantDetailsCommentListAdapter;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

/**
 * One merchant of a service station ("_id"): its picture, name, address and introduction, and
 * its customers' comments page by page.
 */
public class ApplicantEntityMerchantDetailsActivity extends PagedListActivity<ApplicantEntityMerchantDetailsCommentListResponse.InfoData> {

    private static final int DETAILS = 11;
    private String _id;
    private ApplicantEntityMerchantDetailsCommentListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setUpList and load(), because loadPage and the details request both use it.
        _id = getIntent().getStringExtra("_id");
        setUpList(R.layout.activity_applicant_entity_merchant_details, "商户详情");
        adapter = new ApplicantEntityMerchantDetailsCommentListAdapter(this);
        listView.setAdapter(adapter);
        // Both requests start here; neither waits for the other.
        request(DETAILS);
        load();
    }

    @Override
    protected Object loadPage(int page) throws HttpException {
        // Comments are keyed by the merchant id alone, while the details call also sends user_id.
        return action.getApplicantEntityMerchantDetailsCommentList(_id, String.valueOf(page));
    }

    @Override
    protected void onPage(Object result) {
        ApplicantEntityMerchantDetailsCommentListResponse response = (ApplicantEntityMerchantDetailsCommentListResponse) result;
        // A reply without data passes null rows along with the code and message.
        showRows(response.getCode(), response.getMsg(), response.getData() == null ? null : response.getData().getList());
    }

    @Override
    protected void bind(List<ApplicantEntityMerchantDetailsCommentListResponse.InfoData> rows) {
        adapter.setData(rows);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == DETAILS) {
            return action.getApplicantEntityMerchantDetails(user_id, _id);
        }
        return super.doInBackground(requestCode, id);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // Every code except DETAILS, including the paging requests, goes back to the base.
        if (requestCode != DETAILS) {
            super.onSuccess(requestCode, result);
            return;
        }
        ApplicantEntityMerchantDetailsResponse response = (ApplicantEntityMerchantDetailsResponse) result;
        // On a non-200 or missing info only the message shows, and the header keeps its layout
        // defaults.
        if (response.getCode() != 200 || response.getData() == null || response.getData().getInfo() == null) {
            NToast.shortToast(mContext, response.getMsg());
            return;
        }
        ApplicantEntityMerchantDetailsResponse.InfoBean info = response.getData().getInfo();
        // The header views are looked up on each reply, not kept in fields, and the recommendation
        // time is shown after the label "推荐时间：".
        ImageLoader.getInstance().displayImage(info.getImg(), (ImageView) findViewById(R.id.iv_img), ImageUtil.MyDisplayImageOptions());
        ((TextView) findViewById(R.id.tv_name)).setText(info.getShop_name());
        ((TextView) findViewById(R.id.tv_address)).setText(info.getAddress());
        ((TextView) findViewById(R.id.tv_intro)).setText(info.getIntro());
        ((TextView) findViewById(R.id.tv_time)).setText("推荐时间：" + info.getAddtime());
    }
}
