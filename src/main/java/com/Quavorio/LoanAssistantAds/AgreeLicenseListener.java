/*
 * Handles the license dialog's Agree button. It tells EulaManager to record the agreement, then
 * calls EulaManager.start, and only then cancels the dialog.
 */
package com.Quavorio.LoanAssistantAds;

import android.content.DialogInterface;

import com.Quavorio.eula.EulaManager;

final class AgreeLicenseListener implements DialogInterface.OnClickListener{
	private LoanAssistant assistant;
	AgreeLicenseListener(LoanAssistant assistant){
		this.assistant = assistant;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
        EulaManager.recordAgreement();
        EulaManager.start();
        dialog.cancel();
	}

}
