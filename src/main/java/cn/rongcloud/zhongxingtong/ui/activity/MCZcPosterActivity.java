/*
 * Shows a poster made of the user's avatar, nickname and a QR code encoding a shop address that
 * carries the user id. onCreate reads the user's details from the "config" preferences, binds the
 * views, fills them in initData, and hides the base header. The screen then relies on its own back
 * text instead. The QR code is sized from the screen width. Long pressing the whole layout offers
 * to save a screenshot of the activity, so the saved image holds the avatar and name as well as
 * the code.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.SealUserInfoManager;
import cn.rongcloud.zhongxingtong.server.widget.DialogImageSave;
import cn.rongcloud.zhongxingtong.server.widget.SelectableRoundedImageView;
import cn.rongcloud.zhongxingtong.ui.utils.BitmapUtils;
import cn.rongcloud.zhongxingtong.zxing.encoding.EncodingUtils;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imlib.model.UserInfo;

/**
 * 我的海报
 */
public class MCZcPosterActivity extends BaseActivity implements View.OnClickListener {

    private SharedPreferences sp;
    private String user_id;
    private String phone;
    private String username;
    private String userPortrait;
    private Bitmap logo;
    private Bitmap bitmap;
    private ImageView imageView;
    private TextView tv_left_back;
    private SelectableRoundedImageView iv_header;
    private TextView tv_name;
    private RelativeLayout rl_all;

    public void initView() {
        tv_left_back = (TextView) findViewById(R.id.tv_left_back);
        // The header is hidden in onCreate, so this text is the screen's way back.
        tv_left_back.setOnClickListener(this);
        iv_header = (SelectableRoundedImageView) findViewById(R.id.iv_header);
        imageView = (ImageView) findViewById(R.id.my_card);
        rl_all = (RelativeLayout) findViewById(R.id.rl_all);
        tv_name = (TextView) findViewById(R.id.tv_name);
        // The long press is attached to the whole container, so pressing anywhere on the poster
        // opens the save dialog.
        rl_all.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final DialogImageSave dialogImageSave = new DialogImageSave(mContext);
                dialogImageSave.show();
                dialogImageSave.setOnItemButtonClick(new DialogImageSave.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View view) {
                        dialogImageSave.dismiss();
                        // Captures the activity's screen rather than the QR bitmap, so the saved
                        // picture matches the poster as laid out.
                        Bitmap aBitmap = BitmapUtils.takeScreenShot((Activity) mContext);
                        BitmapUtils.savePic2Phone(mContext, aBitmap);
                    }

                    @Override
                    public void onButtonClickNo(View view) {
                        dialogImageSave.dismiss();
                    }
                });
                // Returning false leaves the long press unconsumed for the view's normal click
                // handling.
                return false;
            }
        });
    }

    public void initData() {
        // The avatar is loaded only when a user id is stored; the name is set in every case.
        if (!TextUtils.isEmpty(user_id)) {
            // The user id, nickname and stored portrait are wrapped in a UserInfo so
            // SealUserInfoManager can work out the portrait address to load.
            String portraitUri = SealUserInfoManager.getInstance().getPortraitUri(new UserInfo(user_id, username, Uri.parse(userPortrait)));
            ImageLoader.getInstance().displayImage(portraitUri, iv_header, App.getOptions());
        }
        tv_name.setText(username);

        // 初始化二维码信息
        BitmapFactory.Options options = new BitmapFactory.Options();
        logo = BitmapFactory.decodeResource(getResources(), R.drawable.seal_logo, options);
        String url="https://shop.example/shop/index.html?pid="+user_id;
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // Worked example: on a 1080 px wide screen codeSize is 360, so the code is drawn at 360 by
        // 360 pixels.
        int codeSize=width/3;
        bitmap = EncodingUtils.createQRCode(url, codeSize, codeSize, logo);
        imageView.setImageBitmap(bitmap);

    }

    public void initConrtol() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mc_zcposter);
        setTitle("我的海报");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        username = sp.getString("loginnickname", "");
        phone = sp.getString("loginphone", "");
        userPortrait = sp.getString("loginPortrait", "");
        initView();
        initData();
        initConrtol();
        // Called after the views are built; the poster supplies its own back control in place of
        // the header.
        setHeadVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left_back:
                finish();
                break;
        }
    }

}
