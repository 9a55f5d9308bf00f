/*
 * Holds one advertisement image URL, built from the ImageUrl field of each JSON entry that
 * K.getAdvertiseA reads.
 */
package model;

public class AdvertiseModel {
    private String ImageUrl;

    public AdvertiseModel(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }
}
