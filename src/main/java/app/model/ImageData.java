package app.model;

/**
 * One photo from the media store: its file path, the album (bucket) it lies in, and how many
 * times it is picked for the video.
 */
public class ImageData {
    public String imagePath = "";
    public String folderName = "";
    public int imageCount = 0;
}
