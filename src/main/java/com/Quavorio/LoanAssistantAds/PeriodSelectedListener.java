package com.Quavorio.LoanAssistantAds;

import android.view.View;
import android.widget.AdapterView;

/**
 * Updates the payment label for the chosen period and recomputes the payment with the same steps
 * as InputFieldWatcher.
 */
final class PeriodSelectedListener implements AdapterView.OnItemSelectedListener{
	private LoanAssistant assistant;
	PeriodSelectedListener(LoanAssistant ia){
		assistant = ia;
	}
	public final void onItemSelected(AdapterView arg0, View arg1, int position,
			long arg3) {
		String selectedPeriod = null;
		// Positions must match getPeriodsPerYear; an unknown position gives the label "null
		// Payment:".
		if(position == 0)selectedPeriod = "Monthly";
		else if (position==1) selectedPeriod = "Bi-Weekly";
		else if (position==2) selectedPeriod = "Weekly";
		LoanAssistant.paymentLabel.setText(selectedPeriod + " Payment:");
		
		
		//Populate loanObject data. Set as much as possible.
		
		String prinPar, rate, t;
		int periodsPerYear;
		
		/*
		 * We want to set the principal to a double value.
		 */
		try {
			prinPar = LoanAssistant.principalInput.getText().toString();
			if(prinPar.length() == 0){
            	
            	LoanAssistant.paymentView.setText("");
            	return;
            } else {
            	LoanAssistant.loan.setPrincipal(Double.parseDouble(prinPar));
            }
		} catch (NumberFormatException e1) {
			LoanAssistant.paymentView.setText("");
			return;
		}
		
		/*
		 * If principal has been set we can set the rate.
		 */
		try {
			rate = LoanAssistant.rateInput.getText().toString();
			if(rate.length() == 0){
            	LoanAssistant.paymentView.setText("");
            	return;
            } else {
            	LoanAssistant.loan.setRate(Double.parseDouble(rate));
            }
			
		} catch (NumberFormatException e) {
			LoanAssistant.paymentView.setText("");
			return;
		}
		
		/*
		 * We now need to determine the number of pay periods
		 */
		
        periodsPerYear = LoanAssistant.getPeriodsPerYear();
        LoanAssistant.loan.setPeriodsPerYear(periodsPerYear);
        int years;
        t = LoanAssistant.yearsInput.getText().toString().trim();
        try {
			// Parsing precedes the empty check, so empty text ends in the catch block and clears
			// the payment.
			years = Integer.parseInt(t);
			if(t.length() == 0){
            	LoanAssistant.paymentView.setText("");
            	return;
            } else if(years <= 0){
            	LoanAssistant.paymentView.setText("");
            } else if(years > 1000){
            	LoanAssistant.paymentView.setText("");
            	return;
            }else {
            	LoanAssistant.loan.setYears(years);
            	LoanAssistant.updatePaymentText();
            }
		} catch (NumberFormatException e) {
			LoanAssistant.paymentView.setText("");
			return;
		}
	}

	public final void onNothingSelected(AdapterView arg0) {
		
	}

}
