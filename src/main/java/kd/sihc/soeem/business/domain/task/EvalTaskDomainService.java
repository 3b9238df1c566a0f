/*
 * Gathers the ids of real outsider and real inner evaluator rows under the content entries of the
 * given tasks. It then sends one message template to them, either in one batch or one receiver per
 * call. Each id set filters its own level only when it is non-null, and an empty set matches
 * nothing. The returned map says whether any receiver was found and how many there were.
 */
package kd.sihc.soeem.business.domain.task;

import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.message.MessageCenter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/** 测评任务领域服务：id 集合为 null 时不限 */
public class EvalTaskDomainService {
    private static final HRBaseServiceHelper TASK_REPOSITORY = new HRBaseServiceHelper("bes_evaltask");

    public Map<String, Object> sendMsgByEvaluators(List<Long> taskIds, Long msgTempId, Set<Long> realOutsiderIds,
            Set<Long> realInnerIds, Set<Long> contIds, boolean isSendMul) {
        // This is a list, so a task id given twice adds its receivers twice, and they are sent and
        // counted twice.
        List<Long> receiverIds = new ArrayList<>();
        for (Long taskId : taskIds) {
            DynamicObject evalTaskDO = TASK_REPOSITORY.queryOne("contententryentity", taskId);
            if (evalTaskDO == null) {
                continue;
            }
            for (DynamicObject contentDO : evalTaskDO.getDynamicObjectCollection("contententryentity")) {
                if (contIds == null || contIds.contains(contentDO.getLong("id"))) {
                    addReceiverIds(receiverIds, contentDO, "realoutsidersubentry", realOutsiderIds);
                    addReceiverIds(receiverIds, contentDO, "realinnersubentry", realInnerIds);
                }
            }
        }
        // Per-receiver mode simply sends nothing for an empty list. Batch mode checks first, so no
        // call carries an empty list.
        if (!isSendMul) {
            receiverIds.forEach(receiverId -> MessageCenter.send(msgTempId, Collections.singletonList(receiverId)));
        } else if (!receiverIds.isEmpty()) {
            MessageCenter.send(msgTempId, receiverIds);
        }
        // ImmutableMap keeps insertion order, so two receivers print as {success=true, count=2}.
        return ImmutableMap.of("success", !receiverIds.isEmpty(), "count", receiverIds.size());
    }

    /**
     * A null entryIds passes every row id of the named sub-entry.
     */
    private void addReceiverIds(List<Long> receiverIds, DynamicObject contentDO, String entryName, Set<Long> entryIds) {
        contentDO.getDynamicObjectCollection(entryName).stream().map(entryRow -> entryRow.getLong("id")).filter(id -> entryIds == null || entryIds.contains(id)).forEach(receiverIds::add);
    }
}
