/*
 * Supports HR login for evaluations: it maps a login to the id of the matching evaluator entry
 * row, and checks a user id against a phone number or against an account and password. Phone and
 * outsider lookups read evaluation tasks and fall back to evaluator tracking records, while
 * account checks query the anonymous evaluator table with SQL. Each check is a public method that
 * logs the user id and the result around a private worker.
 */
package kd.sihc.soeem.mservice.login;

import com.google.common.collect.Maps;

import java.sql.ResultSet;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.db.DBRoute;
import kd.bos.ext.hr.web.api.IHrBizLoginService;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRDBUtil;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hrmp.bes.business.domain.login.LoginBizParamDomainService;

import org.apache.commons.lang3.tuple.Pair;

/**
 * 测评服务登录
 *
 */
public class SoeemBizLoginService implements IHrBizLoginService {

    private static final Log LOG = LogFactory.getLog(SoeemBizLoginService.class);

    private static final HRBaseServiceHelper TRACK_REAL_REPOSITORY = new HRBaseServiceHelper("bes_trackevaluatorreal");

    private static final HRBaseServiceHelper TASK_REPOSITORY = new HRBaseServiceHelper("bes_evaltask");

    /**
     * 根据指定条件转换真实的业务用户id
     *
     * @param bizUserId 业务用户id
     * @param loginType 登录方式
     * @param value 登录值
     * @return 真实的业务用户id
     */
    @Override
    public String getRealBizUserId(String bizUserId, String loginType, String value) {
        // The value sits in an AtomicReference so the lambdas below can update it. It starts as
        // bizUserId, and a matching row replaces it only while it is empty or still equals
        // bizUserId, so the first match across content entries wins. Any loginType other than "1"
        // or "3" returns bizUserId unchanged.
        AtomicReference<String> realBizUserId = new AtomicReference<>(bizUserId);
        boolean isOutsiderLogin = HRStringUtils.equals(loginType, "1");
        if (isOutsiderLogin) {
            // 关联测评对象
            DynamicObject evalTaskDO = TASK_REPOSITORY.queryOne("realoutsidersubentry.evalorouttel", Long.parseLong(bizUserId));
            if (evalTaskDO != null) {
                // In each content entry, only the first outsider row whose phone equals value is
                // taken, and that row's id becomes the result.
                evalTaskDO.getDynamicObjectCollection("contententryentity").forEach(content -> content.getDynamicObjectCollection("realoutsidersubentry").stream()
                        .filter(entryRow -> HRStringUtils.equals(value, entryRow.getString("evalorouttel"))).findFirst()
                        .ifPresent(entryRowDO -> {
                            if (HRStringUtils.isEmpty(realBizUserId.get()) || // 为空
                                    HRStringUtils.equals(realBizUserId.get(), bizUserId)) { // 尚未替换
                                realBizUserId.set(entryRowDO.getString("id"));
                            }
                        }));
            }
        }
        boolean isAnonLogin = HRStringUtils.equals(loginType, "3");
        if (isAnonLogin) {
            // 关联测评主体
            LoginBizParamDomainService loginBizParamDomainService = LoginBizParamDomainService.getInstance();
            DynamicObject loginBizParamDO = loginBizParamDomainService.queryOne(bizUserId);
            // evalbody and evaltaskid come from the login parameter record stored for bizUserId.
            String evalBody = loginBizParamDO.getString("evalbody");
            DynamicObject evalTaskDO = TASK_REPOSITORY.queryOne("evaluatoranonsubentry.accountanon,evaluatoranonsubentry.passwordanon,evaluatoranonsubentry.evalbodynameanon", loginBizParamDO.getLong("evaltaskid"));
            evalTaskDO.getDynamicObjectCollection("contententryentity").forEach(evalContentDO -> evalContentDO.getDynamicObjectCollection("evaluatoranonsubentry").stream()
                    .filter(entryRow -> {
                        boolean result = true;
                        boolean matchAccountNo = HRStringUtils.equals(entryRow.getString("accountanon"), value);
                        // An empty evalbody or "0" accepts any evaluation body. For example,
                        // evalBody "0" with value "A1" matches the first row whose account is
                        // "A1", while evalBody "5" also needs evalbodynameanon "5".
                        boolean needMatchEvalBody = HRStringUtils.isNotEmpty(evalBody) && !HRStringUtils.equals("0", evalBody);
                        if (needMatchEvalBody) {
                            result = HRStringUtils.equals(evalBody, entryRow.getString("evalbodynameanon"));
                        }
                        return matchAccountNo && result;
                    }).findFirst()
                    .ifPresent(entryRow -> {
                        if (HRStringUtils.isEmpty(realBizUserId.get()) ||
                                HRStringUtils.equals(realBizUserId.get(), bizUserId)) {
                            realBizUserId.set(entryRow.getString("id"));
                        }
                    }));
        }
        return realBizUserId.get();
    }

