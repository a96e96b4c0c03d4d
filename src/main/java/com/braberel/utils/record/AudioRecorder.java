/*
 * Records microphone audio to a raw file on a background thread and turns it into a WAV file on
 * stop. createDefaultAudio builds the AudioRecord and keeps the name. startRecord starts a worker
 * running writeData, which appends each chunk it reads to the pcm file while status stays
 * STATUS_START. stopRecord changes status to end that loop, waits for the worker, copies the raw
 * data behind a 44-byte header in pcmToWav, then releases the microphone. The volatile status is
 * the flag the caller and the worker share.
 */
package com.braberel.utils.record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Voice recorder of the H5 pages: records 16 kHz mono 16-bit PCM from the microphone into
 * audio/pcm/NAME.pcm (see {@link FileUtil}) and, when stopped, writes the playable
 * audio/wav/NAME.wav. One recording at a time: createDefaultAudio, startRecord, stopRecord; after
 * the stop the recorder is ready for the next one (STATUS_NO_READY).
 */
public class AudioRecorder {
    /**
     * These settings must match the header pcmToWav writes (16000 Hz, 1 channel, 16 bits), which
     * gives 16000 × 1 × 16 / 8 = 32000 bytes a second.
     */
    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    public enum Status {
        STATUS_NO_READY, STATUS_READY, STATUS_START, STATUS_PAUSE, STATUS_STOP
    }

    private static AudioRecorder instance;

    private AudioRecord audioRecord;
    private int bufferSize;
    private String fileName;
    /**
     * The worker reads this on every loop pass, so volatile lets it see stopRecord's STATUS_STOP
     * and leave the loop.
     */
    private volatile Status status = Status.STATUS_NO_READY;
    private Thread recordThread;

    private AudioRecorder() {
    }

    public static synchronized AudioRecorder getInstance() {
        if (instance == null) {
            instance = new AudioRecorder();
        }
        return instance;
    }

    public Status getStatus() {
        return status;
    }

    /** Prepares a recording kept under fileName (no extension). */
    public void createDefaultAudio(String fileName) {
        // getMinBufferSize reports errors as values of zero or below, so those fall back to
        // SAMPLE_RATE × 2 = 32000 bytes, one second of 16-bit mono audio.
        bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING);
        if (bufferSize <= 0) {
            bufferSize = SAMPLE_RATE * 2;
        }
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, ENCODING, bufferSize);
        this.fileName = fileName;
        status = Status.STATUS_READY;
    }

    /** Starts recording; listener, when given, also receives every chunk read. */
    public void startRecord(final RecordStreamListener listener) {
        // Without a createDefaultAudio call since the last release there is no AudioRecord, so
        // starting fails at once.
        if (status == Status.STATUS_NO_READY || audioRecord == null) {
            throw new IllegalStateException("录音尚未初始化,请检查是否禁止了录音权限~");
        }
        if (status == Status.STATUS_START) {
            throw new IllegalStateException("正在录音");
        }
        audioRecord.startRecording();
        // Status is set before the worker starts, so writeData sees STATUS_START on its first
        // check.
        status = Status.STATUS_START;
        // The path is resolved on the caller's thread, and its folder is created there if missing.
        final String pcmPath = FileUtil.getPcmFileAbsolutePath(fileName);
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                writeData(pcmPath, listener);
            }
        });
        recordThread.start();
    }

    /**
     * Each pass reads up to bufferSize bytes into one reused array, so the listener must copy what
     * it keeps before the next read overwrites it.
     */
    private void writeData(String pcmPath, RecordStreamListener listener) {
        byte[] data = new byte[bufferSize];
        FileOutputStream out = null;
        try {
            // Opening without append empties any earlier recording of the same name.
            out = new FileOutputStream(new File(pcmPath));
            while (status == Status.STATUS_START) {
                int read = audioRecord.read(data, 0, bufferSize);
                if (read > 0) {
                    out.write(data, 0, read);
                    if (listener != null) {
                        listener.recordOfByte(data, 0, read);
                    }
                } else if (read < 0) {
                    break;
                }
            }
        } catch (IOException e) {
            // After a write error the worker stops, and stopRecord still converts whatever reached
            // the file.
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** Stops the recording and writes its wav file before returning. */
    public void stopRecord() {
        // Only a running recording is stopped, so a second call returns without writing another
        // wav.
        if (status != Status.STATUS_START && status != Status.STATUS_PAUSE) {
            return;
        }
        status = Status.STATUS_STOP;
        if (audioRecord != null) {
            audioRecord.stop();
        }
        if (recordThread != null) {
            try {
                // Waiting up to two seconds lets the worker close the pcm file before its length
                // is taken. If it takes longer, conversion goes ahead anyway.
                recordThread.join(2000);
            } catch (InterruptedException ignored) {
            }
            recordThread = null;
        }
        pcmToWav(FileUtil.getPcmFileAbsolutePath(fileName), FileUtil.getWavFileAbsolutePath(fileName));
        // Release resets status to STATUS_NO_READY, so the next recording needs createDefaultAudio
        // again.
        release();
    }

    /** Frees the microphone; the recorder is then ready to be set up again. */
    public void release() {
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        status = Status.STATUS_NO_READY;
    }

    private static void pcmToWav(String pcmPath, String wavPath) {
        File pcm = new File(pcmPath);
        if (!pcm.exists()) {
            return;
        }
        // The length goes into the header before copying, e.g. 64000 bytes for two seconds of
        // audio.
        long dataLength = pcm.length();
        byte[] buffer = new byte[4096];
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(pcm);
            out = new FileOutputStream(wavPath);
            out.write(wavHeader(dataLength, SAMPLE_RATE, 1, 16));
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * All numbers are little-endian. The unwritten bytes stay zero as the high bytes of the
     * two-byte fields.
     */
    private static byte[] wavHeader(long dataLength, int sampleRate, int channels, int bitsPerSample) {
        long byteRate = (long) sampleRate * channels * bitsPerSample / 8;
        // The value 36 is the 44 header bytes minus the 8 of "RIFF" and this size field, so 64000
        // bytes of data give 64036.
        long riffLength = dataLength + 36;
        byte[] h = new byte[44];
        writeAscii(h, 0, "RIFF");
        writeInt(h, 4, riffLength);
        writeAscii(h, 8, "WAVE");
        writeAscii(h, 12, "fmt ");
        writeInt(h, 16, 16);
        // Format 1 is uncompressed PCM in the WAV format. The 16 written above is the length of
        // this fmt chunk.
        h[20] = 1;
        h[22] = (byte) channels;
        writeInt(h, 24, sampleRate);
        writeInt(h, 28, byteRate);
        // Block align is the byte count of one sample frame: 1 × 16 / 8 = 2.
        h[32] = (byte) (channels * bitsPerSample / 8);
        h[34] = (byte) bitsPerSample;
        writeAscii(h, 36, "data");
        writeInt(h, 40, dataLength);
        return h;
    }

    private static void writeAscii(byte[] target, int offset, String text) {
        for (int i = 0; i < text.length(); i++) {
            target[offset + i] = (byte) text.charAt(i);
        }
    }

    /**
     * Writes the low byte first and keeps only the lowest four bytes, e.g. 64036 (0xFA24) becomes
     * 0x24, 0xFA, 0, 0.
     */
    private static void writeInt(byte[] target, int offset, long value) {
        target[offset] = (byte) (value & 0xff);
        target[offset + 1] = (byte) ((value >> 8) & 0xff);
        target[offset + 2] = (byte) ((value >> 16) & 0xff);
        target[offset + 3] = (byte) ((value >> 24) & 0xff);
    }
}
