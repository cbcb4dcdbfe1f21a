/*
 * Gathers the attribute paths for the mixed list module. They cover city change and location,
 * weather, audio and listen-news buttons, rolling news, slides and their images, tags, ads,
 * search, editing, subscription, headline count, text spacing and fonts. Every field is a public
 * static final string literal, so each is a compile-time constant that the compiler copies into
 * the classes that read it, and changing a value here means rebuilding those classes too. Most
 * values are single-segment paths under attrs/, with two nested ones and one bare name.
 */
package com.zenbefen.android.factory.constants;

public class MixListModuleData {

	/**
	 * Because these are constant expressions, they can serve as case labels in a switch over a
	 * string; the non-final fields in ContributeModuleData cannot.
	 */
	public final static String MIX_LIST_CHANGE_CITY_NAME = "attrs/changeCityName";// 更换城市的提示
	public final static String MIX_LIST_HIDE_LIST_TOPIC_INFO = "attrs/hideListTopicInfo";// 专题区隐藏主持人、team信息
	/**
	 * Same text as showClickNum in ContributeModuleData, so both name one attribute, and the two
	 * must change together to keep matching.
	 */
	public final static String MIX_LIST_SHOW_CLICK_NUM = "attrs/showClickNum";// 是否显示点击次数
	public final static String MIX_LIST_SHOW_AUDIO_PLAY = "attrs/showAudioPlay";// 是否显示听新闻
	public final static String MIX_LIST_IS_HIDE_CELL27_TAG = "attrs/is_hide_cell27_tag";
	public final static String MIX_LIST_SEARCH_TYPE = "attrs/searchType";// 搜索方式，传中文

