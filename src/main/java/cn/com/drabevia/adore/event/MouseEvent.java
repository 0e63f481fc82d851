/*
 * Holds only a button number; its constructor wraps no Event, so getValue returns null.
 */
package cn.com.drabevia.adore.event;

public class MouseEvent extends AdoreEvent {

	private int button = 0;// 0->左键，2->右键

	public int getButton() {
		return button;
	}

	public void setButton(int button) {
		this.button = button;
	}
}
