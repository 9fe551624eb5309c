package cn.rongcloud.zhongxingtong.alipay.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Builds and signs the parameter string of a payment-account authorisation request. */
public class OrderInfoUtil2_0 {

    /** The authorisation request's parameters for the partner, app and target. */
    public static Map<String, String> buildAuthInfoMap(String pid, String appId, String targetId, boolean rsa2) {
        // LinkedHashMap keeps this order for buildOrderParam.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("app_id", appId);
        map.put("pid", pid);
        map.put("target_id", targetId);
        map.put("auth_type", "AUTHACCOUNT");
        map.put("sign_type", rsa2 ? "RSA2" : "RSA");
        return map;
    }

    /** key=value pairs, values URL-encoded, joined by "&". */
    public static String buildOrderParam(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : map.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // A null value is written as an empty value.
            sb.append(e.getKey()).append('=').append(encode(e.getValue()));
        }
        return sb.toString();
    }

    /**
     * "sign=" and the URL-encoded signature (SHA256withRSA for rsa2, else SHA1withRSA) of the
     * pairs sorted by key; empty when the key (base64 PKCS#8) can't sign.
     */
    public static String getSign(Map<String, String> map, String privateKey, boolean rsa2) {
        List<String> keys = new ArrayList<>(map.keySet());
        // The signed text is sorted by key, so map order doesn't change the signature; its values
        // are not URL-encoded, unlike buildOrderParam.
        Collections.sort(keys);
        StringBuilder content = new StringBuilder();
        for (String key : keys) {
            if (content.length() > 0) {
                content.append('&');
            }
            content.append(key).append('=').append(map.get(key));
        }
        // When signing fails this stays empty and the result is just "sign=".
        String sign = "";
        try {
            Signature signature = Signature.getInstance(rsa2 ? "SHA256withRSA" : "SHA1withRSA");
            signature.initSign(KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT))));
            signature.update(content.toString().getBytes("UTF-8"));
            // NO_WRAP keeps the signature on one line before it is URL-encoded.
            sign = Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (GeneralSecurityException | IllegalArgumentException | UnsupportedEncodingException e) {
            // no usable key: unsigned
        }
        return "sign=" + encode(sign);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
