package gov.peldeto.equery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import java.util.Timer;
import java.util.TimerTask;

public class Splash extends Activity {
    private long Delay = 2500;
    private Timer RunSplash;
    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash);

        //delay next activity while splash screen is showing
        RunSplash = new Timer();
        TimerTask ShowSplash = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread after 2500 ms. Finishing first keeps Back from
                // returning to the splash. The action string must match an intent filter.
                finish();
                Intent myIntent = new Intent("android.intent.action.MAINACTIVITY");
                startActivity(myIntent);
            }
        };
        RunSplash.schedule(ShowSplash,Delay);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash before the delay ends drops the pending start of the main screen.
        RunSplash.cancel();
    }
}
