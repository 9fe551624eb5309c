package cn.rongcloud.zhongxingtong.ui.adapter;

/**
 * The card spacing of CardViewtemDecortion, under the name the shop's goods grids use.
 */
public class CardViewtemDecortionNew extends CardViewtemDecortion {
}
