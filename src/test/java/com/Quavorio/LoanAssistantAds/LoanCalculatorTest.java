/*
 * Tests LoanCalculator directly, without an activity, on the first column of the schedule rows:
 * numbers by default, and month names once they are switched on.
 */
package com.Quavorio.LoanAssistantAds;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LoanCalculatorTest {

	@Test
	public void scheduleLabelsRunFromTheFirstPayment() {
		LoanCalculator loan = new LoanCalculator();
		loan.setPrincipal(1000);
		loan.setRate(5);
		loan.setPeriodsPerYear(12);
		loan.setYears(1);
		// A one-year loan at 12 periods per year gives 12 rows labelled 1 to 12.
		String[][] rows = loan.getSchedule();
		for (int i = 0; i < 12; i++) {
			assertEquals(String.valueOf(i + 1), rows[i][0]);
		}

		loan.setShowMonthNames(true);
		loan.setStartDate(1, 11, 2020);
		rows = loan.getSchedule();
		// With this start date, the first label is expected as January 2021 and the twelfth as
		// December 2021.
		assertEquals("January 2021", rows[0][0]);
		assertEquals("December 2021", rows[11][0]);
	}
}
