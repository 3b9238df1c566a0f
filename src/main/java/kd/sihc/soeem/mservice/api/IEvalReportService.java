/*
 * Declares creation of evaluation reports for the given task ids.
 */
package kd.sihc.soeem.mservice.api;

import java.util.List;

/** 测评报告服务 */
public interface IEvalReportService {
    void generateEvalReport(List<Long> evalTaskIds);
}
