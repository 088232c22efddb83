// Stand-in for the Kingdee Cosmic platform: the rows of a query or the entries of a record.
package kd.bos.dataentity.entity;

import java.util.ArrayList;

public class DynamicObjectCollection extends ArrayList<DynamicObject> {
}
