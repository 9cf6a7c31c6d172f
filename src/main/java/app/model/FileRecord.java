package app.model;

/**
 * One made video as Album reads it from the media store: its file path, its title and its
 * duration in milliseconds.
 */
public class FileRecord {
    public String filePath;
    public String title;
    public long duration;
}
