/*
 * Shows a centered, dimmed, full-width preview of one collected item, with the owner's avatar and
 * name plus a body that depends on the item's type, and yes and no buttons. setContent reads a
 * type code from its first argument, toggles the text, image and title views, then fills them from
 * the CollectionListResponse.InfoData. The avatar and username are filled on every call. Button
 * clicks go to the registered OnItemButtonClick, and touches no child view consumes dismiss the
 * dialog. setContent relies on views bound in onCreate, so show() must come first.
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
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.CollectionListResponse;

import io.rong.imageloader.core.ImageLoader;

public class DialogDesYesNoCollection extends Dialog implements View.OnClickListener {
    OnItemButtonClick mOnItemButtonClick;
    /**
     * Visibility of tv_title and tv_content, like iv_content below, is switched per type code in
     * setContent.
     */
    private TextView dialog_yes, dialog_no, tv_username, tv_title, tv_content;
    private ImageView iv_content;
    private ImageView iv_header;


    public DialogDesYesNoCollection(Context context) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogDesYesNoCollection(Context context, int theme) {
        super(context, theme);
    }

    public DialogDesYesNoCollection(Context context, String title, String message) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogDesYesNoCollection(Context context, String title, String message, String yes) {
        super(context, R.style.dialogFullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_desyes_dialog_collection);
        iv_header = (ImageView) findViewById(R.id.iv_header);
        dialog_yes = (TextView) findViewById(R.id.dialog_yes);
        dialog_no = (TextView) findViewById(R.id.dialog_no);
        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        iv_content = (ImageView) findViewById(R.id.iv_content);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;

        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(params);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickYes(view);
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

    /**
     * title is a type code, not a heading. "1" and "4" show text only, "2" shows only an image
     * loaded from Data.getContent(), and "3" shows title, text and an image from
     * Data.getImg_send(). Any other code changes none of the three body views. A null title throws
     * a NullPointerException, because equals is called on it.
     */
    public void setContent(String title, String icon, String name, CollectionListResponse.InfoData Data) {
        if (title.equals("1")) {
            tv_content.setText(Data.getContent());
            tv_content.setVisibility(View.VISIBLE);
            iv_content.setVisibility(View.GONE);
            tv_title.setVisibility(View.GONE);

        } else if (title.equals("2")) {
            // For code "2" the content string is used as an image URL rather than as text.
            tv_content.setVisibility(View.GONE);
            iv_content.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(Data.getContent(), iv_content, App.getOptions());
        } else if (title.equals("3")) {
            tv_content.setVisibility(View.VISIBLE);
            iv_content.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(Data.getTitle());
            tv_content.setText(Data.getContent());
            // For code "3" the image comes from getImg_send while getContent fills the text, so
            // all three body views are filled.
            ImageLoader.getInstance().displayImage(Data.getImg_send(), iv_content, App.getOptions());
        } else if (title.equals("4")) {
            // Code "4" applies exactly the same settings as code "1".
            tv_content.setText(Data.getContent());
            tv_content.setVisibility(View.VISIBLE);
            iv_content.setVisibility(View.GONE);
            tv_title.setVisibility(View.GONE);
        }
        // Runs for every code, unmatched ones included. Data is not read from here on, so an
        // unmatched code with null Data still completes.
        tv_username.setText(name);
        // The avatar loads asynchronously through the shared loader, so it can appear after
        // setContent returns.
        ImageLoader.getInstance().displayImage(icon, iv_header, App.getOptions());
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch not consumed by a child view, such as a tap on the dimmed area, dismisses the
        // dialog.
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

    /**
     * One callback per button, each receiving the clicked view; neither button closes the dialog
     * itself.
     */
    public interface OnItemButtonClick {
        void onButtonClickYes(View view);

        void onButtonClickNo(View view);

    }


}
