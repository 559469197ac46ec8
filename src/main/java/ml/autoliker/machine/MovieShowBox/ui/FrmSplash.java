package ml.autoliker.machine.MovieShowBox.ui;

import android.content.Intent;
import android.os.Bundle;

/**
 * Entry of the movie browser: opens its home screen.
 */
public class FrmSplash extends FrmBase {

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		startActivity(new Intent(this,FrmHomeNew.class));
		finish();
	}
}
