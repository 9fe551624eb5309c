/*
 * Shows a centered, dimmed, full-width dialog with an avatar image and a name above a text field,
 * plus confirm and cancel buttons. setContent loads the image by URL through the shared
 * ImageLoader with the app's display options and sets the name. The confirm click passes the
 * trimmed field text to the listener, and the cancel click passes only the view. The views are
 * bound in onCreate, so setContent needs show() first; touches not consumed by child views close
 * the dialog.
 */
package cn.rongcloud.zhongxingtong.server.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;

import io.rong.imageloader.core.ImageLoader;

public class DialogDesYesNoClaimCenter extends Dialog implements View.OnClickListener {
    OnItemButtonClick mOnItemButtonClick;
    private TextView dialog_yes, dialog_no, ship_name;
    /**
     * Target view into which setContent loads the avatar image.
     */
    private SelectableRoundedImageView new_header;
    private EditText et_content;


    public DialogDesYesNoClaimCenter(Context context) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogDesYesNoClaimCenter(Context context, int theme) {
        super(context, theme);
    }

    public DialogDesYesNoClaimCenter(Context context, String title, String message) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogDesYesNoClaimCenter(Context context, String title, String message, String yes) {
        super(context, R.style.dialogFullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_desyesno_dialog_claimcenter);
        ship_name = (TextView) findViewById(R.id.ship_name);
        new_header = (SelectableRoundedImageView) findViewById(R.id.new_header);
        et_content = (EditText) findViewById(R.id.et_content);
        dialog_yes = (TextView) findViewById(R.id.dialog_yes);
        dialog_no = (TextView) findViewById(R.id.dialog_no);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;

        dialogWindow.setGravity(Gravity.CENTER);
        // No background override follows, so the theme's window background stays behind the
        // layout.
        dialogWindow.setAttributes(params);

        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemButtonClick != null) {
                    // The text is trimmed first, so whitespace-only input arrives as an empty
                    // string, and the dialog stays open after the call.
                    mOnItemButtonClick.onButtonClickYes(view, et_content.getText().toString().trim());
                }
            }
        });


        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickNo(view);
                }
            }
        });


    }


    public void setContent(String url, String name) {
        // displayImage loads asynchronously, so the avatar can appear after setContent returns,
        // while the name is set at once.
        ImageLoader.getInstance().displayImage(url, new_header, App.getOptions());
        ship_name.setText(name);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch no child view consumes dismisses the dialog; taps inside the edit field are
        // consumed by the field.
        dismiss();
        return true;
    }


    @Override
    public void onClick(View view) {
        view.getId();

    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        /**
         * content is the trimmed text of the edit field at the moment confirm was clicked.
         */
        void onButtonClickYes(View view, String content);

        void onButtonClickNo(View view);

    }


}
