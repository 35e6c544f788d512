package word.game.himesh.wordgame;

// The Playground screen at level 2.
public class Playground_2 extends Playground {
    public Playground_2() {
        // Runs after Playground's field initializers, so it replaces level 1 before onCreate.
        level = 2;
    }
}
