/*
 * Holds two string constants: an array key and a word key.
 */
package word.game.himesh.wordgame;

public class ParseJSON {
    public static final String JSON_ARRAY ="result";
    public static final String KEY_WORD= "word";


    public ParseJSON() {
    }
}
