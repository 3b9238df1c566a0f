/*
 * Validates a request to send messages for evaluation tasks, maps the use scene id to a message
 * operation enum, and passes the task ids and that operation to one shared domain service. Invalid
 * input or an unmapped scene returns null rather than throwing.
 */
package kd.sihc.soeem.mservice;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hrmp.bes.common.enums.EvalMsgOpEnum;
import kd.sihc.soeem.business.domain.msg.EvalMsgSendDomainService;
import kd.sihc.soeem.mservice.api.IEvalMsgSendService;

/**
 * 测评消息发送服务
 */
public class EvalMsgSendService implements IEvalMsgSendService {
    private static final Log log = LogFactory.getLog(EvalMsgSendService.class);
    private static final EvalMsgSendDomainService evalMsgSendDomainService = new EvalMsgSendDomainService();

    @Override
    public Map<String, Object> send(List<Long> taskIds, Long useSceneId, String source) {
        log.info("EvalMsgSendService send taskIds：{} useSceneId：{} source：{}", taskIds, useSceneId, source);
        // A null or empty taskIds, a null useSceneId or an empty source returns null; source is
        // checked and logged here but never passed on.
        if (Objects.isNull(taskIds) || taskIds.isEmpty() || Objects.isNull(useSceneId) || HRStringUtils.isEmpty(source)) {
            return null;
        }
        //根据 useSceneId 找消息操作
        EvalMsgOpEnum evalMsgOpEnum = EvalMsgOpEnum.getEnumByUseSceneId(useSceneId);
        if(Objects.isNull(evalMsgOpEnum)){
            log.warn("EvalMsgSendService: unknown useSceneId={}", useSceneId);
            return null;
        }
        return evalMsgSendDomainService.send(taskIds, evalMsgOpEnum);
    }
}
