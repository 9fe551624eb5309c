// Stand-in for the ad SDK's presenter framework (not served): a tree of presenters created on a root view, bound to a caller context and unbound, each step walking the whole tree.
package com.kwad.sdk.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class Presenter {
    private final List<Presenter> children = new ArrayList<>();
    private View rootView;
    private Object callerContext;
    private boolean created;
    private boolean bound;

    public void addPresenter(Presenter presenter) {
        children.add(presenter);
        if (created) {
            presenter.create(rootView);
        }
    }

    /** Runs onCreate on this presenter, then on its children, with their views under rootView. */
    public final void create(View rootView) {
        this.rootView = rootView;
        created = true;
        onCreate();
        for (Presenter child : children) {
            child.create(rootView);
        }
    }

    /** Binds this presenter and then its children to the caller context; a bound tree is unbound first. */
    public final void bind(Object callerContext) {
        if (bound) {
            unbind();
        }
        this.callerContext = callerContext;
        bound = true;
        onBind();
        for (Presenter child : children) {
            child.bind(callerContext);
        }
    }

    public final void unbind() {
        if (!bound) {
            return;
        }
        bound = false;
        onUnbind();
        for (Presenter child : children) {
            child.unbind();
        }
    }

    public final void destroy() {
        unbind();
        onDestroy();
        for (Presenter child : children) {
            child.destroy();
        }
    }

    protected void onCreate() {
    }

    protected void onBind() {
    }

    protected void onUnbind() {
    }

    protected void onDestroy() {
    }

    @SuppressWarnings("unchecked")
    public <T> T getCallerContext() {
        return (T) callerContext;
    }

    public View getRootView() {
        return rootView;
    }

    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    public Context getContext() {
        return rootView.getContext();
    }

    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
