/*
 * Creates, edits or deletes a contact label, made of a name plus friend ids kept as the
 * comma-joined string user_arr. An empty "_id" extra means a new label: the delete view is hidden
 * and save sends DETAILS_SAVE_DATA. Otherwise the label is loaded with DETAILS_DATA and save sends
 * DETAILS_EDIT_DATA. memberList holds the real members followed by two blank UserData entries,
 * appended on every path that fills it. New member lists arrive through the "UPDATA_MEMBER_LIST"
 * broadcast. A successful save, edit or delete broadcasts "UPDATA_LABEL_LIST" and closes the
 * screen.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.LabelDetailsDelResponse;
import cn.rongcloud.zhongxingtong.server.response.LabelDetailsEditResponse;
import cn.rongcloud.zhongxingtong.server.response.LabelDetailsResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.InnerGridView;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.LabelDetailsMemberAdapter;

import com.aliyun.svideo.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LabelDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes shared by request, doInBackground, onSuccess and onFailure; for any other code
     * doInBackground returns null.
     */
    private static final int DETAILS_DATA = 11;
    private static final int DETAILS_SAVE_DATA = 12;
    private static final int DETAILS_EDIT_DATA = 13;
    private static final int DETAILS_DEL_DATA = 14;

    private SharedPreferences sp;
    private String user_id;

    private TextView tv_del;
    private EditText et_name;
    private InnerGridView gridview;

    //参数
    private String _id;
    /**
     * Read from et_name only when save is pressed, and set from the server when an existing label
     * loads.
     */
    private String name;
    /**
     * Comma-joined friend ids of the real members, sent with save and edit. For a new label it
     * stays null until members arrive, and save refuses to send while it is null or empty.
     */
    private String user_arr;

    /**
     * Real members followed by two blank entries; every rebuild of user_arr from this list leaves
     * out those last two.
     */
    private List<LabelDetailsResponse.UserData> memberList = new ArrayList<>();

    private LabelDetailsMemberAdapter memberAdapter;

    private LabelDetailsResponse labelDetailsResponse;

    public void initView() {
        tv_del = findViewById(R.id.tv_del);
        tv_del.setOnClickListener(this);
        et_name = findViewById(R.id.et_name);//标签名称

        gridview = findViewById(R.id.gridview);//成员Gridview
    }

    public void initData() {

        memberAdapter = new LabelDetailsMemberAdapter(mContext);
        gridview.setAdapter(memberAdapter);
        // The callbacks read _id and user_arr when clicked, so they see values loaded after
        // initData ran.
        memberAdapter.setOnItemButtonClick(new LabelDetailsMemberAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickAdd(View view) {
                //添加标签成员
                Intent intent = new Intent(mContext, LabelDetailsAddMemberListActivity.class);
                intent.putExtra("_id", _id);
                intent.putExtra("user_arr", user_arr);
                startActivity(intent);
            }

            @Override
            public void onButtonClickDel(LabelDetailsResponse.UserData data, View view) {
                for (int i = 0; i < memberList.size(); i++) {
                    // Entries are matched by friend id, with equals called on the tapped entry's
                    // id.
                    if (data.getFriend_id().equals(memberList.get(i).getFriend_id())) {
                        memberList.remove(i);
                    }
                }
                memberAdapter.setData(memberList);
                memberAdapter.notifyDataSetChanged();
                // user_arr is rebuilt from scratch after the removal, leaving out the two trailing
                // blank entries. Example: [a, b, blank, blank] gives "a,b". With only the two
                // blanks left, the loop is skipped and user_arr stays empty, so save asks for
                // members.
                user_arr = "";
                if (memberList.size() > 2) {
                    for (int i = 0; i < memberList.size() - 2; i++) {
                        if (TextUtils.isEmpty(user_arr)) {
                            user_arr = memberList.get(i).getFriend_id();
                        } else {
                            user_arr = user_arr + "," + memberList.get(i).getFriend_id();
                        }
                    }
                }
            }
        });
    }

    /**
     * Loads an existing label only when a login id is stored; without one nothing loads and no
     * dialog appears.
     */
    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(DETAILS_DATA, true);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label_details);
        setTitle("编辑标签");
        // The header's right text acts as the save button, and its clicks are handled in onClick
        // under R.id.text_right.
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setText("保存");
        mHeadRightText.setOnClickListener(this);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // An empty value here, when no login id is stored, stops every request this screen could
        // send.
        user_id = sp.getString("loginid", "");
        _id = getIntent().getStringExtra("_id");
        initView();
        initData();
        // An existing label fetches its details. A new label hides delete and starts with only the
        // two blank entries.
        if (!TextUtils.isEmpty(_id)) {
            initConrtol();
        } else {
            tv_del.setVisibility(View.GONE);
            LabelDetailsResponse.UserData infoData = new LabelDetailsResponse.UserData();
            memberList.add(infoData);
            LabelDetailsResponse.UserData infoData1 = new LabelDetailsResponse.UserData();
            memberList.add(infoData1);
            memberAdapter.setData(memberList);
            memberAdapter.notifyDataSetChanged();
        }
        // Replaces the whole member list with the broadcast's "LIST" extra. An empty or missing
        // list is ignored, so members cannot be cleared this way.
        BroadcastManager.getInstance(mContext).addAction("UPDATA_MEMBER_LIST", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                List<LabelDetailsResponse.UserData> uList = (List<LabelDetailsResponse.UserData>) intent.getSerializableExtra("LIST");
                if (uList != null && uList.size() > 0) {
                    // clear() empties the previous list object, then memberList is pointed at
                    // uList, which receives the two blank entries.
                    memberList.clear();
                    user_arr = "";
                    // Example: ids a and b give user_arr "a,b". The blank entries are added
                    // afterwards, so they never enter user_arr.
                    for (int i = 0; i < uList.size(); i++) {
                        if (TextUtils.isEmpty(user_arr)) {
                            user_arr = uList.get(i).getFriend_id();
                        } else {
                            user_arr = user_arr + "," + uList.get(i).getFriend_id();
                        }
                    }
                    memberList = uList;
                    LabelDetailsResponse.UserData infoData = new LabelDetailsResponse.UserData();
                    memberList.add(infoData);
                    LabelDetailsResponse.UserData infoData1 = new LabelDetailsResponse.UserData();
                    memberList.add(infoData1);
                    memberAdapter.setData(memberList);
                    memberAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Removes the receiver added in onCreate before the base class tears the activity down.
        BroadcastManager.getInstance(mContext).destroy("UPDATA_MEMBER_LIST");
        super.onDestroy();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Save and edit send the same fields and differ only in the request code onClick picks,
        // based on whether _id is empty. Delete needs only the user id and the label id.
        return requestCode == DETAILS_DATA ? new SealAction(this).getLabelDetails(user_id, _id) :
                requestCode == DETAILS_SAVE_DATA ? new SealAction(this).getLabelDetailsSave(user_id, _id, name, user_arr) :
                        requestCode == DETAILS_EDIT_DATA ? new SealAction(this).getLabelDetailsEdit(user_id, _id, name, user_arr) :
                                requestCode == DETAILS_DEL_DATA ? new SealAction(this).getLabelDetailsDel(user_id, _id) : null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case DETAILS_DATA:
                LoadDialog.dismiss(mContext);
                labelDetailsResponse = (LabelDetailsResponse) result;
                // On code 200, the server's name, user_arr and member list replace local state,
                // and the two blank entries are appended to the returned list itself.
                if (labelDetailsResponse.getCode() == 200) {
                    name = labelDetailsResponse.getData().getInfo().getName();
                    et_name.setText(name);
                    user_arr = labelDetailsResponse.getData().getInfo().getUser_arr();
                    memberList = labelDetailsResponse.getData().getList();
                    LabelDetailsResponse.UserData infoData = new LabelDetailsResponse.UserData();
                    memberList.add(infoData);
                    LabelDetailsResponse.UserData infoData1 = new LabelDetailsResponse.UserData();
                    memberList.add(infoData1);
                    memberAdapter.setData(memberList);
                    memberAdapter.notifyDataSetChanged();

                } else {
                    NToast.shortToast(mContext, labelDetailsResponse.getMsg());
                }
                break;
            case DETAILS_DEL_DATA:
                LoadDialog.dismiss(mContext);
                LabelDetailsDelResponse sDelRes = (LabelDetailsDelResponse) result;
                if (sDelRes.getCode() == 200) {
                    // Delete, edit and save all succeed the same way: they tell label lists to
                    // refresh through "UPDATA_LABEL_LIST" and close. Other codes toast the server
                    // message and keep the screen open.
                    BroadcastManager.getInstance(mContext).sendBroadcast("UPDATA_LABEL_LIST");
                    //标签删除成功
                    finish();
                } else {
                    NToast.shortToast(mContext, sDelRes.getMsg());
                }
                break;
            case DETAILS_EDIT_DATA:
                LoadDialog.dismiss(mContext);
                LabelDetailsEditResponse sEditRes = (LabelDetailsEditResponse) result;
                if (sEditRes.getCode() == 200) {
                    BroadcastManager.getInstance(mContext).sendBroadcast("UPDATA_LABEL_LIST");
                    //标签编辑成功
                    finish();
                } else {
                    NToast.shortToast(mContext, sEditRes.getMsg());
                }
                break;
            case DETAILS_SAVE_DATA:
                LoadDialog.dismiss(mContext);
                // Creating a label is answered with the same response type as editing one.
                LabelDetailsEditResponse sSaveRes = (LabelDetailsEditResponse) result;
                if (sSaveRes.getCode() == 200) {
                    BroadcastManager.getInstance(mContext).sendBroadcast("UPDATA_LABEL_LIST");
                    //标签创建成功
                    finish();
                } else {
                    NToast.shortToast(mContext, sSaveRes.getMsg());
                }
                break;

        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // The dialog is dismissed before the switch, so unknown request codes also clear it. Each
        // case then toasts the message of result when it is that request's response type.
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case DETAILS_DATA:
                LoadDialog.dismiss(mContext);
                if (result instanceof LabelDetailsResponse) {
                    LabelDetailsResponse sdRes = (LabelDetailsResponse) result;
                    NToast.shortToast(mContext, sdRes.getMsg());
                }
                break;
            case DETAILS_DEL_DATA:
                LoadDialog.dismiss(mContext);
                if (result instanceof LabelDetailsDelResponse) {
                    LabelDetailsDelResponse sDelRes = (LabelDetailsDelResponse) result;
                    NToast.shortToast(mContext, sDelRes.getMsg());
                }
                break;
            case DETAILS_EDIT_DATA:
                LoadDialog.dismiss(mContext);
                if (result instanceof LabelDetailsEditResponse) {
                    LabelDetailsEditResponse sEditRes = (LabelDetailsEditResponse) result;
                    NToast.shortToast(mContext, sEditRes.getMsg());
                }
                break;
            case DETAILS_SAVE_DATA:
                LoadDialog.dismiss(mContext);
                if (result instanceof LabelDetailsEditResponse) {
                    LabelDetailsEditResponse sSaveRes = (LabelDetailsEditResponse) result;
                    NToast.shortToast(mContext, sSaveRes.getMsg());
                }
                break;

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_right:
                //保存
                name = et_name.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show(mContext, "请输入标签名字");
                } else if (TextUtils.isEmpty(user_arr)) {
                    ToastUtils.show(mContext, "请添加成员");
                } else {
                    if (!TextUtils.isEmpty(user_id)) {
                        LoadDialog.show(mContext);
                        // An empty _id means the label does not exist yet, so it is created rather
                        // than edited.
                        if (TextUtils.isEmpty(_id)) {
                            request(DETAILS_SAVE_DATA, true);
                        } else {
                            request(DETAILS_EDIT_DATA, true);
                        }
                    }
                }
                break;
            case R.id.tv_del:
                //删除标签
                if (!TextUtils.isEmpty(user_id)) {
                    LoadDialog.show(mContext);
                    request(DETAILS_DEL_DATA, true);
                }
                break;
        }
    }

}
