package cn.rongcloud.zhongxingtong.ui.activity;

/**
 * The user's own village service station ("_id", "_type" 2): the same overview and ways as the
 * town station's.
 */
public class ApplicantEntityMyCunActivity extends ApplicantEntityMyActivity {

    /**
     * Only the title differs; layout, rows and request are the town station's.
     */
    @Override
    protected String title() {
        return "我的村服务站";
    }
}
