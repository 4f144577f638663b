/*
 * Maps fixed type strings to four file kinds. getFileType needs an exact string match, falls back
 * to TEXT for anything unknown, and throws on null because it calls equals on the argument.
 */
package com.velravik.cloud.domain;

public enum FileType {

	TEXT("Text/txt"), VIDEO("Video/mp4"), AUDIO("Audio/pcm"), PICTURE(
			"Picture/png");

	private String type;

	private FileType(String type) {
		this.type = type;
	}

	public String getType() {
		return this.type;
	}

	public static FileType getFileType(String type) {

		if (type.equals(FileType.TEXT.type)) {
			return FileType.TEXT;
		}

		if (type.equals(FileType.VIDEO.type)) {
			return FileType.VIDEO;
		}

		if (type.equals(FileType.AUDIO.type)) {
			return FileType.AUDIO;
		}

		if (type.equals(FileType.PICTURE.type)) {
			return FileType.PICTURE;
		}

		return FileType.TEXT;
	}

}
