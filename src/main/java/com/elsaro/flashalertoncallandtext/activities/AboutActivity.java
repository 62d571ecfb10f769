/*
 * Shows an about screen with a rate button that opens the app's store page in a viewer, a share
 * button that sends a plain-text link, a Google +1 button and a banner ad. onCreate wires the
 * buttons and looks up the ad view. onResume starts the +1 button and loads a new ad each time the
 * screen comes back. setupAds must run before showAds, since bannerAd is null until then.
 */
package com.elsaro.flashalertoncallandtext.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.plus.PlusOneButton;
import com.zalritia.flashcallsms.R;

public class AboutActivity extends Activity {
	private PlusOneButton mPlusOneButton;
	private AdView bannerAd;	
	/**
	 * Address given only to the +1 button; the rate and share handlers repeat the same text as
	 * their own literals.
	 */
	String URL="https://play.google.com/store/apps/details?id=com.zalritia.flashcallsms";

	/**
	 * Request code handed to the +1 button when it is started in onResume.
	 */
	private static final int PLUS_ONE_REQUEST_CODE = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_about);
		// Find the Google+ button; its URL is set in onResume.
		mPlusOneButton = findViewById(R.id.plus_one_button);

		Button rateButton = findViewById(R.id.rate);
		rateButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// ACTION_VIEW with an https URI lets the system pick any app that can open the
				// link.
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.zalritia.flashcallsms"));
				startActivity(i);				
			}
		});
		
		
		Button shareButton = findViewById(R.id.share);
		  shareButton.setOnClickListener(new View.OnClickListener() {
			    
			    @Override
			    public void onClick(View v) {
			        Intent sendIntent = new Intent();
			        sendIntent.setAction(Intent.ACTION_SEND);
			        sendIntent
			                .putExtra(
			                        Intent.EXTRA_TEXT,
			                        "flash on call and sms : "
			                                + "https://play.google.com/store/apps/details?id=com.zalritia.flashcallsms");
			        // The text/plain type decides which apps are offered to receive the shared
			        // text.
			        sendIntent.setType("text/plain");
			        startActivity(sendIntent);
			    }
			 });
		setupAds();
	}

	@Override
	protected void onResume() {

		// Runs on every resume, before super.onResume, so the button is started again each time
		// the screen returns.
		mPlusOneButton.initialize(URL, PLUS_ONE_REQUEST_CODE);
		super.onResume();
		// A new request on each resume loads a new banner, using the view stored by setupAds in
		// onCreate.
		showAds();
	}




	/**
	 * Only keeps the view reference; no ad is requested until showAds runs.
	 */
	private void setupAds() {		
		bannerAd  = findViewById(R.id.adView);
	}

	

	//shows the ad on the screen
	private void showAds() {

		AdRequest adRequest = new AdRequest.Builder().build();
		bannerAd.loadAd(adRequest);
	}
}
