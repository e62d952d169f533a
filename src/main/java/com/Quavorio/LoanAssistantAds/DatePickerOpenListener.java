package com.Quavorio.LoanAssistantAds;

import android.view.View;

/**
 * Opens dialog id 0, the date picker, in LoanAssistant.onCreateDialog.
 */
final class DatePickerOpenListener implements View.OnClickListener {
	private LoanAssistant assistant;
	DatePickerOpenListener(LoanAssistant ia){
		assistant = ia;
	}
	@Override
	public final void onClick(View v) {
		assistant.showDialog(0);
	}

}
