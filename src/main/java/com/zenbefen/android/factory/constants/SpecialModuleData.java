/*
 * Lists the attribute paths for the special module as static final strings under attrs/. They
 * cover click-count hiding, cover colour, column background, abstract length and folding, list
 * style, image scales, single image, location column, jump type and shortcut item style.
 */
package com.zenbefen.android.factory.constants;

public class SpecialModuleData {

    /**
     * Same text as ListContainerModuleData.LIST_CONTAINER_HIDE_CLICK_NUM.
     */
    public static final String HIDE_CLICK_NUM = "attrs/hideClickNum";//是否显示点击次数
    public static final String TOP_COVER_COLOR = "attrs/topCoverColor";//顶部头像下滑盖入颜色值
    public static final String SPECIAL_COLUMN_BG = "attrs/specialColumnBg";//栏目背景图
    public static final String abstractString = "attrs/abstractString";//导语的设置，显示字数
    public static final String abstractFoldLines = "attrs/abstractFoldLines";//摘要折叠行数
    /**
     * Unlike the others, the value ends with a slash, so appending a setting name produces a
     * nested path such as attrs/_listStyleSet/name.
     */
    public static final String LIST_STYLE_SET = "attrs/_listStyleSet/";//栏目下面的list的设置
    public static final String SPECIAL_LIST_IMAGE_SCALE = "attrs/specialListImageScale";//list中大图的显示
    public static final String SPECIAL_TOP_IMAGE_SCALE = "attrs/speicialTopImageScale";//顶部图片显示
    public static final String IS_SHOW_INDEX_PIC = "attrs/isShowIndexPic";//显示单图
    public static final String OPEN_LOCATION_COLUMN = "attrs/openLocationColumn";
    public static final String JUMP_IDENTIFICATION = "attrs/jumpIdentification";//跳转标识，跳转时传递跳转类型给模板
    public static final String shotCutItemStyle = "attrs/shotCutItemStyle";//使用图片的宽和高

}
