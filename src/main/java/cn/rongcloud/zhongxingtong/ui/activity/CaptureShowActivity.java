/*
 * Forwards a scanned result to the friend search screen: when the launching intent carries a
 * "result" string, it starts SearchFriendActivity with that string as the "phone" extra.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;

public class CaptureShowActivity extends BaseActivity {

    private TextView text_show;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_show);
        text_show = findViewById(R.id.text_show);

        String resultString = getIntent().getStringExtra("result");
        // With no "result" extra, nothing is launched and only this activity's own layout is
        // shown.
        if (resultString != null){
            Intent intent = new Intent(this,SearchFriendActivity.class);
            intent.putExtra("phone",resultString);
            startActivity(intent);
        }
    }
}
