package app.model;

/**
 * The ad that GetDatas holds between loads; resetAd clears it.
 */
public class FolderData {
}
