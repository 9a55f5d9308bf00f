/*
 * Groups rate rows (PRODUCT) under one company name. The one-argument constructor starts from an
 * empty list. The two-argument constructor and setProductList keep the caller's list object
 * itself, so later changes to that list show through getProductList.
 */
package model;

import java.util.ArrayList;

public class COMPANY {
    /**
     * This initialiser gives the one-argument constructor a non-null list to return.
     */
    private ArrayList<PRODUCT>productList=new ArrayList<>();
    private String CompanyName;

    public COMPANY(String companyName) {
        CompanyName = companyName;
    }

    public COMPANY(String companyName, ArrayList<PRODUCT> productList) {
        CompanyName = companyName;
        this.productList = productList;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public ArrayList<PRODUCT> getProductList() {
        return productList;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public void setProductList(ArrayList<PRODUCT> productList) {
        this.productList = productList;
    }
}
