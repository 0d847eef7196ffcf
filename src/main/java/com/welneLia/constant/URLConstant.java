/*
 * Holds the endpoint addresses the app calls, plus small static helpers that turn a query prefix
 * into a full GET URL. Most addresses point at the app's own server and are built from one base
 * address; others point at an insurance API and several partner hosts. Most values are built
 * during class initialization by joining a base constant and a path, so each base must be declared
 * above its first use. Constants ending in '?' are query prefixes, and the helpers add
 * 'name=value' pairs joined by '&' with no URL encoding. There is no instance state; every member
 * is static and callers read it directly.
 */
package com.welneLia.constant;

/**
 * A final field whose initializer is a constant expression, such as BASE_URL plus a literal, is a
 * compile-time constant that javac copies into every class that reads it. Changing one of these
 * values therefore means recompiling those callers. Fields declared without final are read at run
 * time instead.
 */
public class URLConstant {

    /**
     * These three write out the server host in full instead of using BASE_URL, so editing BASE_URL
     * leaves them pointing at the old host.
     */
    public static final String REGISTER_URL = "https://portal.example/api/v1/registrations";
    public static final String REGISTER_APID_SERVER = "https://portal.example/api/v1/notification_apid";
    public static final String LOGIN_URL = "https://portal.example/login";


    /**
     * Root of most server endpoints below. Java rejects reading a static field by simple name in
     * an initializer placed above its declaration, so this must stay ahead of the first constant
     * that uses it. The same holds for every other base constant in the class.
     */
    public static final String BASE_URL = "https://portal.example";

    /**
     * Private base for the ICE_ constants; other classes reach the insurance endpoints only
     * through those public fields.
     */
    private static final String INSURANCE_BASE_URL = "https://api.iceinsurance.in";

    public static final String DOCSAPP_DATA = BASE_URL +"/api/v1/docsapp_data";

    /**
     * Private query prefix read only by checkAvailablePrograms, which adds its first parameter
     * directly after the '?'.
     */
    private static final String CHECK_PROGRAMS = BASE_URL +"/api/v1/program_status_new?";
    /**
     * Public, and also read by getMatchDatas. A caller joining its own parameters should start
     * with the first name, since the '?' is already present.
     */
    public static final String MATCH_DATAS = BASE_URL +"/api/v1/match_datas?";
    /**
     * Private and read only by getCouponCodeUrl.
     */
    private static final String GETCODE_URL = BASE_URL +"/api/v1/get_coupons_with_offer?";
    /**
     * Not final, so this is an ordinary static field. It is set once when the class initializes,
     * any code can reassign it, and readers see whatever it holds at that moment. The same applies
     * to each String here declared without final.
     */
    public static String SUBMIT_BUY_AD = BASE_URL +"/api/v1/adv_buy";

    public static final String CHECK_APP_VERSION = BASE_URL +"/api/v1/version_code";
    public static final String TRANSACTION_URL = BASE_URL +"/api/v1/my_transaction";
    public static final String GENERATE_COUPON = BASE_URL +"/api/v1/payment_response";
    public static final String TRACK_URL = BASE_URL +"/api/v1/tracking";
    public static final String VOUCHER_URL = BASE_URL +"/api/v1/my_voucher_new";
    public static final String NEW_PRIZES = BASE_URL +"/api/v1/account_sync";
    public static final String PRIZES = BASE_URL +"/api/v1/my_prizes";
    private static final String USED_PRIZES = BASE_URL +"/api/v1/used_prizes?";
    public static final String VIEW_PROFILE_URL = BASE_URL +"/api/v1/profiles";
    public static final String SEND_COUPONS_STATE = BASE_URL +"/api/v1/redeem_coupon_or_cards";
    /**
     * Ends in '?' like the private prefixes, but no helper here completes it, so callers add their
     * own parameters.
     */
    public static final String VIEW_EDIT_PROFILE_URL = BASE_URL +"/api/v1/edit_profile?";
    private static final String CHECK_PENDING_INVITES = BASE_URL +"/api/v1/pending_invition?";
    public static final String UPLOAD_USER_IMAGE = BASE_URL +"/api/v1/user_image";
    public static final String FORGOT_PASSWORD_URL = BASE_URL +"/api/v1/forgot_password";
    public static final String UPDATE_DATA_CHECK_URL = BASE_URL +"/api/v1/businesses_max_edited_date";
    public static final String INVITED_COUNT = BASE_URL +"/api/v1/user_invited_count";
    public static final String SEND_LOCATION = BASE_URL +"/api/v1/save_user_location";
    public static final String ZONE_URL = BASE_URL +"/api/v1/zones";
    public static final String REGISTER_WITH_CORPORATE__URL = BASE_URL +"/api/v1/register_with_corporate";
    public static final String RELATIONS_RESPONSE = BASE_URL +"/api/v1/relationships";
    /**
     * Read only by getEditPhoneNumber; UPDATE_USER_PHONE holds the same path without the '?'.
     */
    private static final String EDIT_PHONE_NUMBER = BASE_URL +"/api/v1/user_phone_change?";

