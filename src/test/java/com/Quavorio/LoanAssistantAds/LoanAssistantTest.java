/*
 * Runs the loan screen and its schedule screen under Robolectric, and each test first passes the
 * EULA through launch(). Input goes in by setText on the three EditTexts. The tests then read back
 * the payment field, toasts, dialogs and the schedule screen's TableLayout. The schedule screen is
 * built from the Intent the main screen last started, so a Calculate click must come before
 * schedule(). The static helpers are also used by EulaManagerTest.
 */
package com.Quavorio.LoanAssistantAds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Jobs 2 to 6 and 8, each begun behind the EULA dialog and passed by its Agree button. */
@RunWith(RobolectricTestRunner.class)
public class LoanAssistantTest {

	/** Launches the main screen and passes the EULA dialog by its Agree button. */
	static LoanAssistant launch() {
		LoanAssistant activity = Robolectric.buildActivity(LoanAssistant.class).setup().get();
		// Nothing else has opened yet, so the latest dialog is the EULA.
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		return activity;
	}

	/** Presses a dialog button; the dialog runs its listener from the main looper. */
	static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Without idling, the isShowing checks that follow a click would still see the dialog
		// open.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens About (menu item 1), checks the manifest's version in it and closes it by Ok. */
	static void aboutShowsTheVersionAndOkCloses(Activity activity) {
		assertTrue(shadowOf(activity).clickMenuItem(1));
		AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
		WebView page = (WebView) shadowOf(about).getView();
		// About loads its page as an HTML string rather than a URL, so the check searches the last
		// loaded data.
		assertTrue(shadowOf(page).getLastLoadData().data.contains("Version: 1.0<br/>"));
		click(about, AlertDialog.BUTTON_POSITIVE);
		assertFalse(about.isShowing());
	}

