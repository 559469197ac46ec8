/*
 * Shows one list screen inside R.id.container, picked from the launching intent. When "Search" is
 * true it shows a SearchFragment built from the "Key" and "Name" extras. Otherwise it shows a
 * ChannelFragment built from a ChannelModel filled from "ID", "Name" and "Icon". Toolbar, up
 * button, ad layout and a session update are set up before the extras are read, and the up button
 * updates the session again before finishing.
 */
package ml.autoliker.machine.MovieShowBox.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;

import ml.autoliker.machine.R;
import ml.autoliker.machine.MovieShowBox.a.ChannelModel;
import ml.autoliker.machine.MovieShowBox.c.Logger;
import ml.autoliker.machine.helpers.ActivityHelper;
import ml.autoliker.machine.helpers.AdHelper;
import ml.autoliker.machine.helpers.BaseActivity;
import ml.autoliker.machine.helpers.SessionHelper;

public class FrmCategory extends BaseActivity {
	private UIApplication app;
	private ChannelModel channel;
	
	private String tag="FrmCategory";
	/**
	 * Stays false when the intent has no extras or no "Search" key, since Bundle.getBoolean
	 * defaults to false.
	 */
	private boolean isSearch;
	
	ChannelFragment channelFragment;
	SearchFragment searchFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.frm_category_fragment007);
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);		
		if (getSupportActionBar()!=null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);			
		}		
		initAdLayout();
		AdHelper.loadBanner(getApplicationContext(),adLayout);
		ActivityHelper.setup(getApplicationContext(),adLayout);	
		
		SessionHelper.update(getApplicationContext());	
	    Bundle ex=getIntent().getExtras();
		app=(UIApplication)getApplication();			
		// With no extras nothing is added to the container, so the screen shows only the toolbar
		// and the ad layout.
		if(ex!=null){
			isSearch=ex.getBoolean("Search");
			if(isSearch) {
				Logger.log(tag,"get Searching");
				searchFragment=new SearchFragment(ex.getString("Key"),ex.getString("Name"));
				// On recreation the fragment manager restores the fragment added earlier, so
				// adding it again would put a second copy in the container.
				if (savedInstanceState == null) {								
					getSupportFragmentManager().beginTransaction()					
						.add(R.id.container, searchFragment)
						.commit();
				}
			}
			else {
				Logger.log(tag,"get chanel");
				channel=new ChannelModel();
				channel.id=ex.getString("ID");
				channel.name=ex.getString("Name");
				channel.icon=ex.getString("Icon");
				channelFragment=new ChannelFragment(channel);
				if (savedInstanceState == null) {								
					getSupportFragmentManager().beginTransaction()					
						.add(R.id.container, channelFragment)
						.commit();
				}
			}			
		}
		
		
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
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				SessionHelper.update(getApplicationContext());
				finish();
				break;
		}
		// Returns true for every item, whether it was handled or not.
		return true;
	}
	
}
