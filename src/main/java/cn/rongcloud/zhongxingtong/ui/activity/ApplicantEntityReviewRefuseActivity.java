package cn.rongcloud.zhongxingtong.ui.activity;

import android.os.Bundle;
import android.view.View;

/**
 * The service-station application refused (status 3): the reason ("intro") and a way to apply
 * again.
 */
public class ApplicantEntityReviewRefuseActivity extends ApplicantEntityReviewStatusActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // btn_again is found in super.onCreate, so this must follow it; only the refused screen
        // shows the button.
        btn_again.setVisibility(View.VISIBLE);
    }

    @Override
    protected String title() {
        return "审核未通过";
    }

    @Override
    protected String status() {
        return "很遗憾，您的申请未通过审核";
    }
}
