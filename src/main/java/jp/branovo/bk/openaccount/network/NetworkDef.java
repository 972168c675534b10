/*
 * Holds only constants shared by the network layer: JSON key names, status and error code values,
 * API identifiers, charset names, int OCR states and text fragments for building JSON by hand.
 * Nothing here holds state, and the final class with a private constructor can be neither created
 * nor subclassed, so every member is read through the class name. Keys mix camelCase and
 * snake_case and must match the payload exactly, since JSONObject lookups compare key strings
 * exactly. Several constants share one value, so comparing a value with equals cannot show which
 * constant it came from.
 */
package jp.branovo.bk.openaccount.network;

/**
 * ネットワーク通信で使用されるキーや値の定義クラス
 *
 */
public final class NetworkDef {

    //------------------------------------------------------------------
    // USED AT COMMON
    public static final String UTF_8 = "UTF-8";
    /**
     * Both charset names here are standard Java charset names, so either can be passed to new
     * String(bytes, name) or getBytes(name); a name the runtime does not recognise makes those
     * calls throw UnsupportedEncodingException.
     */
    public static final String SHIFT_JIS = "Shift_JIS";
    public static final String SESSION_KEY = "sessionKey";
    public static final String STATUS = "status";
    /**
     * Status values are strings, not numbers, so compare them with equals, for example
     * STATUS_OK.equals(json.getString(STATUS)). The value "1" is shared with CERTIFICATION_OK.
     */
    public static final String STATUS_OK = "1";
    public static final String ERROR = "error";
    /**
     * ERRORCODE and ERROR_CDDE both hold "errorCode", so they read the same key; ERROR_CD further
     * down holds "error_code", which is a different key.
     */
    public static final String ERRORCODE = "errorCode";
    public static final String ERRORMESSAGE = "errorMessage";
    public static final String ERROR_CDDE = "errorCode";
    /**
     * This value is "commonResponseHeader", while COMMON_RESPONSE_HEADER lower down is
     * "commonReponseHeader" with one letter fewer; the two select different keys, and a lookup
     * succeeds only with the spelling the payload actually uses.
     */
    public static final String COMMONRESPONSEHEADER = "commonResponseHeader";
    public static final String RESPONSE = "response";
    public static final String MSGCODE = "msgCode";
    public static final String WARNINGINFO = "warningInfo";

    /**
     * Key names for the parts of an API result: its id, body, HTTP status, error status and error
     * message code.
     */
    public static final String API_ID = "apiId";
    public static final String API_RESPONSE_BODY = "responseBody";
    public static final String API_HTTP_STATUS = "httpStatus";
    public static final String API_ERROR_STATUS = "errorStatus";
    public static final String API_ERROR_MESSAGE_CODE = "errorMessageCode";

    /**
     * API identifiers are opaque strings and must be kept exactly as written, since they are
     * matched as whole strings.
     */
    public static final String API_SH1APICST008 = "SH1APICST008";
    public static final String API_SH1APICST009 = "SH1APICST009";
    public static final String API_SH1APICST010 = "SH1APICST010";
    public static final String API_SH1APICOM901 = "SH1APICOM901";

    /**
     * Fragments for building JSON by concatenation: JSON_START + KEY_START + "a" +
     * KEY_VALUE_SEPARATOR + "b" + VALUE_END produces {"a":"b", and the value between the fragments
     * is inserted exactly as given.
     */
    public final static String JSON_START = "{";
    public final static String JSON_END = "}";
    public final static String KEY_START = "\"";
    public final static String KEY_VALUE_SEPARATOR = "\":\"";
    /**
     * KEY_VALUE_SEPARATOR2 leaves the value unquoted, so KEY_START + "n" + KEY_VALUE_SEPARATOR2 +
     * 3 gives "n":3. VALUE_END closes a quoted value and adds a comma, so it suits every pair but
     * the last: a comma just before JSON_END is not valid JSON.
     */
    public final static String KEY_VALUE_SEPARATOR2 = "\":";
    public final static String VALUE_END = "\",";