    //Predictor

    public static final String MY_LEAGUE_LIST = BASE_URL +"/api/v1/user_leagues";
    public static final String SEND_MY_LEAGUE_LIST = BASE_URL +"/api/v1/leagues_passcode_before_invite";
    public static final String CREATE_LEAGUE = BASE_URL +"/api/v1/create_league";
    public static final String APPROVED_PENDING_INVITES = BASE_URL +"/api/v1/approve_invited_leagues";
    public static final String MULTIPLE_EMAIL_INVITES = BASE_URL +"/api/v1/invite_for_predictor";
    public static final String PREDICTION = BASE_URL +"/api/v1/user_prediction";
    public static final String LEADERBOARD_LIST = BASE_URL +"/api/v1/my_leader_board";

    public static final String MOVIE_RECOMMENDATION = BASE_URL +"/api/v1/verify_app_user";

    //Nearbuy
    public static final String NEARBUY_LOGIN_BASE_URL = "https://oauth.nearbuy.com";
    /**
     * A query prefix on the external login host rather than on BASE_URL. SAVE_NEARBUY_CREDENTIAL
     * and NEARBUY_ORDERID_GET_URL below go to the app's own server instead.
     */
    public static final String NEARBUY_LOGIN_WEB_URL = NEARBUY_LOGIN_BASE_URL + "/authentication/login?";
    public static final String GET_AUTH_TOKEN = NEARBUY_LOGIN_BASE_URL + "/oauth/token";
    public static final String SAVE_NEARBUY_CREDENTIAL = BASE_URL +"/api/v1/nearbuy_access_token";
    /**
     * Ends in '?' and no helper here completes it, so callers add the order parameters themselves.
     */
    public static final String NEARBUY_ORDERID_GET_URL = BASE_URL +"/api/v1/create_order_for_near_buy?";

    //Dineout
    private static final String DINEOUT_BASE_URL = "http://api.dineout.co.in";
    /**
     * Non-final, and it sits directly under the server root rather than under the versioned api
     * path.
     */
    public static String GENERATE_ORDER_ID_FOR_CLASSIFIED = BASE_URL +"/advs";

    /**
     * These three insurance endpoints live on the app's own server, not on INSURANCE_BASE_URL.
     */
    public static final String INSURANCE_AUTH = BASE_URL +"/api/v1/iceinsurance_auth";
    public static final String GET_QUOTES = BASE_URL +"/api/v1/insurance_get_codes";
    public static final String SAVE_QUOTE = BASE_URL +"/api/v1/insurance_add_code";

    public static final String LEAD_GEN_SUBMIT = BASE_URL +"/api/v1/leadgen";


