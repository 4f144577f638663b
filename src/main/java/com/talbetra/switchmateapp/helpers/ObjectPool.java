/*
 * Abstract pool that records, for each object it has handed out, the time of its last hand-out;
 * subclasses supply create(). acquire reuses any recorded object whose stamp is older than the
 * expiry, otherwise it creates and records a new one. Objects are never removed from the table, so
 * the timestamp alone decides reuse.
 */
package com.talbetra.switchmateapp.helpers;

import java.util.Enumeration;
import java.util.Hashtable;

public abstract class ObjectPool<T> {

    /**
     * 20 seconds, in milliseconds.
     */
    private long expiryMillis = 20 * 1000;
    private Hashtable<T, Long> timestampHashtable;

    protected abstract T create();

    public ObjectPool() {
        timestampHashtable = new Hashtable<>();
    }

    public synchronized void release(T o) { }

    // Hands out a known object again once its last hand-out is older than expiryMillis
    public synchronized T acquire() {
        long now = System.currentTimeMillis();

        if (timestampHashtable.size() > 0) {
            Enumeration<T> keys = timestampHashtable.keys();
            T keyObj;
            while (keys.hasMoreElements()) {
                keyObj = keys.nextElement();
                long timeSinceLastUse = now - timestampHashtable.get(keyObj);
                if (timeSinceLastUse > expiryMillis) {
                    // Restamping before returning keeps this object from being handed out again
                    // for another 20 seconds.
                    timestampHashtable.put(keyObj, now);
                    return keyObj;
                }
            }
        }

        T newObject = create();
        // Hashtable keys match by equals/hashCode, so an object from create() that equals a stored
        // one only overwrites that entry's stamp.
        timestampHashtable.put(newObject, now);
        return newObject;
    }

    public synchronized void shutdown() {
    }

}
