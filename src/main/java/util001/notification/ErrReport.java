/*
 * Handles crash and error reporting through static state only. `init` stores the context, creates
 * the notification text and id holders, and calls `loadErrorData`. That method reads a report
 * either from fake data (after `forceNotify`) or from process environment variables named with the
 * `getClassName()` prefix. When a report exists, `reportError` asks the registered `Callback`
 * (mail, web or app) for an `Intent`. It may write log files and logcat, shows a notification,
 * chooser or toast depending on app state, and then ends the process. `start` must run first so
 * that `started`, the sender thread and the `.START` variable are in place.
 */
package util001.notification;

import report.ErrorCode;

import report.ErrorMessage;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.system.Os;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

@SuppressWarnings({"unused", "deprecation", "RedundantSuppression"})
public class ErrReport{
  // Bit masks tested with `isSetFlags` against `notifFlags`. Several can be combined, for example
  // `FLAG_GROUP | FLAG_BIGTEXT` = 6 gives a grouped big-text notification.
  static public final int FLAG_OVERWRITE = 1;
  static public final int FLAG_GROUP = 2;
  static public final int FLAG_BIGTEXT = 4;
  static public final int FLAG_HEADSUP = 8;
  static public final int FLAG_NO_CLEAR = 16;
  static public final int FLAG_NO_START_HOME = 131072;
  static public final int FLAG_NO_NOTIFICATION = 65536;
  static public final int FLAG_DUMP_PUBLIDDIR = 16777216;
  static public final int FLAG_LOGCAT = 33554432;

  // Set by `init` and read by every method that needs a `Context`. It stays null until `init` or
  // `setApplicationContext` runs, so calls made earlier find no context.
  static public Context appContext = null;
  // Filled lazily by `getClassName` and used as the prefix for every environment variable name,
  // the channel id and the group key.
  static public String className = null;

  @FunctionalInterface
  static public interface Callback{
    /**
     * Builds the `Intent` that opens the report target. Returning null makes `reportError` skip
     * files, logcat and notifications, and go straight to ending the process.
     */
    Intent createErrorReportIntent(Data data);
  }

  // One report as produced by `loadErrorData`. `errorTime` is in seconds, and `lines` holds
  // `lineCount` entries. `appendLogText` reads indexes 0 to 6, so it needs at least seven.
  static public class Data{
    public int errorCode;
    public long errorTime;
    public int lineCount;
    public String[] lines;
    public String packageName;
    public String manufacturer;
    public String model;
    public String version;
  }

