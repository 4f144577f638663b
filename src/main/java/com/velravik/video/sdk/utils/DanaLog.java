package com.velravik.video.sdk.utils;

import android.util.Log;

/**
 * 
 * @说明 打印日志工具类
 * 
 */
@SuppressWarnings("unused")
public final class DanaLog {
	/**
	 * Static helpers only; never instantiated.
	 */
	private DanaLog() {
	}

	// 是否打印日志
	public static final boolean isPrint = false;

	/**
	 * print {@link Log#VERBOSE}
	 * 
	 * @param msg
	 *            消息,不可为null,否则将异常
	 * @return 返回被打印的msg长度,若是isPrint false,将返回-1
	 */
	public static int v(Object msg) {
		return isPrint ? Log.v(getRunClassName(), msg.toString()) : -1;
	}

	/**
	 * print {@link Log#VERBOSE}
	 * 
	 * @param msg
	 *            消息,不可为null,否则将异常
	 * @return 返回被打印的msg长度,若是isPrint false,将返回-1
	 */
	public static int v(String msg) {
		// A String argument picks this overload over v(Object).
		return isPrint ? Log.v(getRunClassName(), msg) : -1;
	}

	/**
	 * print {@link Log#VERBOSE}
	 * 
	 * @param object
	 *            消息对象,不可为null,否则将异常
	 * @param tag
	 *            标记
	 * @return 返回被打印的msg长度,若是isPrint false,将返回-1
	 */
	public static int v(Object object, String tag) {
		return isPrint ? Log.v(tag, object.toString()) : -1;
	}

	/**
	 * print {@link Log#VERBOSE}
	 * 
	 * @param tag
	 *            标记
	 * @param msg
	 *            消息,不可为null,否则将异常
	 * @return 返回被打印的msg长度,若是isPrint false,将返回-1
	 */
	public static int v(String tag, String msg) {
		return isPrint ? Log.v(tag, msg) : -1;
	}

	/**
	 * print {@link Log#VERBOSE}
	 * 
	 * @param tag
	 *            标记
	 * @param args
	 *            消息,允许变长,为null时打印空串,不会异常<br>
	 *            单个对象为null时将被跳过
	 * @return 返回被打印的msg长度,若是isPrint false,将返回-1
	 */
	public static int v(String tag, Object... args) {
		// With a single String after tag, Java picks v(String, String) over this overload.
		return isPrint ? Log.v(tag, getLogMessage(args)) : -1;
	}

	/**
	 * print {@link Log#VERBOSE}
	 * 
	 * @param tag
	 *            标记
	 * @param msg
	 *            消息
	 * 
	 * @param tr
	 *            打印异常
	 * 
	 * @return 返回被打印的msg长度,若是isPrint false,将返回-1
	 */
	public static int v(String tag, String msg, Throwable tr) {
		return isPrint ? Log.v(tag, msg, tr) : -1;
	}

	/**
	 * print {@link Log#DEBUG}
	 * 
	 * @param object
	 *            消息对象,不可为null,否则将异常
	 * 
	 * @return 返回被打印的msg长度,若是isPrint false,将返回-1
	 */
	public static int d(Object object) {
		return isPrint ? Log.d(getRunClassName(), object.toString()) : -1;
	}

	/**
	 * print {@link Log#DEBUG}
	 * 
	 * @param msg
	 *            消息,不可为null,否则将异常
	 * 
	 * @return 返回被打印的msg长度,若是isPrint false,将返回-1
	 */
	public static int d(String msg) {
		return isPrint ? Log.d(getRunClassName(), msg) : -1;
	}

	/**
	 * print {@link Log#DEBUG}
	 * 
	 * @param tag
	 *            标记
	 * @param msg
	 *            消息,不可为null,否则将异常
	 * @return 返回被打印的msg长度,若是isPrint false,将返回-1
	 */
	public static int d(String tag, String msg) {
		return isPrint ? Log.d(tag, msg) : -1;
	}

	/**
	 * print {@link Log#DEBUG}
	 * 
	 * @param tag
	 *            标记
	 * @param object
	 *            消息对象,不可为null,否则将异常
	 * @return 返回被打印的msg长度,若是isPrint false,将返回-1
	 */
	public static int d(Object object, String tag) {
		return isPrint ? Log.d(tag, object.toString()) : -1;
	}

	/**
	 * print {@link Log#DEBUG}
	 * 
	 * @param tag
	 *            标记
	 * @param msg
	 *            消息,不可为null,否则将异常
	 * 
	 * @param tr
	 *            打印异常
	 * 
	 * @return 返回被打印的msg长度,若是isPrint false,将返回-1
	 */
	public static int d(String tag, String msg, Throwable tr) {
		return isPrint ? Log.d(tag, msg, tr) : -1;
	}

