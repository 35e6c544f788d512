/*
 * Drives the game's screens under Robolectric against a word server started before each test and
 * stopped after, so each Playground fetches real JSON over HTTP. play() pumps the main looper
 * until a level's words arrive or the screen closes. round() plays answers and returns the Intent
 * that was started. gameOver() renders that Intent and checks its texts, and tap() checks a menu
 * button's colour and what a click starts or toasts. The tests cover menu locking, GameOver's
 * banner choice, scoring through a level, unlocking by completion, and an unreachable server.
 */
package word.game.himesh.wordgame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import wordserver.WordServer;

@RunWith(RobolectricTestRunner.class)
public class WordGameTest {
    HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = WordServer.start();
    }

    @After
    public void stopServer() {
        // A delay of zero stops at once and frees WordServer.PORT for the next test's start().
        server.stop(0);
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(Menu.MY_PREFS_NAME, 0);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    // A level button's colour, then what a tap starts or toasts.
    static void tap(Menu menu, int button, int colour, Class<?> started, String toast) {
        // The cast requires the button's background to be a plain ColorDrawable.
        assertEquals(colour, ((ColorDrawable) menu.findViewById(button).getBackground()).getColor());
        // Resetting makes the latest toast come only from this click, so it is null when the click
        // toasts nothing.
        ShadowToast.reset();
        menu.findViewById(button).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(menu).getNextStartedActivity();
        // Class names are compared, and both sides are null when the click starts nothing.
        assertEquals(started == null ? null : started.getName(), next == null ? null : next.getComponent().getClassName());
    }

    static void gameOver(Intent intent, String word, String banner, String score) {
        GameOver screen = Robolectric.buildActivity(GameOver.class, intent).setup().get();
        assertEquals("The word was " + word, text(screen, R.id.textView11));
        assertEquals(banner, text(screen, R.id.textView20));
        assertEquals(score, text(screen, R.id.textView12));
    }

    // Waits, bounded, for the level's words or its close.
    static Playground play(Class<? extends Playground> level) throws InterruptedException {
        Playground screen = Robolectric.buildActivity(level).setup().get();
        // Bounded at 250 rounds of 20 ms, about five seconds. The sleep lets the fetch thread
        // finish, and idle() runs the runOnUiThread task it posted.
        for (int i = 0; i < 250 && screen.words == null && !screen.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return screen;
    }

    static void answer(Playground screen, String text) {
        ((EditText) screen.findViewById(R.id.editText)).setText(text);
        screen.findViewById(R.id.button).performClick();
    }

    // Answers `right` words right and, short of all five, the next one wrong.
    static Intent round(Playground screen, int right) {
        for (int i = 0; i < right; i++) {
            // The padding and upper case exercise trim() and equalsIgnoreCase(). Playground.word
            // is reread on each pass because show() moves it to the next word.
            answer(screen, " " + Playground.word.toUpperCase() + " ");
        }
        // Five right answers finish the level by themselves, which relies on the server sending
        // five words.
        if (right < 5) {
            answer(screen, "zzz");
        }
        // Both the completed path and the wrong-answer path end with finish().
        assertTrue(screen.isFinishing());
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void menuShowsHighScoresAndLocksLevels() {
        prefs().edit().putInt("highscore1", 4).putInt("highscore2", 2).putInt("highscore3", 1).commit();
        ActivityController<Menu> controller = Robolectric.buildActivity(Menu.class).setup();
        Menu menu = controller.get();
        assertEquals("High Score : 4", text(menu, R.id.textView21));
        assertEquals("High Score : 2", text(menu, R.id.textView22));
        assertEquals("High Score : 1", text(menu, R.id.textView23));
        tap(menu, R.id.button9, Color.GREEN, Playground.class, null);
        // Dark grey marks a locked level: the click only toasts and starts nothing.
        tap(menu, R.id.button10, Color.DKGRAY, null, "Complete Level-1 to play Level-2");
        tap(menu, R.id.button8, Color.DKGRAY, null, "Complete Level-2 to play Level-3");

        prefs().edit().putInt("highscore1", 5).putInt("level1", 2).putInt("level2", 3).commit();
        // Cycles the same Menu through stop and restart, so it must show the changed preferences
        // without being rebuilt.
        controller.pause().stop().restart().start().resume();
        assertEquals("High Score : 5", text(menu, R.id.textView21));
        tap(menu, R.id.button10, Color.GREEN, Playground_2.class, null);
        tap(menu, R.id.button8, Color.GREEN, Playground_3.class, null);
    }

    @Test
    public void gameOverShowsNewHighScoreOrStoredBest() {
        prefs().edit().putInt("highscore1", 3).putInt("highscore3", 4).commit();
        // GameOver reads the missed word from this static field.
        Playground.word = "house";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameOver.class);
        // The same Intent is reused; putExtra overwrites, so each later call keeps the extras it
        // does not list, e.g. the last call keeps "equal" as "new".
        gameOver(intent.putExtra("score", 3).putExtra("l", "level2").putExtra("equal", "new"),
                "house", "New High Score!!", "Your Score is : 3");
        assertEquals("New High Score!!", ShadowToast.getTextOfLatestToast());
        gameOver(intent.putExtra("l", "level1").putExtra("equal", "equal"), "house", "Your Score is : 3", "High Score is : 3");
        gameOver(intent.putExtra("l", "level3").putExtra("equal", "new"), "house", "Your Score is : 3", "High Score is : 4");
        gameOver(intent.putExtra("score", 0).putExtra("l", "level2"), "house", "Your Score is : 0", "High Score is : 0");
        // Across the four screens, only the first shows the new-high-score toast.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void playsLevelOneToGameOver() throws Exception {
        Playground screen = play(Playground.class);
        String word = Playground.word;
        // Equal sorted character codes mean the shown text is a permutation of the word.
        assertArrayEquals(word.chars().sorted().toArray(), text(screen, R.id.textView).chars().sorted().toArray());
        assertEquals("Score : 0", text(screen, R.id.textView2));
        // Blank input trims to empty, so it only toasts and leaves the score at 0.
        answer(screen, "  ");
        assertEquals("Enter a word", ShadowToast.getTextOfLatestToast());
        answer(screen, word);
        // After the first right answer the field holds the next word, so it is read again.
        answer(screen, Playground.word);
        assertEquals("Score : 2", text(screen, R.id.textView2));
        // Saved before the wrong answer because GameOver reports this word.
        word = Playground.word;

        Intent intent = round(screen, 0);
        assertEquals(2, prefs().getInt("highscore1", 0));
        assertEquals("level1", intent.getStringExtra("l"));
        gameOver(intent, word, "New High Score!!", "Your Score is : 2");

        // A fresh round scoring 2 against the stored best of 2 yields "equal".
        assertEquals("equal", round(play(Playground.class), 2).getStringExtra("equal"));
        // A lower score of 1 must leave the stored best at 2.
        round(play(Playground.class), 1);
        assertEquals(2, prefs().getInt("highscore1", 0));
    }

    @Test
    public void completingALevelUnlocksTheNext() throws Exception {
        Intent intent = round(play(Playground_2.class), 5);
        // Every level-2 word on the server has five letters, unlike levels 1 and 3, so this shows
        // the request carried level 2.
        assertEquals(5, Playground_2.word.length()); // level 2's words
        assertEquals("level2", intent.getStringExtra("l"));
        assertEquals(5, prefs().getInt("highscore2", 0));
        // "level2" is raised to 3; the default of 1 makes a missing write fail.
        assertEquals(3, prefs().getInt("level2", 1));
    }

    @Test
    public void unreachableServerToastsAndCloses() throws Exception {
        // Stopping the server first makes the fetch fail, so Playground gets an empty list.
        server.stop(0);
        assertTrue(play(Playground_3.class).isFinishing());
        assertEquals("Could not load the words", ShadowToast.getTextOfLatestToast());
    }
}
