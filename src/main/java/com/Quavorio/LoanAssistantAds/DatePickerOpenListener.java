/*
 * Opens the start-date picker by showing LoanAssistant's dialog id 0, which onCreateDialog builds
 * as a DatePickerDialog.
 */
package com.Quavorio.LoanAssistantAds;

import android.view.View;

final class DatePickerOpenListener implements View.OnClickListener {
	private LoanAssistant assistant;
	DatePickerOpenListener(LoanAssistant assistant){
		this.assistant = assistant;
	}
	@Override
	public final void onClick(View v) {
		assistant.showDialog(0);
	}

}
