/*
 * Holds one catalogue image URL and its serial number as strings. The class is Serializable, so
 * both fields go through Java serialization.
 */
package model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape.
 */
public class Cataloge implements Serializable {

    private String ImageUrl;
    private String SrNo;

    public Cataloge(String imageUrl, String srNo) {
        ImageUrl = imageUrl;
        SrNo = srNo;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getSrNo() {
        return SrNo;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setSrNo(String srNo) {
        SrNo = srNo;
    }
}
