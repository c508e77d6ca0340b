/*
 * Timer callback that, while the host's timerRunning flag is set, advances the host's tick
 * counters and posts the current tick count to its tickHandler as message code 1 under the "ticks"
 * key.
 */
package app.install;

import android.os.Bundle;
import android.os.Message;

import java.util.TimerTask;

public class TickTask extends TimerTask {
    public final InstallController host;

    public TickTask(InstallController host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (!host.timerRunning)
            return;

        host.elapsedTicks ++;
        host.ticks ++;

        // Send the tick count
        Message msg = new Message();
        msg.what = 1;

        Bundle data = new Bundle();
        data.putInt("ticks", host.ticks);
        msg.setData(data);

        host.tickHandler.sendMessage( msg );
    }

}
