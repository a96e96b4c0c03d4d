package com.selratro.ccks;

/**
 * 日志回调: receives every log line of the security library (may be called from several threads).
 */
public interface ICCKSLog {
    void log(CCKSLogLevel level, String tag, String msg);
}
