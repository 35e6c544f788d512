/*
 * Level-select screen whose three buttons start the three playground activities. It reads unlock
 * progress (level1, level2) and the three per-level high scores from the shared preferences file.
 * Each button is coloured green when its level is open and dark grey when it is locked, and each
 * best score is shown. Locked buttons stay clickable but only show a toast. onRestart repeats the
 * whole setup, so progress and scores saved while a game was open appear when the user comes back.
 */
package word.game.himesh.wordgame;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Menu extends AppCompatActivity {
    Button b1, b2, b3;
    public static final String MY_PREFS_NAME = "MyPrefsFile";
    /**
     * Boxed copies of the three saved high scores, filled on create and on every restart.
     */
    public Integer num1, num2, num3;
    /**
     * Unlock counters from preferences, defaulting to 1; level two opens once level1 reaches 2,
     * and level three once level2 reaches 3.
     */
    public int level1, level2;
    TextView t1, t2, t3;
    /**
     * Kept so the anonymous click listeners can pass the activity as Context, since this inside
     * them refers to the listener.
     */
    Context c = this;
    private AdView mAdView;

    private ConnectivityManager cmanager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.menu);
        mAdView =(AdView) findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        // Defaults of 1 mean that, with nothing saved, levels two and three show as locked.
        level1 = prefs.getInt("level1", 1);
        level2 = prefs.getInt("level2", 1);



        b1 = (Button) findViewById(R.id.button9);
        b1.setBackgroundColor(Color.GREEN);

        b2 = (Button) findViewById(R.id.button10);
        // The colour test level1 > 1 mirrors the click test level1 < 2, so the colour agrees with
        // what a click does; e.g. level1 = 2 gives green and opens level two.
        if (level1 > 1) {
            b2.setBackgroundColor(Color.GREEN);
        }

        else
            b2.setBackgroundColor(Color.DKGRAY);

        b3 = (Button) findViewById(R.id.button8);
        // Level three checks level2, and it turns green only at 3, so level2 = 2 still shows grey
        // and a click only toasts.
        if (level2 > 2) {
            b3.setBackgroundColor(Color.GREEN);
        }

        else
            b3.setBackgroundColor(Color.DKGRAY);
        t1 = (TextView) findViewById(R.id.textView21);
        t2 = (TextView) findViewById(R.id.textView22);
        t3 = (TextView) findViewById(R.id.textView23);
        num1 = prefs.getInt("highscore1", 0);
        num2 = prefs.getInt("highscore2", 0);
        num3 = prefs.getInt("highscore3", 0);
        t1.setText("High Score : " + num1);
        t2.setText("High Score : " + num2);
        t3.setText("High Score : " + num3);


        // Level one has no lock and always opens its playground.
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mainIntent = new Intent(c, Playground.class);
                startActivity(mainIntent);
            }
        });
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The field is read when the click happens, not when the listener is created, so
                // the value loaded most recently is the one used.
                if (level1 < 2) {
                    Toast.makeText(c, "Complete Level-1 to play Level-2", Toast.LENGTH_SHORT).show();
                }

                else {
                    Intent mainIntent = new Intent(c, Playground_2.class);
                    startActivity(mainIntent);
                }
            }
        });
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (level2 < 3) {
                    Toast.makeText(c, "Complete Level-2 to play Level-3", Toast.LENGTH_SHORT).show();
                }

                else {
                    Intent mainIntent = new Intent(c, Playground_3.class);
                    startActivity(mainIntent);
                }
            }
        });
    }

    /**
     * Runs when the menu comes back to the foreground after being stopped, e.g. when a game screen
     * closes. It rereads preferences and rebuilds colours, texts and listeners, so updated unlocks
     * and scores show without recreating the activity.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        //Fetch data from sharedpreferences
        SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        num1 = prefs.getInt("highscore1", 0);
        num2 = prefs.getInt("highscore2", 0);
        num3 = prefs.getInt("highscore3", 0);
        t1.setText("High Score : " + num1);
        t2.setText("High Score : " + num2);
        t3.setText("High Score : " + num3);
        level1 = prefs.getInt("level1", 1);
        level2 = prefs.getInt("level2", 1);

        b1 = (Button) findViewById(R.id.button9);
        b1.setBackgroundColor(Color.GREEN);

        b2 = (Button) findViewById(R.id.button10);
        if (level1 > 1) {
            b2.setBackgroundColor(Color.GREEN);
        }

        else
            b2.setBackgroundColor(Color.DKGRAY);

        b3 = (Button) findViewById(R.id.button8);
        if (level2 > 2) {
            b3.setBackgroundColor(Color.GREEN);
        }

        else
            b3.setBackgroundColor(Color.DKGRAY);
        t1 = (TextView) findViewById(R.id.textView21);
        t2 = (TextView) findViewById(R.id.textView22);
        t3 = (TextView) findViewById(R.id.textView23);
        num1 = prefs.getInt("highscore1", 0);
        num2 = prefs.getInt("highscore2", 0);
        num3 = prefs.getInt("highscore3", 0);
        t1.setText("High Score : " + num1);
        t2.setText("High Score : " + num2);
        t3.setText("High Score : " + num3);


        // Setting the listeners again replaces the ones attached to the same buttons in onCreate.
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mainIntent = new Intent(c, Playground.class);
                startActivity(mainIntent);
            }
        });
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (level1 < 2) {
                    Toast.makeText(c, "Complete Level-1 to play Level-2", Toast.LENGTH_SHORT).show();
                }

                else {
                    Intent mainIntent = new Intent(c, Playground_2.class);
                    startActivity(mainIntent);
                }
            }
        });
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (level2 < 3) {
                    Toast.makeText(c, "Complete Level-2 to play Level-3", Toast.LENGTH_SHORT).show();
                }

                else {
                    Intent mainIntent = new Intent(c, Playground_3.class);
                    startActivity(mainIntent);
                }
            }
        });
    }
}
