/*
 * Holds shared state in one static instance that callers reach through getInstance. The state
 * covers captured image strings, card data models, key byte arrays, checkbox and radio selections,
 * limits and score thresholds, and an ordered history of integer screen IDs. The key getters do
 * not return the stored arrays: they build new arrays by joining or slicing them. The screen
 * methods edit the history in place, and getLastScreen reads its tail. removeData and
 * removeDataExceptKeys reset chosen groups of fields on the same object, while
 * clearLinkageInfoModel swaps in a fresh object.
 */
package jp.branovo.bk.openaccount.model;

import android.util.Base64;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import jp.co.elbelio.ekyc.camera.DetectionClass;
import jp.co.elbelio.ekyc.nfcreader.MyNumberCardBean;
import jp.branovo.bk.openaccount.model.sh1scrcst012.GetICReaderMyNumberInfo_DataModel;
import jp.branovo.bk.openaccount.model.sh1scrcst016.SetDriveInfo_DataModel;
import jp.branovo.bk.openaccount.model.sh1scrcst016.SetHealthCardInfo_DataModel;
import jp.branovo.bk.openaccount.model.sh1scrcst016.SetMyNumCardInfo_DataModel;
import jp.branovo.bk.openaccount.model.sh1scrcst016.SetNotificationCardInfo_DataModel;
import jp.branovo.bk.openaccount.model.sh1scrcst016.SetPassPortInfo_ParamModel;
import jp.branovo.bk.openaccount.model.sh1scrcst016.SetResidentCardInfo_ParamModel;
import jp.branovo.bk.openaccount.model.sh1scrcst026.SFDriverLicenseInfo;
import jp.branovo.bk.openaccount.model.sh1scrcst026.SFEkycSettings;
import jp.branovo.bk.openaccount.model.sh1scrcst026.SFMyNumberCardyInfo;
import jp.branovo.bk.openaccount.model.sh1scrcst051.GetICReaderDriverInfo_DataModel;
import jp.branovo.bk.openaccount.utils.LogUtil;

/**
 * The constructor is private, so getInstance and clearLinkageInfoModel are the only way to reach
 * an instance from outside the class.
 */
public final class LinkageInfoModel {
	
	/**
	 * Created eagerly when the class loads, so getInstance never returns null. It is not final
	 * because clearLinkageInfoModel replaces it.
	 */
	private static LinkageInfoModel mInstance = new LinkageInfoModel();
	
	private MyNumberCardBean myNumberCardBean;
	/**
	 * Key parts are stored as the caller's arrays, with no copy. getKeyA, getKeyB and getKeyAB
	 * join them with keySession or with each other, and getKeyCp and getKeyCpp slice keyC.
	 */
	private byte[] keyA;
	private byte[] keyB;
	private byte[] keyC;
	private byte[] keySession;
	
	/**
	 * Both strings stay set through removeData and removeDataExceptKeys. Only
	 * clearLinkageInfoModel drops them, by replacing the whole instance.
	 */
	private String photoFront;
	private String photoBlink;
	
	private String imgFace;
	private String imgIdFace;
	
	private SFDriverLicenseInfo driverLicenseInfo;
	
	private Integer myNumberIc;
	private String myNumber;
	private SFMyNumberCardyInfo myNumberCardyInfo;
	
	/**
	 * LinkedHashMap keeps entries in insertion order for anyone who iterates it. The map is null
	 * until a setter runs, and removeDataExceptKeys sets it back to null.
	 */
	private LinkedHashMap<String, String> countryMap;
	
	private LinkedHashMap<String, String> sanctionMap;
	
	private LinkedHashMap<String, String> currencyMap;
	
	private SFEkycSettings ekycSettings;
	
	/**
	 * These flags start false and removeDataExceptKeys sets them back to false.
	 */
	private boolean isNFCData = false;
	
	private boolean isCustomerInfo = false;
	
	private boolean isCompanyInfo = false;
	
	private boolean isPinValue = false;
	
	private String channelInfo;
	
	private String searchValue;
	
	private String searchValueBackUp;
	
	private boolean isEditValue = false;
	
	private boolean isFromCC = false;
	
	private boolean mBackDescribedState = false;
	
	private boolean mAcceptedCodeState = false;
	private boolean mProvisionOfInfoState = false;
	/**
	 * An int state rather than a flag. It starts at 0 and removeDataExceptKeys resets it to 0.
	 */
	private int mUFJDirectRegistState = 0;
	
	private boolean mIsShowLinkNotAntiAocialForces=false;
	private boolean mIsShowLinkSmartAccount=false;

	private GetICReaderMyNumberInfo_DataModel myNumberInfo_dataModel;
	
	private GetICReaderDriverInfo_DataModel myDriverInfo_dataModel;
	/**
	 * initCBState fills this list with four false entries. After a reset it is rebuilt with four
	 * entries, not kept at the size a caller last gave it.
	 */
	private ArrayList<Boolean> checkListCBState;
	private ArrayList<Integer> mB20RadioBtnIdList;
	/**
	 * Reset to false on every initCBState call, even when the lists above already exist.
	 */
	private boolean companyInfoCBState;
	
	/**
	 * initCBState fills this list with three false entries. The index getter below returns false
	 * past its end.
	 */
	private ArrayList<Boolean> readInfoCBState;

	/**
	 * The visited screen IDs in the order they were added, with the most recent last. The field is
	 * final and is only changed in place, so a reference taken from it stays valid after resets.
	 */
	private final ArrayList<Integer> screenList = new ArrayList<>();

	/**
	 * Both radio IDs start at -1 and removeDataExceptKeys returns them to -1. A stored selection
	 * is any other int the caller passes.
	 */
	private int mResidentialAreaRadioId =-1;
	private boolean mRegistrationStatementCBState =false;
	private int mKabukomuResidentialAreaRadioId =-1;
	private boolean mKabukomuRegistrationStatementCBState =false;

	private boolean mIsServerOcrRead=false;
	private String mFilingDate = null;
	private String mImgId2_1,mImgId2_2;

	private boolean mIsShowLinkNotJcbNote1 = false;
	private boolean mIsShowLinkNotJcbNote2 = false;
	private boolean mIsShowLinkNotJcbNote3 = false;

	private boolean mIsShowLinkNotVisaNote1 = false;
	private boolean mIsShowLinkNotVisaNote2 = false;
	private boolean mIsShowLinkNotVisaNote3 = false;

	private boolean mIsJcbNoteAgreeChecked = false;
	private boolean mIsVisaNoteAgreeChecked = false;

	private boolean mIsMufgSmartAgreeChecked = false;
	private boolean mIsMufgSmartAgreeLink = false;
	private boolean mIsMufgAmexAgreeChecked = false;
	private boolean mIsMufgAmexAgreeLink = false;
	private boolean mIsMufgWebChecked = false;
	private boolean mIsMufgAgreementChecked = false;

	private boolean mM50IsAgreeChecked = false;
	private boolean mM50IsAgreeLink = false;

	private boolean mM60IsMufgModifying = false;
	private boolean mFlgKabuKom = false;
	private boolean mFlgMufg = false;

	private String mSoliticationUrl = null;

	// Temporary values, used when the isTmp flag is set
	private boolean mIsTmpMufgSmartAgreeChecked = false;
	private boolean mIsTmpMufgAmexAgreeChecked = false;
	private boolean mIsTmpMufgWebChecked = false;
	private boolean mIsTmpMufgAgreementChecked = false;

	/**
	 * Age flags start false and removeDataExceptKeys clears them.
	 */
	private boolean mIs15=false;
	private boolean mIsOlder18=false;

	private boolean mIsOlder20 = false;
	
	/**
	 * Nothing in this class increments these counters. Callers store absolute values, and
	 * removeDataExceptKeys returns them to null and 0.
	 */
	private String mSMSAcceptNo=null;
	private int mSMSSendNumberOfTrials=0;
	private int mSMSCertificationNumberOfTrials=0;
	
	/**
	 * removeData clears these three flags. The three web variants below are cleared by neither
	 * reset method.
	 */
	private boolean mFaceFlagLicense=false;
	private boolean mFaceFlagMyNumber=false;
	private boolean mFaceFlagInsurance=false;
	
	private boolean mFaceFlagLicenseWeb=false;
	private boolean mFaceFlagMyNumberWeb=false;
	private boolean mFaceFlagInsuranceWeb=false;

	private int mResidentCardCount = 0;

	private boolean mIsDebitAlert = false;

	private boolean mIsAgeCorrection = false;

	/**
	 * A primitive boolean behind Boolean accessors. setRegist unboxes its argument, so passing
	 * null throws NullPointerException.
	 */
	private boolean mRegist=false;
	/**
	 * removeData resets the boolean blockage flags. The int blockage counters next to them keep
	 * their values through both reset methods.
	 */
	private boolean mIdBlockagehDriverLicenseIC=false;
	private int mIdBlockDriverLicenseImg=0;
	private int mIdBlockDriverLicenseImgNoticeCard =0;
	private int mIdBlockMyNumberLicenseImg=0;
	private int mIdBlockageMyNumberBackImg=0;
	private boolean mIdBlockageMyNumberIC=false;
	private boolean mIdBlockageDriverLicenseFace=false;
	private boolean mIdBlockageMyNumberFace=false;
	private boolean mIdBlockageInsuranceCard=false;
	