    public static final String COMMA = ",";
    /**
     * CERTIFICATION_OK and CERTIFICATION_NG hold "1" and "0", the same strings as STATUS_OK and
     * STATUS_NG_0.
     */
    public static final String CERTIFICATION_OK = "1";
    public static final String CERTIFICATION_NG = "0";

    /**
     * Error codes are strings and are compared with equals. ERROR_CODE_VERSION_ERROR below has
     * four digits, unlike this five-digit run.
     */
    public static final String ERROR_CODE_20004 = "20004";
    public static final String ERROR_CODE_20005 = "20005";
    public static final String ERROR_CODE_20006 = "20006";
    public static final String ERROR_CODE_20007 = "20007";
    public static final String ERROR_CODE_20008 = "20008";
    public static final String ERROR_CODE_20009 = "20009";
    public static final String ERROR_CODE_20010 = "20010";

    public static final String ERROR_CODE_VERSION_ERROR = "3000";

    public static final String FRAMEOUT_CHECK_LIMIT = "frameoutCheckLimit";
    public static final String ID_BLOCKAGE_FLAGS = "idBlockadeFlags";
    public static final String FACE_VERIFY_LIMIT = "faceVerifyLimit";
    public static final String OCR_RETAKE_LIMIT = "ocrRetakeLimit";

    /**
     * This key is camelCase, while JSON_DEVICE_SPECIFIC_INFORMATION further down holds the
     * snake_case form; they match different keys.
     */
    public static final String DEVICE_SPECIFIC_INFORMATION = "deviceSpecificInformation";
    public static final String FACE_FLAGS = "faceFlags";

    /**
     * AlertMessageJSONParser reads MESSAGE at the top level of the response, and LINK_TITLE and
     * LINK_URL inside the object stored under LINK_INFORMATION.
     */
    public static final String ALERAT_INFORMATION = "alert_information";
    public static final String MESSAGE = "message";
    public static final String LINK_INFORMATION = "linkInformation";
    public static final String LINK_TITLE = "linkTitle";
    public static final String LINK_URL = "linkUrl";

    //------------------------------------------------------------------
    // USED AT IMAGE AND INFO

    public static final String JSON_BIRRHDAY = "birthday";
    public static final String JSON_NICKNAME = "nickname";
    public static final String JSON_NICKNAME_KANA = "nicknameKana";
    public static final String JSON_ADDRESS = "address";
    public static final String JSON_IMAGE = "image";

    public static final String JSON_ACTION_IMAGE1 = "actionImage1";
    public static final String JSON_ACTION_IMAGE2 = "actionImage2";

    public static final String JSON_SELFY_INFO = "selfyInfo";
    public static final String JSON_SELFY_IMAGE = "selfyImage";
    public static final String JSON_ACTION_INSTRUCT1 = "actionInstruct1";
    public static final String JSON_ACTION_INSTRUCT2 = "actionInstruct2";
    public static final String JSON_BYTE_VALUE = "byteValue";

    public static final String JSON_AP_IMAGE = "apImage";
    public static final String JSON_PADDING_INFO = "paddingInfo";
    public static final String JSON_SURFACE_AP_INFO = "surfaceApInfo";
    public static final String JSON_HASH_CREATE_DATA_INFO = "hashCreateDataInfo";
    public static final String JSON_IMAGE_HASH = "imageHash";
    public static final String JSON_INTERMEDIATE_HASH = "intermediateHash";
    public static final String JSON_ID_SELFY_INFO = "idSelfyInfo";

    public static final String JSON_NEW_NAME_ADDRESS_INFO = "newNameAddressInfo";
    public static final String JSON_DEVICE_SPECIFIC_INFORMATION = "device_specific_information";

    /**
     * MY_NUMBER_IC_UNDER15 at the end of the class holds the same "myNumberIc", so both constants
     * address one key.
     */
    public static final String MY_NUMBER_IC = "myNumberIc";

    public static final String JSON_SIGNATURE_INFO = "signatureInfo";
    public static final String JSON_HASH_VERIFY_INFO = "hashVerifyInfo";

