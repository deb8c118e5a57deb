/*
 * Holds one GIF's URL, set only at construction.
 */
package app.adapters;

public class GifItem {
    private String url;

    public GifItem(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
