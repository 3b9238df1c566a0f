/*
 * Creates one report record per content row of each evaluation task. Each task is loaded with its
 * content entries, and a task id that finds no task is skipped. Each content row then yields a
 * saved report holding the task id, the row id and the row's evaluator count. The two repositories
 * are static and shared, and getInstance returns a new, stateless object on every call.
 */
package kd.sihc.soeem.business.domain.application.service.report;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/** 测评报告应用服务：每个测评内容行一份报告 */
public class EvalReportApplicationService {
    private static final HRBaseServiceHelper TASK_REPOSITORY = new HRBaseServiceHelper("bes_evaltask");

    private static final HRBaseServiceHelper REPORT_REPOSITORY = new HRBaseServiceHelper("bes_evalreport");

    public static EvalReportApplicationService getInstance() {
        return new EvalReportApplicationService();
    }

    public void generateEvalReport(List<Long> evalTaskIds) {
        for (Long evalTaskId : evalTaskIds) {
            // Looks the task up by its id; a null result, as for an id with no stored task, is
            // skipped.
            DynamicObject evalTaskDO = TASK_REPOSITORY.queryOne("contententryentity", evalTaskId);
            if (evalTaskDO == null) {
                continue;
            }
            for (DynamicObject contentDO : evalTaskDO.getDynamicObjectCollection("contententryentity")) {
                DynamicObject evalReportDO = new DynamicObject();
                evalReportDO.set("evaltask", evalTaskId);
                evalReportDO.set("evalcontent", contentDO.getLong("id"));
                // Sums the three evaluator sub-entries. For example, one outsider, one inner and
                // one anonymous row give 3, and a row with no evaluators gives 0.
                evalReportDO.set("evaluatornum", contentDO.getDynamicObjectCollection("realoutsidersubentry").size()
                        + contentDO.getDynamicObjectCollection("realinnersubentry").size()
                        + contentDO.getDynamicObjectCollection("evaluatoranonsubentry").size());
                REPORT_REPOSITORY.saveOne(evalReportDO);
            }
        }
    }
}