    //ICE
    public static final String ICE_TITLE_INFO = INSURANCE_BASE_URL + "/api/v1/titleInfo";
    /**
     * ICE_ constants ending in '?' expect the caller to add query parameters; those without it are
     * requested as written.
     */
    public static final String ICE_CITYSTATE_INFO = INSURANCE_BASE_URL + "/api/v1/cityStateInfo?";
    public static final String ICE_OCCUPATION_INFO = INSURANCE_BASE_URL + "/api/v1/occupationsInfo?";
    public static final String ICE_RELATIONSHIP_INFO = INSURANCE_BASE_URL + "/api/v1/relationsInfo?";
    public static final String ICE_AREA_INFO = INSURANCE_BASE_URL + "/api/v1/areaId";
    /**
     * The query value is fixed in the string. ICE_PINCODE_INFO uses the same path but leaves the
     * query open for the caller.
     */
    public static final String ICE_CITY_INFO = INSURANCE_BASE_URL + "/api/v1/cityInfo?cid=9";
    public static final String ICE_PINCODE_INFO = INSURANCE_BASE_URL + "/api/v1/cityInfo?";
    public static final String ICE_STATE_INFO = INSURANCE_BASE_URL + "/api/v1/statesInfo?";
    public static final String ICE_MARITAL_INFO = INSURANCE_BASE_URL + "/api/v1/maritalStatusInfo";
    public static final String ICE_APPOINTEE_RELATION = INSURANCE_BASE_URL + "/api/v1/appointeeRelationInfo?";
    public static final String ICE_NOMINEE_RELATION = INSURANCE_BASE_URL + "/api/v1/nomineeRelationInfo?";
    public static final String ICE_ID_PROOF_INFO = INSURANCE_BASE_URL + "/api/v1/idProofsInfo?";


    //Create Proposal
    public static final String ICE_CREATE_QUOTE = INSURANCE_BASE_URL + "/api/v1/quotes/create_quote";
    public static final String ICE_CREATE_PROPOSAL = INSURANCE_BASE_URL + "/api/v1/proposal/create";
    public static final String ICE_INITIATE_PROPOSAL = INSURANCE_BASE_URL + "/api/v1/healthkits/initiateProposal?";
    public static final String ICE_DOWNLOAD_PDF = INSURANCE_BASE_URL + "/api/v1/healthkits/downloadProposal?";


    //Form
    public static final String ICE_DISEASES = INSURANCE_BASE_URL + "/api/v1/questionMasters?questionType=diseases";
    /**
     * This constant and its two neighbours share one path and differ only in the questionType
     * value written into the query.
     */
    public static final String ICE_LIFE_STYLE = INSURANCE_BASE_URL + "/api/v1/questionMasters?questionType=lifestyle";
    public static final String ICE_PREVIOUS_INSURANCE = INSURANCE_BASE_URL + "/api/v1/questionMasters?questionType=previousinsurance";
    public static final String ICE_PREVIOUS_INSURER = INSURANCE_BASE_URL + "/api/v1/previousInsurerName";
    public static final String ICE_PRODUCT_SUGGESTION = INSURANCE_BASE_URL + "/api/v1/productSuggestions";

    /**
     * Ends with '/', so a caller can append a path segment directly without adding a separator.
     */
    public static final String ICE_PRODUCT_DETAILS = INSURANCE_BASE_URL + "/api/v1/products/";
    public static final String ICE_GST_TYPE_INFO = INSURANCE_BASE_URL + "/api/v1/gstTypeInfo";


    public static String EDIT_POST = BASE_URL + "/api/v1/edit_buzz";

