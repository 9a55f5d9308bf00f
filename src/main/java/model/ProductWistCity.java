/*
 * Groups ProductWistCompany entries under one city name. The constructor and the setter keep the
 * list reference passed in rather than copying it.
 */
package model;

import java.util.ArrayList;

public class ProductWistCity {

    /**
     * The only constructor always overwrites this initial list, so passing null leaves the field
     * null.
     */
    private ArrayList<ProductWistCompany>productWistCompanies=new ArrayList<>();
    private String City;

    public ProductWistCity(String city, ArrayList<ProductWistCompany> productWistCompanies) {
        City = city;
        this.productWistCompanies = productWistCompanies;
    }

    public String getCity() {
        return City;
    }

    public ArrayList<ProductWistCompany> getProductWistCompanies() {
        return productWistCompanies;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setProductWistCompanies(ArrayList<ProductWistCompany> productWistCompanies) {
        this.productWistCompanies = productWistCompanies;
    }
}
