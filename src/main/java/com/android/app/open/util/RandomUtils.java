package com.android.app.open.util;

import java.util.Random;

public class RandomUtils {
	private static final Random RANDOM = new Random();

	/** A float in [min, max). */
	public static float nextRandomFloat(float min, float max) {
		return min + RANDOM.nextFloat() * (max - min);
	}

	/** An int in [0, n). */
	public static int nextRandomInt(int n) {
		// n must be positive or Random throws.
		return RANDOM.nextInt(n);
	}

	/** An int in [min, max], both ends included. */
	public static int nextRandomInt(int min, int max) {
		// For 3..5 this draws from 3 values. max below min throws, and a range wider than int
		// overflows.
		return min + RANDOM.nextInt(max - min + 1);
	}
}
