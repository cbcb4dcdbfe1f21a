/*
 * Names the attribute paths for the list container module, covering ad popups, tab behaviour,
 * logos, update hints, quick entry, points, default and outer links, the user centre button,
 * preload count, action bar alpha and click counts. Each is a static final string, and all but one
 * sit under attrs/.
 */
package com.zenbefen.android.factory.constants;

public class ListContainerModuleData {

	/**
	 * Same text as MixListModuleData.MIX_LIST_ADPOPUP_STYLE, and the open-window key below matches
	 * MIX_LIST_OPEN_WINDOW_AD, so both modules share these two attribute names.
	 */
	public static final String LIST_CONTAINER_AD_POPUP_STYLE = "attrs/adPopupStyle";// 广告页样式
																						// 1.沉浸，不带关闭;2.沉浸，带关闭;3.渐变，不带关闭;4.渐变，带关闭;
	public static final String LIST_CONTAINER_OPEN_WINDOW_AD = "attrs/openWindowAD";// 广告页开关
	public static final String LIST_CONTAINER_CLICK_TABBAR_TO_COLUMN0 = "attrs/clickTabbarToColumn0";// 点击tab回到第一个栏目
	public static final String LIST_CONTAINER_HIDDEN_LEFT_LOGO = "attrs/hiddenLeftLogo";// 是否显示左上角logo
	public static final String LIST_CONTAINER_IS_SUSPEND_UPDATE = "attrs/isSuspendUpdate";// 是否显示最上面的更新提示，如果不显示，布局就要提前显示
	public static final String LIST_CONTAINER_IS_SHOW_FJTV = "attrs/isShowFJTV";
	public static final String LIST_CONTAINER_IS_SHOW_CITY_LOGO = "attrs/isShowCityLogo";// 是否显示城市文化
	public static final String LIST_CONTAINER_OTHER_LANGUAGE = "attrs/other_language";// 不读取本地语言字段
	public static final String LIST_CONTAINER_IS_LOAD_ON_TOP = "attrs/isLoadOnTop";// 滑动到顶部加载内容
	public static final String LIST_CONTAINER_SHOW_QUICK_ENTRY = "attrs/showQuickEntry";// 快捷入口
	public static final String LIST_CONTAINER_SHOW_POINTS_MODULE_SIGN = "attrs/showJifenModuleSign";// 是否展示积分模版
	public static final String LIST_CONTAINER_POINTS_LINK = "attrs/jifenLink";// 积分链接
	public static final String LIST_CONTAINER_COLUMN_DEFAULT_LINK = "attrs/columnDefaultLink";// 栏目默认链接
	public static final String LIST_CONTAINER_LIVE_DETAIL_OUTLINK = "attrs/liveDetailOutLink";// 直播内页地址
	public static final String LIST_CONTAINER_HOTLIST_ICON_OUTLINK = "attrs/hotListIconOutLink";// 热区图标地址
	public static final String LIST_CONTAINER_HIDDEN_RIGHT_USERCENTER = "attrs/hiddenRightUserCenter";// 隐藏顶部右侧用户中心按钮
	public static final String LIST_CONTAINER_OFF_SCREEN_PAGE_LIMIT = "attrs/offscreenPageLimit";// 预加载页面数量
	/**
	 * Unlike its neighbours, the text has no attrs/ prefix, so it is a bare name rather than an
	 * attribute path.
	 */
	public static final String LIST_CONTAINER_MODULE_GO_HARVEST = "harvest";// 数据源是采编的魔板id
	public static final String LIST_CONTAINER_ACTIONBAR_ALPHA = "attrs/list_container_actionbar_alpha";// nav栏透明度
	/**
	 * Same text as SpecialModuleData.HIDE_CLICK_NUM.
	 */
	public static final String LIST_CONTAINER_HIDE_CLICK_NUM = "attrs/hideClickNum";// 是否隐藏点击次数

}
