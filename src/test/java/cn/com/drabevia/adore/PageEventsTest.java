/*
 * Posts page messages and checks where they land: widget events go to that widget's listeners,
 * display events to display listeners, filter messages come back as the post's answer, and a page
 * error goes to System.err.
 */
package cn.com.drabevia.adore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.com.drabevia.adore.event.Event;
import cn.com.drabevia.adore.event.FocusEvent;
import cn.com.drabevia.adore.event.FocusListener;
import cn.com.drabevia.adore.event.KeyEvent;
import cn.com.drabevia.adore.event.KeyListener;
import cn.com.drabevia.adore.event.MouseEvent;
import cn.com.drabevia.adore.event.MouseListener;
import cn.com.drabevia.adore.event.TypeEventListener;
import cn.com.drabevia.adore.widget.Button;
import cn.com.drabevia.adore.widget.Text;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PageEventsTest extends AdoreTestSupport {

	/**
	 * Key event attributes shared by the key-down and key-up posts; keyCode 13 arrives as
	 * KeyEvent.keyCode and keyStroke through getKeyStroke.
	 */
	private static final String KEYS = "\"keyCode\":13,\"shiftKey\":false,\"altKey\":false,\"ctrlKey\":true,\"keyStroke\":\"Enter\"";

	@Test
	public void widgetMessagesReachTheWidgetsListeners() {
		Button[] button = new Button[1];
		Text[] text = new Text[1];
		List<String> heard = new ArrayList<>();
		ui(() -> {
			button[0] = new Button(root, 0);
			button[0].addClickListener(e -> heard.add("click " + e.getWidget().getId()));
			// Missing from the expected list, so a plain click (38) does not reach a RECORD_CLICK
			// listener.
			button[0].addListener(Event.RECORD_CLICK, e -> heard.add("record"));
			text[0] = new Text(root, 0);
			text[0].addModifyListener(e -> heard.add("modify " + text[0].getText()));
			// The FocusListener is wrapped in TypeEventListener and registered for type 42; the
			// expected list shows that 42 calls focusGaint, and afterwards the display's focus
			// control is this text.
			text[0].addListener(42, new TypeEventListener(new FocusListener() {
				public void focusGaint(FocusEvent event) {
					heard.add("focus");
				}

				public void focusLost(FocusEvent event) {
					heard.add("blur");
				}
			}));
		});
		render();
		postEvent(button[0].getId(), 38, null);
		// Neither the POSITION_CHANGE post nor the one for an unknown id adds anything to the list
		// or fails.
		postEvent(button[0].getId(), Event.POSITION_CHANGE, null);
		// Event 39 with syncAttrName text writes the typed value into the Text before the modify
		// listener reads it.
		postEvent(text[0].getId(), 39, "\"syncAttrName\":\"text\",\"text\":\"typed\"");
		postEvent(text[0].getId(), 42, null);
		postEvent("noSuchWidget", 38, null);
		assertEquals("[click " + button[0].getId() + ", modify typed, focus]", heard.toString());
		assertSame(text[0], display.getFocusControl());
	}

	@Test
	public void keyAndMouseListenersAreAddedAndRemovedForBothDirections() {
		Text[] text = new Text[1];
		List<String> heard = new ArrayList<>();
		KeyListener keys = new KeyListener() {
			public void keyDown(KeyEvent e) {
				heard.add("down " + e.keyCode + " " + e.getId().equals(text[0].getId()));
			}

			public void keyUp(KeyEvent e) {
				heard.add("up " + e.getKeyStroke());
			}
		};
		MouseListener mouse = new MouseListener() {
			public void mouseUp(MouseEvent e) {
				heard.add("mouseUp");
			}

			public void mouseDown(MouseEvent e) {
				heard.add("mouseDown");
			}
		};
		ui(() -> {
			text[0] = new Text(root, 0);
			text[0].addKeyListener(keys);
			text[0].addMouseListener(mouse);
		});
		render();
		String id = text[0].getId();
		// 44 is key down and 43 key up, as the heard order shows; mouse events 37 and 36 set and
		// then clear display.isMouseDown.
		postEvent(id, 44, KEYS);
		postEvent(id, 43, KEYS);
		postEvent(id, 37, "\"button\":0");
		assertTrue(display.isMouseDown());
		postEvent(id, 36, "\"button\":0");
		assertFalse(display.isMouseDown());
		assertEquals("[down 13 true, up Enter, mouseDown, mouseUp]", heard.toString());

		ui(() -> {
			text[0].removeKeyListener(keys);
			text[0].removeMouseListener(mouse);
		});
		// With both listeners removed, the same four posts add nothing, so the list keeps its four
		// entries.
		postEvent(id, 44, KEYS);
		postEvent(id, 43, KEYS);
		postEvent(id, 37, "\"button\":0");
		postEvent(id, 36, "\"button\":0");
		assertEquals(4, heard.size());
	}

	@Test
	public void displayMessagesReachDisplayListenersAndTheFilterAnswers() {
		List<Object> heard = new ArrayList<>();
		// msgType 58 goes to the display listeners of its evtType, and msgType 56 to its filter,
		// whose boolean result is what post returns.
		display.addListener(50, e -> heard.add(e.getValue("x")));
		display.addFilter(51, e -> "yes".equals(e.getValue("answer")));
		post("{\"msgType\":58,\"attributes\":{\"evtType\":50,\"x\":7}}");
		assertEquals("[7]", heard.toString());
		assertTrue(post("{\"msgType\":56,\"attributes\":{\"evtType\":51,\"answer\":\"yes\"}}"));
		assertFalse(post("{\"msgType\":56,\"attributes\":{\"evtType\":51,\"answer\":\"no\"}}"));
	}

	@Test
	public void anErrorFromThePageIsReported() {
		// Swaps System.err for a buffer around the post and restores it in finally; msgType 54
		// naming a pending ExecutorEvent's id prints the page's error text.
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setErr(new PrintStream(out, true));
		try {
			cn.com.drabevia.adore.msg.ExecutorEvent pending = new cn.com.drabevia.adore.msg.ExecutorEvent();
			post("{\"msgType\":54,\"attributes\":{\"id\":\"" + pending.getId() + "\",\"error\":\"boom in page\"}}");
		} finally {
			System.setErr(err);
		}
		assertTrue(out.toString().contains("boom in page"));
	}
}
