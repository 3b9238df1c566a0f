package kd.bos.logging;

import org.slf4j.LoggerFactory;
import org.slf4j.helpers.SubstituteLogger;

/** 平台日志的替身：转交 SLF4J */
public class Log extends SubstituteLogger {
    Log(Class<?> clazz) {
        super(clazz.getName(), null, false);
        setDelegate(LoggerFactory.getLogger(clazz));
    }
}
