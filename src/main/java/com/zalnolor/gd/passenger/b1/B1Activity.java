/*
 * Shows one fixed layout; super.onCreate runs first so base Activity setup is done before the
 * content is set.
 */
package com.zalnolor.gd.passenger.b1;

import android.app.Activity;
import android.os.Bundle;

import com.zalnolor.gd.passenger.R;

public class B1Activity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.blm_com_zalnolor_gd_passenger_b1_activity_b1);
    }
}
