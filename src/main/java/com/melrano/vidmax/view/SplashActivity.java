/*
 * Shows a full-screen splash while an interstitial ad loads, then opens MainActivity.
 * SplashAdListener shows the ad on load or opens MainActivity on failure. SplashTimerTask opens it
 * after 5000 ms, and onResume opens it when the screen returns with adDismissed set. adDismissed
 * is shared state: the timer and onPause set it, and once set it stops the ad listener from
 * acting.
 */
package com.melrano.vidmax.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.melrano.vidmax.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;

public class SplashActivity extends AppCompatActivity {


    Timer timer;
    boolean adDismissed = false;

    InterstitialAd adInterstitial;

    void openMainActivity(){
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);

        adInterstitial = new InterstitialAd(this);
        adInterstitial.setAdUnitId("YOUR_AD_UNIT_ID");
        adInterstitial.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());

        adInterstitial.setAdListener(new SplashAdListener(this));

        timer = new Timer();
        timer.schedule(
                new SplashTimerTask(this), 5000
        );

    }

    @Override
    public void onPause(){
        // Pausing stops a pending timer, so MainActivity is opened from onResume instead.
        timer.cancel();
        adDismissed = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On return, a loaded ad is shown again; otherwise MainActivity opens only if the flow was
        // already interrupted.
        if(adInterstitial.isLoaded()){
            adInterstitial.show();
        } else {
            if(adDismissed){
                openMainActivity();
            }
        }
    }
}
