/*
 * Shows one shareholder vote: its title, its HTML body in a WebView and its two tallies. In TYPE1
 * mode, chosen by the "type" intent extra, it also shows the bottom vote bar and a status line.
 * initConrtol loads the details for the _id extra, and onSuccess fills the views. For a vote in
 * progress, onSuccess turns the end time into seconds left and starts a one-second Timer whose
 * ticks reach the UI through a Handler. Voting sends votecount "1" or "0" and reloads on success,
 * and the countdown reaching zero also reloads. The stored sRes response feeds the share action.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ShareHolderDetailsResponse;
import cn.rongcloud.zhongxingtong.server.response.ShareHolderDetailsVoteResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

import com.aliyun.svideo.common.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.jsoup.safety.Whitelist;

public class ShareholderDetailsActivity extends BaseActivity implements View.OnClickListener{

    public static final int TYPE1=1;  //投票
    public static final int TYPE2=2;
    private WebView mWebView;
    private TextView tv_time,tv_zan_num,tv_di_num;
    private LinearLayout ll_bottom1,ll_bottom2,ll_bottom,ll_bottom3;
    /**
     * Seconds left until the vote ends. It is decremented on the Timer thread and read on the main
     * thread by the handler.
     */
    private long midTime;
    /**
     * Value sent with VOTE_DATA: "1" from ll_bottom1, "0" from ll_bottom2.
     */
    private String votecount="";

    private SharedPreferences sp;
    private String user_id;
    private String _id;
    private int type=TYPE1;
    private static final int SH_DETAILS_DATA = 11;
    private static final int VOTE_DATA = 12;
    /**
     * Last details response. It stays null until the first load succeeds, so the share button
     * checks it.
     */
    private ShareHolderDetailsResponse sRes;

    public void initView() {
        mWebView=findViewById(R.id.webView);
        tv_time=findViewById(R.id.tv_time);
        tv_zan_num=findViewById(R.id.tv_zan_num);
        tv_di_num=findViewById(R.id.tv_di_num);
        ll_bottom1=findViewById(R.id.ll_bottom1);
        ll_bottom2=findViewById(R.id.ll_bottom2);
        ll_bottom=findViewById(R.id.ll_bottom);
        ll_bottom3=findViewById(R.id.ll_bottom3);
        ll_bottom1.setOnClickListener(this);
        ll_bottom2.setOnClickListener(this);
        ll_bottom3.setOnClickListener(this);
    }

    public void initData() {
        // Any type other than TYPE1 or TYPE2 leaves ll_bottom at its layout visibility.
        type=getIntent().getIntExtra("type",TYPE1);
        if(type==TYPE1){
            ll_bottom.setVisibility(View.VISIBLE);
        }
        if(type==TYPE2){
            ll_bottom.setVisibility(View.GONE);
        }

    }

    public void initConrtol() {
        // Without a login id no details are loaded and the screen stays empty.
        if(!TextUtils.isEmpty(user_id)){
            LoadDialog.show(mContext);
            request(SH_DETAILS_DATA,true);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shareholder_details);
        sp=getSharedPreferences("config", Context.MODE_PRIVATE);
        user_id=sp.getString("loginid","");
        _id=getIntent().getStringExtra("_id");
        initView();
        initData();
        initConrtol();
        // The header's right text opens the vote record list; its clicks go to onClick.
        mHeadRightText.setText("投票记录");
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setOnClickListener(this);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == SH_DETAILS_DATA) {
            return new SealAction(ShareholderDetailsActivity.this).getShareHolderDetails(_id);
        }else if (requestCode == VOTE_DATA) {
            return new SealAction(ShareholderDetailsActivity.this).getShareHolderDetailsVote(_id,votecount,user_id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode){
            case SH_DETAILS_DATA:
                LoadDialog.dismiss(mContext);
                sRes= (ShareHolderDetailsResponse) result;
                if (sRes.getCode()==200) {
                    setTitle(sRes.getData().getInfo().getVote_name());
                    initWebView(sRes.getData().getInfo().getVote_content());
                    tv_zan_num.setText(sRes.getData().getInfo().getVote_acount());
                    tv_di_num.setText(sRes.getData().getInfo().getVote_ocount());
                    // The status line is shown only in TYPE1 mode. "1" starts the countdown, "0"
                    // and "2" show fixed grey labels, and any other value leaves tv_time
                    // untouched.
                    if(type==TYPE1){
                        if("1".equals(sRes.getData().getInfo().getVote_status())){  //投票中
                            setTimeText(sRes.getData().getInfo().getVote_endtime());
                            tv_time.setBackgroundResource(R.drawable.bg_circle_shape_red);
                        }else if ("0".equals(sRes.getData().getInfo().getVote_status())){   //未开始
                            tv_time.setText("投票未开始");
                            tv_time.setVisibility(View.VISIBLE);
                            tv_time.setBackgroundResource(R.drawable.bg_circle_shape_grey);
                        }else if ("2".equals(sRes.getData().getInfo().getVote_status())){   //投票结束
                            tv_time.setText("投票已结束");
                            tv_time.setVisibility(View.VISIBLE);
                            tv_time.setBackgroundResource(R.drawable.bg_circle_shape_grey);
                        }
                    }
                } else {
                    NToast.shortToast(mContext, sRes.getMsg());
                    // A non-200 details reply closes the screen after the toast.
                    finish();
                }
                break;
            case VOTE_DATA:
                LoadDialog.dismiss(mContext);
                // This local sRes shadows the field, so the stored details response stays until
                // initConrtol reloads it.
                ShareHolderDetailsVoteResponse sRes= (ShareHolderDetailsVoteResponse) result;
                if (sRes.getCode()==200) {
                    // Reloading after a vote refreshes the tallies shown here; other screens are
                    // told through SHAREHOLDER_UPDATA.
                    initConrtol();
                    BroadcastManager.getInstance(mContext).sendBroadcast("SHAREHOLDER_UPDATA");
                } else {
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        switch (requestCode){
            case SH_DETAILS_DATA:
                LoadDialog.dismiss(mContext);
                if (result instanceof ShareHolderDetailsResponse) {
                    ShareHolderDetailsResponse sRes= (ShareHolderDetailsResponse) result;
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            case VOTE_DATA:
                LoadDialog.dismiss(mContext);
                if (result instanceof ShareHolderDetailsVoteResponse) {
                    ShareHolderDetailsVoteResponse sRes2= (ShareHolderDetailsVoteResponse) result;
                    NToast.shortToast(mContext, sRes2.getMsg());
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Header button: opens the record list with this vote's id passed as vote_id.
            case R.id.text_right:
                Intent intent=new Intent();
                intent.setClass(mContext,ShareholderDetailsListActivity.class);
                intent.putExtra("vote_id",_id);
                startActivity(intent);
                break;
            case R.id.ll_bottom1:
                votecount="1";
                LoadDialog.show(mContext);
                request(VOTE_DATA,true);
                break;
            case R.id.ll_bottom2:
                votecount="0";
                LoadDialog.show(mContext);
                request(VOTE_DATA,true);
                break;
            case R.id.ll_bottom3:
                // Sharing needs the loaded details for the photo, name and vote id.
                if (sRes == null) {
                    break;
                }
                Uri uri = Uri
                        .parse(sRes.getData().getInfo().getVote_photo());
                shareImg("股东投票",sRes.getData().getInfo().getVote_name(),"https://share.example",uri);
                break;
            default:
                break;
        }

    }


    private void initWebView(String details) {

        // With a null base URL the content loads as about:blank, so relative links have no base to
        // resolve against.
        mWebView.loadDataWithBaseURL(null,getNewContent(details), "text/html", "UTF-8", null);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);//设置支持js
        settings.setBlockNetworkImage(false);//允许加载网络图片
        settings.setAppCacheEnabled(true);//设置是否使用缓存
    }
    private String getNewContent(String htmlText) {//获取图片自适应字符串
        // Relaxed whitelist plus a style attribute on every tag. Tags and attributes outside it
        // are stripped before display.
        Whitelist whitelist = Whitelist.relaxed().addAttributes(":all", "style");
        Document doc = org.jsoup.Jsoup.parse(Jsoup.clean(htmlText, whitelist));
        Elements elements = doc.getElementsByTag("img");
        // Forcing width 100% and height auto scales each image to the WebView width while keeping
        // its aspect ratio.
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }

        return doc.toString();
    }

    Timer timer;

    private void time() {
        // Cancelling the earlier timer stops a reload from running two countdowns at once, each
        // decrementing midTime.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // Runs on the Timer's own thread, so it only changes midTime and posts messages; view
        // updates happen in handler.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                midTime--;
                // Reaching exactly zero sends what 2 to finish. A positive value sends what 1 to
                // redraw, and a negative one sends nothing.
                if (midTime == 0) {
                    Message message = new Message();
                    message.what = 2;
                    handler.sendMessage(message);
                } else if(midTime>0){
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }
        }, 1000, 1000);//延时1s，每隔1秒执行一次run方法
    }

    /**
     * 刷新倒计时显示
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                tv_time.setVisibility(View.VISIBLE);
                // Example: midTime 90061 gives 1 day (90061/86400), 1 hour (25%24), 1 minute
                // (1501%60) and 1 second. The divisions are whole-number long divisions.
                int dd=(int) Math.floor(midTime / 60 / 60 / 24);      //天数
                long hh = midTime / 60 / 60 % 24;                                //小时
                long mm = midTime / 60 % 60;                                      //分钟
                long ss = midTime % 60;                                                 //秒
                tv_time.setText("还剩"+dd+"天"+hh+"小时"+mm+"分钟"+ss+"秒");
            }
            if (msg.what == 2) {
                tv_time.setText("还剩0天0小时0分钟0秒");
                // At zero the details are reloaded so the status line follows the server's new
                // vote_status, and the timer is stopped.
                initConrtol();
                if (timer != null) {
                    timer.cancel();
                }
            }
            super.handleMessage(msg);
        }
    };
    @SuppressLint("SimpleDateFormat")
    private void setTimeText(String mTime) {
        // The current time is formatted and parsed back with the same pattern as the end time, so
        // both stamps drop milliseconds.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String tt_end = "";
        String tt_now="";
        try {
            tt_end = dateToStamp(mTime);
            tt_now = dateToStamp(df.format(new Date()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A parse failure leaves tt_end empty and only shows a toast; no countdown starts.
        if (TextUtils.isEmpty(tt_end)) {
            ToastUtils.show(mContext, "时间格式有问题");
        } else {
            Long l_now=Long.valueOf(tt_now);
            Long l_end=Long.valueOf(tt_end);
            // Example: an end of 10:00:00 with now at 09:58:30 gives 90000 ms, so midTime is 90.
            // An end time already past starts no countdown.
            if(l_now<l_end){  //结束时间大于现在时间
                Long time=l_end-l_now;
                midTime=time/1000;
                time();
            }

        }

    }

    /**
     * yyyy-MM-dd HH:mm:ss 转时间戳
     */
    public static String dateToStamp(String s) throws ParseException {
        // Parses in the device's default time zone and returns milliseconds since the epoch as a
        // string.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(s);
        long ts = date.getTime();
        return String.valueOf(ts);
    }
    //注意销毁计时器
    @Override
    protected void onDestroy() {
        // Stops the Timer thread so it no longer posts to the handler after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }


    //分享文本
    private void shareImg(String dlgTitle, String subject, String content, Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra("my_type", "SHARE_SHAEHOLDER_DETAILS");
        intent.putExtra("title", dlgTitle);
        intent.putExtra("content", subject);
        intent.putExtra("vote_id", sRes.getData().getInfo().getVote_id());
        intent.putExtra("face", sRes.getData().getInfo().getVote_photo());
        if (subject != null && !"".equals(subject))
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (content != null && !"".equals(content))
            intent.putExtra(Intent.EXTRA_TEXT, content);
        // The explicit class name sends the intent to SharedReceiverActivity in this app, which
        // gets the vote id and photo through custom extras.
        intent.setClassName("cn.rongcloud.zhongxingtong", "cn.rongcloud.zhongxingtong.ui.activity.SharedReceiverActivity");
        // 允许用户选择
        if (dlgTitle != null && !"".equals(dlgTitle))
            startActivity(Intent.createChooser(intent, dlgTitle));
        else
            startActivity(intent);
    }

}
