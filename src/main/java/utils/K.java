/*
 * Central store of string keys and fixed values used across the app, plus static getters that read
 * saved settings through SharedPreferenceUtil. Most getters share one shape: they return "" when
 * the key is absent and the stored string otherwise. getFontStyle falls back to Normal,
 * isNavigateToCatalogue to false and getAdvertiseA to an empty list. isPositiveValue and
 * getDateFromMILI only compute and touch no storage. SharedPreferenceUtil.init must have run
 * before any getter is called, since they all read its static preferences.
 */
package utils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import model.AdvertiseModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import storage.SharedPreferenceUtil;

public class K {
	/**
	 * Many of these fields are not final, so assigning one anywhere changes the value for every
	 * reader.
	 */
	public static String email = "email";
	public static String password = "password";
	public static String mobileno = "mobileno";
	public static String SrNo = "SrNo";
	public static String city = "city";
	public static String feedback = "feedback";
	public static String ScripName = "ScripName";
	public static String companyname = "companyname";
	public static String productname = "productname";
	public static String productid = "productid";
	public static String flag = "flag";
	public static String nameinbank = "nameinbank";
	public static String bankname = "bankname";
	public static String accountno = "accountno";
	public static String note = "note";
	public static String ifsccode = "ifsccode";
	public static String branchname = "branchname";
	public static String name = "name";
	public static String address = "address";
	public static String contactno = "contactno";
	public static String enquiryfor = "enquiryfor";
	public static String usercompanyname = "usercompanyname";
	public static String status = "status";
	/**
	 * success and down both hold "1", so a string equal to one of them is also equal to the other.
	 */
	public static String up = "2";
	public static String success = "1";
	public static String down = "1";
	public static String nochange = "0";
	public static String businesstype = "businesstype";
	public static String fcmid = "fcmid";
	public static String Rate = "Rate";
	public static String Ask = "Ask";
	public static final String High = "High";
	public static final String Low = "Low";
	public static final String Change = "Change";
	public static String Status = "Status";
	public static String Name = "Name";
	public static final String Date = "Date";
	public static final String MobileNo = "MobileNo";
	public static String Company = "Company";
	public static final String Margin = "Margin";
	public static final String GSTVATNo = "GSTVATNo";
	public static final String PANNo = "PANNo";
	public static final String AccountStatus = "AccountStatus";
	public static final String IsGold = "IsGold";
    public static final String scripname="scripname";
	public static final int LIVE_RATE = 1;
	public static final int PROMO_AD = 2;
	public static final String REEDEM = "REEDEM";
	public static final String Notification = "Notification";
	public static String AdvertiseA = "AdvertiseA";
	public static String BusinessType = "BusinessType";
	public static String CityC = "CityC";
	public static String CityA = "CityA";
	public static String PartyName = "PartyName";
	public static String CompanyProfileA = "CompanyProfileA";
	public static final String PartyNotificationDetailsA = "PartyNotificationDetailsA";
	/**
	 * Normal and BOLD are the values that getFontStyle, CButton and CTextView compare against, and
	 * those comparisons ignore case.
	 */
	public static String Normal = "Normal";
	public static String BOLD = "BOLD";
	public static String FontStyle = "FontStyle";
	public static String BusinessTypeA = "BusinessTypeA";
	public static String LiveRate = "LiveRate";
	public static final String FROM = "FROM";
	public static String Target = "Target";
	public static String COMPANYPROFILE = "COMPANYPROFILE";
	public static String LiveRateC = "LiveRateC";
	public static String FirstTargetC = "FirstTargetC";
	public static String CompanyName = "CompanyName";
	public static String Address = "Address";
	public static String ContactNo = "ContactNo";
	public static String ImageUrl = "ImageUrl";
	public static final String IsLogin = "IsLogin";
	public static final String type = "type";
	public static final String CURRENT_PAGE = "CURRENT_PAGE";
	public static final String isNavigateToCatalogue = "isNavigateToCatalogue";
	public static final String CatalogList = "CatalogList";
	public static String CatalogueA = "CatalogueA";
	public static String Company1 = "Company1";
	public static String ProductForCPA = "ProductForCPA";
	public static String PartyBankDetailsA = "PartyBankDetailsA";
	public static String DeveloperLink = "https://play.google.com/store/apps/developer?id=Example+Apps";
	public static String HOME = "HOME";
	public static String FaceBook = "FaceBook";
	public static String InstaGram = "InstaGram";
	public static String Twitter = "Twitter";
	public static String YouTube = "YouTube";
	public static String WhatsApp = "WhatsApp";
	public static String Website = "Website";
	public static String Fax = "Fax";
	public static String Email = "Email";
	public static String OtherContactNo = "OtherContactNo";
	public static String City = "City";
	public static String CityName = "FAIZABAD UP";
	public static String SONA_MANDI_JEWELLERS = "EXAMPLE GOLD HOUSE";
	public static String aboutus = "aboutus";
	public static String ProductNameA = "ProductNameA";
	public static final String user_id = "user_id";
    public static String ProductName = "ProductName";
    public static String ProductId = "ProductId";
    public static String Wastage = "Wastage";
    public static String Message = "Message";

	public static String getCompanyName() {
		String companyName = "";
		// Checks contains first, so an unset key yields "" rather than the null default passed to
		// getString.
		if (SharedPreferenceUtil.contains(K.CompanyName)) {
			companyName = SharedPreferenceUtil.getString(
					K.CompanyName, null);
		}
		return companyName;
	}