	/**
	 * print {@link Log#DEBUG}
	 * 
	 * @param tag
	 *            标记
	 * @param args
	 *            消息,允许变长,为null时打印空串,不会异常<br>
	 *            单个对象为null时将被跳过
	 * @return 返回被打印的msg长度,若是isPrint false,将返回-1
	 */
	public static int d(String tag, Object... args) {
		return isPrint ? Log.d(tag, getLogMessage(args)) : -1;
	}

	/**
	 * print {@link Log#INFO}
	 * 
	 * @param object
	 *            消息对象,不可为null,否则将异常
	 * 
	 * @return 返回被打印的msg长度,若是isPrint false,将返回-1
	 */
	public static int i(Object object) {
		return isPrint ? Log.i(getRunClassName(), object.toString()) : -1;
	}

	/**
	 * print {@link Log#INFO}
	 * 
	 * @param msg
	 *            消息,不可为null,否则将异常
	 * 
	 * @return 返回被打印的msg长度,若是isPrint false,将返回-1
	 */
	public static int i(String msg) {
		return isPrint ? Log.i(getRunClassName(), msg) : -1;
	}

	/**
	 * print {@link Log#INFO}
	 * 
	 * @param object
	 *            消息对象,不可为null,否则将异常
	 * 
	 * @param tag
	 *            标记
	 * 
	 * @return 返回被打印的msg长度,若是isPrint false,将返回-1
	 */
	public static int i(Object object, String tag) {
		return isPrint ? Log.i(tag, object.toString()) : -1;
	}

	/**
	 * print {@link Log#INFO}
	 * 
	 * @param tag
	 *            标记
	 * @param msg
	 *            消息,不可为null,否则将异常
	 * @return 返回被打印的msg长度,若是isPrint false,将返回-1
	 */
	public static int i(String tag, String msg) {
		return isPrint ? Log.i(tag, msg) : -1;
	}

	/**
	 * print {@link Log#INFO}
	 * 
	 * @param tag
	 *            标记
	 * @param msg
	 *            消息
	 * 
	 * @param tr
	 *            打印异常
	 * 
	 * @return 返回被打印的msg长度,若是isPrint false,将返回-1
	 */
	public static int i(String tag, String msg, Throwable tr) {
		return isPrint ? Log.i(tag, msg, tr) : -1;
	}

	/**
	 * print {@link Log#INFO}
	 * 
	 * @param tag
	 *            标记
	 * @param args
	 *            消息,允许变长,为null时打印空串,不会异常<br>
	 *            单个对象为null时将被跳过
	 * @return 返回被打印的msg长度,若是isPrint false,将返回-1
	 */
	public static int i(String tag, Object... args) {
		return isPrint ? Log.i(tag, getLogMessage(args)) : -1;
	}

	/**
	 * print {@link Log#WARN}
	 * 
	 * @param object
	 *            消息对象,不可为null,否则将异常
	 * 
	 * @return 返回被打印的msg长度,若是isPrint false,将返回-1
	 */
	public static int w(Object object) {
		return isPrint ? Log.w(getRunClassName(), object.toString()) : -1;
	}

	/**
	 * print {@link Log#WARN}
	 * 
	 * @param msg
	 *            消息,不可为null,否则将异常
	 * 
	 * @return 返回被打印的msg长度,若是isPrint false,将返回-1
	 */
	public static int w(String msg) {
		return isPrint ? Log.w(getRunClassName(), msg) : -1;
	}

	/**
	 * print {@link Log#WARN}
	 * 
	 * @param object
	 *            消息对象,不可为null,否则将异常
	 * 
	 * @param tag
	 *            标记
	 * 
	 * @return 返回被打印的msg长度,若是isPrint false,将返回-1
	 */
	public static int w(Object object, String tag) {
		return isPrint ? Log.w(tag, object.toString()) : -1;
	}

	/**
	 * print {@link Log#WARN}
	 * 
	 * @param tag
	 *            标记
	 * @param msg
	 *            消息,不可为null,否则将异常
	 * @return 返回被打印的msg长度,若是isPrint false,将返回-1
	 */
	public static int w(String tag, String msg) {
		return isPrint ? Log.w(tag, msg) : -1;
	}

