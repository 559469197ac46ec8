/*
 * Detail screen for one movie: a ViewPager with an INFOMATION tab and a VIDEOS tab, linked to a
 * TabLayout, plus an always-shown menu item that toggles the movie in FavoritesStore. onCreate
 * fills a MovieModel from intent extras, reads its favorite state, loads the store and creates its
 * own ContentManager. onStop saves the store and releases that manager. DetailPagerAdapter creates
 * the two fragments and keeps them in public fields of the activity.
 */
package ml.autoliker.machine.MovieShowBox.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import ml.autoliker.machine.R;
import ml.autoliker.machine.MovieShowBox.a.FavoritesStore;
import ml.autoliker.machine.MovieShowBox.a.MovieModel;
import ml.autoliker.machine.MovieShowBox.b.ContentManager;
import ml.autoliker.machine.MovieShowBox.c.Logger;
import ml.autoliker.machine.helpers.ActivityHelper;
import ml.autoliker.machine.helpers.AdHelper;
import ml.autoliker.machine.helpers.BaseActivity;
import ml.autoliker.machine.helpers.SessionHelper;

public class FrmMovieDetail extends BaseActivity implements android.support.v7.app.ActionBar.TabListener {
	/**
	 * Filled from the "ID", "Name", "Image", "Server" and "Status" extras; with no extras every
	 * field keeps its MovieModel default.
	 */
	public MovieModel movie;
	public MovieVideosFragment videosFragment;
	public MovieInfoFragment infoFragment;
	MenuItem favoriteItem;
    /**
     * Set true by loadFavoriteState and flipped by the favorite menu item.
     */
    protected boolean isFavorite=false;
	private DetailPagerAdapter pagerAdapter;
	private ViewPager viewPager;
	private ContentManager contentManager;
	private UIApplication app;
	
	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frm_movie_detail007);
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
		app=(UIApplication) getApplication();
		Bundle ex=getIntent().getExtras();
		movie=new MovieModel();
		if(ex!=null){
			movie.id=ex.getString("ID");
			movie.name=ex.getString("Name");
			movie.image=ex.getString("Image");
			movie.server=ex.getString("Server");
			movie.status=ex.getString("Status");
		}
		// This lookup runs before FavoritesStore.load below; onCreateOptionsMenu calls
		// loadFavoriteState again once the store is loaded.
		loadFavoriteState();
		FavoritesStore.load(this);		
		// A fresh ContentManager for this screen, separate from the one getInstance returns;
		// onStop releases it.
		contentManager = new ContentManager(this);	
		pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager());
		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(pagerAdapter);
		//show the titles with tabs
		TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
		tabLayout.setupWithViewPager(viewPager);
	}
	
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	
	/**
	 * Runs each time the screen leaves view: the store is written out so favorite changes persist,
	 * and the manager is released.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		FavoritesStore.save(this);
		contentManager.release();		
	};
	
	
	/**
	 * The constructor creates both fragments and stores them in the activity fields, so getItem
	 * returns the same two instances for the adapter's lifetime.
	 */
	class DetailPagerAdapter extends FragmentPagerAdapter {
		private final String[] titles = {"INFOMATION","VIDEOS"};		
		public DetailPagerAdapter(FragmentManager fm) {
			super(fm);
			Logger.log("FrmMovieDetail","instane  ImageMovieDetail");
			videosFragment=new MovieVideosFragment();
			infoFragment=new MovieInfoFragment();
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			// Position 0 gives INFOMATION and 1 gives VIDEOS; the modulo would wrap 2 back to
			// INFOMATION, though getCount keeps positions below 2.
			return titles[position % titles.length];
		}
		
		@Override
		public Fragment getItem(int position) {
			String caption=titles[position % titles.length];
			if(caption.equals("VIDEOS"))
				return videosFragment;
			else if(caption.equals("INFOMATION"))
				return infoFragment;
		   else
				return null;
			
		}
		
		@Override
		public int getCount() {
			return titles.length;
		}
		
	}
	
	
	/**
	 * A match from FavoritesStore.find sets isFavorite and copies the stored status onto movie. A
	 * miss leaves isFavorite as it was, so this never turns true back to false.
	 */
	public void loadFavoriteState() {	
		MovieModel favorite=FavoritesStore.find(movie);
		if(favorite!=null){
			isFavorite=true;
			movie.status = favorite.status;
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Logger.log("FrmMovieDetail","onConfigurationChanged");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	
	@Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
		return super.onCreateView(parent, name, context, attrs);
	}
	
	@Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
		return super.onCreateView(name, context, attrs);
	}
	
	
	public MovieModel getMovie () {
		return movie;
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	
	//menu
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The item has no id, and onOptionsItemSelected recognises it only by a title equal to
		// getString(R.string.favority).
		favoriteItem=menu.add(R.string.favority);  
		loadFavoriteState();
		if(isFavorite)
			favoriteItem.setIcon(R.drawable.rating_darkoo);
		else
			favoriteItem.setIcon(R.drawable.rating_lightoo);
		MenuItemCompat.setShowAsAction(favoriteItem,
			MenuItem.SHOW_AS_ACTION_ALWAYS);
	 			
		return super.onCreateOptionsMenu(menu);
	}
	
	/**
	 * Home finishes and returns true without calling the superclass. Other items are matched by
	 * title: the movie's name finishes, and the favorite title toggles membership. For example,
	 * with isFavorite true a tap removes the movie from FavoritesStore, shows rating_lightoo and
	 * sets isFavorite false, and onStop saves the change. The superclass result is then returned.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) { 
		boolean handled=true;
		String title="";
		if (item.getItemId() == android.R.id.home) {
		 	finish();		 
		} 
		else { 
			title=item.getTitle().toString();
		   if(title.equals(movie.name)){
			   finish(); 
		   }
		   else if(title.equals(getString(R.string.favority))){	    		   
			   //favorites		
			   if(isFavorite){	    			   
				   FavoritesStore.remove(movie);
				   favoriteItem.setIcon(R.drawable.rating_lightoo);
				   isFavorite=false;
			   }
			   else {					  
				   FavoritesStore.add(movie);	
				   favoriteItem.setIcon(R.drawable.rating_darkoo);
				   isFavorite=true;
			   }
		   } 
		   handled=super.onOptionsItemSelected(item);
		}
		return handled;
	}
	
	
	//tab events
	@Override
	public void onTabSelected(android.support.v7.app.ActionBar.Tab tab,FragmentTransaction ft) {
		// Moves the pager to the selected tab's position.
		viewPager.setCurrentItem(tab.getPosition());
	}
	@Override
	public void onTabUnselected(android.support.v7.app.ActionBar.Tab tab,FragmentTransaction ft) {
	}
	@Override
	public void onTabReselected(android.support.v7.app.ActionBar.Tab tab,FragmentTransaction ft) {
	}
	
	
}
