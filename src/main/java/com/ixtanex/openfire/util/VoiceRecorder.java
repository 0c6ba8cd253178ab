/*
 * Records voice clips to .amr files on external storage and drives a volume animation while
 * recording. startRecord creates a timestamped file and starts an AudioRecorder plus a timer
 * thread. Every 200 ms the timer adds 0.2 seconds, samples the volume and posts to a Handler,
 * which swaps the volume frame image. At the maximum length the Handler stops the recording and
 * calls the send callback. stopRecord ends a recording and reports whether it is long enough to
 * keep, and state is the shared flag that tells the timer loop to exit.
 */
package com.ixtanex.openfire.util;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class VoiceRecorder {

    public static VoiceRecorder instance;

    //最长录音时长，单位：秒
    public static int maxDurationSeconds = 30;

    //最短识音时长，若录音时长低于此值，可不保存，单位：秒
    public static int minDurationSeconds = 1;

    public static int STATE_IDLE = 0;
    public static int STATE_RECORDING = 1;
    public static int STATE_STOPPED = 2;


    /**
     * This list is static and replaced on every getInstance call, while the singleton's context
     * comes from the first call only.
     */
    private static ArrayList<Integer> frameResIds;
    public interface SendCallback {
        void sendVoice();
    }
    Context context;

    private static boolean recordEnabled;
    private String filePath = "";
    private AudioRecorder recorder;
    private int state = 0;
    /**
     * The timer counts this in 0.2 s steps, so it tracks sleep time and not exact wall time.
     */
    private float elapsedSeconds = 0;
    private double lastSeconds = 0;
    private Thread timerThread;
    private ImageView volumeImage;
    SendCallback callback;
    private View volumeView;
    int volume;

    public float getElapsedSeconds() {
        return elapsedSeconds;
    }

    /**
     * 按音量显示对应的图片
     */
    public void updateVolumeImage(int index) {
        int count = frameResIds.size();
        if (count == 0) {
            return;
        }
        // The volume is wrapped into the frame list, so with 5 frames a volume of 7 picks frame 2.
        index = index % count;
        index = index > count ? count : index;
        volumeImage.setImageResource(frameResIds.get(index));
    }

    public void setVolumeViews(ImageView imageView, View outerView) {
        volumeImage = imageView;
        this.volumeView = outerView;
    }

    public void setCallback(SendCallback cb) {
        this.callback = cb;
    }

    public VoiceRecorder(Context context) {
        this.context = context;
    }

    public static VoiceRecorder getInstance(Context context,ArrayList<Integer> opintResIds) {
        VoiceRecorder.frameResIds=opintResIds;
        if (instance == null) {
            instance = new VoiceRecorder(context);
        }
        return instance;
    }

    private String makeRecordFile(String saveDir) {
        //SD卡目录
        if (StringUtils.isEmpty(saveDir)) {
            // Falls back to test/chat/sound/ under external storage; the file name is the current
            // time in milliseconds plus .amr.
            saveDir = "test/chat/sound/";
        }
        File parent = new File(Environment.getExternalStorageDirectory(), saveDir);
        if (!parent.exists()) {
            parent.mkdirs();
        }
        String fileName = System.currentTimeMillis() + ".amr";//声音文件后缀
        File file = new File(parent, fileName);
        filePath = file.getAbsolutePath();
        return filePath;
    }

    public void startRecord(String saveDir) {
        if (state == STATE_RECORDING) return;
        recorder = new AudioRecorder(makeRecordFile(saveDir));
        state = STATE_RECORDING;
        LogUtils.logDebug("startRecord");
        try {
            recorder.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            recorder.stop();
            state = STATE_IDLE;
            return;
        }
        timerThread = new Thread(timerTask);
        timerThread.start();
    }

    private Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            elapsedSeconds = 0;
            while (state == STATE_RECORDING) {

                // A maxDurationSeconds of 0 turns the limit off.
                if ((elapsedSeconds >= maxDurationSeconds) && (maxDurationSeconds != 0)) {
                    handler.sendEmptyMessage(0);
                } else {
                    try {
                        Thread.sleep(200);
                        if (state == STATE_RECORDING) {
                            double seconds = elapsedSeconds + 0.2;
                            elapsedSeconds = (float) seconds;

                            volume = recorder.getVolume();

                            Message msg = new Message();
                            msg.what = 1;

                            handler.sendMessage(msg);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

        }

        // This Handler is created with the no-argument constructor when the recorder is
        // constructed. Its messages are therefore handled on that thread's Looper, which must
        // exist.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {

                    case 0:
                        if (stopRecord(false)) {
                            notifySend();
                        }
                        break;

                    case 1:
                        updateVolumeImage(volume);
                        break;

                }
            }
        };
    };


    public boolean stopRecord(boolean cancel) {
        if (state == STATE_RECORDING) {
            // STATE_STOPPED is set first so that the timer loop exits. A clip shorter than
            // minDurationSeconds, for example 0.8 s against 1, shows a toast, returns to idle and
            // returns false. A cancel returns to idle without a toast.
            state = STATE_STOPPED;
            LogUtils.logDebug("stopRecord");
            recorder.stop();
            if ((elapsedSeconds < minDurationSeconds) || cancel) {
                if (!cancel) {
                    Toast.makeText(context, "录音时间太短", Toast.LENGTH_SHORT).show();
                }
                state = STATE_IDLE;
                return false;
            }
            return true;
        }
        return false;
    }

    public String getFilePath() {
        return filePath;
    }

    public void notifySend() {
        // setCallback must have been called first.
        callback.sendVoice();
    }
}
