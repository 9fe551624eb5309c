package cn.rongcloud.zhongxingtong.ks;

/**
 * The ad positions the app loads content pages for.
 */
public enum TestPosId {
    /**
     * Each position carries the id its content page is loaded with.
     */
    POSID_CONTENT_PAGE(90009001L);

    public final long posId;

    TestPosId(long posId) {
        this.posId = posId;
    }
}
