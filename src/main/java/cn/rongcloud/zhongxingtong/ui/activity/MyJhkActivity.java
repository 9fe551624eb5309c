/*
 * Shows a summary for the logged-in user, a record list and a rotating one-line message banner,
 * and lets the user submit one of two requests from a confirmation dialog. onCreate sends
 * INFO_DATA, SH_LIST_DATA and MC_TG_ANIMATION requests. doInBackground maps each request code to
 * an action call, and onSuccess fills the header views, the adapter or list_newUser. Two timers
 * post messages to handler1: every 60 s it refetches the banner messages, and every 10 s it shows
 * the next one with an animation. Both dialog buttons act only once a code-200 INFO_DATA reply is
 * stored, because SUBMIT_DATA sends that reply's info id.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.MyJhkInfoResponse;
import cn.rongcloud.zhongxingtong.server.response.MyJhkListResponse;
import cn.rongcloud.zhongxingtong.server.response.MyJhkMsgResponse;
import cn.rongcloud.zhongxingtong.server.response.MyJhkSubmitResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogJhk;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.MyJhkListAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MyJhkActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "MyJhkActivity";

    /**
     * Request codes for the list, the summary, the banner messages and submission; onSuccess
     * switches on them, so they must stay distinct.
     */
    private static final int SH_LIST_DATA = 11;
    private static final int INFO_DATA = 10;
    private static final int MC_TG_ANIMATION = 12;
    private static final int SUBMIT_DATA = 13;

    private RecyclerView listView;

    private SharedPreferences sp;
    private String user_id;
    private String user_name;
    private String user_face;

    private MyJhkListAdapter adapter;
    CircleImageView civ_header;
    TextView tv_name, tv_id, tv_lj_tg, tv_jhk_ed, tv_jhk_bfb, tv_lj_z, tv_dh_money, tv_dh_tg;
    private TextView tv_msg_des;

    ImageView iv_back_body;
    LinearLayout ll_btn;
    /**
     * Last INFO_DATA reply. Its figures fill the header and the dialogs, and SUBMIT_DATA reads its
     * info id.
     */
    MyJhkInfoResponse myJhkInfoResponse;

    private List<MyJhkListResponse.InfoData> mList = new ArrayList<>();
    /**
     * Sent with each list request. No shown path changes it from 1, so list replies take the page
     * 1 branch and replace mList.
     */
    private int page = 1;
    private NestedScrollView nestedScrollView;

    /**
     * Runs every 60 s and only asks handler1 to refetch the banner messages.
     */
    private TimerTask task;

    /**
     * Runs every 10 s and only asks handler1 to show the next banner message.
     */
    private TimerTask taskAnimation;
    private final Timer timerAnimation=new Timer();

    /**
     * Index of the next entry in list_newUser to show. It resets to 0 when a new list arrives and
     * advances after each entry; with 3 messages it shows 0, 1 and 2, then stays on the last text
     * until the next fetch resets it.
     */
    private int animationPos=0;

    private Animation loadAnimation;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_jhk);
        setTitle("");
        // The base header is hidden, so iv_back_body in this layout is the way back.
        setHeadVisibility(View.GONE);

        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        user_name = sp.getString("loginnickname", "");
        user_face = sp.getString("loginPortrait", "");

        // initViews must run first because initData writes the name, id and avatar into the views
        // it binds.
        initViews();
        initData();
        initConrtolInfo();
        initConrtol();
        request(MC_TG_ANIMATION, true);
         // Slide animation played for each banner message and stretched to 3 s; its start callback
         // makes the banner text visible.
         loadAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_right_out);
        loadAnimation.setDuration(3000);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
               tv_msg_des.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {


            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tv_msg_des.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 1000);
            }

        });

    }

    public void initConrtolInfo() {

        // Skipped when no login id is stored, as is the list request below.
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(INFO_DATA, true);
        }
    }

    public void initConrtol() {

        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(SH_LIST_DATA, true);
        }
    }


    private void initData() {

        tv_name.setText(user_name);
        tv_id.setText("ID:" + user_id);
        ImageLoader.getInstance().displayImage(user_face, civ_header, App.getOptions());

        adapter = new MyJhkListAdapter(this);
        listView.setAdapter(adapter);


        // Timer threads must not touch views, so both tasks only send a message to handler1.
        // handler1 handles messages on the thread whose looper it was built with.
        task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler1.sendMessage(message);
            }
        };

        taskAnimation = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 2;
                handler1.sendMessage(message);
            }
        };

        // The first refetch comes after 60 s and then every 60 s; the banner first advances after
        // 10 s and then every 10 s.
        timer1.schedule(task, 60 * 1000, 60 * 1000);

        timerAnimation.schedule(taskAnimation, 10 * 1000, 10 * 1000);

    }
    /**
     * Field initializers run at construction, before onCreate, so this timer already exists when
     * initData schedules on it.
     */
    private final Timer timer1 = new Timer();

    Handler handler1 = new Handler() {
        public void handleMessage(Message msg) {

            // A message with what 1 refetches the message list, and one with what 2 shows the next
            // entry.
            if (msg.what == 1) {

                request(MC_TG_ANIMATION, true);
            }
            if (msg.what == 2) {

                if (list_newUser != null && list_newUser.size() > 0) {

                    // Past the end nothing changes until an MC_TG_ANIMATION reply resets
                    // animationPos.
                    if (animationPos < list_newUser.size()) {
                        String u = list_newUser.get(animationPos);
                        animationPos++;
                        tv_msg_des.setText(u.toString());
                        tv_msg_des.startAnimation(loadAnimation);
                    }
                }

            }
            super.handleMessage(msg);
        }
    };

    private void initViews() {

        tv_msg_des = (TextView) findViewById(R.id.tv_msg_des);
        ll_btn = (LinearLayout) findViewById(R.id.ll_btn);
        tv_jhk_ed = (TextView) findViewById(R.id.tv_jhk_ed);
        tv_jhk_bfb = (TextView) findViewById(R.id.tv_jhk_bfb);
        tv_lj_tg = (TextView) findViewById(R.id.tv_lj_tg);
        tv_lj_z = (TextView) findViewById(R.id.tv_lj_z);
        civ_header = (CircleImageView) findViewById(R.id.civ_header);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_id = (TextView) findViewById(R.id.tv_id);

        tv_dh_money = (TextView) findViewById(R.id.tv_dh_money);
        tv_dh_money.setOnClickListener(this);
        tv_dh_tg = (TextView) findViewById(R.id.tv_dh_tg);
        tv_dh_tg.setOnClickListener(this);

        iv_back_body = (ImageView) findViewById(R.id.iv_back_body);
        iv_back_body.setOnClickListener(this);

        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {

        switch (requestCode) {

            case SH_LIST_DATA:
                // Unlike the follow list call, this one takes user_id first and the page second.
                return action.getMyJhkListResponse(user_id, String.valueOf(page));
            case INFO_DATA:
                return action.getMyJhkInfoResponse(user_id);
            case MC_TG_ANIMATION:

                return action.getMyJhkMsgListResponse(user_id);

            case SUBMIT_DATA:
                // The string passed with the request is the submit type ("2" or "1" from the
                // dialogs). It is sent along with the info id from the stored INFO_DATA reply.
                return action.getMyJhkSubmitResponse(user_id, myJhkInfoResponse.getData().getInfo().getId(), id);
        }

        return null;

    }

    @Override
    public void onSuccess(int requestCode, Object result) {

        switch (requestCode) {

            case SH_LIST_DATA:
                LoadDialog.dismiss(mContext);
                MyJhkListResponse sRes = (MyJhkListResponse) result;
                if (sRes.getCode() == 200) {

                    List<MyJhkListResponse.InfoData> list = sRes.getData().getList();
                    // An empty first page leaves the previous rows showing.
                    if (page == 1) {

                        if (list != null && list.size() > 0) {
                            mList = list;

                            adapter.setData(mList);
                        }
                    } else {

                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            adapter.setData(mList);
                        } else {
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                } else {

                    NToast.shortToast(mContext, sRes.getMsg());
                }

                break;
            case INFO_DATA:
                LoadDialog.dismiss(mContext);
                myJhkInfoResponse = (MyJhkInfoResponse) result;
                if (myJhkInfoResponse.getCode() == 200) {

                    String lj_tg_s = myJhkInfoResponse.getData().getInfo().getTg_sum();
                    String lj_z_s = myJhkInfoResponse.getData().getInfo().getTg_count();
                    String jhk_ed = myJhkInfoResponse.getData().getInfo().getTg();
                    String jhk_bfb = myJhkInfoResponse.getData().getInfo().getBfb();

                    tv_lj_tg.setText(lj_tg_s);
                    tv_lj_z.setText(lj_z_s);
                    tv_jhk_ed.setText(jhk_ed);
                    tv_jhk_bfb.setText(jhk_bfb);

                    // The buttons in ll_btn are hidden only when bfb is exactly "0"; any other
                    // value, null included, shows them.
                    if ("0".equals(myJhkInfoResponse.getData().getInfo().getBfb())) {

                        ll_btn.setVisibility(View.GONE);
                    } else {
                        ll_btn.setVisibility(View.VISIBLE);
                    }

                } else {

                    NToast.shortToast(mContext, myJhkInfoResponse.getMsg());
                }

                break;

            // No LoadDialog was shown for this request, so none is dismissed here, and a non-200
            // reply keeps the old message list.
            case MC_TG_ANIMATION:
                MyJhkMsgResponse nRes = (MyJhkMsgResponse) result;
                if (nRes.getCode() == 200) {

                    list_newUser = nRes.getData().getList();

                    // A new list restarts the rotation and shows its first entry at once instead
                    // of waiting for the next 10 s tick.
                    animationPos = 0;
                    if (list_newUser != null && list_newUser.size() > 0) {

                        if (animationPos < list_newUser.size()) {
                            String u = list_newUser.get(animationPos);
                            animationPos++;
                            tv_msg_des.setText(u.toString());
                            tv_msg_des.startAnimation(loadAnimation);
                        }

                    }

                }

                break;


            case SUBMIT_DATA:
                LoadDialog.dismiss(mContext);
                MyJhkSubmitResponse mResponse = (MyJhkSubmitResponse) result;
                NToast.shortToast(mContext, mResponse.getMsg());
                // The reply's message is shown either way. Only code 200 refetches both the
                // summary and the list so the new figures appear.
                if (mResponse.getCode() == 200) {
                    initConrtolInfo();
                    initConrtol();
                }

                break;
        }
    }

    /**
     * Banner messages from the last code-200 MC_TG_ANIMATION reply; it stays null until then,
     * which handler1 checks before use.
     */
    private List<String> list_newUser;

    @Override
    protected void onDestroy() {

        // Stops the 60 s refetch; the banner task is cancelled on its own so it posts no more
        // messages after the activity ends.
        if (timer1 != null) {
            timer1.cancel();
        }

        if (taskAnimation != null) {
            taskAnimation.cancel();
        }

        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_back_body:
                // Closes the screen, standing in for the hidden base header's back action.
                finish();

                break;

            case R.id.tv_dh_money:

                if (myJhkInfoResponse == null || myJhkInfoResponse.getCode() != 200) {
                    break;
                }
                final DialogJhk dialogJhk = new DialogJhk(mContext);
                dialogJhk.show();
                // Both buttons read myJhkInfoResponse, so a tap before INFO_DATA has returned
                // with code 200 does nothing.
                dialogJhk.setContent(myJhkInfoResponse.getData().getInfo().getMoney(), myJhkInfoResponse.getData().getInfo().getTg());
                dialogJhk.setOnItemButtonClick(new DialogJhk.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View view) {
                        dialogJhk.dismiss();
                        // Submits type "2", which doInBackground forwards to
                        // getMyJhkSubmitResponse; the reply shows its message and, on code 200,
                        // refreshes the summary and the list.
                        request("2", SUBMIT_DATA);
                    }
                });

                break;


            case R.id.tv_dh_tg:

                if (myJhkInfoResponse == null || myJhkInfoResponse.getCode() != 200) {
                    break;
                }
                final DialogJhk dialogJhk2 = new DialogJhk(mContext);
                dialogJhk2.show();
                // This dialog shows only the tg figure, while the other shows money and tg.
                dialogJhk2.setContent2(myJhkInfoResponse.getData().getInfo().getTg());
                dialogJhk2.setOnItemButtonClick(new DialogJhk.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View view) {
                        dialogJhk2.dismiss();
                        // Same flow as the other button, with type "1".
                        request("1", SUBMIT_DATA);
                    }
                });

                break;
        }
    }

}
