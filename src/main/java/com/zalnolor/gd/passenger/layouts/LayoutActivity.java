/*
 * On creation, shows one fixed layout resource as its whole screen and defines no other behavior.
 */
package com.zalnolor.gd.passenger.layouts;

import android.app.Activity;
import android.os.Bundle;

import com.zalnolor.gd.passenger.R;

public class LayoutActivity extends Activity {
	@Override
	public void onCreate(Bundle instance) {
		super.onCreate(instance);
		setContentView(R.layout.blm_com_zalnolor_gd_passenger_x23_activity_x23);
	}
}
