/*
 * Holds one permission-name string constant inside a nested class.
 */
package word.game.himesh.wordgame;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String C2D_MESSAGE="word.game.sample.wordgame.permission.C2D_MESSAGE";
  }
}
