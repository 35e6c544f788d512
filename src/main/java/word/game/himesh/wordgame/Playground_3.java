package word.game.himesh.wordgame;

// The Playground screen at level 3.
public class Playground_3 extends Playground {
    public Playground_3() {
        // Runs after Playground's field initializers, so it replaces level 1 before onCreate.
        level = 3;
    }
}
