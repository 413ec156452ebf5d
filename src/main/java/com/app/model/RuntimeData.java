package com.app.model;

import com.app.model.protocol.RedEnvelopeFillP;

/**
 * State of this run, shared between screens.
 */
public class RuntimeData {

	private static RuntimeData instance;

	public boolean playAnim = false;
	public boolean isRingOpen = false;
	/** The red envelope filled in, handed from the fill screen to the pay screen. */
	public RedEnvelopeFillP redEnvelopeFill;

	public static RuntimeData getInstance() {
		if (instance == null) {
			instance = new RuntimeData();
		}
		return instance;
	}
}
