package app.ui.screens;

/**
 * One theme from the theme list, with the list's fields under their JSON names.
 */
public class FilterItem {
    public String showImage;
    public String filterZip;
    public String videoLink;
    public String photoNumber;
    public String size;
    public String song;
    public String artist;
    public String album;
    public String creditBy;
    public String uploadBy;
    public String description;
}
