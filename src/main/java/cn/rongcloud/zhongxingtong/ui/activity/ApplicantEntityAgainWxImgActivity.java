package cn.rongcloud.zhongxingtong.ui.activity;

import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityInfoResponse;
import cn.rongcloud.zhongxingtong.server.response.StatusResponse;

/**
 * The station's WeChat code again, after the last one was refused (status 9; "intro" says why).
 */
public class ApplicantEntityAgainWxImgActivity extends ApplicantEntityImgActivity {

    @Override
    protected String title() {
        return "重新上传微信二维码";
    }

    @Override
    protected String imageOf(ApplicantEntityInfoResponse.InfoData info) {
        return info.getWx_url();
    }

    @Override
    protected StatusResponse submit(String url) throws HttpException {
        // A resubmission uses the same submit call, user id and uploaded URL as a first hand-in.
        // Only the title and intro differ.
        return action.submitApplicantEntityWxImg(user_id, url);
    }
}
