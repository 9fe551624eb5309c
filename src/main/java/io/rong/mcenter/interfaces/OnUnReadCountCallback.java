package io.rong.mcenter.interfaces;

public interface OnUnReadCountCallback {

    void onSuccess(Integer count);

}
