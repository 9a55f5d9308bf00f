/*
 * Holds a single company name and is the element type of ProductWistCity's list.
 */
package model;

public class ProductWistCompany {

    private String CompanyName;

    public ProductWistCompany(String companyName) {
        CompanyName = companyName;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }
}
