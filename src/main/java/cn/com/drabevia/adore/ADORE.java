/*
 * Turns an error code into a thrown AdoreException, so error never returns: codes 1 to 3 get fixed
 * messages, any other only its number.
 */
package cn.com.drabevia.adore;

/**
 * 错误码：1 非UI线程调用，2 没有display或控件已销毁，3 id错误或重复
 */
public class ADORE {

	public static void error(int code) {
		switch (code) {
		case 1:
			throw new AdoreException("code 1: invalid thread access, not called on the display thread");
		case 2:
			throw new AdoreException("code 2: widget is disposed or has no display");
		case 3:
			throw new AdoreException("code 3: widget id is wrong or repeated");
		default:
			throw new AdoreException("code " + code);
		}
	}
}
