package obnodex.vc.view.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import obnodex.app.App;
import obnodex.http.OkHttpHelper;

/**
 * The shop module's fragments: createView makes the view, then init starts its work. The HTTP
 * helper comes from the module's component.
 */
public abstract class BaseFragment extends Fragment {

    @Inject
    protected OkHttpHelper mHttpHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so mHttpHelper is already injected when createView
        // and init run.
        App.component().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        // init runs after createView but before the view is returned. getView() is still null
        // here, so init must work with what createView kept.
        init();
        return view;
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void init();
}
