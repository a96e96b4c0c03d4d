/*
 * A TextView for counts that hides itself when its text parses to zero and shows itself otherwise.
 * Null, empty or "..." text leaves visibility as it was, and the text is always stored with
 * BufferType.NORMAL.
 */
package com.braberel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.braberel.utils.StringUtils;

public class ItemNumTextView extends TextView {

	public ItemNumTextView(Context context, AttributeSet attr) {
		super(context, attr);
	}

	@Override
	public void setText(CharSequence value, BufferType type) {
		if (value != null && !value.toString().equalsIgnoreCase("")
				&& !value.toString().equalsIgnoreCase("...")) {
			if (StringUtils.String2Int(value.toString()) == 0) {
				this.setVisibility(View.GONE);
			} else {
				this.setVisibility(View.VISIBLE);
			}
		}
		super.setText(value, BufferType.NORMAL);
	}
}
