/*
 * Reacts to a new payment frequency by relabelling the payment caption and then repeating
 * InputFieldWatcher's parse-and-store sequence, so the shown payment follows the new periods per
 * year. Unlike the watcher, it raises no Toast for a bad principal.
 */
package com.Quavorio.LoanAssistantAds;

import android.view.View;
import android.widget.AdapterView;

final class PeriodSelectedListener implements AdapterView.OnItemSelectedListener{
	private LoanAssistant assistant;
	PeriodSelectedListener(LoanAssistant assistant){
		this.assistant = assistant;
	}
	public final void onItemSelected(AdapterView parent, View view, int position,
			long id) {
		String selectedPeriod = null;
		// Positions 0, 1 and 2 match the 12, 26 and 52 periods of getPeriodsPerYear. Any other
		// position leaves selectedPeriod null, and the label becomes "null Payment:".
		if(position == 0)selectedPeriod = "Monthly";
		else if (position==1) selectedPeriod = "Bi-Weekly";
		else if (position==2) selectedPeriod = "Weekly";
		LoanAssistant.paymentLabel.setText(selectedPeriod + " Payment:");
		
		
		//Populate loanObject data. Set as much as possible.
		
		String principalText, rateText, yearsText;
		int periodsPerYear;
		
		/*
		 * We want to set the principal to a double value.
		 */
		try {
			// An empty or unparsable principal or rate clears the payment and returns before the
			// periods are stored.
			principalText = LoanAssistant.principalInput.getText().toString();
			if(principalText.length() == 0){
            	
            	LoanAssistant.paymentView.setText("");
            	return;
            } else {
            	LoanAssistant.loan.setPrincipal(Double.parseDouble(principalText));
            }
		} catch (NumberFormatException e1) {
			LoanAssistant.paymentView.setText("");
			return;
		}
		
		/*
		 * If principal has been set we can set the rate.
		 */
		try {
			rateText = LoanAssistant.rateInput.getText().toString();
			if(rateText.length() == 0){
            	LoanAssistant.paymentView.setText("");
            	return;
            } else {
            	LoanAssistant.loan.setRate(Double.parseDouble(rateText));
            }
			
		} catch (NumberFormatException e) {
			LoanAssistant.paymentView.setText("");
			return;
		}
		
		/*
		 * We now need to determine the number of pay periods
		 */
		
        periodsPerYear = LoanAssistant.getPeriodsPerYear();
        // Periods are stored before the years check, so the loan gets the new frequency even when
        // years is invalid.
        LoanAssistant.loan.setPeriodsPerYear(periodsPerYear);
        int years;
        yearsText = LoanAssistant.yearsInput.getText().toString().trim();
        try {
			// Empty years text makes parseInt throw here, so the catch clears the payment.
			years = Integer.parseInt(yearsText);
			if(yearsText.length() == 0){
            	LoanAssistant.paymentView.setText("");
            	return;
            } else if(years <= 0){
            	LoanAssistant.paymentView.setText("");
            } else if(years > 1000){
            	LoanAssistant.paymentView.setText("");
            	return;
            }else {
            	// With valid inputs the payment is recomputed. For example, 1000 at 12 for one
            	// year gives about 88.85 monthly, and switching to 26 periods gives 26 payments of
            	// about 40.90 each.
            	LoanAssistant.loan.setYears(years);
            	LoanAssistant.updatePaymentText();
            }
		} catch (NumberFormatException e) {
			LoanAssistant.paymentView.setText("");
			return;
		}
	}

	/**
	 * No selection leaves the loan and the payment text unchanged.
	 */
	public final void onNothingSelected(AdapterView parent) {
		
	}

}
