package com.velravik.cloud.constant;

/**
 * Intent actions, extra keys and request codes shared by the module's screens and its transfer
 * services.
 */
public class Constants {
    public static final String ACTION_UPLOAD_LIST = "com.velravik.cloud.ACTION_UPLOAD_LIST";
    public static final String ACTION_UPLOAD_CANCEL_TASK = "com.velravik.cloud.ACTION_UPLOAD_CANCEL_TASK";
    public static final String ACTION_UPLOAD_CANCEL_ALL_TASK = "com.velravik.cloud.ACTION_UPLOAD_CANCEL_ALL_TASK";
    public static final String ACTION_DOWNLOAD_CANCEL_ALL_TASK = "com.velravik.cloud.ACTION_DOWNLOAD_CANCEL_ALL_TASK";
    /**
     * Sent to both transfer services when the file manager resumes: tasks left running by a process
     * that died are marked paused.
     */
    public static final String ACTION_HANDLE_UNPLANNED_OUTAGES_TASKS = "com.velravik.cloud.ACTION_HANDLE_UNPLANNED_OUTAGES_TASKS";
    /**
     * Broadcast when the number of running transfers changes.
     */
    public static final String ACTION_LOAD_COUNT_CHANGE = "com.velravik.cloud.ACTION_LOAD_COUNT_CHANGE";
    /**
     * Broadcast when one transfer has finished, with its "local_id".
     */
    public static final String ACITON_LOAD_COMPLETE = "com.velravik.cloud.ACITON_LOAD_COMPLETE";

    public static final String EXTRA_UPLOAD_LOCAL_ID = "local_id";
    public static final String EXTRA_CLOUD_BIND_INFO = "extra_cloud_bind_info";
    public static final String EXTRA_SERVICE_TYPE = "extra_service_type";
    public static final String EXTRA_STATISTICAL_CLOUD_INFO = "extra_statistical_cloud_info";
    public static final String EXTRA_DB_FILE_OBJECT_ENTITY = "extra_db_file_object_entity";
    public static final String EXTRA_DB_FILE_OBJECT_ENTITY_LIST = "extra_db_file_object_entity_list";

    public static final int REQUEST_CODE_BIND = 0x66;
}
