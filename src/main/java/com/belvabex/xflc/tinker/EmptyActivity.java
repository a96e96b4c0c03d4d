/*
 * Finishes itself as soon as it is created, then kills the process it runs in.
 */
package com.belvabex.xflc.tinker;

import android.os.Bundle;
import android.os.Process;
import android.support.v7.app.AppCompatActivity;

public class EmptyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //结束本身
        finish();
        //结束进程
        Process.killProcess(Process.myPid());
    }
}
