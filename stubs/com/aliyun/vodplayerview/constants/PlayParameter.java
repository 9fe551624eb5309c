// Stand-in for the Aliyun player widget's shared play settings (not served): the source kind, address and credentials that screens pass to the player.
package com.aliyun.vodplayerview.constants;

public class PlayParameter {
    /** "localSource" plays PLAY_PARAM_URL, "vidsts" the video PLAY_PARAM_VID with the credentials. */
    public static String PLAY_PARAM_TYPE = "vidsts";
    public static String PLAY_PARAM_URL = "";
    public static String PLAY_PARAM_VID = "";
    public static String PLAY_PARAM_REGION = "";
    public static String PLAY_PARAM_AK_ID = "";
    public static String PLAY_PARAM_AK_SECRE = "";
    public static String PLAY_PARAM_SCU_TOKEN = "";
}
