/*
 * Checks the event and crash-report helpers by their logged output.
 */
package com.zalbetra.tools;

import static org.junit.Assert.assertEquals;

import com.zalbetra.vegaskeno.GameTest;

import org.junit.Test;

public class SendEventTest extends GameTest {
    @Test
    public void eventsCarryTheValuesAsBuilt() {
        SendEvent.sendAppsFlyerTrackEvent("level", "5");
        // A repeated key keeps its last value, so k=1 is replaced by k=2. The pipe-split values
        // pair up, leaving the unpaired b empty.
        SendEvent.sendAppsFlyerTrackCustomEvent("bet", "k", "1", "k", "2");
        SendEvent.sendAppsFlyerTrackCustomEventValues("win", "a|1|b");
        SendEvent.sendAppsFlyerInapp("gems", "1.99");
        assertEquals("logEvent level {value=5};logEvent bet {k=2};logEvent win {a=1, b=};"
                + "logEvent af_purchase {af_content_id=gems, af_revenue=1.99};", log("AppsFlyer"));
    }

    @Test
    public void crashReportCarriesUserDeviceLogAndTestException() {
        SendEvent.sendCrashlyticsUserInfo("user1", "dev1");
        SendEvent.sendCrashlyticsLog("hello");
        // testApi reports a non-fatal Throwable carrying the user and keys set above.
        SendEvent.testApi();
        assertEquals("setUserId user1;setCustomKey deviceid=dev1;log hello;"
                + "non-fatal java.lang.Throwable: TestException user=user1 keys={deviceid=dev1};", log("Crashlytics"));
    }
}
