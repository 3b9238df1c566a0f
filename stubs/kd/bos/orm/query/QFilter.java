package kd.bos.orm.query;

import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;

/** 平台查询条件的替身：只支持等于 */
public class QFilter {
    private final String property;
    private final Object value;

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.value = value;
    }

    public QFilter[] toArray() {
        return new QFilter[]{this};
    }

    public boolean match(DynamicObject dynamicObject) {
        return Objects.equals(dynamicObject.get(property), value);
    }
}
