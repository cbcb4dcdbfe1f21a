/*
 * Lists the attribute paths for the contribution module, all strings under the attrs/ prefix. They
 * cover titles, links, colours, bottom bar style, anonymity, sharing, location, labels, progress
 * status, reporting, comments, likes, images and list options. The fields are a mix: some are
 * static final compile-time constants that get copied into each class using them. Most are plain
 * static fields that are read at run time, and any code can reassign one, which changes the path
 * for every later reader.
 */
package com.zenbefen.android.factory.constants;

/**
 * 互动魔板参数
 */
public class ContributeModuleData {


    /**
     * Each non-final field such as this one is a static variable set once when the class loads;
     * nothing in this class assigns it again.
     */
    public static String contributeModuleViewTitle = "attrs/contributeModuleViewTitle";
    public static String contributeMoreLink = "attrs/contributeMoreLink";
    public static String contributeBottomTextColor = "attrs/contributeBottomTextColor";
    public static String contributeBottomStyle = "attrs/contributeBottomStyle";
    public static String moduleIsLevel2 = "attrs/moduleIsLevel2";
    public static String showAnonymous = "attrs/showAnonymous";
    public static String rightButtonTitle = "attrs/rightButtonTitle";
    /**
     * Same text as CommunityModuleData.hotShotRecordTime, which is final there; reassigning this
     * field leaves that one unchanged.
     */
    public static String hotShotRecordTime = "attrs/hotShotRecordTime";
    public static String create_content_hint = "attrs/create_content_hint";
    public static String navBarTitle = "attrs/navBarTitle";
    public static String revise_official_reply = "attrs/revise_official_reply";
    public static String isNeedPhoneNum = "attrs/isNeedPhoneNum";
    /**
     * From here on the class mixes final and non-final fields, and only the final ones are
     * constant expressions that can serve as case labels in a switch over a string.
     */
    public static final String LocationAndEquipment_Show = "attrs/LocationAndEquipment_Show";
    public static final String Contribute_RightBtn_Share = "attrs/Contribute_RightBtn_Share";
    public static String sendStyle = "attrs/sendStyle";
    public static String levitateLink = "attrs/levitateLink";
    public static final String contributeEditShowTag = "attrs/contributeEditShowTag";
    public static String showAddress = "attrs/showAddress";
    public static String needShowProcessTag = "attrs/needShowProcessTag";

    /************ ======= 筛选标签 ==========**/
    public static String contributeLabels = "attrs/contributeLabels";

    public static String userNameBackgroundColor = "attrs/userNameBackgroundColor";

    public static String contributeEditNavbarTitle = "attrs/contributeEditNavbarTitle";

    /************ ======= 进度 ==========**/
    public static String showStatus = "attrs/showStatus";

    /************ ======= 是否显示举报和评论 ==========**/
    public static String showReport = "attrs/showReport";
    public static String hiddenComment = "attrs/hiddenComment";

    /*************  开启评论点赞 ************/
    public static String isOpenCloudStatisticsLike = "attrs/isOpenCloudStatisticsLike";

    /************ ======= 是否需要获取位置/位置最小显示字数 ==========**/
    public static String isRequestAuth = "attrs/isRequestAuth";
    public static String postContentTextMinLength = "attrs/postContentTextMinLength";

    /****************** ====== 我的发布  右上角标题 ==========*******************/
    public static String rightButtonOutLink = "attrs/rightButtonOutLink";

    public static final String showLike = "attrs/showLike";

    /****************** ====== 回复，最简栏目左侧头像显示为问 ==========*******************/
    public static final String list_show_left_state = "attrs/list_show_left_state";

    public static final String isShowLocation = "attrs/isShowLocation";

    public static final String showReportingProtocol = "attrs/showReportingProtocol";

    public static final String ContributeProtocolTitle = "attrs/ContributeProtocolTitle";

    /****************** ====== 是否显示点击次数,type_id需为复散 ==========*******************/
    public static final String showClickNum = "attrs/showClickNum";

    public static final String detailShowRightShare = "attrs/detailShowRightShare";
    public static final String shareImageIsAppIcon = "attrs/shareImageIsAppIcon";
    public static final String isShowShareButton = "attrs/isShowShareButton";
    public static final String isShowSearchBorder = "attrs/isShowSearchBorder";
    public static final String defaultHint = "attrs/defaultHint";
    public static final String imageRadius = "attrs/imageRadius";

    /**
     * Same text as CommunityModuleData.showAudioButton; both are final.
     */
    public static final String showAudioButton = "attrs/showAudioButton";
    public static final String show_full_picture = "attrs/show_full_picture";

    public static final String showListReplyState = "attrs/showListReplyState";

    public static final String needShowAcceptTag = "attrs/needShowAcceptTag";

    public static String myListGeneralColor = "attrs/myListGeneralColor";

    //    2级列表横向滑动查看详情
    public static String listSupport2ImagerViewer = "attrs/listSupport2ImagerViewer";

    //    随机列表部分参数开关
    public static String columnHiddenAll = "attrs/columnHiddenAll";

}
