package theme;

/**
 * A bundled theme: its name, the asset path of its thumbnail and the asset path of its package.
 */
public class GalleryItem {
    /**
     * Public, mutable fields set by the constructor. None is checked for null.
     */
    public String name;
    public String thumbnail;
    public String url;

    public GalleryItem(String name, String thumbnail, String url) {
        this.name = name;
        this.thumbnail = thumbnail;
        this.url = url;
    }
}
