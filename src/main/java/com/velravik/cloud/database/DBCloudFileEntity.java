/*
 * Holds one cloud file record and carries it between Android components as a Parcelable. Each
 * string constant equals the name of one field. equals and hashCode look only at five string
 * fields: cloud_file_name, dir_id, file_name, real_id and user_name. writeToParcel and the private
 * Parcel constructor must keep the same twelve fields in the same order. The two selection flags,
 * isChildOpen and isSelected, are left out of that round trip.
 */
package com.velravik.cloud.database;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * CloudFile
 * 
 * 
 */
public class DBCloudFileEntity implements Parcelable {
	// 一般没在上传中
	public static final int IN_TRANSPORT_FALSE = 0;
	// 上传中
	public static final int IN_TRANSPORT_TRUE = 1;
	// 文件的类型-用户上传
	public static final int FILE_TYPE_USER_UPLOAD = 0;
	// 文件的类型-普通
	public static final int FILE_TYPE_NORMAL = 1;
	// 文件的类型-特殊
	public static final int FILE_TYPE_SPECIAL = 2;
	// 选中状态-没选中

	public static final int CHECK_FLAG_UNCHECKED = 0;

	// 选中状态-选中
	public static final int CHECK_FLAG_CHECKED = 1;

	public static final String LOCAL_ID = "local_id";

	public static final String REAL_ID = "real_id";
	public static final String USER_NAME = "user_name";
	public static final String DIR_ID = "dir_id";
	public static final String LAST_MODIFY_TIME = "last_modify_time";
	public static final String FILE_NAME = "file_name";
	public static final String FILE_SIZE = "file_size";
	public static final String FILE_TYPE = "file_type";

	public static final String SUFFIX = "suffix";

	public static final String IN_TRANSPORT = "in_transport";
	public static final String CHECK_FLAG = "check_flag";

	public static final String CLOUD_FILE_NAME = "cloud_file_name";

	private long local_id;
	private String real_id;
	private String user_name;
	private String dir_id;
	private long last_modify_time;
	private String file_name;
	private double file_size;
	private int file_type;
	private String suffix;
	private int check_flag;
	/**
	 * Starts as IN_TRANSPORT_FALSE. The public constructor takes no value for it, so it changes
	 * only through the setter or a Parcel.
	 */
	private int in_transport = IN_TRANSPORT_FALSE;
	private String cloud_file_name;
	/**
	 * Not written to the Parcel and not part of equals or hashCode, so a copy made through CREATOR
	 * always has false here.
	 */
	public boolean isChildOpen = false;

