/*
 * Checks per-key widget data: setting a key again replaces its value, setting null removes only
 * that key, and removing a key never set leaves the others alone.
 */
package cn.com.drabevia.adore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.com.drabevia.adore.widget.Label;

import org.junit.Test;

public class KeyedDataTest extends AdoreTestSupport {

	@Test
	public void dataIsKeptPerKeyAndRemovedByNull() {
		ui(() -> {
			Label label = new Label(root, 0);
			assertNull(label.getData("a"));
			label.setData("a", 1);
			label.setData("b", 2);
			label.setData("c", 3);
			label.setData("b", 20);
			assertEquals(20, label.getData("b"));
			label.setData("a", null);
			assertNull(label.getData("a"));
			assertEquals(20, label.getData("b"));
			assertEquals(3, label.getData("c"));
			label.setData("c", null);
			label.setData("missing", null);
			assertEquals(20, label.getData("b"));
			label.setData("b", null);
			assertNull(label.getData("b"));
			// After every key has been removed, a new key can still be stored and read back.
			label.setData("d", 4);
			assertEquals(4, label.getData("d"));
		});
	}
}
