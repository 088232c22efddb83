// Stand-in for the Kingdee Cosmic platform: entity metadata; here only the entity's name.
package kd.bos.entity;

public class EntityMetadataCache {

    public static DataEntityType getDataEntityType(String entityName) {
        return new DataEntityType(entityName);
    }

    public static class DataEntityType {

        private final String name;

        DataEntityType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
