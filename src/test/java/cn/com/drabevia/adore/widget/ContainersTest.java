/*
 * Checks tab folders, groups and pagination: what they send when rendered and how they follow page
 * events and disposal. folder() builds a three-tab folder, each tab holding a label, and both
 * folder tests start from it.
 */
package cn.com.drabevia.adore.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.com.drabevia.adore.AdoreTestSupport;
import cn.com.drabevia.adore.widget.tabfolder.TabFolder;
import cn.com.drabevia.adore.widget.tabfolder.TabItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ContainersTest extends AdoreTestSupport {

	private TabFolder folder;
	private TabItem[] tabs;

	/**
	 * Builds the folder without rendering it; callers render when they need the page scripts.
	 */
	private void folder() {
		ui(() -> {
			folder = new TabFolder(root, 0);
			tabs = new TabItem[3];
			for (int i = 0; i < tabs.length; i++) {
				tabs[i] = new TabItem(folder, 0);
				tabs[i].setText("tab" + i);
				tabs[i].setControl(new Label(tabs[i], 0));
			}
			folder.setShowArrow(true);
		});
	}

	@Test
	public void containersLayTheirChildrenOutAndFollowThePagesSelection() {
		folder();
		Group[] group = new Group[1];
		ui(() -> {
			group[0] = new Group(root, 0);
			group[0].setText("Details");
			new Label(group[0], 0);
		});
		String sent = render();
		assertTrue(sent.contains("\"widget/tabfolder/TabFolder\"") && sent.contains("new TabItem.TabItem(\"" + folder.getId()));
		assertTrue(sent.contains(".setShowArrow({\"showFlag\":true})") && sent.contains(".setText({\"text\":\"tab1\"})"));
		assertTrue(sent.contains("new Group.Group(") && sent.contains(".setText({\"text\":\"Details\"})"));

		List<TabItem> selected = new ArrayList<>();
		ui(() -> folder.addSelectionListener(selected::add));
		// Event 38 on the third tab selects it. getLastSelectedItem then names the first tab, and
		// the selection listener is called once.
		postEvent(tabs[2].getId(), 38, null);
		int before = mark();
		ui(() -> {
			assertSame(tabs[2], folder.getSelectedItem());
			assertSame(tabs[0], folder.getLastSelectedItem());
			group[0].fold();
		});
		assertEquals(1, selected.size());
		assertTrue(sentSince(before).contains(group[0].getId() + "\").fold({})"));
	}

	@Test
	public void disposingTheSelectedTabSelectsThePreviousOne() {
		folder();
		render();
		ui(() -> {
			// Selecting tabs 1, 2 and 1 counts two selections for tab 1 and leaves tab 2 as the
			// last selected.
			folder.setSelectedItemIndex(1);
			folder.setSelectedItemIndex(2);
			folder.setSelectedItemIndex(1);
			assertEquals(2, folder.getSelectTimes(tabs[1]));
			assertSame(tabs[2], folder.getLastSelectedItem());
			// Disposing the selected tab falls back to the last selected one, tab 2, which now
			// sits at index 1. Each further disposal falls back again until no tab is left and the
			// selection is null.
			tabs[1].dispose();
			assertSame(tabs[2], folder.getSelectedItem());
			assertEquals(1, folder.getSelectedItemIndex());
			tabs[2].dispose();
			assertSame(tabs[0], folder.getSelectedItem());
			tabs[0].dispose();
			assertNull(folder.getSelectedItem());
		});
	}

	@Test
	public void paginationKeepsTheCurrentPageWithinItsLength() {
		Pagination[] pages = new Pagination[1];
		ui(() -> {
			pages[0] = new Pagination(root, 0);
			// With no length set, 4 becomes 1. With length 10, 8 is kept, 0 is ignored and 20 is
			// clamped to 10. Shrinking the length to 5 pulls the index down to 5.
			pages[0].setSelectedIndex(4);
			assertEquals(1, (int) pages[0].getSelectedIndex());
			pages[0].setLength(10);
			pages[0].setSelectedIndex(8);
			pages[0].setSelectedIndex(0);
			assertEquals(8, (int) pages[0].getSelectedIndex());
			pages[0].setSelectedIndex(20);
			assertEquals(10, (int) pages[0].getSelectedIndex());
			pages[0].setLength(5);
			assertEquals(5, (int) pages[0].getSelectedIndex());
		});
		String sent = render();
		assertTrue(sent.contains(".setCurrentIndex({\"currentIndex\":5})") && sent.contains(".setLength({\"pageLength\":5})"));
		// A page event sets the index from its string value and records the page sign.
		postEvent(pages[0].getId(), 40, "\"index\":\"3\",\"pageSign\":\"next\"");
		ui(() -> {
			assertEquals(3, (int) pages[0].getSelectedIndex());
			assertEquals("next", pages[0].getCurrentPageSign());
		});
	}
}
