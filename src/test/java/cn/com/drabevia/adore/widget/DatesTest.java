/*
 * Checks date widgets: DateText, Clock and CountDown send their settings, and the task and year
 * calendars turn dates into the weeks, months and days they send. Calendar tests render first,
 * then read what a handleTaskMap call sends after mark().
 */
package cn.com.drabevia.adore.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.com.drabevia.adore.AdoreTestSupport;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;

public class DatesTest extends AdoreTestSupport {

	@Test
	public void dateWidgetsSendTheirSettings() {
		DateText[] date = new DateText[1];
		ui(() -> {
			date[0] = new DateText(root, 0);
			date[0].setPattern("yyyy-MM-dd");
			new Clock(root, 0).setFormat("HH:mm");
			CountDown countDown = new CountDown(root, 0);
			countDown.setTime(60);
			countDown.start();
		});
		String sent = render();
		assertTrue(sent.contains("\"widget/DateText\"") && sent.contains("\"widget/Clock\"") && sent.contains("\"widget/CountDown\""));
		assertTrue(sent.contains(".setTime({\"time\":60})") && sent.contains(".start({})"));
		// Event 39 naming the text attribute syncs the typed value back into getText.
		postEvent(date[0].getId(), 39, "\"syncAttrName\":\"text\",\"text\":\"2026-12-17\"");
		ui(() -> assertTrue("2026-12-17".equals(date[0].getText())));
	}

	@Test
	public void aTaskCalendarListsTheMonthsAndSundayWeeksItsTasksSpan() {
		TaskCalendar[] calendar = new TaskCalendar[1];
		Map<Integer, List<String>> tasks = new HashMap<>();
		tasks.put(1, Arrays.asList("meet", "call"));
		ui(() -> {
			calendar[0] = new TaskCalendar(root, 0);
			// The third task has month 13 and adds no month. deleteSubTask "1-1" drops the first
			// entry under key 1, so only "call" is sent.
			calendar[0].addTask("2024-1-3", tasks);
			calendar[0].addTask("2024-2-1", Collections.singletonMap(2, Arrays.asList("audit")));
			calendar[0].addTask("2024-13-1", tasks);
			calendar[0].deleteSubTask("2024-1-3", "1-1");
		});
		render();
		int before = mark();
		ui(() -> calendar[0].handleTaskMap());
		String sent = sentSince(before);
		assertTrue(sent.contains("2024年1月") && sent.contains("2024年2月") && !sent.contains("2024年3月"));
		// The week list starts on the Sunday before the first task, which falls in the previous
		// year at 12/31.
		assertTrue(sent.contains("\"weekDateList\":[\"12/31\",\"1/1\",\"1/2\",\"1/3\",\"1/4\",\"1/5\",\"1/6\"]"));
		assertTrue(sent.contains("[[\"call\"],[],[],[],[],[]]") && !sent.contains("meet"));
		assertTrue(sent.contains(".refreshCalendar({})"));
		before = mark();
		ui(() -> {
			// Once every day's tasks are deleted, handleTaskMap sends clearData.
			calendar[0].deleteAllTaskInOneDay("2024-1-3");
			calendar[0].deleteAllTaskInOneDay("2024-2-1");
			calendar[0].handleTaskMap();
		});
		assertTrue(sentSince(before).contains(".clearData({})"));
	}

	@Test
	public void weeksStartOnSundayAndSpanLeapYearsWhateverTheLocale() {
		TaskCalendar[] calendar = new TaskCalendar[1];
		Locale locale = Locale.getDefault();
		// The German default locale starts weeks on Monday, yet the weeks must still start on
		// Sunday. The default locale is restored in finally so other tests keep it.
		Locale.setDefault(Locale.GERMANY);
		try {
			ui(() -> {
				calendar[0] = new TaskCalendar(root, 0);
				calendar[0].addTask("2023-1-4", Collections.singletonMap(1, Arrays.asList("first")));
				calendar[0].addTask("2025-1-8", Collections.singletonMap(1, Arrays.asList("last")));
			});
			render();
			int before = mark();
			ui(() -> calendar[0].handleTaskMap());
			String sent = sentSince(before);
			// From the Sunday that opens the first task's year to the Sunday of the last task's
			// week is 365 + 366 + 4 = 735 days. That is 105 weeks, so 106 weeks when counted
			// inclusively, across one leap year.
			assertEquals(106, sent.split("yearWeek").length - 1);
			assertTrue(sent.contains("\"weekDateList\":[\"1/1\",\"1/2\",\"1/3\",\"1/4\",\"1/5\",\"1/6\",\"1/7\"]"));
			assertTrue(sent.contains("\"weekDateList\":[\"1/5\",\"1/6\",\"1/7\",\"1/8\",\"1/9\",\"1/10\",\"1/11\"]"));
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void theDayBeforeTheFirstOfAMonthIsThatMonthsLastDay() {
		AllShowCalendar[] calendar = new AllShowCalendar[1];
		ui(() -> {
			calendar[0] = new AllShowCalendar(root, 0);
			// With the year set to 2023, the day before 3-1 is [2,28], never [2,31], and 5-1 gives
			// [4,30].
			calendar[0].setYear(2023);
			calendar[0].setUneditableDay("3-1", false);
			calendar[0].setUneditableDay("5-1", false);
			// A calendar with no year set still yields [3,31] for 4-1.
			new AllShowCalendar(root, 0).setUneditableDay("4-1", false);
		});
		String sent = render();
		assertTrue(sent.contains("setUneditableDay({\"attribute\":[2,28]})"));
		assertTrue(sent.contains("setUneditableDay({\"attribute\":[4,30]})"));
		assertTrue(sent.contains("setUneditableDay({\"attribute\":[3,31]})"));
		assertFalse(sent.contains("[2,31]"));
	}
}
