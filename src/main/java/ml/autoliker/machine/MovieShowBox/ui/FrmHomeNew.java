/*
 * Home screen built around a left navigation drawer whose text entries select a section by integer
 * code: 0 to 4 for movie lists (updated, popular, new, rating, 3d), 10 to 13 for TV show lists, 20
 * for favorites and 21 for downloads. onClick turns a tapped entry's view id into a code.
 * showSection then swaps the matching fragment into R.id.content_frame, sets the action bar title,
 * recolours the entries through highlightSection and closes the drawer. onCreate opens favorites
 * when any are stored, otherwise movie updates, and registers loaderListener with the
 * ContentManager; onDestroy removes it again.
 */
package ml.autoliker.machine.MovieShowBox.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;

import ml.autoliker.machine.R;
import ml.autoliker.machine.MovieShowBox.a.FavoritesStore;
import ml.autoliker.machine.MovieShowBox.a.MovieModel;
import ml.autoliker.machine.MovieShowBox.b.ContentListener;
import ml.autoliker.machine.MovieShowBox.b.ContentManager;
import ml.autoliker.machine.MovieShowBox.c.Logger;
import ml.autoliker.machine.helpers.ActivityHelper;
import ml.autoliker.machine.helpers.AdHelper;
import ml.autoliker.machine.helpers.SessionHelper;

