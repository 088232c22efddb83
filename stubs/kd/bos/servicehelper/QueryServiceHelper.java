// Stand-in for the Kingdee Cosmic platform: queries on the in-memory store; the field list is not used, whole rows come back.
package kd.bos.servicehelper;

import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;

public class QueryServiceHelper {

    public static DynamicObjectCollection query(String entityName, String selectFields, QFilter[] filters) {
        DynamicObjectCollection rows = new DynamicObjectCollection();
        rows.addAll(DataStore.find(entityName, filters));
        return rows;
    }
}