	/**
	 * Limits and thresholds stay 0 until they are set, and removeData returns them to 0. Reading
	 * them before a setter runs gives 0, not an error.
	 */
	private int mFrameoutLimit=0;
	private int mFaceVerifyLimit=0;
	private double mFaceScoreThreshold=0.0;
	private double mPersonalLivenessScoreThreshold=0.0;
	private double mApLivenessScoreThreshold=0.0;
	private int mOcrRetakeLimit=0;

	private String mMessage=null;
	private String mLinkTitle=null;
	private String mLinkURL=null;
	
	/**
	 * Starts as an empty string rather than null, and no reset method changes it.
	 */
	private String mCurrentPicture= "";
	
	/**
	 * Starts at -1 and removeDataExceptKeys returns it to -1.
	 */
	private int mRememberPINRadioId=-1;
	
	private int mEntryType=0;
	
	/**
	 * Neither reset method clears the WebView or its name. They last until clearLinkageInfoModel
	 * replaces the instance.
	 */
	private WebView mWebView=null;
	private String mWebViewName="";
	private String mSupplementCardType = "";
	private String mJuminhyouMaisu = "";
	private SetResidentCardInfo_ParamModel.PreviewImages residentCardInfoPreviewImages;
	private SetPassPortInfo_ParamModel.PreviewImages passPortPreviewImages;
	private DetectionClass detectionClass;
	private String mDeviceSpecificInfomation;
	private DetectionClass directionClass;
	
	/**
	 * PINs stay null until set, and neither reset method clears them.
	 */
	private String nfcMyNumberPin = null;
	private String nfcDriversLicensePin1= null;
	private String nfcDriversLicensePin2= null;
	
	private String nfcCardType = null;
	/**
	 * Boxed Integers, so null means nothing has been stored yet. A caller that unboxes before a
	 * setter runs gets NullPointerException.
	 */
	private Integer invAccountType = null;
	private Integer under15Flag = null;
	private SetMyNumCardInfo_DataModel myNumCardInfoParamModel;
	private SetDriveInfo_DataModel driveInfoDataModel;
	private SetHealthCardInfo_DataModel healthCardInfoDataModel;
	private SetNotificationCardInfo_DataModel notificationCardInfoDataModel;

	private String supplementType;

	private String mSelfieActonInstruction2 = null;
	private String mSelfieFrameOutCount = null;
	private String mSelfieDetectionTime = null;
	private String mSelfiePlaneDetectionResultCode = null;

	private static final String SUPPLEMENT1_FILE_NAME      = "supplement1.jpg";
	private static final String SUPPLEMENT2_FILE_NAME      = "supplement2.jpg";

	/**
	 * Replaces the shared instance with a fresh one. The constructor rebuilds the checkbox lists
	 * and every field goes back to its declared default. Callers that kept the earlier reference
	 * from getInstance keep seeing the old object and its data.
	 */
	public static void clearLinkageInfoModel(){
		
		LogUtil.d("LinkageInfoModel clearLinkageInfoModel:" + mInstance);
		// The null assignment only drops the old reference. The next line installs the replacement
		// that getInstance will return.
		mInstance = null;
		mInstance = new LinkageInfoModel();
	}
	
	/**
	 * Logs the current instance on every call, then returns it without any null check. None is
	 * needed, because the static field is never left null.
	 */
	public static LinkageInfoModel getInstance(){
		LogUtil.d("LinkageInfoModel getInstance:" + mInstance);
		return mInstance;
	}

	private LinkageInfoModel(){
		// The checkbox lists are built here, so the index getters find ready lists on a fresh
		// instance.
		initCBState();
	}
	
	/**
	 * Builds each checkbox list only when it is null, so it never overwrites lists that callers
	 * have already changed. Call it after nulling a list, as removeDataExceptKeys does, to get
	 * default-sized lists again.
	 */
	private void initCBState(){
		
		if ( this.checkListCBState == null ) {
						
			this.checkListCBState = new ArrayList<Boolean>() ;
			
			for ( int i = 0; i < 4; i++ ){
				this.checkListCBState.add( Boolean.valueOf(false) );
			}
		}
		
		// This flag is reset on every call, unlike the lists, which are rebuilt only when null.
		companyInfoCBState = false;
						
		if ( this.readInfoCBState == null ) {
			
			this.readInfoCBState = new ArrayList<Boolean>() ;
	
			for ( int i = 0; i < 3; i++ ) {
				this.readInfoCBState.add( Boolean.valueOf(false) );
			}
		}
	}
	
	public String getCurrentPicture() {
		return mCurrentPicture;
	}

	public void setCurrentPicture(String currentPicture) {
		this.mCurrentPicture = currentPicture;
	}

	public String getPhotoFront() {
		return photoFront;
	}

	public void setPhotoFront(String photoFront) {
		this.photoFront = photoFront;
	}
	
	public MyNumberCardBean getMyNumberCardBean() {
		return myNumberCardBean;
	}

	public void setMyNumberCardBean(MyNumberCardBean myNumberCardBean) {
		this.myNumberCardBean = myNumberCardBean;
	}

	public String getPhotoBlink() {
		return photoBlink;
	}

	public void setPhotoBlink(String photoBlink) {
		this.photoBlink = photoBlink;
	}

	/**
	 * Each key setter stores the given array reference. If the caller later changes that array,
	 * the results of the getters below change too.
	 */
	public void setKeyA(byte[] keyA) {
		this.keyA = keyA;
	}
	public void setKeyB(byte[] keyB) {
		this.keyB = keyB;
	}
	public void setKeyC(byte[] keyC) {
		this.keyC = keyC;
	}
	public void setKeySession(byte[] keySession) {
		this.keySession = keySession;
	}

	/**
	 * Returns keyA itself, which may be null and is not joined with the session key. getKeyA
	 * differs on both counts.
	 */
	public byte[] getHashKeyA() {
		return keyA;
	}

	/**
	 * Returns a new array holding keyA followed by keySession. The result is empty when either
	 * part is null.
	 */
	public byte[] getKeyA() {
		byte[] array = new byte[0];
		if (keyA==null) {
			return array;
		}
		if ( keySession == null ) {
			return array;
		}
		// For example, a 16-byte keyA and an 8-byte keySession give 24 bytes: keyA in 0..15 and
		// keySession in 16..23.
		byte[] returnKey = new byte[keyA.length + keySession.length];
		System.arraycopy(keyA, 0, returnKey, 0, keyA.length);
		System.arraycopy(keySession, 0, returnKey, keyA.length , keySession.length);
		
		return returnKey;
	}	
	/**
	 * Joins keyA and keyB without the session key, and returns an empty array if either is
	 * missing. A 16-byte keyA and a 16-byte keyB give 32 bytes, with keyB starting at index 16.
	 */
	public byte[] getKeyAB() {
		byte[] array = new byte[0];
		if (keyA==null) {
			return array;
		}
		if (keyB==null) {
			return array;
		}
		byte[] returnKey = new byte[keyA.length + keyB.length];
			System.arraycopy(keyA, 0, returnKey, 0, keyA.length);
			System.arraycopy(keyB, 0, returnKey, keyA.length , keyB.length);
			return returnKey;
	}
	
	/**
	 * Same scheme as getKeyA, with keyB in front of keySession. Each call allocates a new array,
	 * so callers may change the result without touching the stored keys.
	 */
	public byte[] getKeyB() {
		byte[] array = new byte[0];
		if (keyB==null) {
			return array;
		}
		if ( keySession == null ) {
			return array;
		}
		byte[] returnKey = new byte[keyB.length + keySession.length];
		System.arraycopy(keyB, 0, returnKey, 0, keyB.length);
		System.arraycopy(keySession, 0, returnKey, keyB.length , keySession.length);
		
		return returnKey;
	}
	
	// Bytes 2 .. length-4 of keyC
	public byte[] getKeyCp() {
		byte[] array = new byte[0];
		if (keyC==null) {
			return array;
		}
		// keyC needs at least five bytes, otherwise the array size is negative and
		// NegativeArraySizeException is thrown. A 10-byte keyC gives 5 bytes, taken from indices 2
		// to 6.
		byte[] returnKey = new byte[keyC.length - 5];
		System.arraycopy(keyC, 2, returnKey, 0 , keyC.length - 5);

		return returnKey;
	}
	
	// Bytes 3 .. length-3 of keyC
	public byte[] getKeyCpp() {
		byte[] array = new byte[0];
		if (keyC==null) {
			return array;
		}
		// Same length as getKeyCp but shifted one byte later. A 10-byte keyC gives indices 3 to 7.
		// Fewer than five bytes throws NegativeArraySizeException.
		byte[] returnKey = new byte[keyC.length - 5];
		System.arraycopy(keyC, 3, returnKey, 0 , keyC.length - 5);
		
		return returnKey;
	}
    
