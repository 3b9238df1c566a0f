package kd.hrmp.bes.business.domain.login;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/** 测评基础模块登录参数服务的替身 */
public class LoginBizParamDomainService {
    private static final HRBaseServiceHelper LOGIN_PARAM_REPOSITORY = new HRBaseServiceHelper("bes_loginbizparam");

    public static LoginBizParamDomainService getInstance() {
        return new LoginBizParamDomainService();
    }

    public DynamicObject queryOne(String id) {
        return LOGIN_PARAM_REPOSITORY.queryOne("id,evaltaskid,evalbody", Long.valueOf(id));
    }
}
