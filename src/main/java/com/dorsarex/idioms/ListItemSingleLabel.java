/*
 * Row view with one label, showing the text plainly or with every case-insensitive match of the
 * filter coloured blue.
 */
package com.dorsarex.idioms;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

public class ListItemSingleLabel extends LinearLayout {

	public ListItemSingleLabel(Context context) {
		super(context);
	}

	public ListItemSingleLabel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHighlightedLabel(String text, String filterStr) {
		
		TextView label = (TextView) findViewById(R.id.lblLabel);
		
		// filterStr must not be null; an empty filter skips the spans.
		if (filterStr.isEmpty()) {
			label.setText(text);
		}
		else {
			Spannable spannable = new SpannableString(text);
			int offset = 0;

			// The locale comes from the current dictionary's language. Each pass moves the offset
			// past the match, so matches never overlap and the loop ends once indexOf returns -1.
			// Example: text "Hand in hand" with filter "hand" colours 0 to 4, then 8 to 12.
			do {
				Locale locale = new Locale(AppState.currentDictionary.language.code);			
				String lowerText = text.toLowerCase(locale);
				String lowerFilter = filterStr.toLowerCase(locale);
				offset = lowerText.indexOf(lowerFilter, offset);
				if (offset != -1) {
					spannable.setSpan(new ForegroundColorSpan(Color.BLUE), offset, offset + filterStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					offset += filterStr.length();
				}
			} while (offset != -1);
			label.setText(spannable);
		}
	}
}
