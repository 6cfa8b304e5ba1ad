package com.tf.writefilter.hwp2002;

/**
 * Holds a control descriptor; building one registers the descriptor in ControlRegistry under
 * its control id.
 */
public class InfoWrapper {
	/**
	 * Every wrapper built adds its descriptor to ControlRegistry.
	 */
	public InfoWrapper(ElementBase info) {
		this.info = info;
		ControlRegistry.register(info);
	}

	public ElementBase getInfo() {
		return info;
	}

	private ElementBase info;
}