    public static String GET_REPORT_KEYS = BASE_URL +"/api/v1/get_report_appropriate_keywords";
    public static String FEEDBACK = BASE_URL + "/api/v1/send_feedback";
    public static String POST_ON_WALL = BASE_URL +"/api/v1/newsfeed_creation";
    public static String HOBBY_REPORT_POST = BASE_URL +"/api/v1/report_appropriate_result";
    public static String DELETE_COMMENT = BASE_URL +"/api/v1/delete_user_buzz_comment";
    public static String DELETE_BUZZ = BASE_URL +"/api/v1/delete_user_buzz";
    public static String COMMENT_ON_POST = BASE_URL +"/api/v1/create_comment";
    public static String CHANGE_NOTI_STATUS = BASE_URL +"/api/v1/read_reward_notifications";
    public static String LIKE_A_POST = BASE_URL +"/api/v1/create_like_n_unlike";
    public static String NEWSFEED = BASE_URL + "/api/v1/newsfeeds";
    public static String LIST_OF_LIKES = BASE_URL +"/api/v1/list_of_likes";
    public static String LIST_OF_COMMENTS = BASE_URL + "/api/v1/list_of_comments";
    public static String COLLEAGUE_PROFILE = BASE_URL +"/api/v1/user_profile";
    public static String GET_COLLEAGUE_LIST = BASE_URL +"/api/v1/search_api";
    public static String GET_BIRTHDAY_LIST = BASE_URL +"/api/v1/get_upcoming_birthday";
    public static String GET_ANNIVERSARY_LIST = BASE_URL +"/api/v1/get_upcoming_anniversary";
    public static String IS_CHECKED_COIN = BASE_URL +"/api/v1/is_checked_coin";
    public static String LIST_OF_NOTIFICATIONS = BASE_URL +"/api/v1/list_of_reward_notifications";
    public static String COIN_SYNC = BASE_URL +"/api/v1/coin_sync";


    public static final String MAKE_RESERVATIONS = BASE_URL +"/api/v1/make_user_reservations";
    /**
     * Private and read only by getBookingUrl. RESERVATION_LIST_AC holds the same path without the
     * '?'.
     */
    private static final String BOOKING_BASE_URL = BASE_URL +"/api/v1/reservation_details?";
    public static final String SAVE_RESERVATIONS_DETAILS = BASE_URL +"/api/v1/save_reservations_details";

    /**
     * Sits under the admin path rather than api/v1, as do BILL_UPLOAD and
     * SEND_USER_BOOKING_LOCATION.
     */
    public static final String USER_CASHBACK_DETAILS = BASE_URL +"/admin/user_cashback_details";

    public static String ASSIGN_NON_MONETARY_AWARD = BASE_URL +"/api/v1/assign_nonmonetary_award_to_users";

    //Dineout
    public static final String DINEOUT_SEARCH_DEALS = DINEOUT_BASE_URL + "/external_api/api_v3/search_restaurants?";
    /**
     * Private and read only by getDineoutDetails.
     */
    private static final String DINEOUT_DEAL_DETAILS = DINEOUT_BASE_URL + "/external_api/api_v3/restaurant_detail?";
    public static final String RESERVE_TABLE_DINEOUT = DINEOUT_BASE_URL + "/external_api/api_v3/generate_booking?";
    public static final String GET_TIME_SLOTS = DINEOUT_BASE_URL + "/external_api/api_v3/get_restaurant_slot?";
    /**
     * Writes out the partner host instead of using DINEOUT_BASE_URL, so changing that base leaves
     * this address as it is.
     */
    public static final String CANCEL_BOOKING_DINEOUT = "http://api.dineout.co.in/external_api/api_v3/cancel_booking";

    /**
     * Booking list and cancellation go through the app's own server, unlike the direct partner
     * call in CANCEL_BOOKING_DINEOUT.
     */
    public static final String RESERVED_TABLES_LIST_DINEOUT = BASE_URL + "/api/v1/dineout_get_diner_booking_detail_phone";
    public static final String CANCEL_DINEOUT_BOOKING = BASE_URL + "/api/v1/dineout_booking_cancel";

    public static final String GET_PRODUCT_DETAILS = BASE_URL + "/api/v1/make_order_mobile";
    public static final String CREATE_ORDER = BASE_URL + "/api/v1/order_place";
    public static final String APPLY_COUPON = BASE_URL + "/api/v1/get_promo_code_info";
    public static final String AFFILIATE_ORDER_ID = BASE_URL + "/api/v1/mobile_order_for_affiliate";

    /**
     * A query prefix on a separate host with no base constant; callers add their parameters after
     * the '?'.
     */
    public static final String BRO4_U_BASE_URL = "https://m.bro4u.com/advantage_club?";