    /**
     * Returns keyC as Base64 text bytes. NO_WRAP leaves out line terminators, so the whole value
     * is one unbroken line; 3 input bytes become 4 output characters.
     */
    public byte[] getRegistKeyC(){
    	return Base64.encode(keyC, Base64.NO_WRAP);
    }

	/**
	 * Appends with no duplicate check, so the same screen ID can appear several times. The
	 * navigation methods below rely on first or last occurrences.
	 */
	public void addScreenID(Integer screenID) {
		screenList.add(screenID);
	}

	// Drops every screen after the last occurrence of the given screen ID
	public void backScreenTo(int screenID) {
		// The last occurrence decides where the cut falls. For history [1, 5, 7, 5, 9],
		// backScreenTo(5) finds index 3 and keeps [1, 5, 7, 5]. An ID that is absent leaves the
		// history unchanged.
		int index = screenList.lastIndexOf(screenID);
		if (index >= 0) {
			// subList is a live view of screenList, so it is copied into a new list before
			// clear(). Clearing first would empty the view as well.
			List<Integer> kept = new ArrayList<>(screenList.subList(0, index + 1));
			screenList.clear();
			screenList.addAll(kept);
		}
	}

	public void removeAllScreen() {
		if (screenList.size() > 0) {
			// Removing the list's own elements from itself empties it, the same result as clear().
			// The size check only skips the call when the list is already empty.
			screenList.removeAll(screenList);
		}
	}

	/**
	 * The fullest reset short of replacing the instance. It empties the screen history, drops all
	 * four key arrays, runs removeDataExceptKeys, then clears the face and blockage flags, the
	 * limits and thresholds, the message and link texts, and the entry type.
	 */
	public void removeData() {
		removeAllScreen();
		keyA = null;
		keyB = null;
		keyC = null;
		keySession = null;
		// Runs after the keys are nulled. The order does not matter here, because
		// removeDataExceptKeys does not read the keys.
		removeDataExceptKeys();
		mFaceFlagLicense = false;
		mFaceFlagMyNumber = false;
		mFaceFlagInsurance = false;
		mIdBlockagehDriverLicenseIC = false;
		mIdBlockageMyNumberIC = false;
		mIdBlockageDriverLicenseFace = false;
		mIdBlockageMyNumberFace = false;
		mIdBlockageInsuranceCard = false;
		mRegist = false;
		mFrameoutLimit = 0;
		mFaceVerifyLimit = 0;
		mFaceScoreThreshold = 0.0;
		mPersonalLivenessScoreThreshold = 0.0;
		mApLivenessScoreThreshold = 0.0;
		mOcrRetakeLimit = 0;
		mMessage = null;
		mLinkTitle = null;
		mLinkURL = null;
		mEntryType = 0;
	}

	/**
	 * Clears consent and checkbox state, the lookup maps, the search values, age flags and SMS
	 * counters, but keeps the key arrays and the screen history. Captured images, card data
	 * models, NFC PINs, channelInfo and the WebView are cleared by neither this method nor
	 * removeData.
	 */
	public void removeDataExceptKeys() {
		countryMap = null;
		sanctionMap = null;
		currencyMap = null;
		isNFCData = false;
		isCustomerInfo = false;
		isCompanyInfo = false;
		isPinValue = false;
		searchValue = null;
		searchValueBackUp = null;
		isEditValue = false;
		isFromCC = false;
		// Both lists are nulled here so that the initCBState call further down builds new default
		// lists. Without this, initCBState would keep the old lists with their checked entries.
		checkListCBState = null;
		readInfoCBState = null;
		mBackDescribedState = false;
		mB20RadioBtnIdList = null;
		mAcceptedCodeState = false;
		mProvisionOfInfoState = false;
		mUFJDirectRegistState = 0;
		mIsShowLinkNotAntiAocialForces = false;
		mIsShowLinkSmartAccount = false;
		mResidentialAreaRadioId = -1;
		mRegistrationStatementCBState = false;
		mKabukomuResidentialAreaRadioId = -1;
		mKabukomuRegistrationStatementCBState = false;
		mIsServerOcrRead = false;
		mFilingDate = null;
		mIsShowLinkNotJcbNote1 = false;
		mIsShowLinkNotJcbNote2 = false;
		mIsShowLinkNotJcbNote3 = false;
		mIsShowLinkNotVisaNote1 = false;
		mIsShowLinkNotVisaNote2 = false;
		mIsShowLinkNotVisaNote3 = false;
		mIsJcbNoteAgreeChecked = false;
		mIsVisaNoteAgreeChecked = false;
		mIsMufgSmartAgreeChecked = false;
		mIsMufgSmartAgreeLink = false;
		mIsMufgAmexAgreeChecked = false;
		mIsMufgAmexAgreeLink = false;
		mIsMufgWebChecked = false;
		mIsMufgAgreementChecked = false;
		mM50IsAgreeChecked = false;
		mM50IsAgreeLink = false;
		mFlgKabuKom = false;
		mFlgMufg = false;
		mSoliticationUrl = null;
		// Must come after the two lists above are set to null. Called earlier, it would find the
		// old lists and keep them.
		initCBState();
		// Also clears the temporary agreement copies, so the next reads with isTmp set to true
		// return false.
		removeTmpDataForM20();
		mIs15 = false;
		mIsOlder18 = false;
		mIsOlder20 = false;
		mSMSAcceptNo = null;
		mSMSSendNumberOfTrials = 0;
		mSMSCertificationNumberOfTrials = 0;
		mResidentCardCount = 0;
		mIsDebitAlert = false;
		mIsAgeCorrection = false;
		mRememberPINRadioId = -1;
	}

	/**
	 * Clears only the temporary copies. The committed agreement values read with isTmp false keep
	 * their state.
	 */
	public void removeTmpDataForM20() {
		mIsTmpMufgSmartAgreeChecked = false;
		mIsTmpMufgAmexAgreeChecked = false;
		mIsTmpMufgWebChecked = false;
		mIsTmpMufgAgreementChecked = false;
	}

	/**
	 * Drops the newest history entry. On an empty history it does nothing instead of throwing.
	 */
	public void removeLastScreen() {

		if (screenList.size() > 0) {
			screenList.remove(screenList.size() - 1);
		}

	}

	// For screen ID 99: drops screen 11333 if it is last, then the latest 99 and the latest 11331 entries.
	// Any other ID is removed from the history directly.
	public void removeScreenById(Integer screenID) {
		
		// Comparing with the literal unboxes screenID, so a null argument throws
		// NullPointerException.
		if (screenID == 99) {
			
			// getLastScreen returns 1 on an empty history, so this branch only runs when the
			// history really ends in 11333.
			if (getLastScreen() == 11333) {
				removeLastScreen();
			}
			
			int pos;
			// Searches from the newest entry backward and removes only the most recent 99. The
			// break stops older copies from being removed.
			for (pos=screenList.size() - 1; pos >= 0; pos-- ) {
				if ( screenList.get(pos).intValue() == 99 ) {
					screenList.remove(pos);
					break;
				}
			}
			
			// Runs after the 99 removal. The same backward search removes only the most recent
			// 11331, and does nothing if none is present.
			for ( pos=screenList.size() - 1; pos >= 0; pos-- ) {
				if ( screenList.get(pos).intValue() == 11331 ) {
					screenList.remove(pos);
					break;
				}
			}
		} else {
			// screenID is an Integer, so this calls remove(Object), which removes the first equal
			// entry. Passing an int would call remove(int index) and remove by position instead.
			screenList.remove(screenID);
		}

	}
	
	// Removes the given screen and all screens after it, unless it is absent or first
	public void removeScreenByIdFrontShot(Integer screenID) {

		Integer temp = screenID;
		// Finds the first occurrence, not the last as backScreenTo does.
		int i = screenList.indexOf(temp);
		// An index of -1 (absent) and 0 (first entry) both return here, so the whole history can
		// never be cleared by this method.
		if ( i <= 0 ){
			return;
		}
		
		// For history [10, 20, 30, 40] and ID 30, the index is 2 and the count is 4 - 2 = 2. Two
		// calls to removeLastScreen leave [10, 20].
		int removeCount = screenList.size() - screenList.indexOf(temp);
		for ( i = 0; i < removeCount; i++ ) {
			removeLastScreen();
		}
	}

	/**
	 * Replaces every matching entry, not only the first. equals compares Integer values, so boxed
	 * IDs match by number, not by identity.
	 */
	public void replaceScreen(Integer oldScreenID, Integer newScreenID) {
		for (int i = 0; i < screenList.size(); i++) {
			if (screenList.get(i).equals(oldScreenID)) {
				screenList.set(i, newScreenID);
			}
		}
	}

