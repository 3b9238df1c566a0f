package kd.bos.dataentity.entity;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

/** 平台数据实体的替身：属性名到属性值，新建时即有 id */
public class DynamicObject extends HashMap<String, Object> {
    private static final AtomicLong ID = new AtomicLong(1000L);

    public DynamicObject() {
        put("id", ID.incrementAndGet());
    }

    public void set(String name, Object value) {
        put(name, value);
    }

    public String getString(String name) {
        return Objects.toString(get(name), null);
    }

    public long getLong(String name) {
        return (Long) get(name);
    }

    public DynamicObjectCollection getDynamicObjectCollection(String name) {
        return (DynamicObjectCollection) computeIfAbsent(name, key -> new DynamicObjectCollection());
    }
}
