/*
 * Handles the Play Store install-referrer broadcast. It keeps the time the broadcast first arrived
 * and the first referrer string in default shared preferences, then sends a local
 * ACTION_UPDATE_DATA broadcast.
 */
package renvanix.libs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.Set;

public class PackageStatusReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {


        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        if (!"com.android.vending.INSTALL_REFERRER".equals(action)) {
            return;
        }

        Bundle extras = intent.getExtras();
        // Without extras there is no referrer to read, so nothing is stored or sent.
        if (intent.getExtras() == null) {
            return;
        }

        long date = new Date().getTime();
        int counter = GetDatas.counter;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // Only the first broadcast's date is kept; later broadcasts leave it alone.
        if (!prefs.contains("REFERRER_DATE")) {
            prefs.edit().putLong("REFERRER_DATE", date).apply();
        }

        Object referrer = extras.get("referrer");
        String referrerValue = (String) referrer;
        SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // A missing referrer puts null, which SharedPreferences treats as removing the key, so a
        // later broadcast can still fill it in.
        if (!prefs1.contains("REFERRER_DATA")) {
            prefs1.edit().putString("REFERRER_DATA", referrerValue).apply();
        }

        // Sent whether or not anything new was stored.
        Intent intentLbm = new Intent("ACTION_UPDATE_DATA");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intentLbm);
    }
}
