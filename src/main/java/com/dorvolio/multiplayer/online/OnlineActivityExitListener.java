/*
 * Keeps the OnlineActivity that showCreateOrJoinDialog attaches to its BetRoomDialog as the
 * dialog's listener.
 */
package com.dorvolio.multiplayer.online;

import app.dialogs.BetRoomDialog;

public class OnlineActivityExitListener
		implements BetRoomDialog.BetRoomListener {

	public final OnlineActivity activity;

	public OnlineActivityExitListener(OnlineActivity activity) {
		this.activity = activity;
	}

}
