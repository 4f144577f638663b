package com.velravik.sdk.platform.entity.device.extend;

import java.io.Serializable;

/**
 * The panorama lens settings of an EAPIL fisheye device.
 */
public class EapilExtendData implements Serializable {
}