    private static final String OLA_BASE_URL = "https://devapi.olacabs.com";
    /**
     * A complete authorization request with every query parameter fixed. response_type=token
     * selects the OAuth 2 implicit flow, where the access token comes back on the redirect URI
     * rather than from a separate token call. Changing the client, redirect or scope means editing
     * this literal.
     */
    public static final String OLA_LOGIN_URL = OLA_BASE_URL + "/oauth2/authorize?response_type=token&client_id=YOUR_OLA_CLIENT_ID&redirect_uri=http://callback.example/api_callback&scope=profile%20booking&state=state123";

    public static final String OLA_APPLY_COUPON = OLA_BASE_URL + "/v1/coupons/validate";


    //Cab
    public static final String OLA_CAB_AVAILABILITY = OLA_BASE_URL + "/v1/products";
    /**
     * The cab endpoints all join paths onto OLA_BASE_URL, so moving them to another host is a
     * one-line change there.
     */
    public static final String OLA_CAB_BOOKING = OLA_BASE_URL + "/v1/bookings/create";
    public static final String OLA_CANCEL_CAB = OLA_BASE_URL + "/v1/bookings/cancel";
    public static final String OLA_CANCEL_REASONS = OLA_BASE_URL + "/v1/bookings/cancel/reasons";
    public static final String OLA_CAB_TRACKING = OLA_BASE_URL + "/v1/bookings/track_ride";
    public static final String OLA_CAB_FEEDBACK = OLA_BASE_URL + "/v1/bookings/feedback";


    public static String ADVANTAGE_COIN_TRANSACTION = BASE_URL +"/api/v1/total_coins_and_transaction_history";

    public static final String SEND_CUSTOMER_ISSUES = BASE_URL +"/api/v1/user_help";
    public static String WISH_YOUR_COLLEAGUE = BASE_URL +"/api/v1/newsfeed_for_birthday_n_anniversary";

    public static final String I_WANT_FORM = BASE_URL + "/advantage_enqury/want_know_advantage";
    public static final String AUTO_APPLY_COUPONS = BASE_URL +"/api/v1/discoupon_promo_code";
    public static final String WALLET_COUPONS = BASE_URL +"/api/v1/apply_promo";
    public static final String WALLET_SYNC = BASE_URL +"/api/v1/my_wallet_sync";

    public static String AD_LIST = BASE_URL +"/api/v1/advs_list";
    public static String AD_LIST_BY_STATUS = BASE_URL +"/api/v1/advs_list_by_status";
    public static String MARK_AD_DISABLE = BASE_URL +"/api/v1/mark_your_adv_sold_or_disabled";
    public static final String GET_DEALS_LIST_FOR_NOTIFICATION_VENDORS = BASE_URL +"/api/v1/get_vendor_details_for_notifications";
    public static String AD_POST_RESPONSE = BASE_URL +"/api/v1/payment_response_advs";
    public static String CLASSIFIED_CATEGORIES = BASE_URL +"/api/v1/advs_categories";
    /**
     * An absolute address on a partner host; no base constant applies.
     */
    public static final String FLIPKART_DEALS = "https://affiliate-api.flipkart.net/affiliate/1.0/search.json";

    public static final String RATING_TRACK_URL = BASE_URL + "/api/v1/rating";
    public static final String GET_FAVOURITE_DEALS_LIST = BASE_URL + "/api/v1/user_favourites_list";
    public static final String UPDATE_FAVOURITE_DEALS_LIST = BASE_URL + "/api/v1/favourites";

