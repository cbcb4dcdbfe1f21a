/*
 * Defines the attribute paths for the community module, each a string constant of the form
 * attrs/name. They cover the user centre, help posts, audit status, news viewing, back buttons,
 * voting, search and the audio, video and picture posting buttons. Every field is static final
 * with a literal value, so the compiler copies the text into each class that uses it. A changed
 * value only takes effect once those classes are recompiled.
 */
package com.zenbefen.android.factory.constants;

public class CommunityModuleData {
    public static final String userCenter_ModuleSign = "attrs/userCenter_ModuleSign";
    public static final String is_has_help = "attrs/is_has_help";
    public static final String isPublishHelp = "attrs/isPublishHelp";
    public static final String show_audit_status = "attrs/show_audit_status";
    public static final String isDefaultSelete = "attrs/isDefaultSelete";
    public static final String isShowUserAgreement = "attrs/isShowUserAgreement";
    public static final String watchNewsTime = "attrs/watchNewsTime";
    public static final String seeNewsLink = "attrs/seeNewsLink";
    public static final String videoLength = "attrs/videoLength";
	public static final String detailLink = "attrs/detailLink";
	public static final String showChat = "attrs/showChat";
    public static final String forumShowBackBtn = "attrs/forumShowBackBtn";
    public static final String mineShowBackBtn = "attrs/mineShowBackBtn";
    public static final String newsShowBackBtn = "attrs/newsShowBackBtn";
    public static final String isShowNoticePopup = "attrs/isShowNoticePopup";
    public static final String columnSet = "attrs/columnSet";
    public static final String hasHotShot = "attrs/hasHotShot";
    public static final String messageListReturnTitle = "attrs/messageListReturnTitle";
    public static final String hasVoting = "attrs/hasVoting";
    public static final String listHiddenClickNum = "attrs/listHiddenClickNum";
    public static final String canSearchForum = "attrs/canSearchForum";
    /**
     * Holds the same text as the showAudioButton constant in ContributeModuleData, so both name
     * one attribute, and editing one value does not change the other.
     */
    public static final String showAudioButton = "attrs/showAudioButton";
    public static final String showAudioSelectMenu = "attrs/showAudioSelectMenu";
    public static final String showVideoButton = "attrs/showVideoButton";
    public static final String showPicButton = "attrs/showPicButton";
    public static final String hasEvent = "attrs/hasEvent";
    /**
     * Same text as the hotShotRecordTime field of ContributeModuleData, which is not final there.
     */
    public static final String hotShotRecordTime = "attrs/hotShotRecordTime";
    public static final String showPostEntry = "attrs/showPostEntry";
    public static final String postingInterfaceStyle = "attrs/postingInterfaceStyle";

}