	/**
	 * Applies each old ID in list order. If a new ID equals a later old ID in the list, that later
	 * pass rewrites it again.
	 */
	public void replaceScreen(List<Integer> oldScreenIDs, Integer newScreenID) {
		for (Integer oldScreenID : oldScreenIDs) {
			replaceScreen(oldScreenID, newScreenID);
		}
	}

	/**
	 * Uses equals through contains, so any matching value anywhere in the history counts.
	 */
	public boolean findScreen(Integer screenID) {

		if (screenList.contains(screenID)) {
			return true;
		}
		return false;
	}

	/**
	 * Returns 1 when the history is empty, so callers get 1 as a fallback screen ID instead of
	 * null or an exception.
	 */
	public Integer getLastScreen() {
		
		if (screenList.size() > 0) {
			return screenList.get(screenList.size() - 1);
		}else {
			return 1;
		}
	}

	public boolean isNFCData() {
		return isNFCData;
	}
	
	public void setNFCData(boolean isNFCData) {
		this.isNFCData = isNFCData;
	}
	
	public boolean isCustomerInfo() {
		return isCustomerInfo;
	}

	public void setCustomerInfo(boolean isCustomerInfo) {
		this.isCustomerInfo = isCustomerInfo;
	}
	
	public boolean isCompanyInfo() {
		return isCompanyInfo;
	}

	public void setCompanyInfo(boolean isCompanyInfo) {
		this.isCompanyInfo = isCompanyInfo;
	}
	
	public boolean isPinValue() {
		return isPinValue;
	}

	public void setPinValue(boolean isPinValue) {
		this.isPinValue = isPinValue;
	}
	
	public String getChannelInfo() {
		return channelInfo;
	}

	public void setChannelInfo(String channelInfo) {
		this.channelInfo = channelInfo;
	}
	
	public String getSearchValue() {
		return searchValue;
	}

	public void setSearchValue(String searchValue) {
		this.searchValue = searchValue;
	}
	
	public String getSearchValueBackUp() {
		return searchValueBackUp;
	}

	public void setSearchValueBackUp(String searchValueBackUp) {
		this.searchValueBackUp = searchValueBackUp;
	}

	public boolean isEditValue() {
		return isEditValue;
	}

	public void setEditValue(boolean isEditValue) {
		this.isEditValue = isEditValue;
	}

	public boolean isFromCC() {
		return isFromCC;
	}

	public void setFromCC(boolean isFromCC) {
		this.isFromCC = isFromCC;
	}
	
	/**
	 * Settings are not cleared by either reset method. They last until clearLinkageInfoModel.
	 */
	public SFEkycSettings getEkycSettings() {
		return ekycSettings;
	}
	public void setEkycSettings(SFEkycSettings ekycSettings) {
		this.ekycSettings = ekycSettings;
	}
	
	public String getImgFace() {
		return imgFace;
	}
	
	public void setImgFace( final String imgFace ) {
		this.imgFace = imgFace;
	}
	
	/**
	 * @return imgIdFace
	 */
	public String getImgIdFace() {
		return imgIdFace;
	}

	/**
	 * @param imgIdFace Value to set
	 */
	public void setImgIdFace(String imgIdFace) {
		this.imgIdFace = imgIdFace;
	}

	public SFDriverLicenseInfo getDriverLicenseInfo() {
		return driverLicenseInfo;
	}
	public void setDriverLicenseInfo( final SFDriverLicenseInfo driverLicenseInfo ) {
		this.driverLicenseInfo = driverLicenseInfo;
	}

	//myNumberIc
	public Integer getMyNumberIc() {
		return myNumberIc;
	}
	public void setMyNumberIc(Integer myNumberIc) {
		this.myNumberIc = myNumberIc;
	}
	
	//myNumber
	public String getMyNumber() {
		return myNumber;
	}
	public void setMyNumber(String myNumber) {
		this.myNumber = myNumber;
	}
	
	//myNumberCardyInfo
	public SFMyNumberCardyInfo getMyNumberCardyInfo() {
		return myNumberCardyInfo;
	}
	public void setMyNumberCardyInfo(SFMyNumberCardyInfo myNumberCardyInfo) {
		this.myNumberCardyInfo = myNumberCardyInfo;
	}
	
	//MAP of Country
	public LinkedHashMap<String, String> getCountryMap() {
		return countryMap;
	}

	public void setCountryMap(LinkedHashMap<String, String> countryMap) {
		this.countryMap = countryMap;
	}	

	//MAP of Sanction
	public LinkedHashMap<String, String> getSanctionMap() {
		return sanctionMap;
	}
	//MAP of currency
	public LinkedHashMap<String, String> getCurrencyMap() {
		return currencyMap;
	}

	public void setSanctionMap(LinkedHashMap<String, String> sanctionMap) {
		this.sanctionMap = sanctionMap;
	}	

	public void setCurrencyMap(LinkedHashMap<String, String> currencyMap) {
		this.currencyMap = currencyMap;
	}

	/**
	 * Gets myNumberInfo_dataModel.
	 * @return myNumberInfo_dataModel
	 */
	public GetICReaderMyNumberInfo_DataModel getMyNumberInfo_dataModel() {
		return myNumberInfo_dataModel;
	}

	/**
	 * Sets myNumberInfo_dataModel.
	 * @param myNumberInfo_dataModel Value to set
	 */
	public void setMyNumberInfo_dataModel(GetICReaderMyNumberInfo_DataModel myNumberInfo_dataModel) {
		this.myNumberInfo_dataModel = myNumberInfo_dataModel;
	}

	/**
	 * Gets myDriverInfo_dataModel.
	 * @return myDriverInfo_dataModel
	 */
	public GetICReaderDriverInfo_DataModel getMyDriverInfo_dataModel() {
		return myDriverInfo_dataModel;
	}

	/**
	 * Sets myDriverInfo_dataModel.
	 * @param myDriverInfo_dataModel Value to set
	 */
	public void setMyDriverInfo_dataModel(GetICReaderDriverInfo_DataModel myDriverInfo_dataModel) {
		this.myDriverInfo_dataModel = myDriverInfo_dataModel;
	}

	/**
	 * Gets checkListCBState.
	 * @return checkListCBState
	 */
	
	public ArrayList<Boolean> getCheckListCBStateList() {
		// Returns the live list, so changes made through it affect the index getters below.
		return checkListCBState;
	}
	
	/**
	 * Gets CheckListCBState.
	 * @return CheckListCBState(index)
	 */
	public boolean getCheckListCBState(int index) {
		
		// An index at or past the end returns false instead of throwing. A negative index still
		// throws, and so does a null list.
		if ( checkListCBState.size() <= index ){
			return false;
		}
		return checkListCBState.get(index).booleanValue();
		
	}

	/**
	 * Sets checkListCBState.
	 * @param checkListCBState Value to set
	 */
	public void setCheckListCBState(ArrayList<Boolean> checkListCBState) {
		// Replaces the list with the caller's reference. From then on the index getters use that
		// list's size instead of the default four.
		this.checkListCBState = checkListCBState;
	}

	/**
	 * Sets checkListCBState.
	 */
	public void setCheckListCBState(int index, boolean value) {
		// No bounds check here: an index outside the list's current size throws
		// IndexOutOfBoundsException, unlike the lenient getter.
		this.checkListCBState.set(index,value) ;
	}

	/**
	 * Gets companyInfoCBState.
	 * @return companyInfoCBState
	 */
	public boolean isCompanyInfoCBState() {
		return companyInfoCBState;
	}

	/**
	 * Sets companyInfoCBState.
	 * @param companyInfoCBState Value to set
	 */
	public void setCompanyInfoCBState(boolean companyInfoCBState) {
		this.companyInfoCBState = companyInfoCBState;
	}

	/**
	 * Gets readInfoCBState.
	 * @return readInfoCBState
	 */
	public ArrayList<Boolean> getReadInfoCBState() {
		return readInfoCBState;
	}
	
	/**
	 * Gets readInfoCBState.
	 * @return readInfoCBState(index)
	 */
	public boolean getReadInfoCBState(int index) {
		
		// An index beyond the end reads as unchecked (false). A negative index or a null list
		// still throws.
		if ( readInfoCBState.size() <= index ){
			return false;
		}
		
		return readInfoCBState.get(index).booleanValue();
	}


	/**
	 * Sets readInfoCBState.
	 * @param readInfoCBState Value to set
	 */
	public void setReadInfoCBState(ArrayList<Boolean> readInfoCBState) {
		this.readInfoCBState = readInfoCBState;
	}
	
	/**
	 * Sets readInfoCBState.
	 */
	public void setReadInfoCBState(int index, boolean value) {
		
		// Index must already exist in the list. set does not grow it, so the default list accepts
		// indices 0 to 2 only.
		this.readInfoCBState.set(index,value) ;
	}

	/**
	 * Gets mBackDescribedState.
	 * @return mBackDescribedState
	 */
	public boolean getBackDescribedState() {
		return mBackDescribedState;
	}

