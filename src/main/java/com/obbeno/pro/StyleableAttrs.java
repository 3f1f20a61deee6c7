package com.obbeno.pro;

/**
 * Attribute ids that TextViewPlus passes to obtainStyledAttributes.
 */
public final class StyleableAttrs {
	public static final int[] styleAttrs = {
		2130771968
	};
}
