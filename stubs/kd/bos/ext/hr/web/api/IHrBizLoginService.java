package kd.bos.ext.hr.web.api;

/** 平台 HR 业务登录扩展点的替身 */
public interface IHrBizLoginService {
    String getRealBizUserId(String bizUserId, String loginType, String value);

    boolean checkUserIdAndPhone(String userId, String phone);

    boolean checkUserIdAndUserNamePassword(String userId, String userName, String password);
}
