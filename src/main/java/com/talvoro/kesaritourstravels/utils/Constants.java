/*
 * Builds the app's REST endpoint URLs once, at class initialization. Each URL joins a scheme, one
 * of two hosts and a "/route/" prefix with a path segment returned by a native method, or with a
 * literal segment for the last few endpoints. Java runs static initializers in textual order, so
 * the hosts are set, then the library is loaded, then every URL field is computed before first use
 * of the class. The class also holds request-method codes and timing values.
 */
package com.talvoro.kesaritourstravels.utils;

public class Constants {
    /**
     * Host for the base that most catalog, banner and pricing URLs use; it is read only during
     * class initialization, so reassigning it later leaves every derived URL unchanged.
     */
    public static String LIVE_API_IP="api.travel-app.example";
    static {
        System.loadLibrary("keys");
    }
    /**
     * Host for the second base, which login, inquiry, guest and booking URLs use.
     */
    public static String LoginIP="login.travel-app.example";
    public static String StagingIP="192.168.1.220:3000";
    public static String GaneshIP="192.168.1.27:3000";
    public static String AlnoorIP="192.168.1.191:3000";
    public static String LOCALIP=" http://172.16.5.151:3000/route/";
    public static String amazonserver = "https://"+Constants.LIVE_API_IP+"/route/";
    /**
     * Same shape as amazonserver, built on LoginIP.
     */
    public static  String loginserver = "https://"+Constants.LoginIP+"/route/";


    /*filter and list*/

    //banners
    public static String Server1 = amazonserver + getBanner();

    //search
    public static String Live_Elastic = amazonserver + getElasticProduct () ;

    public static String Live_Search = amazonserver + getSearchAPI();

    //images
    public static String imageURL = getImageURL();

    public static String TailorMadeItinerary = amazonserver + getTailorMadeItinerary();

    /**
     * Built on loginserver rather than amazonserver; the prefix chosen for each field decides
     * which host receives the request, so moving an endpoint means changing only its prefix here.
     */
    public static String RegisteredApp = loginserver + getRegisteredApp();

    //webpackages
    public static String WebPackages = amazonserver + getWebPackages();
    public static String CorporatePackage = amazonserver + getCorporatePackage();
    public static String TailorMadeHolidays = amazonserver + getTailorMadeHolidays();
    public static String Cruises = amazonserver + getCruises();
    public static String CruiseLiner = amazonserver + getCruiseLiner();

    public static String World_DomesticPackageData = amazonserver + getWorldDomesticPackageData();
    public static String EconomyTourDataPackage = amazonserver + getEconomyTourDataPackage();
    public static String BestDealDataPackage = amazonserver + getBestDealDataPackage();
    public static String CruiseDataPackage = amazonserver + getCruiseDataPackage();
    public static String SpecialityDataPackage = amazonserver + getSpecialityDataPackage();
    public static String CorporateDataPackage = amazonserver + getCorporateDataPackage();
    public static String TailorMadeDataPackage = amazonserver + getTailorMadeDataPackage();


    public static String WorldDomesticBanner = amazonserver + getWorldDomesticBanner();
    public static String SpecialityBanner = amazonserver + getSpecialityBanner();
    public static String EconomyBanner = amazonserver + getEconomyBanner ();

    public static String WorldIndiaHighlights = amazonserver + getWorldIndiaHighlights();
    public static String SpecialityHighlights = amazonserver + getSpecialityHighlights();
    public static String EconomyHighlights = amazonserver + getEconomyHighlights();

    //package
    public static String Itinerary = loginserver + getItinerary();

    public static String WorldDomesticDates = amazonserver + getWorldDomesticDates();
    public static String SpecialityDates = amazonserver + getSpecialityDates();
    public static String EconomyDates = amazonserver + getEconomyDates();


    //pricing
    public static String PriceAdult = amazonserver + getPriceAdult();
    public static String PriceAdultWorld = amazonserver + getPriceAdultWorld();
    public static String PriceIndia = amazonserver + getPriceIndia();
    public static String PriceWorld = amazonserver + getPriceWorld ();

    public static String FITPackage = amazonserver + getFITPackage();
    public static String CorpoPackage = amazonserver + getCorpoPackage();

    //cruise itinerary package
    public static String CruiseItineraryPackage = amazonserver + getCruiseItineraryPackage();
    public static String CruiseBanner = amazonserver + getCruiseBanner();


    /*INQUIRY POST SECTION*/
    public static  String MiceInquiry = loginserver + getMiceInquiry();

    /**
     * The inquiry endpoints in this section all take the login host as their base.
     */
    public static  String CruiseInquiry = loginserver + getCruiseInquiry();
    /**
     * Like imageURL, this takes the native value whole, with no base.
     */
    public static String TalvoroMice  = getTalvoroMice();
    public static String GiftVoucher  = loginserver + getGiftVoucher();
    public static String FeedbackData  = loginserver + getFeedbackData();

