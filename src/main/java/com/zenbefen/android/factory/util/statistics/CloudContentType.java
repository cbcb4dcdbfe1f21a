package com.zenbefen.android.factory.util.statistics;

/**
 * The kind of content a statistic is about.
 */
public enum CloudContentType {
    /**
     * String.valueOf of a constant gives its lower-case name as it stands.
     */
    content,
    vod
}
