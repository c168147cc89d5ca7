/*
 * Holds the screen size as shared static values that CommonInfoActivity overwrites.
 */
package com.android.app.common;

public class CommonBean {

	public static int screenWidth = 320;

	public static int screenHeight = 480;

}
