package com.velravik.sdk.platform.entity.cloud;

/**
 * Where and how to play a cloud recording: the stored file and its place in it.
 */
public class CloudRecordPlayInfo {
    private String mId;
    private int mSite;
    private String mHost;
    private String mBucket;
    private String mPath;
    private long mOffset;
    private int mVideoType;
    private int mAudioType;
    private String mVersion;
    private int mFileIndex;
    private long mStartTime;
    private int mTimeLen;

    public CloudRecordPlayInfo(int site, String host, String bucket, String path, long offset, int videoType,
                               int audioType, String version, int fileIndex, long startTime, int timeLen) {
        mSite = site;
        mHost = host;
        mBucket = bucket;
        mPath = path;
        mOffset = offset;
        mVideoType = videoType;
        mAudioType = audioType;
        mVersion = version;
        mFileIndex = fileIndex;
        mStartTime = startTime;
        mTimeLen = timeLen;
    }

    /**
     * The id the player knows this recording by.
     */
    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public int getSite() {
        return mSite;
    }

    public String getHost() {
        return mHost;
    }

    public String getBucket() {
        return mBucket;
    }

    public String getPath() {
        return mPath;
    }

    public long getOffset() {
        return mOffset;
    }

    public int getVideoType() {
        return mVideoType;
    }

    public int getAudioType() {
        return mAudioType;
    }

    public String getVersion() {
        return mVersion;
    }

    public int getFileIndex() {
        return mFileIndex;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public int getTimeLen() {
        return mTimeLen;
    }
}