    public static String SELF_QUARENTINE_QUESTIONS=BASE_URL +"/api/v1/all_questions";
    public static String SYMPTOM_LIST=BASE_URL +"/api/v1/symptotic_list";
    public static String SELF_QUARENTINE_SUBMIT=BASE_URL +"/api/v1/circumstantial_answers";
    public static String SYMPTOM_REVIEW_SUBMISSION=BASE_URL +"/api/v1/submit_symptotics_data";
    public static String TEST_CENTERS=BASE_URL +"/api/v1/all_testcenters";
    public static String GAMES=BASE_URL +"/api/v1/games";
    public static String POLL_SUBMISSION=BASE_URL +"/api/v1/poll_submission";
    public static final String REWARD_PRODUCT_LIST=BASE_URL +"/api/v1/affiliate_products";
    public static final String NOTIFICATION_TRACK=BASE_URL +"/api/v1/notification_track";
    public static final String RECOMMENDED_VIEW_DEALS=BASE_URL +"/api/v1/user_brands_recommendation";
    public static final String RECENT_VIEW_DEALS=BASE_URL +"/api/v1/recentviews";
    public static final String BILL_UPLOAD=BASE_URL +"/admin/uploading_bill";
    public static final String SEND_USER_BOOKING_LOCATION =BASE_URL +"/admin/direct_cashback_by_location";
    public static final String PAGING_REDEEM_URL =BASE_URL +"/api/v1/business_and_redeem";
    public static final String AMAZON_GIFT_COUPON =BASE_URL +"/api/v1/woohoo_giftcard";
    public static final String FLIPKART_GIFT_COUPON =BASE_URL +"/api/v1/gift_card";
    public static final String GENERATE_ORDER_WALLET_POINTS =BASE_URL +"/api/v1/add_money";
    public static final String CASH_OUT =BASE_URL +"/api/v1/cashout_for_mobile";
    public static final String CANCEL_TRANSACTION_WALLET =BASE_URL +"/api/v1/cancel_payment_add_money";
    public static String GET_NON_MONETARY_AWARDS = BASE_URL +"/api/v1/nonmonetary_awards_list";
    public static final String AFFILIATE_TRANSACTIONS =BASE_URL +"/api/v1/mywallets";
    public static final String SEND_NEW_PRIZES_CHECKED_LIST =BASE_URL +"/api/v1/is_checked_transfer_and_prizes";
    public static final String MARK_VOUCHER_REDEEM =BASE_URL +"/api/v1/marking_voucher_as_redeem";
    public static String HOBBY_NEWSFEED =BASE_URL +"/api/v1/hobby_newsfeed";
    public static final String MATCH_LIVE_SCORE =BASE_URL +"/api/v1/match_live_score";
    public static final String GET_MESSAGES =BASE_URL +"/api/v1/customer_care_text";
    public static String UPDATE_USER_PHONE =BASE_URL +"/api/v1/user_phone_change";
    public static final String GET_WALLET_LIST = BASE_URL + "/api/v1/user_credit_list";
    public static final String WALLET_VENDOR_DEALS = BASE_URL + "/api/v1/user_credit_deals";
    public static final String CANCEL_PROMO_COUPON = BASE_URL + "/api/v1/cancel_promocoupon";
    public static final String AC_FLEX_BEN_GET_LIST = BASE_URL + "/api/v1/list_of_flex_benefits";
    public static final String AC_FLEX_BEN_REDEEM = BASE_URL + "/api/v1/redeem_flex_benefit";
    public static final String BUY_NOW_COUPONS = BASE_URL + "/api/v1/buy_now_coupon";

    public static final String GET_COUNTRIES =BASE_URL +"/api/v1/countries";
    public static final String GET_NOTIFICATION_RULE_URL =BASE_URL +"/api/v1/notificationconfig";
    public static final String GET_NEAREST_DEALS_FOR_NOTIFICATION =BASE_URL +"/api/v1/notification_vendors";
    public static final String CANCEL_TRANSACTION =BASE_URL +"/api/v1/cancel_payment";

    public static final String ADD_WALLET_MONEY =BASE_URL +"/api/v1/add_money_to_wallet";
    public static final String ADD_GIFT_CARD =BASE_URL +"/api/v1/add_gift_card";
    public static final String EXTERNAL_LIVE_APIS =BASE_URL +"/api/v1/thirdpartyapi_status";
    public static final String BANNER_LIST =BASE_URL +"/api/v1/banner_for_invitation";
    public static final String SECTION_ALL_URL =BASE_URL +"/api/v1/sections_featured_banner";

    public static final String RESERVATION_LIST_AC = BASE_URL + "/api/v1/reservation_details";

    /**
     * These contest constants put an extra 'in' segment before api/v1, unlike the other server
     * paths built from BASE_URL.
     */
    public static final String AC_COIN_GET_CONTESTS = BASE_URL + "/in/api/v1/get_ac_coin_contests";

