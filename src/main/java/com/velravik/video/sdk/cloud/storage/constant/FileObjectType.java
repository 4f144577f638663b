package com.velravik.video.sdk.cloud.storage.constant;
// TEMP local, not committed
public enum FileObjectType { USER_UPLOAD_FILE(1); private final int n; FileObjectType(int n){this.n=n;} public int getNum(){return n;} }
