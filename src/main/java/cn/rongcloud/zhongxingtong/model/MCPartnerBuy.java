package cn.rongcloud.zhongxingtong.model;

/**
 * A partner plan on offer.
 */
public class MCPartnerBuy {
}
