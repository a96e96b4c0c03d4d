/*
 * Captures this process's own logcat output for the savelog tag into a file on disk. getInstance
 * builds one shared helper. Its constructor uses external storage when it is mounted, otherwise
 * the app's internal files directory, and creates the log folder there. The static paths are only
 * set by that first call, so getLogPath and getZipPath return null before it. start launches a
 * background LogDumper thread that runs the logcat command and appends matching lines. stop asks
 * that thread to end and clears the reference, so a later start can launch a new one.
 */
package com.selratro.virtualcard.log;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class LogcatHelper {

    /**
     * Created lazily by getInstance; the first caller's Context decides the storage location for
     * every later caller.
     */
    private static LogcatHelper INSTANCE = null;
    /**
     * Static so getLogPath can return it without an instance; both paths share the gc_pro folder,
     * and the log path is one level deeper.
     */
    private static String PATH_LOGCAT;
    private static String zipPath;
    private LogDumper mLogDumper = null;
    private DateFormat formatter = new SimpleDateFormat(
            "yyyyMMdd");
    /**
     * PID of the current process, matched as text against logcat lines.
     */
    private int mPId;

    /**
     * 初始化目录
     */
    private LogcatHelper(Context context) {
        init(context);
        mPId = android.os.Process.myPid();
    }

    private void init(Context context) {
        String ccks = "/selratro/gc_pro";
        // Example: when not mounted, logs go to <filesDir>/selratro/gc_pro/log and the zip path is
        // <filesDir>/selratro/gc_pro.
        if (Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            PATH_LOGCAT = Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + ccks + "/log";
            zipPath = Environment.getExternalStorageDirectory().getAbsolutePath() + ccks;
        } else {
            PATH_LOGCAT = context.getFilesDir().getAbsolutePath()
                    + ccks + "/log";
            zipPath = context.getFilesDir().getAbsolutePath() + ccks;
        }
        File file = new File(PATH_LOGCAT);
        // mkdirs also creates missing parent folders; its result is ignored, so if it fails the
        // dumper's file open fails instead and no lines are written.
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Later calls return the existing instance and ignore their Context argument.
     */
    public static LogcatHelper getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new LogcatHelper(context);
        }
        return INSTANCE;
    }

    public static String getLogPath() {
        return PATH_LOGCAT;
    }

    public static String getZipPath() {
        return zipPath;
    }

    public void start() {
        // At most one dumper per start/stop cycle; calling start again while one is active does
        // nothing.
        if (mLogDumper == null) {
            mLogDumper = new LogDumper(String.valueOf(mPId), PATH_LOGCAT);
            mLogDumper.start();
        }
    }

    public void stop() {
        if (mLogDumper != null) {
            // stopLogs only sets a flag; the thread sees it after readLine returns its next line,
            // because readLine blocks until then.
            mLogDumper.stopLogs();
            mLogDumper = null;
        }
    }

    /**
     * Background thread that reads logcat output line by line and appends lines containing the PID
     * to virtualcard.log, releasing the process, reader and file when it ends.
     */
    private class LogDumper extends Thread {

        String cmds = null;
        private String mPID;
        private RandomAccessFile out = null;
        private Process logcatProc;
        private BufferedReader mReader = null;
        /**
         * volatile so the flag that stopLogs sets on the calling thread is seen by the run loop.
         */
        private volatile boolean mRunning = true;
        private File file;

        /**
         * 打开日志文件
         */
        public LogDumper(String pid, String dir) {
            mPID = pid;
            try {
                file = new File(dir, "virtualcard.log");
                // Mode "rw" opens without truncating, so earlier log content is kept; run seeks to
                // the end before each write. If opening fails, out stays null and run writes
                // nothing.
                out = new RandomAccessFile(file, "rw");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            // 打印标记为 savelog的日志
            cmds = "logcat -s savelog";
        }

        public void stopLogs() {
            mRunning = false;
        }

        @Override
        public void run() {
            try {
                logcatProc = Runtime.getRuntime().exec(cmds);
                mReader = new BufferedReader(new InputStreamReader(logcatProc
                        .getInputStream()), 1024);
                String line;
                while (mRunning && (line = mReader.readLine()) != null) {
                    // Catches a stop requested while readLine was blocked, so the line just read
                    // is not written.
                    if (!mRunning) {
                        break;
                    }
                    if (line.length() == 0) {
                        continue;
                    }
                    // A substring test on the PID text: any line with those digits anywhere in it
                    // is kept.
                    if (out != null && line.contains(mPID)) {
                        // Seeking to the current file length turns each write into an append. Each
                        // record is two blank lines, then the DateUtils.getDateEN() text, two
                        // spaces and the logcat line.
                        out.seek(file.length());
                        out.write("\n".getBytes());
                        out.write("\n".getBytes());
                        out.write((DateUtils.getDateEN() + "  " + line + "\n").getBytes());
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs on normal exit and after an IOException: it destroys the logcat child
                // process, then closes the reader and the file.
                if (logcatProc != null) {
                    logcatProc.destroy();
                    logcatProc = null;
                }
                if (mReader != null) {
                    try {
                        mReader.close();
                        mReader = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    out = null;
                }
            }
        }
    }

}
