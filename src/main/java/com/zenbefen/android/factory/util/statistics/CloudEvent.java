package com.zenbefen.android.factory.util.statistics;

/**
 * What a user did with a content, as the statistics API counts it.
 */
public enum CloudEvent {
    /**
     * The constant's name is the event text sent, e.g. praise as "praise".
     */
    click,
    praise,
    play,
    collect
}
