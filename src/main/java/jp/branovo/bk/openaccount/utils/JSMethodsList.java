/*
 * Enumerates the method names that the JavaScript side can call into native code. Each constant's
 * value string is the same text as its constant name, so value() returns what name() would.
 * Renaming a constant without changing its string, or the reverse, would make the two differ.
 */
package jp.branovo.bk.openaccount.utils;

/*
    @Description: JS methods fired from JS side.
 */
public enum JSMethodsList {
    sendAPIResponseBack("sendAPIResponseBack"),
    callBackSH1SCRCST002requestClick("callBackSH1SCRCST002requestClick"),
    getNFCStatus("getNFCStatus"),
    getICReaderDriverInfo("getICReaderDriverInfo"),
    getICReaderMyNumberInfo("getICReaderMyNumberInfo"),
    callMarkView("callMarkView"),
    redirectStorePage("redirectStorePage"),
    getDeviceInfo("getDeviceInfo"),
    completeLoading("completeLoading"),
    setDriveInfo("setDriveInfo"),
    setNoticeCardInfo("setNoticeCardInfo"),
    setFaceVerifyCounterAndDate("setFaceVerifyCounterAndDate"),
    setHealthCardInfo("setHealthCardInfo"),
    setLearnDataInfo("setLearnDataInfo"),
    setMyNumCardInfo("setMyNumCardInfo"),
    setPassPortInfo("setPassPortInfo"),
    setResidentCardInfo("setResidentCardInfo"),
    setSDKDataRelease("setSDKDataRelease"),
    startShottingFace("startShottingFace"),
    startShottingFaceBlink("startShottingFaceBlink"),
    backToSplash("backToSplash"),
    backToStart("backToStart"),
    openExternalLink("openExternalLink"),
    setDataPersistence("setDataPersistence"),
    getDataPersistence("getDataPersistence"),
    removeDataPersistence("removeDataPersistence"),
    checkVerifyLimit("checkVerifyLimit"),
    showWebview("showWebview"),
    getOSUserAgent("getOSUserAgent"),
    cleanPin("cleanPin"),
    callAppsFlyer("callAppsFlyer"),
    dismissAllDialogs("dismissAllDialogs"),
    showErrorDialog("showErrorDialog"),
    getDigitalAuthAppInstalled("getDigitalAuthAppInstalled");

    /**
     * The value field is public and final, so value() is simply a getter for the same string.
     */
    public final String value;

    JSMethodsList(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
