/*
 * Handles the Ok button of the main screen's About dialog (id 1) by cancelling that dialog.
 */
package com.Quavorio.LoanAssistantAds;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener{
	private LoanAssistant assistant;
	DismissDialogListener(LoanAssistant assistant){
		this.assistant = assistant;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
