/*
 * Holds a music name and URL, fixed once by the constructor and never changed.
 */
package syleria.evening.halloween.model;

public class MusicDataModel {
    private final String musicName;
    private final String musicUrl;

    public MusicDataModel(String musicName, String musicUrl) {
        this.musicName = musicName;
        this.musicUrl = musicUrl;
    }
}
