/*
 * Orders cloud file entities so higher file_type values come first and, within one type, larger
 * last_modify_time values come first.
 */
package com.velravik.cloud.comparator;

import com.velravik.cloud.database.DBCloudFileEntity;

import java.util.Comparator;

/**
 * 按文件类型降序排列，类型相同时按修改时间从新到旧排列
 */
public class SortBySys implements Comparator<DBCloudFileEntity> {

	public int compare(DBCloudFileEntity object1, DBCloudFileEntity object2) {
		int res = object1.getFile_type() - object2.getFile_type();
		if (object1 == object2) {
			return 0;
		} else if (res != 0) {
			return -res;
		} else {
			// Only the sign of the long difference is used, so it is never narrowed to int; times
			// 500 and 300 give 200 and return -1.
			long time = object1.getLast_modify_time() - object2.getLast_modify_time();
			if (time == 0) {
				return 0;
			} else if (time > 0) {

				return -1;
			} else if (time < 0) {
				return 1;
			}
		}
		return 0;
	}
}
