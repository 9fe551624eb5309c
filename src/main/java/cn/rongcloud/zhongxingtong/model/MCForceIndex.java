package cn.rongcloud.zhongxingtong.model;

/**
 * A force-index entry.
 */
public class MCForceIndex {
}
