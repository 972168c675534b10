/*
 * Sends the captured passport or resident card image ids to the web page and picks the next step
 * of the shot flow. All state comes from the LinkageInfoModel singleton: the supplement card type,
 * the getJuminhyouMaisu count, the current picture code ("42", "51", "52") and the stored image
 * ids and WebView. nextBtnClick reads these to either ask for a second picture or call
 * moveToSH1SCRCST031. That method builds a resident card or passport payload, fires the matching
 * JS callback, shows progress and clears the picture code. residentCardInfoBack fires the same
 * resident card callback with an empty data object.
 */
package jp.branovo.bk.openaccount.controller;

import android.content.Context;

import app.jsbridge.JsBridge;
import jp.branovo.bk.openaccount.DisplayController;
import jp.branovo.bk.openaccount.model.InformationModel;
import jp.branovo.bk.openaccount.model.LinkageInfoModel;
import jp.branovo.bk.openaccount.model.sh1scrcst016.PassportInfo;
import jp.branovo.bk.openaccount.model.sh1scrcst016.ResidentCardInfo;
import jp.branovo.bk.openaccount.model.sh1scrcst016.SetPassPortInfo_CallBackParamModel;
import jp.branovo.bk.openaccount.model.sh1scrcst016.SetPassPortInfo_DataModel;
import jp.branovo.bk.openaccount.model.sh1scrcst016.SetResidentCardInfo_CallBackParamModel;
import jp.branovo.bk.openaccount.model.sh1scrcst016.SetResidentCardInfo_DataModel;
import jp.branovo.bk.openaccount.utils.AppsFlyerUtils;
import jp.branovo.bk.openaccount.utils.JSMethodsList;
import jp.branovo.bk.openaccount.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PassportAddressShotController extends AbsController {
    public static final int USE_CAMERA_REQUEST_CODE = 2;

    public PassportAddressShotController(DisplayController dispatchController) {
        super(dispatchController);
    }

    //填写AppsFlyer日志
    public void  appsFlyerLogEvent(Context context,boolean isSupply){
        // The three checks are independent but the codes differ, so at most one event is logged.
        // isSupply picks the id12 names over the id10 ones, and any other picture code, including
        // null, logs nothing.
        LinkageInfoModel linkageInfoModel = LinkageInfoModel.getInstance();
        if("42".equals(linkageInfoModel.getCurrentPicture()) ){
            if(!isSupply){
                AppsFlyerUtils.logEvent(context,"id10s5","id10s5");
            }else{
                AppsFlyerUtils.logEvent(context,"id12s5","id12s5");
            }

        }
        if("52".equals(linkageInfoModel.getCurrentPicture()) ){
            if(!isSupply){
                AppsFlyerUtils.logEvent(context,"id10s4b","id10s4b");
            }else{
                AppsFlyerUtils.logEvent(context,"id12s4b","id12s4b");
            }
        }
        if("51".equals(linkageInfoModel.getCurrentPicture()) ){
            if(!isSupply){
                AppsFlyerUtils.logEvent(context,"id10s4a","id10s4a");
            }else{
                AppsFlyerUtils.logEvent(context,"id12s4a","id12s4a");
            }
        }
    }


    public boolean checkPermission() {
        // The caller must stop on false; the system dialog 20158 has already been shown by then.
        boolean havePermission = checkStoragePermission();
        if (!havePermission) {
            // 权限未开启
            showSystemDialog(20158);
            return false;
        }
        return true;
    }

    /** 画像データ転送 */
    public void moveToSH1SCRCST031() {
        LinkageInfoModel linkageInfoModel = LinkageInfoModel
                .getInstance();

        InformationModel.getInstance();


        // A null code means nothing is pending, so the method returns with no callback and no
        // progress shown.
        String TYPE_CODE = linkageInfoModel.getCurrentPicture();

        if (TYPE_CODE == null) {
            return;
        }
        // Only supplement type "2" sends resident card data; any other value, null included, takes
        // the passport branch.
        if ("2".equals(linkageInfoModel.getSupplementCardType())) {
            SetResidentCardInfo_CallBackParamModel params = new SetResidentCardInfo_CallBackParamModel();
            SetResidentCardInfo_DataModel data = new SetResidentCardInfo_DataModel();
            ResidentCardInfo residentCardInfo = new ResidentCardInfo();

            // Count "1" with picture "51" sends one image, and count "2" with picture "52" sends
            // both. Any other pair still sends an empty ResidentCardInfo.
            if ("1".equals(linkageInfoModel.getJuminhyouMaisu())
                    && (TYPE_CODE.equals("51"))) {

                residentCardInfo.setResidentCardIOneImage(linkageInfoModel.getmImgId2_1());
            } else if ("2".equals(linkageInfoModel.getJuminhyouMaisu())
                    && (TYPE_CODE.equals("52"))) {

                residentCardInfo.setResidentCardIOneImage(linkageInfoModel.getmImgId2_1());
                residentCardInfo.setResidentCardITwoImage(linkageInfoModel.getmImgId2_2());
            }

            data.setResidentCardInfo(residentCardInfo);
            params.setData(data);
            // Object to JSON, deliver the string of JSON to H5
            String jsonStr = JsonUtil.convertObj2JSONString(params);

            // Call back JS method, which is setResidentCardInfo
            JsBridge.fireCallback(linkageInfoModel.getWebView(),
                    JSMethodsList.setResidentCardInfo.value(), jsonStr);

            showProgress();

            // Clearing the code means a repeated call hits the null check above and sends nothing
            // twice.
            linkageInfoModel.setCurrentPicture(null);


        } else {
            SetPassPortInfo_CallBackParamModel params = new SetPassPortInfo_CallBackParamModel();
            SetPassPortInfo_DataModel data = new SetPassPortInfo_DataModel();
            PassportInfo passportInfo = new PassportInfo();
            // Both passport columns are filled from image ids 2_1 and 2_2 whatever the picture
            // code is.
            passportInfo.setPassportIdentificationColumn(linkageInfoModel
                    .getmImgId2_1());
            passportInfo.setPassportEntryColumn(linkageInfoModel
                    .getmImgId2_2());
            data.setPassportInfo(passportInfo);
            params.setData(data);
            // Object to JSON, deliver the string of JSON to H5
            String jsonStr = JsonUtil.convertObj2JSONString(params);

            // Call back JS method, which is setPassPortInfo
            JsBridge.fireCallback(linkageInfoModel.getWebView(),
                    JSMethodsList.setPassPortInfo.value(), jsonStr);

            showProgress();

            linkageInfoModel.setCurrentPicture(null);


        }
    }

    /**
     * 下一步
     */
    public void nextBtnClick() {

        LinkageInfoModel linkageInfoModel = LinkageInfoModel
                .getInstance();

        // Example: type "2" with count "2" on picture "51" matches none of the first three tests.
        // It reaches the last branch, which sets "52" and goes to screen 11223 for the second
        // shot. The next click on "52" then matches the second branch and sends both images. Type
        // "1" sends at once. Any other combination does nothing.
        if ("2".equals(linkageInfoModel
                .getSupplementCardType())
                && "1".equals(linkageInfoModel.getJuminhyouMaisu())
                && ("51".equals(linkageInfoModel.getCurrentPicture()))) {


            moveToSH1SCRCST031();

        } else if ("2".equals(linkageInfoModel
                .getSupplementCardType())
                && "2".equals(linkageInfoModel.getJuminhyouMaisu())
                && (("52".equals(linkageInfoModel.getCurrentPicture())))) {


            moveToSH1SCRCST031();

        } else if ("1".equals(linkageInfoModel
                .getSupplementCardType())) {
            moveToSH1SCRCST031();

        } else if ("2".equals(linkageInfoModel
                .getSupplementCardType())
                && "2".equals(linkageInfoModel.getJuminhyouMaisu())
                && (("51".equals(linkageInfoModel.getCurrentPicture())))) {

            // Continue with the second picture
            linkageInfoModel.setCurrentPicture("52");

            transitionScreen(11223);

        }
    }


    /** Returns an empty data object to setResidentCardInfo */
    public void residentCardInfoBack() {
        LinkageInfoModel linkageInfoModel = LinkageInfoModel
                .getInstance();
        // Sends {"data":{}}; a put into a new JSONObject is only logged if it throws, and the
        // callback still fires.
        JSONObject data = new JSONObject();
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsBridge.fireCallback(linkageInfoModel.getWebView(),
                JSMethodsList.setResidentCardInfo.value(), jsonObj.toString());
    }

}
