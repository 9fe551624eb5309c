/*
 * Builds a dot sequence from nine numbered buttons and, when it is confirmed, checks or stores it
 * according to the mode passed in. Each tap adds its dot's number once and disables that button;
 * confirm and reset both clear the board. lockType, checkingOld and first carry the state between
 * attempts: checkingOld holds back the new-pattern steps until the stored pattern matches, and
 * first holds the first of two drawings that must agree.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;

/**
 * The gesture lock: a pattern is the order in which the nine dots are touched (at least four).
 * "lock_type" 0 sets one (drawn twice, stored in "safePsw" with "isSafe" on, result 500),
 * 1 checks it before the member center opens, 2 changes it (the old one first, then as 0).
 */
public class GestrueLockAcitviy extends BaseActivity implements View.OnClickListener {

    /**
     * Shortest accepted pattern; a shorter one is rejected before any comparison.
     */
    static final int MIN_DOTS = 4;
    private SharedPreferences sp;
    private TextView tv_hint;
    private final Button[] dots = new Button[9];
    private final StringBuilder pattern = new StringBuilder();
    private int lockType;
    /** Setting a new pattern: the first drawing, waiting to be repeated. */
    private String first;
    /** lock_type 2 until the old pattern has been drawn. */
    private boolean checkingOld;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gestrue_lock);
        setTitle("手势密码");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        lockType = getIntent().getIntExtra("lock_type", 0);
        // Changing starts by checking the old pattern, then goes on through the set-new branch.
        checkingOld = lockType == 2;
        tv_hint = findViewById(R.id.tv_lock_hint);
        GridLayout grid = findViewById(R.id.gl_lock);
        for (int i = 0; i < 9; i++) {
            dots[i] = new Button(this);
            dots[i].setText(String.valueOf(i + 1));
            // The tag, 1 to 9, is the character added to the pattern, so touching dots 1, 5, 9, 4
            // stores "1594".
            dots[i].setTag(i + 1);
            dots[i].setOnClickListener(this);
            grid.addView(dots[i]);
        }
        findViewById(R.id.btn_lock_ok).setOnClickListener(this);
        findViewById(R.id.btn_lock_reset).setOnClickListener(this);
        tv_hint.setText(lockType == 0 ? "请绘制手势密码" : "请绘制原手势密码");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_lock_reset) {
            clear();
        } else if (v.getId() == R.id.btn_lock_ok) {
            done(pattern.toString());
        } else {
            String dot = String.valueOf(v.getTag());
            // Each dot counts once: the indexOf check stops repeats and the disabled button cannot
            // be tapped again.
            if (pattern.indexOf(dot) < 0) {
                pattern.append(dot);
                v.setEnabled(false);
            }
        }
    }

    private void clear() {
        pattern.setLength(0);
        for (Button dot : dots) {
            dot.setEnabled(true);
        }
    }

    private void done(String drawn) {
        // The board is cleared before judging, so every outcome, right or wrong, starts the next
        // drawing empty.
        clear();
        if (drawn.length() < MIN_DOTS) {
            tv_hint.setText("至少连接" + MIN_DOTS + "个点，请重新绘制");
            return;
        }
        if (lockType == 1 || checkingOld) {
            if (!drawn.equals(sp.getString("safePsw", ""))) {
                tv_hint.setText("手势密码错误，请重新绘制");
            } else if (lockType == 1) {
                startActivity(new Intent(mContext, MemberCenter2Activity.class));
                finish();
            } else {
                checkingOld = false;
                tv_hint.setText("请绘制新手势密码");
            }
        } else if (first == null) {
            first = drawn;
            tv_hint.setText("请再次绘制手势密码");
        } else if (!first.equals(drawn)) {
            // A mismatch drops the first drawing as well, so both must be drawn again.
            first = null;
            tv_hint.setText("两次绘制不一致，请重新绘制");
        } else {
            // commit writes at once, before finish; the caller receives result code 500.
            sp.edit().putString("safePsw", drawn).putBoolean("isSafe", true).commit();
            setResult(500);
            finish();
        }
    }
}
