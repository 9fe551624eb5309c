/*
 * The refused-licence step reuses the first-time licence screen's image field and endpoint; only
 * the title differs, and the refusal text comes in through "intro".
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityInfoResponse;
import cn.rongcloud.zhongxingtong.server.response.StatusResponse;

/**
 * The business licence again, after the last photo was refused (status 13; "intro" says why).
 */
public class ApplicantEntityAgainLicenseImgActivity extends ApplicantEntityImgActivity {

    @Override
    protected String title() {
        return "重新上传营业执照";
    }

    @Override
    protected String imageOf(ApplicantEntityInfoResponse.InfoData info) {
        return info.getYyzz();
    }

    @Override
    protected StatusResponse submit(String url) throws HttpException {
        // The same call as the first upload, so the new address takes the place of the refused one
        // under this user.
        return action.submitApplicantEntityLicenseImg(user_id, url);
    }
}
