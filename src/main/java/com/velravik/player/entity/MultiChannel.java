/*
 * Holds a channel number and two mutable points, a minimum and a maximum, which start at (0,0) and
 * are overwritten in place.
 */
package com.velravik.player.entity;

import android.graphics.Point;

public class MultiChannel {
    Point mMinPoint;
    Point mMaxPoint;

    int channel;

    public MultiChannel() {
        initPoints();
    }

    public MultiChannel(int channel) {
        setChannel(channel);
        initPoints();
    }

    private void initPoints() {
        mMinPoint = new Point(0, 0);
        mMaxPoint = new Point(0, 0);
    }

    /**
     * Writes into the existing Point instead of replacing it, so a Point obtained earlier from
     * getMinPoint or getMaxPoint sees every later update.
     */
    private void update(Point point, int x, int y) {
        point.x = x;
        point.y = y;
    }

    public int getChannel() {
        return channel;
    }

    /**
     * Returns the live field, not a copy, so changing its x or y changes this object.
     */
    public Point getMaxPoint() {
        return mMaxPoint;
    }

    public Point getMinPoint() {
        return mMinPoint;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    @Override
    public String toString() {
        return "MultiChannel{" +
                "points: \nmMinPoint:" + mMinPoint.x + "\t" + mMinPoint.y
                + "\nmMaxPoint:" + mMaxPoint.x + "\t" + mMaxPoint.y
                +
                ", channel=" + channel +
                '}';
    }

    public void updateMaxPoint(int x, int y) {
        Point p = getMaxPoint();
        update(p, x, y);
    }

    public void updateMinPoint(int x, int y) {
        Point p = getMinPoint();
        update(p, x, y);
    }
}
