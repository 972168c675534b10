/*
 * Logs the face shot analytics event, and on next sets the shared picture code to "42", the code
 * the address shot controller checks, before going to screen 11211. passportInfoBack fires
 * setPassPortInfo with an empty data object.
 */
package jp.branovo.bk.openaccount.controller;

import android.content.Context;

import app.jsbridge.JsBridge;
import jp.branovo.bk.openaccount.DisplayController;
import jp.branovo.bk.openaccount.model.LinkageInfoModel;
import jp.branovo.bk.openaccount.utils.AppsFlyerUtils;
import jp.branovo.bk.openaccount.utils.JSMethodsList;
import jp.branovo.bk.openaccount.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PassportFaceShotController extends AbsController {
    public PassportFaceShotController(DisplayController dispatchController) {
        super(dispatchController);
    }

    //填写AppsFlyer日志
    public void  appsFlyerLogEvent(Context context,boolean isSupply){
        // isSupply picks the id11s5 event over id09s5.
        if(!isSupply){
            AppsFlyerUtils.logEvent(context,"id09s5","id09s5");
        }else{
            AppsFlyerUtils.logEvent(context,"id11s5","id11s5");
        }
    }


    /**
     * 下一步
     */
    public void nextBtnClick() {
        LinkageInfoModel linkageInfoModel = LinkageInfoModel
                .getInstance();
        // The code is logged before and after being overwritten, so the log shows which picture
        // preceded this step.
        LogUtil.i("currentPage:" + linkageInfoModel.getCurrentPicture());
        linkageInfoModel.setCurrentPicture("42");
        LogUtil.i("currentPage:" + linkageInfoModel.getCurrentPicture());
        transitionScreen(11211);
    }

    /** Returns an empty data object to setPassPortInfo */
    public void passportInfoBack() {
        LinkageInfoModel linkageInfoModel = LinkageInfoModel
                .getInstance();
        // The payload is {"data":{}}, the same shape the resident card back call sends.
        JSONObject data = new JSONObject();
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsBridge.fireCallback(linkageInfoModel.getWebView(),
                JSMethodsList.setPassPortInfo.value(), jsonObj.toString());
    }

}
