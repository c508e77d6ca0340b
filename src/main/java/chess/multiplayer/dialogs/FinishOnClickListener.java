/*
 * Dialog button handler that dismisses the dialog and then finishes the exit listener's activity,
 * whichever button was pressed.
 */
package chess.multiplayer.dialogs;

import android.content.DialogInterface;

import com.dorvolio.multiplayer.online.OnlineActivityExitListener;

public class FinishOnClickListener implements DialogInterface.OnClickListener {

	public final OnlineActivityExitListener host;
	public FinishOnClickListener(OnlineActivityExitListener activity) {
		host = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		host.activity.finish();
	}
}
