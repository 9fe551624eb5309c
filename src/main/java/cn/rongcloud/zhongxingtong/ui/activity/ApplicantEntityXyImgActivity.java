package cn.rongcloud.zhongxingtong.ui.activity;

import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityInfoResponse;
import cn.rongcloud.zhongxingtong.server.response.StatusResponse;
import cn.rongcloud.zhongxingtong.server.request.ApplicantEntityXyImgRequest;

/**
 * The signed agreement of the service-station application, handed in as a photo (status 7: under review, shown only).
 */
public class ApplicantEntityXyImgActivity extends ApplicantEntityImgActivity {

    @Override
    protected String title() {
        return "服务站协议";
    }

    @Override
    protected String imageOf(ApplicantEntityInfoResponse.InfoData info) {
        // The photo shown is the reply's xy_url.
        return info.getXy_url();
    }

    @Override
    protected StatusResponse submit(String url) throws HttpException {
        // Sends the photo's url together with the user id.
        return action.submitApplicantEntityXyImg(new ApplicantEntityXyImgRequest(user_id, url));
    }
}
