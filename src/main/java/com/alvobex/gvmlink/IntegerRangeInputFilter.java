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
			// 求出输入后的新值
			int input = Integer.parseInt(dest.toString() + source.toString());
			// 判断新值是否在min和max之间
			if (isInRange(min, max, input))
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
