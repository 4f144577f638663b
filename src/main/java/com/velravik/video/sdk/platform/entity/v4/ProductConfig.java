package com.velravik.video.sdk.platform.entity.v4;

import java.io.Serializable;

/**
 * The configuration of a device's product model (what a socket or switch model has).
 */
public class ProductConfig implements Serializable {

    private static final long serialVersionUID = 1L;
}
