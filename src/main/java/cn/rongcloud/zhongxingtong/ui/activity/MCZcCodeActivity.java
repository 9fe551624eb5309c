/*
 * Shows the logged-in user's personal QR code with a description line. onCreate reads the user id
 * and nickname from the "config" preferences, binds the views, and initData formats the
 * description. It then encodes a registration address ending in the user id into a 700 by 700
 * bitmap, passing in the app logo. Long pressing the code opens a dialog whose confirm button
 * saves that same bitmap to the device.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.widget.DialogImageSave;
import cn.rongcloud.zhongxingtong.ui.utils.BitmapUtils;
import cn.rongcloud.zhongxingtong.zxing.encoding.EncodingUtils;

/**
 * 我的二维码
 */
public class MCZcCodeActivity extends BaseActivity {

    private SharedPreferences sp;
    private String user_id;
    private String phone;
    private String username;
    private Bitmap logo;
    private Bitmap bitmap;
    private ImageView imageView;
    private TextView tv_des;

    public void initView() {
        tv_des = (TextView) findViewById(R.id.tv_des);
        imageView = (ImageView) findViewById(R.id.my_card);
    }

    public void initData() {
        // The string resource is a format pattern, with the nickname filled in as its argument.
        tv_des.setText(String.format(getResources().getString(R.string.mc_zccode_des),username));

        // 初始化二维码信息
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The decoded logo is passed to the QR encoder together with the address.
        logo = BitmapFactory.decodeResource(getResources(), R.drawable.seal_logo, options);
        String url="https://www.register-site.example/wap/passport/register/fuid/"+user_id+".html";

        // The size is fixed at 700 by 700 pixels, whatever the screen size.
        bitmap = EncodingUtils.createQRCode(url, 700, 700, logo);
        imageView.setImageBitmap(bitmap);
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final DialogImageSave dialogImageSave = new DialogImageSave(mContext);
                dialogImageSave.show();
                dialogImageSave.setOnItemButtonClick(new DialogImageSave.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View view) {
                        dialogImageSave.dismiss();
                        // Saves the bitmap kept in the field, which is exactly the image being
                        // shown.
                        BitmapUtils.savePic2Phone(mContext, bitmap);
                    }

                    @Override
                    public void onButtonClickNo(View view) {
                        dialogImageSave.dismiss();
                    }
                });
                // Returning false leaves the long press unconsumed, so the view's ordinary click
                // handling still runs on release.
                return false;
            }
        });
    }

    public void initConrtol() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mc_zccode);
        setTitle("我的二维码");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // Missing keys fall back to empty strings, and initData uses them as they are.
        user_id = sp.getString("loginid", "");
        username = sp.getString("loginnickname", "");
        phone = sp.getString("loginphone", "");
        initView();
        initData();
        initConrtol();
    }

}
