// Stand-in for the Kingdee Cosmic platform: loads of records from the in-memory store; the field list is not used, whole rows come back.
package kd.bos.servicehelper;

import java.util.Comparator;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

public class BusinessDataServiceHelper {

    /** orderBy 形如 "modifytime desc"，不写方向为升序 */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static DynamicObject[] load(String entityName, String selectProperties, QFilter[] filters, String orderBy) {
        String[] order = orderBy.trim().split("\\s+");
        Comparator<DynamicObject> comparator = Comparator.comparing(row -> (Comparable) row.get(order[0]));
        if (order.length > 1 && "desc".equalsIgnoreCase(order[1])) {
            comparator = comparator.reversed();
        }
        List<DynamicObject> rows = DataStore.find(entityName, filters);
        rows.sort(comparator);
        return rows.toArray(new DynamicObject[0]);
    }
}
