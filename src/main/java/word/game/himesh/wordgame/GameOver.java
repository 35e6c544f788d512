/*
 * Shows the end-of-round screen. It reads the score, a level tag ("l") and an "equal" flag from
 * the launching intent, looks up the saved high score for that level in the shared preferences
 * file, and prints the round's word from the matching playground's static field. A result counts
 * as a new high score only when it reaches the saved value, is nonzero and the flag is not
 * "equal"; otherwise the saved best and the score are shown. The screen only reads these
 * preferences and never writes them.
 */
package word.game.himesh.wordgame;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class GameOver extends AppCompatActivity {
    /**
     * Saved best scores for levels one to three, read once in onCreate, with 0 when nothing is
     * saved.
     */
    public int hscore,hscore2,hscore3;
    public static final String MY_PREFS_NAME = "MyPrefsFile";

    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.game_over);
        mAdView =(AdView) findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        final TextView wordText=(TextView)findViewById(R.id.textView11);
        final TextView ch=(TextView)findViewById(R.id.textView12);
        final TextView nh=(TextView)findViewById(R.id.textView20);
        // The intent must carry all three extras; the two strings must be present because equals
        // is called on them below.
        int score=this.getIntent().getExtras().getInt("score");
        String level=this.getIntent().getExtras().getString("l");
        String equal=this.getIntent().getExtras().getString("equal");

        SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        hscore=prefs.getInt("highscore1",0);
        hscore2=prefs.getInt("highscore2",0);
        hscore3=prefs.getInt("highscore3",0);

        // A tag other than level1, level2 or level3 matches none of the branches and leaves all
        // three texts unchanged.
        if(level.equals("level1")) {
            wordText.setText("The word was " + Playground.word);
            // With >= a score that ties the saved best also counts, e.g. 7 against a saved 7,
            // while a score of 0 never does, even when nothing is saved yet.
            if (score >= hscore  && score!=0 && !equal.equals("equal")) {
                Toast.makeText(getApplicationContext(), "New High Score!!", Toast.LENGTH_SHORT).show();
                nh.setText("New High Score!!");
                ch.setText("Your Score is : " + score);

            } else {
                ch.setText("High Score is : " + hscore);
                nh.setText("Your Score is : "+score);
            }
        }
        if(level.equals("level2")) {
            wordText.setText("The word was " + Playground_2.word);
            if (score >= hscore2 && score!=0 &&!equal.equals("equal")) {
                Toast.makeText(getApplicationContext(), "New High Score!!", Toast.LENGTH_SHORT).show();
                nh.setText("New High Score!!");
                ch.setText("Your Score is : " + score);

            } else {
                ch.setText("High Score is : " + hscore2);
                nh.setText("Your Score is : "+score);
            }
        }
        if(level.equals("level3")) {
            wordText.setText("The word was " + Playground_3.word);
            if (score >= hscore3 && score!=0 &&!equal.equals("equal")) {
                Toast.makeText(getApplicationContext(), "New High Score!!", Toast.LENGTH_SHORT).show();
                nh.setText("New High Score!!");
                ch.setText("Your Score is : " + score);

            } else {
                ch.setText("High Score is : " + hscore3);
                nh.setText("Your Score is : "+score);
            }
        }



     }
}