    public static final String JSON_IMAGE_VERIFY_PARAMETER = "imageVerifyParameter";
    public static final String JSON_HASH_INFO = "hashInfo";
    public static final String JSON_HASH = "hash";
    public static final String JSON_SIGNATURE = "signature";
    public static final String JSON_IMAGE_INFO = "imageInfo";
    public static final String JSON_IMAGE_SIGNATURE = "imageSignature";
    public static final String JSON_IMAGE_VERIFY_DATA = "imageVerifyData";

    public static final String JSON_VERIFY_PARAMETER = "verifyParameter";
    public static final String JSON_LICENSE_VERIFY_PARAMETER = "licenseVerifyParameter";
    public static final String JSON_SDK_MANAGE_INFO = "sdkManageInfo";
    public static final String JSON_FRAMEOUT_INFO = "frameoutInfo";
    public static final String JSON_FRAMEOUT_COUNT = "frameOutCount";
    public static final String JSON_DETECTION_TIME = "detectionTime";
    public static final String JSON_PLANE_DETECTION_INFO = "planeDetectionInfo";
    public static final String JSON_LICENSE_SURFACE_INFO = "licenseSurfaceInfo";
    public static final String JSON_MY_NUMBER_SURFACE_INFO = "myNumberSurfaceInfo";

    public static final String JSON_VERIFY_DATA = "verifyData";

    public static final String JSON_NAME = "name";
    public static final String JSON_LICENSE_NUMBER = "licenseNumber";
    public static final String JSON_EXPIRATION_DATE = "expirationDate";
    public static final String JSON_NAME_EXISTENCE = "nameExistence";
    public static final String JSON_ADDRESS_EXISTENCE = "addressExistence";
    public static final String JSON_NAME_GAIJI = "nameGaiji";
    public static final String JSON_NAME_GAIJI_POSITION = "nameGaijiPosition";
    public static final String JSON_ADDRESS_GAIJI = "addressGaiji";
    public static final String JSON_ADDRESS_GAIJI_POSITION = "addressGaijiPosition";
    public static final String SIGNATURE_RESULT = "signature_result";
    public static final String SIGNATURE_RESULT_CODE = "signature_result_code";

    public static final String JSON_NEW_ITEMS_MENTIONED = "newItemsMentioned";
    public static final String JSON_ITEMS_MENTIONED = "itemsMentioned";
    public static final String JSON_NAME_GAIJI_LIST = "nameGaijiList";
    public static final String JSON_ADDRESS_GAIJI_LIST = "addressGaijiList";

    public static final String FACE_VERIFY_SCOREINFO = "face_verify_scoreInfo";

    /**
     * The three threshold keys are camelCase, while the matching score keys further down are
     * snake_case, so requests and responses must each use their own constant.
     */
    public static final String FACE_SCORE_THRESHOLD = "faceScoreThreshold";
    public static final String AP_LIVENESS_SCORE = "apLivenessScoreThreshold";
    public static final String PERSONAL_LIVENESS_SCORE = "personalLivenessScoreThreshold";

    public static final String JSON_SEX = "sex";
    public static final String UNDER15_FLAG = "under15Flag";

    /**
     * IntroductionJSONParser compares the status string with STATUS_OK_200, STATUS_NG_400 and
     * STATUS_NG_0 only. Any other value, "404" and "500" included, takes its last branch, which
     * returns a result flagged with setIs20011Error.
     */
    public static final String STATUS_OK_200 = "200";
    public static final String ERROR_CD = "error_code";
    public static final String ERROR_NUMBER = "error_number";
    public static final String ERROR_MSG = "error_message";

    /**
     * STATUS_NG is "2", distinct from STATUS_OK ("1") and STATUS_NG_0 ("0").
     */
    public static final String STATUS_NG = "2";

    public static final String DRIVER_LICENSE_WEB = "driverLicenseWeb";
    public static final String JSON_LICENSE_SIGNATURE = "licenseSignature";

    public static final String MY_NUMBER_WEB = "myNumberWeb";
    public static final String MY_NUMBER_IMG = "myNumberImg";

