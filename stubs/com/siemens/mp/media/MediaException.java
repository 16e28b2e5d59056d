/*
 * Stand-in for the Siemens phone's API (com.siemens.mp.media).
 */
package com.siemens.mp.media;

public class MediaException extends Exception {

	public MediaException(String message) {
		super(message);
	}
}
