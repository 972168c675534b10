package jp.branovo.bk.openaccount.model.sh1scrcst001;

/**
 * Device information sent to the page by getDeviceInfo. Gson writes the fields under their names,
 * which are Def.VERSION, Def.PLATFORM and Def.CHANNEL_KUBUN.
 */
public class GetDeviceInfo_DataModel {
    /** アプリのバージョン */
    private String version;
    /** 機種名とOSバージョン */
    private String platform;
    /** チャンネル区分 */
    private String channelKubun;

    public void setVersion(String version) {
        this.version = version;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setChannelKubun(String channelKubun) {
        this.channelKubun = channelKubun;
    }
}