  // Error code that `forceNotify` stores for the fake report.
  static public int errorCode = 0;
  // Bit set parsed from entry 0x0100 of the error data. Bits 1, 2 and 4 choose the mail, web or
  // app callback; 0x100 and 0x200 choose the log file targets; 0x10000 enables logcat output.
  static public int errorFlags = 0;
  static public boolean forced = false;
  // Returns null when there is nothing to report, and `init` then treats startup as normal. A
  // non-null result also applies the notification overrides from the environment. That is why
  // `init` must create `notifFlags` and the text and id holders before calling this.
  static public Data loadErrorData(){
    // Forced mode builds a seven-line report without reading any environment variable, so it also
    // skips the override and callback setup below.
    if(forced){
      Data data = new Data();
      data.errorTime = System.currentTimeMillis() / 1000L;
      data.errorCode = errorCode;
      data.lineCount = 7;
      data.lines = new String[data.lineCount];
      Random random = new Random();
      for(int i=0; i<data.lineCount; i++){
        String line = data.lines[i];
        if(i == 0){
          line = "000f4240-012C9985-00000000";
        }else{
          // Each later line is three random 32-bit values, each printed as eight hex digits and
          // joined by dashes.
          line = String.format("%08x", random.nextInt())
            + '-' + String.format("%08x", random.nextInt())
            + '-' + String.format("%08x", random.nextInt());
        }
        data.lines[i] = line;
      }
      data.packageName = getApplicationContext().getPackageName();
      data.manufacturer = Build.MANUFACTURER;
      data.model = Build.MODEL;
      data.version = Build.VERSION.RELEASE;
      String versionInc = Build.FINGERPRINT;
      return data;
    }
    // A null variable means the process was not started with error data, so the method returns
    // null.
    String errorData = Os.getenv(getClassName() + ".ERRORDATA");
    Data data = null;
    if(errorData != null){
      data = new Data();
      String lines = null;
      // entries are "<hex id>:<length>:<value>" followed by one separator character
      while(!errorData.isEmpty()){
        int colon = errorData.indexOf(':');
        if(colon < 0){
          break;
        }
        String key = errorData.substring(0, colon);
        errorData = errorData.substring(colon + 1);
        int nameId = Integer.parseInt(key, 16);
        colon = errorData.indexOf(':');
        if(colon < 0){
          break;
        }
        String length = errorData.substring(0, colon);
        String valueData = errorData.substring(colon + 1);
        int len = Integer.parseInt(length);
        if(len < 0){
          break;
        }
        String value = valueData.substring(0, len);
        errorData = valueData.substring(len + 1);
        switch(nameId){
          case 0x01:
            data.errorCode = Integer.parseInt(value);
            break;
          case 0x02:
            // The time is parsed as an `int` of seconds before it is widened into the `long`
            // field.
            data.errorTime = Integer.parseInt(value);
            break;
          case 0x03:
            data.lineCount = Integer.parseInt(value);
            break;
          case 0x04:
            // newline-separated lines
            lines = value;
            break;
          case 0x10:
            data.packageName = value;
            break;
          case 0x11:
            data.manufacturer = value;
            break;
          case 0x12:
            data.model = value;
            break;
          case 0x13:
            data.version = value;
            break;
          case 0x0100:
            // Flags arrive as hex, so the value "10100" sets bits 0x10000 and 0x100.
            errorFlags = Integer.parseInt(value, 16);
            break;
        }

      }
      // Splits the 0x04 value into `lineCount` entries, each ending at a '\n'. For example,
      // "a\nb\n" with count 2 gives {"a","b"}. This relies on entries 0x03 and 0x04 both having
      // been present.
      data.lines = new String[data.lineCount];
      for(int i=0; i<data.lineCount; i++){
        int nextlf = lines.indexOf('\n');
        data.lines[i] = lines.substring(0, nextlf);
        lines = lines.substring(nextlf + 1);
      }
    }
    if(data != null){
      // Notification
      String flags = Os.getenv(getClassName() + ".NOTIFICATION.FLAGS");
      if(flags != null && !flags.isEmpty()){
        // Flags are hex and overwrite rather than merge with the current flags. A value of 0
        // leaves the defaults in place.
        int iflags = Integer.parseInt(flags, 16);
        if(iflags != 0){
          notifFlags.codeCached = true;
          notifFlags.code = iflags;
        }
      }
      String title = Os.getenv(getClassName() + ".NOTIFICATION.TITLE");
      if(title != null && !title.isEmpty()){
        titleText.messageCached = true;
        titleText.message = title;
      }
      String text = Os.getenv(getClassName() + ".NOTIFICATION.TEXT");
      if(text != null && !text.isEmpty()){
        contentText.messageCached = true;
        contentText.message = text;
      }
      String bigText = Os.getenv(getClassName() + ".NOTIFICATION.BIGTEXT");
      if(bigText != null && !bigText.isEmpty()){
        ErrReport.bigText.messageCached = true;
        ErrReport.bigText.message = bigText;
      }
      String nofification_id = Os.getenv(getClassName() + ".NOTIFICATION.NOTIFICATIONID");
      if(nofification_id != null && !nofification_id.isEmpty()){
        // Notification and summary ids are decimal. Zero is ignored, so the holder keeps the code
        // it was built with in `init`.
        int iid = Integer.parseInt(nofification_id);
        if(iid != 0){
          notificationId.codeCached = true;
          notificationId.code = iid;
        }
      }
      String summary_id = Os.getenv(getClassName() + ".NOTIFICATION.SUMMARYID");
      if(summary_id != null && !summary_id.isEmpty()){
        int iid = Integer.parseInt(summary_id);
        if(iid != 0){
          ErrReport.summaryId.codeCached = true;
          ErrReport.summaryId.code = iid;
        }
      }
      String channel_name = Os.getenv(getClassName() + ".NOTIFICATION.CHANNELNAME");
      if(channel_name != null && !channel_name.isEmpty()){
        channelName.messageCached = true;
        channelName.message = channel_name;
      }

      // Environment-selected targets are registered only when no callback was set in code. Mail
      // wins over web, and web wins over app, when several of those bits are set.
      Callback callback = ErrReport.callback;
      if(callback == null){
        if((errorFlags & FLAG_OVERWRITE) != 0){
          setupMailNotification(
            Os.getenv(getClassName() + ".MAIL.ADDRESS"),
            Os.getenv(getClassName() + ".MAIL.SUBJECT"));
        }else if((errorFlags & FLAG_GROUP) != 0){
          setupWebNotification(
            Os.getenv(getClassName() + ".WEB.ADDRESS"));
        }else if((errorFlags & FLAG_BIGTEXT) != 0){
          setupAppNotification(
            Os.getenv(getClassName() + ".APP.PACKAGENAME"),
            Os.getenv(getClassName() + ".APP.ACTIVITY"));
        }
      }
      // Maps `errorFlags` 0x200 to the app Documents directory and 0x100 to the external storage
      // root. Both may be set, and either one enables file output.
      int logMode = 0;
      if((errorFlags & 0x200) != 0){
        logMode |= FILEMODE_PUBLICDIR;
      }
      if((errorFlags & 0x100) != 0){
        logMode |= FILEMODE_SDCARD;
      }
      if(logMode != 0){
        String filepath = Os.getenv(getClassName() + ".FILE.LOG_FILENAME");
        setupFileNotification(filepath, logMode);
      }
      if((errorFlags & 0x10000) != 0){
        // A null tag makes `setupLogcatNotification` fall back to the package name.
        setupLogcatNotification(null);
      }
    }
    return data;
  }

