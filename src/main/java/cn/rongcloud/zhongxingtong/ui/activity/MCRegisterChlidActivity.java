package cn.rongcloud.zhongxingtong.ui.activity;

import android.os.Bundle;

/**
 * Assisted registration opened from a team member's details: the new member is registered under
 * that member ("user_id", "mobile"), as in MCRegisterActivity.
 */
public class MCRegisterChlidActivity extends MCRegisterActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The form, inviter and request are the parent's. Only the title differs.
        super.onCreate(savedInstanceState);
        setTitle("协助邀请");
    }
}
