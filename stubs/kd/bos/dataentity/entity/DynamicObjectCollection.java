package kd.bos.dataentity.entity;

import java.util.ArrayList;

/** 平台分录集合的替身 */
public class DynamicObjectCollection extends ArrayList<DynamicObject> {
}
