/*
 * Handles the Ok button of AmortizationActivity's About dialog by cancelling the dialog, which
 * leaves the schedule screen open.
 */
package com.Quavorio.LoanAssistantAds;

import android.content.DialogInterface;

final class AmortizationCloseListener implements DialogInterface.OnClickListener {
	private AmortizationActivity activity;
	AmortizationCloseListener(AmortizationActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
    	dialog.cancel();
    	
    }

}
