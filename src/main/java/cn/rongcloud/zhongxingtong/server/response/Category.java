/*
 * Declares an empty class; its instances hold no data and define no behaviour.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class Category {
}
