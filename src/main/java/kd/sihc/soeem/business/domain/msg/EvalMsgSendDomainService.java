/*
 * Sends an operation's message template to the real evaluators of the given tasks.
 */
package kd.sihc.soeem.business.domain.msg;

import java.util.List;
import java.util.Map;

import kd.hrmp.bes.common.enums.EvalMsgOpEnum;
import kd.sihc.soeem.business.domain.task.EvalTaskDomainService;

/** 测评消息发送领域服务 */
public class EvalMsgSendDomainService {
    public Map<String, Object> send(List<Long> taskIds, EvalMsgOpEnum evalMsgOpEnum) {
        // Null filter sets select every evaluator and content row, and true asks for one batched
        // send.
        return new EvalTaskDomainService().sendMsgByEvaluators(taskIds, evalMsgOpEnum.getMsgTempId(), null, null, null, true);
    }
}
