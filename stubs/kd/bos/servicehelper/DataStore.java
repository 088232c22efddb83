// Stand-in for the Kingdee Cosmic platform: its database, an in-memory store of rows by entity name, filled from a JSON data file.
package kd.bos.servicehelper;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;

public class DataStore {

    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static final Pattern DATE = Pattern.compile("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}");

    /** 读写 JSON 的唯一 Gson：整数读成 Long，日期写成 yyyy-MM-dd HH:mm:ss */
    public static final Gson GSON = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .setDateFormat(DATE_PATTERN)
            .setPrettyPrinting()
            .create();

    private static final Map<String, List<DynamicObject>> ROWS = new HashMap<>();

    /** 以数据文件的内容替换库中所有行：实体名 -> 行的数组 */
    public static void load(String path) throws IOException {
        Map<String, List<Object>> data;
        try (Reader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            data = GSON.fromJson(reader, new TypeToken<Map<String, List<Object>>>() { }.getType());
        }
        ROWS.clear();
        data.forEach((entityName, rows) -> ROWS.put(entityName, (DynamicObjectCollection) toValue(rows)));
    }

    /** 实体中满足所有非空条件的行 */
    public static List<DynamicObject> find(String entityName, QFilter[] filters) {
        return ROWS.getOrDefault(entityName, new ArrayList<>()).stream()
                .filter(row -> Arrays.stream(filters).allMatch(filter -> filter == null || filter.matches(row)))
                .collect(Collectors.toList());
    }

    @SuppressWarnings("unchecked")
    private static Object toValue(Object value) {
        if (value instanceof Map) {
            DynamicObject record = new DynamicObject();
            ((Map<String, Object>) value).forEach((name, field) -> record.set(name, toValue(field)));
            return record;
        }
        if (value instanceof List) {
            DynamicObjectCollection entries = new DynamicObjectCollection();
            ((List<Object>) value).forEach(entry -> entries.add((DynamicObject) toValue(entry)));
            return entries;
        }
        // Any text in the data file shaped like yyyy-MM-dd HH:mm:ss becomes a Date, whatever the
        // field is. The platform's database instead types each field by its entity metadata.
        if (value instanceof String && DATE.matcher((String) value).matches()) {
            try {
                return new SimpleDateFormat(DATE_PATTERN).parse((String) value);
            } catch (ParseException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return value;
    }
}
