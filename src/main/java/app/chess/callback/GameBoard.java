package app.chess.callback;

import com.dorvolio.online.models.WinDetails;

/**
 * What ChessOnlineHelper reports to the online screen: match state changes, the result, a failed
 * room create or join, and the waiting indicator.
 */
public interface GameBoard {
    void onMatchStateChanged(int newState);

    void onGameOver(WinDetails winDetails);

    void onRoomError();

    void onShowProgressChanged(boolean show);
}
