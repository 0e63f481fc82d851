/*
 * Checks display and list widgets. Images, QR codes and video send what they show. Lists and menus
 * keep their items and the selection the page reports. Item containers key their items by id.
 * items(...) and item(...) build the map arrays that the list setters take.
 */
package cn.com.drabevia.adore.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.com.drabevia.adore.AdoreTestSupport;
import cn.com.drabevia.adore.widget.jiangnan.JList;
import cn.com.drabevia.adore.widget.other.CustCollection;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class DisplayAndListsTest extends AdoreTestSupport {

	@SafeVarargs
	private static Map<String, String>[] items(Map<String, String>... items) {
		return items;
	}

	/**
	 * Keys and values alternate, so the arguments must come in pairs; an odd count fails on the
	 * last key.
	 */
	private static Map<String, String> item(String... keyValues) {
		Map<String, String> item = new HashMap<>();
		for (int i = 0; i < keyValues.length; i += 2) {
			item.put(keyValues[i], keyValues[i + 1]);
		}
		return item;
	}

	@Test
	public void displayWidgetsSendWhatTheyShow() {
		Image[] image = new Image[1];
		ui(() -> {
			new Label(root, 0).setText("Balance");
			image[0] = new Image(root, 0);
			image[0].setPath("img/logo.png");
			new QRCodeGenerator(root, 0).setQRCodeInformation("https://localhost/pay");
			Video video = new Video(root, 0);
			video.setPath("movie.mp4");
			video.start();
		});
		String sent = render();
		assertTrue(sent.contains(".setSrc({\"src\":\"img/logo.png\"})") && sent.contains("\"widget/QRCodeGenerator\""));
		assertTrue(sent.contains("https://localhost/pay") && sent.contains(".setVideoPath({\"path\":\"movie.mp4\"})") && sent.contains(".playVideo({})"));
		ui(() -> assertEquals("img/logo.png", image[0].getPath()));
	}

	@Test
	public void listsKeepTheirItemsAndTheSelectionThePageReports() {
		List[] list = new List[1];
		DrawerMenu[] menu = new DrawerMenu[1];
		FlatTree[] tree = new FlatTree[1];
		JList[] jList = new JList[1];
		ui(() -> {
			jList[0] = new JList(root, 0);
			jList[0].setItems(items(item("name", "a"), item("name", "b"), item("name", "c")));
			tree[0] = new FlatTree(root, 0);
			list[0] = new List(root, 0);
			// Adding an item whose name already exists merges it into that item. The list keeps
			// two items, the first with text "again".
			list[0].addItems(items(item("name", "a"), item("name", "b")));
			list[0].addItems(items(item("name", "a", "text", "again")));
			menu[0] = new DrawerMenu(root, 0);
			// Only entries with both a number and a name become contents: the blank line and the
			// bare "3" are dropped. A third part after the name comes back in the selection as
			// name@part.
			menu[0].setContents(Arrays.asList("1 Deposit pay/deposit", "", "3", "2 Loan"));
		});
		String sent = render();
		assertTrue(sent.contains("\"widget/List\"") && sent.contains(".addItems({\"items\":["));
		assertTrue(sent.contains(".setContents({\"attribute\":\"{\\\"1\\\":\\\"Deposit\\\",\\\"2\\\":\\\"Loan\\\"}\"})"));
		postEvent(list[0].getId(), 40, "\"selectIndex\":1");
		// Index 5 is past the end and is ignored, leaving index 1.
		postEvent(list[0].getId(), 40, "\"selectIndex\":5");
		postEvent(jList[0].getId(), 40, "\"selectIndex\":2");
		postEvent(menu[0].getId(), 38, "\"location\":\"1\"");
		ui(() -> {
			assertEquals(2, list[0].getItems().size());
			assertEquals("again", list[0].getItems().get(0).get("text"));
			assertEquals(1, list[0].getSelectIndex());
			assertEquals("Deposit@pay/deposit", menu[0].getSelectItem());
			// Removing "a" shifts "b" to the front, and the selection stays on it.
			list[0].removeItems(new String[] { "a" });
			assertEquals("b", list[0].getSelectItem().get("name"));
			// After the selected item is removed, adding items does not pick a new selection.
			list[0].removeSelectItem();
			list[0].addItems(items(item("name", "c")));
			assertNull(list[0].getSelectItem());
			// The jList selection was "c" at index 2, and it still names "c" after "a" is removed.
			jList[0].removeItems(new String[] { "a" });
			assertEquals("c", jList[0].getSelectItem().get("name"));
			jList[0].clear();
			jList[0].addItems(items(item("name", "d"), item("name", "e")));
			assertNull(jList[0].getSelectItem());
		});

		// Only two of the three setLayerTo calls reach the page, as the count below checks. The
		// page's location event comes between the second and third call.
		int before = mark();
		ui(() -> {
			tree[0].setLayerTo(2);
			tree[0].setLayerTo(1);
		});
		postEvent(tree[0].getId(), 39, "\"currentLocation\":\"a,b\"");
		ui(() -> tree[0].setLayerTo(2));
		sent = sentSince(before);
		assertTrue(sent.contains(".setLayerTo({\"layerNum\":1})") && sent.contains(".setLayerTo({\"layerNum\":2})"));
		assertEquals(2, sent.split("setLayerTo").length - 1);
	}

	@Test
	public void emptyContentsSendAnEmptyObject() {
		ui(() -> {
			new DrawerMenu(root, 0).setContents(Collections.<String>emptyList());
			new CustCollection(root, 0).setContents(null);
		});
		// A split with limit -1 keeps empty ends, so 3 parts means exactly two empty-object
		// contents were sent, one for the empty list and one for null.
		String[] parts = render().split("\\.setContents\\(\\{\"attribute\":\"\\{\\}\"\\}\\)", -1);
		assertEquals(3, parts.length);
	}

	@Test
	public void quotesInNamesKeepTheContentsValidJson() {
		ui(() -> new CustCollection(root, 0).setContents(Arrays.asList("1 O'Neil", "2 Say\"hi\"")));
		// The sent argument is parsed back as JSON and its attribute string parsed again, so
		// quotes and apostrophes in names must be escaped.
		Matcher sent = Pattern.compile("\\.setContents\\((.*)\\)").matcher(render());
		assertTrue(sent.find());
		JSONObject contents = JSON.parseObject(JSON.parseObject(sent.group(1)).getString("attribute"));
		assertEquals("O'Neil", contents.getString("1"));
		assertEquals("Say\"hi\"", contents.getString("2"));
	}

	@Test
	public void itemsAreKeptByIdMergedAndRemoved() {
		ui(() -> {
			PictureList pictures = new PictureList(root, 0);
			// The item without an id is still kept, making three items. A later item with id 1
			// merges its imagePath into the first.
			pictures.addItems(items(item("id", "1", "text", "one"), item("text", "no id"), item("id", "2", "text", "two")));
			pictures.addItems(items(item("id", "1", "imagePath", "p1.png")));
			assertEquals(3, pictures.getItems().size());
			assertEquals("one", pictures.get("1").get("text"));
			assertEquals("p1.png", pictures.get("1").get("imagePath"));
			assertEquals("two", pictures.get("2").get("text"));
			// Removing an unknown id is ignored, and setItems then replaces every item.
			pictures.removeItems(new String[] { "2", "missing" });
			assertNull(pictures.get("2"));
			assertEquals(2, pictures.getItems().size());
			pictures.setItems(items(item("id", "9")));
			assertNull(pictures.get("1"));
			assertEquals("9", pictures.get("9").get("id"));
		});
	}
}
