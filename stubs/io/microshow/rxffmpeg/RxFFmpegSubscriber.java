/* Stand-in for RxFFmpeg (not served here): the callbacks that RxFFmpegInvoke reports a run of Debian's ffmpeg to. */
package io.microshow.rxffmpeg;

public abstract class RxFFmpegSubscriber {
    public abstract void onProgress(int progress, long progressTime);

    public abstract void onCancel();

    public abstract void onFinish();

    public abstract void onError(String message);
}