	/**
	 * Sets mBackDescribedState.
	 * @param backDescribedState Value to set
	 */
	public void setBackDescribedState(boolean backDescribedState) {
		mBackDescribedState = backDescribedState;
	}

	public ArrayList<Integer> getB20RadioBtnIdList() {
		return mB20RadioBtnIdList;
	}

	/**
	 * Stores the caller's list reference. removeDataExceptKeys sets it back to null, so readers
	 * must handle null.
	 */
	public void setB20RadioBtnIdArray(ArrayList<Integer> b20RadioBtnIdList) {
		mB20RadioBtnIdList = b20RadioBtnIdList;
	}

	public boolean isAcceptedCodeState() {
		return mAcceptedCodeState;
	}

	public void setAcceptedCodeCheckBoxState(boolean ACCEPTED_CODE_state) {
		mAcceptedCodeState = ACCEPTED_CODE_state;
	}

	public boolean isProvisionOfInfoState() {
		return mProvisionOfInfoState;
	}

	public void setProvisionOfInfoState(boolean state) {
		mProvisionOfInfoState = state;
	}

	/**
	 * Returns the raw int state, not a boolean, despite the name. 0 is both the initial value and
	 * the value after reset.
	 */
	public int isUFJDirectRegistState() {
		return mUFJDirectRegistState;
	}

	public void setUFJDirectRegistState(int state) {
		mUFJDirectRegistState = state;
	}

	public boolean isShowLinkNotAntiAocialForces() {
		return mIsShowLinkNotAntiAocialForces;
	}

	public void setIsShowLinkNotAntiAocialForces(boolean isShowLinkNotAntiAocialForces) {
		this.mIsShowLinkNotAntiAocialForces = isShowLinkNotAntiAocialForces;
	}

	public boolean isShowLinkSmartAccount() {
		return mIsShowLinkSmartAccount;
	}
	

	public void setIsShowLinkSmartAccount(boolean isShowLinkSmartAccount) {
		this.mIsShowLinkSmartAccount = isShowLinkSmartAccount;
	}


	/**
	 * Gets mResidentialAreaRadioId.
	 * @return mResidentialAreaRadioId
	 */
	public int getResidentialAreaRadioId() {
		return mResidentialAreaRadioId;
	}

	/**
	 * Sets mResidentialAreaRadioId.
	 * @param residentialAreaRadioId Value to set
	 */
	public void setResidentialAreaRadioId(int residentialAreaRadioId) {
		mResidentialAreaRadioId = residentialAreaRadioId;
	}

	/**
	 * Gets mRegistrationStatementCBState.
	 * @return mRegistrationStatementCBState
	 */
	public boolean getRegistrationStatementCBState() {
		return mRegistrationStatementCBState;
	}

	/**
	 * Sets mRegistrationStatementCBState.
	 * @param registrationStatementCBState Value to set
	 */
	public void setRegistrationStatementCBState(boolean registrationStatementCBState) {
		mRegistrationStatementCBState = registrationStatementCBState;
	}

	/**
	 * Gets mKabukomuResidentialAreaRadioId.
	 * @return mKabukomuResidentialAreaRadioId
	 */
	public int getKabukomuResidentialAreaRadioId() {
		return mKabukomuResidentialAreaRadioId;
	}

	/**
	 * Sets mKabukomuResidentialAreaRadioId.
	 * @param residentialAreaRadioId Value to set
	 */
	public void setKabukomuResidentialAreaRadioId(int residentialAreaRadioId) {
		mKabukomuResidentialAreaRadioId = residentialAreaRadioId;
	}

	/**
	 * Gets mKabukomuRegistrationStatementCBState.
	 * @return mKabukomuRegistrationStatementCBState
	 */
	public boolean getKabukomuRegistrationStatementCBState() {
		return mKabukomuRegistrationStatementCBState;
	}

	/**
	 * Sets mKabukomuRegistrationStatementCBState.
	 * @param registrationStatementCBState Value to set
	 */
	public void setKabukomuRegistrationStatementCBState(boolean registrationStatementCBState) {
		mKabukomuRegistrationStatementCBState = registrationStatementCBState;
	}

	public boolean isServerOcrRead() {
		return mIsServerOcrRead;
	}

	public void setServerOcrRead(boolean mIsServerOcrRead) {
		this.mIsServerOcrRead = mIsServerOcrRead;
	}

	public String getFilingDate() {
		return mFilingDate;
	}

	public void setFilingDate(String filingDate) {
		this.mFilingDate = filingDate;
	}

	public boolean isJcbNoteAgreeChecked() {
		return mIsJcbNoteAgreeChecked;
	}

	public void setIsJcbNoteAgreeChecked(final boolean isNoteAgreeChecked) {
		this.mIsJcbNoteAgreeChecked = isNoteAgreeChecked;
	}

	public boolean isShowLinkNotJcbNote1() {
		return mIsShowLinkNotJcbNote1;
	}

	public void setIsShowLinkNotJcbNote1(boolean isShowLinkNotJcbNote1) {
		this.mIsShowLinkNotJcbNote1 = isShowLinkNotJcbNote1;
	}

	public boolean isShowLinkNotJcbNote2() {
		return mIsShowLinkNotJcbNote2;
	}

	public void setIsShowLinkNotJcbNote2(boolean isShowLinkNotJcbNote2) {
		this.mIsShowLinkNotJcbNote2 = isShowLinkNotJcbNote2;
	}

	public boolean isShowLinkNotJcbNote3() {
		return mIsShowLinkNotJcbNote3;
	}

	public void setIsShowLinkNotJcbNote3(boolean isShowLinkNotJcbNote3) {
		this.mIsShowLinkNotJcbNote3 = isShowLinkNotJcbNote3;
	}

	public boolean isShowLinkNotVisaNote1() {
		return mIsShowLinkNotVisaNote1;
	}

	public void setIsShowLinkNotVisaNote1(boolean mIsShowLinkNotVisaNote1) {
		this.mIsShowLinkNotVisaNote1 = mIsShowLinkNotVisaNote1;
	}

	public boolean isShowLinkNotVisaNote2() {
		return mIsShowLinkNotVisaNote2;
	}

	public void setIsShowLinkNotVisaNote2(boolean mIsShowLinkNotVisaNote2) {
		this.mIsShowLinkNotVisaNote2 = mIsShowLinkNotVisaNote2;
	}

	public boolean isShowLinkNotVisaNote3() {
		return mIsShowLinkNotVisaNote3;
	}

	public void setIsShowLinkNotVisaNote3(boolean isShowLinkNotVisaNote3) {
		this.mIsShowLinkNotVisaNote3 = isShowLinkNotVisaNote3;
	}

	public boolean isVisaNoteAgreeChecked() {
		return mIsVisaNoteAgreeChecked;
	}

	public void setIsVisaNoteAgreeChecked(final boolean isNoteAgreeChecked) {
		this.mIsVisaNoteAgreeChecked = isNoteAgreeChecked;
	}

	/**
	 * The no-argument form reads the committed value, as isTmp false does.
	 */
	public boolean isMufgSmartAgreeChecked() {
		return isMufgSmartAgreeChecked(false);
	}

	/**
	 * Each agreement keeps two independent values, committed and temporary, and isTmp picks which
	 * one is read. No method in this class copies temporary values into the committed ones.
	 */
	public boolean isMufgSmartAgreeChecked(boolean isTmp) {
		if (isTmp) {
			return mIsTmpMufgSmartAgreeChecked;
		} else {
			return mIsMufgSmartAgreeChecked;
		}
	}

	/**
	 * Writes only the copy chosen by isTmp and leaves the other untouched.
	 */
	public void setIsMufgSmartAgreeChecked(final boolean isNoteAgreeChecked, boolean isTmp) {
		if (isTmp) {
			this.mIsTmpMufgSmartAgreeChecked = isNoteAgreeChecked;
		} else {
			this.mIsMufgSmartAgreeChecked = isNoteAgreeChecked;
		}
	}

	public boolean isMufgAmexAgreeChecked() {
		return isMufgAmexAgreeChecked(false);
	}
	/**
	 * Same committed or temporary choice as the smart agreement accessors above.
	 */
	public boolean isMufgAmexAgreeChecked(boolean isTmp) {
		if (isTmp) {
			return mIsTmpMufgAmexAgreeChecked;
		} else {
			return mIsMufgAmexAgreeChecked;
		}
	}

	public void setIsMufgAmexAgreeChecked(final boolean isNoteAgreeChecked, boolean isTmp) {
		if (isTmp) {
			this.mIsTmpMufgAmexAgreeChecked = isNoteAgreeChecked;
		} else {
			this.mIsMufgAmexAgreeChecked = isNoteAgreeChecked;
		}
	}

	public boolean isMufgAmexAgreeLink() {
		return mIsMufgAmexAgreeLink;
	}

	public void setIsMufgAmexAgreeLink(final boolean isAmexAgreeLink) {
		this.mIsMufgAmexAgreeLink = isAmexAgreeLink;
	}

