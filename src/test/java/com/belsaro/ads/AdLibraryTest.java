/*
 * Unit tests for the helpers around the ad code: parsing of AdConfig rates and the checks based on
 * them, the routing of config results between the local and remote stores, how OnceResultCallback
 * rewrites result codes, and small utilities for counting, the global ad switch, view creation and
 * string joining.
 */
package com.belsaro.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.gs.mi.AdCallback;
import com.wc.ads.OnceResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdLibraryTest {

    @Test
    public void adConfigParsesRatesAndAnswersFromThem() {
        AdConfig config = new AdConfig();
        config.parse("");
        assertTrue(config.rates.isEmpty());
        assertFalse(config.isBannerEnabled());
        // its separators are hidden (""): a value splits into single characters, which hold no rate
        config.parse("banner:50,feed");
        assertTrue(config.rates.isEmpty());
        assertFalse(config.isFeedEnabled());
        // Rates are put straight into the map so the checks are tested without parsing: 100
        // enables the banner and 0 disables it. rollPercent gives true for 100 and false for 0.
        config.rates.put(config.keyBanner, 100);
        assertTrue(config.isBannerEnabled());
        config.rates.put(config.keyBanner, 0);
        assertFalse(config.isBannerEnabled());
        assertTrue(config.rollPercent(100));
        assertFalse(config.rollPercent(0));
    }

    @Test
    public void configResultFallsBackToLocalAndIsStoredByItsSwitches() throws Exception {
        AdController controller = new AdController(RuntimeEnvironment.getApplication());
        controller.localConfig.save("cfg", "local");
        List<String> results = new ArrayList<>();
        // An empty result is replaced by the local value "local" before it is passed on. A JSON
        // result is passed on as received and saved to the local store on the executor, which
        // leaves the remote store empty.
        ConfigCallbackWrapper wrapper = new ConfigCallbackWrapper(controller, results::add, "cfg");
        wrapper.onResult("");
        wrapper.onResult("{\"a\":1}");
        controller.executor.submit(() -> { }).get();
        assertEquals("{\"a\":1}", controller.localConfig.load("cfg"));
        assertEquals("", controller.remoteConfig.load("cfg"));
        // the switch and timestamp keys are hidden (""): a value under "" sends it to the remote store
        wrapper.onResult("{\"\":1,\"a\":2}");
        controller.executor.submit(() -> { }).get();
        assertEquals("{\"a\":2}", controller.remoteConfig.load("cfg"));
        assertEquals(1L, controller.remoteConfig.prefs.getLong("", 0));
        // ConfigResultTask hands its stored string to the callback when it runs.
        new ConfigResultTask(results::add, "task").run();
        assertEquals(List.of("local", "{\"a\":1}", "{\"\":1,\"a\":2}", "task"), results);
    }

    @Test
    public void onceResultCallbackAddsOneSuccessOrOneFailure() {
        List<Integer> codes = new ArrayList<>();
        AdCallback record = new AdCallback() {
            @Override
            public void result(int code) {
                codes.add(code);
            }
        };
        // The first 1 is followed by an added 6. The later 4, 1 and 3 pass through unchanged, and
        // the second 1 gets no 6.
        OnceResultCallback shown = new OnceResultCallback(record);
        shown.result(1);
        shown.result(4);
        shown.result(1);
        shown.result(3);
        assertEquals(List.of(1, 6, 4, 1, 3), codes);
        codes.clear();
        OnceResultCallback failed = new OnceResultCallback(record);
        // The codes 7 then 3 come out as 7, 8, 3, and the 6 that follows is dropped. In the third
        // case a repeated 6 is dropped as well.
        failed.result(7);
        failed.result(3);
        failed.result(6);
        assertEquals(List.of(7, 8, 3), codes);
        codes.clear();
        OnceResultCallback presented = new OnceResultCallback(record);
        presented.result(6);
        presented.result(6);
        presented.result(3);
        assertEquals(List.of(6, 3), codes);
    }

    @Test
    public void counterSwitchViewAndConcat() {
        // counts is static, so it is cleared first. Increments add up per key (a: 1+2=3), and
        // empty and null keys add nothing.
        UsageCounter.counts.clear();
        UsageCounter counter = new UsageCounter();
        counter.increment("a", 1);
        counter.increment("a", 2);
        counter.increment("", 5);
        counter.increment(null, 5);
        assertEquals(Map.of("a", 3), UsageCounter.counts);

        // AdSwitch is global and each click flips it, so two clicks bring back the starting value
        // whatever it was.
        boolean before = AdSwitch.isEnabled();
        new ClickHandler().onClick(null);
        assertEquals(!before, AdSwitch.isEnabled());
        new ClickHandler().onClick(null);
        assertEquals(before, AdSwitch.isEnabled());

        // createTextView uses its int as the view id, and concat joins mixed values in argument
        // order.
        assertEquals(7, ViewFactory.createTextView(RuntimeEnvironment.getApplication(), 7).getId());
        assertEquals("a1b2c", StringConcat.concat("a", 1, "b", 2, "c").toString());
    }
}
