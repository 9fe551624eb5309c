/*
 * Shows a confirmation dialog for one item of FwzMyListResponse. setData fills an id label, the
 * item's address and two prices, and it loads the signed-in user's portrait from the "config"
 * SharedPreferences. The dialog must be shown first, so that onCreate has run and found the views
 * that setData writes to. The yes button reads a whole-number TG amount from the text field and
 * passes it to the OnItemButtonClick listener together with the item's id. The no button closes
 * the dialog and then notifies the listener, and neither outside touches nor the back key close
 * it.
 */
package cn.rongcloud.zhongxingtong.server.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.rongcloud.updataversion.ToastUtils;
import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.FwzMyListResponse;

import de.hdodenhof.circleimageview.CircleImageView;
import io.rong.imageloader.core.ImageLoader;

public class DialogFwzSell extends Dialog implements View.OnClickListener {
    private TextView dialog_no;
    private TextView dialog_yes;
    OnItemButtonClick mOnItemButtonClick;
    Context mContext;
    private TextView dialog_id;
    private TextView dialog_adds;
    private TextView tv_price;
    private TextView tv_price_sell;
    CircleImageView iv_header;
    /**
     * Item last passed to setData; the yes handler reads its id, so setData must come before any
     * yes click that reaches the listener.
     */
    FwzMyListResponse.InfoData data;
    EditText et_tg_num;

    /**
     * Uses the app's full-screen dialog style and keeps the context for the preference lookup and
     * the toasts.
     */
    public DialogFwzSell(Context context) {
        super(context, R.style.dialogFullscreen);
        mContext = context;
    }

    public DialogFwzSell(Context context, int theme) {
        super(context, theme);
    }

    public DialogFwzSell(Context context, String confirmText, String middleText) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogFwzSell(Context context, String confirmText, String middleText, String cancelText) {
        super(context, R.style.dialogFullscreen);
    }

    /**
     * Stores the item for the yes handler and writes its fields into the views. The portrait comes
     * from the saved loginPortrait URL rather than from the item, and an empty string is used when
     * none is stored.
     */
    public void setData(FwzMyListResponse.InfoData item) {
        data = item;
        dialog_id.setText("编号：" + data.getShou_num());
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("config", Context.MODE_PRIVATE);
        ImageLoader.getInstance().displayImage(sharedPreferences.getString("loginPortrait", ""), iv_header, App.getOptions());
        dialog_adds.setText(data.getAdds());
        // Prices are shown exactly as returned, with a yuan sign in front and no formatting or
        // rounding.
        tv_price.setText("￥" + data.getNow_price());
        tv_price_sell.setText("￥" + data.getSell_price());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_fwz_sell);
        dialog_no = (TextView) findViewById(R.id.dialog_no);
        dialog_yes = (TextView) findViewById(R.id.dialog_yes);
        dialog_id = (TextView) findViewById(R.id.dialog_id);
        dialog_adds = (TextView) findViewById(R.id.dialog_adds);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_price_sell = (TextView) findViewById(R.id.tv_price_sell);
        iv_header = (CircleImageView) findViewById(R.id.iv_header);
        et_tg_num = (EditText) findViewById(R.id.et_tg_num);

        // Dims what lies behind by half and centres the window at full width and content height.
        // Clearing the window background lets the layout's own background show.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        window.setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // Dismisses first and then notifies the listener, so the callback runs with the dialog
        // already closed.
        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickNo();
                }
            }
        });
        // Does not dismiss, so closing the dialog after a valid amount is left to the listener.
        // When no listener is set nothing happens at all, not even the input checks.
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick != null) {
                    if (!TextUtils.isEmpty(et_tg_num.getText().toString())) {
                        int tgNum;
                        try {
                            // Integer.valueOf rejects text that is not a plain integer or that
                            // exceeds the int range, such as "abc" or "3000000000". The catch
                            // turns that case into 0, so it ends in the error toast.
                            tgNum = Integer.valueOf(et_tg_num.getText().toString());
                        } catch (NumberFormatException e) {
                            tgNum = 0;
                        }
                        // Only positive values pass: "12" sends "12" and "007" sends the
                        // normalised "7", while "0" or "-3" show the toast. The amount is sent as
                        // a string rebuilt from the parsed int.
                        if (tgNum > 0) {
                            mOnItemButtonClick.onButtonClickYes(v, data.getId(), String.valueOf(tgNum));
                        } else {
                            ToastUtils.showToast(mContext, "请输入正确的TG数量");
                        }
                    } else {
                        ToastUtils.showToast(mContext, "请输入正确的TG数量");
                    }
                }
            }
        });
    }

    /**
     * Consumes every touch that no view handles without calling the default Dialog handler, so
     * tapping outside the content does not cancel the dialog.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    // The back key does not close this dialog
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    /**
     * Replaces any earlier listener. With null, the yes button does nothing and the no button
     * still dismisses.
     */
    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    /**
     * Yes receives the clicked view, the item's id and the positive amount as text; no receives no
     * arguments.
     */
    public interface OnItemButtonClick {
        void onButtonClickYes(View v, String id, String num);

        void onButtonClickNo();
    }
}
