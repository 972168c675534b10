/*
 * Drives the screen built from screen_introduction. onInitView reads the shared LinkageInfoModel
 * once to choose which message, link, body and under-15 sections are visible, then wires each
 * button to a private handler. Every click handler uses the same gate on the controller's touch
 * and button flags: it returns if touch is off and rejects the event if the button flag is off;
 * otherwise it disables both before doing its work. On early exits it restores touch at once and
 * the button flag only after a 500 ms delay. Responses from the web side arrive through
 * sendAPIResponseBack, which routes either to a system dialog or to the next screen.
 */
package jp.branovo.bk.openaccount.view.screen;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Objects;

import app.jsbridge.JsBridge;
import app.jsbridge.ResultConsumer;
import app.jsbridge.ResultListener;
import jp.branovo.bk.openaccount.R;
import jp.branovo.bk.openaccount.controller.IntroductionController;
import jp.branovo.bk.openaccount.model.LinkageInfoModel;
import jp.branovo.bk.openaccount.result.IntroductionResult;
import jp.branovo.bk.openaccount.utils.DetectionClassHelper;
import jp.branovo.bk.openaccount.utils.JSMethodsList;
import jp.branovo.bk.openaccount.utils.LogUtil;
import jp.branovo.bk.openaccount.utils.ViewUtil;

import org.json.JSONException;
import org.json.JSONObject;

import util001.framework.init.AA;

/**
 * Holds no per-click state of its own: the enable flags live in the controller, the data lives in
 * the LinkageInfoModel singleton, and the only field apart from the listener is the static
 * live-instance reference.
 */
public class IntroductionFragment extends BaseFragment<IntroductionController> {

    /** Fragment instance */
    private static IntroductionFragment mInstance;

    /**
     * A null regist value counts as false, because only an actual TRUE passes Boolean.TRUE.equals.
     */
    @Override
    public void logAppsFlyer() {
        LinkageInfoModel linkageInfoModel = LinkageInfoModel.getInstance();
        getController().appsFlyerLogEvent(getActivity(), Boolean.TRUE.equals(linkageInfoModel.getRegist()));
    }

    /**
     * Returns null before onInitView has run and again after onDestroyView has cleared the field.
     */
    public static IntroductionFragment getInstance() {
        return mInstance;
    }

    /** Set instance for fragment */
    private void setInstance() {
        mInstance = this;
    }

    /**
     * Layout of this screen
     */
    @Override
    public int getLayoutId() {
        return R.layout.screen_introduction;
    }

    /**
     * setInstance runs first, so getInstance already returns this fragment while the rest of the
     * view is still being configured.
     */
    @Override
    public void onInitView(View view) {


        // Set instance for fragment
        setInstance();

        /**
         * Area whose height depends on whether a message is shown
         */
        View main = view.findViewById(R.id.fragment_introduction);

        // Release detection training data
        DetectionClassHelper.getShared().releaseTrainingData();

        // Retrieve data
        LinkageInfoModel linkageInfoModel = LinkageInfoModel.getInstance();
        // A null message and an empty message both count as no message and take the else branch.
        if (linkageInfoModel.getMessage() != null && !linkageInfoModel.getMessage().isEmpty()) {
            // Show top message layout
            view.findViewById(R.id.local_notification_view).setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = main.getLayoutParams();
            // With the message bar visible, the main area is shrunk to 40 dp; without it the area
            // gets 112 dp.
            layoutParams.height = ViewUtil.dp2px(getContext(), 40.0F);
            main.setLayoutParams(layoutParams);

            // Set message content
            ((TextView) view.findViewById(R.id.lk_in_msg)).setText(linkageInfoModel.getMessage());
            // Show link button
            TextView linkTextView = view.findViewById(R.id.lk_in_link);
            ImageView imgView = view.findViewById(R.id.img_forward);

            String linkTitle = linkageInfoModel.getLinkTitle();
            // The link row appears only with a non-empty title. Otherwise the text and the arrow
            // image are both hidden and never get click listeners. Both listeners capture the same
            // model and read the URL only when clicked.
            if (linkTitle != null && !linkTitle.isEmpty()) {
                linkTextView.setText(linkTitle);


                linkTextView.setOnClickListener(v -> openLinkFromButton(linkageInfoModel, v));
                imgView.setOnClickListener(v -> openLinkFromView(linkageInfoModel, v));
            } else {
                linkTextView.setVisibility(View.GONE);
                imgView.setVisibility(View.GONE);
            }
        } else {
            view.findViewById(R.id.local_notification_view).setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = main.getLayoutParams();
            // Without a message the notification view is gone and the main area takes 112 dp
            // instead of 40 dp.
            layoutParams.height = ViewUtil.dp2px(getContext(), 112.0F);
            main.setLayoutParams(layoutParams);
        }


        // A null regist flag is treated as not registered, which shows the body and hides the
        // driver-licence section.
        if (!Boolean.TRUE.equals(linkageInfoModel.getRegist())) {
            view.findViewById(R.id.scr_intro_body).setVisibility(View.VISIBLE);
            view.findViewById(R.id.scr_intro_driver_license).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.scr_intro_body).setVisibility(View.GONE);
            view.findViewById(R.id.scr_intro_driver_license).setVisibility(View.VISIBLE);
        }

