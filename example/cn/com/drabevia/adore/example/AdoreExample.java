package cn.com.drabevia.adore.example;

import cn.com.drabevia.adore.AdoreDisplay;
import cn.com.drabevia.adore.event.ClickEvent;
import cn.com.drabevia.adore.event.ClickListener;
import cn.com.drabevia.adore.host.StandInBrowser;
import cn.com.drabevia.adore.layout.FillLayout;
import cn.com.drabevia.adore.widget.Button;
import cn.com.drabevia.adore.widget.Composite;
import cn.com.drabevia.adore.widget.Label;
import cn.com.drabevia.adore.widget.RootComposite;
import cn.com.drabevia.adore.widget.Text;

/**
 * Does a host's part with the stand-in browser: builds a page, then plays a user who types into
 * the Text and clicks the Button, whose listener copies the text into the Label.
 */
public class AdoreExample {

	public static void main(String[] args) {
		StandInBrowser browser = new StandInBrowser();
		AdoreDisplay.init(browser);
		final AdoreDisplay display = AdoreDisplay.getCurrent();
		final Label[] label = new Label[1];
		final Text[] text = new Text[1];
		final Button[] button = new Button[1];
		display.syncExec(new Runnable() {
			public void run() {
				RootComposite root = new RootComposite(display, 0);
				Composite composite = new Composite(root, 0);
				composite.setLayout(new FillLayout());
				label[0] = new Label(composite, 0);
				label[0].setText("nothing yet");
				text[0] = new Text(composite, 0);
				button[0] = new Button(composite, 0);
				button[0].setText("Copy");
				button[0].addClickListener(new ClickListener() {
					public void widgetClick(ClickEvent clickEvent) {
						label[0].setText(text[0].getText());
					}
				});
				root.layout();
				root.refresh();
			}
		});

		browser.post("{\"msgType\":22,\"attributes\":{\"id\":\"" + text[0].getId()
				+ "\",\"evtType\":39,\"syncAttrName\":\"text\",\"text\":\"Hello adore\"}}");
		browser.post("{\"msgType\":22,\"attributes\":{\"id\":\"" + button[0].getId() + "\",\"evtType\":38}}");

		final String[] labelText = new String[1];
		display.syncExec(new Runnable() {
			public void run() {
				labelText[0] = label[0].getText();
			}
		});
		// the label's update went out as its own script: this waits until the page has run it
		display.syncExec(new Runnable() {
			public void run() {
			}
		});
		for (String script : browser.getScripts()) {
			System.out.println(script.replace('\r', '\n'));
			System.out.println();
		}
		System.out.println("Label text: " + labelText[0]);
	}
}
