/*
 * Checks that each of the three fetches asks for its list and hands the reply to its callback, and
 * that failures arrive as the expected values. A local server stands in as the JVM's HTTP proxy,
 * so config's addresses are kept and the server records which URL was asked for. Each test sets
 * the reply's body, and sometimes its status, before calling Example.fetch.
 */
package hk.talbenor.malanadvision.support;

import static hk.talbenor.malanadvision.support.Example.fetch;
import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The three fetches through the app's own ApplicationController, against a local server reached as
 * the JVM's HTTP proxy, so that config's address stays and the server sees which list was asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class WebServicesTest {

    /**
     * The handler reads body and status and writes asked. Each test must set body before its
     * fetch, and status stays 200 unless a test changes it.
     */
    private HttpServer server;
    private String asked;
    private int status = 200;
    private String body;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system choose a free port, which the proxy setting below reads back from
        // the server's address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Through a proxy the request line carries the absolute URL, so asked can equal
            // config's full constant.
            asked = exchange.getRequestURI().toString();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void fetchesChannels() throws Exception {
        body = "{\"channels\":[{\"name\":\"One\"}]}";
        JSONObject reply = (JSONObject) fetch(WebServices::webGetChannels);
        assertEquals(config.URL_GET_CHANNELS, asked);
        assertEquals("One", reply.getJSONArray("channels").getJSONObject(0).getString("name"));
    }

    @Test
    public void fetchesAds() throws Exception {
        body = "{\"ads\":[{\"title\":\"Sale\"}]}";
        JSONObject reply = (JSONObject) fetch(WebServices::webGetAds);
        assertEquals(config.URL_GET_ADS, asked);
        assertEquals("Sale", reply.getJSONArray("ads").getJSONObject(0).getString("title"));
    }

    @Test
    public void fetchesNews() throws Exception {
        body = "{\"news\":[{\"headline\":\"Hello\"}]}";
        JSONObject reply = (JSONObject) fetch(WebServices::webGetNews);
        assertEquals(config.URL_GET_NEWS, asked);
        assertEquals("Hello", reply.getJSONArray("news").getJSONObject(0).getString("headline"));
    }

    //Each error path the listeners check, one through each fetch
    @Test
    public void handsOnErrors() throws Exception {
        body = "not json";
        // A 200 reply whose body is not JSON still reaches onResponse, as an empty JSONObject.
        assertEquals(0, ((JSONObject) fetch(WebServices::webGetChannels)).length());
        status = 500;
        assertEquals("Oops. ServerError!", fetch(WebServices::webGetAds));
        // With the server stopped, nothing listens on the proxy port, so the news fetch cannot
        // connect.
        server.stop(0);
        assertEquals("Oops. NoConnectionError!", fetch(WebServices::webGetNews));
    }
}
