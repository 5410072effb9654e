package com.dorsarex.idioms;

public class Idiom {
    /**
     * The index in the source entries list. It is kept even when entries are dropped, so it can
     * differ from the list index.
     */
    public int position;                // position in sort order

    public String  word;                // left hand side (phrase in source language)
    public int     sourceId;            // sound for LHS (phrase in source language)

    public String  meaning;             // right hand side (phrase in target language)
    public int     targetId;            // sound for RHS (phrase in target language)

    public String  transliteration;     // optional transliteration
    public String  note;                // optional note

    /**
     * returns the text to be displayed
     * the phrase merged with the first line of its meaning
     */
    public String getDisplayText() {
        String translation = meaning;
        // For example word "a" with meaning "• x\n• y" gives "a\n• x". An empty meaning yields
        // just the word. meaning must not be null.
        if (translation.contains("\n")) {
            translation = translation.substring(0, translation.indexOf("\n"));
        }

        return (translation.isEmpty() ? word : word + "\n" + translation);
    }
}
