/*
 * Lays out one 160 by 240 child view per adapter item in a horizontal row, and tapping a child
 * opens a shared image-flipper dialog at that item's position. setContextsData must run before any
 * tap, because the click handler uses the dialog it creates. setAdapter appends views and does not
 * remove earlier ones.
 */
package com.android.app.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Map;

public class CommonHSVLayout extends LinearLayout{
	
	private CommonImageFlipperDialog flipperDialog;
	
	public static final String UPDATE_IMAGE_ACTION = "updateImage";

	public CommonHSVLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	private Context context;
	private CommonHSVAdapter adapter;
	public void setContextsData(String[] urls ){
		// Only the first call builds the dialog, so later calls keep the first URL array.
		if(flipperDialog != null){
			
		}else{
			flipperDialog = new CommonImageFlipperDialog(context, urls);
		}
	}
	public void setAdapter(CommonHSVAdapter adapter){
		this.adapter=adapter;
		
		for(int i = 0; i < adapter.getCount(); i++){
			final Map<String, Object> map = adapter.getItem(i);
			View view = adapter.getView(i,null,null);
			view.setPadding(5, 0, 5, 0);
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					 // Items store a one-based "index", so index 1 opens the dialog at position 0.
					 int index =(Integer)map.get("index") - 1;
					 flipperDialog.setSelectedIndex(index);
					 flipperDialog.show();
					 flipperDialog.request();
				}
			});
			setOrientation(LinearLayout.HORIZONTAL);
			addView(view, new LinearLayout.LayoutParams(160, 240));
		}
	}
}
