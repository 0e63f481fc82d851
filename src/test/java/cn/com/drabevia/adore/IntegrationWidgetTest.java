/*
 * Checks that integration widgets load their modules from widget/integration and take page events,
 * and that a collapse button cannot be created twice.
 */
package cn.com.drabevia.adore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.com.drabevia.adore.widget.Container;
import cn.com.drabevia.adore.widget.Group;
import cn.com.drabevia.adore.widget.SideNav;

import org.junit.Test;

public class IntegrationWidgetTest extends AdoreTestSupport {

	/** An integration widget as a caller writes one: no-argument constructor, then init. */
	static class FormGroup extends Group {
		/**
		 * Uses the no-argument super constructor and then init, so the caller's string becomes the
		 * widget id, here formGroup1.
		 */
		FormGroup(Container parent, String id) {
			super();
			init(parent, id, 0);
		}
	}

	@Test
	public void anIntegrationWidgetLoadsItsIntegrationPackage() {
		SideNav[] nav = new SideNav[1];
		FormGroup[] group = new FormGroup[1];
		ui(() -> {
			nav[0] = new SideNav(root, 0);
			nav[0].createCollapseButton();
			group[0] = new FormGroup(root, "formGroup1");
		});
		String sent = render();
		assertTrue(sent.contains("\"widget/integration/CollapseButton$\""));
		// The collapse button's id is the nav's id with _collapseButton appended, and its script
		// variable uses that same name.
		assertTrue(sent.contains("var " + nav[0].getId() + "_collapseButton = new CollapseButton$.CollapseButton$(\"\", \"" + nav[0].getId() + "_collapseButton\", 0 );"));
		assertTrue(sent.contains("\"widget/integration/Group$\"") && sent.contains("new Group$.Group$(\"\", \"formGroup1\", 0 );"));

		// Event 39 with a state attribute sets the group's checkbox state.
		postEvent("formGroup1", 39, "\"state\":true");
		assertEquals(Boolean.TRUE, group[0].getCheckBoxState());
		ui(() -> {
			try {
				// A second call finds the button already created and throws instead of replacing
				// it.
				nav[0].createCollapseButton();
				fail();
			} catch (AdoreException repeated) {
				assertTrue(repeated.getMessage().contains("is existed"));
			}
		});
	}
}
