package cn.rongcloud.zhongxingtong.model;

/**
 * One of the user's share orders.
 */
public class MmtongsharesData {
}
