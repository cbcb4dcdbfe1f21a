/*
 * Three plain string constants: one about recent history, plus an action and sign pair for
 * scrolling to the top.
 */
package com.zenbefen.android.factory.constans;

public class Apps13Constants {
    public static final String SERVICE_ADD_RECENTLY = "service_add_recently";      //通知关联页面历史记录更新并置顶关联页面

    public static final String SCROLL_TO_TOP_ACTION = "scroll_to_top_action";           //列表清单
    public static final String SCROLL_TO_TOP_SIGN = "scroll_to_top_sign";
}
