/*
 * Defines bare string names with no attrs/ prefix: identifiers for column, site, subscription,
 * type, sort and a saved position, then sizing and spacing names for the picture-set template.
 */
package com.zenbefen.android.factory.constants;

public class Harvest6Constants {

    /**
     * Differs from MixListModuleData.MIX_LIST_COLUMN_ID, whose text carries the attrs/ prefix, so
     * the two are not interchangeable.
     */
    public static final String COLUMN_ID = "column_id";
    public static final String SITE_ID = "site_id";
    public static final String IS_SUBSCRIBE = "is_subscribe";
    public static final String harvestCurrentPosition = "harvest6_cur_pos";
    public static final String TYPE_ID = "type_id";
    public static final String SORT_ID = "sort_id";

    // 图集模板参数
    public static final String indexPicWidth = "indexPicWidth";
    public static final String indexPicHeight = "indexPicHeight";
    public static final String contentTopDistance = "contentTopDistance";
    public static final String contentBottomDistance = "contentBottomDistance";
    public static final String indexPicBottomMargin = "indexPicBottomMargin";
    public static final String subTitleFontSize = "subTitleFontSize";
    public static final String titleFontSize = "titleFontSize";

}