    public static String WebInquiry  = loginserver + getWebInquiry();

    /**
     * Filter definitions and filter results both use the catalog host.
     */
    public static String FiltersAPI = amazonserver + getFiltersAPI();

    public static String FilterAPIResult  = amazonserver + getFilterAPIResult();

    public static String ItineraryResult  = loginserver + getItineraryResult();

    public static String FITInquiry  = loginserver + getFITInquiry();

    public static String GITInquiry  = loginserver + getGITInquiry();

    public static String LoginAPI  = loginserver + getLoginAPI();

    public static String VerifyOTP  = loginserver + getVerifyOTP();

    public static String SignUpAPI  = loginserver + getSignUpAPI();

    public static String BranchList  = amazonserver + getBranchList();

    public static String MiceQuery  = loginserver + getMiceQuery();

    public static  String DocumentScanList = loginserver + getDocumentScanList();

    /**
     * This field and AWS_FILEUPLOAD take their native values whole, so each must already be a
     * complete address.
     */
    public static  String LocalUpload = getLocalUpload();
    public static  String AWS_FILEUPLOAD = getAWSFILEUPLOAD();
    public static  String VisaDocumentRequired = loginserver + getVisaDocumentRequired();
    public static  String VisaDocumentDetails = loginserver + getVisaDocumentDetails();

    public static  String FirebaseToken = loginserver + getFirebaseToken();

    public static  String Testimonials = amazonserver + getTestimonials();

    /**
     * Despite its get prefix this is a field, not a method; it holds the URL built from
     * getCurrentVersionData.
     */
    public static  String getCurrentVersion = loginserver + getCurrentVersionData();

    public static  String VisaDocsFileStatus = loginserver + getVisaDocsFileStatus();
    public static  String LandingPage = amazonserver +  getLandingPage();
    /*
* Guest post apis list*/
    public static  String GuestListFormWise = loginserver +  getGuestListFromWise();

    public static String GuestLogin   = loginserver + getGuestLogin();
    public static String imageFileUploadPath   = loginserver + getFileUpload();

