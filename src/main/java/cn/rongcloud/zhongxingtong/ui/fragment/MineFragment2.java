package cn.rongcloud.zhongxingtong.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.SealUserInfoManager;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.async.AsyncTaskManager;
import cn.rongcloud.zhongxingtong.server.network.async.OnDataListener;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.AddGroupMemberResponse;
import cn.rongcloud.zhongxingtong.server.response.MCJoinZlResponse;
import cn.rongcloud.zhongxingtong.server.response.MCResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.CircleImageView;
import cn.rongcloud.zhongxingtong.server.widget.DialogWxOnline;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.activity.AboutRongCloudActivity;
import cn.rongcloud.zhongxingtong.ui.activity.AccountSettingActivity;
import cn.rongcloud.zhongxingtong.ui.activity.AddressListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.BrandEntryListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ContactUsActivity;
import cn.rongcloud.zhongxingtong.ui.activity.FeedbackAcitvity;
import cn.rongcloud.zhongxingtong.ui.activity.GestrueLockAcitviy;
import cn.rongcloud.zhongxingtong.ui.activity.InvestmentListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.MCNoticeOfficialActivity;
import cn.rongcloud.zhongxingtong.ui.activity.MCSignActivity;
import cn.rongcloud.zhongxingtong.ui.activity.MCZcSpaceActivity;
import cn.rongcloud.zhongxingtong.ui.activity.MemberCenter2Activity;
import cn.rongcloud.zhongxingtong.ui.activity.MyAccountActivity;
import cn.rongcloud.zhongxingtong.ui.activity.SelectedActivitiesListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ShareholderList2Activity;
import cn.rongcloud.zhongxingtong.ui.activity.ShopBusinessActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ShopOrderActivity;
import cn.rongcloud.zhongxingtong.ui.activity.UpdateVipActiviy;
import cn.rongcloud.zhongxingtong.ui.activity.UpdateVipCompletedActiviy;
import cn.rongcloud.zhongxingtong.ui.activity.WebMemberCenterActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ZxClassActivity;
import cn.rongcloud.zhongxingtong.ui.utils.BitmapUtils;

