/*
 * Builds the home screen: it sets up the toolbar and ads, then shows or hides each feature button
 * from string flags held in SplashActivity and from the device model. Each button opens its own
 * activity. When a network is active, FetchAppsTask downloads a JSON list on a worker thread,
 * sorts it with ArrangeComparator and fills dataList. The horizontal list then shows dataList, and
 * ItemClickListener opens the store link of the item tapped. Two layouts are shared with AdHelper
 * through its static fields: they are set in onCreate, animated between onResume and onPause, and
 * set back to null in onDestroy.
 */
package ml.autoliker.machine;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.ParseException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ml.autoliker.machine.MovieShowBox.ui.FrmSplash;
import ml.autoliker.machine.chat.view.InitActivity;
import ml.autoliker.machine.helpers.ActivityHelper;
import ml.autoliker.machine.helpers.AdConfig;
import ml.autoliker.machine.helpers.AdHelper;
import ml.autoliker.machine.helpers.AppGridAdapter;
import ml.autoliker.machine.helpers.AppItem;
import ml.autoliker.machine.helpers.BaseActivity;
import ml.autoliker.machine.helpers.HorizontalListView;
import ml.autoliker.machine.helpers.PP_Activity;
import ml.autoliker.machine.helpers.SessionHelper;
import ml.autoliker.machine.helpers.SplashActivity;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class New_Start_Activity extends BaseActivity {

    private LinearLayout btnStart,btnRate;
    /**
     * Feature buttons whose visibility onCreate sets from the SplashActivity flags; each click
     * refreshes SessionHelper before opening its activity.
     */
    private LinearLayout btnPlayer,btnTube,btnChat,btnShowbox,btnFbliker,btnDown1,btnDown2;
    private TextView rateText,privacyText,moreAppsText;
    private ImageView rateIcon;
    private Animation animSwing;

    HorizontalListView hl_second;
    /**
     * Filled on the worker thread by fetchApps and handed to an adapter only in showResult, after
     * the task ends; it starts empty, so a failed fetch shows an empty list.
     */
    ArrayList<AppItem> dataList;
    AppGridAdapter dataAdapter;
    /**
     * Set by the first back press and reset 2000 ms later; a second press inside that window
     * exits.
     */
    boolean doubleBackToExitPressedOnce = false;
    private Toolbar toolbar;
    /**
     * Passed to FetchAppsTask, which reads it as params[0].
     */
    private String appsUrl = AdConfig.defaultApiUrl;
    /**
     * Rows holding the feature buttons; several flags can set the same row, and the last enabled
     * flag checked in onCreate decides its final visibility.
     */
    private LinearLayout mainSection,mainThird,mainFour;

    /**
     * Treats any active network as available, without testing whether the server can be reached,
     * so the fetch can still fail and end in the toast from showResult.
     */
    private boolean isInternetAvailable() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        return activeNetwork != null;
    }

    @Override
    public void onBackPressed() {
        // A first press sets the flag and shows a toast; a second press within 2 seconds reaches
        // super.onBackPressed and closes the screen.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        // The Handler is tied to the looper of the thread that handles back presses, so the reset
        // runs on that thread after 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_start_activity007);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Runs first because the next three calls are all given adLayout.
        initAdLayout();

        AdHelper.loadBanner(this.getApplicationContext(), adLayout);
        AdHelper.initNative(this.getApplicationContext(), adLayout, R.id.native_adView);
        ActivityHelper.setup(this.getApplicationContext(), adLayout);

        SessionHelper.update(this.getApplicationContext());

        hl_second = (HorizontalListView) findViewById(R.id.hl_second);
        // Created before the task starts so that fetchApps has a list to append to.
        dataList = new ArrayList<>();
        hl_second.setOnItemClickListener(new ItemClickListener());
        // check of network connectivity
        if (isInternetAvailable()) {
            // call AsynTask to perform network operation on separate thread
            new New_Start_Activity.FetchAppsTask().execute(new String[]{appsUrl});
        }

        // These views are stored in AdHelper's static fields. They must be assigned before the
        // tube check below, which may hide them, and before onResume starts the clock animation.
        AdHelper.mainGridLayout = (LinearLayout) findViewById(R.id.ll_main_grid);
        AdHelper.clockLayout = (LinearLayout) findViewById(R.id.ll_clock);

        animSwing = AnimationUtils.loadAnimation(this, R.anim.swinging);

        btnStart = (LinearLayout) findViewById(R.id.ll_btn_start);
        btnRate = (LinearLayout) findViewById(R.id.ll_btn_rate);

        rateIcon = (ImageView) findViewById(R.id.iv_rate);
        rateText = (TextView) findViewById(R.id.tv_rate);
        privacyText = (TextView) findViewById(R.id.tv_pp);
        moreAppsText = (TextView) findViewById(R.id.tv_moreapp);

        mainSection = (LinearLayout) findViewById(R.id.ll_main_sec);
        btnPlayer = (LinearLayout) findViewById(R.id.ll_btn_player);
        btnTube = (LinearLayout) findViewById(R.id.ll_btn_tube);
        btnChat = (LinearLayout) findViewById(R.id.ll_btn_chat);

        mainThird = (LinearLayout) findViewById(R.id.ll_main_third);
        btnShowbox = (LinearLayout) findViewById(R.id.ll_btn_showbox);

        mainFour = (LinearLayout) findViewById(R.id.ll_main_four);
        btnFbliker = (LinearLayout) findViewById(R.id.ll_btn_fbliker);
        btnDown1 = (LinearLayout) findViewById(R.id.ll_btn_down1);
        btnDown2 = (LinearLayout) findViewById(R.id.ll_btn_down2);

        // Flags count as on only when they equal "true" exactly. With rate on, a model containing
        // "Nexus" gets the "Rate" label and icon while other models get "FB Liker". With rate off,
        // only the icon is set and the label stays as laid out.
        if(SplashActivity.rateEnabled.equals("true")) {
            if(SplashActivity.deviceModel.contains("Nexus")){
                rateText.setText("Rate");
                rateIcon.setImageResource(R.drawable.rate_usa);
            }else{
                rateText.setText("FB Liker");
                rateIcon.setImageResource(R.drawable.ic_main_fblikera);
            }
        }else{
            rateIcon.setImageResource(R.drawable.rate_usa);
        }

        // The checks run in order, and later lines can overwrite earlier ones. For example, below
        // Lollipop the player button is first hidden, but the model check right after sets it
        // visible again on any model without "Nexus".
        if(SplashActivity.playerEnabled.equals("true")){
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                btnPlayer.setVisibility(View.GONE);
            }else{
                btnPlayer.setVisibility(View.VISIBLE);
            }
            if(SplashActivity.deviceModel.contains("Nexus")){
                btnPlayer.setVisibility(View.GONE);
                mainSection.setVisibility(View.GONE);
            }else{
                btnPlayer.setVisibility(View.VISIBLE);
                mainSection.setVisibility(View.VISIBLE);
            }
        }
        // On models without "Nexus", turning on the tube feature also hides the ad grid and clock
        // layouts held in AdHelper.
        if(SplashActivity.tubeEnabled.equals("true")){
            if(SplashActivity.deviceModel.contains("Nexus")){
                mainSection.setVisibility(View.GONE);
                btnTube.setVisibility(View.GONE);
            }else{
                AdHelper.mainGridLayout.setVisibility(View.GONE);
                AdHelper.clockLayout.setVisibility(View.GONE);
                mainSection.setVisibility(View.VISIBLE);
                btnTube.setVisibility(View.VISIBLE);
            }
        }
        // mainSection is shared by player, tube and chat. On a "Nexus" model any of these enabled
        // flags hides the whole row; on other models each enabled flag shows it.
        if(SplashActivity.chatEnabled.equals("true")){
            if(SplashActivity.deviceModel.contains("Nexus")){
                btnChat.setVisibility(View.GONE);
                mainSection.setVisibility(View.GONE);
            }else{
                mainSection.setVisibility(View.VISIBLE);
                btnChat.setVisibility(View.VISIBLE);
            }
        }
        // mainThird follows the same rule, with showbox as its only flag.
        if(SplashActivity.showboxEnabled.equals("true")){
            if(SplashActivity.deviceModel.contains("Nexus")){
                btnShowbox.setVisibility(View.GONE);
                mainThird.setVisibility(View.GONE);
            }else{
                mainThird.setVisibility(View.VISIBLE);
                btnShowbox.setVisibility(View.VISIBLE);
            }
        }
        // mainFour holds the fbliker button and both down buttons, so the shared-row rule above
        // applies to the three flags checked from here on.
        if(SplashActivity.fblikerEnabled.equals("true")){
            if(SplashActivity.deviceModel.contains("Nexus")){
                btnFbliker.setVisibility(View.GONE);
                mainFour.setVisibility(View.GONE);
            }else{
                mainFour.setVisibility(View.VISIBLE);
                btnFbliker.setVisibility(View.VISIBLE);
            }
        }
        if(SplashActivity.down1Enabled.equals("true")){
            if(SplashActivity.deviceModel.contains("Nexus")){
                btnDown1.setVisibility(View.GONE);
                mainFour.setVisibility(View.GONE);
            }else{
                mainFour.setVisibility(View.VISIBLE);
                btnDown1.setVisibility(View.VISIBLE);
            }
        }
        if(SplashActivity.down2Enabled.equals("true")){
            if(SplashActivity.deviceModel.contains("Nexus")){
                btnDown2.setVisibility(View.GONE);
                mainFour.setVisibility(View.GONE);
            }else{
                mainFour.setVisibility(View.VISIBLE);
                btnDown2.setVisibility(View.VISIBLE);
            }
        }


        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(New_Start_Activity.this, PP_Activity.class);
                startActivity(i);
            }
        });

        moreAppsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The developer page URL is built by appending SplashActivity.developerId; the
                // options menu's action_ad item builds the same intent.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + SplashActivity.developerId));
                startActivity(intent);
            }
        });

        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each feature button calls SessionHelper.update before starting its activity, as
                // onCreate does; the privacy and more-apps links do not.
                SessionHelper.update(New_Start_Activity.this.getApplicationContext());
                Intent i = new Intent(New_Start_Activity.this, ml.autoliker.machine.realinsta.MainActivity.class);
                startActivity(i);
            }
        });

        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Follows the same flag as the label set in onCreate: when on, it opens the
                // MachineLiker screen; otherwise it opens this app's store page through a market:
                // URI.
                if(SplashActivity.rateEnabled.equals("true")) {
                    SessionHelper.update(New_Start_Activity.this.getApplicationContext());
                    Intent homeIntent = new Intent(New_Start_Activity.this, ml.autoliker.machine.MachineLiker.MainActivity.class);
                    startActivity(homeIntent);
                }else{
                    try {
                        // If no activity can handle the market: URI, the ActivityNotFoundException
                        // is caught and the click does nothing.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplication().getPackageName())));
                    } catch (ActivityNotFoundException anfe) {
                    }
                }
            }
        });

        btnPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SessionHelper.update(New_Start_Activity.this.getApplicationContext());
                Intent i = new Intent(New_Start_Activity.this, ml.autoliker.machine.main.MainActivity.class);
                startActivity(i);
            }
        });

        btnTube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SessionHelper.update(New_Start_Activity.this.getApplicationContext());
                Intent i = new Intent(New_Start_Activity.this, MainActivityNewDown.class);
                startActivity(i);
            }
        });

        btnChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SessionHelper.update(New_Start_Activity.this.getApplicationContext());
                Intent i = new Intent(New_Start_Activity.this, InitActivity.class);
                startActivity(i);
            }
        });

        btnShowbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SessionHelper.update(New_Start_Activity.this.getApplicationContext());
                Intent i = new Intent(New_Start_Activity.this, FrmSplash.class);
                startActivity(i);
            }
        });

        btnFbliker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SessionHelper.update(New_Start_Activity.this.getApplicationContext());
                Intent i = new Intent(New_Start_Activity.this, ml.autoliker.machine.TinyMusic.MainActivity.class);
                startActivity(i);
            }
        });

        btnDown1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SessionHelper.update(New_Start_Activity.this.getApplicationContext());
                Intent i = new Intent(New_Start_Activity.this, MainActivity.class);
                startActivity(i);
            }
        });

        btnDown2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SessionHelper.update(New_Start_Activity.this.getApplicationContext());
                Intent i = new Intent(New_Start_Activity.this, MainActivity_you.class);
                startActivity(i);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main_pp007, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The two ids are tested in separate if statements, and every path ends in the call to
        // super, whose result is returned.
        int id = item.getItemId();

        if (id == R.id.action_pp) {
            Intent i = new Intent(New_Start_Activity.this, PP_Activity.class);
            startActivity(i);
        }
        if (id == R.id.action_ad) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + SplashActivity.developerId));
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // clockLayout starts swinging in onResume and is stopped here, so the animation runs only
        // while the screen is in the foreground.
        AdHelper.clockLayout.clearAnimation();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AdHelper.clockLayout.startAnimation(animSwing);
    }

    @Override
    protected void onDestroy() {
        // The static layouts would otherwise keep this screen alive after it is gone.
        AdHelper.mainGridLayout = null;
        AdHelper.clockLayout = null;
        super.onDestroy();
    }

    /**
     * Raw AsyncTask: doInBackground runs fetchApps on a worker thread and returns a Boolean, which
     * onPostExecute casts back and passes to showResult on the UI thread.
     */
    class FetchAppsTask extends AsyncTask {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchInBackground((String[]) params);
        }

        protected Boolean fetchInBackground(String... params) {

            return fetchApps(params);
        }

        /**
         * Returns true only when the server answers 200 and every entry is parsed. Any exception
         * is printed and leaves the result false, but items added before the failure stay in
         * dataList.
         */
        protected Boolean fetchApps(String... params) {
            boolean result = false;
            HttpClient client = new DefaultHttpClient();

            try {

                // Only params[0] is used; onCreate passes appsUrl.
                HttpGet get = new HttpGet(params[0]);
                HttpResponse responseGet = client.execute(get);

                HttpEntity resEntityGet = responseGet.getEntity();

                int responseStatus = responseGet.getStatusLine().getStatusCode();
                // Any status other than 200 skips parsing and returns false without reading the
                // body.
                if (responseStatus == HttpStatus.SC_OK)
                {
                    String response = EntityUtils.toString(resEntityGet);
                    // all apps in array
                    JSONObject jsonObject = new JSONObject(response);
                    // Expects a top-level object holding an "attend" array; if that key is
                    // missing, a JSONException is thrown and caught below.
                    JSONArray attended = jsonObject.getJSONArray("attend");

                    JSONArray sortedJsonArray = new JSONArray();
                    List<JSONObject> entries = new ArrayList<JSONObject>();
                    for (int i = 0; i < attended.length(); i++) {
                        entries.add(attended.getJSONObject(i));
                    }

                    // Sorts ascending by the integer at_arrange_id; for example, entries with ids
                    // 3, 1 and 2 come out as 1, 2, 3.
                    Collections.sort(entries, new ArrangeComparator());

                    // sortedJsonArray grows in step with i, so getJSONObject(i) reads back the
                    // entry just added.
                    for (int i = 0; i < attended.length(); i++) {
                        sortedJsonArray.put(entries.get(i));
                        JSONObject entry = sortedJsonArray.getJSONObject(i);
                        AppItem appItem = new AppItem();
                        // getString throws if any of the five keys is missing, which stops the
                        // loop and the whole fetch.
                        String app_name = entry.getString("at_app_name");
                        appItem.setAppName(app_name);

                        String link = entry.getString("at_store_link");
                        appItem.setStoreLink(link);

                        String arrange_no = entry.getString("at_arrange_id");
                        appItem.setArrangeId(arrange_no);

                        String account_nums = entry.getString("at_account_no");
                        appItem.setAccountNo(account_nums);

                        String attached = entry.getString("at_attachment");
                        appItem.setAttachment(attached);

                        // Keeps only entries whose at_arrange_id string is exactly "1", so "2" or
                        // "01" is left out; one app name is also dropped by exact match. Kept
                        // items stay in sorted order.
                        if(!appItem.getAppName().equals("Rangoli & Mehndi Designs") && appItem.getArrangeId().equals("1")) {
                            dataList.add(appItem);
                        }

                    }

                    result = true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closes the connection, whether or not the answer was read.
                client.getConnectionManager().shutdown();
            }

            return result;
        }

        @Override
        protected void onPostExecute(Object result) {
            showResult((Boolean) result);
        }

        /**
         * The adapter is built even after a failed fetch, so the list shows whatever dataList
         * holds and the toast is shown as well.
         */
        protected void showResult(Boolean result) {
            dataAdapter = new AppGridAdapter(getApplicationContext(), R.layout.start_griditem007, dataList);
            hl_second.setAdapter(dataAdapter);
            if (!result) {
                Toast.makeText(getApplicationContext(), "Unable to fetch data from server", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Orders JSON entries by their integer at_arrange_id, smallest first.
     */
    public class ArrangeComparator implements Comparator
    {
        public int compareArrangeIds(JSONObject a, JSONObject b)
        {
            int returnVal = 0;
            try
            {
                // getInt also converts numeric strings. If either entry lacks the key or holds a
                // non-numeric value, the exception is printed and the pair compares as equal (0).
                if(a.getInt("at_arrange_id") > b.getInt("at_arrange_id"))
                {
                    returnVal = 1;

                }else if(a.getInt("at_arrange_id") < b.getInt("at_arrange_id"))
                {
                    returnVal = -1;

                }
                return returnVal;
            }
            catch(JSONException e)
            {
                e.printStackTrace();
            }
            return returnVal;
        }

        @Override
        public int compare(Object o1, Object o2)
        {
            // Both arguments are cast to JSONObject; the list sorted in fetchApps holds only
            // JSONObjects.
            return compareArrangeIds((JSONObject)o1, (JSONObject)o2);
        }
    }


    //Click listener for each item on the list
    class ItemClickListener implements AdapterView.OnItemClickListener
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id)
        {
            // position indexes dataList directly, matching the adapter built from that same list
            // in showResult; any failure to parse the link or open it is caught and ignored.
            try {
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(dataList.get(position).getStoreLink()));
                startActivity(intent);
            }catch(Exception e)
            {

            }

        }

    }


}
