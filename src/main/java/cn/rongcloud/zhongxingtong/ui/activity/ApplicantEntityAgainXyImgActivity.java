/*
 * The refused-agreement step shows the stored agreement image and hands a replacement in through
 * the same request object as the first agreement upload.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityInfoResponse;
import cn.rongcloud.zhongxingtong.server.response.StatusResponse;
import cn.rongcloud.zhongxingtong.server.request.ApplicantEntityXyImgRequest;

/**
 * The signed agreement again, after the last photo was refused (status 10; "intro" says why).
 */
public class ApplicantEntityAgainXyImgActivity extends ApplicantEntityImgActivity {

    @Override
    protected String title() {
        return "重新上传协议";
    }

    @Override
    protected String imageOf(ApplicantEntityInfoResponse.InfoData info) {
        return info.getXy_url();
    }

    @Override
    protected StatusResponse submit(String url) throws HttpException {
        // Unlike the licence and WeChat steps, the ids go in an ApplicantEntityXyImgRequest
        // instead of two string arguments.
        return action.submitApplicantEntityXyImg(new ApplicantEntityXyImgRequest(user_id, url));
    }
}
