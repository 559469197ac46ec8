package ml.autoliker.machine.realinsta;

import android.graphics.drawable.Drawable;

/**
 * One entry in the category list. The constructor never sets position, so it stays 0 until
 * setPosition is called.
 */
public class CategoryItem {

    private Drawable icon;
    private String name, tags, subcategory, italianName, russianName;
    private int position;

    public CategoryItem(Drawable icon, String name, String tags, String subcategory, String italianName, String russianName) {
        this.icon = icon;
        this.name = name;
        this.tags = tags;
        this.setSubcategory(subcategory);
        this.italianName = italianName;
        this.russianName = russianName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setPosition( int position) {
        this.position = position;
    }

    public void setSubcategory(String subcategory) {
        this.subcategory = subcategory;
    }

    public String getName() {
        return name;
    }

    public String getTags() {
        return tags;
    }

    public String getSubcategory() {
        return subcategory;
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
