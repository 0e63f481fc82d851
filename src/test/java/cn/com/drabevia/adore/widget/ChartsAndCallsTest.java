/*
 * Checks that chart, map, chat and device widgets turn their Java-side data into page calls. It
 * also checks that page events and disposal update their Java state. Widgets are built inside
 * ui(...), render() returns the scripts sent so far, and postEvent(...) plays an event from the
 * page.
 */
package cn.com.drabevia.adore.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.com.drabevia.adore.AdoreTestSupport;
import cn.com.drabevia.adore.widget.bairui.VideoAnyChat;
import cn.com.drabevia.adore.widget.chart.KChart;
import cn.com.drabevia.adore.widget.chart.LineChart;
import cn.com.drabevia.adore.widget.chart.PieChart;
import cn.com.drabevia.adore.widget.map.BaiduMap;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class ChartsAndCallsTest extends AdoreTestSupport {

	@Test
	public void chartsSendTheirDataAlignedWithTheirCategories() {
		ui(() -> {
			LineChart line = new LineChart(root, 0);
			// Entries added before and after setCategories are both aligned to the categories. A
			// value for "Tue" becomes ["",5.0] and one for "Mon" becomes [3.0,""], with the
			// numbers sent as floats.
			line.addEntriesWithCategory(Arrays.<Object>asList("Sales", Arrays.asList("Tue", "5")));
			line.setCategories(Arrays.asList("Mon", "Tue"));
			line.addEntriesWithCategory(Arrays.<Object>asList("Cost", Arrays.asList("Mon", "3")));
			PieChart pie = new PieChart(root, 0);
			pie.addEntries(Arrays.asList("A", "10", "B", "20"));
			// Removing B leaves only A's entry in the data that redrawChart sends.
			pie.removeEntries(Collections.singletonList("B"));
			pie.redrawChart();
			// The one-field row is dropped rather than sent.
			new BarGraph(root, 0).setData(Arrays.asList(Arrays.asList("x", "1", "2"), Arrays.asList("bad row")));
			// Only the first share row survives: the second is too short, the third has a
			// non-numeric value and the fourth a malformed date. The surviving values go out as
			// float strings.
			new KChart(root, 0).addShare("ACME", Arrays.asList(Arrays.asList("2024-01-02", "1", "2", "0.5", "3"),
					Arrays.asList("2024-01-03", "1"), Arrays.asList("2024-01-04", "n/a", "2", "1", "3"), Arrays.asList("2024-0a-05", "1", "2", "1", "3")));
		});
		String sent = render();
		assertTrue(sent.contains("\"widget/echart/LineChart\"") && sent.contains(".setCategories({\"categoryArray\":[\"Mon\",\"Tue\"]})"));
		assertTrue(sent.contains("[\"\",5.0]") && sent.contains("[3.0,\"\"]"));
		assertTrue(sent.contains(".setData({\"data\":[{\"name\":\"A\",\"value\":10.0}]})") && sent.contains(".redrawChart({})"));
		assertTrue(sent.contains("\"alertValue\":2") && !sent.contains("bad row"));
		assertTrue(sent.contains(".setShareDate({\"shareDateList\":[\"2024-01-02\"]})") && sent.contains("[[[\"1.0\",\"2.0\",\"0.5\",\"3.0\"]]]"));
	}

	@Test
	public void callAndDeviceWidgetsSendTheirCallsAndHearThePage() {
		FaceDetection[] face = new FaceDetection[1];
		BaiduMap[] map = new BaiduMap[1];
		VideoAnyChat[] video = new VideoAnyChat[1];
		ui(() -> {
			video[0] = new VideoAnyChat(root, 0);
			new ChatTool(root, 0).addLinkMan(Collections.singletonMap("linkmanname", "Li"));
			face[0] = new FaceDetection(root, 0);
			map[0] = new BaiduMap(root, 0);
			map[0].setZoom(12);
		});
		String sent = render();
		assertTrue(sent.contains(".addLinkMan({\"item\":{\"linkmanname\":\"Li\"}})") && sent.contains(".setZoom({\"zoom\":12})"));
		// The map counts as loaded only after event 52 arrives from the page.
		ui(() -> assertFalse(map[0].isTheMapLoaded()));
		postEvent(map[0].getId(), 52, null);
		int before = mark();
		ui(() -> {
			assertTrue(map[0].isTheMapLoaded());
			face[0].locateFace();
		});
		assertTrue(sentSince(before).contains(face[0].getId() + "\").locateFace({})"));

		before = mark();
		// Disposing sends dispose and detaches the video widget from the display and from root.
		ui(() -> video[0].dispose());
		assertTrue(sentSince(before).contains(video[0].getId() + "\").dispose({})") && video[0].isDisposed());
		assertNull(display.byId(video[0].getId()));
		ui(() -> assertFalse(root.getChildren().contains(video[0])));
	}
}
