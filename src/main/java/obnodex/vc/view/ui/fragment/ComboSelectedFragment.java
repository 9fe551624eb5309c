/*
 * Fragment that shows a shop's announcement, business hours and phone number. onAttach reads
 * shop_id from the arguments, createView inflates the layout, takes the shared OkHttpHelper and
 * binds the views, and init sends a GET with shop_id, parses the reply as ShopInfo and fills three
 * text views. onDestroyView unbinds the views, which the reply handler checks before writing.
 */
package obnodex.vc.view.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.rongcloud.zhongxingtong.R;

import com.google.gson.Gson;
import com.squareup.okhttp.Response;

import java.util.Map;

import obnodex.http.OkHttpHelper;
import obnodex.http.SpotsCallBack;
import obnodex.model.bean.Param;
import cn.rongcloud.zhongxingtong.server.response.ShopInfo;
import obnodex.vc.view.ui.fragment.dummy.DummyContent;

public class ComboSelectedFragment extends BaseFragment {
    /**
     * Stays 0 when the fragment has no arguments, and 0 is then sent as shop_id.
     */
    private int shop_id;
    private OkHttpHelper okHttpHelper;
    @Bind(R.id.tv_jieshao)
    TextView tv_jieshao;
    @Bind(R.id.time_tv)
    TextView time_tv;
    @Bind(R.id.tv_gonggao)
    TextView tv_gonggao;
    @Bind(R.id.tv_mobile)
    TextView tv_mobile;

    private OnListFragmentInteractionListener mListener;

    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(DummyContent.DummyItem item);
    }


    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        if (getArguments() != null) {
            shop_id = getArguments().getInt("shop_id");
        }
    }
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.shop_home, container, false);
        // init uses this helper, so it depends on createView having run first.
        okHttpHelper = OkHttpHelper.getInstance();
        ButterKnife.bind(this, rootView);
        return rootView;
    }
    @Override
    public void init() {
        Map<String, Object> params = new Param();
        params.put("shop_id", shop_id);
        // Errors and server errors are ignored, so on failure the views keep their layout text.
        okHttpHelper.get("https://www.appserver.example/app/my_shop/shop_info", params, new SpotsCallBack<Object>(getActivity()) {
            @Override
            public void onSuccess(Response response, Object mCategoryResp) {
                Gson mGson = new Gson();
                // The reply body arrives as a plain object, and its toString form is what Gson
                // parses into ShopInfo.
                String result = mCategoryResp.toString();
                Log.e("Bingo","result："+result);
                ShopInfo shopInfo = mGson.fromJson(result,ShopInfo.class );
                // Checking tv_gonggao covers all three views, because they are bound and unbound
                // together; null means the view was already destroyed.
                if (shopInfo != null && tv_gonggao != null) {
                    tv_gonggao.setText("公告：" + shopInfo.getData().getInfo().getAnnouncement());
                    time_tv.setText("营业时间：" + shopInfo.getData().getInfo().getBusiness_time());
                    tv_mobile.setText("商家电话：" + shopInfo.getData().getInfo().getMobile());
                }
            }
            @Override
            public void onError(Response response, int code, Exception e) {
            }

            @Override
            public void onServerError(Response response, int code, String message) {
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. A request still in flight after this skips its view updates.
        ButterKnife.unbind(this);
    }
}
