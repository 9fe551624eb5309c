/*
 * The first-time licence step: it reads the stored licence image from yyzz and hands a new address
 * in through the licence endpoint shared with the other licence screens.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityInfoResponse;
import cn.rongcloud.zhongxingtong.server.response.StatusResponse;

/**
 * The business licence of the service-station application, handed in as a photo (status 8).
 */
public class ApplicantEntityLicenseActivity extends ApplicantEntityImgActivity {

    @Override
    protected String title() {
        return "上传营业执照";
    }

    @Override
    protected String imageOf(ApplicantEntityInfoResponse.InfoData info) {
        return info.getYyzz();
    }

    @Override
    protected StatusResponse submit(String url) throws HttpException {
        // The same call the refused-licence screen uses, so both steps write the same licence
        // entry.
        return action.submitApplicantEntityLicenseImg(user_id, url);
    }
}
