/*
 * Logging wrapper that writes every message under the tag "quavidex", prefixed with the calling
 * class's simple name, method and line, as in "[ MainActivity.onCreate(42) ]   msg". Each level
 * method captures a stack trace, stores the caller's details in static fields and then formats
 * them in createLog, so those two calls must stay in that order.
 */
package com.quavidex.acousticresearch.utils;

import android.util.Log;

public class LogPrint {

	private static final String TAG = "quavidex";    // 写成自己项目名即可
	static String className;
	static String methodName;
	static int lineNumber;

	private LogPrint() {
		// 工具类，禁止实例化
	}

	/**
	 * 创建一个含有自定义信息的Log
	 *
	 * @param message 需要输出的信息
	 */
	private static String createLog(String message) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("[ ");
		buffer.append(className);
		buffer.append(".");
		buffer.append(methodName);
		buffer.append("(");
		buffer.append(lineNumber);
		buffer.append(")");
		buffer.append(" ]   ");
		buffer.append(message);

		return buffer.toString();
	}

	/**
	 * 获取类名、方法名、行数等
	 *
	 * @param sElements 方法栈
	 */
	private static void getMethodNames(StackTraceElement[] sElements) {
		// Index 1 is the caller of e, i, d and the rest, because the Throwable is created directly
		// in those methods (index 0); creating it inside a helper would shift the frame. The
		// package is cut off, so com.quavidex.acousticresearch.activity.MainActivity becomes
		// MainActivity.
		className = sElements[1].getClassName();
		className = className.substring(className.lastIndexOf(".") + 1);

		methodName = sElements[1].getMethodName();
		lineNumber = sElements[1].getLineNumber();
	}

	public static void e(String message) {
		if (!isDebuggable())
			return;

		// Throwable instance must be created before any methods
		getMethodNames(new Throwable().getStackTrace());
		Log.e(TAG, createLog(message));
	}

	public static void i(String message) {
		if (!isDebuggable())
			return;

		getMethodNames(new Throwable().getStackTrace());
		Log.i(TAG, createLog(message));
	}

	public static void d(String message) {
		if (!isDebuggable())
			return;
		getMethodNames(new Throwable().getStackTrace());
		Log.d(TAG, createLog(message));
	}

	public static void v(String message) {
		if (!isDebuggable())
			return;
		getMethodNames(new Throwable().getStackTrace());
		Log.v(TAG, createLog(message));
	}

	public static void w(String message) {
		if (!isDebuggable())
			return;
		getMethodNames(new Throwable().getStackTrace());
		// Here the tag also carries the thread id, as in "quavidex :1".
		Log.w(TAG + " :" + Thread.currentThread().getId(), createLog(message));
	}

	public static void wtf(String message) {
		if (!isDebuggable())
			return;
		getMethodNames(new Throwable().getStackTrace());
		Log.wtf(TAG, createLog(message));
	}

	public static boolean isDebuggable() {
		// Always true, so every level logs.
		return true;
	}
}
