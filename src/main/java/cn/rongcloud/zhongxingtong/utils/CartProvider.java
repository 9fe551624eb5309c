package cn.rongcloud.zhongxingtong.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import cn.rongcloud.zhongxingtong.server.response.Wares;

/** The shopping cart, kept in the "config" preferences as a JSON list of wares. */
public class CartProvider {

    private static final String KEY = "cart_json";

    private final SharedPreferences sp;

    public CartProvider(Context context) {
        sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /** Puts the ware in the cart; a ware already there (same id) is counted once more. */
    public void put(Wares ware) {
        // Reads the whole saved list on every put. Before anything is saved, the default "[]"
        // gives an empty cart.
        JSONArray cart = JSON.parseArray(sp.getString(KEY, "[]"));
        JSONObject item = (JSONObject) JSON.toJSON(ware);
        for (int i = 0; i < cart.size(); i++) {
            JSONObject old = cart.getJSONObject(i);
            // An entry with no id never matches, so each put of a ware without an id adds a new
            // entry.
            if (!TextUtils.isEmpty(old.getString("id")) && old.getString("id").equals(item.getString("id"))) {
                // Only the stored entry's count changes. The other fields of the ware passed in
                // are dropped.
                old.put("count", old.getIntValue("count") + 1);
                sp.edit().putString(KEY, cart.toJSONString()).apply();
                return;
            }
        }
        // A new entry always starts at 1, whatever count the ware carried.
        item.put("count", 1);
        cart.add(item);
        sp.edit().putString(KEY, cart.toJSONString()).apply();
    }
}
