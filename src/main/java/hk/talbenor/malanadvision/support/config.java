/*
 * Holds the server endpoint URLs that WebServices requests.
 */
package hk.talbenor.malanadvision.support;

public class config {
/**
 * Shared base; each endpoint appends its path to it.
 */
private static final String URL_MAIN = "http://app.tvportal.example/app-admin/Api/";
    public static final String URL_GET_CHANNELS = URL_MAIN + "channel_list";
    public static final String URL_GET_ADS = URL_MAIN + "ads_list";
    public static final String URL_GET_NEWS = URL_MAIN + "previous_news_list";
}
