/*
 * Ids come from a shared counter seeded with a random long from SecureRandom. Each call increments
 * it atomically and returns it in base 36 without the minus sign.
 */
package cn.com.drabevia.adore.widget.tree;

import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicLong;

public class ZTreeIdGenerator {

	private static final AtomicLong increment;

	static {
		increment = new AtomicLong(1);

		SecureRandom secureRandom = new SecureRandom();
		increment.set(secureRandom.nextLong());
	}

	/**
	 * Get A Next Unique id.
	 * @return string
	 */
	public static String next() {

		return Long.toString(increment.incrementAndGet(), 36).replaceAll("-", "");
	}

}
