/*
 * TextView that loads the typeface from fonts/1.ttf in the app assets when created from layout
 * attributes, and keeps the default typeface if that load fails.
 */
package com.obbeno.pro;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewPlus extends TextView {
	/**
	 * Views created in code skip the font and keep the default typeface.
	 */
	public TextViewPlus(final Context context) {
		super(context);
	}
	public TextViewPlus(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(context, attrs);
	}
	public TextViewPlus(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		applyAttributes(context, attrs);
	}
	private void applyAttributes(final Context context, final AttributeSet attrs) {
		// The styled attributes are obtained and recycled but never read, so the font does not
		// depend on any attribute value.
		final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TextViewPlus);
		applyFont(context);
		array.recycle();
	}
	private boolean applyFont(final Context context) {
		final Typeface typeface = getFont(context);
		if (typeface == null) {
			return false;
		}
		setTypeface(typeface);
		return true;
	}
	private Typeface getFont(final Context context) {
		try {
			return Typeface.createFromAsset(context.getAssets(), "fonts/1.ttf");
		} catch (final Exception e) {
			return null;
		}
	}
}
