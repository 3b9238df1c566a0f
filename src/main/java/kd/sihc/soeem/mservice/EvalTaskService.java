/*
 * Forwards a request to message the evaluators of the given tasks with a message template, passing
 * every argument unchanged to a task domain service.
 */
package kd.sihc.soeem.mservice;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.sihc.soeem.business.domain.task.EvalTaskDomainService;
import kd.sihc.soeem.mservice.api.IEvalTaskService;

/**
 * @description: 测评任务相关服务
 */
public class EvalTaskService implements IEvalTaskService {
    @Override
    public Map<String, Object> sendMsgByEvaluators(List<Long> taskIds, Long msgTempId,
		                                    Set<Long> realOutsiderIds, Set<Long> realInnerIds,
                                            Set<Long> contIds, boolean isSendMul) {
        // A new domain service is built on each call rather than kept in a field.
        EvalTaskDomainService evalTaskDomainService = new EvalTaskDomainService();
        return evalTaskDomainService.sendMsgByEvaluators(taskIds, msgTempId, realOutsiderIds, realInnerIds,contIds,isSendMul);
    }
}
