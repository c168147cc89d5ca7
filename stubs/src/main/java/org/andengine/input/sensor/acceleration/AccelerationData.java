/* Stand-in for AndEngine (not served by any registry): only what LiveWallpaperService uses. */
package org.andengine.input.sensor.acceleration;

/** A reading of the acceleration sensor; this stand-in starts no sensor. */
public class AccelerationData {
}
