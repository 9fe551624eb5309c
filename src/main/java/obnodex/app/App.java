package obnodex.app;

import android.content.Context;
import android.text.TextUtils;

import obnodex.dagger.AppComponent;
import obnodex.dagger.DaggerAppComponent;
import obnodex.model.bean.User;

/**
 * The shop module's state inside the app: its dagger component and the signed-in user, who is
 * the app's login (the "config" preference loginid).
 */
public class App {

    private static final App instance = new App();
    private static AppComponent component;

    public static App getInstance() {
        return instance;
    }

    /**
     * Built on first use; synchronized so two threads can't each build their own component.
     */
    public static synchronized AppComponent component() {
        if (component == null) {
            component = DaggerAppComponent.create();
        }
        return component;
    }

    /** The signed-in user, or null when nobody is. */
    public User getUser_2() {
        String loginid = cn.rongcloud.zhongxingtong.App.getInstance()
                .getSharedPreferences("config", Context.MODE_PRIVATE).getString("loginid", "");
        // An empty or missing loginid means nobody is signed in. A loginid that isn't a number
        // throws NumberFormatException.
        return TextUtils.isEmpty(loginid) ? null : new User(Long.valueOf(loginid));
    }
}