    public static final String AC_COIN_CONTEST_DETAILS = BASE_URL + "/in/api/v1/get_ac_coin_contest_info";

    public static final String AC_COIN_GET_CONTEST_RESULTS = BASE_URL + "/in/api/v1/get_ac_coin_contest_results";

    public static final String AC_COIN_PAYMENT = BASE_URL + "/in/api/v1/make_lottery_contest_payment";

    public static final String AC_COIN_GET_CONTESTS_WINNERS = BASE_URL + "/in/api/v1/get_ac_coin_contest_winners";

    public static final String AC_COIN_CLAIM_PRIZE = BASE_URL + "/in/api/v1/claim_ac_contest_prize";

    public static final String AC_COIN_CHECK_IN = BASE_URL + "/in/api/v1/daily_checkin_ac_coin";

    public static final String AC_COIN_CONTEST_GET_WINNERS = BASE_URL + "/in/api/v1/get_ac_contest_winners_for_animation";

    public static final String AC_COIN_GET_HOMEPAGE = BASE_URL + "/in/api/v1/get_ac_coin_home_page";

    private static final String SINGLE_VENDOR_DETAILS = BASE_URL + "/api/v1/get_vendor_details?";

    /**
     * Appends user, vendor, offer and quantity in that order. The ints print as decimal text and
     * vendorId is inserted as given, so a null vendorId becomes the text null. Example: (7, "12",
     * 3, 2) yields the prefix followed by user_id=7&vendor_id=12&offer_id=3&quantity=2.
     */
    public static String getCouponCodeUrl(int userId, String vendorId, int offerId, int quantity){

        return URLConstant.GETCODE_URL + "user_id=" +  userId + "&vendor_id=" + vendorId + "&offer_id=" + offerId + "&"
                + "quantity=" + quantity;
    }

    /**
     * The prefix already ends in '?', so the result continues with '&phone='. For ("9876543210",
     * "91") it ends in ?&phone=9876543210&phone_code=91. Neither value is encoded.
     */
    public static String getEditPhoneNumber(String phNumber, String phCode){

        return URLConstant.EDIT_PHONE_NUMBER + "&phone=" +  phNumber + "&phone_code=" + phCode;
    }

    /**
     * Takes a single parameter named user, not user_id as in the other helpers; getBookingUrl("5")
     * gives the prefix plus user=5.
     */
    public static String getBookingUrl(String userId) {
        return URLConstant.BOOKING_BASE_URL + "user=" + userId;
    }

    /**
     * Built from a full literal instead of BASE_URL or SINGLE_VENDOR_DETAILS, so changing BASE_URL
     * does not affect this result. The id is added unencoded after id=.
     */
    public static String getGetSingleVendorDetails(String id){
        return "https://portal.example/api/v1/get_vendor_details?id="+id;
    }

    /**
     * Always sends os=android, and the version is an int. checkAvailablePrograms("42", 130) ends
     * in user_id=42&app_version=130&os=android.
     */
    public static String checkAvailablePrograms(String userId, int versionCode){
        return CHECK_PROGRAMS + "user_id=" + userId + "&app_version=" + versionCode + "&os=android";
    }

    /**
     * Puts the program id first, then the user id: ("3", "42") appends program_id=3&user_id=42.
     */
    public static String getMatchDatas(String programId, String userId){
        return MATCH_DATAS + "program_id=" + programId + "&user_id=" + userId;
    }

    /**
     * Appends user_id; through string concatenation, a null userId yields user_id=null.
     */
    public static String getPendingInvites(String userId){
        return CHECK_PENDING_INVITES + "user_id=" + userId;
    }

    /**
     * Only builds the URL by adding prize_id to the used-prizes prefix; no request is made here
     * despite the verb in the name.
     */
    public static String sendUsedPrizes(String prizeId){
        return  USED_PRIZES + "prize_id=" + prizeId;
    }

    /**
     * Appends rest_id to the private restaurant-detail prefix on the partner host, inserting the
     * id as given.
     */
    public static String getDineoutDetails(String restId){
        return DINEOUT_DEAL_DETAILS + "rest_id=" + restId;
    }

}