  // Does not return normally in any branch shown: it either throws `RuntimeException`, sends
  // `SIGNAL_KILL` to its own process, or calls `System.exit`. Callback exceptions are printed and
  // leave `errorIntent` null. With a null intent the notification work is skipped, and the process
  // still ends.
  static public void reportError(Data data){
    Intent errorIntent = null;
    try{
      Callback callback = ErrReport.callback;
      if(callback != null){
        errorIntent = callback.createErrorReportIntent(data);
      }
    }catch(Exception e){
      e.printStackTrace();
    }finally{
      if(errorIntent != null){
        try{
          // Files and logcat are written before any UI step, so they still happen when the
          // notification is suppressed.
          writeNotificationData(data);
          logcatNotificationData(data);

          Context applicationContext = getApplicationContext();
          boolean showNotification = true;
          // When this check passes, app status 0 hides the notification, 1 (foreground) picks
          // direct launch, notification, toast or fallback, and 2 (background) follows the
          // background option. Any other status keeps the notification.
          if(ErrUtil.isNewNotification(ErrUtil.minApiNewNotif)){
            int appStatus = ErrUtil.isAppStatus();
            switch(appStatus){
              case 0:
                showNotification = false;
                break;
              case 1:
                // foreground app
                if(ErrUtil.isOptionEnable(ErrUtil.useDirectNotif)){
                  // direct notification
                  fallbackUsed = true;
                  showNotification = false;
                  // The status and context are read again just before launching, so a move to
                  // background or a lost context since the first check cancels the launch.
                  int currentStatus = ErrUtil.isAppStatus();
                  applicationContext = getApplicationContext();
                  if(currentStatus != 0 && currentStatus != 2 && applicationContext != null){
                    // start error-report intent
                    errorIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    Intent intent = Intent.createChooser(errorIntent, "ErrorNotifChooser");
                    if(intent != null){
                      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                      try{
                        applicationContext.startActivity(intent);
                      }catch(ActivityNotFoundException e){
                      }
                      try{
                        // The pause gives the chooser time to come up before the process is ended
                        // further below.
                        Thread.sleep(2000);  // wait activity ready
                      }catch(InterruptedException ignored){
                      }
                    }
                  }
                }else if(ErrUtil.isNotification()){
                  // notification enable
                }else if(ErrUtil.isOptionEnable(ErrUtil.useToast)){
                  showToast();
                  showNotification = false;
                }else{
                  // Keeps the notification enabled and records the fallback for the finish step.
                  fallbackUsed = true;
                }
                break;
              case 2:
                // background app
                showNotification = ErrUtil.isOptionEnable(ErrUtil.useBackGroundNotif);
                break;
            }
          }
          if(showNotification && !isSetFlags(FLAG_NO_NOTIFICATION)){
            // start notification
            boolean group = isSetFlags(FLAG_GROUP);
            boolean bigText = isSetFlags(FLAG_BIGTEXT);
            boolean overWrite = isSetFlags(FLAG_OVERWRITE);
            boolean headsUp = isSetFlags(FLAG_HEADSUP);
            boolean noClear = isSetFlags(FLAG_NO_CLEAR);

            // An overwriting notification reuses one fixed id, so it is never put in a group and
            // no summary is posted.
            if(overWrite){
              group = false;
            }
            // Guards against a caller setting the icon to 0, which `Notification.Builder` cannot
            // show.
            if(smallIconId == 0){
              smallIconId = android.R.drawable.ic_dialog_alert;
            }
            // The channel must exist before `notify` on API 26 and later. `CHANNEL_ID` is filled
            // by this call, so it has to run before any builder is created.
            setupErrorReportChannel();
            String groupKey = getClassName() + ".GROUP_KEY";
            if(group){
              // group summary
              Notification.Builder builder = new Notification.Builder(applicationContext, CHANNEL_ID);
              builder.setSmallIcon(smallIconId);
              builder.setAutoCancel(true);
              CharSequence title = ErrReport.titleText.getMessage();
              if(title != null){
                builder.setContentTitle(title);
              }
              builder.setGroupSummary(true);
              builder.setGroup(groupKey);
              Notification notification = builder.build();
              // The default -1 equals `Notification.VISIBILITY_SECRET`.
              notification.visibility = visibility;
              if(noClear){
                notification.flags |= Notification.FLAG_NO_CLEAR;
              }
              int nid = summaryId.getCode();
              NotificationManager manager = (NotificationManager)applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
              manager.notify(nid, notification);
            }
            //
            // report
            //
            Notification.Builder builder = new Notification.Builder(applicationContext, CHANNEL_ID);
            builder.setSmallIcon(smallIconId);
            builder.setAutoCancel(true);
            CharSequence title = ErrReport.titleText.getMessage();
            if(title != null){
              builder.setContentTitle(title);
            }
            String content = ErrReport.contentText.getMessage();
            if(content != null){
              builder.setContentText(content);
            }
            PendingIntent pendingIntent;
            // From Android 12 (S) a `PendingIntent` must state its mutability, so `FLAG_IMMUTABLE`
            // is added only there. `FLAG_UPDATE_CURRENT` replaces the extras of an earlier pending
            // intent with request code 0.
            int piFlags = Build.VERSION.SDK_INT < Build.VERSION_CODES.S
              ? PendingIntent.FLAG_UPDATE_CURRENT
              : PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE;
            pendingIntent = PendingIntent.getActivity(applicationContext, 0, errorIntent, piFlags);
            if(pendingIntent != null){
              builder.setContentIntent(pendingIntent);
            }
            if(bigText){
              // With no big text configured, the expanded view repeats the short content text.
              String text = ErrReport.bigText.getMessage();
              if(text == null){
                text = ErrReport.contentText.getMessage();
              }
              Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle();
              if(title != null){
                bigTextStyle.setBigContentTitle(title);
              }
              bigTextStyle.bigText(text);
              builder.setStyle(bigTextStyle);
            }
            // The group key is set even when no summary was posted, so every report joins the same
            // group whenever a summary exists.
            builder.setGroup(groupKey);
            builder.setShowWhen(true);
            builder.setWhen(System.currentTimeMillis());
            Notification notification = builder.build();
            notification.visibility = visibility;
            if(noClear){
              notification.flags |= Notification.FLAG_NO_CLEAR;
            }
            int notifId;
            if(overWrite){
              notifId = notificationId.getCode();
            }else{
              // Gives each report a fresh id so reports stack. For example, a hash of 7 gives
              // (7+1)>>1 = 4, and -1 gives 0. The arithmetic shift keeps the id between -2^30 and
              // 2^30-1, even when `hashCode` is `Integer.MAX_VALUE` and the +1 wraps.
              notifId = (UUID.randomUUID().hashCode() + 1) >> 1;
            }
            NotificationManager manager = (NotificationManager)applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(notifId, notification);
          }
        }catch(Exception e){
          e.printStackTrace();
        }
      }
    }

    // Finish step. For a foreground app, mode 1 throws only when a fallback was used and otherwise
    // falls through to mode 0. Mode 0 shows the home screen and then kills the process. Mode 2
    // always throws. A background app is killed at once.
    if(ErrUtil.isNewFinishMethods(ErrUtil.minApiNewFinMethods)){
      int appStatus = ErrUtil.isAppStatus();
      switch(appStatus){
        case 1:
          // foreground app
          switch(ErrUtil.useOldFinMethodsPartly){
            case 1:
              if(fallbackUsed){
                throw new RuntimeException();
              }
            case 0:
              // system home activity
              Intent intent = new Intent();
              intent.setAction(Intent.ACTION_MAIN);
              intent.addCategory(Intent.CATEGORY_HOME);
              intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
              getApplicationContext().startActivity(intent);
              android.os.Process.sendSignal(android.os.Process.myPid(), android.os.Process.SIGNAL_KILL);
              break;
            case 2:
              throw new RuntimeException();
          }
          break;
        case 2:
          // send kill signal
          android.os.Process.sendSignal(android.os.Process.myPid(), android.os.Process.SIGNAL_KILL);
          break;
      }
    }
    // From Android 10 the process is killed only after `start` has completed. Otherwise a
    // `RuntimeException` ends the call instead.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
      //
      // android10.0(Q)-
      //
      if(!started){
        throw new RuntimeException();
      }
      android.os.Process.sendSignal(android.os.Process.myPid(), android.os.Process.SIGNAL_KILL);
    }else{
      // Before Android 10 the home screen is shown first, unless `FLAG_NO_START_HOME` is set, and
      // the exit code is 0.
      if(!isSetFlags(FLAG_NO_START_HOME)){
        // start home activity
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        getApplicationContext().startActivity(intent);
      }
      System.exit(0);
    }
    System.exit(1);
  }

  // Does nothing for app status 0 or 2, or without a context. A custom message of null means no
  // toast. An empty message is replaced by a built-in text: Japanese when the default locale
  // language is "ja", English otherwise.
  static public void showToast(){
    int appStatus = ErrUtil.isAppStatus();
    if(appStatus == 0 || appStatus == 2){
      return;
    }
    Context applicationContext = getApplicationContext();
    if(applicationContext == null){
      return;
    }
    if(started){
      // After `start`, this runs on a thread that may lack a `Looper`, and `Toast` needs one on
      // the calling thread.
      Looper.prepare();
    }
    String msg = ErrUtil.isOptionEnable(ErrUtil.useCustomToast)
      ? ErrUtil.callGetCustomToastMessage()
      : "";
    if(msg == null){
      return;
    }else if(msg.equals("")){
      Locale locale = Locale.getDefault();
      if(locale == null){
        return;
      }
      String language = locale.getLanguage();
      if(language == null){
        return;
      }
      if(language.equals("ja")){
        msg = "セキュリティエラーが発生しました。\n通知を有効に設定してください。";
      }else{
        msg = "A security error has occurred.\nPlease enable notification.";
      }
    }
    Toast.makeText(applicationContext, msg, Toast.LENGTH_LONG).show();
  }

  /****************************************************************************************
   * フック
   ***************************************************************************************/
  static public Callback callback = null;
  // Only one callback is held, so registering replaces the previous one, including any set through
  // the `setup*Notification` helpers.
  static public void registerCallback(Callback callback){
    ErrReport.callback = callback;
  }
  static public void cancelCallback(){
    ErrReport.callback = null;
  }
  // Must be called before `init` to take effect, because `loadErrorData` checks `forced` only
  // during `init`.
  static public void forceNotify(int errorCode){
    ErrReport.errorCode = errorCode;
    forced = true;
  }
  static public void forceNotify(){
    forceNotify(1);
  }

  static public void setApplicationContext(Context context){
    appContext = context;
  }
  static public Context getApplicationContext(){
    return appContext;
  }
  // Idempotent once `started` is true. If `init` returns false, `started` stays false and no
  // sender thread runs. The `.START` variable records this process id; a failure to set it is
  // printed and does not stop startup.
  static public boolean start(Context context){
    if(started){
      return true;
    }
    //
    if(init(context)){
      PendingReportSender sender = new PendingReportSender();
      new Thread(sender).start();
      try{
        Os.setenv(getClassName() + ".START", String.valueOf(android.os.Process.myPid()), true);
      }catch(Exception e){
        e.printStackTrace();
      }
      started = true;
      return true;
    }
    return false;
  }
  static public String getClassName(){
    return (className != null) ? className : (className = "util001.notification.ErrReport");
  }
  static public boolean logcatEnabled = false;
  static public boolean fallbackUsed = false;
  static public boolean initialized = false;
  static public boolean started = false;
  // `initialized` is set before the null check, so after a throw for a null context any later call
  // returns true without setup. The method returns false both when the platform check fails and
  // when a report was found and handed to `reportError`.
  static public boolean init(Context context){
    if(initialized){
      return true;
    }
    initialized = true;
    //
    if(context == null){
      throw new IllegalArgumentException();
    }
    setApplicationContext(context);
    //
    ErrUtil.setOption();
    if(!ErrUtil.isErrorReportInit(ErrUtil.minApiNotif)){
      return false;
    }
    //
    notifFlags = new ErrorCode(0);
    //
    titleText = new ErrorMessage(3);
    contentText = new ErrorMessage(2);
    bigText = new ErrorMessage(1);
    //
    notificationId = new ErrorCode(1);
    summaryId = new ErrorCode(2);
    //
    channelName = new ErrorMessage(0);
    //
    Data data = loadErrorData();
    if(data == null){
      // No error has occurred
      return true;
    }
    // error data found
    reportError(data);
    return false;
  }

  /****************************************************************************************
   * デフォルトのフラグ設定
   ***************************************************************************************/
  static public ErrorCode notifFlags = null;
  // Merges the given bits into the current flags and returns the result. For example, current 0x2
  // and `setFlags(0x4)` give 0x6.
  static public int setFlags(int flags){
    int oldFlags = notifFlags.getCode();
    flags |= oldFlags;
    notifFlags.codeCached = true;
    notifFlags.code = flags;
    return flags;
  }
  // Clears only the given bits. For example, 0x6 with `unsetFlags(0x2)` leaves 0x4.
  static public int unsetFlags(int flags){
    int oldFlags = notifFlags.getCode();
    flags = oldFlags & (~flags);
    notifFlags.codeCached = true;
    notifFlags.code = flags;
    return flags;
  }
  static public int resetFlags(){
    notifFlags.codeCached = true;
    notifFlags.code = 0;
    return 0;
  }
  static public int getFlags(){
    return notifFlags.getCode();
  }
  // True only when every bit of the mask is set. With flags 0x6, `isSetFlags(2)` is true and
  // `isSetFlags(3)` is false.
  static public boolean isSetFlags(int flags){
    return ((notifFlags.getCode() & flags) == flags);
  }

  //
  // デフォルトのオプション設定
  //
  static public int smallIconId = android.R.drawable.ic_dialog_alert;

  // Fixed by the first `setupErrorReportChannel` call. Later changes to `FLAG_HEADSUP` keep the
  // first id and its importance, because an existing channel keeps the importance it was created
  // with.
  static public String CHANNEL_ID = null;
  static public int visibility = -1;

  static public ErrorMessage titleText = null;
  static public ErrorMessage contentText = null;
  static public ErrorMessage bigText = null;

  static public ErrorCode notificationId = null;
  static public ErrorCode summaryId = null;

  static public ErrorMessage channelName = null;

  static public NotificationChannel setupErrorReportChannel(){
    Context applicationContext = getApplicationContext();
    if(applicationContext == null){
      return null;
    }
    // `IMPORTANCE_HIGH` (4) allows heads-up display. The id then ends in "IMPORTANCE_4", against
    // "IMPORTANCE_3" for the default importance.
    int importance = isSetFlags(FLAG_HEADSUP)
      ? NotificationManager.IMPORTANCE_HIGH
      : NotificationManager.IMPORTANCE_DEFAULT
    ;
    if(CHANNEL_ID == null){
      CHANNEL_ID = getClassName() + ".CHANNEL_ID.IMPORTANCE_" + importance;
    }
    String name = channelName.getMessage();
    NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, name, importance);
    //
    NotificationManager notificationManager = (NotificationManager)applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
    notificationManager.createNotificationChannel(notificationChannel);
    return notificationChannel;
  }

  // Each `setup*Notification` helper builds a callback and replaces any registered one through
  // `registerCallback`.
  static public void setupMailNotification(Uri uri, String subject){
    registerCallback(new Mail(uri, subject));
  }
  static public void setupMailNotification(String toAddress, String subject){
    registerCallback(new Mail(toAddress, subject));
  }

  static public void setupWebNotification(Uri uri){
    registerCallback(new Web(uri));
  }
  static public void setupWebNotification(String uri){
    registerCallback(new Web(uri));
  }

  static public void setupAppNotification(String packageName, String className){
    registerCallback(new App(packageName, className));
  }

  static public final int FILEMODE_SDCARD = 1;
  static public final int FILEMODE_PUBLICDIR = 2;
  static public int fileMode = 0;
  static public String logFileName = null;
  // Only stores the target. The file is written in `reportError` through `writeNotificationData`,
  // and a null name disables writing.
  static public void setupFileNotification(String logFileName, int fileMode){
    ErrReport.logFileName = logFileName;
    ErrReport.fileMode = fileMode;
  }
  static public void setupLogcatNotification(String tag){
    logcatEnabled = true;
    if(tag == null){
      tag = getApplicationContext().getPackageName();
    }
    logTag = tag;
  }
  // Sends the report through `ACTION_SENDTO`. It has either a caller-given URI with no address
  // list, or "mailto:" with one address in `EXTRA_EMAIL`. A null subject becomes "ErrorReport", so
  // the subject and body extras are both added.
  static public class Mail implements Callback{
    public int flags = (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
    public Uri uri = null;
    public String[] addresses = null;
    public String subject = null;
    //
    public Mail(Uri uri, String subject){
      if(uri == null){
        throw new IllegalArgumentException();
      }
      this.uri = uri;
      if(subject == null){
        subject = "ErrorReport";
      }
      this.subject = subject;
    }
    public Mail(String toAddress, String subject){
      if(toAddress == null){
        throw new IllegalArgumentException();
      }
      this.uri = Uri.parse("mailto:");
      if(addresses == null){
        addresses = new String[1];
      }
      addresses[0] = toAddress;
      if(subject == null){
        subject = "ErrorReport";
      }
      this.subject = subject;
    }

    @Override
    public Intent createErrorReportIntent(Data data){
      if(uri != null){
        Intent intent = new Intent();
        intent.setFlags(flags);
        intent.setAction(Intent.ACTION_SENDTO);
        intent.setData(uri);
        // The text comes from `convertLogText`, so it needs at least seven report lines.
        String errLog = convertLogText(data);
        if(addresses != null){
          intent.putExtra(Intent.EXTRA_EMAIL, addresses);
        }
        if(subject != null){
          intent.putExtra(Intent.EXTRA_SUBJECT, subject);
          if(errLog != null){
            intent.putExtra(Intent.EXTRA_TEXT, errLog);
          }
        }else{
          if(errLog != null){
            intent.putExtra(Intent.EXTRA_TEXT, errLog);
          }
        }
        return intent;
      }
      return null;
    }
  }
  // `uri` is static, so creating a second `Web` changes the target of every existing instance; the
  // latest one wins.
  static public class Web implements Callback{
    static public int flags = (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
    static public Uri uri = null;
    //
    public Web(Uri uri){
      if(uri == null){
        throw new IllegalArgumentException();
      }
      Web.uri = uri;
    }
    public Web(String toUri){
      if(toUri == null){
        throw new IllegalArgumentException();
      }
      Web.uri = Uri.parse(toUri);
    }

    @Override
    public Intent createErrorReportIntent(Data data){
      if(uri != null){
        Intent intent = new Intent();
        intent.setFlags(flags);
        intent.setAction(Intent.ACTION_VIEW);
        // The report fields are appended as query parameters on a copy of the URI, and the stored
        // URI is left unchanged.
        intent.setData(appendLogQueryParameter(data, uri));
        return intent;
      }
      return null;
    }
  }
  static public class App implements Callback{
    public int flags = (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
    public String package_name = null;
    public String activity = null;
    //
    public App(String packageName, String activity){
      if((packageName == null) || (activity == null)){
        throw new IllegalArgumentException();
      }
      this.package_name = packageName;
      // An activity starting with '.' is taken as relative to the package, so "com.example" and
      // ".Main" become "com.example.Main". An empty activity name makes `charAt(0)` throw.
      char c = activity.charAt(0);
      if(c == '.'){
        activity = packageName + activity;
      }
      this.activity = activity;
    }

    @Override
    public Intent createErrorReportIntent(Data data){
      if(package_name == null){
        return null;  // app name not set
      }
      if(activity == null){
        return null;  // activity name not set
      }
      Intent intent = new Intent();
      intent.setFlags(flags);
      intent.setAction(Intent.ACTION_MAIN);
      intent.setClassName(package_name, activity);
      // report data(ERROR)
      appendLogExtra(data, intent);
      return intent;
    }
  }

  // Extra keys are "error1" to "errorN" for the lines. The time is narrowed to `int` seconds.
  static public Intent appendLogExtra(Data data, Intent intent){
    intent.putExtra("error_code", data.errorCode);
    intent.putExtra("error_time", (int)data.errorTime);
    intent.putExtra("package_name", data.packageName);
    intent.putExtra("manufacturer", data.manufacturer);
    intent.putExtra("model", data.model);
    intent.putExtra("version", data.version);
    for(int i=0; i<data.lineCount; i++){
      intent.putExtra("error" + (i + 1), data.lines[i]);
    }
    return intent;
  }
  static public Uri appendLogQueryParameter(Data data, Uri uri){
    return appendLogQueryParameter(data, uri.buildUpon()).build();
  }
  // Mirrors `appendLogExtra` as query parameters. When `addErrLog` is enabled it also adds
  // "custom", using "" for a null log string.
  static public Uri.Builder appendLogQueryParameter(Data data, Uri.Builder builder){
    builder.appendQueryParameter("error_code", String.valueOf(data.errorCode));
    builder.appendQueryParameter("error_time", String.valueOf(data.errorTime));
    builder.appendQueryParameter("package_name", data.packageName);
    builder.appendQueryParameter("manufacturer", data.manufacturer);
    builder.appendQueryParameter("model", data.model);
    builder.appendQueryParameter("version", data.version);
    for(int i=0; i<data.lineCount; i++){
      builder.appendQueryParameter("error" + (i + 1), data.lines[i]);
    }
    if(ErrUtil.isOptionEnable(ErrUtil.addErrLog)){
      String csv = ErrUtil.callGetErrLogString();
      builder.appendQueryParameter("custom", csv != null ? csv : "");
    }
    return builder;
  }

  static public String logTag = null;
  static public String convertLogText(Data data){
    return appendLogText(data, "");
  }
  static public String appendLogText(Data data, String logText){
    String logText1;
    if(logText != null){
      StringBuilder sb = new StringBuilder(logText);
      sb.append("ErrorCode = ").append(data.errorCode).append("\n");
      logText1 = sb.toString();
    }else{
      logText1 = "ErrorCode = " + data.errorCode + "\n";
    }
    String dateFormat = "yyyy'/'MM'/'dd' 'HH':'mm':'ss";
    SimpleDateFormat format = new SimpleDateFormat(dateFormat);
    logText = format.format(data.errorTime * 1000L);
    logText = logText1 + String.valueOf(logText) + "\n"
      + data.packageName + "\n"
      + data.manufacturer + "\n"
      + data.model + "\n"
      + data.version + "\n"
      + data.lines[0] + "\n"
      + data.lines[1] + "\n"
      + data.lines[2] + "\n"
      + data.lines[3] + "\n"
      + data.lines[4] + "\n"
      + data.lines[5] + "\n"
      + data.lines[6] + "\n"
    ;
    if(ErrUtil.isOptionEnable(ErrUtil.addErrLog)){
      String CSV = ErrUtil.callGetErrLogString();
      logText += ((CSV == null) ? "" : CSV) + "\n";
    }
    logText += "";
    return logText;
  }

  static public void logcatNotificationData(Data data){
    if(logcatEnabled){
      String logText = null;
      logText = convertLogText(data);
      Log.e(logTag, logText);
    }
  }
  // Writes into the app's own external Documents directory. It returns false when the name, the
  // context or that directory is missing.
  static public boolean writePublicDirLogFile(String fileName, Data data){
    if(fileName == null){
      return false;
    }
    Context applicationContext = getApplicationContext();
    if(applicationContext == null){
      return false;
    }
    File documentsDir = applicationContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
    String logDir = (documentsDir != null) ? documentsDir.toString() : null;
    if(logDir == null){
      return false;
    }
    logDir += File.separator + fileName;
    if((errorFlags & 0x10000) != 0){
      Log.e(logTag, logDir);
    }
    return writeLogFile(logDir, data);
  }

  // Writes at the root of the shared external storage, under the same file name used for the
  // Documents copy.
  static public boolean writeSDCardLogFile(String fileName, Data data){
    if(fileName == null){
      return false;
    }
    // 外部ストレージにファイルを作成
    String sdPath = Environment.getExternalStorageDirectory().getPath();
    if(sdPath == null){
      return false;
    }
    String logDir = sdPath + File.separator + fileName;
    if((errorFlags & 0x10000) != 0){
      Log.e(logTag, logDir);
    }
    return writeLogFile(logDir, data);
  }

  static public boolean writeLogFile(String filepath, Data data){
    return writeTextFile(filepath, appendLogText(data, null));
  }

  static public boolean writeTextFile(String filepath, String text){
    return writeTextFile(new File(filepath), text);
  }
  // Replaces any existing file with UTF-8 text. Every exception, including a missing parent
  // directory, is printed and reported as false.
  static public boolean writeTextFile(File filepath, String text){
    boolean success = false;

    try(FileOutputStream fileOutputStream = new FileOutputStream(filepath, false)){
      OutputStreamWriter out = new OutputStreamWriter(fileOutputStream, "UTF-8");
      BufferedWriter bw = new BufferedWriter(out);
      bw.write(text);
      bw.close();
      success = true;
    }catch(Exception e){
      e.printStackTrace();
    }
    return success;
  }

  // Returns true when no selected target failed. With no mode bits set, nothing is written and the
  // result is still true, as long as a file name is present.
  static public boolean writeNotificationData(Data data){
    if(logFileName == null){
      return false;
    }
    boolean isPublicDir = ((fileMode & FILEMODE_PUBLICDIR) != 0);
    boolean isPublicDirSuccess = true;
    if(isPublicDir){
      // 各アプリの Documents ディレクトリ
      isPublicDirSuccess = writePublicDirLogFile(logFileName, data);
    }
    boolean isSDCard = ((fileMode & FILEMODE_SDCARD) != 0);
    boolean isSDCardSuccess = true;
    if(isSDCard){
      // 外部ストレージルート
      isSDCardSuccess = writeSDCardLogFile(logFileName, data);
    }
    return isPublicDirSuccess && isSDCardSuccess;
  }

}
