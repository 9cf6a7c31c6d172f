package app.navigation;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

public class TransitionHelper {
    /**
     * Opens the screen from the clicked view's context; a screen that can't be found is reported
     * in a toast instead of a crash.
     */
    public static void startActivityOrToast(View view, Intent intent) {
        Context context = view.getContext();
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "Unable to open this screen", Toast.LENGTH_SHORT).show();
        }
    }
}
