package obnodex.vc.view.ui.activity.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The shop module signs in with the app's login: this opens the app's launcher (its login
 * screen) and closes.
 */
public class LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is null when the package has no launcher activity; then this screen only closes.
        Intent login = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (login != null) {
            startActivity(login);
        }
        // Reached in both cases, so this screen never stays on the back stack.
        finish();
    }
}
