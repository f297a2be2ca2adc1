/*
 * Checks LocalPreference's object storage and two helpers. A stored Account comes back with its
 * fields, while null or a non-JSON string under the key reads back as null. MD5 gives lowercase
 * hex for ASCII and non-ASCII text, and JsonUtil parses into a Map, returning null for truncated
 * or empty input.
 */
package com.zaltatra.commonlib.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sz.gongpp.AppTest;
import com.sz.gongpp.bean.Account;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class DataUtilsTest extends AppTest {

    @Test
    public void preferenceKeepsObjectsUntilSetToNull() {
        LocalPreference preference = LocalPreference.getInstance(RuntimeEnvironment.getApplication());
        // Parsed from JSON, so only these three fields are set, and those are the ones checked
        // after the round trip.
        Account account = new Gson().fromJson("{\"userId\":\"77\",\"faceAuth\":1,\"userName\":\"李四\"}", Account.class);
        preference.setObject("account", account);
        Account kept = preference.getObject("account", new TypeToken<Account>() {
        });
        assertEquals("77", kept.getUserId());
        assertEquals(1, kept.getFaceAuth());
        assertEquals("李四", kept.getUserName());

        // Storing null must make the next read return null rather than the earlier account.
        preference.setObject("account", null);
        assertNull(preference.getObject("account", new TypeToken<Account>() {
        }));
        // A plain string under the same key cannot be parsed into an Account, and getObject
        // returns null instead of throwing.
        preference.setString("account", "not json");
        assertNull(preference.getObject("account", new TypeToken<Account>() {
        }));
    }

    @Test
    public void digestsAndJsonAsThePagesAndBackendExpect() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.md5("abc"));
        // The non-ASCII input fixes which byte encoding md5 hashes, which must agree with the
        // pages and the backend.
        assertEquals("a7bac2239fcdcb3a067903d8077c4a07", MD5.md5("中文"));

        Map<?, ?> call = JsonUtil.json2object("{\"page\":2,\"ids\":[1,2.5],\"name\":\"x\"}", Map.class);
        // Numbers in a raw Map come back as Double, whole ones too, so page 2 reads as 2.0 and the
        // ids as [1.0, 2.5].
        assertEquals(2.0, call.get("page"));
        assertEquals(Arrays.asList(1.0, 2.5), call.get("ids"));
        // JSON cut off mid-object yields null, not an exception.
        assertNull(JsonUtil.json2object("{\"page\":", Map.class));
        assertNull(JsonUtil.json2object("", Map.class));
    }
}