    public static String guestDocumentList   = loginserver + getGuestDocumentList();
    public static String forgetPassword = loginserver + getForgetPassword();
    public static String SignUP = loginserver + getSignUp();
    public static String Login = loginserver + getLogin();
    public static String SocialLogin = loginserver + getSocialLogin();
    public static String VerifyOTPNew = loginserver + getVerifyOtpNew();
    public static  String ResendOTPNew = loginserver + getResendOTP();
    public static String ResetPassword = loginserver + getResetPassword();
    public static String BookingHistoryList = loginserver + getGuestHistoryList();
    public static String GuestDetailsQRCode = loginserver + getGuestDetailsUsingQrOrNumber();
    public static String ProfileDetails = loginserver + getProfileDetails();
    public static String BillingPDF = loginserver + getBillingPDF();
    public static String GuestList = loginserver + getGuestList();
    public static String GuestItinerary = loginserver + getGuestItinerary();
    public static String GuestDocumentHistory = loginserver + getGuestDocumentHistory();
    /**
     * The field names differ from their native methods here: this one is built from
     * getGuestHotelList, and getFlightDataWithTCD from getGuestFlightList.
     */
    public static String getCurrentTourHotelDetailsList = loginserver + getGuestHotelList();
    public static String getFlightDataWithTCD = loginserver + getGuestFlightList();
    public static String GuestFeedbackWithAudio = loginserver + getGuestFeedbackWithAudio();
    public static String GuestFeedbackQuery = loginserver + getGuestFeedbackQuery();
    /**
     * guestAudioFeedback names both this field and the native method it calls; Java keeps field
     * and method names apart, so the call resolves to the method.
     */
    public static String guestAudioFeedback = loginserver + guestAudioFeedback();
    /**
     * From here on the segments are literal strings rather than native results, so changing them
     * needs no change to the native library.
     */
    public  static  String checkTourSeatAvailability = loginserver + "newBookingForm/checkTourSeatAvialability";
    public  static  String makeOnlinePayment = loginserver + "onlineAdvanceBooking/makeOnlinePayment";
    public  static  String saveTempForm = loginserver + "newBookingForm/saveTempForm";
    /**
     * Ends in a slash, leaving the URL ready for a further path part to be appended.
     */
    public  static  String getRoomTypeForCostEstimation2 = loginserver + "rsData/getRoomTypeForCostEstimation2/";
    public  static  String makePayment = loginserver + "newBookingForm/makePayment";
    public  static  String webHeaderMenu = loginserver + "webHeaderMenu/";
    /**
     * This path already carries fixed trailing values, so every request built from it targets the
     * same path.
     */
    public  static  String getGuestDataWithTcdAndForm = loginserver + "rsData/getGuestDataWithTcdAndForm/MP041122/1";
    public  static  String savetlinterview = loginserver + "careerApplicationLists/add";
    /**
     * Ends in a slash like webHeaderMenu above, ready for a further path part.
     */
    public  static  String uploadFile = loginserver + "upload/aws/";
    /**
     * Each native method returns one path segment from the "keys" library loaded above; the Java
     * side declares only the signature, so adding an endpoint here also needs a matching
     * implementation in that library.
     */
    public static native String guestAudioFeedback();
    public static native String getWebPackages();
    public static native String getImageURL();
    public static native String getSearchAPI();
    public static native String getElasticProduct ();
    public static native String getBanner();
    public static native String getTailorMadeItinerary();
    public static native String getRegisteredApp();
    public static native String getCorporatePackage();
    public static native String getTailorMadeHolidays();
    public static native String getCruises();
    public static native String getCruiseLiner();
    public static native String getWorldDomesticPackageData();
    public static native String getEconomyTourDataPackage();
    public static native String getBestDealDataPackage();
    public static native String getCruiseDataPackage();
    public static native String getSpecialityDataPackage();
    public static native String getCorporateDataPackage();
    public static native String getTailorMadeDataPackage();
    public static native String getWorldDomesticBanner();
    public static native String getSpecialityBanner();
    public static native String getEconomyBanner();
    public static native String getWorldIndiaHighlights();
    public static native String getSpecialityHighlights();
    public static native String getEconomyHighlights();
    public static native String getItinerary();
    public static native String getWorldDomesticDates();
    public static native String getSpecialityDates();
    public static native String getEconomyDates();
    public static native String getPriceAdult();
    public static native String getPriceAdultWorld();
    public static native String getPriceIndia();
    public static native String getPriceWorld();
    public static native String getFITPackage();
    public static native String getCorpoPackage();
    public static native String getCruiseItineraryPackage();
    public static native String getCruiseBanner();
    public static native String getMiceInquiry();
    public static native String getCruiseInquiry();
    public static native String getTalvoroMice();
    public static native String getGiftVoucher();
    public static native String getFeedbackData();
    public static native String getWebInquiry();
    public static native String getFiltersAPI();
    public static native String getFilterAPIResult();
    public static native String getItineraryResult();
    public static native String getFITInquiry();
    public static native String getGITInquiry();
    public static native String getLoginAPI();
    public static native String getVerifyOTP();
    public static native String getSignUpAPI();
    public static native String getBranchList();
    public static native String getMiceQuery();
    public static native String getDocumentScanList();
    public static native String getLocalUpload();
    public static native String getAWSFILEUPLOAD();
    public static native String getVisaDocumentRequired();
    public static native String getVisaDocumentDetails();
    public static native String getFirebaseToken();
    public static native String getTestimonials();
    public static native String getCurrentVersionData();
    public static native String getVisaDocsFileStatus();
    public static native String getLandingPage();
    public static native String getGuestLogin();
    public static native String getFileUpload();
    public static native String getGuestDocumentList();
    public static native String getGuestListFromWise();
    public static native String getForgetPassword();
    public static native String getLogin();
    public static native String getSocialLogin();
    public static native String getVerifyOtpNew();
    public static native String getResendOTP();
    public static native String getResetPassword();
    public static native String getSignUp();
    public static native String getGuestHistoryList();
    public static native String getProfileDetails();
    public static native String getGuestDetailsUsingQrOrNumber();
    public static native String getBillingPDF();
    public static native String getGuestList();
    public static native String getGuestItinerary();
    public static native String getGuestDocumentHistory();
    public static native String getGuestHotelList();
    public static native String getGuestFlightList();
    public static native String getGuestFeedbackWithAudio();
    public static native String getGuestFeedbackQuery();
    /*Api Constants*/
    public static int GET = 0;
    public static int POST = 1;
    public static int PUT = 2;
    public static int DELETE = 3;
    /**
     * In milliseconds: UPDATE_INTERVAL_IN_SECONDS 10 times MILLISECONDS_PER_SECOND 1000 gives
     * 10000.
     */
    public static final long UPDATE_INTERVAL = 10000; // Every 10 seconds.
    /**
     * Likewise 60 * 1000 = 60000, matching FASTEST_INTERVAL_IN_SECONDS; nothing ties each
     * millisecond value to its seconds partner, so a change to one must be made to the other by
     * hand.
     */
    public static final long FASTEST_INTERVAL = 60000; // Every 60 seconds.
    public static final int MILLISECONDS_PER_SECOND = 1000;
    public static final int UPDATE_INTERVAL_IN_SECONDS = 10;
    public static final int FASTEST_INTERVAL_IN_SECONDS = 60;

}
