/*
 * A deprecated screen that only inflates the order payment layout, binding no views and loading no
 * data.
 */
package com.braberel.activity.server.checkoutcounter;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.braberel.R;

@Deprecated
public class OrderPaymentActivity1 extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_payment);
    }
}
