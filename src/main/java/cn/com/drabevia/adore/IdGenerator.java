/*
 * Produces string ids from a shared atomic counter seeded with a random long, formatted in base
 * 36.
 */
package cn.com.drabevia.adore;

import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicLong;

public class IdGenerator {

    private static final AtomicLong increment = new AtomicLong(1);

    static {
        final SecureRandom random = new SecureRandom();
        increment.set(random.nextLong());
    }

    public static String next() {
        // Negative counter values lose their minus sign.
        return Long.toString(increment.incrementAndGet(), 36).replaceAll("-", "");
    }

}
