/*
 * Row view for one setting, filled from a SettingItem. The title is set only when present, and the
 * description is shown when non-null and hidden when null.
 */
package com.dorsarex.idioms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ListItemSetting extends RelativeLayout {

	public ListItemSetting(Context context) {
		super(context);
	}

	public ListItemSetting(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLabel(FragmentListSettings.SettingItem item) {
		TextView lblTitle = (TextView) findViewById(R.id.lblTitle);
		// A null title leaves whatever text the layout or an earlier call put there.
		if (item.title != null) {
			lblTitle.setText(item.title);
		}
		TextView lblDescr = (TextView) findViewById(R.id.lblDescr);
		if (item.description != null) {
			lblDescr.setText(item.description);
		}
		else {
			lblDescr.setVisibility(View.GONE);
		}
	}
}
