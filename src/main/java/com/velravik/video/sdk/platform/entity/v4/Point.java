/*
 * Holds a position as two public string fields, longitude and latitude; the two-argument
 * constructor takes longitude first.
 */
package com.velravik.video.sdk.platform.entity.v4;

import java.io.Serializable;

public class Point implements Serializable {
		//经度
	    public String longitude = "";
	    //纬度
	    public String latitude = "";
	   
	    public Point(String longitude, String latitude) {
	    	this.latitude = latitude;
	    	this.longitude = longitude;
		}

		public Point() {
		}

}
