/*
 * Declares an empty class with no fields or methods, so it carries no state.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class CRoot1 {
}
