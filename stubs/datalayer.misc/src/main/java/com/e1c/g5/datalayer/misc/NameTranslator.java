// Stand-in for the maker's closed library (datalayer.misc), written from what its callers use.
package com.e1c.g5.datalayer.misc;

/**
 * Turns a name into a DB-safe ASCII identifier: letters, digits and '_', Cyrillic transliterated,
 * cut so that the name and its suffix fit into the maximal length.
 */
public final class NameTranslator {
    private static final String CYRILLIC = "абвгдеёжзийклмнопрстуфхцчшщъыьэюя";
    private static final String[] LATIN = {"a", "b", "v", "g", "d", "e", "e", "zh", "z", "i", "y", "k", "l", "m",
            "n", "o", "p", "r", "s", "t", "u", "f", "kh", "ts", "ch", "sh", "sch", "", "y", "", "e", "yu", "ya"};

    private final int maxLength;

    public NameTranslator(int maxLength) {
        this.maxLength = maxLength;
    }

    public String translate(String name, String suffix) {
        StringBuilder result = new StringBuilder();
        for (char c : name.toCharArray()) {
            int cyrillic = CYRILLIC.indexOf(Character.toLowerCase(c));
            if (cyrillic >= 0) {
                String latin = LATIN[cyrillic];
                result.append(Character.isUpperCase(c) && !latin.isEmpty()
                        ? Character.toUpperCase(latin.charAt(0)) + latin.substring(1) : latin);
            } else if (c < 128 && (Character.isLetterOrDigit(c) || c == '_')) {
                result.append(c);
            } else {
                result.append('_');
            }
        }
        result.setLength(Math.min(result.length(), Math.max(0, maxLength - suffix.length())));
        return result + suffix;
    }
}
