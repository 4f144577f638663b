package com.velravik.cloud.constant;

/**
 * What a list screen shows: the loading view, the empty view, the list or the error view.
 */
public enum DisplayType {
    Loading, Empty, Normal, Error
}
