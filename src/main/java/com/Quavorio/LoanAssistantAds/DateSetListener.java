/*
 * Receives the date chosen in the picker, stores the year, zero-based month and day in
 * LoanAssistant's static start fields, and refreshes the date label. The loan receives these
 * values only when Calculate is pressed.
 */
package com.Quavorio.LoanAssistantAds;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class DateSetListener implements DatePickerDialog.OnDateSetListener{
	private LoanAssistant assistant;
	DateSetListener(LoanAssistant assistant){
		this.assistant = assistant;
	}
	@Override
    public final void onDateSet(DatePicker view, int year, 
                          int monthOfYear, int dayOfMonth) {
        LoanAssistant.startYear = year;
        LoanAssistant.startMonth = monthOfYear;
        LoanAssistant.startDay = dayOfMonth;
        LoanAssistant.updateDateText();
    }
	
}
