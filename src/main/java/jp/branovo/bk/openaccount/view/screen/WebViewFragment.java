/*
 * Hosts the app's main WebView and serves as the native end of its JavaScript bridge. Each script
 * call reaches handleJSCall by method name. There its JSON params are parsed, the shared
 * LinkageInfoModel singleton is updated, and the call either answers through the ResultListener
 * (success) or ResultConsumer (failure), or posts UI-thread work that moves to native capture or
 * NFC screens through the controller's numeric transitionScreen ids. Three NFCReader instances are
 * built in onInitView and chosen by the invAccountType held in LinkageInfoModel. Server error
 * codes go through blockCheck and unexceptedError to dialogs, and page key-value storage is backed
 * by SPUtil.
 */
package jp.branovo.bk.openaccount.view.screen;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.jsbridge.JsBridge;
import app.jsbridge.JsCallHandler;
import app.jsbridge.ResultConsumer;
import app.jsbridge.ResultListener;

import jp.co.elbelio.ekyc.camera.DetectionClass;
import jp.co.elbelio.ekyc.nfcreader.NFCReadMode;
import jp.co.elbelio.ekyc.nfcreader.NFCReader;
import jp.branovo.bk.openaccount.App;
import jp.branovo.bk.openaccount.CompleteDispatcher;
import jp.branovo.bk.openaccount.MainActivity;
import jp.branovo.bk.openaccount.R;
import jp.branovo.bk.openaccount.controller.WebViewController;
import jp.branovo.bk.openaccount.model.DetectionClassInstance;
import jp.branovo.bk.openaccount.model.EligibleCustomerModel;
import jp.branovo.bk.openaccount.model.LinkageInfoModel;
import jp.branovo.bk.openaccount.model.common.BaseModel;
import jp.branovo.bk.openaccount.model.sh1scrcst001.GetDeviceInfo_CallBackParamModel;
import jp.branovo.bk.openaccount.model.sh1scrcst001.GetDeviceInfo_DataModel;
import jp.branovo.bk.openaccount.model.sh1scrcst012.GetICReaderMyNumberInfo_ParamModel;
import jp.branovo.bk.openaccount.model.sh1scrcst016.SetDriveInfo_DataModel;
import jp.branovo.bk.openaccount.model.sh1scrcst016.SetHealthCardInfo_DataModel;
import jp.branovo.bk.openaccount.model.sh1scrcst016.SetMyNumCardInfo_DataModel;
import jp.branovo.bk.openaccount.model.sh1scrcst016.SetNotificationCardInfo_DataModel;
import jp.branovo.bk.openaccount.model.sh1scrcst016.SetPassPortInfo_ParamModel;
import jp.branovo.bk.openaccount.model.sh1scrcst016.SetResidentCardInfo_ParamModel;
import jp.branovo.bk.openaccount.model.sh1scrcst051.GetICReaderDriverInfo_ParamModel;
import jp.branovo.bk.openaccount.network.json.AlertMessageJSONParser;
import jp.branovo.bk.openaccount.result.AlertMessageResult;
import jp.branovo.bk.openaccount.utils.AppInfoUtil;
import jp.branovo.bk.openaccount.utils.DetectionClassHelper;
import jp.branovo.bk.openaccount.utils.JSMethodsList;
import jp.branovo.bk.openaccount.utils.JSNativeError;
import jp.branovo.bk.openaccount.utils.JsonUtil;
import jp.branovo.bk.openaccount.utils.LogUtil;
import jp.branovo.bk.openaccount.utils.SPUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import util001.framework.init.AA;
import jp.branovo.bk.openaccount.WebViewPageId;

/**
 * Implements JsCallHandler so that JsBridge can pass every script call to handleJSCall. The public
 * static methods that take the fragment as their first argument only forward to private instance
 * methods, which gives Runnable and listener objects a way in.
 */
public class WebViewFragment extends BaseFragment<WebViewController> implements JsCallHandler {
    /**
     * Bridge object exposed to page script under the name "js_native_bridge". Both onInitView and
     * JSCallNative replace it with a new instance registered under that same name.
     */
    private JsBridge jsNativeBridgeCore = null;
    private WebView webview = null;
    private final String TAG = this.getClass().getSimpleName();

    /**
     * Driver-licence reader, started by getICReaderDriverInfo and finished by
     * readDriverLicenseFinish; cleanPin also clears its PIN.
     */
    public NFCReader nfcDriverReader; // 運転免許NFC
    /**
     * My-number-card reader used whenever invAccountType is null or anything other than 1.
     */
    public NFCReader nfcMyNumberReader; // マイナンバーNFC
    /**
     * Reader in CARDPRINTINFOANDMYNUMBERINFO mode, used only when invAccountType equals 1, both
     * when a read starts and when it finishes.
     */
    public NFCReader nfcMyNumberReaderInv;

    /**
     * Registers a bridge for a different handler under the same interface name, replacing the
     * current one. The webview field is null until onInitView has run, so calling this earlier
     * throws a NullPointerException.
     */
    public void JSCallNative(JsCallHandler jsCallHandler) {
        this.jsNativeBridgeCore = new JsBridge(this.webview, jsCallHandler);
        this.webview.addJavascriptInterface(this.jsNativeBridgeCore, "js_native_bridge");
    }

    @Override
    public int getLayoutId() {
        return R.layout.f_web_view;
    }

    /**
     * Sets up the WebView and bridge, loads the launch page, then creates the three NFC readers.
     * The order matters because the bridge object is registered before loadUrl, and an interface
     * added with addJavascriptInterface only shows up in script once a page loads after it.
     */
    @Override
    public void onInitView(View mView) {
        webview = mView.findViewById(R.id.fv_web_view);
        // Script must be enabled for the bridge to work; the cache is cleared and LOAD_NO_CACHE is
        // set so pages are not served from an earlier cached copy.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.clearCache(false);
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Remote debugging of WebView contents is switched on only when the app's ApplicationInfo
        // carries FLAG_DEBUGGABLE.
        WebView.setWebContentsDebuggingEnabled(
                (mView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//允許使用js弹窗

        jsNativeBridgeCore = new JsBridge(webview, this);
        webview.addJavascriptInterface(jsNativeBridgeCore, "js_native_bridge");

        webview.loadUrl(WebViewPageId.launchUrl);
        // Stores the WebView in the shared model so code outside this fragment can reach the page.
        LinkageInfoModel.getInstance().setWebView(webview);
        // Moves the controller to screen id 0 while the launch page is still loading.
        getController().transitionScreen(0);

        webview.setWebViewClient(new WebViewClient () {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                // A navigation in the main frame is not loaded in the WebView. It is stopped and
                // passed to an external activity through an intent of action AA.ja with
                // CATEGORY_BROWSABLE, with component and selector cleared so no explicit target is
                // forced. Returning true keeps the current page, while sub-frame requests fall
                // through to default handling.
                if(request.isForMainFrame()){
                    webView.stopLoading();
                        Intent intent = new Intent(AA.ja, request.getUrl());
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            LogUtil.e(e.getMessage(), e);
                        }
                    return true;
                }else{
                    return super.shouldOverrideUrlLoading(webView, request);
                }
            }
        });
        // The chrome client gets this fragment so it can call back into it.
        webview.setWebChromeClient(new MyChromeClient(this));
        // Each reader gets the activity, a read mode and the same 20000 argument. initEkycData
        // runs after each one is built.
        nfcDriverReader = new NFCReader(getActivity(), NFCReadMode.DRIVERLICENSE, 20000);//運転免許NFC
        getController().initEkycData(getActivity());
        nfcMyNumberReader = new NFCReader(getActivity(), NFCReadMode.MYNUMBERCARD, 20000);//マイナンバーNFC
        getController().initEkycData(getActivity());
        nfcMyNumberReaderInv = new NFCReader(getActivity(), NFCReadMode.CARDPRINTINFOANDMYNUMBERINFO, 20000);
        getController().initEkycData(getActivity());

    }

