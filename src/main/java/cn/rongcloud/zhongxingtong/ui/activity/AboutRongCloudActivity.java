/*
 * Shows the app's label and the installed version name, both read through the package manager.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;

/**
 * About the app: its name and the installed version.
 */
public class AboutRongCloudActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_rong_cloud);
        setTitle("关于中星通");
        String version;
        try {
            // Flag 0 asks only for basic package info, which includes versionName.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, the version line shows just its prefix.
            version = null;
        }
        ((TextView) findViewById(R.id.tv_app_name)).setText(getApplicationInfo().loadLabel(getPackageManager()));
        ((TextView) findViewById(R.id.tv_version)).setText("版本 " + (version == null ? "" : version));
    }
}
