/*
 * Pins down which JSON keys the DEGame, SPGame and TKGame entry points read. Each case passes one
 * complete object. It then drops or retypes a single key and expects the exception the call
 * throws. A key whose loss throws is read; a malformed value that passes is never read.
 */
package com.welsavia.warship;

import static org.junit.Assert.assertThrows;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void deGameReadsTheKeysItsCommentsName() throws Exception {
        DEGame.gain("{\"reason\":\"quest\",\"coinType\":\"gold\",\"gain\":5,\"left\":9}");
        // Dropping only left still throws, so all four gain keys are read.
        assertThrows(JSONException.class, () -> DEGame.gain("{\"reason\":\"quest\""));
        assertThrows(JSONException.class, () -> DEGame.gain("{\"reason\":\"quest\",\"coinType\":\"gold\",\"gain\":5}"));

        String payment = "{\"orderId\":\"o1\",\"iapId\":\"gems\",\"currencyType\":\"TWD\",\"paymentType\":\"card\",";
        // currencyAmount arrives as a JSON string and is parsed as a number: "650" passes, "six"
        // throws NumberFormatException.
        DEGame.paymentSuccess(payment + "\"currencyAmount\":\"650\"}");
        assertThrows(NumberFormatException.class, () -> DEGame.paymentSuccess(payment + "\"currencyAmount\":\"six\"}"));

        // A bad map passes when eventId is absent but throws when eventId is present, so map is
        // read only after eventId is found. A missing map is accepted.
        DEGame.onEvent("{\"map\":\"not an object\"}");
        DEGame.onEvent("{\"eventId\":\"open\"}");
        DEGame.onEvent("{\"eventId\":\"open\",\"map\":{\"count\":3,\"first\":true}}");
        assertThrows(JSONException.class, () -> DEGame.onEvent("{\"eventId\":\"open\",\"map\":\"not an object\"}"));

        DEGame.setEffectPoint("{\"effectId\":\"e1\",\"map\":{\"level\":2}}");
        // Unlike onEvent, setEffectPoint throws when map is missing.
        assertThrows(JSONException.class, () -> DEGame.setEffectPoint("{\"effectId\":\"e1\"}"));
    }

    @Test
    public void spGameAndTkGameReadTheirEvents() throws Exception {
        String complete = "{\"levelId\":\"l1\",\"levelType\":\"main\",\"spendTime\":30,\"result\":true,\"isFirst\":false,";
        SPGame.complete(complete + "\"failReason\":\"\"}");
        // failReason is required, even when empty.
        assertThrows(JSONException.class, () -> SPGame.complete(complete + "\"other\":\"\"}"));

        TKGame.onEvent("{\"event\":\"open\",\"map\":{\"count\":3}}");
        // TKGame reads event, not eventId: under eventId the bad map is never read.
        TKGame.onEvent("{\"eventId\":\"open\",\"map\":\"not an object\"}");
        assertThrows(JSONException.class, () -> TKGame.onEvent("{\"event\":\"open\",\"map\":\"not an object\"}"));
        TKGame.onPurchase("{\"item\":\"sword\",\"count\":1,\"price\":2.5}");
        // Without price the purchase call throws.
        assertThrows(JSONException.class, () -> TKGame.onPurchase("{\"item\":\"sword\",\"count\":1}"));
    }
}
