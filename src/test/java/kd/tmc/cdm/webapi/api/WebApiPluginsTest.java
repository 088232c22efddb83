/*
 * Loads stubs/sample-data.json into DataStore once, then calls the three bill plug-ins with string
 * parameter maps. Each ApiResult is checked through the JSON tree that DataStore.GSON builds from
 * it. The helpers call, billNos and errorCode turn an answer into a JsonObject, a list of bill
 * numbers and an error code. Each nested class covers one plug-in's normal answers and its error
 * codes.
 */
package kd.tmc.cdm.webapi.api;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

import kd.bos.bill.IBillWebApiPlugin;
import kd.bos.servicehelper.DataStore;

/**
 * 以 stubs/sample-data.json 为库，调用三个插件，按 JSON 输出读取 ApiResult。
 */
class WebApiPluginsTest {

    @BeforeAll
    static void loadData() throws Exception {
        // The path is relative to the working directory, and load replaces every row in the store,
        // so it runs once before all nested tests.
        DataStore.load("stubs/sample-data.json");
    }

    /** 参数为 name, value 交替 */
    private static JsonObject call(IBillWebApiPlugin plugin, String... params) {
        Map<String, Object> map = new HashMap<>();
        // Reads the arguments two at a time; an odd count throws ArrayIndexOutOfBoundsException at
        // params[i + 1].
        for (int i = 0; i < params.length; i += 2) {
            map.put(params[i], params[i + 1]);
        }
        // Going through the same GSON as WebApiExample means dates appear as yyyy-MM-dd HH:mm:ss
        // and null fields are dropped.
        return DataStore.GSON.toJsonTree(plugin.doCustomService(map)).getAsJsonObject();
    }

    private static List<String> billNos(JsonObject result) {
        List<String> billNos = new ArrayList<>();
        // Needs data to be a JSON array; if data is absent, getAsJsonArray gives null and the loop
        // throws NullPointerException.
        for (JsonElement bill : result.getAsJsonArray("data")) {
            billNos.add(bill.getAsJsonObject().get("billNo").getAsString());
        }
        return billNos;
    }

    private static String errorCode(JsonObject result) {
        // GSON omits null fields, so a missing key means errorCode was null, and the tests read
        // that as no error.
        return result.has("errorCode") ? result.get("errorCode").getAsString() : null;
    }

    @Nested
    class AvailableSelector {

        private JsonObject select(String... params) {
            return call(new BillAvailableSelectorPlugin(), params);
        }

        @Test
        void listsCompanysReceivableAndPoolBillsWithEndorsements() {
            JsonObject result = select("companyName", "AlphaTech");
            assertEquals(null, errorCode(result));
            // assertEquals on lists compares position by position, so RB-001, RB-003 and BP-001
            // must come back in exactly this order.
            assertEquals(Arrays.asList("RB-001", "RB-003", "BP-001"), billNos(result));
            JsonObject rb001 = result.getAsJsonArray("data").get(0).getAsJsonObject();
            assertEquals("银行承兑汇票", rb001.get("draftbilltype").getAsString());
            // The endorsement entries keep their order, and their dates are shown in the GSON
            // pattern.
            assertEquals("[{\"bizDate\":\"2026-03-02 09:30:00\",\"billOpType\":\"endorse\"},"
                    + "{\"bizDate\":\"2026-04-20 15:00:00\",\"billOpType\":\"pledge\"}]",
                    rb001.get("backInfoList").toString());
        }

        @Test
        void hasPoolFalseLeavesPoolBillsOut() {
            // With hasPool given as the string "false", BP-001 drops out and the other two bills
            // stay.
            assertEquals(Arrays.asList("RB-001", "RB-003"), billNos(select("companyName", "AlphaTech", "hasPool", "false")));
        }

