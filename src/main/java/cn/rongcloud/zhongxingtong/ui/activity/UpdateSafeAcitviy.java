/*
 * Settings page for the gesture password: it switches between "on" and "off" rows, stores the
 * "isSafe" flag in the config prefs, and opens the gesture-lock screen to set or change the
 * password, or the forget flow. isSafe and safePsw are read from prefs in onCreate, and
 * initControl maps isSafe onto the two checkboxes and onto whether the change and forget rows are
 * visible. Switching on without a saved password opens GestrueLockAcitviy with lock_type 0 for a
 * result. When a result comes back with result code 500, prefs are read again and the page is
 * redrawn; result code 5 starts the setup screen again.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.rongcloud.zhongxingtong.R;

public class UpdateSafeAcitviy extends BaseActivity implements View.OnClickListener {

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private LinearLayout ll_psd, ll_close, ll_change_psd, ll_forget_psd;
    private CheckBox cb_psd, cb_close;
    /**
     * Copies of prefs values, read in onCreate and again after a 500 result; safePsw is only ever
     * tested for emptiness.
     */
    private boolean isSafe;
    private String safePsw;

    public void initView() {
        ll_psd = (LinearLayout) findViewById(R.id.ll_psd);
        cb_psd = (CheckBox) findViewById(R.id.cb_psd);
        ll_close = (LinearLayout) findViewById(R.id.ll_close);
        cb_close = (CheckBox) findViewById(R.id.cb_close);
        ll_change_psd = (LinearLayout) findViewById(R.id.ll_change_psd);
        ll_forget_psd = (LinearLayout) findViewById(R.id.ll_forget_psd);

        ll_psd.setOnClickListener(this);
        ll_close.setOnClickListener(this);
        ll_change_psd.setOnClickListener(this);
        ll_forget_psd.setOnClickListener(this);
    }

    /**
     * The two checkboxes are always set opposite each other, and the change and forget rows show
     * only while the password is on.
     */
    public void initControl() {
        if (isSafe) {
            ll_change_psd.setVisibility(View.VISIBLE);
            ll_forget_psd.setVisibility(View.VISIBLE);
            cb_psd.setChecked(true);
            cb_close.setChecked(false);
        } else {
            ll_change_psd.setVisibility(View.GONE);
            ll_forget_psd.setVisibility(View.GONE);
            cb_psd.setChecked(false);
            cb_close.setChecked(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_safe);
        setTitle("手势密码");

        sp = getSharedPreferences("config", MODE_PRIVATE);
        editor = sp.edit();
        isSafe = sp.getBoolean("isSafe", false);
        safePsw = sp.getString("safePsw", "");
        initView();
        initControl();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This tests resultCode, not requestCode, so any screen started for a result that returns
        // 500 makes the page reload prefs.
        if (resultCode == 500) {
            isSafe = sp.getBoolean("isSafe", false);
            safePsw = sp.getString("safePsw", "");
            initControl();
        }
        // A result code of 5 opens the lock screen in setup mode, whose own 500 result then
        // refreshes this page.
        if (resultCode == 5) {
            Intent intent = new Intent(this, GestrueLockAcitviy.class);
            intent.putExtra("lock_type", 0);
            startActivityForResult(intent, 500);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_psd:
                // With no saved password, switching on is left to the lock screen, and isSafe is
                // not written here.
                if (TextUtils.isEmpty(safePsw)) {
                    Intent intent = new Intent(this, GestrueLockAcitviy.class);
                    intent.putExtra("lock_type", 0);
                    startActivityForResult(intent, 500);
                } else {
                    // With a saved password, the flag is turned on at once without asking for the
                    // gesture again.
                    cb_psd.setChecked(true);
                    cb_close.setChecked(false);
                    ll_change_psd.setVisibility(View.VISIBLE);
                    ll_forget_psd.setVisibility(View.VISIBLE);
                    editor.putBoolean("isSafe", true);
                    editor.commit();
                }
                break;
            case R.id.ll_close:
                cb_psd.setChecked(false);
                cb_close.setChecked(true);
                ll_change_psd.setVisibility(View.GONE);
                ll_forget_psd.setVisibility(View.GONE);
                // Switching off writes only isSafe, so safePsw stays in prefs and switching on
                // later reuses it.
                editor.putBoolean("isSafe", false);
                editor.commit();
                break;
            case R.id.ll_change_psd:
                Intent intent = new Intent(this, GestrueLockAcitviy.class);
                intent.putExtra("lock_type", 2);
                // lock_type 2 is started without a result, so this page does not re-read prefs
                // when it returns.
                startActivity(intent);
                break;
            case R.id.ll_forget_psd:
                Intent intent2 = new Intent(this, ForgetSafeActivity.class);
                startActivityForResult(intent2, 5);
                break;
        }
    }
}
