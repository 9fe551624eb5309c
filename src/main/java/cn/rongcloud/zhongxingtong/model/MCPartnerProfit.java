package cn.rongcloud.zhongxingtong.model;

/**
 * A partner profit entry.
 */
public class MCPartnerProfit {
}