    /**
     * Passes the driver reader to the controller once a licence read has finished.
     */
    public void readDriverLicenseFinish() {
        getController().readDriverLicenseFinish(nfcDriverReader, getActivity());
    }

    /**
     * Picks the reader to finish with by the invAccountType stored in LinkageInfoModel. For
     * example, 1 selects nfcMyNumberReaderInv, while 2 or null selects nfcMyNumberReader. This has
     * to match the reader chosen when the read was started in getICReaderMyNumberInfo.
     */
    public void readMyNumberFinish() {
        LinkageInfoModel linkModel = LinkageInfoModel.getInstance();
        if(linkModel.getInvAccountType() != null){
            if(linkModel.getInvAccountType() == 1) {
                getController().readMyNumberFinish(nfcMyNumberReaderInv, getActivity());
            } else {
                getController().readMyNumberFinish(nfcMyNumberReader, getActivity());
            }
        } else {
            getController().readMyNumberFinish(nfcMyNumberReader, getActivity());
        }
    }

    @Override
    public void logAppsFlyer() {}

    /**
     * Back presses are posted to the UI thread as WebViewActionTask with action code 0.
     */
    @Override
    public void onBackPressed() {
        getActivity().runOnUiThread(new WebViewActionTask(this, 0));
    }

    /**
     * Dispatches a script call by comparing methodName, ignoring case, with each JSMethodsList
     * value in turn; the first match wins. Branches that touch fragments, dialogs or navigation
     * post their work with runOnUiThread. A name that matches nothing is answered through the
     * consumer with a 404 BaseModel whose message ends with the method name.
     */
    @Override
    public void handleJSCall(String methodName, Object params, ResultListener resultlistener, ResultConsumer consumer) {
        LogUtil.e("methodName: "+ methodName);

        // Payload holds apiId and, for most APIs, response.commonResponseHeader.errorCode. For
        // SH1APICOM901 the error code is never read and the switch below does nothing, though the
        // progress indicator is still removed in finally.
        if (methodName.equalsIgnoreCase(JSMethodsList.sendAPIResponseBack.value)) {
            try {
                JSONObject jsonObjectTmp = new JSONObject(params.toString());
                String paramsStr = jsonObjectTmp.toString();
                String apiId = jsonObjectTmp.getString("apiId");
                String errorCode = null;
                if (jsonObjectTmp.has("response") && !("SH1APICOM901".equals(apiId))) {
                    JSONObject responseJsonObject = jsonObjectTmp.getJSONObject("response");
                    if (responseJsonObject.has("commonResponseHeader")) {
                        JSONObject commonResponseHeader = responseJsonObject.getJSONObject("commonResponseHeader");
                        // getString throws when the header has no errorCode. The catch block below
                        // then shows error 20651 and the response is not forwarded.
                        errorCode = commonResponseHeader.getString("errorCode");
                    }
                }

                // blockCheck returns true when it has already shown a blocking dialog, and in that
                // case the response is not passed on to the capture screen.
                switch (apiId) {
                    case "SH1APICST008":
                        if(!blockCheck(errorCode)){
                            // Whether driver preview images were stored by setDriveInfo decides
                            // the target. With none, the front-shot screen is still being used;
                            // with previews, the back-shot screen gets the response.
                            // doDriveInfoCallback uses the same test.
                            SetDriveInfo_DataModel.PreviewImages previewImages = LinkageInfoModel.getInstance().getDriveInfoDataModel().getPreviewImages();
                            if(previewImages == null){
                                // The static mInstance of the target fragment has to exist; a null
                                // instance throws here and ends in error 20651 through the catch
                                // below.
                                DriverLicenseFrontShotFragment.mInstance.sendAPIResponseBack(paramsStr, resultlistener, consumer);
                            }else{
                                DriverLicenseBackShotFragment.mInstance.sendAPIResponseBack(paramsStr, resultlistener, consumer);
                            }
                        }
                        break;
                    case "SH1APICST009":
                        if(!blockCheck(errorCode)) {
                            MyNumnerFrontShotFragment.mInstance.sendAPIResponseBack(paramsStr, resultlistener, consumer);
                        }
                        break;
                    case "SH1APICST010":
                        if(!blockCheck(errorCode)) {
                            InsuranceCardFrontShotFragment.mInstance.sendAPIResponseBack(paramsStr, resultlistener, consumer);
                        }
                        break;
                    case "SH1APICOM901":
                        break;
                    default:
                        // For any other apiId the code goes to unexceptedError, which acts only on
                        // 20624 and 20466.
                        if(!blockCheck(errorCode)) {
                          unexceptedError(errorCode);
                        }
                        break;
                }
            } catch (Exception e) {
                LogUtil.e(e.getMessage(), e);
                App.showErrorCode20651();
            } finally {
                getController().removeProgress();
            }
        } else if(methodName.equalsIgnoreCase(JSMethodsList.callMarkView.value)){
            try{
                // Starts an in-app review request. The outcome arrives later through
                // ReviewCompleteListener, so nothing is sent back to the page here.
                createReviewManager();

            }catch (Exception e){
                LogUtil.e(e.getMessage(), e);
                App.showErrorCode20651();
            }
        }
        else if (methodName.equalsIgnoreCase(JSMethodsList.getICReaderDriverInfo.value)) {
            try {

                // The card type, entry type 21, the two image block ids and invAccountType are
                // stored before the reader starts. Code that runs after the read takes them from
                // LinkageInfoModel.
                GetICReaderDriverInfo_ParamModel model = JsonUtil.convertJson2Model(params.toString(), GetICReaderDriverInfo_ParamModel.class);
                LinkageInfoModel infoModel = LinkageInfoModel.getInstance();

                infoModel.setNfcCardType(JSMethodsList.getICReaderDriverInfo.value);
                infoModel.setEntryType(21);//運転免許カード・マイナンバーカードのICリーダー
                infoModel.setmIdBlockDriverLicenseImg(model.getLicenseSmartImg());
                infoModel.setmIdBlockDriverLicenseImgNoticeCard(model.getLicenseImgNotificationCardImg());
                infoModel.setInvAccountType(model.getInvAccountType());
                getController().driverLicenseReaderOnStart(getActivity(), nfcDriverReader);

            } catch (Exception e) {
                LogUtil.e(e.getMessage(), e);
                App.showErrorCode20651();
            }
        }
        else if (methodName.equalsIgnoreCase(JSMethodsList.getICReaderMyNumberInfo.value)) {
            try {

                // The same JSON is parsed twice, once into the reader params and once into
                // EligibleCustomerModel.
                GetICReaderMyNumberInfo_ParamModel model = JsonUtil.convertJson2Model(params.toString(), GetICReaderMyNumberInfo_ParamModel.class);
                EligibleCustomerModel eligibleCustomerModel = JsonUtil.convertJson2Model(params.toString(), EligibleCustomerModel.class);
                MainActivity activity = (MainActivity) getActivity();

                // The activity's eligible-customer model is replaced on every such call. Without
                // eligibleCustomerDiv it is set to null, so no value from an earlier call is
                // carried over.
                if (eligibleCustomerModel.getEligibleCustomerDiv() != null) {
                    activity.setEligibleCustomerModel(eligibleCustomerModel);
                } else {
                    activity.setEligibleCustomerModel(null);
                }

                int myNumberSmartImg = model.getMyNumberSmartImg();
                int myNumberBackImg = model.getMyNumberBackImg();
                LinkageInfoModel infoModel = LinkageInfoModel.getInstance();
                infoModel.setNfcCardType(JSMethodsList.getICReaderMyNumberInfo.value);
                infoModel.setEntryType(22);//マイナンバーカードのICリーダー
                infoModel.setmIdBlockMyNumberLicenseImg(myNumberSmartImg);
                infoModel.setmIdBlockageMyNumberBackImg(myNumberBackImg);
                // The card PIN and number from the page are kept in the shared model for the
                // reader flow.
                infoModel.setNfcMyNumberPin(model.getPin());
                infoModel.setInvAccountType(model.getInvAccountType());
                infoModel.setMyNumber(model.getMyNumber());

                // Same reader choice as readMyNumberFinish: an invAccountType of 1 starts
                // nfcMyNumberReaderInv, and null or any other value starts nfcMyNumberReader.
                if(model.getInvAccountType() != null){
                    if(model.getInvAccountType() == 1) {
                        getController().myNumberCardReaderOnStart(getActivity(), nfcMyNumberReaderInv);
                    } else {
                        getController().myNumberCardReaderOnStart(getActivity(), nfcMyNumberReader);
                    }
                } else {
                    getController().myNumberCardReaderOnStart(getActivity(), nfcMyNumberReader);
                }

            } catch (Exception e) {
                LogUtil.e(e.getMessage(), e);
                App.showErrorCode20651();
            }
        }
        else if (methodName.equalsIgnoreCase(JSMethodsList.callBackSH1SCRCST002requestClick.value)) {
            // The introduction screen's controller turns the params into a result whose msgCode
            // picks the path. 20607, 20609 and 20611 go to blockCheck; 20624 and 20673 clear
            // progress and show a dialog; any other code forwards the response to the introduction
            // screen.
            IntroductionFragment introductionFragment = IntroductionFragment.getInstance();
            String msgCode = introductionFragment.getController().getIntroductionResult(params.toString()).getMsgCode();
            if ("20607".equals(msgCode) || "20609".equals(msgCode) || "20611".equals(msgCode)) {
                blockCheck(msgCode);
            } else if ("20624".equals(msgCode)) {
                getController().removeProgress();
                unexceptedError(msgCode);
            } else if ("20673".equals(msgCode)) {
                getController().removeProgress();
                getController().showSystemDialog(20673);
            } else {
                introductionFragment.sendAPIResponseBack(params, resultlistener, consumer);
            }
        }
        else if (methodName.equalsIgnoreCase(JSMethodsList.callAppsFlyer.value)) {
            // Expects {"data":{"eventName":...,"eventParams":...}}. optString gives "" when
            // eventParams is absent, so afParams stays null; for example
            // {"data":{"eventName":"x"}} logs event x with no parameter map.
            try{
                JSONObject jsonObject = new JSONObject(params.toString());
                JSONObject data = jsonObject.getJSONObject("data");
                String eventName = data.getString("eventName");
                LogUtil.i("eventName:" + eventName);
                String eventParams = data.optString("eventParams");

                Map<String, Object> afParams = null;
                if(!eventParams.equals("")) {
                    afParams = JsonUtil.getMapFromJson(eventParams);
                }

                if (AppsFlyerLib.getInstance() != null) {
                    AppsFlyerLib.getInstance().logEvent(getActivity(), eventName, afParams);
                }
            } catch (JSONException e) {
                LogUtil.e(e.getMessage(), e);
            }
            // Success is reported even when the JSON could not be parsed and no event was logged.
            resultlistener.complete(JsonUtil.SUCCESS_JSON);
        }
        else if (methodName.equalsIgnoreCase(JSMethodsList.getNFCStatus.value)) {
            // Answers {"data":{"status":<boolean>}}, where the boolean comes from the controller's
            // NFC support check.
            JSONObject object = new JSONObject();
            JSONObject data=new JSONObject();
            try {
                data.put("status",getController().isSupportedNfc());
                object.put("data",data);

            } catch (JSONException e) {
                LogUtil.e(e.getMessage(), e);
                consumer.complete(JsonUtil.FAILED_JSON);
            }
            resultlistener.complete(object.toString());

        } else if (methodName.equalsIgnoreCase(JSMethodsList.redirectStorePage.value)) {
            AppInfoUtil.openGooglePlay(requireContext());
            resultlistener.complete(JsonUtil.SUCCESS_JSON);

        } else if (methodName.equalsIgnoreCase(JSMethodsList.getDeviceInfo.value)) {
            // No listener is completed here; getDeviceInfo sends its answer to the page with
            // JsBridge.fireCallback.
            getDeviceInfo();

        } else if (methodName.equalsIgnoreCase(JSMethodsList.backToStart.value)) {
            // Only leaves the current screen when the introduction screen is not the current
            // fragment. Otherwise nothing happens and the call is never completed.
            if (getController().getCurrentFragment() != IntroductionFragment.getInstance()) {
                getActivity().runOnUiThread(new WebViewActionTask(this, 1));
            }
        }
        else if (methodName.equalsIgnoreCase(JSMethodsList.completeLoading.value)) {
            // The registration result is handled on the UI thread because it may show dialogs or
            // start a permission check.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handleRegistResponse(WebViewFragment.this, params, resultlistener);
                }
            });
        }
        else if (methodName.equalsIgnoreCase(JSMethodsList.setDriveInfo.value)) {
            // Stores the driver-licence data with entry type 11 and the OCR retake limit. The
            // UI-thread callback then picks the front or back capture screen from the preview
            // images.
            LinkageInfoModel infoModel = LinkageInfoModel.getInstance();
            SetDriveInfo_DataModel dataModel = JsonUtil.convertJson2Model(params.toString(), SetDriveInfo_DataModel.class);
            EligibleCustomerModel eligibleCustomerModel = JsonUtil.convertJson2Model(params.toString(), EligibleCustomerModel.class);
            MainActivity activity = (MainActivity) getActivity();
            if (eligibleCustomerModel.getEligibleCustomerDiv() != null) {
                activity.setEligibleCustomerModel(eligibleCustomerModel);
            } else {
                activity.setEligibleCustomerModel(null);
            }
            infoModel.setOcrRetakeLimit(dataModel.getOcrRetakeLimit());
            infoModel.setEntryType(11);
            infoModel.setDriveInfoDataModel(dataModel);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    driveInfoCallback(WebViewFragment.this, dataModel);
                }
            });
        }
        else if (methodName.equalsIgnoreCase(JSMethodsList.setNoticeCardInfo.value)) {
            LinkageInfoModel infoModel = LinkageInfoModel.getInstance();
            SetNotificationCardInfo_DataModel dataModel = JsonUtil.convertJson2Model(params.toString(), SetNotificationCardInfo_DataModel.class);
            infoModel.setNotificationCardInfoDataModel(dataModel);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notificationCardInfoCallback(WebViewFragment.this, dataModel);
                }
            });
        }
        else if (methodName.equalsIgnoreCase(JSMethodsList.setHealthCardInfo.value)) {
            // Health-card data is parsed with a plain Gson instance, and entry type 13 and current
            // picture "31" are set before the capture screen opens.
            LinkageInfoModel infoModel = LinkageInfoModel.getInstance();
            GsonBuilder builder = new GsonBuilder();
            // Create a new Gson object
            Gson gson = builder.create();
            SetHealthCardInfo_DataModel dataModel = gson.fromJson(params.toString(), SetHealthCardInfo_DataModel.class);

            infoModel.setEntryType(13);
            infoModel.setCurrentPicture("31");
            infoModel.setOcrRetakeLimit(dataModel.getOcrRetakeLimit());
            infoModel.setHealthCardInfoDataModel(dataModel);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    healthCardInfoCallback(WebViewFragment.this, dataModel);
                }
            });
        }

        else if (methodName.equalsIgnoreCase(JSMethodsList.setMyNumCardInfo.value)) {
            // My-number-card data sets entry type 12. The callback also needs invAccountType from
            // the shared model to pick its screen.
            LinkageInfoModel infoModel = LinkageInfoModel.getInstance();
            GsonBuilder builder = new GsonBuilder();
            // Create a new Gson object
            Gson gson = builder.create();
            SetMyNumCardInfo_DataModel dataModel = gson.fromJson(params.toString(), SetMyNumCardInfo_DataModel.class);
            EligibleCustomerModel eligibleCustomerModel = JsonUtil.convertJson2Model(params.toString(), EligibleCustomerModel.class);
            MainActivity activity = (MainActivity) getActivity();

            if (eligibleCustomerModel.getEligibleCustomerDiv() != null) {
                activity.setEligibleCustomerModel(eligibleCustomerModel);
            } else {
                activity.setEligibleCustomerModel(null);
            }

            infoModel.setEntryType(12);
            infoModel.setOcrRetakeLimit(dataModel.getOcrRetakeLimit());
            infoModel.setMyNumCardInfoParamModel(dataModel);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    myNumberCardInfoCallback(WebViewFragment.this, dataModel, infoModel);
                }
            });
        }
        else if (methodName.equalsIgnoreCase(JSMethodsList.setPassPortInfo.value)) {
            // A passport supplement is marked with current picture "41" and supplement type "1";
            // the callback changes the picture to "42" when previews exist.
            LinkageInfoModel infoModel = LinkageInfoModel.getInstance();
            SetPassPortInfo_ParamModel dataModel = JsonUtil.convertJson2Model(params.toString(), SetPassPortInfo_ParamModel.class);

            infoModel.setCurrentPicture("41");
            infoModel.setSupplementCardType("1");
            infoModel.setPassPortPreviewImages(dataModel.getPreviewImages());
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    passPortInfoCallback(WebViewFragment.this, dataModel, infoModel);
                }
            });
        }
        else if (methodName.equalsIgnoreCase(JSMethodsList.setResidentCardInfo.value)) {
            // The resident-card count is stored along with current picture "51" and supplement
            // type "2"; with previews and a count of "2", the callback changes the picture to
            // "52".
            LinkageInfoModel infoModel = LinkageInfoModel.getInstance();
            SetResidentCardInfo_ParamModel dataModel = JsonUtil.convertJson2Model(params.toString(), SetResidentCardInfo_ParamModel.class);

            infoModel.setJuminhyouMaisu(dataModel.getResidentCount());
            infoModel.setCurrentPicture("51");
            infoModel.setSupplementCardType("2");
            infoModel.setResidentCardInfoPreviewImages(dataModel.getPreviewImages());
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    residentCardInfoCallback(WebViewFragment.this, dataModel, infoModel);
                }
            });
        }
        else if (methodName.equalsIgnoreCase(JSMethodsList.setSDKDataRelease.value)) {
            // Frees the detection SDK's training data, then reports success.
            DetectionClassHelper.getShared().releaseTrainingData();
            resultlistener.complete(JsonUtil.SUCCESS_JSON);
        }
        else if (methodName.equalsIgnoreCase(JSMethodsList.setLearnDataInfo.value)) {
            // The load returns an int code. The answer is {"data":{AA.xa: code != 0}}, so a code
            // of 0 gives false and any other code gives true.
            int error = DetectionClassHelper.getShared().loadTrainingData(requireActivity());
            JSONObject object = new JSONObject();
            JSONObject data = new JSONObject();

            try {
                data.put(AA.xa, error != 0);
                object.put("data", data);
                LogUtil.e("setLearnDataInfo: " + object.toString());
                resultlistener.complete(object.toString());
            } catch (JSONException e) {
                LogUtil.e(e.getMessage(), e);
            }
        }
        else if (methodName.equalsIgnoreCase(JSMethodsList.cleanPin.value)) {
            // Only the driver-licence reader's PIN is cleared; the my-number readers are not
            // touched.
            nfcDriverReader.clearPin();
            resultlistener.complete(JsonUtil.SUCCESS_JSON);
        }
        else if (methodName.equalsIgnoreCase(JSMethodsList.startShottingFace.value)) {
            // Params are optional here; when null, the eligible-customer model is left as it is.
            // The task gets a snapshot of the current fragment list and action code 0.
            if(params != null) {
                EligibleCustomerModel eligibleCustomerModel = JsonUtil.convertJson2Model(params.toString(), EligibleCustomerModel.class);
                MainActivity activity = (MainActivity) getActivity();
                if (eligibleCustomerModel.getEligibleCustomerDiv() != null) {
                    activity.setEligibleCustomerModel(eligibleCustomerModel);
                } else {
                    activity.setEligibleCustomerModel(null);
                }
            }

            List<Fragment> fragmentsList = getActivity().getSupportFragmentManager().getFragments();
            getActivity().runOnUiThread(new WebViewListTask(this, fragmentsList, 0));
        }
        else if (methodName.equalsIgnoreCase(JSMethodsList.startShottingFaceBlink.value)) {
            // If "retry" is true the call returns at once and no task is posted. A missing "retry"
            // key throws JSONException, which is only logged, and the blink task still runs.
            if(params != null) {
                EligibleCustomerModel eligibleCustomerModel =  JsonUtil.convertJson2Model(params.toString(), EligibleCustomerModel.class);
                MainActivity activity =  (MainActivity) getActivity();
                if(eligibleCustomerModel.getEligibleCustomerDiv() != null){
                    activity.setEligibleCustomerModel(eligibleCustomerModel);
                }else{
                    activity.setEligibleCustomerModel(null);
                }

                try {
                    JSONObject jsonObject = new JSONObject(params.toString());
                    boolean retry = jsonObject.getBoolean("retry");
                    if(retry){
                        return;
                    }
                } catch (JSONException e) {
                    LogUtil.e(e.getMessage());
                }
            }

            List<Fragment> fragmentsList = getActivity().getSupportFragmentManager().getFragments();
            getActivity().runOnUiThread(new WebViewListTask(this, fragmentsList, 1));
        }
        else if (methodName.equalsIgnoreCase(JSMethodsList.openExternalLink.value)) {
            // Builds the same browsable, component-free intent as shouldOverrideUrlLoading. A
            // missing url, an unparsable payload or no matching activity all answer FAILED_JSON
            // through the consumer.
            try {
                JSONObject jsonObject = new JSONObject(params.toString());
                String url = jsonObject.getString("url");
                Intent intent = new Intent(AA.ja,  Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                startActivity(intent);
                resultlistener.complete(JsonUtil.SUCCESS_JSON);
            } catch (Exception e) {
                LogUtil.e(e.getMessage(), e);
                consumer.complete(JsonUtil.FAILED_JSON);
            }

        } else if(methodName.equalsIgnoreCase(JSMethodsList.backToSplash.value)){
            // The listener is passed on to the UI-thread task, which calls doResetApp through
            // resetAppCallback and completes it there.
            getActivity().runOnUiThread(new WebViewItemTask(this, resultlistener, 0));
        } else if(methodName.equalsIgnoreCase(JSMethodsList.setDataPersistence.value)){
            // Stores one key-value pair; a payload without a key, or a failed write, answers
            // FAILED_JSON.
            String result = params.toString();
            boolean r = setDataPersistence(result);
            if(r){
                resultlistener.complete(JsonUtil.SUCCESS_JSON);
            }else{
                consumer.complete(JsonUtil.FAILED_JSON);
            }
        } else if(methodName.equalsIgnoreCase(JSMethodsList.getDataPersistence.value)){
            // A null or empty result from getDataPersistence, including one caused by an exception
            // there, is answered as a failure.
            String result = params.toString();
            String r = getDataPersistence(result);
            if(r != null && !r.isEmpty()){
                resultlistener.complete(r);
            }else{
                consumer.complete(JsonUtil.FAILED_JSON);
            }
        }
        else if(methodName.equalsIgnoreCase(JSMethodsList.removeDataPersistence.value)){
            // A payload without a key clears all stored entries rather than failing.
            String result = params.toString();
            boolean r = removeDataPersistence(result);
            if(r){
                resultlistener.complete(JsonUtil.SUCCESS_JSON);
            }else{
                consumer.complete(JsonUtil.FAILED_JSON);
            }
        } else if(methodName.equalsIgnoreCase(JSMethodsList.showWebview.value)){
            getActivity().runOnUiThread(new WebViewItemTask(this, resultlistener, 1));
        } else if (methodName.equalsIgnoreCase(JSMethodsList.getOSUserAgent.value)) {
            // Answers fixed flags, sdkIcStatus and sdkPhotoStatus, both true, with no device
            // check.
            JSONObject object = new JSONObject();
            JSONObject data = new JSONObject();

            try {
                data.put("sdkIcStatus", true);
                data.put("sdkPhotoStatus", true);
                object.put("data", data);
                resultlistener.complete(object.toString());
            } catch (JSONException e) {
                LogUtil.e(e.getMessage(), e);
                consumer.complete(JsonUtil.FAILED_JSON);
            }
        } else if (methodName.equalsIgnoreCase(JSMethodsList.dismissAllDialogs.value)) {
            // Dialogs are dismissed only while a WebViewFragment is the controller's current
            // fragment; otherwise the call is dropped.
            boolean isWebViewFragment = getController().getCurrentFragment() instanceof WebViewFragment;
            if (isWebViewFragment) {
                getActivity().runOnUiThread(new WebViewActionTask(this, 2));
            }
        }
        else if (methodName.equalsIgnoreCase(JSMethodsList.showErrorDialog.value)) {
            // The error code goes to the blink selfie screen only while its static instance
            // exists; otherwise the call is ignored and never completed.
            if(BlinkSerfieShotFragment.mInstance != null){
                try {
                    JSONObject jsonObject = new JSONObject(params.toString());
                    BlinkSerfieShotFragment.mInstance.showErrorDialog(jsonObject.getString("errorCode"));
                } catch (JSONException e) {
                    LogUtil.e(e.getMessage(), e);
                }
            }
        } else if (methodName.equalsIgnoreCase(JSMethodsList.getDigitalAuthAppInstalled.value)) {
            // An app counts as installed when the package manager returns a launch intent for
            // packageName. With no attached context the answer is false, and the reply is a flat
            // {"isDigitalAuthAppInstalled":bool} without a data wrapper.
            JSONObject object = new JSONObject();
            String packageName = "jp.go.digital.auth_and_sign";

            boolean hasApp = false;
            Context context = getContext();
            if (context != null) {
                PackageManager packageManager = context.getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage(packageName);
                if (intent != null) {
                    hasApp = true;
                }
            }

            try {
                object.put("isDigitalAuthAppInstalled", hasApp);
                resultlistener.complete(object.toString());
            } catch (JSONException e) {
                LogUtil.e(e.getMessage(), e);
                consumer.complete(JsonUtil.FAILED_JSON);
            }
        } else {
            Gson g = new Gson();
            consumer.complete(
                    g.toJson(
                            new BaseModel(
                                    JSNativeError.Error_404.value,
                                    JSNativeError.Error_404.errorMessage() + methodName)
                    )
            );
        }
    }

    /**
     * Answers the page with the app version name, a platform string made of model and OS version,
     * and a fixed channel value of "2". The JSON goes out through JsBridge.fireCallback under the
     * getDeviceInfo name, not through a listener.
     */
    private void getDeviceInfo(){
        GetDeviceInfo_CallBackParamModel callBackParamModel = new GetDeviceInfo_CallBackParamModel();
        GetDeviceInfo_DataModel dataModel = new GetDeviceInfo_DataModel();
        String version = AppInfoUtil.getVersionName(getContext());

        dataModel.setVersion(version);

        String systemInfo = AppInfoUtil.getSystemModel() + " " + AppInfoUtil.getSystemVersion();

        // Each single quote in the model or version string becomes a backslash followed by a quote
        // before the string is placed in the callback JSON.
        if(systemInfo.contains("'")){
            systemInfo = systemInfo.replace("'", "\\'");
        }
        dataModel.setPlatform(systemInfo);
        dataModel.setChannelKubun("2");
        callBackParamModel.setData(dataModel);
        String callLog = JsonUtil.convertObj2JSONString(callBackParamModel);
        JsBridge.fireCallback(webview, JSMethodsList.getDeviceInfo.value(), callLog);
    }

    /**
     * Empty completion handler, reachable through ignoreReviewTask.
     */
    private static void onReviewDialogComplete(Task<Void> task) {

    }

    //レビューダイアログの表示処理
    private void callReviewDialog(ReviewManager manager, ReviewInfo reviewInfo) {
        // Shows the Play review flow; completion goes to a CompleteDispatcher built with the value
        // 14.
        Task<Void> flow = manager.launchReviewFlow(getActivity(), reviewInfo);
        flow.addOnCompleteListener(new CompleteDispatcher(14));
    }

    //評価依頼が完了する 処理のviewからの呼び出し
    private void createReviewManager(){
        // requestReviewFlow is asynchronous. The listener is given this fragment and the manager
        // so that handleReviewRequest can use the same manager to launch the flow.
        ReviewManager manager = ReviewManagerFactory.create(getContext());
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(new ReviewCompleteListener(this, manager));
    }

    //評価依頼が完了する 処理
    private void handleReviewRequest(ReviewManager manager, Task<ReviewInfo> request) {
        try {
            if (request.isSuccessful()) {
                // We got the ReviewInfo object
                ReviewInfo reviewInfo = request.getResult();
                callReviewDialog(manager, reviewInfo);
            } else {
                // There was some problem, continue regardless of the result.

                LogUtil.i("評価失敗");
            }
        }catch (Exception e){

            LogUtil.i("評価失敗");
        }
    }

    /**
     * Walks the activity's fragments and, for each capture screen, stops its detection. The two
     * selfie screens also clear DetectionClassInstance. The collected tags are put in transition
     * bundles under AA.pa. Detection stops as soon as this list is built, before the transition
     * happens.
     */
    private ArrayList<String> getNeedRemoveExistFragments() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        List<Fragment> fragmentsList = fm.getFragments();
        ArrayList<String> tags = new ArrayList<>();
        for (Fragment f: fragmentsList) {
            if (f instanceof LivenessSerfieShotFragment || f instanceof BlinkSerfieShotFragment ||
                    f instanceof DriverLicenseThickShotFragment || f instanceof DriverLicenseBackShotFragment ||
                    f instanceof DriverLicenseFrontShotFragment || f instanceof MyNumnerFrontShotFragment ||
                    f instanceof MynumberThickShotFragment) {

                if (f instanceof LivenessSerfieShotFragment) {
                    DetectionClass detectionClass = ((LivenessSerfieShotFragment)f).detectionClass;
                    if (detectionClass != null) {
                        detectionClass.stopDetection();
                        DetectionClassInstance.getInstance().clear();
                    }
                } else if (f instanceof BlinkSerfieShotFragment) {
                    DetectionClass detectionClass = ((BlinkSerfieShotFragment)f).detectionClass;
                    if (detectionClass != null) {
                        detectionClass.stopDetection();
                        DetectionClassInstance.getInstance().clear();
                    }
                } else if (f instanceof DriverLicenseThickShotFragment) {
                    DetectionClass detectionClass = ((DriverLicenseThickShotFragment)f).detectionClass;
                    if (detectionClass != null) {
                        detectionClass.stopDetection();
                    }
                } else if (f instanceof DriverLicenseBackShotFragment) {
                    DetectionClass detectionClass = ((DriverLicenseBackShotFragment)f).detectionClass;
                    if (detectionClass != null) {
                        detectionClass.stopDetection();
                    }
                } else if (f instanceof DriverLicenseFrontShotFragment) {
                    DetectionClass detectionClass = ((DriverLicenseFrontShotFragment)f).detectionClass;
                    if (detectionClass != null) {
                        detectionClass.stopDetection();
                    }
                } else if (f instanceof MyNumnerFrontShotFragment) {
                    DetectionClass detectionClass = ((MyNumnerFrontShotFragment)f).detectionClass;
                    if (detectionClass != null) {
                        detectionClass.stopDetection();
                    }
                } else if (f instanceof MynumberThickShotFragment) {
                    DetectionClass detectionClass = ((MynumberThickShotFragment)f).detectionClass;
                    if (detectionClass != null) {
                        detectionClass.stopDetection();
                    }
                }
                // The tag is whatever the fragment was added with and may be null if none was
                // given.
                tags.add(f.getTag());
            }
        }
        return tags;
    }

    /**
     * Notification-card screens have no detection to stop, so only their tags are collected for
     * the removal list.
     */
    private ArrayList<String> getNeedRemoveExistNotificationFragments() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        List<Fragment> fragmentsList = fm.getFragments();
        ArrayList<String> tags = new ArrayList<>();

        for (Fragment f: fragmentsList) {
            if (f instanceof NotificationFrontShotFragment || f instanceof NotificationBackShotFragment) {
                tags.add(f.getTag());
            }
        }
        return tags;
    }

    /**
     * Runs on the UI thread and assumes the host activity is a MainActivity.
     */
    public static void dismissAllDialogsOnUi(WebViewFragment fragment) {
       fragment.doDismissAllDialogs();
    }

    private void doDismissAllDialogs() {
        ((MainActivity) this.getActivity()).dismissAllDialogs();
    }

    public static void resetAppCallback(WebViewFragment fragment, ResultListener resultlistener) {
        fragment.doResetApp(resultlistener);
    }

    /**
     * Resets the app first, then reports success to the page and removes the progress indicator.
     */
    private void doResetApp(ResultListener resultlistener) {
        MainActivity.getInstance().resetApp();
        resultlistener.complete(JsonUtil.SUCCESS_JSON);
        getController().removeProgress();
    }

    public static void driveInfoCallback(WebViewFragment fragment, SetDriveInfo_DataModel dataModel) {
        fragment.doDriveInfoCallback(dataModel);
    }

    /**
     * With no preview images yet, moves to screen 7 with the AA.ra flag false and the tags of
     * existing capture screens to remove. With previews, moves to screen 9 with both AA.ra and
     * AA.qa true and no removal list.
     */
    private void doDriveInfoCallback(SetDriveInfo_DataModel dataModel) {
        String switchFragmentType = AA.ra;
        SetDriveInfo_DataModel.PreviewImages previewImages = dataModel.getPreviewImages();
        if (previewImages == null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(switchFragmentType, false);
            bundle.putStringArrayList(AA.pa, getNeedRemoveExistFragments());
            getController().transitionScreen(7, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean(switchFragmentType, true);
            bundle.putBoolean(AA.qa, true);
            getController().transitionScreen(9, bundle);
        }
    }

    public static void notificationCardInfoCallback(WebViewFragment fragment, SetNotificationCardInfo_DataModel dataModel) {
        fragment.doNotificationCardInfoCallback(dataModel);
    }

    /**
     * Same pattern as the driver-licence callback: screen 11500 with removal tags when there are
     * no previews, and 11510 with AA.ra and AA.qa true when there are.
     */
    private void doNotificationCardInfoCallback(SetNotificationCardInfo_DataModel dataModel) {
        String switchFragmentType = AA.ra;
        SetNotificationCardInfo_DataModel.PreviewImages previewImages = dataModel.getPreviewImages();
        if (previewImages == null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(switchFragmentType, false);
            bundle.putStringArrayList(AA.pa, getNeedRemoveExistNotificationFragments());
            getController().transitionScreen(11500, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean(switchFragmentType, true);
            bundle.putBoolean(AA.qa, true);
            getController().transitionScreen(11510, bundle);
        }
    }

    public static void healthCardInfoCallback(WebViewFragment fragment, SetHealthCardInfo_DataModel dataModel) {
        fragment.doHealthCardInfoCallback(dataModel);
    }

    /**
     * Without previews moves to screen 1481 with no bundle; with previews moves to 1491 with AA.ra
     * and AA.qa true.
     */
    private void doHealthCardInfoCallback(SetHealthCardInfo_DataModel dataModel) {
        SetHealthCardInfo_DataModel.PreviewImages previewImages = dataModel.getPreviewImages();
        if (previewImages == null) {
            getController().transitionScreen(1481);
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean(AA.ra, true);
            bundle.putBoolean(AA.qa, true);
            getController().transitionScreen(1491, bundle);
        }
    }

    public static void myNumberCardInfoCallback(WebViewFragment fragment, SetMyNumCardInfo_DataModel dataModel, LinkageInfoModel linkModel) {
        fragment.doMyNumberCardInfoCallback(dataModel, linkModel);
    }

    /**
     * Without previews moves to screen 1471 with the removal list. With previews the screen
     * depends on invAccountType: 1 selects 11112, while null or any other value selects 11111, for
     * example 2 leads to 11111.
     */
    private void doMyNumberCardInfoCallback(SetMyNumCardInfo_DataModel dataModel, LinkageInfoModel linkModel) {
        String switchFragmentType = AA.ra;
        SetMyNumCardInfo_DataModel.PreviewImages previewImages = dataModel.getPreviewImages();
        if (previewImages == null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(switchFragmentType, false);
            bundle.putStringArrayList(AA.pa, getNeedRemoveExistFragments());
            getController().transitionScreen(1471, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean(switchFragmentType, true);
            bundle.putBoolean(AA.qa, true);
            Integer invAccountType = linkModel.getInvAccountType();
            if(invAccountType == null){
                getController().transitionScreen(11111, bundle);
            } else {
                // Read a second time and unboxed; it cannot be null here because the null case was
                // handled above.
                int accoutType = linkModel.getInvAccountType();
                if(accoutType == 1) {
                    getController().transitionScreen(11112, bundle);
                } else {
                    getController().transitionScreen(11111, bundle);
                }
            }

        }
    }

    public static void passPortInfoCallback(WebViewFragment fragment, SetPassPortInfo_ParamModel dataModel, LinkageInfoModel linkModel) {
        fragment.doPassPortInfoCallback(dataModel, linkModel);
    }

    /**
     * Without previews opens screen 11201. With previews it switches the current picture to "42"
     * and opens 11211 with AA.ra and AA.qa true.
     */
    private void doPassPortInfoCallback(SetPassPortInfo_ParamModel dataModel, LinkageInfoModel linkModel) {
        SetPassPortInfo_ParamModel.PreviewImages previewImages = dataModel.getPreviewImages();
        if (previewImages == null) {
            getController().transitionScreen(11201);
        } else {
            linkModel.setCurrentPicture("42");
            Bundle bundle = new Bundle();
            bundle.putBoolean(AA.ra, true);
            bundle.putBoolean(AA.qa, true);
            getController().transitionScreen(11211, bundle);
        }
    }

    public static void residentCardInfoCallback(WebViewFragment fragment, SetResidentCardInfo_ParamModel dataModel, LinkageInfoModel linkModel) {
        fragment.doResidentCardInfoCallback(dataModel, linkModel);
    }

    /**
     * Starts from screen 11221. Without previews that screen opens with no bundle whatever the
     * count. With previews a residentCount of "2" changes the target to 11223 and the picture to
     * "52", while "1" or null keeps 11221.
     */
    private void doResidentCardInfoCallback(SetResidentCardInfo_ParamModel dataModel, LinkageInfoModel linkModel) {
        SetResidentCardInfo_ParamModel.PreviewImages previewImages = dataModel.getPreviewImages();
        int screenId = 11221;
        if (previewImages == null) {
            getController().transitionScreen(screenId);
        } else {
            String residentCount = dataModel.getResidentCount();
            if ("2".equals(residentCount)) {
                screenId = 11223;
                linkModel.setCurrentPicture("52");
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean(AA.ra, true);
            bundle.putBoolean(AA.qa, true);
            getController().transitionScreen(screenId, bundle);
            LogUtil.e("LastScreen: " + screenId);
        }
    }

    /**
     * Completion hook that ignores the task.
     */
    public static void ignoreReviewTask(Task t) {
        WebViewFragment.onReviewDialogComplete(t);
    }

    /**
     * Passes a finished review request to handleReviewRequest.
     */
    public static void onReviewRequestComplete(WebViewFragment fragment, ReviewManager rm, Task result) {
        fragment.handleReviewRequest(rm, result);
    }

    public static void onAppResumeComplete(WebViewFragment fragment, ResultListener resultlistener) {
        fragment.doOnAppResumeComplete(resultlistener);
    }

    /**
     * Progress is removed and success reported before navigation. The flags are checked in order
     * isBack, isError20192, isError20928, and only the first one set is reset. For example, with
     * isBack and isError20192 both true, only isBack is cleared; the next call then handles
     * isError20192.
     */
    private void doOnAppResumeComplete(ResultListener resultlistener) {
        getController().removeProgress();
        resultlistener.complete(JsonUtil.SUCCESS_JSON);
        String switchFragmentType = AA.ra;
        if (App.isBack) {
            // Back navigation goes to screen 99 with AA.ra true. The error cases below send AA.ra
            // false plus the capture-screen removal list, and with no flag set the screen opens
            // with no bundle.
            Bundle bundle = new Bundle();
            bundle.putBoolean(switchFragmentType, true);
            App.isBack = false;
            getController().transitionScreen(99, bundle);
        } else if (App.isError20192) {
            App.isError20192 = false;
            Bundle bundle = new Bundle();
            bundle.putBoolean(switchFragmentType, false);
            bundle.putStringArrayList(AA.pa, getNeedRemoveExistFragments());
            getController().transitionScreen(99, bundle);
        } else if (App.isError20928) {
            App.isError20928 = false;
            Bundle bundle = new Bundle();
            bundle.putBoolean(switchFragmentType, false);
            bundle.putStringArrayList(AA.pa, getNeedRemoveExistFragments());
            getController().transitionScreen(99, bundle);
        } else {
            getController().transitionScreen(99);
        }
    }

    public static void handleRegistResponse(WebViewFragment fragment, Object params, ResultListener resultlistener) {
        fragment.doHandleRegistResponse(params, resultlistener);
    }

    /**
     * An exact "{}" payload skips parsing: it removes progress, starts the permission check and
     * reports success. Any other payload logs the AppsFlyer event first, then stores regist and
     * warningInfo fields in the shared model.
     */
    private void doHandleRegistResponse(Object params, ResultListener resultlistener) {
        try {
            if (params.equals("{}")) {
                getController().removeProgress();
                SplashFragment.getInstance().getController().checkPermission();
                resultlistener.complete(JsonUtil.SUCCESS_JSON);
                return;
            }
            SplashFragment.getInstance().getController().appsFlyerLogEvent(getActivity());
            JSONObject jsonObject = new JSONObject(params.toString());
            LinkageInfoModel infoModel = LinkageInfoModel.getInstance();
            getController().removeProgress();
            if (jsonObject.has("regist")) {
                infoModel.setRegist(jsonObject.getBoolean("regist"));
            }
            if (jsonObject.has("warningInfo")) {
                AlertMessageResult alertMessage = new AlertMessageJSONParser().parse(jsonObject.getString("warningInfo"));
                infoModel.setMessage(alertMessage.getMessage());
                infoModel.setLinkTitle(alertMessage.getLinkTitle());
                infoModel.setLinkURL(alertMessage.getLinkURL());
            }
            // the dialog or next step is chosen by status and msgCode
            if (jsonObject.has("status")) {
                String status = jsonObject.getString("status");
                if ("0".equals(status)) {
                    getController().showSystemDialog(20005);
                } else if (!"200".equals(status) && !"400".equals(status)) {
                    getController().showSystemDialog(20004);
                } else if (!jsonObject.has("msgCode")) {
                    SplashFragment.getInstance().getController().checkPermission();
                } else {
                    String msgCode = jsonObject.getString("msgCode");
                    if ("20003".equals(msgCode)) {
                        getController().showSystemDialog(20003);
                    } else if ("20004".equals(msgCode) || "20011".equals(msgCode) || "20006".equals(msgCode)
                            || "20007".equals(msgCode) || "20009".equals(msgCode)) {
                        getController().showSystemDialog(20004);
                    } else if ("20609".equals(msgCode) || "20611".equals(msgCode) || "20607".equals(msgCode)) {
                        blockCheck(msgCode);
                    } else if ("20005".equals(msgCode)) {
                        getController().showSystemDialog(20005);
                    } else if ("20624".equals(msgCode) || "20466".equals(msgCode)) {
                        unexceptedError(msgCode);
                    } else {
                        SplashFragment.getInstance().getController().checkPermission();
                    }
                }
            }
            // Both flags are stored even when a dialog was shown above.
            if (jsonObject.has("under15Flag")) {
                infoModel.setUnder15Flag(jsonObject.getInt("under15Flag"));
            }
            if (jsonObject.has("myNumberIc")) {
                infoModel.setMyNumberIc(jsonObject.getInt("myNumberIc"));
            }
            // Only reached when no JSONException was thrown; a parse failure is logged and the
            // page's call is never completed.
            resultlistener.complete(JsonUtil.SUCCESS_JSON);
        } catch (JSONException e) {
            LogUtil.e(e.getMessage(), e);
        }
    }

    public static void navigateToStartScreen(WebViewFragment fragment) {
        fragment.doNavigateToStartScreen();
    }

    /**
     * Returns to screen 1 with the AA.ra flag true.
     */
    private void doNavigateToStartScreen() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(AA.ra, true);
        getController().transitionScreen(1, bundle);
    }

    public static void removeFragmentsAndTransition(WebViewFragment fragment, List<Fragment> fragmentsList) {
        fragment.doRemoveFragmentsAndTransition(fragmentsList);
    }

    /**
     * Clears the detection instance, removes every selfie screen in the given list in a single
     * transaction, and commits through MainActivity only when at least one was removed. It then
     * always moves to screen 11331.
     */
    private void doRemoveFragmentsAndTransition(List<Fragment> fragmentsList) {
        DetectionClassInstance.getInstance().clear();
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        boolean needCommit = false;
        for (Fragment f: fragmentsList) {
            if (f instanceof LivenessSerfieShotFragment  || f instanceof BlinkSerfieShotFragment) {
                needCommit = true;
                ft.remove(f);
            }
        }
        if (needCommit) ((MainActivity) getActivity()).commit(ft);
        getController().transitionScreen(11331);
    }

    public static void removeBlinkFragments(WebViewFragment fragment, List<Fragment> fragmentList) {
        fragment.doRemoveBlinkFragments(fragmentList);
    }

    /**
     * Each blink selfie screen in the list is removed and committed in its own transaction, and
     * then the flow always moves to screen 11333.
     */
    private void doRemoveBlinkFragments(List<Fragment> fragmentsList) {
        Bundle bundle = new Bundle();
        for (Fragment f: fragmentsList) {
            if (f instanceof BlinkSerfieShotFragment) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.remove(f);
                bundle.putBoolean(AA.ra, true);
                ((MainActivity) getActivity()).commit(ft);
            }
        }
        getController().transitionScreen(11333);
    }

    public static void returnToLastScreen(WebViewFragment fragment) {
        fragment.doReturnToLastScreen();
    }

    /**
     * Goes back to the screen id recorded in LinkageInfoModel as the last screen, with AA.ra true.
     */
    private void doReturnToLastScreen() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(AA.ra, true);
        int screenId = LinkageInfoModel.getInstance().getLastScreen();
        getController().transitionScreen(screenId, bundle);
    }

    /**
     * Passes the driver and standard my-number readers to the controller, but not
     * nfcMyNumberReaderInv.
     */
    public void transitionWebView(String type) {
        getController().transitionWebView(getActivity(), nfcDriverReader, nfcMyNumberReader, type);
    }

    /**
     * The lookup key is taken from the payload with JsonUtil.getValueFromJson. A null key returns
     * every stored entry, and otherwise only that key is returned. Stored strings that isjson
     * accepts are decoded with Gson into maps and nested, and other strings are returned as they
     * are. The result is wrapped as {"data":{...}}, and any exception gives null.
     */
    public String getDataPersistence(String params){
        try{
            String key = JsonUtil.getValueFromJson(params);
            Gson g = new GsonBuilder().create();
            if(key == null){
                Map<String, String> spObj =  SPUtil.getAll(getContext());
                Map<String, Object> data = new HashMap<>();
                for(Map.Entry<String, String> map :spObj.entrySet()){
                    String value = map.getValue();
                    boolean isJson = isjson(value);
                    if(isJson){
                        data.put(map.getKey(), g.fromJson(map.getValue(), Map.class));
                    }else{
                        data.put(map.getKey(), value);
                    }
                }

                Map<String, Object> persistence = new HashMap<>();
                persistence.put("data", data);
                return JsonUtil.convertObj2JSONString(persistence);
            }else{
                // A key with nothing stored yields "" as its value and is still returned under
                // that key.
                String spValue = (String) SPUtil.get(getContext(), key, "");
                LogUtil.trace("----------------------"+spValue);
                Map<String, Object> data = new HashMap<>();
                boolean isJsonob = isjson(spValue);
                if(isJsonob){
                    data.put(key, g.fromJson(spValue, Map.class));
                }else{
                    data.put(key, spValue);
                }
                Map<String, Object> persistence = new HashMap<>();
                persistence.put("data", data);
                return JsonUtil.convertObj2JSONString(persistence);
            }
        }catch (Exception e){
            LogUtil.e(e.getMessage(), e);
            return null;
        }
    }

    /**
     * Uses JSONTokener.nextValue to read the first value. The result is true only for a JSON
     * object or array: "[1]" gives true, while "abc", numbers, booleans and unparsable or null
     * input give false, and exceptions are swallowed.
     */
    private boolean isjson(String value){
        boolean result = false;
        try{
            Object objData = new JSONTokener(value).nextValue();
            if(objData instanceof JSONObject) {
                result = true;
            }else if(objData instanceof JSONArray){
                result = true;
            }
        }catch (Exception e){
        }
        return result;
    }

    /**
     * Key and value come from the payload through JsonUtil. A missing key fails without writing,
     * and the result is whatever SPUtil.put reports.
     */
    public boolean setDataPersistence(String params){
        String key = JsonUtil.getKeyFromJson(params);
        String value = JsonUtil.getValueFromJson(params);
        if(key == null){
            return false;
        }
        return SPUtil.put(getContext(), key, value);
    }

    /**
     * A null key clears all stored entries, and a present key removes only that one; both return
     * true. Only an exception returns false.
     */
    public Boolean removeDataPersistence(String params){
        try{
            String key = JsonUtil.getKeyFromJson(params);
            if(key == null){
                SPUtil.clear(getContext());
                return true;
            }else {
                SPUtil.remove(getContext(), key);
                return true;
            }
        }catch (Exception e){
            LogUtil.e(e.getMessage(), e);
            return false;
        }
    }

    /**
     * Only 20624 and 20466 show anything, and both show system dialog 20624. Null, empty or any
     * other code is ignored.
     */
    private void unexceptedError(String errorCode){
        if(errorCode == null){
            return;
        }
        if("".equals(errorCode)){
            return;
        }
        if(errorCode.equals("20624")){
            getController().showSystemDialog(20624);
            return;
        }
        if(errorCode.equals("20466")){
            getController().showSystemDialog(20624);
            return;
        }

    }

    /**
     * Returns true only after it has shown a blocking dialog for 20607, 20609 or 20611. Null or
     * empty codes return false at once. A non-numeric code makes Integer.parseInt throw
     * NumberFormatException to the caller.
     */
    public boolean blockCheck(String errorCode){
        if(errorCode == null){
            return false;
        }
        if("".equals(errorCode)){
            return false;
        }
        boolean insuranceFlag = false;
        Fragment baseFragment = getController().getCurrentFragment();
        boolean serfieFlag = false;

        // Selfie, passport-address, introduction and splash screens get the system dialog for the
        // code. My-number front and insurance-card front screens get showDialog(101, code with a 1
        // appended), and any other screen gets showDialog(101, code). The selfie group is checked
        // first; for example, 20609 on the insurance-card front screen shows showDialog(101,
        // 206091).
        if((baseFragment instanceof LivenessSerfieShotFragment ||
                baseFragment instanceof BlinkSerfieShotFragment ||
                baseFragment instanceof PassportAddressShotFragment ||
                baseFragment instanceof IntroductionFragment ||
                baseFragment instanceof SplashFragment)){
            serfieFlag = true;
        }

        if((baseFragment instanceof MyNumnerFrontShotFragment ||
                baseFragment instanceof InsuranceCardFrontShotFragment)){
            insuranceFlag = true;
        }
        int errorCodeIntValve = Integer.parseInt(errorCode);

        if(errorCodeIntValve == 20607){
            if(serfieFlag){
                getController().showSystemDialog(20607);
                return true;
            }else if(insuranceFlag){
                getController().showDialog(101, 206071);
                return true;
            }
            getController().showDialog(101, 20607);
            return true;
        }

        if(errorCodeIntValve == 20609){
            if(serfieFlag){
                getController().showSystemDialog(20609);
                return true;
            }else if(insuranceFlag){
                getController().showDialog(101, 206091);
                return true;
            }
            getController().showDialog(101, 20609);
            return true;
        }
        if(errorCodeIntValve == 20611){
            if(serfieFlag){
                getController().showSystemDialog(20611);
                return true;
            }else if(insuranceFlag){
                getController().showDialog(101, 206111);
                return true;
            }
            getController().showDialog(101, 20611);
            return true;
        }

        // Any other numeric code shows nothing and returns false, so the caller goes on with its
        // normal handling.
        return false;
    }
}