    /**
     * 判定用户id和手机是否正确
     *
     * @param userId 用户id
     * @param phone 手机号
     * @return 是否正确
     */
    @Override
    public boolean checkUserIdAndPhone(String userId, String phone) {
        LOG.info("SoeemBizLoginService.checkUserIdAndPhone param userId:{}", userId);
        boolean result = doCheckUserIdAndPhone(userId, phone);
        LOG.info("SoeemBizLoginService.checkUserIdAndPhone result:{}", result);
        return result;
    }

    /**
     * 判定用户id和用户名密码是否正确
     *
     * @param userId 用户id
     * @param userName 用户名
     * @param password 密码
     * @return 是否正确
     */
    @Override
    public boolean checkUserIdAndUserNamePassword(String userId, String userName, String password) {
        LOG.info("SoeemBizLoginService.checkUserIdAndUserNamePassword param userId:{}", userId);
        boolean result = doCheckUserIdAndUserNamePassword(userId, userName, password);
        LOG.info("SoeemBizLoginService.checkUserIdAndUserNamePassword result:{}", result);
        return result;
    }

    /**
     * 判定用户id和手机是否正确
     *
     * @param userId 用户id
     * @param phone 手机号
     * @return 是否正确
     */
    private boolean doCheckUserIdAndPhone(String userId, String phone) {
        // 空判断
        if (HRStringUtils.isEmpty(userId) || HRStringUtils.isEmpty(phone)) {
            return false;
        }
        // 提取用户id
        long userIdLong = Long.parseLong(userId);
        // The parse above runs before the try, so a non-numeric userId throws instead of returning
        // false; query errors inside the try are logged and give false.
        try {
            // 查询
            DynamicObject evalTaskDO = TASK_REPOSITORY.queryOne("realoutsidersubentry.evalorouttel", userIdLong);
            // 外部人员
            if (evalTaskDO != null) {
                // When userId is a task key, only that task decides the answer: the result is true
                // if any outsider row in any content entry has this phone, and the tracking
                // records are not read.
                return evalTaskDO.getDynamicObjectCollection("contententryentity").stream()
                        .map(contentDO -> contentDO.getDynamicObjectCollection("realoutsidersubentry"))
                        .flatMap(Collection::stream)
                        .anyMatch(entryRow -> HRStringUtils.equals(phone, entryRow.getString("evalorouttel")));
            }

            // 测评人跟踪记录
            DynamicObject dynamicObject = TRACK_REAL_REPOSITORY.queryOne("evalorouttel",
                    new QFilter("evaloutsiderentryid", "=", userIdLong).toArray());
            // Otherwise userId is used as an outsider entry id in the evaluator tracking records;
            // if there is no such record, the result is false.
            if (Objects.isNull(dynamicObject)) {
                return false;
            }
            return HRStringUtils.equals(phone, dynamicObject.getString("evalorouttel"));
        } catch (Exception exception) {
            LOG.error("SoeemBizLoginService.checkUserIdAndPhone error: ", exception);
        }
        return false;
    }

    /**
     * 判定用户id和用户名密码是否正确
     *
     * @param userId 用户id
     * @param userName 用户名
     * @param password 密码
     * @return 是否正确
     */
    private boolean doCheckUserIdAndUserNamePassword(String userId, String userName, String password) {
        try {
            // The query callback fills this map, keyed by fdetailid as text, and returns null, so
            // the rows are read from the map afterwards.
            final Map<String, Pair<String, String>> map = Maps.newHashMapWithExpectedSize(16);
            HRDBUtil.query(new DBRoute("hr"), "SELECT T1.fpasswordanon,T1.faccountanon,T1.fdetailid FROM t_bes_evaluatoranon T1"
                    + " WHERE " + " T1.fdetailid=?", new Object[]{Long.parseLong(userId)}, (ResultSet resultSet) -> {
                while (resultSet.next()) {
                    map.put(resultSet.getString("fdetailid"),
                            Pair.of(resultSet.getString("faccountanon"), resultSet.getString("fpasswordanon")));
                }
                return null;
            });
            // The lookup uses the caller's text, so a userId such as "007" parses to 7 for the
            // query but misses the key "7" and gives false.
            final Pair<String, String> pair = map.get(userId);
            if (pair == null) {
                return false;
            } else {
                // The result is true only when both the account and the password equal the stored
                // pair.
                return HRStringUtils.equals(pair.getLeft(), userName) && HRStringUtils.equals(pair.getRight(), password);
            }
        } catch (Exception exception) {
            // Unlike the phone check, a failure here is logged and then rethrown to the caller
            // rather than turned into false.
            LOG.error("SoeemBizLoginService.doCheckUserIdAndUserNamePassword error: ", exception);
            throw exception;
        }
    }
}
