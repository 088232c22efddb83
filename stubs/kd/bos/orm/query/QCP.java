// Stand-in for the Kingdee Cosmic platform: the compare operators of a query filter.
package kd.bos.orm.query;

public class QCP {

    public static final String equals = "=";

    public static final String large_equals = ">=";

    public static final String less_than = "<";
}
