/*
 * Shows a QR code card plus a header image and name, and lets the user save it to the phone.
 * onCreate calls initView first, which reads the login details and cached location from the
 * "config" preferences and finds the views. onCreate then picks the QR content from the launching
 * intent, or falls back to the stored phone value. A long press on the QR image opens a save
 * dialog that captures the activity through BitmapUtils.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.SealUserInfoManager;
import cn.rongcloud.zhongxingtong.server.widget.DialogImageSave;
import cn.rongcloud.zhongxingtong.ui.utils.BitmapUtils;
import cn.rongcloud.zhongxingtong.zxing.encoding.EncodingUtils;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imlib.model.UserInfo;

public class ShowCardActivity extends BaseActivity {

    private ImageView imageView;
    private Bitmap bitmap;

    private ImageView mine_header;
    private TextView mine_name;

    /**
     * initView fills the login values, cachePro and cacheCity from preferences; onCreate fills
     * group_id and shop_url from the intent.
     */
    private String userId, phone, username, userPortrait, shop_url, group_id, cachePro, cacheCity;
    private SharedPreferences sp;
    private TextView tv_my_pro, tv_my_city, tv_des;

    private LinearLayout ll_city;

    /**
     * Must run after setContentView, because the findViewById calls need the inflated layout and
     * onCreate reads the fields set here.
     */
    public void initView() {
        sp = getSharedPreferences("config", MODE_PRIVATE);
        userId = sp.getString("loginid", "");
        phone = sp.getString("loginphone", "");
        username = sp.getString("loginnickname", "");
        userPortrait = sp.getString("loginPortrait", "");
        cachePro = sp.getString("pro", "");
        cacheCity = sp.getString("city", "");

        imageView = (ImageView) findViewById(R.id.my_card);
        mine_header = (ImageView) findViewById(R.id.mine_header);
        mine_name = (TextView) findViewById(R.id.mine_name);
        tv_my_pro = (TextView) findViewById(R.id.tv_my_pro);
        tv_my_city = (TextView) findViewById(R.id.tv_my_city);
        ll_city = (LinearLayout) findViewById(R.id.ll_city);
        tv_des = (TextView) findViewById(R.id.tv_des);

        // Any long press on the QR image opens the save dialog, whichever QR mode is active.
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final DialogImageSave dialogImageSave = new DialogImageSave(mContext);
                dialogImageSave.show();
                dialogImageSave.setOnItemButtonClick(new DialogImageSave.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View v) {
                        dialogImageSave.dismiss();
                        //保存图片
                        Bitmap aBitmap = BitmapUtils.takeScreenShot((Activity) mContext);
                        BitmapUtils.savePic2Phone(mContext, aBitmap);
                    }

                    @Override
                    public void onButtonClickNo(View v) {
                        dialogImageSave.dismiss();
                    }
                });
                // Returning false leaves the long press unconsumed, so the view's normal click
                // handling may still follow.
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_card);
        setTitle(R.string.my_card);

        initView();

        // The portrait is loaded only when a login id is stored; the group branch below can still
        // replace it.
        if(!TextUtils.isEmpty(userId)){
            // 头像和姓名
            String headerUrl = SealUserInfoManager.getInstance().getPortraitUri(new UserInfo(userId, username, Uri.parse(userPortrait)));
            ImageLoader.getInstance().displayImage(headerUrl, mine_header, App.getOptions());
        }
        // Both values must be non-empty, otherwise the province and city views keep their layout
        // text.
        if(!TextUtils.isEmpty(cachePro)&&!TextUtils.isEmpty(cacheCity)){
            tv_my_pro.setText(cachePro);
            tv_my_city.setText(cacheCity);
        }

        Intent intent = getIntent();
        group_id = intent.getStringExtra("group_id");
        shop_url = intent.getStringExtra("code_url");
        // The QR content is chosen in order: group_id first, then code_url, then the stored phone.
        // For example, an intent with both group_id and code_url encodes group_id and ignores
        // code_url.
        if (!TextUtils.isEmpty(group_id)) {
            bitmap = EncodingUtils.createQRCode(group_id, 700, 700, null);
            //展示头像和群名称
            String group_headerUri = intent.getStringExtra("group_headerUri");
            // In group mode this overwrites the user portrait loaded above, and the name comes
            // from the intent rather than the stored nickname.
            ImageLoader.getInstance().displayImage(group_headerUri,mine_header, App.getOptions());
            mine_name.setText(intent.getStringExtra("group_name"));
            ll_city.setVisibility(View.GONE);
            tv_des.setText("扫一扫二维码，加入群组");
        } else if (!TextUtils.isEmpty(shop_url)) {
            bitmap = EncodingUtils.createQRCode(shop_url, 700, 700, null);
            mine_name.setText(username);
        } else {
            bitmap = EncodingUtils.createQRCode(phone, 700, 700, null);
            mine_name.setText(username);
        }

        // All three branches assign the bitmap, so this always shows the QR code built for the
        // chosen mode.
        imageView.setImageBitmap(bitmap);
    }

}
