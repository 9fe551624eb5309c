/*
 * Base for presenters holding a Context and an injected OkHttpHelper; when App.component() is
 * null, injection is skipped and mHttpHelper stays null.
 */
package obnodex.vc.base;

import android.content.Context;

import javax.inject.Inject;

import obnodex.app.App;
import obnodex.http.OkHttpHelper;

public class BasePresenter {


    protected Context mContext;

    @Inject
    protected OkHttpHelper mHttpHelper;

    public BasePresenter(Context mContext){
        if (App.component() != null){
            App.component().inject(this);
        }
        this.mContext = mContext;
    }

}
