// Small working replacement for the ad SDK's more dialog (not served): lists the configured entries; a tap tells the listener and closes the dialog.
package com.kwad.components.ct.detail.photo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kwad.components.ct.detail.photo.item.PhotoDialogItem;

public class PhotoDialog extends Dialog {
    private Listener listener;

    public PhotoDialog(Context context, PhotoDialogConfig config) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        if (config.showDislike) {
            addItem(list, new DislikeAction());
        }
        if (config.showShare) {
            addItem(list, new ShareAction());
        }
        if (config.showReport) {
            addItem(list, new PhotoDialogItem("举报"));
        }
        if (config.showSave) {
            addItem(list, new PhotoDialogItem("保存"));
        }
        setContentView(list);
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (listener != null) {
                    listener.onShow();
                }
            }
        });
    }

    private void addItem(LinearLayout list, final PhotoDialogItem item) {
        TextView view = new TextView(getContext());
        view.setText(item.label);
        view.setPadding(48, 32, 48, 32);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
                dismiss();
            }
        });
        list.addView(view);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onShow();

        void onItemClick(PhotoDialogItem item);
    }
}
