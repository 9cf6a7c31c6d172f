/* Stand-in for RxFFmpeg (not served here): runs the command with the machine's ffmpeg on a worker thread and reports its progress, finish or error on the main thread. */
package io.microshow.rxffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs the command as an ffmpeg process on a new thread, with -progress written to stdout, and
 * posts each out_time_us value, then finish or an exit-code error, to the subscriber on the main
 * looper.
 */
public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    /** command[0] is "ffmpeg"; progress comes from ffmpeg's -progress output (out_time_us). */
    public void runCommand(final String[] command, final RxFFmpegSubscriber subscriber) {
        final List<String> args = new ArrayList<>(Arrays.asList(command));
        args.addAll(1, Arrays.asList("-nostats", "-progress", "pipe:1"));
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Starts an external ffmpeg program, whereas RxFFmpeg runs ffmpeg in-process
                    // through its bundled native library.
                    Process process = new ProcessBuilder(args).redirectError(ProcessBuilder.Redirect.DISCARD).start();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        if (line.startsWith("out_time_us=") && !line.endsWith("N/A")) {
                            final long time = Long.parseLong(line.substring(12));
                            handler.post(new Runnable() {
                                public void run() {
                                    subscriber.onProgress(-1, time);
                                }
                            });
                        }
                    }
                    final int exit = process.waitFor();
                    handler.post(new Runnable() {
                        public void run() {
                            if (exit == 0) {
                                subscriber.onFinish();
                            } else {
                                subscriber.onError("ffmpeg exited with " + exit);
                            }
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        public void run() {
                            subscriber.onError(String.valueOf(e.getMessage()));
                        }
                    });
                }
            }
        }).start();
    }
}
