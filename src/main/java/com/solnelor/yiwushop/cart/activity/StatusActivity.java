/*
 * Declares activity_status as its layout through AhView and adds nothing to BaseActivity's
 * onCreate.
 */
package com.solnelor.yiwushop.cart.activity;

import android.os.Bundle;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.solnelor.baseactivity.AhView;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseActivity;

@AhView(R.layout.activity_status)
public class StatusActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
