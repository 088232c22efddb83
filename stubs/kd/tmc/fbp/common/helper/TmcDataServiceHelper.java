// Stand-in for the Kingdee Cosmic platform: the treasury module's loads from the in-memory store; the field list is not used, whole rows come back.
package kd.tmc.fbp.common.helper;

import java.util.Arrays;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.DataStore;

public class TmcDataServiceHelper {

    public static DynamicObject loadSingle(String entityName, String selectProperties, QFilter[] filters) {
        List<DynamicObject> rows = DataStore.find(entityName, filters);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public static DynamicObject[] load(String entityName, String selectProperties, QFilter[] filters) {
        return DataStore.find(entityName, filters).toArray(new DynamicObject[0]);
    }

    public static DynamicObject[] load(Object[] pks, EntityMetadataCache.DataEntityType type) {
        List<Object> pkList = Arrays.asList(pks);
        return DataStore.find(type.getName(), new QFilter[0]).stream()
                .filter(row -> pkList.contains(row.getPkValue()))
                .toArray(DynamicObject[]::new);
    }
}
