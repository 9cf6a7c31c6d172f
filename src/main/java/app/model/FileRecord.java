package app.model;

/**
 * One made video as Album reads it from the media store: name holds the file path, path the
 * title, and lastModified the duration in milliseconds.
 */
public class FileRecord {
    public String name;
    public String path;
    public long lastModified;
}
