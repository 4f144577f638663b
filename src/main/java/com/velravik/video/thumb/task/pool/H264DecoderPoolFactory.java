package com.velravik.video.thumb.task.pool;

import com.velravik.video.jni.Decoder;
import com.velravik.video.sdk.Velravik;

import java.util.EmptyStackException;
import java.util.Stack;

/**
 * describe: H264 Decoder对象池工厂
 */

public class H264DecoderPoolFactory {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile H264DecoderPoolFactory mInstance = null;

    private int mMaxSize = DEFAULE_MAX_SIZE;

    /**
     * Holds idle decoders. Its monitor guards the stack and both counters; obtainDecoder waits on
     * it and returnDecoder notifies it.
     */
    private Stack<Decoder> mPool = new Stack<>();

    private int mActiveSize = 0;
    private int mTotalNum = 0;

    public static final int DEFAULE_MAX_SIZE = 10;

    public static H264DecoderPoolFactory getInstance() {
        if (mInstance == null) {
            synchronized (H264DecoderPoolFactory.class) {
                if (mInstance == null) {
                    mInstance = new H264DecoderPoolFactory();
                }
            }
        }
        return mInstance;
    }

    public static void setSingleInstance(H264DecoderPoolFactory singleInstance) {
        mInstance = singleInstance;
    }

    /**
     * Destroys only idle decoders on the stack, lowering both counters once per decoder; borrowed
     * decoders are left alone.
     */
    public synchronized void clear() {
        synchronized (mPool) {

            while (!mPool.isEmpty()) {
                Decoder decoder = mPool.pop();
                decoder.destroy();
                mActiveSize--;
                mTotalNum--;
            }
            System.gc();
        }
    }

    /**
     * Counts idle decoders on the stack, not mActiveSize.
     */
    public synchronized int getActiveSize() {
        return mPool.size();
    }

    public synchronized int getTotalSize() {
        synchronized (mPool) {
            return mTotalNum;
        }
    }

    /**
     * Returns false once the stack already holds mMaxSize idle decoders, and obtainDecoder then
     * returns null.
     */
    private boolean createObjectAndAdd() {
        synchronized (mPool) {
            Decoder object = new Decoder(Velravik.getContext(), 1);
            object.setFormat(2);
            if (mPool.size() < mMaxSize) {
                mPool.push(object);
                mActiveSize++;
                mTotalNum++;
                return true;
            }
            return false;
        }
    }


    /**
     * With an empty stack, a new decoder is created while fewer than mMaxSize exist; at the limit
     * the caller blocks until returnDecoder pushes one. An interrupt ends the wait, keeps the
     * thread's interrupt status and returns null.
     */
    public Decoder obtainDecoder() {

        synchronized (mPool) {
            Decoder object = null;

            // Check the stack to see if we have any Decoder available.    
            if (mPool.isEmpty()) {
                // If we have any available space in our pool, create object and add it    
                if (mTotalNum < mMaxSize) {
                    if (!createObjectAndAdd()) {
                        return null;
                    }
                } else {
                    // There are no available objects and we cannot add more, wait       
                    // until one is returned from the borrower.   
                    while (mActiveSize == 0) {
                        try {
                            // Wait until a requester returns an object so threading is handled   
                            mPool.wait();
                        } catch (InterruptedException ex) {
                            Thread.currentThread().interrupt();
                            return null;
                        }
                    }
                }
            }

            // An empty stack yields null instead of an exception.
            try {
                // Pop the first available object off the top of the stack     
                object = mPool.pop();
            } catch (EmptyStackException e) {
                e.printStackTrace();
            }

            if (object != null) {
                mActiveSize--;
            }
            return object;

        }
    }

    /**
     * The returned decoder is always destroyed, never reused. A fresh one takes its place unless
     * the stack is full, which returns false; null returns false.
     */
    public boolean returnDecoder(Decoder object) {

        if (object == null) {
            return false;
        }

        synchronized (mPool) {
            // Destroy the returned decoder and push a fresh one onto the stack
            object.destroy();
            if (mPool.size() >= mMaxSize) {
                return false;
            } else {

                Decoder freshDecoder = new Decoder(Velravik.getContext(), 1);
                freshDecoder.setFormat(2);

                mPool.push(freshDecoder);
                mActiveSize++;

                // Notify the waiting obtainer that we have more    
                // available objects in the stack  for it to use      
                mPool.notifyAll();
                return true;
            }
        }
    }

    /**
     * Affects only later creations; existing decoders are not trimmed.
     */
    public void setMaxSize(int maxSize) {
        this.mMaxSize = maxSize;
    }

    private H264DecoderPoolFactory() {
    }

    public static class Builder {

        private int maxSize;


        /**
         * Builds a standalone pool; maxSize stays 0 unless set, so no decoder could ever be
         * created.
         */
        public H264DecoderPoolFactory builder() {
            H264DecoderPoolFactory pool = new H264DecoderPoolFactory();
            pool.setMaxSize(maxSize);
            return pool;
        }

        public Builder setMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

    }

}
