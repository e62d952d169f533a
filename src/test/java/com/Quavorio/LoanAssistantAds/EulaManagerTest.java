/*
 * Drives the real launch activity under Robolectric and reads the EULA dialog it opens, pressing
 * buttons through the click helper in LoanAssistantTest. A second launch within the same test
 * shows whether the first choice was remembered, because stored preferences persist for the length
 * of a test. The last test reuses the shared About check and then uses the menu to exit.
 */
package com.Quavorio.LoanAssistantAds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.util.Scanner;

/** Job 1, the EULA gate in front of the main screen, and job 7, the version in its About dialog. */
@RunWith(RobolectricTestRunner.class)
public class EulaManagerTest {

	@Test
	public void agreeClosesTheDialogAndALaterLaunchShowsNone() throws Exception {
		LoanAssistant activity = Robolectric.buildActivity(LoanAssistant.class).setup().get();
		AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(eula.isShowing());
		assertEquals("End User License Agreement", shadowOf(eula).getTitle());
		WebView page = (WebView) shadowOf(eula).getView();
		assertEquals("file:///android_asset/eula.html", shadowOf(page).getLastLoadedUrl());
		// The delimiter \A matches only at the start of input, so next() returns the whole asset
		// as one token.
		try (InputStream in = activity.getAssets().open("eula.html")) {
			assertTrue(new Scanner(in).useDelimiter("\\A").next().contains("License Agreement"));
		}

		// Agree must close the dialog but leave the activity running.
		LoanAssistantTest.click(eula, AlertDialog.BUTTON_POSITIVE);
		assertFalse(eula.isShowing());
		assertFalse(activity.isFinishing());

		// The relaunch creates no new dialog, so the latest dialog is still the first one. This
		// holds only because the agreement was stored.
		Robolectric.buildActivity(LoanAssistant.class).setup();
		assertSame(eula, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void exitFinishesAndRecordsNothing() {
		LoanAssistant activity = Robolectric.buildActivity(LoanAssistant.class).setup().get();
		AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
		LoanAssistantTest.click(eula, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(eula.isShowing());
		assertTrue(activity.isFinishing());

		// Exit stored nothing, so the relaunch builds and shows a new dialog.
		Robolectric.buildActivity(LoanAssistant.class).setup();
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(eula, again);
		assertTrue(again.isShowing());
	}

	@Test
	public void mainMenuAboutShowsTheVersionAndExitFinishes() {
		LoanAssistant activity = LoanAssistantTest.launch();
		LoanAssistantTest.aboutShowsTheVersionAndOkCloses(activity);

		// Menu item 2 is expected to finish the activity.
		assertTrue(shadowOf(activity).clickMenuItem(2));
		assertTrue(activity.isFinishing());
	}
}
