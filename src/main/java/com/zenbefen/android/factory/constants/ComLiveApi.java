/*
 * Collects string constants for live broadcast features: request names for chatroom messages, the
 * current topic, praise, channel detail, replay and program, plus keys for interactive notices,
 * like-animation styles and share text settings. All of them are fixed except two static fields
 * that hold shared notice state, which any class may read or overwrite.
 */
package com.zenbefen.android.factory.constants;

/**
 * 直播 接口参数
 */
public class ComLiveApi {

    public static final String GET_CHATROOM_MESSAGE = "get_chatroom_messages";
    public static final String GET_CHATROOM_MESSAGE_NEW = "get_chatroom_messages_new";
    public static final String CHANNEL_CUR_TOPIC = "channel_curr_topic";
    public static final String LIVE_PRAISE = "live_praise";
    public static final String CHANNEL_DETAIL = "channel_detail";
    public static final String REPLAY_MESSAGE = "replay_message";
    public static final String PROGRAM = "program";

    public static final String LIVE_IINTERACTIVE_NOTICE_CLICK = "LIVE_IINTERACTIVE_NOTICE_CLICK";
    public static final String LIVE_IINTERACTIVE_NOTICE_NUM = "LIVE_IINTERACTIVE_NOTICE_NUM";
    /**
     * Starts at zero and lives in static class state, so every caller in the process shares one
     * count until something assigns a new one.
     */
    public static  int LIVE_NOTICE_NUM = 0 ;
    public static  boolean LIVE_NOTICE_SHOW = false ;

    // 点赞动效
    public static final String  ComLiveInteractiveStyle1 = "CompLiveInteractiveStyle1";
    public static final String  ComLiveInteractiveStyle2 = "CompLiveInteractiveStyle2";

    // 文字内容分享前缀
    public static final String live_shareCopy_prefix = "live_shareCopy_prefix" ;
    // 文字内容分享后缀
    public static final String live_shareCopy_suffix = "live_shareCopy_suffix" ;
    // 文字内容分享 图片是否带 logo
    public static final String live_shareImage_isLogo = "live_shareImage_isLogo" ;

    //是否开启新的提示样式
    public static final String live_interactive_new_notice = "live_interactive_new_notice" ;

    //是否显示新消息数
    public static final String live_interactive_new_count = "live_interactive_new_count" ;

}