    public static final String INSURANCE_CARD_WEB = "insuranceCardWeb";
    public static final String INSURANCE_CARD_IMG = "insuranceCardImg";

    public static final String CORPORATE_CD = "corporate_cd";
    public static final String REGIST  = "regist";
    public static final String REGIST_LIST = "regist_list";
    public static final String REGIST_NO = "regist_no";
    public static final String REGIST_DATE = "regist_date";
    public static final String COUNTRY_NAME = "country_name";
    public static final String COUNTRY_CODE = "country_code";
    public static final String CURRENCY_NAME = "currency_name";
    public static final String CURRENCY_CODE = "currency_code";
    public static final String BRANCH_CODE = "branch_code";
    public static final String BRANCH_NAME = "branch_name";
    public static final String COLLATION_NUMBER = "collation_number";

    public static final String CHECK_RESULT = "check_result";
    public static final String STATUS_NG_0 = "0";
    public static final String REGIST_STATUS = "regist_status";
    public static final String STATUS_NG_400 = "400";
    public static final String STATUS_NG_404 = "404";
    public static final String STATUS_NG_500 = "500";
    public static final String DRIVER_LICENSE = "driverLicense";
    public static final String LICENSE_IMG = "licenseImg";
    public static final String COUNTRY_LIST = "country_list";
    public static final String CURRENCY_LIST = "currency_list";
    public static final String KEY_A ="keyA";
    public static final String KEY_B ="keyB";
    public static final String KEY_C ="keyC";
    public static final String ACTION_VALIDITY_RESULT ="action_validity_result";
    public static final String ACTION_VALIDITY_RESULT_CODE ="action_validity_result_code";
    public static final String HASH_VERIFY_RESULT ="hash_verify_result";
    public static final String HASH_VERIFY_RESULT_CODE ="hash_verify_result_code";
    public static final String FACE_IMAGE_SCORE ="face_image_score";
    public static final String FACE_IMAGE_SCORE_CODE ="face_image_score_code";
    public static final String AP_LIVENESS_TOTAL_SCORE ="ap_liveness_total_score";
    public static final String AP_LIVENESS_TOTAL_SCORE_CODE ="ap_liveness_total_score_code";
    public static final String PERSONAL_LIVENESS_TOTAL_SCORE ="personal_liveness_total_score";
    public static final String PERSONAL_LIVENESS_TOTAL_SCORE_CODE ="personal_liveness_total_score_code";
    public static final String ACCOUNT_NO = "account_no";

    public static final String ENTRY_TYPE ="entry_type";
    /**
     * This literal is non-ASCII, so the source must be compiled with an encoding that reads it
     * correctly. A match against server text also needs the response decoded with the right
     * charset.
     */
    public static final String OTHER = "その他";
    public static final String SANCTION_LIST = "sanction_list";
    public static final String SANCTION_CODE = "sanction_code";
    public static final String SANCTION_NAME = "sanction_name";
    public static final String HTTP_STATUS_CODE ="http_status_code";

    //BK DEFINE
    public static final int STATE_OCR_ERROR_NETWORK = 0;
    /**
     * The OCR states are distinct ints from 0 to 4, with STATE_OCR_SUCCESS at 3 between the error
     * states. Test for success with == STATE_OCR_SUCCESS rather than a zero check or a range.
     */
    public static final int STATE_OCR_ERROR_SERVER = 1;
    public static final int STATE_OCR_ERROR = 2;
    public static final int STATE_OCR_SUCCESS = 3;
    public static final int STATE_OCR_ERROR2 = 4;

    public static final String COMMON_RESPONSE_HEADER = "commonReponseHeader";
    public static final String EKYC_SETTINGS = "ekycSettings";

    public static final String LICENSE_IC = "licenseIc";
    public static final String INSURANCE_CARD = "insuranceCard";
    public static final String MY_NUMBER = "myNumber";
    public static final String MY_NUMBER_IC_UNDER15 = "myNumberIc";


    /**
     * The private constructor, together with the final class, means no instance or subclass can
     * exist.
     */
    private NetworkDef() {
        //Do nothing
    }
}
