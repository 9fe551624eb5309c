package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.view.View;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.CheckLingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.LingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.PayPasswordDialog;

/**
 * The payment-password step that screens run before paying from the balance, as the app's pay
 * screens do: is a password set (401: none, LingqianPswCodeActivity sets one), the user types it,
 * the server checks it, then the screen's own request runs. A screen starts it with
 * request(LingqianPswStep.GET) and hands its requests and results here first.
 */
final class LingqianPswStep {

    /**
     * These codes sit far above the screens' own request codes so both can share one onSuccess.
     */
    static final int GET = 9001;
    static final int CHECK = 9002;

    private LingqianPswStep() {
    }

    /** The step's call for the request code, or null when the code is not the step's. */
    static Object doInBackground(SealAction action, String user_id, int requestCode, String id) throws HttpException {
        if (requestCode == GET) {
            return action.getLingqianPsw(user_id);
        }
        // Returns null for codes that are not the step's.
        return requestCode == CHECK ? action.checkLingqianPsw(user_id, id) : null;
    }

    /** True when the result was the step's; a checked password runs request(next). */
    static boolean onSuccess(final BaseActivity screen, int requestCode, Object result, int next) {
        if (requestCode == GET) {
            // The loading dialog closes while the user types; doConfirm shows it again for CHECK.
            LoadDialog.dismiss(screen);
            LingqianPswResponse response = (LingqianPswResponse) result;
            if (response.getCode() == 200) {
                final PayPasswordDialog dialog = new PayPasswordDialog(screen, R.style.mydialog);
                dialog.setDialogClick(new PayPasswordDialog.DialogClick() {
                    @Override
                    public void doConfirm(String password) {
                        dialog.dismiss();
                        LoadDialog.show(screen);
                        // The typed password travels as the request id, which doInBackground
                        // passes to checkLingqianPsw.
                        screen.request(password, CHECK);
                    }

                    @Override
                    public void doForget() {
                        dialog.dismiss();
                        screen.startActivity(new Intent(screen, LingqianPswCodeActivity.class));
                    }
                });
                dialog.show();
            } else if (response.getCode() == 401) {
                final DialogDesYesNo dialog = new DialogDesYesNo(screen);
                dialog.show();
                dialog.setContent("请先设置支付密码");
                dialog.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View view) {
                        dialog.dismiss();
                        screen.startActivity(new Intent(screen, LingqianPswCodeActivity.class));
                    }

                    @Override
                    public void onButtonClickNo(View view) {
                        dialog.dismiss();
                    }
                });
            } else {
                NToast.shortToast(screen, response.getMsg());
            }
            return true;
        }
        if (requestCode == CHECK) {
            CheckLingqianPswResponse response = (CheckLingqianPswResponse) result;
            if (response.getCode() == 200) {
                // On success the loading dialog stays open; the next request's handler closes it.
                screen.request(next);
            } else {
                LoadDialog.dismiss(screen);
                NToast.shortToast(screen, response.getMsg());
            }
            return true;
        }
        // False tells the screen to handle the result itself.
        return false;
    }
}
