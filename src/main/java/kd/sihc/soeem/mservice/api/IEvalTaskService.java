/*
 * Declares sending a message template to the evaluators of tasks, optionally filtered by id sets.
 */
package kd.sihc.soeem.mservice.api;

import java.util.List;
import java.util.Map;
import java.util.Set;

/** 测评任务相关服务 */
public interface IEvalTaskService {
    Map<String, Object> sendMsgByEvaluators(List<Long> taskIds, Long msgTempId, Set<Long> realOutsiderIds,
            Set<Long> realInnerIds, Set<Long> contIds, boolean isSendMul);
}