public class FrmHomeNew extends FrmBase
implements View.OnClickListener,GoogleApiClient.OnConnectionFailedListener
{
	/**
	 * Drawer entries; movieText and tvShowText are headers that select the same codes as their
	 * "update" entries, 0 and 10.
	 */
	private TextView movieText;
	private TextView tvShowText;
	private TextView movieUpdateText;
	private TextView movieRatingText;
	private TextView movieNewText;
	private TextView movie3dText;
	private TextView moviePopularText;
	private TextView tvShowUpdateText;
	private TextView tvShowRatingText;
	private TextView tvShowNewText;
	private TextView tvShowPopularText;
	private TextView favoritesText;
	private TextView downloadText;
	private ContentManager contentManager;
	DrawerLayout drawerLayout;
    ScrollView drawerList;
    /**
     * Created once per activity and reused on every switch to sections 20 and 21, whereas each
     * list section gets a new fragment instance.
     */
    Fragment favoritesFragment=new FavoritesFragment();
    Fragment downloadFragment=new DownloadFragment();
    /**
     * Universal Image Loader's process-wide singleton, shared with every other caller of
     * getInstance.
     */
    protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    /**
     * Shows R.drawable.thumboo while loading, for an empty URI and on failure, caches in memory
     * and on disk, and decodes as RGB_565.
     */
    com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showImageOnLoading(R.drawable.thumboo).showImageForEmptyUri(R.drawable.thumboo).showImageOnFail(R.drawable.thumboo).cacheInMemory(true)
            .cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    UIApplication app;
	android.support.v7.app.ActionBarDrawerToggle drawerToggle;
	
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		Logger.log("FrmHome","onCreate");
		setContentView(R.layout.drawer_main_new007);
		// adLayout is handed to AdHelper and ActivityHelper only after initAdLayout has run.
		initAdLayout();
		AdHelper.loadBanner(getApplicationContext(),adLayout);
		ActivityHelper.setup(getApplicationContext(),adLayout);		
		SessionHelper.update(getApplicationContext());	 
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);			
		// A new instance starts with contentManager null, so release runs only if a manager is
		// already held.
		if(contentManager!=null)
			contentManager.release();
		contentManager=ContentManager.getInstance(this);
		// Registered here and removed in onDestroy, so each onCreate/onDestroy pair leaves the
		// manager's listener set as it found it.
		contentManager.addListener(loaderListener);
				
		drawerLayout=(DrawerLayout)findViewById(R.id.drawer_layout);
		Logger.log("FrmHome","mDrawerLayout =="+ drawerLayout);
        drawerList=(ScrollView)findViewById(R.id.left_drawer);
        // The shadow goes on the START edge, the same edge the Gravity.START check in
        // onOptionsItemSelected tests.
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadowoo, Gravity.START);  

        //mapping
        movieText=(TextView)findViewById(R.id.txtmovie);
  		movieUpdateText=(TextView)findViewById(R.id.txtmovie_update);
  		moviePopularText=(TextView)findViewById(R.id.txtmovie_popular);
  		movieNewText=(TextView)findViewById(R.id.txtmovie_new);
  		movieRatingText=(TextView)findViewById(R.id.txtmovie_rating);
  		movie3dText=(TextView)findViewById(R.id.txtmovie_3d);
  	  	
  		tvShowText=(TextView)findViewById(R.id.txttvshow);
  		tvShowUpdateText=(TextView)findViewById(R.id.txttvshow_update);
  		tvShowPopularText=(TextView)findViewById(R.id.txttvshow_popular);
  		tvShowNewText=(TextView)findViewById(R.id.txttvshow_new);
  		tvShowRatingText=(TextView)findViewById(R.id.txttvshow_rating);
  	  		
  		favoritesText=(TextView)findViewById(R.id.txtfavorites);
  		downloadText=(TextView)findViewById(R.id.txtdownload);
  		// Download is hidden, so section 21 cannot be picked from the drawer while this entry
  		// stays GONE, even though its click listener is set below.
  		downloadText.setVisibility(View.GONE);
  		
  	    //mapping event
  		movieText.setOnClickListener(this);
  		movieUpdateText.setOnClickListener(this);
  		moviePopularText.setOnClickListener(this);
  		movieNewText.setOnClickListener(this);
  		movieRatingText.setOnClickListener(this);
  		movie3dText.setOnClickListener(this);
  		
  		tvShowText.setOnClickListener(this);
  		tvShowUpdateText.setOnClickListener(this);
  		tvShowPopularText.setOnClickListener(this);
  		tvShowNewText.setOnClickListener(this);
  		tvShowRatingText.setOnClickListener(this);
  		
  		favoritesText.setOnClickListener(this);
  		downloadText.setOnClickListener(this);
  	
  		// ActionBarDrawerToggle ties together the the proper interactions
	    // between the sliding drawer and the action bar app icon
		drawerToggle=new android.support.v7.app.ActionBarDrawerToggle(
			this,/*host activity*/
			drawerLayout,/*drawer for this activity*/
			toolbar,
			R.string.drawer_open,/*accessiblity description of 'open drawer' action for for this activity*/
			R.string.drawer_close/*accessiblity description of 'close drawer' action for for this activity*/
	    );  
	
		// The toggle as drawer listener keeps the toolbar icon in step with the drawer;
		// setDrawerListener replaces any listener set before.
		drawerLayout.setDrawerListener(drawerToggle);	
		drawerToggle.syncState();
		// start on the favorites when there are any
		ArrayList<MovieModel> myFavorites=FavoritesStore.getFavorites(this);
		// A null list from FavoritesStore.getFavorites is treated like an empty one, so both open
		// section 0, movie updates.
		if((myFavorites!=null)
		&&(myFavorites.size()>0)
		  )
			showSection(20);
		else
			showSection(0);
		// app is assigned only after the first section has already been shown.
		app = (UIApplication)getApplication();
		
		
		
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
		 // Whether closeDrawer or openDrawer runs depends on isDrawerOpen(Gravity.START). The item is then still
		 // passed to the superclass.
		 if (item.getItemId() == android.R.id.home) {		  		   
			if (drawerLayout.isDrawerOpen(Gravity.START))
	    		 drawerLayout.closeDrawer(drawerList);   		  		   
			else
	    		 drawerLayout.openDrawer(drawerList);  
		 }
	  
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		// The manager outlives this screen, so its listener goes with the screen.
		contentManager.removeListener(loaderListener);
		super.onDestroy();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		 // Sync the toggle state after onRestoreInstanceState has occurred.
		 drawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		 // Pass any configuration change to the drawer toggls
		drawerToggle.onConfigurationChanged(newConfig);
	}
	
	/**
	 * Each known code updates the session, replaces R.id.content_frame and sets the title. For
	 * example, 11 puts a new TvShowListFragment("popular") in place, titles the bar "TvShows:
	 * Popular" and accents tvShowPopularText. An unknown code commits an empty transaction and
	 * leaves every entry in the plain colour. getSupportActionBar is used without a null check, so
	 * the toolbar must be set as action bar before the first call.
	 */
	private void showSection(int action) {
		highlightSection(action);
		FragmentTransaction ffm=getSupportFragmentManager().beginTransaction();
		switch (action) {
    		case 0: //movies updated
    			SessionHelper.update(getApplicationContext());
    			ffm.replace(R.id.content_frame,new MovieListFragment("updated"));
    			getSupportActionBar().setTitle("Movie: Update");
    			break;
    		case 1: //movies popular
    			SessionHelper.update(getApplicationContext());
    			ffm.replace(R.id.content_frame,new MovieListFragment("popular"));
    			getSupportActionBar().setTitle("Movie: Popular");
    			break;
    		case 2: //movies new
    			SessionHelper.update(getApplicationContext());
    			ffm.replace(R.id.content_frame,new MovieListFragment("new"));
    			getSupportActionBar().setTitle("Movie: New");
        		break;
    		case 3: //movies rating
    			SessionHelper.update(getApplicationContext());
    			ffm.replace(R.id.content_frame,new MovieListFragment("rating"));
    			getSupportActionBar().setTitle("Movie: Rating");
        		break;
    		case 4: //movies 3d
    			SessionHelper.update(getApplicationContext());
    			ffm.replace(R.id.content_frame,new MovieListFragment("3d"));
    			getSupportActionBar().setTitle("Movie: 3D");
        		break;
    		case 10: //tvshows updated
    			SessionHelper.update(getApplicationContext());
    			ffm.replace(R.id.content_frame,new TvShowListFragment("updated"));
    			getSupportActionBar().setTitle("TvShows: Update");
        		break;
    		case 11: //tvshows popular
    			SessionHelper.update(getApplicationContext());
    			ffm.replace(R.id.content_frame,new TvShowListFragment("popular"));
    			getSupportActionBar().setTitle("TvShows: Popular");
        		break;
    		case 12: //tvshows new
    			SessionHelper.update(getApplicationContext());
    			ffm.replace(R.id.content_frame,new TvShowListFragment("new"));
    			getSupportActionBar().setTitle("TvShows: New");
        		break;
    		case 13: //tvshows rating
    			SessionHelper.update(getApplicationContext());
    			ffm.replace(R.id.content_frame,new TvShowListFragment("rating"));
    			getSupportActionBar().setTitle("TvShows: Rating");
        		break;
    		case 20: //favorites
    			SessionHelper.update(getApplicationContext());
    			ffm.replace(R.id.content_frame,favoritesFragment);
    			getSupportActionBar().setTitle("Favorites");
        		break;
    		case 21: //Download
    			SessionHelper.update(getApplicationContext());
    			getSupportActionBar().setTitle("Download");
    			ffm.replace(R.id.content_frame, downloadFragment);
        		break;
   		}
		// Nothing is added to the back stack, so back does not step through earlier sections.
		ffm.commit();
		//close left slide
	 	final Handler handler=new Handler();
	 	handler.postDelayed(new Runnable() {	    
			@Override
			public void run() {	
				drawerLayout.closeDrawer(drawerList);	
			}
		}, 150);
	    
	}
	
	/**
	 * Resets all thirteen drawer entries to #FFF2F2F2, then gives R.color.colorAccent to the one
	 * entry tied to the code. The headers movieText and tvShowText have no case, so tapping a
	 * header accents the matching "update" entry instead; an unknown code leaves every entry
	 * plain.
	 */
	public void highlightSection(int action) {
		//all
		movieText.setTextColor(Color.parseColor("#FFF2F2F2"));
		moviePopularText.setTextColor(Color.parseColor("#FFF2F2F2"));
		movieUpdateText.setTextColor(Color.parseColor("#FFF2F2F2"));
		movieNewText.setTextColor(Color.parseColor("#FFF2F2F2"));
		movieRatingText.setTextColor(Color.parseColor("#FFF2F2F2"));
		movie3dText.setTextColor(Color.parseColor("#FFF2F2F2"));
		tvShowText.setTextColor(Color.parseColor("#FFF2F2F2"));
		tvShowPopularText.setTextColor(Color.parseColor("#FFF2F2F2"));
		tvShowUpdateText.setTextColor(Color.parseColor("#FFF2F2F2"));
		tvShowNewText.setTextColor(Color.parseColor("#FFF2F2F2"));
		tvShowRatingText.setTextColor(Color.parseColor("#FFF2F2F2"));
		favoritesText.setTextColor(Color.parseColor("#FFF2F2F2"));
		downloadText.setTextColor(Color.parseColor("#FFF2F2F2"));
		switch (action) {
		case 0:
			movieUpdateText.setTextColor(getResources().getColor(R.color.colorAccent));
			break;
		case 1:
			moviePopularText.setTextColor(getResources().getColor(R.color.colorAccent));
			break;
		case 2:
			movieNewText.setTextColor(getResources().getColor(R.color.colorAccent));
			break;
		case 3:
			movieRatingText.setTextColor(getResources().getColor(R.color.colorAccent));
			break;
		case 4:
			movie3dText.setTextColor(getResources().getColor(R.color.colorAccent));
			break;
		case 10:
			tvShowUpdateText.setTextColor(getResources().getColor(R.color.colorAccent));
			break;
		case 11:
			tvShowPopularText.setTextColor(getResources().getColor(R.color.colorAccent));
			break;
		case 12:
			tvShowNewText.setTextColor(getResources().getColor(R.color.colorAccent));
			break;
		case 13:
			tvShowRatingText.setTextColor(getResources().getColor(R.color.colorAccent));
			break;
		case 20:
			favoritesText.setTextColor(getResources().getColor(R.color.colorAccent));
			break;
		case 21:
			downloadText.setTextColor(getResources().getColor(R.color.colorAccent));
			break;
			
		
		}
		
	}
	
	
	/**
	 * Finishes straight away without calling the superclass, so back leaves the screen even while
	 * the drawer is open.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}
	
	
	/**
	 * Maps the tapped view id to a section code; ids not listed keep -1 and are ignored. Example:
	 * a tap on txttvshow gives 10, which shows TvShowListFragment("updated") and closes the
	 * drawer.
	 */
	@Override
	public void onClick(View v) {
		Logger.log("FrmHome","onTaouch v.getId()=="+v.getId());
		int action=-1;
		switch (v.getId()) {
    		case R.id.txtmovie_update:
    		case R.id.txtmovie:
    			action=0;
    			break;
    		case R.id.txtmovie_popular:
    			action=1;
    			break;
    		case R.id.txttvshow_update:
    			action=10;
    			break;
    		case R.id.txttvshow_popular:
    			action=11;
    			break;
    		case R.id.txtmovie_new:
    			action=2;
    			break;
    		case R.id.txtmovie_rating:
    			action=3;
    			break;
    		case R.id.txtmovie_3d:
    			action=4;
    			break;
    		case R.id.txttvshow:
    			action=10;
    			break;
    		case R.id.txttvshow_new:
    			action=12;
    			break;
    		case R.id.txttvshow_rating:
    			action=13;
    			break;
    		case R.id.txtfavorites:
    			action=20;
        		break;
    		case R.id.txtdownload:
    			action=21;
        		break;
		}
		if(action!=-1){
			showSection(action);
			// Immediate close; the delayed close posted by showSection follows 150 ms later.
			drawerLayout.closeDrawer(drawerList);
		}
	}
	
	/**
	 * Only logs each action string passed to onResult.
	 */
	protected ContentListener loaderListener = new ContentListener() {
		@Override
		public void onResult (String action) {
			Logger.log("FrmHome","loaderToUIListener .. result == "+action);
		}
	};
	
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	
	/**
	 * Only logs the failed ConnectionResult; no retry or resolution is attempted here.
	 */
	@Override
	public void onConnectionFailed(ConnectionResult result) {
		Log.d("FrmHome", "onConnectionFailed:" + result);		
	}
}
