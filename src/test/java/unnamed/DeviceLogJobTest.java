/*
 * Drives a sensor through SensorTestBase, feeds it two info packets, and polls the backend's
 * sensor log endpoint until two entries are stored. One entry is expected to carry the hardware
 * info and the other the error log, each tied to the sensor's address. The entries are told apart
 * by their kind, because their order is not fixed.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The sensor's hardware info and error log packets reach the server. */
@RunWith(RobolectricTestRunner.class)
public class DeviceLogJobTest extends SensorTestBase {
    @Test
    public void infoAndErrorLogAreUploaded() throws Exception {
        // Signing in first gives AppConfig the account cookie that logs() sends.
        TestBackend.signIn();
        String a = "C0:FF:EE:00:00:64";
        // The sensor has to be registered with the test base before connect can reach it.
        write("sensor " + a + " Racket1 3 80");
        connect(a);
        // The packets are all zeros except for one short field at a different offset in each. The
        // first is expected to be read as hardware version 7 and the second as error code 42, and
        // both carry 140 more zero bytes.
        write("info " + a + " " + zeros(12) + "07000000" + zeros(140),
                "info " + a + " " + zeros(18) + "2a00" + zeros(140));
        // waitFor polls the callable, and assertTrue fails the test if it gives up before two
        // entries are stored.
        assertTrue(TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return logs().size() == 2;
            }
        }));
        JsonArray logs = logs();
        // The two uploads run on their own threads, so they may land in either order.
        int first = "sensor/device_info".equals(logs.get(0).getAsJsonObject().get("kind").getAsString()) ? 0 : 1;
        JsonObject info = logs.get(first).getAsJsonObject();
        assertEquals("sensor/device_info", info.get("kind").getAsString());
        assertEquals(a, info.getAsJsonObject("log_item").get("mac_address").getAsString());
        assertEquals("7", info.getAsJsonObject("log_item").getAsJsonObject("content").get("version_hw").getAsString());
        // 1 − first picks whichever entry the device info did not occupy: 1 when it is at 0, and 0
        // when it is at 1.
        JsonObject error = logs.get(1 - first).getAsJsonObject();
        assertEquals("sensor/error_log", error.get("kind").getAsString());
        assertEquals(42, error.getAsJsonObject("log_item").getAsJsonArray("content").get(0).getAsJsonObject().get("error_code").getAsInt());
    }

    private static String zeros(int bytes) {
        // Gives two hex zero characters per byte, for example zeros(2) is "0000". The array's NUL
        // chars are replaced by '0'.
        return new String(new char[2 * bytes]).replace('\0', '0');
    }

    private static JsonArray logs() throws Exception {
        // The log listing is read with the signed-in account's cookie. try-with-resources closes
        // the reader once the JSON is parsed.
        HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.host() + "api/sensor/logs").openConnection();
        c.setRequestProperty("Cookie", AppConfig.getInstance().getAccountId());
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), "UTF-8")) {
            return new JsonParser().parse(in).getAsJsonObject().getAsJsonArray("logs");
        }
    }
}