	public boolean isMufgSmartAgreeLink() {
		return mIsMufgSmartAgreeLink;
	}

	public void setIsMufgSmartAgreeLink(final boolean isAgreeLink) {
		this.mIsMufgSmartAgreeLink = isAgreeLink;
	}

	public boolean isMufgWebChecked() {
		return isMufgWebChecked(false);
	}
	/**
	 * Same two-copy scheme: true reads the temporary value, which removeTmpDataForM20 clears on
	 * its own.
	 */
	public boolean isMufgWebChecked(boolean isTmp) {
		if (isTmp) {
			return mIsTmpMufgWebChecked;
		} else {
			return mIsMufgWebChecked;
		}
	}

	public void setIsMufgWebChecked(final boolean isMufgWebChecked, boolean isTmp) {
		if (isTmp) {
			this.mIsTmpMufgWebChecked = isMufgWebChecked;
		} else {
			this.mIsMufgWebChecked = isMufgWebChecked;
		}
	}

	public boolean isMufgAgreementChecked() {
		return isMufgAgreementChecked(false);
	}
	/**
	 * Same two-copy scheme. The committed value is cleared by removeDataExceptKeys, and the
	 * temporary one by removeTmpDataForM20.
	 */
	public boolean isMufgAgreementChecked(boolean isTmp) {
		if (isTmp) {
			return mIsTmpMufgAgreementChecked;
		} else {
			return mIsMufgAgreementChecked;
		}
	}

	public void setIsMufgAgreementChecked(final boolean isMufgAgreementChecked, boolean isTmp) {
		if (isTmp) {
			this.mIsTmpMufgAgreementChecked = isMufgAgreementChecked;
		} else {
			this.mIsMufgAgreementChecked = isMufgAgreementChecked;
		}
	}

	/**
	 * Both flags are reset by removeDataExceptKeys and have no temporary copy.
	 */
	public boolean isM50AgreeChecked() {
		return mM50IsAgreeChecked;
	}

	public void setM50IsAgreeChecked(boolean m50AgreeChecked) {
		this.mM50IsAgreeChecked = m50AgreeChecked;
	}

	public boolean isM50AgreeLink() {
		return mM50IsAgreeLink;
	}

	public void setM50IsAgreeLink(boolean m50AgreeLink) {
		this.mM50IsAgreeLink = m50AgreeLink;
	}

	/**
	 * This flag is not reset by removeData or by removeDataExceptKeys.
	 */
	public boolean isM60MufgModifying() {
		return mM60IsMufgModifying;
	}

	public void setM60IsMufgModifying(boolean m60MufgModifying) {
		this.mM60IsMufgModifying = m60MufgModifying;
	}

	public boolean isApplyKabukomu() {
		return mFlgKabuKom;
	}

	public void setApplyKabukomu(boolean flgKabuKom) {
		this.mFlgKabuKom = flgKabuKom;
	}

	public boolean isApplyMufg() {
		return mFlgMufg;
	}

	public void setApplyMufg(boolean flgMufg) {
		this.mFlgMufg = flgMufg;
	}

	public String getSoliticationUrl() {
		return mSoliticationUrl;
	}

	public void setSoliticationUrl(String soliticationUrl) {
		this.mSoliticationUrl = soliticationUrl;
	}


	/**
	 * Age flags are independent: setting one does not change the others.
	 */
	public boolean is15() {
		return mIs15;
	}

	public void setIs15(boolean is15) {
		this.mIs15 = is15;
	}

	public boolean isOlder18() {
		return mIsOlder18;
	}

	public void setIsOlder18(boolean isOlder18) {
		this.mIsOlder18 = isOlder18;
	}

	public boolean isOlder20() {
		return mIsOlder20;
	}
	public void setIsOlder20(boolean isOlder20) {
		this.mIsOlder20 = isOlder20;
	}



	/**
	 * Gets mSMSAcceptNo.
	 * @return mSMSAcceptNo
	 */
	public String getSMSAcceptNo() {
		return mSMSAcceptNo;
	}

	/**
	 * Sets mSMSAcceptNo.
	 * @param sMSAcceptNo Value to set
	 */
	public void setSMSAcceptNo(String sMSAcceptNo) {
		mSMSAcceptNo = sMSAcceptNo;
	}

	/**
	 * Gets mSMSSendNumberOfTrials.
	 * @return mSMSSendNumberOfTrials
	 */
	public int getSMSSendNumberOfTrials() {
		// Returns whatever count a caller last stored. Nothing here checks it against a limit.
		return mSMSSendNumberOfTrials;
	}

	/**
	 * Sets mSMSSendNumberOfTrials.
	 * @param sMSSendNumberOfTrials Value to set
	 */
	public void setSMSSendNumberOfTrials(int sMSSendNumberOfTrials) {
		mSMSSendNumberOfTrials = sMSSendNumberOfTrials;
	}

	/**
	 * Gets mSMSCertificationNumberOfTrials.
	 * @return mSMSCertificationNumberOfTrials
	 */
	public int getSMSCertificationNumberOfTrials() {
		return mSMSCertificationNumberOfTrials;
	}

	/**
	 * Sets mSMSCertificationNumberOfTrials.
	 * @param sMSCertificationNumberOfTrials Value to set
	 */
	public void setSMSCertificationNumberOfTrials(int sMSCertificationNumberOfTrials) {
		mSMSCertificationNumberOfTrials = sMSCertificationNumberOfTrials;
	}

	/**
	 * Gets mFaceFlagLicense.
	 * @return mFaceFlagLicense
	 */
	public boolean getFaceFlagLicense() {
		return mFaceFlagLicense;
	}

	/**
	 * Sets mFaceFlagLicense.
	 * @param faceFlagLicense Value to set
	 */
	public void setFaceFlagLicense(boolean faceFlagLicense) {
		mFaceFlagLicense = faceFlagLicense;
	}

	/**
	 * Gets mFaceFlagMyNumber.
	 * @return mFaceFlagMyNumber
	 */
	public boolean getFaceFlagMyNumber() {
		return mFaceFlagMyNumber;
	}

	/**
	 * Sets mFaceFlagMyNumber.
	 * @param faceFlagMyNumber Value to set
	 */
	public void setFaceFlagMyNumber(boolean faceFlagMyNumber) {
		mFaceFlagMyNumber = faceFlagMyNumber;
	}

	/**
	 * Gets mFaceFlagInsurance.
	 * @return mFaceFlagInsurance
	 */
	public boolean getFaceFlagInsurance() {
		return mFaceFlagInsurance;
	}

	/**
	 * Sets mFaceFlagInsurance.
	 * @param faceFlagInsurance Value to set
	 */
	public void setFaceFlagInsurance(boolean faceFlagInsurance) {
		mFaceFlagInsurance = faceFlagInsurance;
	}

	/**
	 * Gets mFaceFlagLicenseWeb.
	 * @return mFaceFlagLicenseWeb
	 */
	public boolean getFaceFlagLicenseWeb() {
		// Web face flags keep their values through removeData, unlike the three non-web flags.
		return mFaceFlagLicenseWeb;
	}

	/**
	 * Sets mFaceFlagLicenseWeb.
	 * @param faceFlagLicenseWeb Value to set
	 */
	public void setFaceFlagLicenseWeb(boolean faceFlagLicenseWeb) {
		mFaceFlagLicenseWeb = faceFlagLicenseWeb;
	}

	/**
	 * Gets mFaceFlagMyNumberWeb.
	 * @return mFaceFlagMyNumberWeb
	 */
	public boolean getFaceFlagMyNumberWeb() {
		return mFaceFlagMyNumberWeb;
	}

	/**
	 * Sets mFaceFlagMyNumberWeb.
	 * @param faceFlagMyNumberWeb Value to set
	 */
	public void setFaceFlagMyNumberWeb(boolean faceFlagMyNumberWeb) {
		mFaceFlagMyNumberWeb = faceFlagMyNumberWeb;
	}

	/**
	 * Gets mFaceFlagInsuranceWeb.
	 * @return mFaceFlagInsuranceWeb
	 */
	public boolean getFaceFlagInsuranceWeb() {
		return mFaceFlagInsuranceWeb;
	}

	/**
	 * Sets mFaceFlagInsuranceWeb.
	 * @param faceFlagInsuranceWeb Value to set
	 */
	public void setFaceFlagInsuranceWeb(boolean faceFlagInsuranceWeb) {
		mFaceFlagInsuranceWeb = faceFlagInsuranceWeb;
	}
	
	/**
	 * Gets mResidentCardCount.
	 * @return mResidentCardCount
	 */
	public int getResidentCardCount() {
		 return mResidentCardCount;
	}

	/**
	 * Sets mResidentCardCount.
	 */
	public void setResidentCardCount(int count) {
		 mResidentCardCount = count;
	}

	/**
	 * Gets mIsDebitAlert.
	 * @return mIsDebitAlert
	 */
	public boolean getIsDebitAlert() {
		 return mIsDebitAlert;
	}

