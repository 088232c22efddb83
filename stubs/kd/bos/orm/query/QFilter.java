// Stand-in for the Kingdee Cosmic platform: one condition of a query, tested on the rows of the in-memory store.
package kd.bos.orm.query;

import java.math.BigDecimal;

import kd.bos.dataentity.entity.DynamicObject;

public class QFilter {

    private final String property;

    private final String cp;

    private final Object value;

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp;
        this.value = value;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean matches(DynamicObject row) {
        Object actual = row.get(property);
        if (actual instanceof DynamicObject) {
            actual = ((DynamicObject) actual).getPkValue();
        }
        if (actual == null || value == null) {
            return false;
        }
        int compared = actual instanceof Number && value instanceof Number
                ? new BigDecimal(actual.toString()).compareTo(new BigDecimal(value.toString()))
                : ((Comparable) actual).compareTo(value);
        switch (cp) {
            case QCP.equals:
                return compared == 0;
            case QCP.large_equals:
                return compared >= 0;
            case QCP.less_than:
                return compared < 0;
            default:
                // This stub handles only =, >= and < and throws on any other; the platform also
                // accepts operators such as in and like.
                throw new IllegalArgumentException("unknown compare operator: " + cp);
        }
    }
}
