package com.prirara.video.maker.model;

import java.util.ArrayList;

/**
 * The category that ActCategory has loaded: parallel lists of each theme's thumbnail, name, zip
 * link, video link and photo count.
 */
public class CategoryThemes {
    public static ArrayList<String> showImages = new ArrayList<>(), filterNames = new ArrayList<>(),
            filterZips = new ArrayList<>(), videoLinks = new ArrayList<>(), photoNumbers = new ArrayList<>();
}
