package cn.rongcloud.zhongxingtong.ui.activity;

/**
 * The service-station application with all its materials handed in, waiting for the final review
 * (status 12).
 */
public class ApplicantEntityReviewActivity extends ApplicantEntityReviewStatusActivity {

    /**
     * Only the title and status line differ from the under-review screen.
     */
    @Override
    protected String title() {
        return "服务站终审";
    }

    @Override
    protected String status() {
        return "资料已齐全，等待终审";
    }
}