	/**
	 * The tests rely on setText alone, with no key events, to make the screen recompute the
	 * payment.
	 */
	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static String shown(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Fields are set in the order principal, rate, years. Each setText can recompute, so the
	 * payment is complete only after the third.
	 */
	private static void fill(Activity activity, String principal, String rate, String years) {
		type(activity, R.id.principal, principal);
		type(activity, R.id.annualRate, rate);
		type(activity, R.id.years, years);
	}

	@Test
	public void typingRecomputesThePaymentAndABadFieldClearsIt() {
		LoanAssistant activity = launch();
		assertEquals("", shown(activity, R.id.pmt));
		fill(activity, "1000", "5", "1");
		// 1000 at 5% for one year in 12 payments is expected to give 85.61. At 0% the expected
		// 83.33 is 1000 / 12 rounded to cents.
		assertEquals("$85.61", shown(activity, R.id.pmt));
		type(activity, R.id.annualRate, "0");
		assertEquals("$83.33", shown(activity, R.id.pmt));
		type(activity, R.id.annualRate, "5");

		// An empty years field or a lone '.' in rate blanks the payment. A lone '.' in principal
		// also raises a toast.
		type(activity, R.id.years, "");
		assertEquals("", shown(activity, R.id.pmt));
		type(activity, R.id.years, "1");
		type(activity, R.id.annualRate, ".");
		assertEquals("", shown(activity, R.id.pmt));
		type(activity, R.id.annualRate, "5");
		type(activity, R.id.principal, ".");
		assertEquals("The principal you entered is incorrect.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void periodSetsTheLabelAndRecomputesThePayment() {
		LoanAssistant activity = launch();
		// Idles so the spinner's initial selection callback sets the label before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Monthly Payment:", shown(activity, R.id.payment_label_text));
		fill(activity, "1000", "5", "1");

		((Spinner) activity.findViewById(R.id.periods)).setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		// Spinner position 1 switches the label, and the payment for the same loan is recomputed
		// to 39.47.
		assertEquals("Bi-Weekly Payment:", shown(activity, R.id.payment_label_text));
		assertEquals("$39.47", shown(activity, R.id.pmt));
	}

	@Test
	public void pickedStartDateShows() {
		LoanAssistant activity = launch();
		((CheckBox) activity.findViewById(R.id.more_options)).performClick();
		activity.findViewById(R.id.pickDate).performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		DatePicker picker = dialog.getDatePicker();
		Calendar today = Calendar.getInstance();
		// The picker is expected to open on today's date.
		assertEquals(today.get(Calendar.YEAR), picker.getYear());
		assertEquals(today.get(Calendar.MONTH), picker.getMonth());
		assertEquals(today.get(Calendar.DAY_OF_MONTH), picker.getDayOfMonth());

		// Months are zero-based here, so 2 shows as 3. The expected text ends with a space.
		dialog.updateDate(2021, 2, 15);
		click(dialog, DatePickerDialog.BUTTON_POSITIVE);
		assertEquals("3-15-2021 ", shown(activity, R.id.dateDisplay));
	}

	@Test
	public void moreOptionsShowsTheDateAndMonthNames() {
		LoanAssistant activity = launch();
		View options = activity.findViewById(R.id.linearlayout_more_options);
		// The options panel starts hidden, and each checkbox click toggles it.
		assertEquals(View.GONE, options.getVisibility());
		CheckBox box = activity.findViewById(R.id.more_options);
		box.performClick();
		assertEquals(View.VISIBLE, options.getVisibility());

		fill(activity, "1000", "5", "1");
		activity.findViewById(R.id.calc_amortization).performClick();
		TableLayout table = schedule(activity).findViewById(R.id.amortization);
		Calendar next = Calendar.getInstance();
		next.add(Calendar.MONTH, 1);
		// With options shown and no date picked, the first row is labelled with next month's name
		// and year in US English.
		assertEquals(new SimpleDateFormat("MMMM yyyy", Locale.US).format(next.getTime()), cell(table, 0, 0));

		box.performClick();
		assertEquals(View.GONE, options.getVisibility());
		activity.findViewById(R.id.calc_amortization).performClick();
		// Once the options are hidden again, rows are numbered, starting at 1.
		assertEquals("1", cell(schedule(activity).findViewById(R.id.amortization), 0, 0));
	}

	private static AmortizationActivity schedule(LoanAssistant activity) {
		// getNextStartedActivity removes the Intent it returns, so each call uses up one Calculate
		// click.
		Intent started = shadowOf(activity).getNextStartedActivity();
		return Robolectric.buildActivity(AmortizationActivity.class, started).setup().get();
	}

	private static String cell(TableLayout table, int row, int col) {
		return ((TextView) ((TableRow) table.getChildAt(row)).getChildAt(col)).getText().toString();
	}

	@Test
	public void amortizationShowsOneRowPerPayment() {
		LoanAssistant activity = launch();
		fill(activity, "1000", "5", "1");
		activity.findViewById(R.id.calc_amortization).performClick();
		TableLayout table = schedule(activity).findViewById(R.id.amortization);
		// One row per monthly payment with seven columns. The expected 918.56 is 1,000.00 minus
		// the 85.61 payment plus its 4.17 of interest (1000 × 5% / 12).
		assertEquals(12, table.getChildCount());
		TableRow first = (TableRow) table.getChildAt(0);
		assertEquals(7, first.getChildCount());
		assertEquals("1,000.00", cell(table, 0, 1));
		assertEquals("918.56", cell(table, 0, 6));
		// Row backgrounds alternate: rows 0 and 2 match and row 1 differs.
		int even = ((ColorDrawable) first.getBackground()).getColor();
		int odd = ((ColorDrawable) table.getChildAt(1).getBackground()).getColor();
		assertFalse(even == odd);
		assertEquals(even, ((ColorDrawable) table.getChildAt(2).getBackground()).getColor());
	}

	@Test
	public void amortizationStopsAtTheFirstBadFieldWithAToast() {
		LoanAssistant activity = launch();
		View calculate = activity.findViewById(R.id.calc_amortization);
		// Fields are checked in the order principal, rate, years. The second case leaves years
		// empty too but reports the rate. Both 0 and 101 years are rejected.
		String[][] cases = {
				{"", "5", "1", "The principal is invalid."},
				{"1000", "", "", "The interest rate is invalid."},
				{"1000", "5", "", "The period is invalid"},
				{"1000", "5", "0", "The period is invalid"},
				{"1000", "5", "101", "The loan term must be between 0 and 100."}};
		for (String[] c : cases) {
			fill(activity, c[0], c[1], c[2]);
			calculate.performClick();
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
			// Null means no schedule screen was started for the bad input.
			assertNull(shadowOf(activity).getNextStartedActivity());
		}
	}

	@Test
	public void scheduleMenuAboutShowsTheVersionAndBackCloses() {
		LoanAssistant activity = launch();
		fill(activity, "1000", "5", "1");
		activity.findViewById(R.id.calc_amortization).performClick();
		AmortizationActivity schedule = schedule(activity);
		aboutShowsTheVersionAndOkCloses(schedule);

		// Menu item 2 also finishes the schedule screen.
		assertTrue(shadowOf(schedule).clickMenuItem(2));
		assertTrue(schedule.isFinishing());
	}
}
