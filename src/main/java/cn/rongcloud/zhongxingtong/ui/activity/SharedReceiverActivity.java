package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.SealConst;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;

/**
 * Receives the share (ACTION_SEND) that an item screen sends to this app, and hands it on to the
 * picker of a friend, a group or a label, which sends the item into that chat as a card. The
 * caller's extras (my_type and the item's ids, title, content, face) go along as they are; the
 * picker's card reads its title from the caller's title (else the subject), its text from the
 * caller's content, its image from the stream and its link from the text. Closes when the picker
 * reports the share sent.
 */
public class SharedReceiverActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shared_receiver);
        setTitle("分享到");
        findViewById(R.id.tv_share_friend).setOnClickListener(this);
        findViewById(R.id.tv_share_group).setOnClickListener(this);
        findViewById(R.id.tv_share_label).setOnClickListener(this);
        // A picker broadcasts FINISH_SHAREDRECEIVER once the card is sent, so this screen closes
        // too; onDestroy removes the receiver again.
        BroadcastManager.getInstance(mContext).addAction(SealConst.FINISH_SHAREDRECEIVER, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share_friend:
                share(ForwardAndShareMyFriendActivity.class);
                break;
            case R.id.tv_share_group:
                share(ForwardAndShareMyGroupActivity.class);
                break;
            case R.id.tv_share_label:
                share(ForwardAndShareMyLabelActivity.class);
                break;
        }
    }

    private void share(Class<?> picker) {
        Intent received = getIntent();
        // The shared image, if any; without one imageString goes on as null.
        Uri image = received.getParcelableExtra(Intent.EXTRA_STREAM);
        Intent intent = new Intent(mContext, picker);
        // All of the caller's extras are copied first; the puts below then replace any extra of
        // the same name.
        intent.putExtras(received);
        // All three pickers get the same TYPE2.
        intent.putExtra("type", ForwardAndShareMyFriendActivity.TYPE2);
        // The caller's own "title" goes as mTitle and the subject as titleString; the card prefers
        // mTitle.
        intent.putExtra("mTitle", received.getStringExtra("title"));
        intent.putExtra("titleString", received.getStringExtra(Intent.EXTRA_SUBJECT));
        intent.putExtra("description", received.getStringExtra("content"));
        intent.putExtra("imageString", image == null ? null : image.toString());
        // The card's link is the shared text.
        intent.putExtra("finalUri", received.getStringExtra(Intent.EXTRA_TEXT));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver added in onCreate.
        BroadcastManager.getInstance(mContext).destroy(SealConst.FINISH_SHAREDRECEIVER);
    }
}
