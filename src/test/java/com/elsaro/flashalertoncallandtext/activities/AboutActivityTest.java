/*
 * Drives AboutActivity in Robolectric and checks the intents its rate and share buttons start. It
 * also checks that each resume sets up the +1 button again and loads a new banner request. Each
 * resume test pauses and resumes the same controller, so the work done on resume shows up in the
 * views' tags.
 */
package com.elsaro.flashalertoncallandtext.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.ads.AdRequest;
import com.zalritia.flashcallsms.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

	private static final String STORE = "https://play.google.com/store/apps/details?id=com.zalritia.flashcallsms";

	/**
	 * JUnit makes a new instance for each test, so every test gets its own activity already taken
	 * through create, start and resume.
	 */
	private final ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup();
	private final AboutActivity activity = controller.get();

	@Test
	public void rateOpensTheStorePage() {
		activity.findViewById(R.id.rate).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(STORE, started.getDataString());
	}

	@Test
	public void shareSendsTheStoreAddress() {
		activity.findViewById(R.id.share).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, started.getAction());
		assertEquals("text/plain", started.getType());
		assertEquals("flash on call and sms : " + STORE, started.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void plusOneIsInitializedOnEveryResume() {
		assertEquals(STORE, activity.findViewById(R.id.plus_one_button).getTag());
		// Clearing the tag first proves that the later value comes from the resume and is not left
		// over from setup.
		activity.findViewById(R.id.plus_one_button).setTag(null);
		controller.pause().resume();
		assertEquals(STORE, activity.findViewById(R.id.plus_one_button).getTag());
	}

	@Test
	public void bannerIsRequestedOnEveryResume() {
		Object first = activity.findViewById(R.id.adView).getTag();
		assertTrue(first instanceof AdRequest);
		controller.pause().resume();
		// Each build of a request makes a new object, so a different instance means the ad was
		// loaded again.
		assertNotSame(first, activity.findViewById(R.id.adView).getTag());
	}
}
