package com.velravik.player.entity;

import android.content.Context;
import android.net.Uri;

/**
 * A recording on the phone: a file path, or a content Uri opened with a context.
 */
public class LocalRecord {
    private final Context mContext;
    private final Uri mUri;
    private final String mFilePath;

    public LocalRecord(String filePath) {
        this(null, null, filePath);
    }

    public LocalRecord(Context context, Uri uri) {
        this(context, uri, null);
    }

    private LocalRecord(Context context, Uri uri, String filePath) {
        mContext = context;
        mUri = uri;
        mFilePath = filePath;
    }

    public Context getContext() {
        return mContext;
    }

    public Uri getUri() {
        return mUri;
    }

    public String getFilePath() {
        return mFilePath;
    }
}
