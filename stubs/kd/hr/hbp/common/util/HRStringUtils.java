package kd.hr.hbp.common.util;

import org.apache.commons.lang3.StringUtils;

/** 平台字符串工具的替身 */
public class HRStringUtils extends StringUtils {
}