        @Test
        void dateFiltersNarrowTheList() {
            // One window on business date and one on expiry date each leave only BP-001.
            assertEquals(Arrays.asList("BP-001"), billNos(select("companyName", "AlphaTech",
                    "bizDateStart", "2026-04-01 00:00:00", "bizDateEnd", "2026-05-01 00:00:00")));
            assertEquals(Arrays.asList("BP-001"), billNos(select("companyName", "AlphaTech",
                    "draftBillExpireDateStart", "2026-10-01 00:00:00", "draftBillExpireDateEnd", "2026-11-01 00:00:00")));
        }

        @Test
        void errorAnswers() {
            // An empty company name answers 2001, an unknown company 2002, and a date without its
            // time part 2000; codes are compared as strings.
            assertEquals("2001", errorCode(select("companyName", "")));
            assertEquals("2002", errorCode(select("companyName", "Nobody")));
            assertEquals("2000", errorCode(select("companyName", "AlphaTech", "bizDateStart", "2026-04-01")));
        }
    }

    @Nested
    class BackInfo {

        @Test
        void listsEndorsementEntriesWithCompactDates() {
            JsonObject result = call(new BillBackInfoPlugin(), "draftBillNo", "110000000001");
            // signDate and pledgeReleaseDate come back compact as yyyyMMdd, and the date not
            // filled for an entry is "". endorseIsTransfer is "1" on the endorse entry and "0" on
            // the pledge entry.
            assertEquals("[{\"billNo\":\"RB-001\",\"draftBillNo\":\"110000000001\",\"endorseType\":\"endorse\","
                    + "\"initiatorName\":\"华北机电有限公司\",\"opponentName\":\"AlphaTech\",\"signDate\":\"20260302\","
                    + "\"pledgeReleaseDate\":\"\",\"endorseIsTransfer\":\"1\"},"
                    + "{\"billNo\":\"RB-001\",\"draftBillNo\":\"110000000001\",\"endorseType\":\"pledge\","
                    + "\"initiatorName\":\"AlphaTech\",\"opponentName\":\"中国银行北京分行\",\"signDate\":\"\","
                    + "\"pledgeReleaseDate\":\"20260420\",\"endorseIsTransfer\":\"0\"}]",
                    result.get("data").toString());
        }

        @Test
        void unknownBillOrBillWithoutEntriesAnswers2001() {
            assertEquals("2001", errorCode(call(new BillBackInfoPlugin(), "draftBillNo", "999")));
            // An unmatched number and 110000000003 both answer 2001.
            assertEquals("2001", errorCode(call(new BillBackInfoPlugin(), "draftBillNo", "110000000003")));
        }
    }

    @Nested
    class PositiveInfo {

        @Test
        void answersNewestReceivableBill() {
            // Here data is a single object, not an array; the amount comes back as the string
            // "100000.5".
            JsonObject data = call(new BillPositiveInfoPlugin(), "draftBillNo", "110000000001").getAsJsonObject("data");
            assertEquals("registered", data.get("draftBillStatus").getAsString());
            assertEquals("100000.5", data.get("amount").getAsString());
            assertEquals("6222020200011112222", data.get("bankAccount").getAsString());
            assertEquals("中国工商银行上海分行", data.get("drawerBank").getAsString());
            assertEquals("20260228", data.get("issueDate").getAsString());
        }

        @Test
        void fallsBackToPayableBill() {
            JsonObject data = call(new BillPositiveInfoPlugin(), "draftBillNo", "120000000001").getAsJsonObject("data");
            // In the payable fallback, bankAccount is present as "" rather than left out.
            assertEquals("", data.get("bankAccount").getAsString());
            assertEquals("中国银行北京分行", data.get("drawerBank").getAsString());
            assertEquals("60000.25", data.get("amount").getAsString());
        }

        @Test
        void unknownBillAnswers2001() {
            assertEquals("2001", errorCode(call(new BillPositiveInfoPlugin(), "draftBillNo", "999")));
        }
    }
}
