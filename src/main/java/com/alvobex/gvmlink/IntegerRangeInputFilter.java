package com.alvobex.gvmlink;

import android.text.InputFilter;
import android.text.Spanned;

public class IntegerRangeInputFilter implements InputFilter {
	private int min, max;

	public IntegerRangeInputFilter(int min, int max) {
		this.min = min;
		this.max = max;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		// Returning null keeps the typed text and "" rejects it. Non-numeric text, or a value past
		// the int range, throws NumberFormatException and is rejected.
		try {
			// 求出输入后的新值 (the typed text replaces dest's dstart..dend)
			int input = Integer.parseInt(dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length()));
			// 判断新值是否在min和max之间. A value below the minimum is kept too, as the start of a
			// longer one, e.g. 1 on the way to 15 for 10..100.
			if (isInRange(min, max, input) || (input >= 0 && input < Math.min(min, max)))
				return null;
		} catch (NumberFormatException nfe) {
		}
		// 不满足则返回空字串
		return "";
	}

	private boolean isInRange(int min, int max, int c) {
		// Bounds may be given in either order and both are inclusive, so (100, 1) accepts 50.
		return max > min ? c >= min && c <= max : c >= max && c <= min;
	}
}
