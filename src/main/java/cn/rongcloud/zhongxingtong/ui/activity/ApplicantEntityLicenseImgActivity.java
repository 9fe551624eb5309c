/*
 * Shows the submitted licence from yyzz. Whether the pick and submit buttons appear depends only
 * on "intro" matching the under-review text.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityInfoResponse;
import cn.rongcloud.zhongxingtong.server.response.StatusResponse;

/**
 * The business licence handed in (status 11: under review, shown only).
 */
public class ApplicantEntityLicenseImgActivity extends ApplicantEntityImgActivity {

    @Override
    protected String title() {
        return "营业执照";
    }

    @Override
    protected String imageOf(ApplicantEntityInfoResponse.InfoData info) {
        return info.getYyzz();
    }

    @Override
    protected StatusResponse submit(String url) throws HttpException {
        // Reached only when the buttons are shown, that is, when intro is not the under-review
        // text.
        return action.submitApplicantEntityLicenseImg(user_id, url);
    }
}
