/*
 * Wraps failures in one exception type that carries a category byte and, for HTTP status errors,
 * the status code, and turns that category into a localized toast or message string. The factory
 * methods fromStatusCode, fromException, fromParseException and classify build these instances,
 * and classify picks the category from the cause's runtime type. The same class also acts as an
 * uncaught-exception handler. Its private no-argument constructor saves the default handler that
 * was installed before it. uncaughtException gathers version, device and stack details, then
 * passes the crash on to that saved handler.
 */
package com.elnomex.app.company;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.elnomex.app.R;
import com.elnomex.app.util.Navigator;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.UnknownHostException;

import org.apache.commons.httpclient.HttpException;

/**
 * 异常处理类
 * 
 */
public final class AppException extends Exception implements Thread.UncaughtExceptionHandler {
	/**
	 * Category codes stored in errorType. showError and getErrorMessage both switch on them, so a
	 * new category needs a case in both.
	 */
	public final static byte TYPE_NETWORK = 0x01;
	public final static byte TYPE_SOCKET = 0x02;
	public final static byte TYPE_HTTP_CODE = 0x03;
	public final static byte TYPE_HTTP_ERROR = 0x04;
	public final static byte TYPE_XML = 0x05;
	public final static byte TYPE_IO = 0x06;
	public final static byte TYPE_RUN = 0x07;
	/**
	 * Only meaningful for TYPE_HTTP_CODE; every other factory passes 0.
	 */
	private int statusCode;
	private byte errorType;
	/**
	 * Captured when the handler instance is constructed, so it holds whatever default was
	 * installed before this one, or null if none was.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;

	private AppException() {
		// 系统默认的UncaughtException处理类
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	/**
	 * The crash handler that AppContext installs as the default uncaught-exception handler.
	 */
	public static AppException getAppExceptionHandler() {
		return new AppException();
	}

	/**
	 * The cause may be null, which is what fromStatusCode passes.
	 */
	private AppException(byte type, int code, Exception excp) {
		super(excp);
		this.errorType = type;
		this.statusCode = code;
	}

	/**
	 * 提示友好的错误信息
	 */
	public final void showError(Context ctx) {
		this.printStackTrace();
		// An errorType outside 1..7, such as the 0 left on the handler instance, matches no case
		// and shows nothing.
		switch (this.errorType) {
		case TYPE_NETWORK:
			Navigator.showToast(ctx, R.string.network_not_connected);
			break;
		case TYPE_SOCKET:
			Navigator.showToast(ctx, R.string.socket_exception_error);
			break;
		case TYPE_HTTP_CODE:
			// Formatting the status code into the string resource is wrapped, so a failure there
			// shows no toast instead of propagating.
			try {
				Navigator.showToast(ctx, ctx.getString(R.string.http_status_code_error, statusCode));
			} catch (Exception e) {
			}

			break;
		case TYPE_HTTP_ERROR:
			Navigator.showToast(ctx, R.string.http_exception_error);
			break;
		case TYPE_XML:
			Navigator.showToast(ctx, R.string.xml_parser_failed);
			break;
		case TYPE_IO:
			Navigator.showToast(ctx, R.string.io_exception_error);
			break;
		case TYPE_RUN:
			Navigator.showToast(ctx, R.string.app_run_code_error);
			break;
		}
	}

	/**
	 * 获得错误信息
	 * 
	 * @param ctx
	 *            上下文
	 * @return 返回异常信息
	 */
	public final String getErrorMessage(Context ctx) {
		this.printStackTrace();
		// 返回异常信息
		String result = "";
		// Every branch passes statusCode as a format argument. String formatting ignores it when
		// the resource has no placeholder. An unknown category returns the empty string.
		switch (this.errorType) {
		case TYPE_NETWORK:
			result = ctx.getString(R.string.network_not_connected, statusCode);
			break;
		case TYPE_SOCKET:
			result = ctx.getString(R.string.socket_exception_error, statusCode);
			break;
		case TYPE_HTTP_CODE:
			result = ctx.getString(R.string.http_status_code_error, statusCode);
			break;
		case TYPE_HTTP_ERROR:
			result = ctx.getString(R.string.http_exception_error, statusCode);
			break;
		case TYPE_XML:
			result = ctx.getString(R.string.xml_parser_failed, statusCode);
			break;
		case TYPE_IO:
			result = ctx.getString(R.string.io_exception_error, statusCode);
			break;
		case TYPE_RUN:
			result = ctx.getString(R.string.app_run_code_error, statusCode);
			break;
		}
		return result;
	}

	/**
	 * Httpstatuscode异常
	 * 
	 * @param code
	 *            Http异常状态码
	 */
	public static AppException fromStatusCode(int code) {
		return new AppException(TYPE_HTTP_CODE, code, null);
	}

	/**
	 * http请求和网络连接异常或读取异常
	 */
	public static AppException fromException(Exception excp) {
		return new AppException(TYPE_HTTP_ERROR, 0, excp);
	}

	/**
	 * xml解析异常
	 */
	public static AppException fromParseException(Exception excp) {
		return new AppException(TYPE_XML, 0, excp);
	}

	/**
	 * 所有的异常分类，并封装为友好的应用提示
	 */
	public static AppException classify(Exception excp) {
		AppException appExcp;
		// The checks run in order, so the network cases win over SocketException. ConnectException
		// is a subclass of SocketException, so a ConnectException becomes TYPE_NETWORK, not
		// TYPE_SOCKET.
		if (excp instanceof UnknownHostException
				|| excp instanceof ConnectException) {
			appExcp = new AppException(TYPE_NETWORK, 0, excp);
		} else if (excp instanceof HttpException) {
			appExcp = fromException(excp);
		} else if (excp instanceof SocketException) {
			appExcp = new AppException(TYPE_SOCKET, 0, excp);
		} else {
			// Any other exception type, including IO or parse errors, is reported as
			// TYPE_HTTP_ERROR.
			appExcp = fromException(excp);
		}
		return appExcp;
	}

	/**
	 * 捕获全局捕获异常
	 */
	@Override
	public final void uncaughtException(Thread thread, Throwable ex) {
		// 自定义异常处理
		if (ex != null) {
			ActivityStack.getInstance();
			// When there is no current activity, no report is built and only the default handler
			// runs.
			Context context = ActivityStack.currentActivity();
			if (context != null) {
				// The cast requires the application object to be an AppContext; its package info
				// supplies the version line.
				PackageInfo pinfo = ((AppContext) context.getApplicationContext())
						.getPackageInfo();
				StringBuffer sb = new StringBuffer();
				sb.append("Version: " + pinfo.versionName + "("
						+ pinfo.versionCode + ")\n");
				sb.append("Android: " + Build.VERSION.RELEASE + "("
						+ Build.MODEL + ")\n");
				sb.append("Exception: " + ex.getMessage() + "\n");
				StackTraceElement[] stack = ex.getStackTrace();
				for (int i = 0; i < stack.length; i++) {
					sb.append(stack[i].toString() + "\n");
				}
				sb.toString();
				// Starts a thread that only prepares and runs a Looper for itself.
				new LooperThread(this).start();
			}
		}
		// The looper thread recovers nothing, so the crash always goes on to the default handler.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}

}
