/*
 * Shows the text passed in the "content" intent extra in one TextView under the agreement title;
 * nothing else is loaded or changed.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;

public class ShowAgreementActivity extends BaseActivity{

    private TextView show_agrgument;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_agreement);
        setTitle(R.string.showargument);
        show_agrgument = findViewById(R.id.show_agrgument);
        String content = getIntent().getStringExtra("content");
        show_agrgument.setText(content);
    }
}
