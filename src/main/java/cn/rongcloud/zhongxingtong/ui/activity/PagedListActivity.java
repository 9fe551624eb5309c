/*
 * A base class for single-list screens. A subclass calls setUpList, sets its adapter, then calls
 * load or reload. load sends request(LIST_DATA); doInBackground calls the subclass's loadPage with
 * the current page; onSuccess passes the reply to onPage, which must unpack it and call showRows.
 * showRows decides between replacing rows, appending them, showing the empty view or stepping the
 * page back, and it calls bind with the full list. The page and isLoading fields are shared by
 * pull-to-refresh, scroll-to-bottom and the reply callbacks.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

/**
 * A paged list screen in the way of the app's list screens: page 1 replaces the rows (or shows
 * the empty text), later pages append theirs (an empty one only shows the server's message); pull
 * to refresh reloads page 1 and the bottom of the scroll loads the next page. Nothing is
 * requested without a stored login id.
 */
public abstract class PagedListActivity<T> extends BaseActivity {

    /**
     * doInBackground answers only this code and returns null for any other. onSuccess ignores
     * other codes, but onFailure still dismisses the dialog and shows a toast for them.
     */
    protected static final int LIST_DATA = 100;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected NestedScrollView nestedScrollView;
    protected RecyclerView listView;
    protected TextView tv_nodata;
    protected String user_id;
    protected int page = 1;
    /**
     * Private, so only load and the LIST_DATA callbacks change it. While it is true, scrolling to
     * the bottom asks for no further page.
     */
    private boolean isLoading = false;
    /**
     * Holds every row loaded so far. It is replaced on page 1 and grows on later pages, and the
     * whole list is passed to bind each time.
     */
    protected List<T> mList = new ArrayList<>();

    /** Requests the given page. */
    protected abstract Object loadPage(int page) throws HttpException;

    /** Casts the reply and hands its code, message and rows to showRows. */
    protected abstract void onPage(Object result);

    /** Gives the rows to the adapter. */
    protected abstract void bind(List<T> rows);

    /**
     * Sets the layout (one holding the list views) and the title. The subclass loads page 1
     * (load or reload) once it has set its adapter.
     */
    protected void setUpList(int layout, String title) {
        setContentView(layout);
        setTitle(title);
        // An empty login id makes load a no-op.
        user_id = getSharedPreferences("config", MODE_PRIVATE).getString("loginid", "");
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        listView = findViewById(R.id.listView);
        // A one-span grid, which gives a single column of rows.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = findViewById(R.id.tv_nodata);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets to page 1 before loading, so the reply replaces the rows instead of
                // adding to them.
                reload();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only at the exact bottom of the scroll. For example, with a 3000 px child
                // in a 1000 px viewport, it fires at scrollY 2000.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    page++;
                    load();
                }
            }
        });
    }

    protected void reload() {
        page = 1;
        load();
    }

    protected void load() {
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(LIST_DATA);
        }
    }

    protected void showRows(int code, String msg, List<T> rows) {
        // A null row list counts the same as an empty one.
        boolean any = rows != null && rows.size() > 0;
        if (code != 200) {
            // A refused first page shows the empty view. A refused later page gives back its
            // increment, so page 4 becomes 3 and the next scroll asks for 4 again.
            if (page == 1) {
                empty();
            } else {
                page--;
            }
            NToast.shortToast(mContext, msg);
        } else if (page == 1) {
            // With no rows, mList becomes a new empty list rather than null, so a later addAll
            // works.
            mList = any ? rows : new ArrayList<T>();
            if (any) {
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                tv_nodata.setVisibility(View.GONE);
            } else {
                empty();
            }
            // bind is called even when the list is empty, so the adapter drops any rows it showed
            // before.
            bind(mList);
        } else if (any) {
            mList.addAll(rows);
            bind(mList);
        } else {
            // An empty later page shows the server's message and leaves page at its raised value.
            NToast.shortToast(mContext, msg);
        }
    }

    private void empty() {
        // Hiding the whole refresh layout also hides the list, so pull-to-refresh is not available
        // while the empty text shows.
        swipeRefreshLayout.setVisibility(View.GONE);
        tv_nodata.setVisibility(View.VISIBLE);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        return requestCode == LIST_DATA ? loadPage(page) : null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (requestCode == LIST_DATA) {
            isLoading = false;
            LoadDialog.dismiss(mContext);
            // isLoading is cleared and the dialog dismissed before onPage runs, so a fault in the
            // subclass's parsing cannot leave loading stuck on.
            onPage(result);
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        if (requestCode == LIST_DATA) isLoading = false;
        // Only a failed list request steps the page back. A failed first page keeps page at 1.
        if (requestCode == LIST_DATA && page > 1) page--;
        NToast.shortToast(mContext, "数据异常");
    }
}