	/**
	 * Sets mIsDebitAlert.
	 */
	public void setIsDebitAlert(boolean isDebitAlert) {
		 mIsDebitAlert = isDebitAlert;
	}

	/**
	 * Gets mIsAgeCorrection.
	 */
	public boolean getIsAgeCorrection() {
		 return mIsAgeCorrection;
	}

	/**
	 * Sets mIsAgeCorrection.
	 */
	public void setIsAgeCorrection(boolean isAgeCorrection) {
		 mIsAgeCorrection = isAgeCorrection;
	}

	/**
	 * Gets mRegist.
	 * @return mRegist
	 */
	public Boolean getRegist() {
		// Autoboxes the primitive field, so the result is never null.
		return mRegist;
	}

	/**
	 * Sets mRegist.
	 * @param regist Value to set
	 */

	public void setRegist(Boolean regist) {
		// Unboxes the argument, so passing null throws NullPointerException.
		mRegist = regist;
	}
	
	/**
	 * Gets mIdBlockagehDriverLicenseIC.
	 * @return mIdBlockagehDriverLicenseIC
	 */
	public boolean getIdBlockageDriverLicenseIC() {
		return mIdBlockagehDriverLicenseIC;
	}

	/**
	 * Sets mIdBlockagehDriverLicenseIC.
	 * @param blockage Value to set
	 */
	public void setIdBlockagehDriverLicenseIC(boolean blockage) {
		mIdBlockagehDriverLicenseIC = blockage;
	}
	
	/**
	 * Gets mIdBlockDriverLicenseImg.
	 * @return mIdBlockDriverLicenseImg
	 */
	public int getmIdBlockDriverLicenseImg() {
		// The int blockage values are stored as given, with no range check, and neither reset
		// method changes them.
		return mIdBlockDriverLicenseImg;
	}

	/**
	 * Sets mIdBlockDriverLicenseImg.
	 * @param blockage Value to set
	 */
	public void setmIdBlockDriverLicenseImg(int blockage) {
		mIdBlockDriverLicenseImg = blockage;
	}

	/**
	 * Gets mIdBlockDriverLicenseImgNoticeCard.
	 * @return mIdBlockDriverLicenseImgNoticeCard
	 */
	public int getmIdBlockDriverLicenseImgNoticeCard() {
		return mIdBlockDriverLicenseImgNoticeCard;
	}

	/**
	 * Sets mIdBlockDriverLicenseImgNoticeCard.
	 * @param blockage Value to set
	 */
	public void setmIdBlockDriverLicenseImgNoticeCard(int blockage) {
		mIdBlockDriverLicenseImgNoticeCard = blockage;
	}

	/**
	 * Gets mIdBlockMyNumberLicenseImg.
	 * @return mIdBlockMyNumberLicenseImg
	 */
	public int getmIdBlockMyNumberLicenseImg() {
		return mIdBlockMyNumberLicenseImg;
	}

	/**
	 * Sets mIdBlockMyNumberLicenseImg.
	 * @param blockage Value to set
	 */
	public void setmIdBlockMyNumberLicenseImg(int blockage) {
		mIdBlockMyNumberLicenseImg = blockage;
	}
	
	/**
	 * Gets mIdBlockageMyNumberBackImg.
	 * @return mIdBlockageMyNumberBackImg
	 */
	public int getmIdBlockageMyNumberBackImg() {
		return mIdBlockageMyNumberBackImg;
	}

	/**
	 * Sets mIdBlockageMyNumberBackImg.
	 * @param blockage Value to set
	 */
	public void setmIdBlockageMyNumberBackImg(int blockage) {
		mIdBlockageMyNumberBackImg = blockage;
	}
	
	/**
	 * Gets mIdBlockageMyNumberIC.
	 * @return mIdBlockageMyNumberIC
	 */
	public boolean getIdBlockageMyNumberIC() {
		return mIdBlockageMyNumberIC;
	}

	/**
	 * Sets mIdBlockageMyNumberIC.
	 * @param idBlockageMyNumberIC Value to set
	 */
	public void setIdBlockageMyNumberIC(boolean idBlockageMyNumberIC) {
		mIdBlockageMyNumberIC = idBlockageMyNumberIC;
	}

	/**
	 * Gets mIdBlockageDriverLicenseFace.
	 * @return mIdBlockageDriverLicenseFace
	 */
	public boolean getIdBlockageDriverLicenseFace() {
		return mIdBlockageDriverLicenseFace;
	}

	/**
	 * Sets mIdBlockageDriverLicenseFace.
	 * @param idBlockageDriverLicenseFace Value to set
	 */
	public void setIdBlockageDriverLicenseFace(boolean idBlockageDriverLicenseFace) {
		mIdBlockageDriverLicenseFace = idBlockageDriverLicenseFace;
	}

	/**
	 * Gets mIdBlockageMyNumberFace.
	 * @return mIdBlockageMyNumberFace
	 */
	public boolean getIdBlockageMyNumberFace() {
		return mIdBlockageMyNumberFace;
	}

	/**
	 * Sets mIdBlockageMyNumberFace.
	 * @param idBlockageMyNumberFace Value to set
	 */
	public void setIdBlockageMyNumberFace(boolean idBlockageMyNumberFace) {
		mIdBlockageMyNumberFace = idBlockageMyNumberFace;
	}

	/**
	 * Gets mIdBlockageInsuranceCard.
	 * @return mIdBlockageInsuranceCard
	 */
	public boolean getIdBlockageInsuranceCard() {
		return mIdBlockageInsuranceCard;
	}

	/**
	 * Sets mIdBlockageInsuranceCard.
	 * @param idBlockageInsuranceCard Value to set
	 */
	public void setIdBlockageInsuranceCard(boolean idBlockageInsuranceCard) {
		mIdBlockageInsuranceCard = idBlockageInsuranceCard;
	}

	/**
	 * Gets mFrameoutLimit.
	 * @return mFrameoutLimit
	 */
	public int getFrameoutLimit() {
		// Stays 0 until set and returns to 0 after removeData. A caller that treats it as a limit
		// would see 0 as no allowance.
		return mFrameoutLimit;
	}

	/**
	 * Sets mFrameoutLimit.
	 * @param frameoutLimit Value to set
	 */
	public void setFrameoutLimit(int frameoutLimit) {
		mFrameoutLimit = frameoutLimit;
	}

	/**
	 * Gets mFaceVerifyLimit.
	 * @return mFaceVerifyLimit
	 */
	public int getFaceVerifyLimit() {
		return mFaceVerifyLimit;
	}

	/**
	 * Sets mFaceVerifyLimit.
	 * @param faceVerifyLimit Value to set
	 */
	public void setFaceVerifyLimit(int faceVerifyLimit) {
		mFaceVerifyLimit = faceVerifyLimit;
	}

	/**
	 * Gets mFaceScoreThreshold.
	 * @return mFaceScoreThreshold
	 */
	public double getFaceScoreThreshold() {
		// Thresholds are doubles stored without range checks and return to 0.0 after removeData.
		return mFaceScoreThreshold;
	}

	/**
	 * Sets mFaceScoreThreshold.
	 * @param faceScoreThreshold Value to set
	 */
	public void setFaceScoreThreshold(double faceScoreThreshold) {
		mFaceScoreThreshold = faceScoreThreshold;
	}

	public double getPersonalLivenessScoreThreshold() {
		return mPersonalLivenessScoreThreshold;
	}

	public void setPersonalLivenessScoreThreshold(double thresh) {
		mPersonalLivenessScoreThreshold = thresh;
	}

	public double getApLivenessScoreThreshold() {
		return mApLivenessScoreThreshold;
	}

	public void setApLivenessScoreThreshold(double thresh) {
		mApLivenessScoreThreshold = thresh;
	}

	/**
	 * Gets mOcrRetakeLimit.
	 * @return mOcrRetakeLimit
	 */
	public int getOcrRetakeLimit() {
		return mOcrRetakeLimit;
	}

	/**
	 * Sets mOcrRetakeLimit.
	 * @param ocrRetakeLimit Value to set
	 */
	public void setOcrRetakeLimit(int ocrRetakeLimit) {
		mOcrRetakeLimit = ocrRetakeLimit;
	}

	/**
	 * Gets mMessage.
	 * @return mMessage
	 */
	public String getMessage() {
		// Message, link title and link URL all return to null after removeData.
		return mMessage;
	}

	/**
	 * Sets mMessage.
	 * @param message Value to set
	 */
	public void setMessage(String message) {
		mMessage = message;
	}
	/**
	 * Gets mLinkTitle.
	 * @return mLinkTitle
	 */
	public String getLinkTitle() {
		return mLinkTitle;
	}

	/**
	 * Sets mLinkTitle.
	 * @param linkTitle Value to set
	 */
	public void setLinkTitle(String linkTitle) {
		mLinkTitle = linkTitle;
	}
	/**
	 * Gets mLinkURL.
	 * @return mLinkURL
	 */
	public String getLinkURL() {
		return mLinkURL;
	}