	// 栏目参数
	public final static String MIX_LIST_COLUMN_ID = "attrs/column_id";// 栏目ID（错乱的入口最多）
	public final static String MIX_LIST_RECOMMENDED_FUSION = "attrs/recommendedFusion";// 栏目推荐位是否融合
	public final static String MIX_LIST_HAVE_SECOND_COLUMN = "attrs/haveSecondColumn";// 是否有二级栏目
	public final static String MIX_LIST_ROLLING_NEWS_CANCEL_BOLD_FONT = "attrs/rollingNewsCancelBoldFont";// 滚动新闻去掉加粗的字
	public final static String MIX_LIST_ROBOT_URL = "attrs/robotUrl";// 机器人模式部分接口需要
	public final static String MIX_LIST_LISTEN_NEWS_BTN_HAS_TITLE = "attrs/listenNewsBtnHasTitle";// 横型/竖型终端的听新闻按钮是否带文字
	public final static String MIX_LIST_IS_HIDDEN_SOURCE_TAG = "attrs/isHiddenSourceTag";// 隐藏来源标签
	public final static String MIX_LIST_IS_SHOW_LOCATION_WEATHER = "attrs/isShowLocationWeather";// 定位栏目显示天气
	public final static String MIX_LIST_IS_SHOW_CHANGE_FUNCTION = "attrs/isShowChangeFunction";// 更换城市提示之后是否显示功能
	public final static String MIX_LIST_ROLLING_SHOW_WEATHER = "attrs/rollingShowWeather";// 向右滚动显示天气
	public final static String MIX_LIST_IS_SHOW_LISTBG_FOR_SLIDE = "attrs/isShowListBGForSlide";// 轮播列表显示背景框架
	public final static String MIX_LIST_PHOTOS_SHARE_PIC = "attrs/photosSharePic";// 组图
	/**
	 * Same text as LIST_CONTAINER_OPEN_WINDOW_AD in ListContainerModuleData; the style key on the
	 * next line likewise matches LIST_CONTAINER_AD_POPUP_STYLE.
	 */
	public final static String MIX_LIST_OPEN_WINDOW_AD = "attrs/openWindowAD";// 广告页开关
	public final static String MIX_LIST_ADPOPUP_STYLE = "attrs/adPopupStyle";// 广告页样式
	/**
	 * The value keeps its capital R, and string comparison in Java is case-sensitive, so a
	 * lowercase spelling would be a different key.
	 */
	public final static String MIX_LIST_ROLLING_NEWS_STYLE = "attrs/RollingNewsStyle";// 滚动新闻样式
	public final static String MIX_LIST_IS_SPECIAL_TOP = "attrs/is_special_top";// 列表定制、频道头部代码，抽离成模块
	/**
	 * Different text from imageRadius in ContributeModuleData, so the two modules use separate
	 * attribute names for rounded image corners.
	 */
	public final static String MIX_LIST_INDEX_PIC_RADIAN = "attrs/indexPicRadian";// 图片圆角
	public final static String MIX_LIST_LOCATION_UI_NAME = "attrs/LocationUIName";// 地域模式名称
	public final static String MIX_LIST_HAS_CORNER = "attrs/hasCorner";// 角标
	public final static String MIX_LIST_LEAD_NEWS_BELOW_SLIDE = "attrs/lead_news_below_slide";// 处于新闻列表里面，在是否显示轮回的下面
	public final static String MIX_LIST_LEAD_NEWS_ABOVE_SLIDE = "attrs/lead_news_above_slide";// 处于新闻列表里面，在是否显示轮回的上面
	public final static String MIX_LIST_IS_SHOW_TOP_TAG = "attrs/isShowTopTag";// 是否显示置顶标签
	public final static String MIX_LIST_IS_SHOW_VIDEO_TAG = "attrs/isShowVideoTag";// 是否显示视频标签
	/**
	 * Not the same attribute as MIX_LIST_HIDDEN_SEARCH_NAV further down, because the values
	 * differ.
	 */
	public final static String MIX_LIST_IS_SEARCHBAR_HIDDEN = "attrs/isSearchBarHidden";// 搜索提示片隐藏
	public final static String MIX_LIST_GOOGLE_AD_UNIT_ID = "attrs/gooleAdUnitId";// 分享广告
	public final static String MIX_LIST_IS_ENTER_NEWS_DETAIL = "attrs/isEnterNewsDetail";// 是否进内页
	public final static String MIX_LIST_INDEX_MODULE_SIGN = "attrs/indexModuleSign";// 进内页查看更多魔板ID
	public final static String MIX_LIST_ROLL_FIX_VIEW_HEIGHT = "attrs/rollFixViewHeight";// 轮播图固定高度
	public final static String MIX_LIST_TOP_SLIDE_IMG_RATIO = "attrs/topSlideImgRatio";// 新闻列表轮播图比率
	public final static String MIX_LIST_MORE_FUSE_LINK = "attrs/moreFuseLink";// 融合更多链接
	public final static String MIX_LIST_IS_SHOW_DELETE_BUTTON = "attrs/isShowDeleteButton";// 我的频道是否显示删除按钮
	public final static String MIX_LIST_IS_DSP_JIFEN = "attrs/isDspJiFen";// 是否展示积分
	public final static String MIX_LIST_ITEM_NUM_ONE_LINE = "attrs/itemNumOneLine";// 一行排列的个数
	/**
	 * Separate from MIX_LIST_CARD_IMAGE_SCALE below; each scale has its own attribute name.
	 */
	public final static String MIX_LIST_BIG_IMAGE_SCALE = "attrs/bigImageScale";// 大图比例
	public final static String MIX_LIST_LITTLE_VIDEO_MORE_LINKS = "attrs/littleVideoMoreLinks";// 小视频首页更多按钮链接地址设置
	public final static String MIX_LIST_NAV_BAR_TITLE_COLOR = "attrs/navBarTitleColor";// 自定义导航栏标题颜色
	public final static String MIX_LIST_MARQUEE_TITLE_COLOR = "attrs/marqueeTitleColor";// 自定义滚动文字标题颜色
	public final static String MIX_LIST_ROLL_NEWS_ABOVE_CARDS = "attrs/rollNewsAboveCards";// 滚动新闻是否显示在一级列表的上方
	public final static String MIX_LIST_EDIT_JUMP_MODULE_SIGN = "attrs/editJumpModuleSign";// 编辑页面跳转的模块位置
	public final static String MIX_LIST_IS_SHOW_EDIT = "attrs/isShowEdit";// 编辑和取消按钮的显示与编辑
	public final static String MIX_LIST_CARD_IMAGE_SCALE = "attrs/cardImageScale";// 列表图片显示比例
	public final static String MIX_LIST_RELATION_VOD_MODULE_SIGN = "attrs/relation_vod_module_sign";// 关联视频跳转魔板id
	public final static String MIX_LIST_IS_SHOW_NEW_STYLE = "attrs/isShowNewStyle";// 开启新样式
	public final static String MIX_LIST_SLIDEBG = "attrs/mixListSlidebg";// 轮播图上面是否需要背景图
	public final static String MIX_LIST_SHOW_TOP_TAB = "attrs/showTopTab";// 顶部触控区设置
	public final static String MIX_LIST_SHOW_BACKTOP = "attrs/showBackTop";// 返回顶部按钮是否显示
	public final static String MIX_LIST_SHOULD_PLAY_AUDIO = "attrs/shouldPlayAudio";// 点击时是否要播放听新闻
	/**
	 * The value has two segments after attrs/, naming the bottomVerticalMargin entry nested under
	 * CompModule rather than a flat attribute.
	 */
	public final static String MIX_LIST_COMPMODULE_BOTTOM_VERTICAL_MARGIN = "attrs/CompModule/bottomVerticalMargin";// 评论模块底部边距
	/**
	 * Also nested, here under CompSubscribe.
	 */
	public final static String MIX_LIST_COMPSUBSCRIBE_SUBSCRIBELINE = "attrs/CompSubscribe/subscribeLine";// 订阅模块对接的魔板ID
	public final static String MIX_LIST_SHOW_ADDRESS_VIEW = "attrs/showAddressView";// 下拉地址栏显示
	public final static String MIX_LIST_FUSE_OUTLINK = "attrs/fuseOutLink";// 融合外链自定义字段
	public final static String MIX_LIST_LIST_BOTTOM_BUTTONS = "attrs/list_bottom_buttons";// 最简列表底部的按钮，传的是魔板id
	public final static String MIX_LIST_FIRST_HINT_COLUMN_SORT= "attrs/firstHintColumnSort";// 魔板内有多个栏目，只弹出规定栏目的气泡
	public final static String MIX_LIST_SPEECH_FONT_COLOR= "attrs/speechFontColor";// 语音播放器字体颜色
	public final static String MIX_LIST_NAVIGATE_RIGHT_ACTION= "attrs/navigate_right_action";// 搜索中间型标题栏分类
	public final static String MIX_LIST_LIST_SWITCH= "attrs/listSwitch";// 是否开启长按拖动或者打开编辑
	public final static String MIX_LIST_IS_MIX12_SUBSCRIBE_LIST_POSITION= "attrs/mix12SubscribeListPosition";// mix12 订阅列表
	public final static String MIX_LIST_POST_OUT_LINK= "attrs/postOutLink";// 跳转到外链界面
	public final static String MIX_LIST_LIST_TEXT_LINE_SPACING = "attrs/list_text_line_spacing";// 最简列表设置多行文本的行间距
	public final static String MIX_LIST_LIST_TEXT_KERN = "attrs/list_text_kern";// 最简列表设置多行文本的字间距
	public final static String MIX_LIST_HEADLINE_COUNT = "attrs/headlineCount";// 头条数量
	public final static String MIX_LIST_ITEM_VIEW_48_PIC_TAG = "attrs/itemVIew48PicTag";// 小图不全显示
	/**
	 * Distinct from MIX_LIST_SHOW_AUDIO_PLAY; the two values differ, so each names its own
	 * attribute.
	 */
	public final static String MIX_LIST_SHOW_NEW_LISTEN = "attrs/showNewListen";// 听新闻(实验室样式)
	public final static String MIX_LIST_LIST_SCROLL_ANIMATION = "attrs/listScrollAnimation";// 联动动画
	public final static String MIX_LIST_SHOW_CELL_DETAIL = "attrs/showCellDetail";// 口令红包样式，自定义配置
	public final static String MIX_LIST_NAV_LEFT_LOGO_LINK = "attrs/navLeftLogoLink";// 设置导航栏左侧图标跳转内容
	public final static String MIX_LIST_SHOW_SHARE_CLICK_ZAN = "attrs/showShareClickZan";// 分享点赞按钮道具显示
	public final static String MIX_LIST_NEED_DOWNLOAD_VOICE = "attrs/needDownloadVoice";// 语音包是否需要下载
	public final static String MIX_LIST_SEARCH_SIGN = "attrs/searchSign";// 需要搜索的cms的模块id
	public final static String MIX_LIST_SEARCH_BOARD_TEXT = "attrs/searchBoardText";// 搜索框显示文字
	public final static String MIX_LIST_LIST_TOPIC_TITLE_LINE = "attrs/listTopicTitleLine";// 专题style/style1,专题模板是否显示三行
	public final static String MIX_LIST_SHOW_SUBSCRIBE_BTN = "attrs/showSubscribeBtn";// 订阅按钮是否显示
	public final static String MIX_LIST_OPEN_INSTANTLY_REFRESH = "attrs/openInstantlyRefresh";// 是否启动快速下拉刷新
	/**
	 * Differs from ListContainerModuleData.LIST_CONTAINER_MODULE_GO_HARVEST, whose value is the
	 * bare word harvest.
	 */
	public final static String MIX_LIST_HARVEST_MOUDLE_SIGN = "attrs/harvest_moudle_sign";// 采编魔板 id
	public final static String MIX_LIST_HIDDEN_SEARCH_NAV = "attrs/hiddenSearchNav";// 隐藏搜索导航
	public final static String MIX_LIST_ROLL_NEWS_TYPE = "attrs/rollNewsType";// 滚动新闻类型
	/**
	 * The only value in this class without the attrs/ prefix, so it is a bare name rather than an
	 * attribute path.
	 */
	public final static String MIX_LIST_ENAME = "ename";

	/**
	 * The following six constants drop the MIX_LIST_ prefix from their names, but their values
	 * still follow the attrs/name form.
	 */
	public final static String list_module_position = "attrs/list_module_position";
	public final static String list_text_font = "attrs/list_text_font";
	public final static String module_titleColor = "attrs/module_titleColor";
	public final static String showKeyWords = "attrs/showKeyWords";
	/**
	 * Separate from MIX_LIST_IS_HIDDEN_SOURCE_TAG, whose value is attrs/isHiddenSourceTag; the two
	 * are distinct attribute names.
	 */
	public final static String showSource = "attrs/showSource";
	public final static String timeFormat = "attrs/timeFormat";

}
