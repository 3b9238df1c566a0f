package kd.hr.hbp.common.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import kd.bos.db.DBRoute;
import kd.bos.db.ResultSetHandler;

/** 平台 SQL 工具的替身：路由名即 H2 内存库名；INSERT 不调用 handler */
public class HRDBUtil {
    public static <T> T query(DBRoute route, String sql, Object[] params, ResultSetHandler<T> handler) {
        try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:" + route.getRouteKey() + ";DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:hr.sql'");
             PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                statement.setObject(i + 1, params[i]);
            }
            return statement.execute() ? handler.handle(statement.getResultSet()) : null;
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }
}
