/*
 * Activity base that adds no behaviour of its own: onCreate, both onCreateView overloads and
 * onSaveInstanceState each forward straight to BaseActivity, so subclasses such as FrmHomeNew get
 * BaseActivity's handling unchanged.
 */
package ml.autoliker.machine.MovieShowBox.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import ml.autoliker.machine.helpers.BaseActivity;

public class FrmBase extends BaseActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	
	@Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
		return super.onCreateView(parent, name, context, attrs);
	}
	
	@Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
		return super.onCreateView(name, context, attrs);
	}
		
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	
}
