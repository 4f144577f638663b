/*
 * Keeps a per-user local SQLite copy of cloud file listings in file_info, upload and download
 * records in file_transport keyed by the same local_id, and payment records in payment. init must
 * run before any other method, because every query and write goes through the two database fields
 * it fills. Cloud FileObject data enters through insertSearchFile, updateFile and
 * updateObjectModify, and is read back as DBCloudFileEntity objects per folder, per id or per
 * transport state. A sync pass sets check_flag on the rows it confirms, through updateFile or
 * setFileChecked, and deleteRedundant then drops a folder's unconfirmed rows and clears the flags
 * for the next pass. The transport list queries join the two tables on local_id, so in them a
 * transport row shows up only while its file_info row exists.
 */
package com.velravik.cloud.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velravik.cloud.comparator.SortBySys;
import com.velravik.cloud.database.util.DBService;
import com.velravik.cloud.utils.LogUtil;
import com.velravik.video.sdk.cloud.storage.VelravikCloud;
import com.velravik.video.sdk.cloud.storage.constant.FileObjectType;
import com.velravik.video.sdk.cloud.storage.entity.FileObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SqlHelper extends SQLiteOpenHelper {
	private final static String DB_NAME = "velravik_cloud.db";
	/**
	 * Both handles stay null until init runs. Once getWritableDatabase succeeds, SQLiteOpenHelper
	 * hands back the same open instance from getReadableDatabase, so the two fields normally share
	 * one connection.
	 */
	private SQLiteDatabase mWriteDatabase;
	private SQLiteDatabase mReadDatabase;
	private final static String FILE_INFO_TABLE = "file_info";
	private final static String FILE_TRANSPORT_TABLE = "file_transport";
	private final static String PAYMENT_TABLE = "payment";
	/**
	 * This version is passed to SQLiteOpenHelper, and onCreate builds the schema when no database
	 * file exists. A higher value would send an existing file through onUpgrade, whose body is
	 * empty.
	 */
	private static int db_version = 1;

	public SqlHelper(Context context) {
		super(context, DB_NAME, null, db_version);
	}

	public void init() {
		// open or r/w db if not open.
		mWriteDatabase = this.getWritableDatabase();
		mReadDatabase = this.getReadableDatabase();
	}

	public boolean checkFileExistence(String id, String userName) {
		Cursor cursor = null;
		// Only rows with in_transport 0 count, so a file that is still being transported reads as
		// absent. The "" + id prefix turns a null id into the text "null" rather than a null bind
		// argument.
		String selection = "real_id=? and user_name =? and in_transport =?";
		String[] selectionArgs = { "" + id, userName, "0" };
		try {
			cursor = mReadDatabase.query(FILE_INFO_TABLE, null, selection, selectionArgs, null, null, null);
			// The result is true when at least one row matches, and duplicate rows for the same
			// real_id and user do not change it.
			return cursor.moveToFirst();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		
	}

	public boolean checkTransportExistence(long local_id) {
		boolean result = false;
		Cursor cursor = null;
		String selection = "local_id=?";
		// Any transport row with this local_id counts, whatever its type or state.
		String[] selectionArgs = { "" + local_id };
		try {
			cursor = mReadDatabase.query(FILE_TRANSPORT_TABLE, null, selection, selectionArgs, null, null, null);
			if (cursor.moveToFirst()) {
				result = true;
			}
		} finally{
			if( cursor != null ){
				cursor.close();
			}
		}
		
		return result;
	}

	public void deleteFile(long local_id) {
		// If execSQL throws, the catch swallows it and setTransactionSuccessful is skipped, so
		// endTransaction rolls back and the caller sees no error. Only the file_info row is
		// removed, and transport rows with the same local_id stay until deleteTransport is called.
		mWriteDatabase.beginTransaction();
		try {
			mWriteDatabase.execSQL("delete from file_info where local_id= ?", new Object[] { local_id });
			mWriteDatabase.setTransactionSuccessful();
		} catch (Exception e) {
		} finally {
			mWriteDatabase.endTransaction();
		}
	}

	public void deleteFileByRealId(List<String> realIdList) {
		// A null or empty list returns before any SQL is built, since zero ids would leave "() and
		// user_name = ?".
		if (realIdList == null || realIdList.size() == 0) {
			return;
		}

		// There is one slot per id plus a final slot for the user name, matching the placeholder
		// order of the where clause built below.
		String[] selectionArgs = new String[realIdList.size() + 1];
		StringBuilder selectBuilder = new StringBuilder();
		
		// For ids ["a","b"] the loop yields "real_id = ? or real_id = ?" with args ["a","b",
		// user]. The last id is written without the trailing " or ".
		for (int i = 0; i < realIdList.size(); i++) {
			if ( i == realIdList.size() - 1 ) {
				selectBuilder.append("real_id = ?");
			} else {
				selectBuilder.append("real_id = ? or ");
			}
			selectionArgs[i] = String.valueOf(realIdList.get(i));
		}
		
		// The user name comes from the VelravikCloud singleton at call time, not from a parameter,
		// so another user's rows with the same real_id survive.
		selectionArgs[selectionArgs.length - 1] = VelravikCloud.getVelravikCloud().getUserName();
		
		mWriteDatabase.beginTransaction();
		try {
			// parentheses keep the user_name condition applied to every real_id
			mWriteDatabase.delete(FILE_INFO_TABLE, "(" + selectBuilder.toString() + ") and user_name = ?", selectionArgs);
			// The delete is a single statement, so a failure that the catch swallows rolls back
			// and leaves every listed row in place.
			mWriteDatabase.setTransactionSuccessful();
		} catch (Exception e) {
			
		} finally {
			mWriteDatabase.endTransaction();
		}
	}

	public void deleteTransport(long local_id) {
		mWriteDatabase.beginTransaction();
		try {
			// This removes every transport row for the local_id. Failures are swallowed and rolled
			// back.
			mWriteDatabase.delete(FILE_TRANSPORT_TABLE, "local_id=?", new String[] { "" + local_id });
			mWriteDatabase.setTransactionSuccessful();
		} catch (Exception e) {
		} finally {
			mWriteDatabase.endTransaction();
		}
	}
	
	public DBCloudFileEntity getFileByID(String real_id, String user_name) {
		// The result is null when nothing matches. When several rows share real_id and user_name,
		// the first row the cursor yields is used.
		DBCloudFileEntity entity = null;
		String table = FILE_INFO_TABLE;
		String selection = "real_id=? and user_name=?";
		String[] selectionArgs = { "" + real_id, user_name };
		
		Cursor cursor = null;
		try {
			cursor = mReadDatabase.query(
					table, 
					null, 
					selection, 
					selectionArgs, 
					null, 
					null, 
					null);

			if (cursor.moveToFirst()) {

				// Columns are looked up by name, so this depends on the column names created in
				// onCreate, not their positions. The in_transport column is not read into the
				// entity.
				entity = new DBCloudFileEntity(
						cursor.getLong(cursor.getColumnIndex("local_id")), 
						cursor.getString(cursor.getColumnIndex("real_id")), 
						cursor.getString(cursor.getColumnIndex("user_name")),
						cursor.getString(cursor.getColumnIndex("dir_id")), 
						cursor.getLong(cursor.getColumnIndex("last_modify_time")),
						cursor.getString(cursor.getColumnIndex("file_name")), 
						cursor.getDouble(cursor.getColumnIndex("file_size")),
						cursor.getInt(cursor.getColumnIndex("file_type")), 
						cursor.getString(cursor.getColumnIndex("suffix")),
						cursor.getInt(cursor.getColumnIndex("check_flag")),
						cursor.getString(cursor.getColumnIndex("cloud_file_name")));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return entity;
	}

	/**
	 * Reads the row whose local_id equals the given row id. Returns null when no such row exists.
	 */
	public DBCloudFileEntity getFileByRowId(long rowId) {
		DBCloudFileEntity entity = null;
		
		Cursor cursor = null;
		try {
			// The final "1" is the LIMIT argument, so at most one row is fetched.
			cursor = mReadDatabase.query(FILE_INFO_TABLE, null, "local_id=?", new String[] { "" + rowId }, null, null, null, "1");
			if ( cursor.moveToFirst() ) {
				entity = new DBCloudFileEntity(
						cursor.getLong(cursor.getColumnIndex("local_id")), 
						cursor.getString(cursor.getColumnIndex("real_id")), 
						cursor.getString(cursor.getColumnIndex("user_name")),
						cursor.getString(cursor.getColumnIndex("dir_id")), 
						cursor.getLong(cursor.getColumnIndex("last_modify_time")),
						cursor.getString(cursor.getColumnIndex("file_name")), 
						cursor.getDouble(cursor.getColumnIndex("file_size")),
						cursor.getInt(cursor.getColumnIndex("file_type")), 
						cursor.getString(cursor.getColumnIndex("suffix")),
						cursor.getInt(cursor.getColumnIndex("check_flag")),
						cursor.getString(cursor.getColumnIndex("cloud_file_name")));
			}
		} finally {
			if ( cursor != null ) {
				cursor.close();
			}
		}
		return entity;
	}
	
	public DBCloudFileEntity getFileByOther(Map<String, Object> map) {
		DBCloudFileEntity entity = null;

		// Each map key becomes a column name in the SQL text and each value a bound argument. With
		// {real_id:"r1", user_name:"u"} the query becomes "select * from file_info where real_id=?
		// and user_name=? " with args ["r1","u"], in the map's iteration order.
		StringBuilder sqlBuilder = new StringBuilder("select * from " + FILE_INFO_TABLE + " where ");
		String[] args = new String[map.size()];
		int index = 0;
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			sqlBuilder.append(entry.getKey() + "=? and ");
			// The "" + value prefix turns a null value into the text "null", which matches a
			// stored "null" string, not SQL NULL.
			args[index++] = "" + entry.getValue();
		}
		
		// This cuts from the last "and" to the end, removing the trailing "and ". An empty map
		// leaves no "and" in the text, so lastIndexOf returns -1 and delete throws
		// StringIndexOutOfBoundsException.
		sqlBuilder.delete(sqlBuilder.lastIndexOf("and"), sqlBuilder.length());

		Cursor cursor = null;
		try {
			cursor = mReadDatabase.rawQuery(sqlBuilder.toString(), args);
			if (cursor.moveToFirst()) {
				entity = new DBCloudFileEntity(
						cursor.getLong(cursor.getColumnIndex("local_id")), 
						cursor.getString(cursor.getColumnIndex("real_id")), 
						cursor.getString(cursor.getColumnIndex("user_name")),
						cursor.getString(cursor.getColumnIndex("dir_id")), 
						cursor.getLong(cursor.getColumnIndex("last_modify_time")),
						cursor.getString(cursor.getColumnIndex("file_name")), 
						cursor.getDouble(cursor.getColumnIndex("file_size")),
						cursor.getInt(cursor.getColumnIndex("file_type")), 
						cursor.getString(cursor.getColumnIndex("suffix")),
						cursor.getInt(cursor.getColumnIndex("check_flag")),
						cursor.getString(cursor.getColumnIndex("cloud_file_name")));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		
		return entity;
	}

	public DBCloudFileEntity getFileByLocalID(long id) {
		DBCloudFileEntity entity = null;
		String table = "file_info";
		String selection = "local_id=?";
		String[] selectionArgs = { "" + id };
		
		Cursor cursor = null;
		try {
			cursor = mReadDatabase.query(table, null, selection, selectionArgs, null, null, null);

			if (cursor.moveToFirst()) {

				// The id argument fills local_id instead of the column value, which gives the same
				// number because the query matched on it.
				entity = new DBCloudFileEntity(
						id, 
						cursor.getString(cursor.getColumnIndex("real_id")), 
						cursor.getString(cursor.getColumnIndex("user_name")),
						cursor.getString(cursor.getColumnIndex("dir_id")),
						cursor.getLong(cursor.getColumnIndex("last_modify_time")),
						cursor.getString(cursor.getColumnIndex("file_name")), 
						cursor.getDouble(cursor.getColumnIndex("file_size")), 
						cursor.getInt(cursor.getColumnIndex("file_type")), 
						cursor.getString(cursor.getColumnIndex("suffix")), 
						cursor.getInt(cursor.getColumnIndex("check_flag")),
						cursor.getString(cursor.getColumnIndex("cloud_file_name")));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return entity;
	}

	public List<DBCloudFileEntity> getFileListByDir(String dir_id, String user_name) {
		// The list starts empty, so an empty folder yields an empty list, never null. After the
		// cursor closes, the list is ordered in place by SortBySys.
		List<DBCloudFileEntity> list = new ArrayList<DBCloudFileEntity>();

		Cursor cursor = null;
		String table = FILE_INFO_TABLE;
		// Rows in transport are left out. The folder and user values passed in are reused for
		// every entity rather than read back from the cursor.
		String selection = "dir_id=? and user_name=? and in_transport=?";
		String[] selectionArgs = { "" + dir_id, user_name, "0" };
		try {
			cursor = mReadDatabase.query(table, null, selection, selectionArgs, null, null, null);

			// moveToNext starts before the first row, so every matching row is visited once.
			while (cursor.moveToNext()) {
				DBCloudFileEntity entity = new DBCloudFileEntity(
						cursor.getLong(cursor.getColumnIndex("local_id")), 
						cursor.getString(cursor.getColumnIndex("real_id")), 
						user_name,
						dir_id, 
						cursor.getLong(cursor.getColumnIndex("last_modify_time")),
						cursor.getString(cursor.getColumnIndex("file_name")), 
						cursor.getDouble(cursor.getColumnIndex("file_size")),
						cursor.getInt(cursor.getColumnIndex("file_type")), 
						cursor.getString(cursor.getColumnIndex("suffix")), 
						cursor.getInt(cursor.getColumnIndex("check_flag")), 
						cursor.getString(cursor.getColumnIndex("cloud_file_name")));
				list.add(entity);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		
		/**
		 * sort with sys
		 */
		Collections.sort(list, new SortBySys());

		return list;
	}
	
	/**
	 * select folder from database.
	 * @param dir_id
	 * @param userName
	 * @return
	 */
	public List<DBCloudFileEntity> getFolderList(String dir_id, String userName) {
		
		List<DBCloudFileEntity> list = null;
		Cursor cursor = null;
		// This matches file_type 1 or 2 in the folder. insertSearchFile stores NORMAL_DIR as 1 and
		// any type other than NORMAL_DIR and USER_UPLOAD_FILE as 2, so type 0 rows are excluded.
		// Unlike getFileListByDir, there is no in_transport filter and no sort.
		String sql = "select * from " + FILE_INFO_TABLE +
				" where (dir_id = ? and user_name = ? and file_type = 1)" 
				+ " or (dir_id = ? and user_name = ? and file_type = 2);";
		try {
			cursor = mReadDatabase.rawQuery(sql, new String[] { dir_id, userName, dir_id, userName});
			// The list is created only after rawQuery returns. No matching rows gives an empty
			// list, while an exception from the query propagates before list is assigned.
			list = new ArrayList<DBCloudFileEntity>();
			while (cursor.moveToNext()) {
				DBCloudFileEntity entity = new DBCloudFileEntity(
						cursor.getLong(cursor.getColumnIndex("local_id")), 
						cursor.getString(cursor.getColumnIndex("real_id")), 
						cursor.getString(cursor.getColumnIndex("user_name")),
						cursor.getString(cursor.getColumnIndex("dir_id")), 
						cursor.getLong(cursor.getColumnIndex("last_modify_time")),
						cursor.getString(cursor.getColumnIndex("file_name")), 
						cursor.getDouble(cursor.getColumnIndex("file_size")),
						cursor.getInt(cursor.getColumnIndex("file_type")), 
						cursor.getString(cursor.getColumnIndex("suffix")),
						cursor.getInt(cursor.getColumnIndex("check_flag")),
						cursor.getString(cursor.getColumnIndex("cloud_file_name")));
				list.add(entity);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		
		return list;
	}

	public void insertTransport(DBCloudTransportEntity entity) {
		// The nine positional placeholders come with no column list, so the Object[] order below
		// must match the file_transport column order in onCreate. Adding a column to that table
		// changes the count this insert needs.
		String sql = "insert into " + FILE_TRANSPORT_TABLE + " values(?,?,?,?,?,?,?,?,?)";
		mWriteDatabase.beginTransaction();
		try {
			mWriteDatabase.execSQL(
					sql, 
					new Object[] { 
							entity.getSite_url(), 
							entity.getSite_path(),
							entity.getCloud_file_name(), 
							entity.getLocal_path(), 
							entity.getTransfer_size(),
							entity.getLocal_id(),
							entity.getTransport_type(), 
							entity.getTransport_state(), 
							entity.getTransport_time() });
			mWriteDatabase.setTransactionSuccessful();
		} catch (Exception e){
			// Errors are printed and rolled back, and the caller cannot tell whether the row was
			// written.
			e.printStackTrace();
		}finally {
			mWriteDatabase.endTransaction();
		}
	}

	public void updateTransport(DBCloudTransportEntity entity) {
		// local_id is the match key and is not written, so this cannot move a transport record to
		// another file. The update runs outside a transaction and changes every row with that
		// local_id.
		ContentValues values = new ContentValues();
		values.put("site_url", entity.getSite_url());
		values.put("site_path", entity.getSite_path());
		values.put("cloud_file_name", entity.getCloud_file_name());
		values.put("local_path", entity.getLocal_path());
		values.put("transfer_size", entity.getTransfer_size());
		values.put("transport_type", entity.getTransport_type());
		values.put("transport_state", entity.getTransport_state());
		values.put("transport_time", entity.getTransport_time());
		mWriteDatabase.update(FILE_TRANSPORT_TABLE, values, "local_id=?", new String[] { ""+ entity.getLocal_id() });
	}

	public DBCloudTransportEntity getTransportByLocalID(long local_id) {
		DBCloudTransportEntity entity = null;
		String table = FILE_TRANSPORT_TABLE;
		String selection = "local_id=?";
		String[] selectionArgs = { "" + local_id };

		Cursor cursor = null;
		try {
			cursor = mReadDatabase.query(table, null, selection, selectionArgs, null, null, null);

			if (cursor.moveToFirst()) {

				// The local_id argument is reused instead of reading the column, which holds the
				// same value because the query matched on it.
				entity = new DBCloudTransportEntity(cursor.getString(cursor.getColumnIndex("site_url")), 
						cursor.getString(cursor.getColumnIndex("site_path")), 
						cursor.getString(cursor.getColumnIndex("cloud_file_name")), 
						cursor.getString(cursor.getColumnIndex("local_path")), 
						cursor.getDouble(cursor.getColumnIndex("transfer_size")),
						local_id, 
						cursor.getInt(cursor.getColumnIndex("transport_type")), 
						cursor.getInt(cursor.getColumnIndex("transport_state")),
						cursor.getLong(cursor.getColumnIndex("transport_time")));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		
		// The result is null when no transport row exists. With several rows for one local_id, the
		// first one wins.
		return entity;
	}

	public List<DBCloudFileEntity> getTransportList(String user_name, int transport_type) {
		List<DBCloudFileEntity> list = new ArrayList<DBCloudFileEntity>();
		// The inner join on local_id gives one entity per matching transport row, so a file with
		// two transport rows of the same type appears twice. Transport columns such as state, path
		// and size are not copied into the entity.
		String sql = "select * from " + FILE_INFO_TABLE
				+ " as f join "
				+ FILE_TRANSPORT_TABLE
				+ " as t on f.local_id =t.local_id where f.user_name=? and t.transport_type=?";

		Cursor cursor = null;
		try {
			cursor = mReadDatabase.rawQuery(sql, new String[] { user_name, "" + transport_type });
			while (cursor.moveToNext()) {
				DBCloudFileEntity entity = new DBCloudFileEntity(
						cursor.getLong(cursor.getColumnIndex("local_id")), 
						cursor.getString(cursor.getColumnIndex("real_id")), 
						cursor.getString(cursor.getColumnIndex("user_name")),
						cursor.getString(cursor.getColumnIndex("dir_id")), 
						cursor.getLong(cursor.getColumnIndex("last_modify_time")),
						cursor.getString(cursor.getColumnIndex("file_name")), 
						cursor.getDouble(cursor.getColumnIndex("file_size")),
						cursor.getInt(cursor.getColumnIndex("file_type")), 
						cursor.getString(cursor.getColumnIndex("suffix")),
						cursor.getInt(cursor.getColumnIndex("check_flag")),
						cursor.getString(cursor.getColumnIndex("cloud_file_name")));
				list.add(entity);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		
		return list;
	}

	public List<DBCloudFileEntity> getLoadingTransportFileList(String user_name, int transport_type, boolean isUpload) {

		// finished transport state: 3 for upload, 4 for download
		int png = -1;
		// isUpload picks the excluded state separately from transport_type. With isUpload true,
		// rows with transport_state 3 are left out and every other state is kept, including 4.
		if (isUpload) {
			png = 3;
		} else {
			png = 4;
		}

		List<DBCloudFileEntity> list = new ArrayList<DBCloudFileEntity>();
		String sql = "select * from " + FILE_INFO_TABLE
				+ " as f join "
				+ FILE_TRANSPORT_TABLE
				+ " as t on f.local_id =t.local_id "
				+ "where f.user_name=? and t.transport_type=? and t.transport_state<>?";

		Cursor cursor = null;
		try {
			cursor = mReadDatabase.rawQuery(sql, new String[] { user_name, "" + transport_type, "" + png });
			while (cursor.moveToNext()) {
				DBCloudFileEntity entity = new DBCloudFileEntity(
						cursor.getLong(cursor.getColumnIndex("local_id")), 
						cursor.getString(cursor.getColumnIndex("real_id")), 
						cursor.getString(cursor.getColumnIndex("user_name")),
						cursor.getString(cursor.getColumnIndex("dir_id")), 
						cursor.getLong(cursor.getColumnIndex("last_modify_time")),
						cursor.getString(cursor.getColumnIndex("file_name")), 
						cursor.getDouble(cursor.getColumnIndex("file_size")),
						cursor.getInt(cursor.getColumnIndex("file_type")), 
						cursor.getString(cursor.getColumnIndex("suffix")),
						cursor.getInt(cursor.getColumnIndex("check_flag")),
						cursor.getString(cursor.getColumnIndex("cloud_file_name")));
				list.add(entity);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return list;
	}
	
	public List<DBCloudFileEntity> getCompletedTransportFileList(String user_name, int transport_type, boolean isUpload) {

		// finished transport state: 3 for upload, 4 for download
		int png = -1;
		// This uses the same state choice as getLoadingTransportFileList but matches with "=". For
		// one transport_type and isUpload value, the two methods split the rows between them,
		// apart from rows whose state is NULL.
		if (isUpload) {
			png = 3;
		} else {
			png = 4;
		}

		List<DBCloudFileEntity> list = new ArrayList<DBCloudFileEntity>();
		String sql = "select * from " + FILE_INFO_TABLE
				+ " as f join "
				+ FILE_TRANSPORT_TABLE
				+ " as t on f.local_id =t.local_id "
				+ "where f.user_name=? and t.transport_type=? and t.transport_state= ?";

		Cursor cursor = null;
		try {
			cursor = mReadDatabase.rawQuery(sql, new String[] { user_name, "" + transport_type, "" + png });
			while (cursor.moveToNext()) {
				DBCloudFileEntity entity = new DBCloudFileEntity(
						cursor.getLong(cursor.getColumnIndex("local_id")), 
						cursor.getString(cursor.getColumnIndex("real_id")), 
						cursor.getString(cursor.getColumnIndex("user_name")),
						cursor.getString(cursor.getColumnIndex("dir_id")), 
						cursor.getLong(cursor.getColumnIndex("last_modify_time")),
						cursor.getString(cursor.getColumnIndex("file_name")), 
						cursor.getDouble(cursor.getColumnIndex("file_size")),
						cursor.getInt(cursor.getColumnIndex("file_type")), 
						cursor.getString(cursor.getColumnIndex("suffix")),
						cursor.getInt(cursor.getColumnIndex("check_flag")),
						cursor.getString(cursor.getColumnIndex("cloud_file_name")));
				list.add(entity);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return list;
	}
	
	public long insertFile(DBCloudFileEntity entity) {
		long result = -1;
		// local_id is not put, so the autoincrement key assigns a new one. The entity's own
		// local_id is ignored, and the new id is what this method returns.
		ContentValues values = new ContentValues();
		values.put("check_flag", entity.getCheck_flag());
		values.put("dir_id", entity.getDir_id());
		values.put("file_name", entity.getFile_name());
		values.put("file_size", entity.getFile_size());
		values.put("file_type", entity.getFile_type());
		values.put("last_modify_time", entity.getLast_modify_time());
		values.put("real_id", entity.getReal_id());
		values.put("suffix", entity.getSuffix());
		values.put("user_name", entity.getUser_name());
		values.put("in_transport", entity.getIn_transport());
		values.put("cloud_file_name", entity.getCloud_file_name());

		mWriteDatabase.beginTransaction();
		try {
			// SQLiteDatabase.insert returns -1 on a failed insert rather than throwing. In that
			// case the transaction is still marked successful, nothing is written, and -1 is
			// returned.
			result = mWriteDatabase.insert(FILE_INFO_TABLE, null, values);
			mWriteDatabase.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mWriteDatabase.endTransaction();
		}

		return result;
	}
	
	/**
	 * insert a searched file if it is not yet in the local database.
	 * @param file
	 * @param userName
	 * @return
	 */
	@SuppressLint("NewApi")
	public DBCloudFileEntity insertSearchFile(FileObject file, String userName) {
		Cursor cursor = null;
		
		try {
			// The distinct query ignores in_transport, so a row being transported still counts as
			// already stored.
			cursor = mReadDatabase.query(true, FILE_INFO_TABLE, null, "real_id=? and user_name =? ", new String[]{ file.getId(), userName }, null, null, null, null, null);
			if (cursor.moveToFirst()) {
				LogUtil.d("" + "id=" + file.getId() + "; name=" + file.getFileName() + " is in database");
				// The match is re-read through getFileByLocalID while this cursor is still open.
				// The finally block closes this cursor after the return value is computed.
				return getFileByLocalID(cursor.getLong(cursor.getColumnIndex("local_id")));
			}
			
			int fileType;
			// The cloud type is mapped to stored codes: USER_UPLOAD_FILE to 0, NORMAL_DIR to 1 and
			// anything else to 2. getFolderList depends on codes 1 and 2.
			if (file.getFileType() == FileObjectType.USER_UPLOAD_FILE) {
				fileType = 0;
			} else if (file.getFileType() == FileObjectType.NORMAL_DIR) {
				fileType = 1;
			} else {
				fileType = 2;
			}
			
			// The -1 local_id is never stored, because insertFile leaves local_id to the database.
			// check_flag starts at 0, and the create time fills last_modify_time.
			DBCloudFileEntity entity = new DBCloudFileEntity(-1, 
														file.getId(), 
														userName,
														file.getDirId(), 
														file.getCreateTime(), 
														file.getFileName(), 
														file.getFileSize(), 
														fileType, 
														file.getSuffix(), 
														0,
														file.getCloudObjectName());
			
			insertFile(entity);
			
			// The row is read back by real_id and user name so the returned entity carries its
			// real local_id. If insertFile wrote nothing, no row matches and this returns null.
			return getFileByID(file.getId(), userName);
			
		} finally {
			if(cursor != null)
				cursor.close();
		}
	}

	/**
	 * check whether the stored modify time of the file equals the given one.
	 * 
	 * @param modify_time
	 * @return true: equal false: different or not exist.
	 */
	public boolean checkFileModifyTime(long modify_time, String id, String user_name) {
		boolean flag = false;
		Cursor cursor = null;
		
		try {
			// Only last_modify_time is selected, and with several matching rows the first one
			// decides.
			cursor = mReadDatabase
					.query(FILE_INFO_TABLE, 
							new String[] { "last_modify_time" },
							"real_id=? and user_name=?", 
							new String[] { "" + id, user_name }, 
							null,
							null, 
							null);
			if (!cursor.moveToFirst()) {
				// A missing row is logged as an error and reported as false, the same answer as a
				// differing time.
				LogUtil.e("sql error in method checkFileModifyTime " + "in class Sqlhelper");
			} else {
				long file_modify_time = cursor.getLong(cursor.getColumnIndex("last_modify_time"));
				flag = (file_modify_time == modify_time);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		
		return flag;
	}

	public int getTranportingEntityAmount(String user_name) {
		// This counts the user's rows with in_transport 1. count(*) yields one row even when none
		// match, so the final return 0 is only a fallback for a null or empty cursor.
		String sql = "select count(*) from " + FILE_INFO_TABLE + " where (user_name = ? and in_transport = 1)";

		Cursor cursor = mReadDatabase.rawQuery(sql, new String[] { "" + user_name });
		
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					return cursor.getInt(0);
				}
			} finally {
				cursor.close();
			}
		}
		return 0;
	}

	public void setFileChecked(String realId, boolean check_flag, String username) {
		String sql = "update " + FILE_INFO_TABLE + " set check_flag=? where real_id=? and user_name=?";
		// A Java boolean bound through execSQL is stored as 1 or 0, the same values check_flag
		// holds elsewhere. deleteRedundant later treats 0 as unconfirmed.
		mWriteDatabase.execSQL(sql, new Object[] { check_flag, realId, username });
	}

	public void updateFile(FileObject file, String userName) {
		// getCreateTime fills last_modify_time, as in insertSearchFile, so checkFileModifyTime
		// compares against the cloud create time.
		long last_modify_time = file.getCreateTime();
		String dir_id = file.getDirId();
		String file_name = file.getFileName();
		double file_size = file.getFileSize();
		FileObjectType file_type = file.getFileType();
		String real_id = file.getId();
		String suffix = file.getSuffix();

		String table = FILE_INFO_TABLE;
		ContentValues values = new ContentValues();
		values.put("last_modify_time", last_modify_time);
		values.put("dir_id", dir_id);
		values.put("file_name", file_name);
		values.put("file_size", file_size);
		values.put("file_type", DBService.castFileType(file_type));
		values.put("suffix", suffix);
		// Writing check_flag true marks the row as seen in this sync pass, so deleteRedundant
		// keeps it. in_transport, real_id and local_id are not written.
		values.put("check_flag", true);
		values.put("cloud_file_name", file.getCloudObjectName());
		
		String sql = "real_id=? and user_name= ?";
		String[] select_args = new String[] { "" + real_id, userName };
		// Rows are matched by real_id and user name. If no row exists nothing is inserted, and the
		// update count is discarded.
		mWriteDatabase.update(table, values, sql, select_args);
	}
	
	/**
	 * 
	 * @param sourceList fileObject list get from cloud server.
	 */
	public void updateObjectModify(List<FileObject> sourceList) {
		if (sourceList == null || sourceList.size() == 0) {
			return;
		}
		
		// Every update is scoped to the user name VelravikCloud reports at call time.
		String userName = VelravikCloud.getVelravikCloud().getUserName();
		mWriteDatabase.beginTransaction();
		try {
			// Only folder and name are refreshed, and a FileObject with no local row updates
			// nothing. An exception anywhere rolls back the whole batch, so either every update in
			// the list is kept or none is.
			for (FileObject file : sourceList) {
				ContentValues values = new ContentValues();
				values.put("dir_id", file.getDirId());
				values.put("file_name", file.getFileName());
				
				String sql = "real_id = ? and user_name= ?";
				String[] select_args = new String[] { String.valueOf(file.getId()), userName };
				mWriteDatabase.update(FILE_INFO_TABLE, values, sql, select_args);
			}
			mWriteDatabase.setTransactionSuccessful();
		} catch (Exception e) {
			
		} finally {
			mWriteDatabase.endTransaction();
		}
		
	}
	
	public void updateFile(DBCloudFileEntity file) {
		ContentValues values = new ContentValues();
		// Every column except local_id, the key, is overwritten with whatever the entity's getters
		// return.
		values.put("real_id", file.getReal_id());
		values.put("user_name", file.getUser_name());
		values.put("dir_id", file.getDir_id());
		values.put("last_modify_time", file.getLast_modify_time());
		values.put("file_name", file.getFile_name());
		values.put("file_size", file.getFile_size());
		values.put("file_type", file.getFile_type());
		values.put("suffix", file.getSuffix());
		values.put("check_flag", file.getCheck_flag());
		values.put("in_transport", file.getIn_transport());
		values.put("cloud_file_name", file.getCloud_file_name());
		mWriteDatabase.update(FILE_INFO_TABLE, values, "local_id=?", new String[] { "" + file.getLocal_id() });
	}
	
	@Override
	public void onCreate(SQLiteDatabase database) {
		try {
			// The trailing numbers in the comments are column positions. insertTransport depends
			// on the file_transport positions, while the other methods read columns by name.
			database.execSQL("create table if not exists file_info(" 
					+ "local_id integer primary key autoincrement," // 0
	                + "real_id text," // 1
					+ "user_name text," // 2
	                + "dir_id text,"//3
	                + "last_modify_time integer,"//4
	                + "file_name text,"//5
	                + "file_size real,"//6
	                + "file_type integer," //7
	                + "suffix text,"//8
					+ "in_transport integer," //9
	                + "check_flag integer," //10
					+ "cloud_file_name text "  //11
					+ ")");
			
			database.execSQL("create table if not exists file_transport(" 
	                + "site_url text,"//0
	                + "site_path text,"//1
	                + "cloud_file_name text,"//2
	                + "local_path text,"//3
	                + "transfer_size real,"//4
	                + "local_id integer,"//5
	                + "transport_type integer,"//6
	                + "transport_state integer,"//7
	                + "transport_time integer, foreign key(local_id) references file_info(local_id) )");
			
			// order_id is unique, which lets insertPayment reject a second record for the same
			// order.
			database.execSQL("create table if not exists payment(buyer_email text,"//0
					+ "buyer_id text,"//1
					+ "notify_time text," //2
	                + "notify_type text," //3
					+ "order_id text unique," //4
	                + "payment_fee text," //5
					+ "seller_email text," //6
	                + "seller_id text," //7
	                + "total_fee text," //8
					+ "status integer)" //9
					);
			
		} catch (Exception e) {
			// The exception is printed and swallowed, so SQLiteOpenHelper still records the
			// version. Tables after the failing statement stay missing until the database is
			// recreated.
			e.printStackTrace();
		}
	}

	/**
	 * With this empty body, raising db_version leaves existing tables and rows unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

	}

	public void insertPayment(DBPaymentEntity entity) {

		ContentValues values = new ContentValues();
		values.put("buyer_email", entity.getBuyer_email());
		values.put("buyer_id", entity.getBuyer_id());
		values.put("notify_time", entity.getNotify_time());
		values.put("notify_type", entity.getNotify_type());
		values.put("order_id", entity.getOrder_id());
		values.put("payment_fee", entity.getPayment_fee());
		values.put("seller_email", entity.getSeller_email());
		values.put("seller_id", entity.getSeller_id());
		values.put("total_fee", entity.getTotal_fee());
		values.put("status", entity.getStatus());

		mWriteDatabase.beginTransaction();
		try {
			long result = mWriteDatabase.insert(PAYMENT_TABLE, null,
					values);
			// insert returns -1 on a conflict such as a duplicate order_id. The transaction is
			// then left unmarked and endTransaction rolls it back, so the earlier row stays as it
			// was.
			if (result != -1) {
				mWriteDatabase.setTransactionSuccessful();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mWriteDatabase.endTransaction();
		}

	}

	public void removePaymentFromDb(DBPaymentEntity entity) {
		mWriteDatabase.beginTransaction();
		try {

			String selection = "order_id = ?";
			String[] selectionArgs = new String[] { entity.getOrder_id() };
			// Rows are deleted by order_id alone, and an order with no row is not an error.
			mWriteDatabase.delete(PAYMENT_TABLE, selection,
					selectionArgs);
			mWriteDatabase.setTransactionSuccessful();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mWriteDatabase.endTransaction();
		}
	}

	public List<DBPaymentEntity> getPaymentEntity() {

		List<DBPaymentEntity> list = new ArrayList<DBPaymentEntity>();

		Cursor cursor = null;
		String table = PAYMENT_TABLE;
		String selection = "status=?";
		// Only rows with status 0 are returned, and an empty result gives an empty list.
		String[] selectionArgs = { "0" };
		try {
			cursor = mReadDatabase.query(table, null, selection, selectionArgs,
					null, null, null);

			while (cursor.moveToNext()) {
				// The arguments follow the DBPaymentEntity constructor's parameter order, which
				// differs from the table's column order, so each column name must stay in its
				// matching position.
				DBPaymentEntity entity = new DBPaymentEntity(cursor
						.getString(cursor.getColumnIndex("order_id")), cursor
						.getString(cursor.getColumnIndex("seller_id")),

				cursor.getString(cursor.getColumnIndex("seller_email")),
						cursor.getString(cursor.getColumnIndex("buyer_id")),
						cursor.getString(cursor.getColumnIndex("buyer_email")),
						cursor.getString(cursor.getColumnIndex("notify_time")),

						cursor.getString(cursor.getColumnIndex("notify_type")),
						cursor.getString(cursor.getColumnIndex("total_fee")),
						cursor.getString(cursor.getColumnIndex("payment_fee")),
						cursor.getInt(cursor.getColumnIndex("status")));
				list.add(entity);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}
	
	/**
	 * delete the redundant records at specific folder marked by check_flag == 0,
	 * then reset check_flag of the folder's records.
	 * @param dir_id folder
	 * @param user_name  username
	 */
	public void deleteRedundant(String dir_id, String user_name){
		// Order matters here. Rows of this folder still at check_flag 0 were not marked during the
		// last pass, so they are deleted first, and then the survivors are reset to 0 for the next
		// pass. Resetting first would leave every row at 0, and the delete would then empty the
		// folder. Rows with in_transport 1, and other users' rows, are kept either way.
		mWriteDatabase.delete(FILE_INFO_TABLE, "dir_id=? and check_flag=? and in_transport=? and user_name=?", new String[] { "" + dir_id,
	                "0", "0", user_name });
			
		// This reset ignores in_transport, so rows kept by the delete because they are in
		// transport are reset to 0 as well.
		mWriteDatabase.execSQL("update file_info set check_flag= 0 where dir_id=? and user_name=?", new String[] { "" + dir_id,
	                user_name });
	}
}