        // 15歳未満対応
        if (Objects.equals(linkageInfoModel.getUnder15Flag(), 0)) {
            // Reached only when the flag is exactly 0. Objects.equals compares against a boxed 0,
            // so a null flag falls into the else branch and hides both under-15 entry points.
            view.findViewById(R.id.btn_account_under_15_apply).setVisibility(View.VISIBLE);
            view.findViewById(R.id.txt_open_account).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.btn_account_under_15_apply).setVisibility(View.GONE);
            view.findViewById(R.id.txt_open_account).setVisibility(View.GONE);
        }


        // handleNextClick and onConfirmNextClick differ only in which delayed re-enable method
        // they schedule. onConfirmClick calls confirmBtnClick with no connectivity check.
        view.findViewById(R.id.btn_introduction_confirm).setOnClickListener(this::handleNextClick);
        view.findViewById(R.id.btn_introduction_confirm2).setOnClickListener(this::onConfirmClick);
        view.findViewById(R.id.btn_introduction_next).setOnClickListener(this::onConfirmNextClick);
        view.findViewById(R.id.btn_introduction_main).setOnClickListener(this::onBackToScreenClick);
        // under15ApplyEvent is a field initialised at construction, so it is already set when
        // onInitView attaches it to both the button and the text.
        view.findViewById(R.id.btn_account_under_15_apply).setOnClickListener(under15ApplyEvent);
        view.findViewById(R.id.txt_open_account).setOnClickListener(under15ApplyEvent);


    } // end function onInitView

    /** Handle onclick of account under 15 event */
    private View.OnClickListener under15ApplyEvent = this::onUnder15ApplyClick;
    /** Handle next screen */
    private void moveToSh1Screen() {
        // Called through runOnUiThread from sendAPIResponseBack after a response that carries
        // neither dialog code.
        getController().moveToSH1SCRCST003();
    }


    /** onClick of button next with listener */
    private void handleNextClick(View view) {
        // The touch flag is checked first and silently drops the tap. Only after that does the
        // button flag decide between proceeding and logging a rejection.
        if (!getController().isEnableTouch()) {
            return;
        }

        if (getController().isEnableBtn()) {
            getController().disableTouch();
            getController().disableBtn();
        } else {
            LogUtil.d("Reject btn event.");
            return;
        }

        // Check connection
        if (!getController().isConnected()) {
            // When offline, touch comes back immediately, the dialog with code 20012 is shown, and
            // the button flag is restored 500 ms later by enableButtonAfterDialog. Taps in that
            // window are rejected by the button check.
            if (!getController().isEnableTouch()) {
                getController().enableTouch();
            }
            getController().showSystemDialog(20012);
            if (!getController().isEnableBtn()) {
                ViewUtil.delay(500L, this::enableButtonAfterDialog);
            }
            return;
        }
        // Reached only when online. Both flags are still disabled at this point, and the activity
        // is passed on to the controller.
        getController().nextBtnClick(getActivity());
    }
    /** handle onclick for buttons confirm in layout without regist */
    private void onConfirmClick(View view) {
        if (!getController().isEnableTouch()) {
            return;
        }

        if (getController().isEnableBtn()) {
            getController().disableTouch();
            getController().disableBtn();
            // Both flags stay disabled when confirmBtnClick returns, since this handler restores
            // neither.
            getController().confirmBtnClick();
        } else {
            LogUtil.d("Reject btn event.");
        }
    }
    /** handle onclick for buttons confirm in layout with regist */
    private void onConfirmNextClick(View view) {
        if (!getController().isEnableTouch()) {
            return;
        }

        if (getController().isEnableBtn()) {
            getController().disableTouch();
            getController().disableBtn();
        } else {
            LogUtil.d("Reject btn event.");
            return;
        }

        // Check connection
        if (!getController().isConnected()) {
            if (!getController().isEnableTouch()) {
                getController().enableTouch();
            }
            getController().showSystemDialog(20012);
            if (!getController().isEnableBtn()) {
                // Same recovery path as handleNextClick, but it schedules enableButtonAfterDialogB
                // instead.
                ViewUtil.delay(500L, this::enableButtonAfterDialogB);
            }
            return;
        }
        getController().nextBtnClick(getActivity());
    }
    /** handle onclick of the screen transition button */
    private void onBackToScreenClick(View view) {
        if (!getController().isEnableTouch()) {
            return;
        }

        if (getController().isEnableBtn()) {
            getController().disableTouch();
            getController().disableBtn();
            // Touch is restored right after the transition to 11340, but the button flag is left
            // disabled by this handler.
            getController().transitionScreen(11340);
            getController().enableTouch();
        } else {
            LogUtil.d("Reject btn event.");
        }
    }


    /** handle onclick of under 15 apply */
    private void onUnder15ApplyClick(View view) {
        if (!getController().isEnableTouch()) {
            return;
        }

        if (getController().isEnableBtn()) {
            getController().disableTouch();
            getController().disableBtn();
        } else {
            LogUtil.d("Reject btn event.");
            return;
        }

        // Reject when the My Number card IC is blocked
        if (checkIfMyNumberCardIcBlockedUnder15()) {
            if (!getController().isEnableTouch()) {
                getController().enableTouch();
            }
            if (!getController().isEnableBtn()) {
                ViewUtil.delay(500L, () -> getController().enableBtn());
            }
            return;
        }
        // Check connection
        if (!getController().isConnected()) {
            if (!getController().isEnableTouch()) {
                getController().enableTouch();
            }
            getController().showSystemDialog(20012);
            if (!getController().isEnableBtn()) {
                ViewUtil.delay(500L, () -> getController().enableBtn());
            }
            return;
        }
        // Under-15 path: it uses nextBtnClickUnder15 rather than nextBtnClick and is reached only
        // after both checks pass.
        getController().nextBtnClickUnder15(getActivity());
    } // end function onUnder15ApplyClick

    /** Shows an error dialog when the My Number card IC is blocked */
    private boolean checkIfMyNumberCardIcBlockedUnder15() {
        // A null value does not equal 9, so only an explicit 9 shows dialog 20857 and returns
        // true. The caller then only needs to restore the flags.
        if (Objects.equals(
                LinkageInfoModel.getInstance().getMyNumberIc(),
                9)) {


            getController().showSystemDialog(20857);
            return true;
        }
        return false;
    } // end function checkIfMyNumberCardIcBlockedUnder15

    /** Re-enables buttons after opening a link */
    private void enableButtonAfterLinkB() {
        getController().enableBtn();
    }
    /** Opens the linkage URL */
    private void openLinkFromButton(LinkageInfoModel linkageInfoModel, View view) {
        if (!getController().isEnableTouch()) {
            return;
        }

        // Check button all screen
        if (getController().isEnableBtn()) {


            getController().disableTouch();
            getController().disableBtn();
        } else {
            LogUtil.d("Reject btn event.");
            return;

        }
        // The URL is read from the model at click time and parsed into a Uri, and the intent built
        // from it is started directly from this fragment.
        Uri uri = Uri.parse(linkageInfoModel.getLinkURL());
        Intent intent = new Intent(AA.ja, uri);
        startActivity(intent);

        // Touch returns at once, while the button flag follows 500 ms later through
        // enableButtonAfterLinkB, so a second tap on a link in that window is rejected.
        getController().enableTouch();
        ViewUtil.delay(500L, this::enableButtonAfterLinkB);
    }

    /** Re-enables buttons after opening a link */
    private void enableButtonAfterLinkA() {
        getController().enableBtn();
    }

    /** Re-enables buttons after the connection error dialog */
    private void enableButtonAfterDialog() {
        getController().enableBtn();
    }
    /** Opens the linkage URL */
    private void openLinkFromView(LinkageInfoModel linkageInfoModel, View view) {
        if (!getController().isEnableTouch()) {
            return;
        }
        // Check button all screen
        if (getController().isEnableBtn()) {

            getController().disableTouch();
            getController().disableBtn();
        } else {
            LogUtil.d("Reject btn event.");
            return;

        }
        Uri uri = Uri.parse(linkageInfoModel.getLinkURL());
        Intent intent = new Intent(AA.ja, uri);
        startActivity(intent);
        getController().enableTouch();
        ViewUtil.delay(500L, this::enableButtonAfterLinkA);
    }

    /** Re-enables buttons after the connection error dialog */
    private void enableButtonAfterDialogB() {
        getController().enableBtn();
    }

    /** Handle click for API sendAPIResponseBack */
    public void sendAPIResponseBack(Object object, ResultListener onComplete, ResultConsumer onError) {

        IntroductionResult introductionResult;

        // The progress indicator is removed before any branch, even when the matching callback is
        // null and nothing else happens.
        getController().removeProgress();

        if (object != null) {
            // With a non-null object but a null onComplete, the response is neither parsed nor
            // routed, so no dialog and no screen change follow.
            if (onComplete != null) {

                JSONObject json = new JSONObject();
                try {
                    // The message goes in first. If put or parsing throws JSONException, routing
                    // is skipped, but onComplete still receives the JSON built so far.
                    json.put("message", "API response data received!");

                    // Parses API response data to IntroductionResult
                    introductionResult = getController().getIntroductionResult(object.toString());
                    // Check Error message 20011/20012
                    if (introductionResult.is20011Error()) {

                        getController().showSystemDialog(20011);
                    } else if (introductionResult.is20012Error()) {

                        getController().showSystemDialog(20012);
                    } else {
                        // The transition goes through runOnUiThread, so it runs on the UI thread
                        // whichever thread delivered the response.
                        getActivity().runOnUiThread(this::moveToSh1Screen);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                onComplete.complete(json.toString());
            }
        } else {

            // With a null object, only the error callback is used, and no dialog or navigation is
            // triggered.
            if (onError != null) {

                JSONObject json = new JSONObject();
                try {
                    json.put("message", "No API response data!!!");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                onError.complete(json.toString());
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {

            // Tell the web view to go back to its start page
            new Handler().postDelayed(
                    () -> JsBridge.callJsMethod(LinkageInfoModel.getInstance().getWebView(),
                            JSMethodsList.backToStart.value(), null, null, null)
                    , 500L);
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the static reference stops getInstance from handing out a fragment whose view
        // has been destroyed.
        super.onDestroyView();

        // Reset instance when destroy
        mInstance = null;
    }

    /**
     * These package-level static methods each forward to the private method of the same name on
     * the given fragment, so code in this package can invoke the handlers without the listeners.
     */
    static void moveToSh1Screen(IntroductionFragment fragment) {
        fragment.moveToSh1Screen();
    }

    static void handleNextClick(IntroductionFragment fragment, View view) {
        fragment.handleNextClick(view);
    }

    static void onConfirmClick(IntroductionFragment fragment, View view) {
        fragment.onConfirmClick(view);
    }

    static void onConfirmNextClick(IntroductionFragment fragment, View view) {
        fragment.onConfirmNextClick(view);
    }

    static void onBackToScreenClick(IntroductionFragment fragment, View view) {
        fragment.onBackToScreenClick(view);
    }

    static void onUnder15ApplyClick(IntroductionFragment fragment, View view) {
        fragment.onUnder15ApplyClick(view);
    }

    static void openLinkFromButton(IntroductionFragment fragment, LinkageInfoModel model, View view) {
        fragment.openLinkFromButton(model, view);
    }

    static void openLinkFromView(IntroductionFragment fragment, LinkageInfoModel model, View view) {
        fragment.openLinkFromView(model, view);
    }

    static void enableButtonAfterDialog(IntroductionFragment fragment) {
        fragment.enableButtonAfterDialog();
    }

    static void enableButtonAfterDialogB(IntroductionFragment fragment) {
        fragment.enableButtonAfterDialogB();
    }

    static void enableButtonAfterLinkA(IntroductionFragment fragment) {
        fragment.enableButtonAfterLinkA();
    }

    static void enableButtonAfterLinkB(IntroductionFragment fragment) {
        fragment.enableButtonAfterLinkB();
    }

    /** Re-enables buttons after the IC-blocked dialog */
    static void enableButtonDelayed(IntroductionFragment fragment) {
        // Same effect as the lambda in onUnder15ApplyClick: it sets the controller's button flag
        // back on.
        fragment.getController().enableBtn();
    }

    /** Re-enables buttons after the connection error dialog */
    static void enableButtonRetry(IntroductionFragment fragment) {
        // Identical body to enableButtonDelayed; it only re-enables the controller's button flag.
        fragment.getController().enableBtn();
    }

} // end class
