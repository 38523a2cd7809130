/*
 * Measures microphone loudness about once a second on a background thread and reports each reading
 * to a Handler. getNoiseLevel opens an 8000 Hz, 16-bit recorder and starts the thread. The thread
 * reads a block of samples, turns their mean square into a decibel value, posts it, and waits up
 * to a second on mLock. stopTest clears the run flag and interrupts that wait, after which the
 * thread stops and releases the recorder. The run and stop flags are shared between the caller's
 * thread and the worker.
 */
package com.ai.cdpf.teacher.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * 分贝
 */
public class AudioRecordUtil
{
    static final int SAMPLE_RATE_IN_HZ = 8000;
    /**
     * Smallest buffer size the platform reports for this rate and format; also used as the array
     * length and sample count for each read.
     */
    static final int BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ,
            AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);
    private static final String TAG = "AudioRecord";
    boolean isGetVoiceRun;
    AudioRecord mAudioRecord;
    Object mLock;
    Handler handler;
    boolean isStop = false;

    public AudioRecordUtil(Handler handler)
    {
        this.handler = handler;
        this.mLock = new Object();
    }

    public void getNoiseLevel()
    {
        // One recording loop at a time per instance. A second call while it runs just logs and returns.
        if (isGetVoiceRun)
        {
            Logs.i(TAG, "还在录着呢");
            return;
        }

        mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE_IN_HZ,
                AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT, BUFFER_SIZE);
        // A recorder that failed to initialize is released at once and no thread starts, so
        // isGetVoiceRun stays false and a later call can try again.
        if (mAudioRecord.getState() != AudioRecord.STATE_INITIALIZED)
        {
            Logs.i("sound", "mAudioRecord初始化失败");
            mAudioRecord.release();
            return;
        }
        isGetVoiceRun = true;
        isStop = false;
        // a Thread runs only once, so each measuring gets its own
        testThread = new Thread(testRun);
        testThread.start();
    }

    private Thread testThread;

    private final Runnable testRun = new Runnable()
    {
        @Override
        public void run()
        {
            //开启录音
            mAudioRecord.startRecording();
            short[] buffer = new short[BUFFER_SIZE];
            int i = 0;
            while (isGetVoiceRun)
            {
                //r是实际读取的数据长度，一般而言r会小于buffersize
                int r = mAudioRecord.read(buffer, 0, BUFFER_SIZE);
                long v = 0;
                // 将 buffer 内容取出，进行平方和运算
                for (i = 0; i < r; i++)
                {
                    // A 16-bit square fits in an int, but the running total of many squares is
                    // kept in a long.
                    v += buffer[i] * buffer[i];
                }
                // 平方和除以数据总长度，得到音量大小。
                double mean = v / (double) r;
                // Example: if every sample read is 100 or -100, mean is 10000 and volume is 10 *
                // log10(10000) = 40.
                double volume = 10 * Math.log10(mean);
                if (handler != null)
                {
                    // Sent with what = 1 and the reading stored under the Bundle key "volume".
                    Message msg = new Message();
                    msg.what = 1;
                    Bundle data = new Bundle();
                    data.putDouble("volume", volume);
                    msg.setData(data);
                    handler.sendMessage(msg);
                }

                Logs.i(TAG, "分贝值:" + volume + "," + mean);
                // 大概一秒一次
                synchronized (mLock)
                {
                    try
                    {
                        // A timed wait rather than a sleep, so the interrupt from stopTest can cut
                        // it short; the exception is caught and the loop then rechecks
                        // isGetVoiceRun.
                        mLock.wait(1000);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }

                }
            }
            mAudioRecord.stop();
            mAudioRecord.release();//记得释放，不然出错
            mAudioRecord = null;
            //只有在被stopTest的时候才把这个值置为true
            if (isStop) {
                try
                {
                    Thread.sleep(10000);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }
        }
    };

    public void stopTest()
    {
        // Does nothing unless a measuring thread exists, the run flag is set and the thread is
        // alive.
        if (testThread != null && isGetVoiceRun && testThread.isAlive())
        {
            isGetVoiceRun = false;
            isStop = true;
            testThread.interrupt();
            //让测试线程从阻塞状态跳离，运行完该循环，停止录音，释放资源
        }
    }
}
