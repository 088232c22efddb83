// Stand-in for the Kingdee Cosmic platform: a record of named values, as the in-memory store holds it.
package kd.bos.dataentity.entity;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DynamicObject {

    private final Map<String, Object> values = new HashMap<>();

    public Object get(String name) {
        return values.get(name);
    }

    public void set(String name, Object value) {
        values.put(name, value);
    }

    public String getString(String name) {
        return (String) get(name);
    }

    public long getLong(String name) {
        return ((Number) get(name)).longValue();
    }

    public BigDecimal getBigDecimal(String name) {
        Object value = get(name);
        return value == null ? null : new BigDecimal(value.toString());
    }

    public Date getDate(String name) {
        return (Date) get(name);
    }

    public DynamicObject getDynamicObject(String name) {
        return (DynamicObject) get(name);
    }

    public DynamicObjectCollection getDynamicObjectCollection(String name) {
        Object entries = get(name);
        return entries == null ? new DynamicObjectCollection() : (DynamicObjectCollection) entries;
    }

    public Object getPkValue() {
        return get("id");
    }
}
