/*
 * Stand-in for the old Google AdMob SDK's banner, which no registry serves. It is an empty
 * banner-sized view that loads nothing.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
	private final AdSize adSize;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		this.adSize = adSize;
	}

	public void loadAd(AdRequest request) {
	}

	/** Ends the banner. This stand-in loads nothing, so nothing is left to stop. */
	public void destroy() {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (adSize.width * density), (int) (adSize.height * density));
	}
}
