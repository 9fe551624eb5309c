package cn.rongcloud.zhongxingtong.server.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;

/**
 * Shows the dialogs that ask for a line of text, such as the note sent with a friend request.
 */
public class DialogWithYesOrNoUtils {

    /**
     * Holds no state; every call builds its own dialog.
     */
    private static final DialogWithYesOrNoUtils INSTANCE = new DialogWithYesOrNoUtils();

    public static DialogWithYesOrNoUtils getInstance() {
        return INSTANCE;
    }

    /**
     * A dialog with the title, a text field, "取消" (closes) and the confirm text, which closes the
     * dialog and hands the field's text (maybe empty) to executeEditEvent.
     */
    public void showEditDialog(Context context, String title, String confirmText, final DialogCallBack callBack) {
        final Dialog dialog = new Dialog(context, R.style.dialogFullscreen);
        dialog.setContentView(R.layout.layout_yes_or_no_edit_dialog);
        ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
        final EditText edit = (EditText) dialog.findViewById(R.id.dialog_edit);
        TextView yes = (TextView) dialog.findViewById(R.id.dialog_yes);
        yes.setText(confirmText);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closed before the callback runs, so the dialog goes away even if the callback
                // throws.
                dialog.dismiss();
                // Trimmed, so input of only spaces arrives as "". callBack is used without a null
                // check and must be given.
                callBack.executeEditEvent(edit.getText().toString().trim());
            }
        });
        dialog.findViewById(R.id.dialog_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        // Full screen width, unlike the other dialogs here, which wrap their content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Nothing stops a second call from stacking another dialog on top of this one.
        dialog.show();
    }

    /**
     * What the dialogs report; each caller answers the events of the dialog it opened.
     */
    public interface DialogCallBack {
        /**
         * Only executeEditEvent is called here; the other methods answer other dialogs.
         */
        void executeEvent();

        void executeEditEvent(String editText);

        void updatePassword(String oldPassword, String newPassword);
    }
}
