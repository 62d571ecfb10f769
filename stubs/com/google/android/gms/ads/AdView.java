package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Stand-in for Google Play services' banner: a grey "Ad" strip that keeps the last request it was given. */
public class AdView extends TextView {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("Ad");
		setBackgroundColor(0xFFDDDDDD);
	}

	public void loadAd(AdRequest request) {
		setTag(request);
	}
}