	/**
	 * Sets mLinkURL.
	 * @param linkURL Value to set
	 */
	public void setLinkURL(String linkURL) {
		mLinkURL = linkURL;
	}

	/**
	 * Gets mRememberPINRadioId.
	 * @return mRememberPINRadioId
	 */
	public int getRememberPINRadioId() {
		return mRememberPINRadioId;
	}

	/**
	 * Sets mRememberPINRadioId.
	 * @param rememberPINRadioId Value to set
	 */
	public void setRememberPINRadioId(int rememberPINRadioId) {
		mRememberPINRadioId = rememberPINRadioId;
	}
	/**
	 * Get mEntryType.
	 */
	public int getEntryType() {
		return mEntryType;
	}

	/**
	 * Set mEntryType.
	 */
	public void setEntryType(int entryType) {
		mEntryType = entryType;
	}
	/**
	 * Get mWebView.
	 */
	public WebView getWebView() {
		// Returns the stored WebView, or null if none has been set.
		return mWebView;
	}
	/**
	 * Set mWebView.
	 */
	public void setWebView(WebView webView) {
		mWebView = webView;
	}
	/**
	 * Get mWebViewName.
	 */
	public String getWebViewName() {
		return mWebViewName;
	}
	/**
	 * Set mWebViewName.
	 */
	public void setWebViewName(String webViewName) {
		mWebViewName = webViewName;
	}
	/**
	 * Get mSupplementCardType.
	 */
	public String getSupplementCardType() {
		return mSupplementCardType;
	}
	/**
	 * Set mSupplementCardType.
	 */
	public void setSupplementCardType(String supplementCardType) {
		mSupplementCardType = supplementCardType;
	}
	/**
	 * Get mJuminhyouMaisu.
	 */
	public String getJuminhyouMaisu() {
		return mJuminhyouMaisu;
	}
	/**
	 * Set mJuminhyouMaisu.
	 */
	public void setJuminhyouMaisu(String juminhyouMaisu) {
		mJuminhyouMaisu = juminhyouMaisu;
	}
	/**
	 * Gets residentCardInfoPreviewImages.
	 * @return residentCardInfoPreviewImages
	 */
	public SetResidentCardInfo_ParamModel.PreviewImages getResidentCardInfoPreviewImages() {
		// Preview images are not cleared by either reset method.
		return residentCardInfoPreviewImages;
	}
	/**
	 * Sets residentCardInfoPreviewImages.
	 */
	public void setResidentCardInfoPreviewImages(SetResidentCardInfo_ParamModel.PreviewImages residentCardInfoPreviewImages) {
		this.residentCardInfoPreviewImages = residentCardInfoPreviewImages;
	}
	/**
	 * Gets passPortPreviewImages.
	 * @return passPortPreviewImages
	 */
	public SetPassPortInfo_ParamModel.PreviewImages getPassPortPreviewImages() {
		return passPortPreviewImages;
	}
	/**
	 * Sets passPortPreviewImages.
	 */
	public void setPassPortPreviewImages(SetPassPortInfo_ParamModel.PreviewImages passPortPreviewImages) {
		this.passPortPreviewImages = passPortPreviewImages;
	}
	/**
	 * Gets deviceSpecificInfomation.
	 * @return deviceSpecificInfomation
	 */
	public String getDeviceSpecificInfomation() {
		return mDeviceSpecificInfomation;
	}
	/**
	 * Sets deviceSpecificInfomation.
	 */
	public void setDeviceSpecificInfomation(String deviceSpecificInfomation) {
		this.mDeviceSpecificInfomation = deviceSpecificInfomation;
	}
	/**
	 * Gets directionClass.
	 * @return directionClass
	 */
	public DetectionClass getDirectionClass() {
		// Only directionClass has accessors. Both detection objects are kept by reference.
		return directionClass;
	}
	/**
	 * Sets directionClass.
	 */
	public void setDirectionClass(DetectionClass directionClass) {
		this.directionClass = directionClass;
	}
	/**
	 * Gets nfcCardType.
	 * @return nfcCardType
	 */
	public String getNfcCardType() {
		return nfcCardType;
	}
	/**
	 * Sets nfcCardType.
	 */
	public void setNfcCardType(String nfcCardType) {
		this.nfcCardType = nfcCardType;
	}


	/**
	 * Gets nfcMyNumberPin.
	 * @return nfcMyNumberPin
	 */
	public String getNfcMyNumberPin() {
		// PINs are kept as plain strings and stay set until a setter replaces them or the instance
		// is replaced.
		return nfcMyNumberPin;
	}
	/**
	 * Sets nfcMyNumberPin.
	 */
	public void setNfcMyNumberPin(String nfcMyNumberPin) {
		this.nfcMyNumberPin = nfcMyNumberPin;
	}
	/**
	 * Gets nfcDriversLicensePin1.
	 * @return nfcDriversLicensePin1
	 */
	public String getNfcDriversLicensePin1() {
		return nfcDriversLicensePin1;
	}
	/**
	 * Sets nfcDriversLicensePin1.
	 */
	public void setNfcDriversLicensePin1(String nfcDriversLicensePin1) {
		this.nfcDriversLicensePin1 = nfcDriversLicensePin1;
	}

	/**
	 * Gets nfcDriversLicensePin2.
	 * @return nfcDriversLicensePin2
	 */
	public String getNfcDriversLicensePin2() {
		return nfcDriversLicensePin2;
	}
	/**
	 * Sets nfcDriversLicensePin2.
	 */
	public void setNfcDriversLicensePin2(String nfcDriversLicensePin2) {
		this.nfcDriversLicensePin2 = nfcDriversLicensePin2;
	}

	/**
	 * The four card data models are stored by reference and cleared only by clearLinkageInfoModel.
	 */
	public SetMyNumCardInfo_DataModel getMyNumCardInfoParamModel() {
		return myNumCardInfoParamModel;
	}

	public void setMyNumCardInfoParamModel(SetMyNumCardInfo_DataModel myNumCardInfoParamModel) {
		this.myNumCardInfoParamModel = myNumCardInfoParamModel;
	}

	public SetDriveInfo_DataModel getDriveInfoDataModel() {
		return driveInfoDataModel;
	}

	public void setDriveInfoDataModel(SetDriveInfo_DataModel driveInfoDataModel) {
		this.driveInfoDataModel = driveInfoDataModel;
	}

	public SetHealthCardInfo_DataModel getHealthCardInfoDataModel() {
		return healthCardInfoDataModel;
	}

	public void setHealthCardInfoDataModel(SetHealthCardInfo_DataModel healthCardInfoDataModel) {
		this.healthCardInfoDataModel = healthCardInfoDataModel;
	}

	public SetNotificationCardInfo_DataModel getNotificationCardInfoDataModel() {
		return notificationCardInfoDataModel;
	}

	public void setNotificationCardInfoDataModel(SetNotificationCardInfo_DataModel notificationCardInfoDataModel) {
		this.notificationCardInfoDataModel = notificationCardInfoDataModel;
	}


	/**
	 * Gets invAccountType.
	 * @return invAccountType
	 */
	public Integer getInvAccountType() {
		// Returns null until a value is set. Callers must check before unboxing.
		return invAccountType;
	}
	/**
	 * Sets invAccountType.
	 */
	public void setInvAccountType(Integer invAccountType) {
		this.invAccountType = invAccountType;
	}

	public Integer getUnder15Flag() {
		return under15Flag;
	}

	public void setUnder15Flag(Integer under15Flag) {
		this.under15Flag = under15Flag;
	}

	public String getSupplementType() {
		return supplementType;
	}

	public void setSupplementType(String type) {
		supplementType = type;
	}

	/**
	 * Image ID strings start null and no reset method clears them.
	 */
	public void setmImgId2_1(final String str) {
		this.mImgId2_1 = str;
	}

	public String getmImgId2_1() {
		return mImgId2_1;
	}

	public void setmImgId2_2(final String str) {
		this.mImgId2_2 = str;
	}

	public String getmImgId2_2() {
		return mImgId2_2;
	}

	// Selfie
	public void setmSelfieActonInstruction2(final String str) {
		// Selfie values are kept as strings, counts and times included. Parsing is up to the
		// caller.
		this.mSelfieActonInstruction2 = str;
	}

	public String getmSelfieActonInstruction2() {
		return mSelfieActonInstruction2;
	}

	public void setmSelfieFrameOutCount(final String str) {
		this.mSelfieFrameOutCount = str;
	}

	public String getmSelfieFrameOutCount() {
		return mSelfieFrameOutCount;
	}

	public void setmSelfieDetectionTime(final String str) {
		this.mSelfieDetectionTime = str;
	}

	public String getmSelfieDetectionTime() {
		return mSelfieDetectionTime;
	}

	public void setmSelfiePlaneDetectionResultCode(final String str) {
		this.mSelfiePlaneDetectionResultCode = str;
	}

	public String getmSelfiePlaneDetectionResultCode() {
		return mSelfiePlaneDetectionResultCode;
	}
}
