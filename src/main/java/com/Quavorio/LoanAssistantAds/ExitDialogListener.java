/*
 * Handles the license dialog's Exit button. It cancels the dialog and then finishes LoanAssistant,
 * which closes the main screen.
 */
package com.Quavorio.LoanAssistantAds;

import android.content.DialogInterface;

final class ExitDialogListener  implements DialogInterface.OnClickListener{
	private LoanAssistant assistant;
	ExitDialogListener(LoanAssistant assistant){
		this.assistant = assistant;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		assistant.finish();
		
	}

}
