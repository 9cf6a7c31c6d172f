package com.obdeMex.videostatusmaker.videostatusapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.Callable;

/** Runs stubs/themeserver/serve.py on a free port of this machine; waits for the app's background work. */
class ThemeServer implements AutoCloseable {
    final Process process;
    final String base;

    ThemeServer() throws Exception {
        process = new ProcessBuilder("python3", "stubs/themeserver/serve.py", "0").redirectError(ProcessBuilder.Redirect.DISCARD).start();
        base = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
    }

    @Override
    public void close() {
        process.destroy();
    }

    /** Idles the main looper until the condition holds, for at most 60 s. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 600 && !condition.call(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
