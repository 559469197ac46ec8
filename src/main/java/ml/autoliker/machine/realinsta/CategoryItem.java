/*
 * Holds one category's icon and display name, its names in English, Spanish, Italian and Russian,
 * and a position set after construction. Only the Spanish name and the position have setters, so
 * the other fields keep their constructor values.
 */
package ml.autoliker.machine.realinsta;

import android.graphics.drawable.Drawable;

public class CategoryItem {

    private Drawable icon;
    private String name, englishName, spanishName, italianName, russianName;
    /**
     * Stays 0 until setPosition is called, because the constructor does not set it.
     */
    private int position;

    public CategoryItem(Drawable icon, String name, String englishName, String spanishName, String italianName, String russianName) {
        this.icon = icon;
        this.name = name;
        this.englishName = englishName;
        this.setSpanishName(spanishName);
        this.italianName = italianName;
        this.russianName = russianName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setPosition( int position) {
        this.position = position;
    }

    public void setSpanishName(String spanishName) {
        this.spanishName = spanishName;
    }

    public String getName() {
        return name;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getSpanishName() {
        return spanishName;
    }

    public String getRussianName() {
        return russianName;
    }

    public int getPosition() {
        return position;
    }

    public String getItalianName() {
        return italianName;
    }
}
