package com.velravik.video.comm.entity; public enum ApiType { VIDEO; public int getNum() { return 1; } }
