package kd.bos.db;

import java.sql.ResultSet;

/** 平台结果集处理器的替身 */
public interface ResultSetHandler<T> {
    T handle(ResultSet resultSet) throws Exception;
}