import com.google.gson.Gson;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imageloader.core.assist.FailReason;
import io.rong.imageloader.core.listener.ImageLoadingListener;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class MineFragment2 extends Fragment implements View.OnClickListener,OnDataListener{

    private Context context;
    private SharedPreferences sp;
    private IUnReadMessageObserver unreadObserver;
    private LinearLayout ll_about_us,ll_contact_us,ll_user_setting,ll_about_zxt,ll_user_kefu,ll_user_message,ll_member;
    private LinearLayout ll_zcspace,ll_authentication,ll_volunteer,ll_join_us,ll_zxt_classroom,ll_aftersale,ll_address;
    private LinearLayout ll_sign,ll_notice,ll_shop,ll_cooperative_business,ll_gudong,ll_jxhd,ll_shop_order,ll_shop_order_1,ll_shop_order_2,ll_shop_order_3,ll_shop_order_4,ll_shop_order_5;
    private LinearLayout ll_fankui,start_user_profile,ll_investment,ll_brand_entry,ll_wx_online;
    private CircleImageView mine_header;
    private TextView tv_notice_num,tv_message_num,tv_fa_num,tv_shou_num;//消息数量
    private TextView mine_name;//用户姓名
    private TextView mine_user_id;//用户rongid
    private String userId;//用户ID
    private String mobile;//用户电话
    private SealAction action;
    public AsyncTaskManager mAsyncTaskManager;
    private MCResponse.MCDataResponse mcData;
    private static final int MEMBER_CENTER_DATA = 10;
    public static final int JOIN_GROUP = 11;
    public static final int JOIN_ZL = 12;
    public static final int JOIN_GROUP_SH = 14;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View  mView = inflater.inflate(R.layout.seal_mine_fragment2, container, false);

        context = getActivity();
        mAsyncTaskManager = AsyncTaskManager.getInstance(context);
        action = new SealAction(context);
        // userId and mobile are read once here. Later preference changes reach only
        // updateUserInfo, which reads its own copy of the id.
        sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        userId = sp.getString("loginid", "");//用户ID
        mobile = sp.getString("loginphone", "");//用户电话
        initViews(mView);//初始化控件
        initData();//初始化数据
        // 注册个人信息修改的广播
        BroadcastManager.getInstance(getActivity()).addAction("CHANGEINFO", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateUserInfo();
            }
        });

        // The first member-data load starts right after the views exist, because onSuccess writes
        // straight into the badge views.
        mAsyncTaskManager.request(MEMBER_CENTER_DATA, MineFragment2.this);

        //显示未读系统消息数
        unreadObserver = new IUnReadMessageObserver() {
            @Override
            public void onCountChanged(int count) {
                // A count of 1 to 9 is shown as a number. Ten or more, or a negative count, shows
                // the fixed no_read_message string instead.
                if (count == 0) {
                    tv_message_num.setVisibility(View.GONE);
                } else if (count > 0 && count < 10) {
                    tv_message_num.setVisibility(View.VISIBLE);
                    tv_message_num.setText(String.valueOf(count));
                } else {
                    tv_message_num.setVisibility(View.VISIBLE);
                    tv_message_num.setText(getString(R.string.no_read_message));
                }
            }
        };
        RongIM.getInstance().addUnReadMessageCountChangedObserver(unreadObserver, Conversation.ConversationType.SYSTEM);


        return mView;
    }

    /**
     * 初始化控件
     * @param mView
     */
    private void initViews(View mView){
        ll_about_us = (LinearLayout)mView.findViewById(R.id.ll_about_us);
        ll_contact_us = (LinearLayout)mView.findViewById(R.id.ll_contact_us);
        ll_user_setting = (LinearLayout)mView.findViewById(R.id.ll_user_setting);
        ll_about_zxt = (LinearLayout)mView.findViewById(R.id.ll_about_zxt);
        ll_user_kefu = (LinearLayout)mView.findViewById(R.id.ll_user_kefu);
        ll_user_message = (LinearLayout)mView.findViewById(R.id.ll_user_message);
        ll_user_kefu.setOnClickListener(this);
        ll_user_message.setOnClickListener(this);

        ll_member = (LinearLayout)mView.findViewById(R.id.ll_member);
        ll_zcspace = (LinearLayout)mView.findViewById(R.id.ll_zcspace);
        ll_authentication = (LinearLayout)mView.findViewById(R.id.ll_authentication);
        ll_volunteer = (LinearLayout)mView.findViewById(R.id.ll_volunteer);
        ll_join_us = (LinearLayout)mView.findViewById(R.id.ll_join_us);
        ll_zxt_classroom = (LinearLayout)mView.findViewById(R.id.ll_zxt_classroom);
        ll_aftersale = (LinearLayout)mView.findViewById(R.id.ll_aftersale);
        ll_address = (LinearLayout)mView.findViewById(R.id.ll_address);
        ll_sign = (LinearLayout)mView.findViewById(R.id.ll_sign);
        ll_notice = (LinearLayout)mView.findViewById(R.id.ll_notice);
        ll_shop = (LinearLayout)mView.findViewById(R.id.ll_shop);
        ll_cooperative_business = (LinearLayout)mView.findViewById(R.id.ll_cooperative_business);
        tv_notice_num = (TextView)mView.findViewById(R.id.tv_notice_num);

        ll_gudong = (LinearLayout)mView.findViewById(R.id.ll_gudong);
        ll_gudong.setOnClickListener(this);
        ll_jxhd = (LinearLayout)mView.findViewById(R.id.ll_jxhd);
        ll_jxhd.setOnClickListener(this);
        tv_fa_num = (TextView)mView.findViewById(R.id.tv_fa_num);
        tv_shou_num = (TextView)mView.findViewById(R.id.tv_shou_num);

        ll_shop_order = (LinearLayout) mView.findViewById(R.id.ll_shop_order);
        ll_shop_order_1 = (LinearLayout)mView.findViewById(R.id.ll_shop_order_1);
        ll_shop_order_2 = (LinearLayout)mView.findViewById(R.id.ll_shop_order_2);
        ll_shop_order_3 = (LinearLayout)mView.findViewById(R.id.ll_shop_order_3);
        ll_shop_order_4 = (LinearLayout)mView.findViewById(R.id.ll_shop_order_4);
        ll_shop_order_5 = (LinearLayout)mView.findViewById(R.id.ll_shop_order_5);

        start_user_profile = (LinearLayout)mView.findViewById(R.id.start_user_profile);
        mine_header = (CircleImageView)mView.findViewById(R.id.mine_header);
        mine_name = (TextView) mView.findViewById(R.id.mine_name);
        mine_user_id = (TextView) mView.findViewById(R.id.mine_user_id);
        tv_message_num = (TextView) mView.findViewById(R.id.tv_message_num);

        //意见反馈
        ll_fankui = (LinearLayout) mView.findViewById(R.id.ll_fankui);
        ll_fankui.setOnClickListener(this);
        //招商加盟
        ll_investment = (LinearLayout)mView.findViewById(R.id.ll_investment);
        ll_investment.setOnClickListener(this);
        //品牌入驻
        ll_brand_entry = (LinearLayout)mView.findViewById(R.id.ll_brand_entry);
        ll_brand_entry.setOnClickListener(this);

        //添加微信
        ll_wx_online = (LinearLayout)mView.findViewById(R.id.ll_wx_online);
        ll_wx_online.setOnClickListener(this);


        start_user_profile.setOnClickListener(this);
        ll_sign.setOnClickListener(this);
        ll_notice.setOnClickListener(this);
        ll_shop.setOnClickListener(this);
        ll_cooperative_business.setOnClickListener(this);
        ll_shop_order.setOnClickListener(this);
        ll_shop_order_1.setOnClickListener(this);
        ll_shop_order_2.setOnClickListener(this);
        ll_shop_order_3.setOnClickListener(this);
        ll_shop_order_4.setOnClickListener(this);
        ll_shop_order_5.setOnClickListener(this);

        ll_member.setOnClickListener(this);
        ll_zcspace.setOnClickListener(this);
        ll_authentication.setOnClickListener(this);
        ll_volunteer.setOnClickListener(this);
        ll_join_us.setOnClickListener(this);
        ll_zxt_classroom.setOnClickListener(this);
        ll_about_zxt.setOnClickListener(this);
        ll_aftersale.setOnClickListener(this);
        ll_contact_us.setOnClickListener(this);
        ll_about_us.setOnClickListener(this);
        ll_user_setting.setOnClickListener(this);
        ll_address.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Fetches the same "config" preferences again, so sp is reassigned to a store of the same
        // name.
        sp = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
        updateUserInfo();
    }

    private void updateUserInfo() {
        String userId = sp.getString("loginid", "");//用户ID
        String username = sp.getString("loginnickname", "");
        String userPortrait = sp.getString("loginPortrait", "");
        mine_name.setText(username);
        mine_user_id.setText("ID："+userId);
        // The portrait is loaded only when a login id is stored. The name and the "ID：" label are
        // set even when that id is empty.
        if(!TextUtils.isEmpty(userId)){
            Uri uri = Uri.parse(userPortrait);
            // The portrait address is resolved through SealUserInfoManager from a UserInfo built
            // out of the stored fields.
            String portraitUri = SealUserInfoManager.getInstance().getPortraitUri(new UserInfo(userId, username, uri));
            ImageLoader.getInstance().displayImage(portraitUri, mine_header, App.getOptions());
        }
    }

    /**
     * 会员仓数据请求
     */
    public void upData(){
        if(mAsyncTaskManager != null){
            mAsyncTaskManager.request(MEMBER_CENTER_DATA,MineFragment2.this);
        }
    }

    @Override
    public void onClick(final View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.ll_zcspace:
                //资产空间
                intent = new Intent(context, MCZcSpaceActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_volunteer:
                //志愿者入口

                break;
            case R.id.start_user_profile:
                //个人资料
                intent = new Intent(context, MyAccountActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_shop_order_1:
                //待付款
                intent = new Intent();
                intent.setClass(context,ShopOrderActivity.class);
                // The order list type codes used here are 0 pending payment, 1 pending receipt, 2
                // return, 7 pending review, 8 reviewed and -1 all. The values are not consecutive,
                // so keep them as they are.
                intent.putExtra("type",0);
                startActivity(intent);
                break;
            case R.id.ll_shop_order_2:
                //待收货
                intent = new Intent();
                intent.setClass(context,ShopOrderActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
                break;
            case R.id.ll_shop_order_3:
                //退货
                intent = new Intent();
                intent.setClass(context,ShopOrderActivity.class);
                intent.putExtra("type",2);
                startActivity(intent);
                break;
            case R.id.ll_shop_order_4:
                //待评论
                intent = new Intent();
                intent.setClass(context,ShopOrderActivity.class);
                intent.putExtra("type",7);
                startActivity(intent);
                break;
            case R.id.ll_shop_order_5:
                //已评论
                intent = new Intent();
                intent.setClass(context,ShopOrderActivity.class);
                intent.putExtra("type",8);
                startActivity(intent);
                break;
            case R.id.ll_shop_order:
                //全部订单
                intent = new Intent();
                intent.setClass(context,ShopOrderActivity.class);
                intent.putExtra("type",-1);
                startActivity(intent);
                break;
            case R.id.ll_shop:
                //积分商城
                BroadcastManager.getInstance(context).sendBroadcast("MOVE_SHOP");
                break;
            case R.id.ll_jxhd:
                //精选活动
                intent = new Intent(context, SelectedActivitiesListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_gudong:
                //我的股东
                intent = new Intent(context, ShareholderList2Activity.class);
                startActivity(intent);
                break;
            case R.id.ll_cooperative_business:
                //合作商家
                intent = new Intent(context, ShopBusinessActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_notice:
                //官方通知
                intent = new Intent(context, MCNoticeOfficialActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_sign:
                //签到
                intent = new Intent(context, MCSignActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_member:
                //会员仓

                boolean isSafe = sp.getBoolean("isSafe", false);
                String safePsw = sp.getString("safePsw","");
                if (isSafe&&!TextUtils.isEmpty(safePsw)) {//安全模式
                    Intent intentPrivate = new Intent(getActivity(), GestrueLockAcitviy.class);
                    intentPrivate.putExtra("lock_type", 1);
                    startActivity(intentPrivate);
                }else {
                    intent = new Intent(getActivity(), MemberCenter2Activity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_authentication:
                //实名认证
                if (mcData == null) {//会员数据尚未加载
                    break;
                }
                // is_ren "0" or "3" leads to the upgrade screen, while "1" or "2" leads to the
                // completed screen. Any other value does nothing.
                if("0".equals(mcData.getIs_ren()) || "3".equals(mcData.getIs_ren())){
                    intent = new Intent(context, UpdateVipActiviy.class);
                    intent.putExtra("is_ren",mcData.getIs_ren());
                    startActivity(intent);
                }else if("1".equals(mcData.getIs_ren()) || "2".equals(mcData.getIs_ren())){
                    intent = new Intent(context, UpdateVipCompletedActiviy.class);
                    intent.putExtra("is_ren",mcData.getIs_ren());
                    intent.putExtra("is_aux",mcData.getIs_aux());
                    startActivity(intent);
                }

                break;
            case R.id.ll_zxt_classroom:
                //众兴通课堂
                intent = new Intent(context, ZxClassActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_join_us:
                //加入我们
                LoadDialog.show(context);
                mAsyncTaskManager.request(JOIN_GROUP, MineFragment2.this);
                break;
            case R.id.ll_user_kefu:
                //智能客服
                String url = "https://www.sobot.com/chat/h5/index.html?sysNum=YOUR_SOBOT_SYS_NUM&source=2";
                intent = new Intent(getActivity(), WebMemberCenterActivity.class);
                intent.putExtra("content", url);
                startActivity(intent);
                break;
            case R.id.ll_address:
                //地址簿
                intent = new Intent(context, AddressListActivity.class);
                intent.putExtra("uid",userId);
                startActivity(intent);
                break;
            case R.id.ll_aftersale:
                //售后
                LoadDialog.show(context);
                mAsyncTaskManager.request(JOIN_GROUP_SH, MineFragment2.this);
                break;
            case R.id.ll_contact_us:
                //联系我们
                intent = new Intent(context, ContactUsActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_investment:
                //招商加盟
                startActivity(new Intent(context, InvestmentListActivity.class));
                break;
            case R.id.ll_about_zxt:
                //关于众兴通
                intent = new Intent(context, AboutRongCloudActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_brand_entry:
                //品牌入驻
                startActivity(new Intent(context,BrandEntryListActivity.class));
                break;
            case R.id.ll_about_us:
                //关于我们
                url = "http://www.company.example";
                intent = new Intent(context, WebMemberCenterActivity.class);
                intent.putExtra("content", url);
                startActivity(intent);
                break;
            case R.id.ll_user_setting:
                //设置
                intent = new Intent(context, AccountSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_user_message:
                //点击跳转系统消息
                RongIM.getInstance().startSubConversationList(context, Conversation.ConversationType.SYSTEM);
                break;
            case R.id.ll_fankui:
                startActivity(new Intent(context, FeedbackAcitvity.class));
                break;
            case R.id.ll_wx_online:
                //加微信   弹窗
                if (mcData == null) {//会员数据尚未加载
                    break;
                }
                final DialogWxOnline dialog = new DialogWxOnline(context);
                dialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The QR image is downloaded again on confirm. The dialog closes only
                        // after the image has been saved, so a failed or cancelled load leaves it
                        // open.
                        ImageLoader.getInstance().loadImage(mcData.getWx_online(), new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String s, View view) {
                            }

                            @Override
                            public void onLoadingFailed(String s, View view, FailReason failReason) {
                            }

                            @Override
                            public void onLoadingComplete(String s , View view, Bitmap bitmap) {
                                //保存二维码
                                BitmapUtils.savePic2Phone(context,bitmap);
                                dialog.dismiss();
                            }

                            @Override
                            public void onLoadingCancelled(String s, View view) {
                            }
                        });

                    }
                });
                dialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // The background image is set after show() and uses the same wx_online address
                // that the confirm button saves.
                dialog.setHeaerBg(mcData.getWx_online());
                break;
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Runs off the main thread for one request code and returns the response object that
        // onSuccess casts; an unmatched code returns null.
        if(requestCode == MEMBER_CENTER_DATA){
            return new SealAction(context).getMCData(userId);
        }else if(requestCode == JOIN_GROUP){
            // The join request sends the current user id as a one-element JSON array, e.g. ["42"]
            // for user "42".
            List<String> startDisList = new ArrayList<>();
            startDisList.add(userId);
            Gson gson = new Gson();
            String startDisList1 = gson.toJson(startDisList);
            // When the member data is missing or carries no job number, a fixed group id is used
            // instead.
            if(mcData == null || TextUtils.isEmpty(mcData.getJob_no())){
                return action.addGroupMember(userId,"zxt15435502374335",startDisList1);
            }
            return action.addGroupMember(userId,mcData.getJob_no(),startDisList1);
        }else if(requestCode == JOIN_GROUP_SH){
            List<String> startDisList = new ArrayList<>();
            startDisList.add(userId);
            Gson gson = new Gson();
            String startDisList1 = gson.toJson(startDisList);
            // Same pattern as JOIN_GROUP, but keyed on the server number and sent with the extra
            // "1" argument.
            if(mcData == null || TextUtils.isEmpty(mcData.getServer_no())){
                return action.addGroupMemberSH(userId,"zxt15454739937932",startDisList1,"1");
            }
            return action.addGroupMemberSH(userId,mcData.getServer_no(),startDisList1,"1");
        }else if(requestCode == JOIN_ZL){
            return new SealAction(context).getMCjoinZlData(userId);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode){
            case MEMBER_CENTER_DATA:
                // Every MEMBER_CENTER_DATA result closes the loading dialog, whether the request
                // came from onCreateView, upData or JOIN_ZL.
                MCResponse dRes = (MCResponse) result;
                LoadDialog.dismiss(context);
                if(dRes.getCode() == 200){
                    // mcData is replaced only on code 200. Until then, the authentication and
                    // WeChat entries do nothing when clicked.
                    mcData = dRes.getData();
                    // A badge shows only for a non-empty count other than "0". Any other string,
                    // such as "12", is shown as it is.
                    if(!TextUtils.isEmpty(mcData.getFa()) && !"0".equals(mcData.getFa())){
                        tv_fa_num.setVisibility(View.VISIBLE);
                        tv_fa_num.setText(mcData.getFa());
                    }else{
                        tv_fa_num.setVisibility(View.GONE);
                    }
                    if(!TextUtils.isEmpty(mcData.getShou()) && !"0".equals(mcData.getShou())){
                        tv_shou_num.setVisibility(View.VISIBLE);
                        tv_shou_num.setText(mcData.getShou());
                    }else{
                        tv_shou_num.setVisibility(View.GONE);
                    }
                    if(!TextUtils.isEmpty(mcData.getMsg()) && !"0".equals(mcData.getMsg())){
                        tv_notice_num.setText(mcData.getMsg());
                        tv_notice_num.setVisibility(View.VISIBLE);
                    }else {
                        tv_notice_num.setVisibility(View.GONE);
                    }
                }else{
                    NToast.shortToast(context,dRes.getMsg());
                }
                break;
            case JOIN_GROUP:
                AddGroupMemberResponse res = (AddGroupMemberResponse) result;
                LoadDialog.dismiss(context);
                NToast.shortToast(context,res.getMsg());
                if (res.getCode()==200){
                    // Opens the group that was joined: the fixed fallback id when job_no is empty.
                    RongIM.getInstance().startGroupChat(context,mcData == null || TextUtils.isEmpty(mcData.getJob_no())?"zxt15435502374335":mcData.getJob_no(),res.getData().getInfo());
                }
                break;
            case JOIN_GROUP_SH:
                AddGroupMemberResponse shRes = (AddGroupMemberResponse) result;
                LoadDialog.dismiss(context);
                NToast.shortToast(context,shRes.getMsg());
                if (shRes.getCode()==200){
                    // Opens the after-sale group that was joined, with a fixed title.
                    RongIM.getInstance().startGroupChat(context,mcData == null || TextUtils.isEmpty(mcData.getServer_no())?"zxt15454739937932":mcData.getServer_no(),"售后服务");
                }
                break;
            case JOIN_ZL:
                MCJoinZlResponse zRes = (MCJoinZlResponse) result;
                if(zRes.getCode() == 200){
                    NToast.shortToast(context,zRes.getMsg());
                    // After a successful JOIN_ZL, the member data is fetched again. The loading
                    // dialog is left open so that the MEMBER_CENTER_DATA result can dismiss it.
                    mAsyncTaskManager.request(MEMBER_CENTER_DATA, MineFragment2.this);
                }else{
                    LoadDialog.dismiss(context);
                    NToast.shortToast(context,zRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Every failure shares this handler, so it closes any open loading dialog and shows one
        // generic message whatever the request code was.
        LoadDialog.dismiss(context);
        NToast.shortToast(context,"数据获取失败");
    }

    @Override
    public void onDestroyView() {
        // Removes what onCreateView registered, so no receiver or observer outlives the view.
        BroadcastManager.getInstance(getActivity()).destroy("CHANGEINFO");
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(unreadObserver);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
