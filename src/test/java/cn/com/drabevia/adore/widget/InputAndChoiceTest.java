/*
 * Checks text inputs and choices: what they send when rendered, that later calls go out at once,
 * and that page events update their Java state. For radio and check buttons it also checks which
 * setChecked calls reach the page.
 */
package cn.com.drabevia.adore.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.com.drabevia.adore.AdoreTestSupport;
import cn.com.drabevia.adore.widget.jiangnan.SearchText;

import java.util.Arrays;

import org.junit.Test;

public class InputAndChoiceTest extends AdoreTestSupport {

	@Test
	public void textInputsSendTheirCallsAndTakeWhatTheUserTypes() {
		TextArea[] area = new TextArea[1];
		Spinner[] spinner = new Spinner[1];
		ui(() -> {
			area[0] = new TextArea(root, 0);
			area[0].setRows(4);
			spinner[0] = new Spinner(root, 0);
			spinner[0].setMaxValue(10);
			new Slider(root, 0).setRange(0f, 5f);
			new SearchText(root, 0).setSearchItems(Arrays.asList("apple", "pear"));
		});
		String sent = render();
		assertTrue(sent.contains("\"widget/TextArea\"") && sent.contains(".setRows({\"rows\":4})"));
		assertTrue(sent.contains("\"widget/Spinner\"") && sent.contains("\"widget/Slider\"") && sent.contains("\"widget/jiangnan/SearchText\""));
		assertTrue(sent.contains(".setItems({\"items\":[\"apple\",\"pear\"]})"));
		int before = mark();
		// appendLine after render goes out at once as its own call.
		ui(() -> area[0].appendLine("more"));
		assertTrue(sentSince(before).contains("WidgetManager.WidgetManager.byId(\"" + area[0].getId() + "\").appendLine("));
		postEvent(spinner[0].getId(), 39, "\"syncAttrName\":\"text\",\"text\":\"7\"");
		ui(() -> assertEquals("7", spinner[0].getText()));
	}

	@Test
	public void choicesSendTheirItemsAndFollowThePage() {
		Select[] select = new Select[1];
		CheckButton[] check = new CheckButton[1];
		RadioButton[] radio = new RadioButton[1];
		ui(() -> {
			select[0] = new Select(root, 0);
			select[0].setItems(new String[] { "01-Cash", "02-Card" });
			check[0] = new CheckButton(root, 0);
			check[0].setName("agree");
			check[0].setChecked(true);
			radio[0] = new RadioButton(root, 0);
			// Searching an empty select returns null.
			assertNull(new Select(root, 0).searchItem("01", "-"));
		});
		String sent = render();
		assertTrue(sent.contains(".setItems({\"items\":[\"01-Cash\",\"02-Card\"]})") && sent.contains(".setChecked({\"isChecked\":true})"));
		assertTrue(sent.contains("new RadioButton.RadioButton("));
		// Event 39 syncs the select's text, and event 38 carries the check button's new checked
		// state.
		postEvent(select[0].getId(), 39, "\"syncAttrName\":\"text\",\"text\":\"02-Card\"");
		postEvent(check[0].getId(), 38, "\"syncAttrName\":\"isChecked\",\"isChecked\":false");
		int before = mark();
		ui(() -> {
			assertEquals("02-Card", select[0].getText());
			assertEquals("02-Card", select[0].getItem(1));
			// The page has just unchecked it, so checking it again is sent.
			check[0].setChecked(true);
			radio[0].setChecked(true);
			radio[0].resetRadioButtonState();
			radio[0].setChecked(true);
		});
		assertTrue(sentSince(before).contains(check[0].getId() + "\").setChecked({\"isChecked\":true})"));
		// A split with limit -1 gives 3 parts, so two of the three radio calls above send
		// setChecked.
		assertEquals(3, sentSince(before).split(radio[0].getId() + "\"\\)\\.setChecked", -1).length);
	}
}
