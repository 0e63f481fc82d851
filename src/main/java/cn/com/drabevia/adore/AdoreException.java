/*
 * Unchecked exception keeping its message in its own field, returned by getMessage.
 */
package cn.com.drabevia.adore;

public class AdoreException extends RuntimeException{
	
	String message;

	public AdoreException(String message) {
		this.message = message;
	}
	
	@Override
	public String getMessage() {
		return this.message;
	}

}
