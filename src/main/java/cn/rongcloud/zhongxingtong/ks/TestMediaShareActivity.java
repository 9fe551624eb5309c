/*
 * launch puts a position id and a serializable KsShareData into an Intent and starts this screen.
 * onCreate reads the share data back from that Intent and shows its text in a TextView built in
 * code, with no layout file.
 */
package cn.rongcloud.zhongxingtong.ks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows what a content page asked to share, for the position it was loaded for.
 */
public class TestMediaShareActivity extends Activity {
    private static final String KEY_POS_ID = "key_pos_id";
    private static final String KEY_SHARE_DATA = "key_share_data";

    public static void launch(Context context, long posId, KsShareData shareData) {
        Intent intent = new Intent(context, TestMediaShareActivity.class);
        intent.putExtra(KEY_POS_ID, posId);
        intent.putExtra(KEY_SHARE_DATA, shareData);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KsShareData shareData = (KsShareData) getIntent().getSerializableExtra(KEY_SHARE_DATA);
        TextView view = new TextView(this);
        // setPadding takes raw pixels, so 32 is not scaled for screen density.
        view.setPadding(32, 32, 32, 32);
        // If the extra is absent, for example when the Intent came from somewhere other than
        // launch, getSerializableExtra yields null and the view shows empty text.
        view.setText(shareData == null ? "" : shareData.shareData);
        setContentView(view);
    }
}
