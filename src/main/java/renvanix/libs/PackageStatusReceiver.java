package renvanix.libs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import b.p.a.a_2;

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
        // Only install referrer broadcasts are handled.
        if (!"com.android.vending.INSTALL_REFERRER".equals(action)) {
            return;
        }

        Bundle extras = intent.getExtras();
        if (intent.getExtras() == null) {
            return;
        }

        long date = new Date().getTime();
        int counter = GetDatas.counter;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // Both values are stored only once; later broadcasts do not overwrite them.
        if (!prefs.contains("REFERRER_DATE")) {
            prefs.edit().putLong("REFERRER_DATE", date).apply();
        }

        Object referrer = extras.get("referrer");
        // Throws ClassCastException if the extra is not a String.
        String referrerValue = (String) referrer;
        SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        if (!prefs1.contains("REFERRER_DATA")) {
            // putString with null removes the key, so a null referrer leaves REFERRER_DATA absent
            // and a later broadcast can still store it.
            prefs1.edit().putString("REFERRER_DATA", referrerValue).apply();
        }

        a_2 lbm = a_2.a(context);
        // The intent carries only an action, so type, data, scheme and categories are null when
        // matching.
        Intent intentLbm = new Intent("ACTION_UPDATE_DATA");
        synchronized (lbm.d) {
            final String action1 = intentLbm.getAction();
            final String type = intentLbm.resolveTypeIfNeeded(
                    lbm.c.getContentResolver());
            final Uri data = intentLbm.getData();
            final String scheme = intentLbm.getScheme();
            final Set<String> categories = intentLbm.getCategories();

            final boolean debug = (intentLbm.getFlags() & Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0;
            if (debug) {
                Log.v(
                        "LocalBroadcastManager", "Resolving type " + type + " scheme " + scheme
                                + " of intent " + intentLbm);
            }

            ArrayList<a_2.c_2> entries =
                    lbm.e.get(intentLbm.getAction());
            if (entries != null) {
                if (debug) {
                    Log.v("LocalBroadcastManager", "Action list: " + entries);
                }

                ArrayList<a_2.c_2> receivers = null;
                for (int i = 0; i < entries.size(); i++) {
                    a_2.c_2 receiver =
                            entries.get(i);
                    if (debug) {
                        Log.v("LocalBroadcastManager", "Matching against filter " + receiver.a);
                    }

                    // Entries with c set were already taken in this pass and are skipped.
                    if (receiver.c) {
                        if (debug) {
                            Log.v("LocalBroadcastManager", "  Filter's target already added");
                        }
                        continue;
                    }

                    int match =
                            receiver.a.match(action1, type, scheme, data, categories, "LocalBroadcastManager");
                    // A negative result is one of the IntentFilter NO_MATCH codes.
                    if (match >= 0) {
                        if (debug) {
                            Log.v("LocalBroadcastManager", "  Filter matched!  match=0x" +
                                    Integer.toHexString(match));
                        }
                        if (receivers == null) {
                            receivers = new ArrayList<a_2.c_2>();
                        }
                        receivers.add(receiver);
                        receiver.c = true;
                    } else {
                        if (debug) {
                            String reason;
                            switch (match) {
                                case android.content.IntentFilter.NO_MATCH_ACTION:
                                    reason = "action";
                                    break;
                                case android.content.IntentFilter.NO_MATCH_CATEGORY:
                                    reason = "category";
                                    break;
                                case android.content.IntentFilter.NO_MATCH_DATA:
                                    reason = "data";
                                    break;
                                case android.content.IntentFilter.NO_MATCH_TYPE:
                                    reason = "type";
                                    break;
                                default:
                                    reason = "unknown reason";
                                    break;
                            }
                            Log.v("LocalBroadcastManager", "  Filter did not match: " + reason);
                        }
                    }
                }

                if (receivers != null) {
                    for (int i = 0; i < receivers.size(); i++) {
                        // Clears c on every matched entry, so the mark lasts only for this pass.
                        receivers.get(i).c = false;
                    }
                    lbm.f.add(new a_2.b_2(intentLbm, receivers));
                    // Sends message 1 only when none is pending, so repeated broadcasts do not
                    // queue duplicates.
                    if (!lbm.g.hasMessages(1)) {
                        lbm.g.sendEmptyMessage(1);
                    }
                }
            }
        }
    }
}
