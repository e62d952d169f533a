/*
 * Validates the main screen's inputs when the amortization button is pressed and, if all pass,
 * opens AmortizationActivity with the shared loan. It reads LoanAssistant's static fields and
 * writes each valid value into LoanAssistant.loan in turn: principal, rate, periods per year,
 * years, then start date. It stops at the first failure and shows a Toast. Because the loan is
 * written step by step, a later failure leaves the earlier values already stored in it.
 */
package com.Quavorio.LoanAssistantAds;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class CalculateClickListener implements View.OnClickListener {
	private LoanAssistant assistant;
	
	CalculateClickListener(LoanAssistant assistant){
		this.assistant = assistant;
	}
	public final void onClick(View v){
    	String principalText, rateText, yearsText;
    	int periodsPerYear;
    	/*
    	 * Validate loan information. Here are the things the loan object needs valid to perform an amortization.
    	 * loan.setPrincipal()
    	 * loan.setPeriodsPerYear()
    	 * loan.setRate()
    	 * loan.setYears()
    	 * We check whether values are set correctly incrementally as we set each. On invalid input
    	 * a message is shown and the amortization is aborted.
    	 */
    	//Check the principal.
    	principalText = LoanAssistant.principalInput.getText().toString();
        if(principalText.length() == 0){
        	Toast.makeText(assistant.getApplicationContext(), "The principal is invalid.", Toast.LENGTH_SHORT).show();
        	return;
        }
        // Double.parseDouble throws NumberFormatException for text such as "12a", and the catch
        // turns that into the error Toast.
        try {
			LoanAssistant.loan.setPrincipal(Double.parseDouble(principalText));
		} catch (NumberFormatException e1) {
			Toast.makeText(assistant.getApplicationContext(), "The principal you entered is incorrect.", Toast.LENGTH_LONG).show();
			return;
		}
        
        //Check rate.
        rateText = LoanAssistant.rateInput.getText().toString();
        if(rateText.length() == 0){
        	Toast.makeText(assistant.getApplicationContext(), "The interest rate is invalid.", Toast.LENGTH_SHORT).show();
        	return;
        }
        
        try {
			LoanAssistant.loan.setRate(Double.parseDouble(rateText));
		} catch (NumberFormatException e) {
			Toast.makeText(assistant.getApplicationContext(), "The interest rate you entered is incorrect.", Toast.LENGTH_LONG).show();
			return;
		}
        
        //Check expected years. 
        periodsPerYear = LoanAssistant.getPeriodsPerYear();
        // Periods per year comes from the spinner through getPeriodsPerYear, so it is stored even
        // when the years checks below fail.
        LoanAssistant.loan.setPeriodsPerYear(periodsPerYear);
        yearsText = LoanAssistant.yearsInput.getText().toString().trim();
        if(yearsText.length() == 0){
        	Toast.makeText(assistant.getApplicationContext(), "The period is invalid", Toast.LENGTH_SHORT).show();
        	return;
        }
        
        int years;
        try {
        	years = Integer.parseInt(LoanAssistant.yearsInput.getText().toString().trim());
        } catch (NumberFormatException e) {
        	Toast.makeText(assistant.getApplicationContext(), "The number of years you entered is incorrect.", Toast.LENGTH_LONG).show();
        	return;
        }
        // Years must be 1 to 100. "0" stops here, "150" passes this check but fails the range
        // check below, and "30" proceeds.
        if(years <= 0){
        	Toast.makeText(assistant.getApplicationContext(), "The period is invalid", Toast.LENGTH_SHORT).show();
        	return;
        }
    	if(years > 0 && years <= 100){
    		LoanAssistant.loan.setYears(years);
    		// The start date chosen through DateSetListener reaches the loan only here, with the
    		// month still zero-based as the date picker and Calendar provide it.
    		LoanAssistant.loan.setStartDate(LoanAssistant.startDay, LoanAssistant.startMonth, LoanAssistant.startYear);
    		Intent i = new Intent(v.getContext(), AmortizationActivity.class);
            // AmortizationActivity reads the loan back under the same "amortization" key with
            // getSerializable. LoanCalculator being Serializable is what lets it travel in the
            // Intent.
            i.putExtra("amortization", LoanAssistant.loan);
            assistant.startActivity(i);
            assistant.setResult(Activity.RESULT_OK);
        } else {
           	Toast.makeText(assistant.getApplicationContext(), "The loan term must be between 0 and 100.", Toast.LENGTH_SHORT).show();
        	return;
        }
    }
	
}
