// Stand-in for the ad SDK's share dialog (not served): shows the item's title; sharing itself is not rebuilt.
package com.kwad.components.ct.detail.photo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class ShareDialog extends Dialog {
    public ShareDialog(Context context, ShareDialogParams params) {
        super(context);
        TextView view = new TextView(context);
        view.setText("分享：" + params.adTemplate.photoInfo.baseInfo.title);
        view.setPadding(48, 32, 48, 32);
        setContentView(view);
    }
}
