/*
 * Sends messages, with or without a throwable, to one package-named java.util.logging logger: info
 * logs at INFO and error at SEVERE, so handlers and level filtering come from that logger's
 * configuration.
 */
package cn.com.drabevia.adore.util;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 日志工具类
 */
public class LogUtil {

	private static final Logger LOGGER = Logger.getLogger("cn.com.drabevia.adore");

	public static void info(String message) {
		LOGGER.log(Level.INFO, message);
	}

	public static void info(String message, Throwable t) {
		LOGGER.log(Level.INFO, message, t);
	}

	public static void error(String message) {
		LOGGER.log(Level.SEVERE, message);
	}

	public static void error(String message, Throwable t) {
		LOGGER.log(Level.SEVERE, message, t);
	}
}
