/*
 * On creation, shows one fixed layout resource as its screen and defines nothing else.
 */
package com.zalnolor.gd.passenger.layouts;

import android.app.Activity;
import android.os.Bundle;

import com.zalnolor.gd.passenger.R;

public class PageActivity extends Activity {
	@Override
	public void onCreate(Bundle instance) {
		super.onCreate(instance);
		setContentView(R.layout.blm_com_zalnolor_gd_passenger_x23_activity_y24);
	}
}
