/*
 * Shows or hides the extra options layout to follow the checkbox and sets the loan's month-name
 * flag to match. LoanCalculator uses month names only for 12 periods per year.
 */
package com.Quavorio.LoanAssistantAds;

import android.view.View;
import android.widget.CompoundButton;

final class MoreOptionsCheckListener implements CompoundButton.OnCheckedChangeListener {
	private LoanAssistant assistant;
	MoreOptionsCheckListener(LoanAssistant assistant){
		this.assistant = assistant;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){
			LoanAssistant.moreOptionsLayout.setVisibility(View.VISIBLE);
			LoanAssistant.loan.setShowMonthNames(true);
		} else {
			LoanAssistant.moreOptionsLayout.setVisibility(View.GONE);
			LoanAssistant.loan.setShowMonthNames(false);
		}
		
	}

}
