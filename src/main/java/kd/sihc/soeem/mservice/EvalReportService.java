/*
 * Logs the requested evaluation task ids and passes them unchanged to the shared instance of the
 * report application service, which generates the reports; nothing is checked here, so a null or
 * empty list reaches that service as given.
 */
package kd.sihc.soeem.mservice;

import java.util.List;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.sihc.soeem.business.domain.application.service.report.EvalReportApplicationService;
import kd.sihc.soeem.mservice.api.IEvalReportService;

/**
 * @description: 测评报告服务实现
 */
public class EvalReportService implements IEvalReportService {
    private static final Log LOG = LogFactory.getLog(EvalReportService.class);
    /**
     * 生成测评报告
     * @param evalTaskIds 测评任务id
     */
    @Override
    public void generateEvalReport(List<Long> evalTaskIds) {
        LOG.info("EvalReportService.generateEvalReport evalTaskIds : {}", evalTaskIds);
        EvalReportApplicationService.getInstance().generateEvalReport(evalTaskIds);
    }
}
