package hk.talbenor.malanadvision.support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the app in its host: Robolectric starts it from its manifest, then the three fetches print
 * what their callbacks received. Point it at the admin API (or stubs/AdminApi.java) with
 * -Dhttp.proxyHost and -Dhttp.proxyPort; see README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws InterruptedException {
        System.out.println("webGetChannels: " + fetch(WebServices::webGetChannels));
        System.out.println("webGetAds: " + fetch(WebServices::webGetAds));
        System.out.println("webGetNews: " + fetch(WebServices::webGetNews));
    }

    //Makes one call and idles the main looper, where Volley hands replies over, until its callback answers
    static Object fetch(Consumer<WebServices.webObjectCallback> call) throws InterruptedException {
        CompletableFuture<Object> reply = new CompletableFuture<>();
        call.accept(new WebServices.webObjectCallback() {
            @Override
            public void onResponse(JSONObject response) {
                reply.complete(response);
            }

            @Override
            public void onErrorResponse(String error) {
                reply.complete(error);
            }
        });
        for (int i = 0; i < 1000 && !reply.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return reply.getNow("no reply");
    }
}
