package cn.rongcloud.zhongxingtong.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.async.AsyncTaskManager;

/**
 * Fragment base that builds its view at once but loads its data only when it is first shown: a
 * page of a ViewPager calls fetchData when the user reaches it, a fragment shown directly as soon as
 * its view is ready. A view made again (after the pager dropped it) loads again when shown.
 */
public abstract class LazyLoadFragment extends Fragment {
    protected Context context;
    protected AsyncTaskManager mAsyncTaskManager;
    protected SealAction action;
    private boolean isViewPrepared;
    private boolean isDataFetched;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // context, mAsyncTaskManager and action are set before the subclass hooks below, which may
        // use them.
        mAsyncTaskManager = AsyncTaskManager.getInstance(context);
        action = new SealAction(context);
        View view = inflater.inflate(attachLayoutId(), container, false);
        injectPresenter();
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view is ready only now; a page already made visible waits here for its fetch.
        isViewPrepared = true;
        lazyFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can run before onCreateView; the isViewPrepared guard holds the fetch until
        // onActivityCreated.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyFetchData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both reset, so a view made again fetches again when it is next shown.
        isViewPrepared = false;
        isDataFetched = false;
    }

    private void lazyFetchData() {
        // A fragment not in a pager keeps the default visible hint of true, so it fetches from
        // onActivityCreated.
        if (getUserVisibleHint() && isViewPrepared && !isDataFetched) {
            // Set before fetchData, so a visibility change during the fetch does not start a
            // second one.
            isDataFetched = true;
            fetchData();
        }
    }

    protected abstract int attachLayoutId();

    protected abstract void injectPresenter();

    protected abstract void initView(View view);

    protected abstract void initData() throws NullPointerException;

    public abstract void fetchData();
}
