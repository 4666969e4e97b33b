package com.zomato.library.mediakit.photos.imageFilters.general;

import com.zomato.library.mediakit.photos.imageFilters.modals.Thumbnail;

import java.util.ArrayList;

/**
 * Shared store of the filter previews: the thumbnails to build, and those whose filter was
 * applied.
 */
public class ThumbnailsManager {
    public static ThumbnailsManager instance;

    public ArrayList<Thumbnail> thumbnails = new ArrayList<>();
    public ArrayList<Thumbnail> processedThumbnails = new ArrayList<>();
}
