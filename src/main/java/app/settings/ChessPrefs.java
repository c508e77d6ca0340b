/*
 * Wraps one private SharedPreferences file holding the user, their stats and app flags, and
 * publishes the last constructed object through a static field for getInstance. User and stats are
 * stored as JSON strings and decoded through JsonUtil, falling back to fresh objects when nothing
 * is stored.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.dorvolio.online.models.MyUser;
import com.dorvolio.online.models.UserStats;

public class ChessPrefs {

    public SharedPreferences prefs;
    public static ChessPrefs instance;

    public static ChessPrefs getInstance() {
        // Only logs: callers get null until the constructor has run once.
        if (instance == null) {
            Log.d("ChessPref", "getInstance: object is null");
        }
        return instance;
    }

    public ChessPrefs(Context context) {
        prefs = context.getSharedPreferences(
                "chessmultichesspref", Context.MODE_PRIVATE);
        instance = this;
    }

    public MyUser getMyUser() {

        String json = prefs.getString("myusergsonkey", "");
        if (!json.isEmpty()) {
            return JsonUtil.fromJson(json, MyUser.class);
        } else {
            return new MyUser();
        }
    }

    public UserStats getUserStats() {

        String json = prefs.getString("userstatschesshjdd", "");
        if (!json.isEmpty()) {
            return JsonUtil.fromJson(json, UserStats.class);
        } else {
            // With no stored stats the time control defaults to 10000.
            return new UserStats().setTc(10000);
        }
    }

    public int getTimeControl() {
        // Decodes the stored stats again on every call.
        return getUserStats().getTc();
    }

    public void setPuzzlesScreenInterstitialShown(boolean set) {
        // apply updates the in-memory values at once and writes the file asynchronously.
        prefs.edit().putBoolean("puzzlesscreeninterstitialshown", set).apply();
    }

    public void setOnlineScreenInterstitialShown(boolean set) {
        prefs.edit().putBoolean("onlinescreeninterstitialshown", set).apply();
    }

    public void setComputerScreenInterstitialShown(boolean set) {
        prefs.edit().putBoolean("computerscreeninterstitialshown", set).apply();
    }

    /**
     * The value is stored as an int.
     */
    public void setStableVersionCode(long code) {
        // Codes above Integer.MAX_VALUE wrap, e.g. 2147483648 is stored as -2147483648.
        prefs.edit().putInt("stableversioncodeforapp",(int) code ).apply();
    }
    public void setServerUpgradeMessage(String message) {
        prefs.edit().putString("serverupgrademessage",message ).apply();
    }

    public void setAppUpdateFlag(boolean flag) {
        prefs.edit().putBoolean("appupdatekey",flag ).apply();
    }

}
