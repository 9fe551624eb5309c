/*
 * Shares a web page link to WeChat, either to a chat or to the timeline. shareWeb trims the
 * description, checks that the WeChat app is installed (showing a toast if not), builds a webpage
 * message with title, description and thumbnail, and sends it through a newly created API object.
 */
package cn.rongcloud.zhongxingtong.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.rongcloud.updataversion.ToastUtils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 *
 * @Description ${分享}
 */
public class WxShareUtils {

    /**
     * Values for shareWay in shareWeb: TYPE_FRIEND sends to a chat session, TYPE_CIR to the
     * timeline.
     */
    public final static int TYPE_FRIEND = 1;
    public final static int TYPE_CIR = 2;

    /**
     * 分享网页
     *
     * @param context  上下文
     * @param APP_ID   app的id
     * @param pageUrl  网页链接
     * @param title    标题
     * @param content  内容
     * @param thumb    图
     * @param shareWay 分享方式 1 微信好友 2 朋友圈
     */
    public static void shareWeb(Context context, String APP_ID, String pageUrl,
                                String title, String content, Bitmap thumb, int shareWay) {
        // Keeps at most 100 characters of the description, e.g. a 150-character text becomes its
        // first 100; null or empty text passes unchanged.
        if (!TextUtils.isEmpty(content) && content.length() > 100) {
            content = content.substring(0, 100);
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
        // 检测是否安装微信
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast(context, "您还没有安装微信");
        } else {
            WXWebpageObject webpageObj = new WXWebpageObject();
            webpageObj.webpageUrl = pageUrl;
            WXMediaMessage msg = new WXMediaMessage(webpageObj);
            msg.title = title;
            msg.description = content;

            msg.setThumbImage(thumb);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "zxclass";
            req.message = msg;
            // Any shareWay other than 1 or 2 sets no scene, so the request keeps the scene it was
            // constructed with.
            if (shareWay == TYPE_FRIEND) {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            }
            if (shareWay == TYPE_CIR) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            }
            api.sendReq(req);
        }
    }
}
