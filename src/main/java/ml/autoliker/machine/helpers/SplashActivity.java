package ml.autoliker.machine.helpers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import ml.autoliker.machine.New_Start_Activity;

/**
 * Launcher. Sets the feature switches that New_Start_Activity reads, then opens it. Each switch
 * is "true" or "false", read from the "settings" preferences; every feature is on until a setting
 * turns it off.
 */
public class SplashActivity extends BaseActivity {
    public static String rateEnabled, playerEnabled, tubeEnabled, chatEnabled, showboxEnabled,
            fblikerEnabled, down1Enabled, down2Enabled, deviceModel, developerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences settings = getSharedPreferences("settings", MODE_PRIVATE);
        rateEnabled = settings.getString("rateEnabled", "true");
        playerEnabled = settings.getString("playerEnabled", "true");
        tubeEnabled = settings.getString("tubeEnabled", "true");
        chatEnabled = settings.getString("chatEnabled", "true");
        showboxEnabled = settings.getString("showboxEnabled", "true");
        fblikerEnabled = settings.getString("fblikerEnabled", "true");
        down1Enabled = settings.getString("down1Enabled", "true");
        down2Enabled = settings.getString("down2Enabled", "true");
        developerId = settings.getString("developerId", "Autoliker");
        deviceModel = Build.MODEL;
        startActivity(new Intent(this, New_Start_Activity.class));
        finish();
    }
}