	/**
	 * print {@link Log#WARN}
	 * 
	 * @param tag
	 *            标记
	 * @param msg
	 *            消息
	 * 
	 * @param tr
	 *            打印异常
	 * 
	 * @return 返回被打印的msg长度,若是isPrint false,将返回-1
	 */
	public static int w(String tag, String msg, Throwable tr) {
		return isPrint ? Log.w(tag, msg, tr) : -1;
	}

	/**
	 * print {@link Log#WARN}
	 * 
	 * @param tag
	 *            标记
	 * @param args
	 *            消息,允许变长,为null时打印空串,不会异常<br>
	 *            单个对象为null时将被跳过
	 * @return 返回被打印的msg长度,若是isPrint false,将返回-1
	 */
	public static int w(String tag, Object... args) {
		return isPrint ? Log.w(tag, getLogMessage(args)) : -1;
	}

	/**
	 * print {@link Log#ERROR}
	 * 
	 * @param object
	 *            消息对象,不可为null,否则将异常
	 * 
	 * @return 返回被打印的msg长度,若是isPrint false,将返回-1
	 */
	public static int e(Object object) {
		return isPrint ? Log.e(getRunClassName(), object.toString()) : -1;
	}

	/**
	 * print {@link Log#ERROR}
	 * 
	 * @param msg
	 *            消息,不可为null,否则将异常
	 * 
	 * @return 返回被打印的msg长度,若是isPrint false,将返回-1
	 */
	public static int e(String msg) {
		return isPrint ? Log.e(getRunClassName(), msg) : -1;
	}

	/**
	 * print {@link Log#ERROR}
	 * 
	 * @param object
	 *            消息对象,不可为null,否则将异常
	 * 
	 * @param tag
	 *            标记
	 * 
	 * @return 返回被打印的msg长度,若是isPrint false,将返回-1
	 */
	public static int e(Object object, String tag) {
		return isPrint ? Log.e(tag, object.toString()) : -1;
	}

	/**
	 * print {@link Log#ERROR}
	 * 
	 * @param tag
	 *            标记
	 * @param msg
	 *            消息,不可为null,否则将异常
	 * @return 返回被打印的msg长度,若是isPrint false,将返回-1
	 */
	public static int e(String tag, String msg) {
		return isPrint ? Log.e(tag, msg) : -1;
	}

	/**
	 * print {@link Log#ERROR}
	 * 
	 * @param tag
	 *            标记
	 * @param msg
	 *            消息
	 * 
	 * @param tr
	 *            打印异常
	 * 
	 * @return 返回被打印的msg长度,若是isPrint false,将返回-1
	 */
	public static int e(String tag, String msg, Throwable tr) {
		return isPrint ? Log.e(tag, msg, tr) : -1;
	}

	/**
	 * print {@link Log#ERROR}
	 * 
	 * @param tag
	 *            标记
	 * @param args
	 *            消息,允许变长,为null时打印空串,不会异常<br>
	 *            单个对象为null时将被跳过
	 * @return 返回被打印的msg长度,若是isPrint false,将返回-1
	 */
	public static int e(String tag, Object... args) {
		return isPrint ? Log.e(tag, getLogMessage(args)) : -1;
	}

	/**
	 * 根据调用堆栈，返回调用类的简单类名
	 * 
	 * @return 调用类的简单类名
	 */
	private static String getRunClassName() {
		StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
		// Index 4 skips the stack-retrieval frames, this method and the public logging method. It
		// must be called directly from a one-argument logging method, or an extra wrapper shifts
		// it to the wrong class.
		String className = stackTrace[4].getClassName();
		// Drops the package: "com.a.b.Foo$1" gives "Foo$1". With no dot, lastIndexOf is -1 and the
		// whole name is kept.
		return className.substring(className.lastIndexOf('.') + 1);
	}

	private static String getLogMessage(Object... args) {
		String result = "";
		// Null or empty args yield "".
		if (args != null && args.length > 0) {
			StringBuilder stringBuilder = new StringBuilder();
			for (Object object : args) {
				// Each non-null element is followed by one space, so ("a", null, 3) gives "a 3 "
				// with a trailing space.
				if (args != null && object != null)
					stringBuilder.append(object.toString()).append(' ');
			}
			result = stringBuilder.toString();
		}
		return result;
	}

	/**
	 * 通过异常堆栈打印方法的调用栈
	 * 
	 * @param tag
	 *            标记
	 * @param msg
	 *            消息
	 * @return 返回被打印的msg长度,若是isPrint false,将返回-1
	 */
	public static int printMethodStack(String tag, String msg) {

		// The new Exception carries the current call stack, which is logged at error level.
		return isPrint ? Log.e(tag, msg, new Exception()) : -1;
	}
}
