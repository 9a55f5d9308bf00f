/*
 * Holds one product shown for a company: its id, name, image URL and wastage, all kept as strings
 * exactly as given. The constructor sets all four values, and the setters replace them one at a
 * time.
 */
package model;

public class COMPANYPRODUCT  {

    private String ProductId;
    private String ProductName;
    private String ImageUrl;
    /**
     * Wastage is text, not a number. Numeric use needs parsing, as in StringUtils'
     * Float.parseFloat, which throws on text like "abc".
     */
    private String Wastage;

    public COMPANYPRODUCT(String productId, String productName, String imageUrl, String wastage) {
        ProductId = productId;
        ProductName = productName;
        ImageUrl = imageUrl;
        Wastage = wastage;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getProductId() {
        return ProductId;
    }

    public String getProductName() {
        return ProductName;
    }

    public String getWastage() {
        return Wastage;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public void setWastage(String wastage) {
        Wastage = wastage;
    }
}
