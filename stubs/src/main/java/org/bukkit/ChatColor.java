// Stand-in for the game server's Bukkit API: only the members this plug-in and its stand-in host call.
package org.bukkit;

/**
 * Formatting codes of chat text: the code character followed by one character.
 */
public enum ChatColor {
    MAGIC('k');

    public static final char COLOR_CHAR = '\u00A7';
    /** The characters that may follow COLOR_CHAR: colours, formats and reset. */
    private static final String CODES = "0123456789abcdefklmnorx";

    private final String code;

    ChatColor(char code) {
        this.code = new String(new char[] {COLOR_CHAR, code});
    }

    @Override
    public String toString() {
        return code;
    }

    /**
     * Turns each altColorChar that stands before a code character into COLOR_CHAR, so with '&' "&aHi"
     * becomes "§aHi"; the code character is lower-cased.
     */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        char[] text = textToTranslate.toCharArray();
        for (int i = 0; i < text.length - 1; i++) {
            char code = Character.toLowerCase(text[i + 1]);
            if (text[i] == altColorChar && CODES.indexOf(code) >= 0) {
                text[i] = COLOR_CHAR;
                text[i + 1] = code;
            }
        }
        return new String(text);
    }
}
