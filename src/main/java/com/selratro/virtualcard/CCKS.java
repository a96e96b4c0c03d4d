/*
 * Initializes the SE and VC factories a single time, writing their logs under the store path at a
 * shared level.
 */
package com.selratro.virtualcard;

import android.content.Context;
import android.util.Log;

import com.selratro.ccks.AndroidSEFactory;
import com.selratro.ccks.AndroidVCFactory;
import com.selratro.ccks.CCKSLogLevel;
import com.selratro.ccks.ICCKSLog;
import com.selratro.virtualcard.utils.FileUtils;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CCKS {
    private static final String TAG = "CCKS";
    private static AtomicBoolean inited = new AtomicBoolean(false);
    public static void init(Context context, int logLevel){
        // CCKS初始化只能执行一遍,如果多次初始化将报错
        if (!inited.getAndSet(true)){
            Log.i(TAG, "ccks init called ，loglevel = " + logLevel);
            // The int level is converted once here, and its getLevel value is passed to both
            // factory inits.
            CCKSLogLevel ccksLogLevel = CCKSLogLevel.toLogLevel(logLevel);
            AndroidSEFactory.init(context.getApplicationContext(), FileUtils.getStorePath()+ File.separator + "ccks.txt",
                    // 设置SDK保存路径，在此路径下可以控制运行日志保存
                    ccksLogLevel.getLevel(), new ICCKSLog() {
                        @Override
                        public void log(CCKSLogLevel level, String tag, String msg) {
                            /*
                             * Log 保存回调，在此处实现自己的Log 操作（必须处理可能到来的多线程问题）
                             * 每一条Log 接收到的时候会通过此方法进行回调
                             * @param level Log 级别
                             * @param tag   当前Log 的TAG, 内部TAG
                             * @param msg   Log 内容
                             */
                        }
                    });

            // Runs after the SE factory init and writes its own log file, contain.log, beside
            // ccks.txt.
            AndroidVCFactory.init(context.getApplicationContext(),FileUtils.getStorePath()+ File.separator + "contain.log",ccksLogLevel.getLevel());
        }
    }

}
