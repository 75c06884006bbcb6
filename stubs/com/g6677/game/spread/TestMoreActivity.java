/*
 * Stand-in for the cross-promotion library's "More" screen: it shows the more-games layout with
 * its title and an empty list, since the maker's server can't be had; close_button closes it.
 */
package com.g6677.game.spread;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class TestMoreActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.spread_more_list_acitivity);
		((TextView) findViewById(R.id.title_textview)).setText("More Games");
		findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}
