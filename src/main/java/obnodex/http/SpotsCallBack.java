package obnodex.http;

import android.content.Context;

import com.google.gson.internal.$Gson$Types;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import dmax.dialog.SpotsDialog;

/**
 * A request's callback that shows a loading dialog from the start of the request until its
 * answer. T is the type the reply is handed on as (Object: the reply's text).
 */
public abstract class SpotsCallBack<T> {

    protected final Context mContext;
    final Type mType;
    private final SpotsDialog mDialog;

    public SpotsCallBack(Context context) {
        mContext = context;
        // The type argument comes from the subclass's declaration. For example, new
        // SpotsCallBack<HomeShopList>(ctx){...} gives HomeShopList. A raw subclass gives Object,
        // so the reply stays text.
        Type superclass = getClass().getGenericSuperclass();
        mType = superclass instanceof ParameterizedType
                ? $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0])
                : Object.class;
        // Built once per callback, so one callback object shows one dialog for its request.
        mDialog = new SpotsDialog(context, "拼命加载中...");
    }

    public void onBeforeRequest(Request request) {
        mDialog.show();
    }

    /** No answer from the server. */
    public void onFailure(Request request, IOException e) {
        // Only dismisses the dialog; a subclass that must report the failure overrides this.
        mDialog.dismiss();
    }

    public void onResponse(Response response) {
        mDialog.dismiss();
    }

    public abstract void onSuccess(Response response, T t);

    /** The reply couldn't be read as T. */
    public abstract void onError(Response response, int code, Exception e);

    /** The server answered with an error status. */
    public abstract void onServerError(Response response, int code, String errmsg);
}
