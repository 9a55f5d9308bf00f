/*
 * Each address is BASE followed by the endpoint name, computed once when the class is first
 * loaded.
 */
package utils;

/**
 * Addresses of the rates portal. All are built from BASE, which is a setting: the system property
 * portal.url, by default the portal on this machine.
 */
public class Urls {
    /**
     * Read once, at class load. The endpoint fields copy its value then, so assigning BASE later
     * changes none of them. The default port 8765 is the one the tests start the stub portal on.
     */
    public static String BASE = System.getProperty("portal.url", "http://localhost:8765/");

    /**
     * Names are appended directly, so BASE must end with a slash, as the default does.
     */
    public static String bachchelalauserregistration1 = BASE + "bachchelalauserregistration1";
    public static String partygoldrate = BASE + "partygoldrate";
    public static String partysilverrate = BASE + "partysilverrate";
    public static String partynewsline = BASE + "partynewsline";
    public static String FirstTargetForHomePage = BASE + "FirstTargetForHomePage";
    public static String LiveRateForHomePage = BASE + "LiveRateForHomePage";
    public static String partyadvertise = BASE + "partyadvertise";
    public static String CompanyProfile = BASE + "CompanyProfile";
    public static String ProductListForCompanyProfile = BASE + "ProductListForCompanyProfile";
    public static String partyenquiry = BASE + "partyenquiry";
    public static String FeedBack = BASE + "FeedBack";
    public static String GraphApi = BASE + "GraphApi";
    public static String ProductWiseParty = BASE + "ProductWiseParty";
    public static String partyaboutus = BASE + "partyaboutus";
    public static String partybankdetails = BASE + "partybankdetails";
    public static String partynotification = BASE + "partynotification";
    public static String ProductCatalogue = BASE + "ProductCatalogue";
    public static String partyproductname = BASE + "partyproductname";
}
