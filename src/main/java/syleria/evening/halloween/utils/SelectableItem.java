/*
 * Mutable holder for an entry's image URL, title and id plus a selected flag; every field starts
 * null or false and changes only through the setters or same-package code.
 */
package syleria.evening.halloween.utils;

public class SelectableItem {
    String imageUrl;
    String title;
    String id;
    boolean selected;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
