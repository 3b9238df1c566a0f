package kd.hr.hbp.business.servicehelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

/** 平台实体仓储的替身：数据存于内存 */
public class HRBaseServiceHelper {
    private static final Map<String, Map<Object, DynamicObject>> STORE = new HashMap<>();

    private final Map<Object, DynamicObject> table;

    public HRBaseServiceHelper(String entityName) {
        table = STORE.computeIfAbsent(entityName, key -> new HashMap<>());
    }

    public DynamicObject queryOne(String selectProperties, Object pk) {
        return table.get(pk);
    }

    public DynamicObject queryOne(String selectProperties, QFilter[] filters) {
        return table.values().stream().filter(row -> Arrays.stream(filters).allMatch(filter -> filter.match(row))).findFirst().orElse(null);
    }

    public DynamicObject saveOne(DynamicObject dynamicObject) {
        table.put(dynamicObject.get("id"), dynamicObject);
        return dynamicObject;
    }
}