	/**
	 * Two entities are equal when cloud_file_name, dir_id, file_name, real_id and user_name all
	 * match, and a null field matches only null. local_id, times, size, type, suffix and the flags
	 * are ignored. So two records that differ only in size or modify time count as equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Compares exact classes, so an instance of a subclass is never equal to a plain
		// DBCloudFileEntity.
		if (DBCloudFileEntity.class != obj.getClass()) {
			return false;
		}
		DBCloudFileEntity other = (DBCloudFileEntity) obj;
		if (cloud_file_name == null) {
			if (other.cloud_file_name != null) {
				return false;
			}
		} else if (!cloud_file_name.equals(other.cloud_file_name)) {
			return false;
		}
		if (dir_id == null) {
			if (other.dir_id != null) {
				return false;
			}
		} else if (!dir_id.equals(other.dir_id)) {
			return false;
		}
		if (file_name == null) {
			if (other.file_name != null) {
				return false;
			}
		} else if (!file_name.equals(other.file_name)) {
			return false;
		}

		if (real_id == null) {
			if (other.real_id != null) {
				return false;
			}
		} else if (!real_id.equals(other.real_id)) {
			return false;
		}
		if (user_name == null) {
			if (other.user_name != null) {
				return false;
			}
		} else if (!user_name.equals(other.user_name)) {
			return false;
		}
		return true;
	}

	public int getCheck_flag() {
		return check_flag;
	}

	public String getCloud_file_name() {
		return cloud_file_name;
	}

	public String getDir_id() {
		return dir_id;
	}

	public String getFile_name() {
		return file_name;
	}

	public double getFile_size() {
		return file_size;
	}

	public int getFile_type() {
		return file_type;
	}

	public int getIn_transport() {
		return in_transport;
	}

	public long getLast_modify_time() {
		return last_modify_time;
	}

	public long getLocal_id() {
		return local_id;
	}

	public String getReal_id() {
		return real_id;
	}

	public String getSuffix() {
		return suffix;
	}

	public String getUser_name() {
		return user_name;
	}

	/**
	 * Combines the same five fields that equals compares, so equal entities get equal hashes. A
	 * null field adds 0, so all five null gives 31^5 = 28629151.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((cloud_file_name == null) ? 0 : cloud_file_name.hashCode());
		result = prime * result + ((dir_id == null) ? 0 : dir_id.hashCode());
		result = prime * result + ((file_name == null) ? 0 : file_name.hashCode());
		result = prime * result + ((real_id == null) ? 0 : real_id.hashCode());
		result = prime * result + ((user_name == null) ? 0 : user_name.hashCode());
		return result;
	}

	public void setCheck_flag(int check_flag) {
		this.check_flag = check_flag;
	}

	public void setCloud_file_name(String cloud_file_name) {
		this.cloud_file_name = cloud_file_name;
	}

	public void setDir_id(String dir_id) {
		this.dir_id = dir_id;
	}

	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}

	public void setFile_size(double file_size) {
		this.file_size = file_size;
	}

	public void setFile_type(int file_type) {
		this.file_type = file_type;
	}

	public void setIn_transport(int in_transport) {
		this.in_transport = in_transport;
	}

	public void setLast_modify_time(long last_modify_time) {
		this.last_modify_time = last_modify_time;
	}

	public void setLocal_id(long local_id) {
		this.local_id = local_id;
	}

	public void setReal_id(String real_id) {
		this.real_id = real_id;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	/**
	 * Prints every field that goes into the Parcel, in declaration order. isChildOpen and
	 * isSelected are not printed.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("DBCloudFileEntity [local_id=");
		builder.append(local_id);
		builder.append(", real_id=");
		builder.append(real_id);
		builder.append(", user_name=");
		builder.append(user_name);
		builder.append(", dir_id=");
		builder.append(dir_id);
		builder.append(", last_modify_time=");
		builder.append(last_modify_time);
		builder.append(", file_name=");
		builder.append(file_name);
		builder.append(", file_size=");
		builder.append(file_size);
		builder.append(", file_type=");
		builder.append(file_type);
		builder.append(", suffix=");
		builder.append(suffix);
		builder.append(", check_flag=");
		builder.append(check_flag);
		builder.append(", in_transport=");
		builder.append(in_transport);
		builder.append(", cloud_file_name=");
		builder.append(cloud_file_name);
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Sets every parcelled field except in_transport, which keeps its IN_TRANSPORT_FALSE default.
	 */
	public DBCloudFileEntity(long local_id, String real_id, String user_name, String dir_id,
			long last_modify_time, String file_name, double file_size, int file_type,
			String suffix, int check_flag, String cloud_file_name) {
		this.local_id = local_id;
		this.real_id = real_id;
		this.user_name = user_name;
		this.dir_id = dir_id;
		this.last_modify_time = last_modify_time;
		this.file_name = file_name;
		this.file_size = file_size;
		this.file_type = file_type;
		this.suffix = suffix;
		this.check_flag = check_flag;

		this.cloud_file_name = cloud_file_name;
	}

	/**
	 * Like isChildOpen, this is public and not parcelled. The setter and getter below just expose
	 * it.
	 */
	public boolean isSelected;

	public void setSelected(boolean selected) {
		this.isSelected = selected;
	}

	public boolean isSelected() {
		return isSelected;
	}

	/**
	 * Returns 0, which tells Android the Parcel holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order of these writes is the format. The private constructor must read the same types in
	 * the same sequence, or every later field gets shifted or misread. Null strings are allowed,
	 * since Parcel.writeString records null and readString returns it.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(local_id);
		dest.writeString(real_id);
		dest.writeString(user_name);
		dest.writeString(dir_id);
		dest.writeLong(last_modify_time);
		dest.writeString(file_name);
		dest.writeDouble(file_size);
		dest.writeInt(file_type);
		dest.writeString(suffix);
		dest.writeInt(check_flag);
		dest.writeInt(in_transport);
		dest.writeString(cloud_file_name);
	}

	/**
	 * Android looks up this public static CREATOR field to rebuild the object from a Parcel. It
	 * sends each read to the private constructor below.
	 */
	public static final Creator<DBCloudFileEntity> CREATOR = new Creator<DBCloudFileEntity>() {
		@Override
		public DBCloudFileEntity createFromParcel(Parcel source) {
			return new DBCloudFileEntity(source);
		}

		@Override
		public DBCloudFileEntity[] newArray(int size) {
			return new DBCloudFileEntity[size];
		}
	};

	/**
	 * Reads back in exactly the order writeToParcel wrote: long, three strings, long, string,
	 * double, int, string, two ints, string.
	 */
	private DBCloudFileEntity(Parcel in) {
		local_id = in.readLong();
		real_id = in.readString();
		user_name = in.readString();
		dir_id = in.readString();
		last_modify_time = in.readLong();
		file_name = in.readString();
		file_size = in.readDouble();
		file_type = in.readInt();
		suffix = in.readString();
		check_flag = in.readInt();
		in_transport = in.readInt();
		cloud_file_name = in.readString();
	}
}
