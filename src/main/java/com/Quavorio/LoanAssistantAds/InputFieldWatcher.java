/*
 * Recomputes the displayed payment whenever the principal, rate or years field changes. One
 * instance is attached to all three fields, so every edit re-reads all of them. It writes the
 * parsed values and the spinner's periods into LoanAssistant.loan. It calls updatePaymentText only
 * when all values are valid, and otherwise clears the payment text.
 */
package com.Quavorio.LoanAssistantAds;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

final class InputFieldWatcher implements TextWatcher {

	private LoanAssistant assistant;
	InputFieldWatcher(LoanAssistant assistant){
		this.assistant = assistant;
	}
	@Override
	public final void afterTextChanged(Editable s) {
			
		String principalText, rateText, yearsText;
		int periodsPerYear;
		
		/*
		 * We want to set the principal to a double value.
		 */
		try {
			principalText = LoanAssistant.principalInput.getText().toString();
			if(principalText.length() == 0){
            	
            	LoanAssistant.paymentView.setText("");
            	return;
            } else {
            	LoanAssistant.loan.setPrincipal(Double.parseDouble(principalText));
            }
		} catch (NumberFormatException e1) {
			// Only a bad principal raises a Toast. Bad rate or years text below clears the payment
			// without a message.
			Toast.makeText(assistant.getApplicationContext(), "The principal you entered is incorrect.", Toast.LENGTH_LONG).show();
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
        LoanAssistant.loan.setPeriodsPerYear(periodsPerYear);
        int years;
        yearsText = LoanAssistant.yearsInput.getText().toString().trim();
        try {
			// Empty years text makes parseInt throw, so the catch clears the payment.
			years = Integer.parseInt(yearsText);
			if(yearsText.length() == 0){
            	LoanAssistant.paymentView.setText("");
            } else if(years <= 0){
            	LoanAssistant.paymentView.setText("");
            } else if(years > 1000){
            	LoanAssistant.paymentView.setText("");
            }else {
            	// For example, principal 1000, rate 12, one year and monthly periods give 12
            	// payments of about 88.85.
            	LoanAssistant.loan.setYears(years);
            	LoanAssistant.updatePaymentText();
            }
		} catch (NumberFormatException e) {
			LoanAssistant.paymentView.setText("");
			return;
		}
        

	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

}
