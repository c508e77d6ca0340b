/*
 * Opens a web or market link, preferring the Play Store app when it is installed. The constructor
 * shows a progress dialog. doInBackground resolves the URL intent off the main thread and, when a
 * Play Store activity can handle it, targets that activity explicitly. onPostExecute then runs on
 * the main thread, dismisses the dialog and starts either that intent or a plain view intent.
 * Callers create an instance and call execute with the URL as the first argument.
 */
package app.util;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;

import java.util.List;

public class StoreLauncher extends AsyncTask<String, Void, String> {

    public Context context;
    public Intent intent;
    public String url;
    public boolean hasMarketApp = false;
    public ProgressDialog progressDialog;

    public StoreLauncher(Context context) {
        this.context = context;
        try {
            // Any failure to show the dialog, such as a context that cannot host one, is ignored
            // and does not stop the launch.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
        } catch (Exception e) {
        }
    }

    @Override
    public void onPreExecute() {


    }

    @Override
    public String doInBackground(String... strs) {

        // Only the first argument is used; calling with no arguments throws
        // ArrayIndexOutOfBoundsException.
        url = strs[0];
        intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(url));
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolvedActivities = packageManager.queryIntentActivities(intent, 0);

        // Prefer opening the link in the Play Store app when it can handle it
        outer:
        for (ResolveInfo info : resolvedActivities) {
            // Matches on the Play Store package name; the loop stops at the first match, so only
            // one handler is ever targeted.
            if (!info.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                continue;
            }
            final ActivityInfo activity = info.activityInfo;
            final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
            intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            intent.setComponent(name);
            hasMarketApp = true;
            break outer;
        }
        return null;
    }

    @Override
    public void onPostExecute(String result) {
        try {
            if (progressDialog!=null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
        // Without a Play Store handler, a fresh generic intent is built from the saved URL, so the
        // system can choose any app.
        if (!hasMarketApp){
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If no app can handle the URL, nothing is opened.
            try {
                context.startActivity(i);
            } catch (ActivityNotFoundException e) {
            }
        }else{
            // NEW_TASK is added in both branches because the context may not be an Activity, and
            // starting an activity from a non-Activity context requires that flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


}
