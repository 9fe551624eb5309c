package obnodex.vc.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import javax.inject.Inject;

import obnodex.app.App;
import obnodex.http.OkHttpHelper;
import obnodex.vc.view.ui.activity.start.LoginActivity;

/**
 * The shop module's screens: the HTTP helper comes from the module's component.
 */
public class BaseActivity extends AppCompatActivity {

    protected Context mContext;

    @Inject
    protected OkHttpHelper mHttpHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens after super.onCreate and before any subclass code runs, so a subclass
        // can use mHttpHelper as soon as its own super.onCreate returns.
        App.component().inject(this);
        mContext = this;
    }

    /** With isNeedLogin and nobody signed in, the login screen opens instead. */
    public void startActivity(Intent intent, boolean isNeedLogin) {
        if (isNeedLogin && App.getInstance().getUser_2() == null) {
            // The requested intent is dropped, not kept for after sign-in; only the login screen
            // is started.
            intent = new Intent(this, LoginActivity.class);
        }
        startActivity(intent);
    }
}
