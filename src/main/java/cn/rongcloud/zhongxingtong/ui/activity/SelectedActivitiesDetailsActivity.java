/*
 * Loads an activity's details and its sign-up list from onCreate as two separate requests, and
 * lets the user sign up a number of people. doInBackground maps each request code to its server
 * call, and onSuccess handles each result on its own. One loading dialog is shown for both first
 * requests, but only the details result or a failure dismisses it, so the list can arrive after
 * the dialog has closed. The list is always fetched with the fixed first argument "1".
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.SelectedActivitiesDetailsResponse;
import cn.rongcloud.zhongxingtong.server.response.StatusResponse;
import cn.rongcloud.zhongxingtong.server.response.SelectedActivitiesUserResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.SelectedActivitiesUserListAdapter;
import io.rong.imageloader.core.ImageLoader;

/**
 * One selected activity ("_id"): its picture, time, place, price and text, the people signed up,
 * and the sign-up for a number of places; a sign-up reloads the people and tells the list
 * (SELECTED_ACTIVITIES_UPDATA).
 */
public class SelectedActivitiesDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes for details, sign-up list and sign-up. They are distinct so the shared
     * callbacks can tell the results apart.
     */
    private static final int DETAILS = 10;
    private static final int USER_LIST = 11;
    private static final int ENROLL = 12;

    /**
     * Login id read once in onCreate, or "" if none is stored. It is sent with the details and
     * sign-up calls.
     */
    private String user_id;
    private String _id;
    /**
     * Count taken from et_num when sign-up is tapped, kept here for the ENROLL call in
     * doInBackground.
     */
    private String num;
    private ImageView iv_photo;
    private TextView tv_title, tv_time, tv_adds, tv_price, tv_content;
    private EditText et_num;
    private SelectedActivitiesUserListAdapter adapter;
    /**
     * Replaced by the server's list on each successful USER_LIST result; entries are not appended.
     */
    private List<SelectedActivitiesUserResponse.InfoData> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_activities_details);
        setTitle("活动详情");
        user_id = getSharedPreferences("config", MODE_PRIVATE).getString("loginid", "");
        _id = getIntent().getStringExtra("_id");
        iv_photo = (ImageView) findViewById(R.id.iv_photo);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_adds = (TextView) findViewById(R.id.tv_adds);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_content = (TextView) findViewById(R.id.tv_content);
        et_num = (EditText) findViewById(R.id.et_num);
        RecyclerView listView = (RecyclerView) findViewById(R.id.listView);
        listView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SelectedActivitiesUserListAdapter(mContext);
        listView.setAdapter(adapter);
        findViewById(R.id.tv_enroll).setOnClickListener(this);
        // One dialog covers two requests. The DETAILS result and onFailure close it; the USER_LIST
        // result leaves it as it is.
        LoadDialog.show(mContext);
        request(DETAILS);
        request(USER_LIST);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_enroll) {
            num = et_num.getText().toString().trim();
            // Only an empty field and the exact text "0" are refused here; any other text, such as
            // "00", goes to the server unchanged.
            if (TextUtils.isEmpty(num) || "0".equals(num)) {
                NToast.shortToast(mContext, "请输入报名人数");
            } else {
                LoadDialog.show(mContext);
                request(ENROLL);
            }
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case DETAILS:
                return action.getSelectedActivitiesDetails(user_id, _id);
            case USER_LIST:
                return action.getSelectedActivitiesUserList("1", _id);
            case ENROLL:
                return action.submitSelectedActivitiesEnroll(user_id, _id, num);
        }
        // Reached only for a code other than the three this screen sends.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case DETAILS: {
                LoadDialog.dismiss(mContext);
                SelectedActivitiesDetailsResponse sRes = (SelectedActivitiesDetailsResponse) result;
                if (sRes.getCode() == 200) {
                    SelectedActivitiesDetailsResponse.InfoBean info = sRes.getData().getInfo();
                    ImageLoader.getInstance().displayImage(info.getPhoto(), iv_photo, App.getOptions());
                    tv_title.setText(info.getTitle());
                    tv_time.setText(info.getTime());
                    tv_adds.setText(info.getAddrs());
                    tv_price.setText(info.getPrice());
                    // The content is HTML and is rendered with Html.fromHtml; null or empty
                    // content shows blank instead of being parsed.
                    tv_content.setText(TextUtils.isEmpty(info.getContent()) ? "" : Html.fromHtml(info.getContent()));
                } else {
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            }
            case USER_LIST: {
                SelectedActivitiesUserResponse sRes = (SelectedActivitiesUserResponse) result;
                // If the list is missing on a 200 response, or the code is not 200, the list
                // already shown stays and no message appears.
                if (sRes.getCode() == 200 && sRes.getData().getList() != null) {
                    mList = sRes.getData().getList();
                    adapter.setData(mList);
                }
                break;
            }
            case ENROLL: {
                LoadDialog.dismiss(mContext);
                StatusResponse sRes = (StatusResponse) result;
                // The server's message is shown whether the sign-up succeeded or not.
                NToast.shortToast(mContext, sRes.getMsg());
                if (sRes.getCode() == 200) {
                    // Tells every receiver of SELECTED_ACTIVITIES_UPDATA that the sign-ups
                    // changed, then fetches the people again so the new sign-up appears here.
                    BroadcastManager.getInstance(mContext).sendBroadcast("SELECTED_ACTIVITIES_UPDATA");
                    request(USER_LIST);
                }
                break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // One handler serves all three codes, so a failed list request also closes the dialog and
        // shows the same message.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常");
    }
}
