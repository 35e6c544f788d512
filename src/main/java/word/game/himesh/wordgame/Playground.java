/*
 * Runs one jumbled-word round. onCreate builds the level's request and fetches a JSON word list on
 * a background thread. loaded() then runs on the UI thread: it closes the screen with a toast if
 * the list is empty, or shows the first word and wires the button. show() displays the current
 * word with its letters shuffled, and check() compares the trimmed answer without regard to case.
 * A wrong answer, or a right answer to the last word, calls end(), which saves the best score and
 * the unlock progress before opening GameOver.
 */
package word.game.himesh.wordgame;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

/**
 * Level 1: a jumbled-word round on the level's words, fetched from the word server. Playground_2
 * and Playground_3 are the same screen at levels 2 and 3.
 */
public class Playground extends AppCompatActivity {
    // The current word; GameOver shows it as the word that was missed.
    public static String word;
    /**
     * Subclass constructors overwrite this before onCreate runs, so both the request and the
     * preference keys in end() use the subclass's level.
     */
    int level = 1;
    /**
     * score and index both rise only on a right answer, so the score equals the number of words
     * answered so far.
     */
    int index, score;
    /**
     * Stays null until loaded() assigns a non-empty list.
     */
    List<String> words;
    TextView t1, t2;
    EditText e1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.playground);
        t1 = (TextView) findViewById(R.id.textView);
        t2 = (TextView) findViewById(R.id.textView2);
        e1 = (EditText) findViewById(R.id.editText);
        t2.setText("Score : " + score);

        // Android forbids the network on the main thread: fetch on another and hand the list back.
        String address = getString(R.string.word_server) + "?level=" + level;
        // Android forbids network access on the main thread, so the fetch runs on a worker thread.
        new Thread(() -> {
            List<String> fetched = new ArrayList<>();
            try (InputStream in = new URL(address).openStream()) {
                // The "\\A" delimiter makes the whole stream one token; the body must be an object
                // whose ParseJSON.JSON_ARRAY array holds objects carrying ParseJSON.KEY_WORD.
                JSONArray result = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next())
                        .getJSONArray(ParseJSON.JSON_ARRAY);
                for (int i = 0; i < result.length(); i++) {
                    fetched.add(result.getJSONObject(i).getString(ParseJSON.KEY_WORD));
                }
            } catch (Exception ex) {
                // On any failure (connection, parse or missing key), the words already read are
                // dropped, so loaded() gets an empty list instead of a short round.
                fetched.clear();
            }
            // loaded() touches views and starts activities, so it must run back on the UI thread.
            runOnUiThread(() -> loaded(fetched));
        }).start();
    }

    void loaded(List<String> fetched) {
        if (fetched.isEmpty()) {
            Toast.makeText(this, "Could not load the words", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        words = fetched;
        show();
        // The listener is attached only after words is set, so check() never runs on a null list.
        findViewById(R.id.button).setOnClickListener(v -> check());
    }

    void show() {
        word = words.get(index);
        // Splitting "cat" on "" gives ["c","a","t"], and shuffling this fixed-size list in place
        // might show "tca".
        List<String> letters = Arrays.asList(word.split(""));
        Collections.shuffle(letters);
        t1.setText(TextUtils.join("", letters));
        e1.setText("");
    }

    void check() {
        String answer = e1.getText().toString().trim();
        if (answer.isEmpty()) {
            Toast.makeText(this, "Enter a word", Toast.LENGTH_SHORT).show();
        } else if (!answer.equalsIgnoreCase(word)) {
            end(false);
        } else {
            score++;
            t2.setText("Score : " + score);
            // With five words, the fifth right answer raises index to 5, which equals size(), so
            // the level counts as completed.
            if (++index == words.size()) {
                end(true);
            } else {
                show();
            }
        }
    }

    // Stores the best score and, on a completed level, the progress that unlocks the next one.
    void end(boolean completed) {
        SharedPreferences prefs = getSharedPreferences(Menu.MY_PREFS_NAME, MODE_PRIVATE);
        int best = prefs.getInt("highscore" + level, 0);
        SharedPreferences.Editor editor = prefs.edit();
        // The stored best only ever rises, so a lower score leaves it untouched.
        if (score > best) {
            editor.putInt("highscore" + level, score);
        }
        if (completed) {
            // Completing level 1 stores "level1" as 2, which the menu reads to unlock level 2.
            editor.putInt("level" + level, level + 1);
        }
        editor.apply();

        // "equal" is sent only when the score exactly matches the stored best; every other case
        // sends "new".
        startActivity(new Intent(this, GameOver.class).putExtra("score", score).putExtra("l", "level" + level)
                .putExtra("equal", score == best ? "equal" : "new"));
        finish();
    }
}