	public static String getGSTVATNo() {
		String gstno = "";
		if (SharedPreferenceUtil.contains(K.GSTVATNo)) {
			// A value stored under this key as another type makes getString throw
			// ClassCastException, which is not caught here.
			gstno = SharedPreferenceUtil.getString(K.GSTVATNo, null);
		}
		return gstno;
	}
	public static String getAddress() {
		String address = "";
		if (SharedPreferenceUtil.contains(K.Address)) {
			address = SharedPreferenceUtil.getString(K.Address, null);
		}
		return address;
	}

	public static String getName() {
		String name = "";
		if (SharedPreferenceUtil.contains(K.Name)) {
			name = SharedPreferenceUtil.getString(K.Name, null);
		}
		return name;
	}

	public static String getPANNo() {
		String panno = "";
		if (SharedPreferenceUtil.contains(K.PANNo)) {
			panno = SharedPreferenceUtil.getString(K.PANNo, null);
		}
		return panno;
	}
	public static String getContactNumber() {
		String ContactNo = "";
		// Reads K.ContactNo, a different key from K.MobileNo in getMobileNo, so the two numbers
		// are stored separately.
		if (SharedPreferenceUtil.contains(K.ContactNo)) {
			ContactNo = SharedPreferenceUtil.getString(K.ContactNo,
					null);
		}
		return ContactNo;
	}

	public static String getMobileNo() {
		String mobile = "";
		if (SharedPreferenceUtil.contains(K.MobileNo)) {
			mobile = SharedPreferenceUtil.getString(K.MobileNo, null);
		}
		return mobile;
	}

	public static String getAccountStatus() {
		String status = "";
		// The status is returned as the exact stored text; callers compare it as a string.
		if (SharedPreferenceUtil.contains(K.AccountStatus)) {
			status = SharedPreferenceUtil.getString(K.AccountStatus,
					null);
		}
		return status;
	}

	public static String getMargin() {
		String margin = "";
		if (SharedPreferenceUtil.contains(K.Margin)) {
			// Returned as stored text, so a caller doing arithmetic must parse it.
			// isPositiveValue("2.5") is true, while isPositiveValue("") is false, which covers the
			// unset case.
			margin = SharedPreferenceUtil.getString(K.Margin, null);
		}
		return margin;
	}

	/**
	 * Accepts an optional plus sign, digits, and optionally a dot and more digits. For example,
	 * "12", "12.5" and "+3.0" match, while "-3.0", ".5" and "1e3" do not. A null argument throws
	 * inside the try and gives false.
	 */
	public static boolean isPositiveValue(String strValue) {
		try {
			String regex = "\\+?([0-9]+(\\.[0-9]+)?)";

			Pattern p = Pattern.compile(regex);

			// Pattern class contains matcher() method to find matching between
			// given string and regular expression.
			Matcher m = p.matcher(strValue);
			// matches requires the whole string to fit the pattern, so "12abc" and " 12" with a
			// leading space are rejected.
			return m.matches();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Returns K.Normal when no style is stored, as Splash seeds it on the first run.
	 */
	public static String getFontStyle() {
		// Checks both presence and non-null, so the callers' equalsIgnoreCase never receives null.
		if (SharedPreferenceUtil.contains(K.FontStyle)
				&& SharedPreferenceUtil.getString(K.FontStyle, null) != null) {
			return SharedPreferenceUtil.getString(K.FontStyle, null);
		} else {
			return K.Normal;
		}
	}

	/**
	 * The Calendar only turns the milliseconds into a Date, so the output time zone and pattern
	 * come from dateFormat. For example, milli 0 gives the epoch start as rendered in that zone.
	 */
	public static String getDateFromMILI(long milli,DateFormat dateFormat){
        Calendar calendar= Calendar.getInstance();
        calendar.setTimeInMillis(milli);
		return dateFormat.format(calendar.getTime());
	}
	public static String getFcmid() {
		String fcmid = "";
		// Unset gives "", like the other string getters, so callers can check it with
		// StringUtils.isNullOrEmpty.
		if (SharedPreferenceUtil.contains(K.fcmid)) {
			fcmid = SharedPreferenceUtil.getString(K.fcmid, null);
		}
		return fcmid;
	}

	public static boolean isNavigateToCatalogue() {
		boolean isNavigateToCatalogue = false;
		// Unset gives false; a value that was set is returned as stored.
		if (SharedPreferenceUtil.contains(K.isNavigateToCatalogue)) {
			isNavigateToCatalogue = SharedPreferenceUtil.getBoolean(K.isNavigateToCatalogue, false);
		}
		return isNavigateToCatalogue;
	}
	public static String getPassword() {
		String password = "";
		if (SharedPreferenceUtil.contains(K.password)) {
			// Returns the saved password text unchanged, or "" when none was saved.
			password = SharedPreferenceUtil.getString(K.password, null);
		}
		return password;
	}
	/**
	 * Parses the JSON array string saved under AdvertiseA and takes ImageUrl from each object. For
	 * example, [{"ImageUrl":"a.png"},{"ImageUrl":"b.png"}] yields two models in that order.
	 */
	public static ArrayList<AdvertiseModel> getAdvertiseA() {
		ArrayList<AdvertiseModel> list= new ArrayList<>();
		if (SharedPreferenceUtil.contains(K.AdvertiseA)
				&& SharedPreferenceUtil.getString(K.AdvertiseA, null) != null) {
			try {
				JSONArray jsonArray = new JSONArray(SharedPreferenceUtil.getString(K.AdvertiseA, null));
				// An element that is not an object or lacks ImageUrl throws, which stops the loop.
				// Entries read before it stay in the list, later ones are dropped, and the error
				// is only printed.
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					list.add(new AdvertiseModel(jsonObject.getString(K.ImageUrl)));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}
}
